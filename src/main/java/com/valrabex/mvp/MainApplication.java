/*
 * Application subclass that holds process-wide state in static fields: the instance set in
 * onCreate, shared preferences, a login flag, a payment key and references to the thread that
 * initialized the class. onCreate must have run before getInstance, getPreferences or
 * initDiskCache return anything usable.
 */
package com.valrabex.mvp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.valrabex.mvp.payment.PaymentKey;
import com.valrabex.mvp.utils.DiskCacheUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MainApplication extends Application {

	public static final String SHARE_PREFERENCE_NAME = "SHARE_PREFERENCE_NAME";
	private static MainApplication instance;
    /**
     * These three values are captured during class initialization, on whichever thread first loads
     * the class, so they belong to the main thread only if that thread loads it first.
     */
    private static Handler mMainThreadHandler = new Handler();
    private static Thread mMainThread = Thread.currentThread();
    private static int mMainThreadId = android.os.Process.myTid();
    private static SharedPreferences preferences;
    
    public static boolean isLogin = false;

    public static PaymentKey paymentKey = new PaymentKey();
    
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first; until this runs getInstance returns null, and initDiskCache passes that
		// instance on to the cache.
		instance = this;
        
        //初始化百度地图
        SDKInitializer.initialize(this);
        
        CrashReport.initCrashReport(this, "900013810", false);
        
        preferences = this.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * 初始化磁盘缓存
	 */
	public static void initDiskCache() {
	    DiskCacheUtils.openCache(getInstance(), "data");
	}
	
	/**
 	* 获取主线程
 	* @return
 	*/
    public static Thread getMainThread() {
    	return mMainThread;
    }

	/**
 	* 获取主线程id
 	* @return
 	*/
    public static int getMainThreadId() {
    	return mMainThreadId;
    }

	/**
 	* 获取主线程的handler
 	* @return
 	*/
    public Handler getMainThreadHandler() {
    	return mMainThreadHandler;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
   	 super.onConfigurationChanged(newConfig);
    }

    public static MainApplication getInstance() {
    	return instance;
    }

    public static SharedPreferences getPreferences() {
    	return preferences;
    }
}
