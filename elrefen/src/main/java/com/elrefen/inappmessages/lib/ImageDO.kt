package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json

/**
 * Base image definition
 *
 * @param type Image type as specified by the server
 */
sealed class ImageDO(@Json(name = "type") type: String) {
  /**
   * Lets extension members be declared on ImageDO.Companion.
   */
  companion object
}
