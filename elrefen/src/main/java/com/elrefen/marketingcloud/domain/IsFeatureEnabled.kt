package com.elrefen.marketingcloud.domain

/** The app ships the Marketing Cloud wrapper in every build. */
class IsFeatureEnabled {
    operator fun invoke(): Boolean = true
}
