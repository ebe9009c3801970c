/*
 * Supplies DetailNavigation objects from three held providers: an Android Context, a
 * GetOpenDetailIntent and a CategoryTitleProvider. On each get all three are resolved and handed
 * to newInstance, which calls the DetailNavigation constructor. No state is kept between calls
 * beyond the providers themselves, so every get returns a distinct DetailNavigation.
 */
package com.elrefen.explore.detail.navigation;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.explore.content.ui.viewmodel.factory.CategoryTitleProvider;

import javax.inject.Provider;

public final class DetailNavigation_Factory implements Factory<DetailNavigation> {
  public final Provider<Context> contextProvider;

  public final Provider<GetOpenDetailIntent> getOpenDetailIntentProvider;

  public final Provider<CategoryTitleProvider> categoryTitleProvider;

  public DetailNavigation_Factory(Provider<Context> contextProvider,
      Provider<GetOpenDetailIntent> getOpenDetailIntentProvider,
      Provider<CategoryTitleProvider> categoryTitleProvider) {
    this.contextProvider = contextProvider;
    this.getOpenDetailIntentProvider = getOpenDetailIntentProvider;
    this.categoryTitleProvider = categoryTitleProvider;
  }

  /**
   * Providers are resolved left to right in constructor order, so a provider that throws stops the
   * later ones from being asked and no DetailNavigation is made.
   */
  @Override
  public DetailNavigation get() {
    return newInstance(contextProvider.get(), getOpenDetailIntentProvider.get(), categoryTitleProvider.get());
  }

  public static DetailNavigation_Factory create(Provider<Context> contextProvider,
      Provider<GetOpenDetailIntent> getOpenDetailIntentProvider,
      Provider<CategoryTitleProvider> categoryTitleProvider) {
    return new DetailNavigation_Factory(contextProvider, getOpenDetailIntentProvider, categoryTitleProvider);
  }

  public static DetailNavigation newInstance(Context context, GetOpenDetailIntent getOpenDetailIntent,
      CategoryTitleProvider categoryTitleProvider) {
    return new DetailNavigation(context, getOpenDetailIntent, categoryTitleProvider);
  }
}
