/*
 * Receives clipboard text read by the library and forwards it to Unity's ListenerCallBack method
 * through U3DActivity.SendCallback.
 */
package com.draretra.huanleby.listener;

import com.telleria.library_core.clipboards.ClipboardListener;
import com.telleria.library_core.module.PlatformType;
import com.draretra.huanleby.ResultCode;
import com.draretra.huanleby.U3DActivity;

/**
 * 剪贴板监听
 */

public class ClipboardListeners implements ClipboardListener {
    /**
     * This runs after the delayed read that GetTextFromClipboard requests. platformType is
     * ignored.
     */
    @Override
    public void onClipData(PlatformType platformType, String clipboardData) {
        // Builds "code=59&msg=successful&info=<clipboardData>". clipboardData is appended as-is,
        // so a null one becomes "null".
        U3DActivity.SendCallback(U3DActivity.CALLBACK_UNITY_LISTENER, "code=" + ResultCode.CALLBACK_GET_CLIPBOARD + "&" + "msg=successful&" + "info=" + clipboardData);
    }
}
