/*
 * Contract for loaders that make requests with a method type and cache time, download to a file
 * path, upload parameter maps, and read or write string-keyed cache entries, with results going to
 * a ResponseListener.
 */
package com.valrabex.mvp.dataloader;

import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.CacheResult;

import java.util.Map;

import org.json.JSONObject;

public interface DataLoader {

    void doRequest(String url, Map<String, String> params, RequestType type, long cacheTime, ResponseListener responseListener);
	
    void download(String url, Map<String, String> params, String saveFilePath, ResponseListener responseListener);
	/**
	 * 读取缓存
	 * @param cacheKey
	 * @param cacheTime
	 * @return
	 */
	CacheResult readFromCache(String cacheKey, long cacheTime);
	
	/**
	 * 新增缓存
	 * @param cacheKey
	 * @param result
	 * @return
	 */
	boolean writeToCache(String cacheKey, JSONObject result); 
	/**
	 * Same as the JSONObject form but takes already-serialized JSON text.
	 */
	boolean writeToCache(String cacheKey, String jsonData);

	void upload(String url, Map<String, ?> params, ResponseListener responseListener);
}
