/*
 * Dagger factory for UserAccountRenderer. It pulls the avatar view model factory and the avatar
 * renderer from two providers.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import dagger.internal.Factory;

import com.elrefen.messenger.shared.viewmodel.AvatarViewModelFactory;
import com.elrefen.ui.utils.avatar.AvatarRenderer;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link UserAccountRenderer}
 */
public final class UserAccountRenderer_Factory implements Factory<UserAccountRenderer> {
  public final Provider<AvatarViewModelFactory> avatarViewModelFactoryProvider;

  public final Provider<AvatarRenderer> avatarRendererProvider;

  public UserAccountRenderer_Factory(
      Provider<AvatarViewModelFactory> avatarViewModelFactoryProvider,
      Provider<AvatarRenderer> avatarRendererProvider) {
    this.avatarViewModelFactoryProvider = avatarViewModelFactoryProvider;
    this.avatarRendererProvider = avatarRendererProvider;
  }

  /**
   * Reads both providers on every call, in constructor order, and returns a new renderer each
   * time, so rows never share one renderer through this factory.
   */
  @Override
  public UserAccountRenderer get() {
    return newInstance(
        avatarViewModelFactoryProvider.get(), avatarRendererProvider.get());
  }

  /**
   * Stores the two providers without reading them.
   */
  public static UserAccountRenderer_Factory create(
      Provider<AvatarViewModelFactory> avatarViewModelFactoryProvider,
      Provider<AvatarRenderer> avatarRendererProvider) {
    return new UserAccountRenderer_Factory(avatarViewModelFactoryProvider, avatarRendererProvider);
  }

  /** Proxies {@link UserAccountRenderer#UserAccountRenderer}. */
  public static UserAccountRenderer newInstance(
      AvatarViewModelFactory avatarViewModelFactory, AvatarRenderer avatarRenderer) {
    // Hands the arguments to the constructor unchanged, for callers that already hold both
    // dependencies.
    return new UserAccountRenderer(avatarViewModelFactory, avatarRenderer);
  }
}
