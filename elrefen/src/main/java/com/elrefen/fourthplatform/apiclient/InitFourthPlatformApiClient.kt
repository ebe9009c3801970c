package com.elrefen.fourthplatform.apiclient

import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository

/** Fetches the 4th-platform token and user id ahead of the first request. */
open class InitFourthPlatformApiClient(private val repository: FourthPlatformConfigRepository) {
    open operator fun invoke() = repository.init()
}
