/*
 * Builds ShouldDisplayAppRating from one AppRatingRepository. create only stores the provider, and
 * nothing is resolved until get(). get() takes a repository from the provider on every call and
 * passes it to newInstance, which calls the constructor directly.
 */
package com.elrefen.apprating.domain;

import dagger.internal.Factory;

import com.elrefen.apprating.data.AppRatingRepository;

import javax.inject.Provider;

public final class ShouldDisplayAppRating_Factory implements Factory<ShouldDisplayAppRating> {
  public final Provider<AppRatingRepository> repositoryProvider;

  public ShouldDisplayAppRating_Factory(Provider<AppRatingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShouldDisplayAppRating get() {
    return newInstance(repositoryProvider.get());
  }

  public static ShouldDisplayAppRating_Factory create(
      Provider<AppRatingRepository> repositoryProvider) {
    return new ShouldDisplayAppRating_Factory(repositoryProvider);
  }

  public static ShouldDisplayAppRating newInstance(AppRatingRepository repository) {
    return new ShouldDisplayAppRating(repository);
  }
}
