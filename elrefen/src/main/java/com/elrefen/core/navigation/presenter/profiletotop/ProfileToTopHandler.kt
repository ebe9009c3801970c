package com.elrefen.core.navigation.presenter.profiletotop

/**
 * The profile's entry in the top bar ("profile to top"): the main screen starts following the
 * profile's avatar when it is created, and checks the profile's badge when the profile hands back
 * to it.
 */
class ProfileToTopHandler(
    private val startProfileToTopChangesMonitoring: () -> Unit,
    private val updateProfileBadgeIfNeeded: () -> Unit,
) {
    fun onCreateProfileToTop() = startProfileToTopChangesMonitoring()

    fun onStartFromProfileReceived() = updateProfileBadgeIfNeeded()
}
