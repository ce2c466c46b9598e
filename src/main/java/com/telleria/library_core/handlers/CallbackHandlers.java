/*
 * Base class whose lifecycle, permission-result, activity-result and clipboard hooks all do
 * nothing, so subclasses override only the events they need. Callers forward Activity callbacks to
 * these methods. onCreate receives the platform's config entry. RunReadFromClipboard takes the
 * listener that receives the clipboard result.
 */
package com.telleria.library_core.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleria.library_core.clipboards.ClipboardListener;
import com.telleria.library_core.module.PlatformConfig;

public abstract class CallbackHandlers {

    public void RunReadFromClipboard(final Activity activity, final ClipboardListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreate(Context context, PlatformConfig.Platform platform) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onLowMemory(Activity activity) {
    }

    public void onTrimMemory(int level) {
    }

}
