/*
 * Classifies a discoverability suggestion as BUTTON or TEXT, from an element or from a type
 * string, falling back to TEXT.
 */
package com.elrefen.assistant.data.model.discoverability

import com.elrefen.directline.model.channeldata.response.discoverability.Element
import java.util.Locale

enum class SuggestionType {
  BUTTON,
  TEXT;

  companion object {
    operator fun get(element: Element) = when {
      element.type == null ->
        if (element.value == null) {
          TEXT
        } else {
          BUTTON
        }
      else -> get(element.type)
    }

    /**
     * Matching ignores case; null or any unrecognised string yields TEXT.
     */
    fun get(suggestion: String?) = when (suggestion?.toUpperCase(Locale.getDefault())) {
      BUTTON.name -> BUTTON
      TEXT.name -> TEXT
      else -> TEXT
    }
  }
}
