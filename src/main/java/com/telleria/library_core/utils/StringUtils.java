/*
 * String checks used by the other helpers.
 */
package com.telleria.library_core.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, the empty string, or a string of only whitespace.
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // A plain loop: String.chars() needs API 24, above the app's minSdk.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
