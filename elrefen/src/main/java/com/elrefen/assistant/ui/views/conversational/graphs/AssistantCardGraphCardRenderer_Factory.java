/*
 * Builds AssistantCardGraphCardRenderer for Dagger from providers of six graph renderers:
 * allowance and remaining bar graphs, an unknown bar graph, a remaining circular graph, and the
 * allowance and remaining account V2 circular graphs. The constructor or create stores the
 * providers. get resolves each one and passes the renderers to newInstance, the only place that
 * calls the card renderer's constructor.
 */
package com.elrefen.assistant.ui.views.conversational.graphs;

import dagger.internal.Factory;
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceAccountV2CircularGraphRenderer;
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceBarGraphRenderer;
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingAccountV2CircularGraphRenderer;
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingBarGraphRenderer;
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingCircularGraphRenderer;
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.UnknownBarGraphRenderer;

import javax.inject.Provider;

public final class AssistantCardGraphCardRenderer_Factory implements Factory<AssistantCardGraphCardRenderer> {
  /**
   * These fields are final and assigned once in the constructor, so a factory keeps the same six
   * providers for its life.
   */
  public final Provider<AllowanceBarGraphRenderer> allowanceBarRendererProvider;

  public final Provider<RemainingBarGraphRenderer> remainingBarRendererProvider;

  public final Provider<UnknownBarGraphRenderer> unknownBarRendererProvider;

  public final Provider<RemainingCircularGraphRenderer> remainingCircularRendererProvider;

  public final Provider<AllowanceAccountV2CircularGraphRenderer> allowanceAccountV2RendererProvider;

  public final Provider<RemainingAccountV2CircularGraphRenderer> remainingAccountV2RendererProvider;

  /**
   * Only stores the providers; no renderer is created until get runs.
   */
  public AssistantCardGraphCardRenderer_Factory(
      Provider<AllowanceBarGraphRenderer> allowanceBarRendererProvider,
      Provider<RemainingBarGraphRenderer> remainingBarRendererProvider,
      Provider<UnknownBarGraphRenderer> unknownBarRendererProvider,
      Provider<RemainingCircularGraphRenderer> remainingCircularRendererProvider,
      Provider<AllowanceAccountV2CircularGraphRenderer> allowanceAccountV2RendererProvider,
      Provider<RemainingAccountV2CircularGraphRenderer> remainingAccountV2RendererProvider) {
    this.allowanceBarRendererProvider = allowanceBarRendererProvider;
    this.remainingBarRendererProvider = remainingBarRendererProvider;
    this.unknownBarRendererProvider = unknownBarRendererProvider;
    this.remainingCircularRendererProvider = remainingCircularRendererProvider;
    this.allowanceAccountV2RendererProvider = allowanceAccountV2RendererProvider;
    this.remainingAccountV2RendererProvider = remainingAccountV2RendererProvider;
  }

  @Override
  public AssistantCardGraphCardRenderer get() {
    // Resolves the six providers left to right in constructor order on every call, so each call
    // yields a new card renderer built from whatever those providers return. An exception from any
    // provider stops the build and skips the providers after it.
    return newInstance(
        allowanceBarRendererProvider.get(),
        remainingBarRendererProvider.get(),
        unknownBarRendererProvider.get(),
        remainingCircularRendererProvider.get(),
        allowanceAccountV2RendererProvider.get(),
        remainingAccountV2RendererProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the six providers in the same order.
   */
  public static AssistantCardGraphCardRenderer_Factory create(
      Provider<AllowanceBarGraphRenderer> allowanceBarRendererProvider,
      Provider<RemainingBarGraphRenderer> remainingBarRendererProvider,
      Provider<UnknownBarGraphRenderer> unknownBarRendererProvider,
      Provider<RemainingCircularGraphRenderer> remainingCircularRendererProvider,
      Provider<AllowanceAccountV2CircularGraphRenderer> allowanceAccountV2RendererProvider,
      Provider<RemainingAccountV2CircularGraphRenderer> remainingAccountV2RendererProvider) {
    return new AssistantCardGraphCardRenderer_Factory(
        allowanceBarRendererProvider,
        remainingBarRendererProvider,
        unknownBarRendererProvider,
        remainingCircularRendererProvider,
        allowanceAccountV2RendererProvider,
        remainingAccountV2RendererProvider);
  }

  /**
   * Builds the card renderer from renderers already created. Every parameter has a distinct type,
   * so reordering arguments fails to compile rather than wiring the wrong renderer. Adding a
   * renderer means updating this method, get, create, the constructor and the fields together.
   */
  public static AssistantCardGraphCardRenderer newInstance(
      AllowanceBarGraphRenderer allowanceBarRenderer,
      RemainingBarGraphRenderer remainingBarRenderer,
      UnknownBarGraphRenderer unknownBarRenderer,
      RemainingCircularGraphRenderer remainingCircularRenderer,
      AllowanceAccountV2CircularGraphRenderer allowanceAccountV2Renderer,
      RemainingAccountV2CircularGraphRenderer remainingAccountV2Renderer) {
    return new AssistantCardGraphCardRenderer(
        allowanceBarRenderer,
        remainingBarRenderer,
        unknownBarRenderer,
        remainingCircularRenderer,
        allowanceAccountV2Renderer,
        remainingAccountV2Renderer);
  }
}
