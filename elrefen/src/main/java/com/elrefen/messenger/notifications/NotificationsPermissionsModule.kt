/*
 * Dagger module that adds the notification permission to the set of initial permissions, with its
 * disclaimer texts, on Android versions that require that permission.
 */
package com.elrefen.messenger.notifications

import android.Manifest
import android.os.Build

import com.elrefen.messenger.permissions.domain.InitialPermissionData
import com.elrefen.messenger.permissions.domain.InitialPermissionId
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import telefonica.de.blau.R

@Module
internal class NotificationsPermissionsModule {
    @Provides
    @IntoSet
    fun provideInitialPermissions(): Set<InitialPermissionData> {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu) onward, so older
        // versions ask for nothing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return setOf(
                InitialPermissionData(
                    id = InitialPermissionId.NOTIFICATIONS,
                    permissions = setOf(Manifest.permission.POST_NOTIFICATIONS),
                    titleRes = R.string.notifications_disclaimer_title,
                    detailTitleRes = R.string.notifications_disclaimer_detail_title,
                    detailDescriptionRes = R.string.notifications_disclaimer_detail_description
                )
            )
        } else {
            emptySet()
        }
    }
}
