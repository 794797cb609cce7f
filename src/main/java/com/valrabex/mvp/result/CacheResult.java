package com.valrabex.mvp.result;

/**
 * 缓存读取结果
 */
public class CacheResult {
}
