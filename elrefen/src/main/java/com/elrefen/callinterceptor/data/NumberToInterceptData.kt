/*
 * Holds call-interception details with non-null strings and lists of SupportOptionData.
 */
package com.elrefen.callinterceptor.data

data class NumberToInterceptData(
  val title: String,
  val description: String,
  val callNumberLabel: String,
  val number: String,
  val supportOptions: List<SupportOptionData>,
  val alternativeOptions: List<SupportOptionData>
)
