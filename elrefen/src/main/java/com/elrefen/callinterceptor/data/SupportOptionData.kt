/*
 * Support option with title, url and number all required non-null.
 */
package com.elrefen.callinterceptor.data

data class SupportOptionData(
  val title: String,
  val url: String,
  val number: String
)
