/*
 * Title-cases the first character of a string, or of each delimiter-separated piece, and leaves
 * the rest unchanged.
 */
package com.elrefen.commons

import android.annotation.SuppressLint

import java.util.Locale

fun String.capitalizeWord(): String {
    return if (length > 0) {
        // Only a lowercase first character changes, and titlecase may yield more than one
        // character.
        val start = if (get(0).isLowerCase()) get(0).titlecase(Locale.getDefault()) else get(0).toString()
        start + substring(startIndex = 1)
    } else this
}

@SuppressLint("DefaultLocale")
fun String.capitalizeWords(delimiter: String): String {
    // With delimiter " ", "foo bar" becomes "Foo Bar", and empty pieces stay empty.
    return split(delimiter).joinToString(separator = delimiter, transform = { it.capitalizeWord() })
}
