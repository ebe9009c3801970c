/*
 * Builds AssistantInitialStatePresenter for Dagger from a single GetPreSuggestions provider.
 * create wraps that provider in a factory, and get asks it for a use case and passes the result to
 * newInstance, which is the only place that calls the presenter's constructor.
 */
package com.elrefen.assistant.ui.presenter;

import dagger.internal.Factory;
import com.elrefen.assistant.domain.usecase.GetPreSuggestions;

import javax.inject.Provider;

public final class AssistantInitialStatePresenter_Factory implements Factory<AssistantInitialStatePresenter> {
  public final Provider<GetPreSuggestions> getPreSuggestionsProvider;

  public AssistantInitialStatePresenter_Factory(Provider<GetPreSuggestions> getPreSuggestionsProvider) {
    this.getPreSuggestionsProvider = getPreSuggestionsProvider;
  }

  @Override
  public AssistantInitialStatePresenter get() {
    // Nothing is cached here, so each call builds a new presenter from whatever the provider
    // returns.
    return newInstance(getPreSuggestionsProvider.get());
  }

  public static AssistantInitialStatePresenter_Factory create(Provider<GetPreSuggestions> getPreSuggestionsProvider) {
    return new AssistantInitialStatePresenter_Factory(getPreSuggestionsProvider);
  }

  public static AssistantInitialStatePresenter newInstance(GetPreSuggestions getPreSuggestions) {
    return new AssistantInitialStatePresenter(getPreSuggestions);
  }
}
