package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point (a sharing service, not rebuilt here): it hands out one
 * Platform per name, which records what is shared to it.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    /**
     * This does nothing, unlike the library, which sets the SDK up here.
     */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
