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
        return s == null || s.chars().allMatch(Character::isWhitespace);
    }
}
