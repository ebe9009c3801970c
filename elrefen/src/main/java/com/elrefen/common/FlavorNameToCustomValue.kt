package com.elrefen.common

/**
 * Returns the value that belongs to the flavor this app is built for (Blau DE)
 */
class FlavorNameToCustomValue {
    /**
     * Every argument except ifBlauDEReturn is ignored, so any value may be passed.
     */
    operator fun invoke(
        ifMovistarESReturn: String,
        ifVivoMovelBRReturn: String,
        ifMyO2UKReturn: String,
        ifBlauDEReturn: String,
        ifO2DEReturn: String,
        elseReturn: String
    ): String {
        return ifBlauDEReturn
    }
}
