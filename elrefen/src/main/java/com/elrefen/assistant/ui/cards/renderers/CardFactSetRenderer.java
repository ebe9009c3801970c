/*
 * Renders a fact set by handing a vertical LinearLayout to the fact renderer once per fact.
 */
package com.elrefen.assistant.ui.cards.renderers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;
import com.elrefen.assistant.data.model.cards.CardFactSet;

/**
 * Returns a vertical LinearLayout with a row from factRenderer for each fact, in list order.
 */
public class CardFactSetRenderer {

  public final Context context;
  public final CardFactRenderer factRenderer;

  public CardFactSetRenderer(Context context, CardFactRenderer factRenderer) {
    this.context = context;
    this.factRenderer = factRenderer;
  }

  public View render(CardFactSet component) {
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    // The fact renderer's return value is not used, so each row must be attached by the fact
    // renderer to the layout it is given. An empty list leaves the layout empty.
    Stream
        .of(component.getCardFacts())
        .forEach(fact -> factRenderer.render(linearLayout, fact));
    return linearLayout;
  }
}
