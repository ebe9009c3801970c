package com.elrefen.apiclient.core

import OKL.EmptyResponse

import com.squareup.moshi.Moshi
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.elrefen.apiclient.core.requestsender.json.ErrorDTOTypeAdapterFactory

open class ApiClientTypeAdapterRegister
{
	fun register(builder: Moshi.Builder)
	{
		// EmptyResponse bodies decode to the single EmptyResponse object; error bodies are parsed
		// by the ErrorDTO factory.
		builder
			.add(EmptyResponse::class.java, EmptyMoshiAdapter { EmptyResponse })
			.add(ErrorDTOTypeAdapterFactory())
	}
}
