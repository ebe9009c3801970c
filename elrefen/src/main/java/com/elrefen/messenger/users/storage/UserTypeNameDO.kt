/*
 * Enum constants are serialized as the lowercase JSON names "standard" and "priority".
 */
package com.elrefen.messenger.users.storage

import com.squareup.moshi.Json

enum class UserTypeNameDO {
  @Json(name = "standard")
  STANDARD,

  @Json(name = "priority")
  PRIORITY;
}
