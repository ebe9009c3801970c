package com.elrefen.statistics.analytics

/**
 * Content category of an user tap on profile photo
 */
internal class PhotoTappedCategory private constructor() : () -> String {
    /**
     * As a () -> String, the shared instance can be passed where a category block is expected.
     */
    override fun invoke(): String = "manage_personal_data"

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = PhotoTappedCategory()
    }
}
