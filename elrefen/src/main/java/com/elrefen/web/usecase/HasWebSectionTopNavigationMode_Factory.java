/*
 * Assembles HasWebSectionTopNavigationMode from a GetWebNavigationModeForUrl and a
 * GetWebSectionUrl, both taken from providers when get runs. It sits in the middle of the use-case
 * chain: its own input is a GetWebNavigationModeForUrl, and OpenUrlIntentProvider in turn takes a
 * HasWebSectionTopNavigationMode.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetWebSectionUrl;

import javax.inject.Provider;

public final class HasWebSectionTopNavigationMode_Factory implements Factory<HasWebSectionTopNavigationMode> {
  public final Provider<GetWebNavigationModeForUrl> navigationModeProvider;

  public final Provider<GetWebSectionUrl> sectionUrlProvider;

  public HasWebSectionTopNavigationMode_Factory(
      Provider<GetWebNavigationModeForUrl> navigationModeProvider,
      Provider<GetWebSectionUrl> sectionUrlProvider) {
    this.navigationModeProvider = navigationModeProvider;
    this.sectionUrlProvider = sectionUrlProvider;
  }

  @Override
  public HasWebSectionTopNavigationMode get() {
    // Arguments are evaluated left to right, so the navigation mode is resolved before the section
    // URL. Reordering the constructor parameters would need matching changes in create, in
    // newInstance and on this line.
    return newInstance(navigationModeProvider.get(), sectionUrlProvider.get());
  }

  public static HasWebSectionTopNavigationMode_Factory create(
      Provider<GetWebNavigationModeForUrl> navigationModeProvider,
      Provider<GetWebSectionUrl> sectionUrlProvider) {
    return new HasWebSectionTopNavigationMode_Factory(navigationModeProvider, sectionUrlProvider);
  }

  public static HasWebSectionTopNavigationMode newInstance(
      GetWebNavigationModeForUrl navigationMode, GetWebSectionUrl sectionUrl) {
    return new HasWebSectionTopNavigationMode(navigationMode, sectionUrl);
  }
}
