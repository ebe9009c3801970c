/*
 * Turns cell values into strings and treats Integer.MAX_VALUE as absent. intToStringOrNull returns
 * null for it, and getFieldValue returns an empty string for it and for any reflection failure.
 */
package com.evtavo.hdmeasure.helpers;

import android.os.Parcelable;

import java.lang.reflect.Field;

public class CellInfoHelper {
    public static String intToStringOrNull(int integer) {
        if (integer == Integer.MAX_VALUE) {
            return null;
        } else {
            return "" + integer;
        }
    }

    public static String getFieldValue(Parcelable cell, String fieldName) {
        String value;
        boolean isMax;
        try {
            // Only fields declared on the concrete class are found; inherited ones end in the
            // empty result.
            Field field = cell.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            value = String.valueOf(field.get(cell));
            isMax = value.equals(String.valueOf(Integer.MAX_VALUE));
        } catch (Exception ex) {
            return "";
        }
        if (isMax) return "";
        return value;
    }
}
