/*
 * Builds ShowAppRating from a Context and a TweakRepository. create only stores the two providers,
 * so nothing is fetched until get(). Each get() call resolves both providers, context first, and
 * hands the values to newInstance. newInstance calls the ShowAppRating constructor directly and
 * can be used without providers.
 */
package com.elrefen.apprating.ui.action;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class ShowAppRating_Factory implements Factory<ShowAppRating> {
  public final Provider<Context> contextProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public ShowAppRating_Factory(Provider<Context> contextProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public ShowAppRating get() {
    return newInstance(contextProvider.get(), tweakRepositoryProvider.get());
  }

  public static ShowAppRating_Factory create(Provider<Context> contextProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new ShowAppRating_Factory(contextProvider, tweakRepositoryProvider);
  }

  public static ShowAppRating newInstance(Context context, TweakRepository tweakRepository) {
    return new ShowAppRating(context, tweakRepository);
  }
}
