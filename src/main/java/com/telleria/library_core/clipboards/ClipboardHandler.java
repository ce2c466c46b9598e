/*
 * The CLIPBOARD platform's handler: it keeps the config entry that onCreate hands it and reads the
 * system clipboard's text for the listener.
 */
package com.telleria.library_core.clipboards;

import android.app.Activity;
import android.content.Context;

import com.telleria.library_core.handlers.CallbackHandlers;
import com.telleria.library_core.module.PlatformConfig;
import com.telleria.library_core.utils.ClipboardUtils;

public class ClipboardHandler extends CallbackHandlers {
    private PlatformConfig.Platform mConfig;

    @Override
    public void onCreate(Context context, PlatformConfig.Platform platform) {
        mConfig = platform;
    }

    /**
     * The listener gets null when the clipboard holds nothing.
     */
    @Override
    public void RunReadFromClipboard(final Activity activity, final ClipboardListener listener) {
        CharSequence text = ClipboardUtils.getText();
        listener.onClipData(mConfig.getName(), text == null ? null : text.toString());
    }
}
