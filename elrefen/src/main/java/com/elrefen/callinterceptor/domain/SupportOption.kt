/*
 * One support entry with a title, URL and phone number.
 */
package com.elrefen.callinterceptor.domain

data class SupportOption(
    val title: String,
    val url: String,
    val number: String
)
