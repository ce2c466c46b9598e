/*
 * Keeps one shared instance that lazily creates per-platform callback handlers, stores them in a
 * map keyed by platform type, and passes activity lifecycle, result, permission and memory events
 * on to every handler created so far. A clipboard read first fetches or creates the handler,
 * initialises it with the application context and that platform's config, then runs the read with
 * the caller's listener. Handlers only receive forwarded events after getCallbackHandler or
 * DoReadFromClipboard has created them.
 */
package com.telleria.library_core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleria.library_core.clipboards.ClipboardHandler;
import com.telleria.library_core.clipboards.ClipboardListener;
import com.telleria.library_core.handlers.CallbackHandlers;
import com.telleria.library_core.module.PlatformConfig;
import com.telleria.library_core.module.PlatformType;

import java.util.HashMap;
import java.util.Map;

public class LibraryCoreAPI {
    /**
     * Holds the application context rather than the context passed in, and is set at most once for
     * the process; it stays null if the first construction receives a null context.
     */
    private static Context mContext;
    private static LibraryCoreAPI mApi = null;//Only one Api

    public static Context getContext() {
        return mContext;
    }

    private final Map<PlatformType, CallbackHandlers> mMapHandler = new HashMap<>();

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static LibraryCoreAPI get(Context context) {

        if (mApi == null) {
            mApi = new LibraryCoreAPI(context);
        }

        return mApi;
    }

    private LibraryCoreAPI(Context context) {
        // Skips reassignment once a context is stored, so a later instance keeps the first one.
        if (mContext == null) {
            if (context == null) {
                return;
            }
            mContext = context.getApplicationContext();
        }
    }

    /**
     * Creates a handler on the first request and reuses it afterwards; only CLIPBOARD has a case,
     * so any other type is never stored and the method returns null for it.
     */
    public CallbackHandlers getCallbackHandler(PlatformType platformType) {
        if (null == mMapHandler.get(platformType)) {
            switch (platformType) {
                case CLIPBOARD:
                    mMapHandler.put(platformType, new ClipboardHandler());
                    break;
            }
        }
        return mMapHandler.get(platformType);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Walks the map as it is at call time, so a type whose handler has not been requested yet
        // misses the event; HashMap gives no fixed order among handlers.
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onNewIntent(Intent intent) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onNewIntent(intent);
        }
    }

    public void onStart(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onStart(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onDestroy(activity);
        }
    }

    public void onPause(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onStop(activity);
        }
    }

    public void onResume(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onResume(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onRestart(activity);
        }
    }

    public void onLowMemory(Activity activity) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onLowMemory(activity);
        }
    }

    public void onTrimMemory(int level) {
        for (Map.Entry<PlatformType, CallbackHandlers> entry : mMapHandler.entrySet()) {
            entry.getValue().onTrimMemory(level);
        }
    }

    /**
     * onCreate runs on every call, before the read, so the handler receives the context and the
     * type's config each time, even when it is reused.
     */
    public void DoReadFromClipboard(Activity activity, PlatformType type, ClipboardListener listener) {
        CallbackHandlers handlers = getCallbackHandler(type);
        handlers.onCreate(getContext(), PlatformConfig.getPlatformConfig(type));
        handlers.RunReadFromClipboard(activity, listener);
    }
}
