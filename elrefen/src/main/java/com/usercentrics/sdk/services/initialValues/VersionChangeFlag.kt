package com.usercentrics.sdk.services.initialValues

/**
 *  Reshow is required only when versionChangeRequiresReshow is set and the given
 *  last interaction timestamp matches lastInteractionTimestamp.
 */
class VersionChangeFlag(
    private val lastInteractionTimestamp: Long,
    private val versionChangeRequiresReshow: Boolean
) {
    /**
     * A null timestamp never triggers a reshow. Otherwise the flag must be set and the timestamps
     * must match exactly.
     */
    fun resolveReshow(lastInteractionTimestamp: Long?): Boolean {
        if (!versionChangeRequiresReshow || lastInteractionTimestamp == null) return false
        return this.lastInteractionTimestamp == lastInteractionTimestamp
    }
}
