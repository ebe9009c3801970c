/*
 * An API request carrying one phoneBookId that Moshi serializes through a generated adapter. Its
 * response type is SelectInitialPhoneBookResponse.
 */
package com.elrefen.phonebooks.network.request

import OKL.SelectInitialPhoneBookResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest

@JsonClass(generateAdapter = true)
internal class SelectInitialPhoneBookRequest(@Json(name = "phoneBookId") val phoneBookId: Int) :
  ApiRequest<SelectInitialPhoneBookResponse>("Contacts", "3", "selectInitialPhoneBook", SelectInitialPhoneBookResponse::class.java) {

}
