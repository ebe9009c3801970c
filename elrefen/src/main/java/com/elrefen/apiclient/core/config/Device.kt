package com.elrefen.apiclient.core.config

/** The device the app runs on, as the API context describes it. */
data class Device(
    val screenDensity: String,
    val installationId: String,
    val name: String,
    val model: String,
    val maker: String,
    val os: String,
    val osVersion: String
)
