package com.elrefen.messenger.util;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isStringNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isStringNotNullOrEmpty(String value) {
        return !isStringNullOrEmpty(value);
    }

    /** Also false for the text "null", as some servers send it for a missing value. */
    public static boolean isStringNotNullNotEmptyAndNotEqualToNullString(String value) {
        return isStringNotNullOrEmpty(value) && !"null".equals(value);
    }
}
