package com.elrefen.statistics.analytics.util

import java.text.Normalizer
import java.util.Locale

private val disallowedCharsRegex = Regex("[^0-9a-zA-Z_-]")

/**
 * Keeps the first 100 characters, matching the value limit in FirebaseEventsVerifier; shorter
 * strings are returned unchanged.
 */
fun String.ensureStringLength(): String {
  return this.take(100)
}

/**
 * String normalization method for firebase events.
 *
 * It will first lowercase the string.
 * It will transform accented characters such as koalà into koala.
 * It will replace spaces by underscores.
 * It will remove any character not in a-z A-Z 0-9 -_, so any non ASCII character is removed too.
 */
fun String.normalizeForTracking(): String {
  // Lowercasing uses the root locale, so results are the same on every device. Spaces become
  // underscores before the last filter, so "Hola Mundo" gives "hola_mundo".
  return this
    .lowercase(Locale.ROOT)
    .normalize(Normalizer.Form.NFD)
    .replace("[^\\p{ASCII}]", "")
    .replace(" ", "_")
    .replace(disallowedCharsRegex,"")
}

private fun String.normalize(form: Normalizer.Form): String = Normalizer.normalize(this, form)
