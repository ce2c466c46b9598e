/*
 * Receives clipboard text read for a given platform type.
 */
package com.telleria.library_core.clipboards;

import com.telleria.library_core.module.PlatformType;

public interface ClipboardListener {
    void onClipData(PlatformType platform, String clipboardData);
}
