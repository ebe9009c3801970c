/*
 * Lays out one card column as a RelativeLayout. Each component is rendered by the component
 * renderer, given a random view id, and stacked below the one before it. A column with a single
 * component also gets a rule to center vertically within its own parent.
 */
package com.elrefen.assistant.ui.cards.renderers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.annimon.stream.Stream;
import com.elrefen.assistant.data.model.cards.CardColumn;
import com.elrefen.assistant.data.model.cards.CardComponent;
import com.elrefen.assistant.ui.ViewIdGenerator;

import dagger.Lazy;

import java.util.List;

public class CardColumnRenderer {

  public final Context context;
  /**
   * Resolved lazily because the component renderer depends on this class through the column-set
   * renderer. A direct reference would make construction circular.
   */
  public final Lazy<CardComponentRenderer> componentRendererLazy;
  public final SpacingRenderer spacingRenderer;

  public CardColumnRenderer(Context context,
      Lazy<CardComponentRenderer> componentRendererLazy,
      SpacingRenderer spacingRenderer) {
    this.context = context;
    this.componentRendererLazy = componentRendererLazy;
    this.spacingRenderer = spacingRenderer;
  }

  public ViewGroup render(CardColumn column) {
    RelativeLayout view = new RelativeLayout(context);
    RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(containerLayoutParams);

    List<CardComponent> components = column.getComponents();

    if (components.size() == 1) {
      containerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      view.setLayoutParams(containerLayoutParams);
    }

    // The reduce seed is a throwaway view that is never added to the layout. Each step returns the
    // view it just added, so the next step can anchor BELOW it. For components [X, Y, Z], X sits
    // at the top, Y below X and Z below Y. An empty list adds nothing and leaves an empty layout.
    Stream.of(components)
        .indexed()
        .reduce(new View(context), (previousView, indexedComponent) -> {
          View componentView = componentRendererLazy.get().render(indexedComponent.getSecond());
          componentView.setId(ViewIdGenerator.INSTANCE.getRandomId());
          RelativeLayout.LayoutParams componentLayoutParams = new RelativeLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // Components after the first one are stacked below the previous one
          if (indexedComponent.getFirst() > 0) {
            componentLayoutParams.addRule(RelativeLayout.BELOW, previousView.getId());
          }
          view.addView(componentView, componentLayoutParams);
          view.setLayoutParams(containerLayoutParams);
          return componentView;
        });
    return view;
  }


}
