package com.elrefen.statistics.analytics

/**
 * Content group of an user tap on profile photo
 */
internal class PhotoTappedGroup private constructor() : () -> String {
    /**
     * As a () -> String, the shared instance can be passed where a group block is expected.
     */
    override fun invoke(): String = "management_data"

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = PhotoTappedGroup()
    }
}
