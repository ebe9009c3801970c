package com.usercentrics.sdk.core.json

import kotlinx.serialization.json.Json

/** The JSON settings of the consent SDK's requests and answers: unknown keys are skipped. */
internal val jsonFormat = Json { ignoreUnknownKeys = true }

internal class JsonParser
