/*
 * Renders a card container as a RelativeLayout whose components are stacked top to bottom in list
 * order. Each component is rendered by the component renderer and given a random id so the next
 * one can sit below it. The layout itself wraps its content.
 */
package com.elrefen.assistant.ui.cards.renderers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.annimon.stream.Stream;
import com.elrefen.assistant.data.model.cards.CardContainer;
import com.elrefen.assistant.ui.ViewIdGenerator;

import dagger.Lazy;

public class CardContainerRenderer {

  public final Context context;
  /**
   * Lazy because the component renderer depends on this class; it is resolved on first render.
   */
  public final Lazy<CardComponentRenderer> rendererLazy;

  public CardContainerRenderer(Context context, Lazy<CardComponentRenderer> rendererLazy) {
    this.context = context;
    this.rendererLazy = rendererLazy;
  }

  public View render(CardContainer component) {
    RelativeLayout relativeLayout = new RelativeLayout(context);
    Stream.of(component.getComponents())
        .reduce(new View(context), (previousView, cardComponent) -> {
          View componentView = rendererLazy.get().render(cardComponent);
          componentView.setId(ViewIdGenerator.INSTANCE.getRandomId());
          RelativeLayout.LayoutParams componentLayoutParams = new RelativeLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // Each component is stacked below the one rendered before it
          componentLayoutParams.addRule(RelativeLayout.BELOW, previousView.getId());
          relativeLayout.addView(componentView, componentLayoutParams);
          return componentView;
        });
    ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    relativeLayout.setLayoutParams(layoutParams);
    return relativeLayout;
  }
}
