package com.elrefen.apiclient.core.config

/** The device the app runs on, as the API context describes it. */
data class Device(
    val installationId: String,
    val model: String,
    val os: String,
    val osVersion: String
)
