package com.elrefen.apiclient.core

import shared.EmptyResult

import com.squareup.moshi.Moshi
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.elrefen.apiclient.core.requestsender.json.ErrorDTOTypeAdapterFactory

open class ApiClientTypeAdapterRegister
{
	fun register(builder: Moshi.Builder)
	{
		// EmptyResult bodies decode to the single EmptyResult object; error bodies are parsed
		// by the ErrorDTO factory.
		builder
			.add(EmptyResult::class.java, EmptyMoshiAdapter { EmptyResult })
			.add(ErrorDTOTypeAdapterFactory())
	}
}
