package com.elrefen.environments

/** The backend environment a build talks to; BuildConfig names the one it starts with. */
enum class NovumEnvironment {
    LIVE
}
