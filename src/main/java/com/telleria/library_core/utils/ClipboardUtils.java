/*
 * Static helpers that put text, a URI or an Intent on the system's primary clip and read the first
 * item back. Every call looks up ClipboardManager from the LibraryCoreAPI context, catches
 * exceptions, logs them and then returns nothing or null. Reads only look at item 0, so a clip
 * with several items yields just its first entry.
 */
package com.telleria.library_core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telleria.library_core.LibraryCoreAPI;

/**
 * 剪切板工具类
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Copy text to the clipboard.
     *
     * @param text The text.
     */
    public static void copyText(final CharSequence text) {
        try {
            ClipboardManager cmb = (ClipboardManager) LibraryCoreAPI
                    .getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is the clip's label; setting a new primary clip replaces whatever was there.
            ClipData clipData = ClipData.newPlainText("text", text);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            LogUtils.e("copyText:" + e);
        }
    }

    /**
     * Return the text on the clipboard.
     *
     * @return the text on the clipboard
     */
    public static CharSequence getText() {
        try {
            ClipboardManager cmb = (ClipboardManager) LibraryCoreAPI.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cmb.getPrimaryClip();
            // An absent or empty clip falls through to null; coerceToText turns a URI or Intent
            // item into text instead of returning null.
            if (clip != null && clip.getItemCount() > 0) {
                return clip.getItemAt(0).coerceToText(LibraryCoreAPI.getContext());
            }
        } catch (Exception e) {
            LogUtils.e("getText:" + e);
        }
        return null;
    }

    /**
     * Copy uri to the clipboard.
     *
     * @param uri The uri.
     */
    public static void copyUri(final Uri uri) {
        try {
            ClipboardManager cmb = (ClipboardManager) LibraryCoreAPI.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // newUri uses the content resolver to look up the URI's MIME types for the clip
            // description, and the label is left empty.
            ClipData clipData = ClipData.newUri(LibraryCoreAPI.getContext().getContentResolver(), "", uri);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            LogUtils.e("copyUri:" + e);
        }
    }

    /**
     * Return the uri on the clipboard.
     *
     * @return the uri on the clipboard
     */
    public static Uri getUri() {
        try {
            ClipboardManager cmb = (ClipboardManager) LibraryCoreAPI.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cmb.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Null when item 0 holds text or an Intent rather than a URI, so callers must
                // check for null.
                return clip.getItemAt(0).getUri();
            }
        } catch (Exception e) {
            LogUtils.e("getUri:" + e);
        }
        return null;
    }

    /**
     * Copy intent to the clipboard.
     *
     * @param intent The intent.
     */
    public static void copyIntent(final Intent intent) {
        try {
            ClipboardManager cmb = (ClipboardManager) LibraryCoreAPI.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The Intent is stored inside the clip item, and getIntent below reads it back from
            // item 0.
            ClipData clipData = ClipData.newIntent("intent", intent);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            LogUtils.e("copyIntent:" + e);
        }
    }

    /**
     * Return the intent on the clipboard.
     *
     * @return the intent on the clipboard
     */
    public static Intent getIntent() {
        try {
            ClipboardManager cmb = (ClipboardManager) LibraryCoreAPI.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cmb.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Null when item 0 carries no Intent.
                return clip.getItemAt(0).getIntent();
            }
        } catch (Exception e) {
            LogUtils.e("getIntent:" + e);
        }
        return null;
    }

}
