/*
 * Supplies ChatIconProvider for dependency injection and builds a new one on every get() from the
 * ImageLoader its provider currently returns.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger;

import dagger.internal.Factory;

import com.elrefen.common.imageloader.ImageLoader;

import javax.inject.Provider;

public final class ChatIconProvider_Factory implements Factory<ChatIconProvider> {
    public final Provider<ImageLoader> imageLoaderProvider;

    public ChatIconProvider_Factory(Provider<ImageLoader> imageLoaderProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public ChatIconProvider get() {
        // The ImageLoader is fetched here and not in the constructor, so the provider is not
        // queried until a ChatIconProvider is actually requested.
        return newInstance(this.imageLoaderProvider.get());
    }

    public static ChatIconProvider_Factory create(Provider<ImageLoader> imageLoaderProvider) {
        return new ChatIconProvider_Factory(imageLoaderProvider);
    }

    public static ChatIconProvider newInstance(ImageLoader imageLoader) {
        return new ChatIconProvider(imageLoader);
    }
}
