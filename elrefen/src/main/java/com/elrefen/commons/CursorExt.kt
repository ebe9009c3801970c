package com.elrefen.commons

import android.database.Cursor

/** The text in the named column of the current row; null when the column is missing or empty. */
fun Cursor.getStringOrNull(columnName: String): String? =
    getColumnIndex(columnName).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }

/** The int of the named column in the cursor's current row. */
fun Cursor.getInt(columnName: String): Int = getInt(getColumnIndexOrThrow(columnName))
