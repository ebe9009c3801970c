package com.elrefen.environments

/** The backend's URLs of each environment. */
interface BaseEnvironmentURLs {
    /** The API's host, without scheme. */
    fun apiEndpoint(environment: NovumEnvironment): String
}
