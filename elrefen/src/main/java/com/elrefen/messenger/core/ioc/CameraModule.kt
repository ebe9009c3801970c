package com.elrefen.messenger.core.ioc

import com.elrefen.messenger.opencamera.AuthorityProvider
import com.elrefen.messenger.opencamera.ShowPermissionsFeedbackAdapter
import com.elrefen.messenger.opencamera.UriFromFileAdapter
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogAdapter
import com.elrefen.messenger.util.Utils
import dagger.Module
import dagger.Provides

/** The camera flow's file provider authority, content URIs and refused-permission feedback, as its factories call it. */
@Module
class CameraModule {
    @Provides
    fun authorityProvider(): AuthorityProvider = CameraModuleAuthorityProvider()

    @Provides
    fun providesUriHelperAdapter(utils: Utils): UriFromFileAdapter = utils

    @Provides
    fun providesShowPermissionsFeedbackAdapter(adapter: ShowPermissionsFeedbackDialogAdapter): ShowPermissionsFeedbackAdapter = adapter
}
