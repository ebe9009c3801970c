package com.elrefen.messenger.core.ioc

import android.content.Context
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper

/** What the app shares with any app: the image loader. */
class ApplicationAgnosticDependencyModule {

    fun provideImageLoader(context: Context): ImageLoader = GlideImageLoader(context, GlideMapper())
}
