/*
 * Turns a card component's spacing style into a blank view of that height, or into a divider line
 * whose margins share the spacing between them. resolveSpacing maps the style to pixels from
 * dimension resources, and render builds the view from that value.
 */
package com.elrefen.assistant.ui.cards.renderers;

import telefonica.de.blau.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrefen.assistant.data.model.cards.CardComponent;
import com.elrefen.ui.utils.ColorUtilsKt;

public class SpacingRenderer {
  public final Context context;

  public SpacingRenderer(Context context) {
    this.context = context;
  }

  /**
   * NONE resolves to zero pixels, and any value not listed falls back to the default spacing.
   */
  public final int resolveSpacing(CardComponent.SpacingStyle spacing) {
    final int spacingToDraw;
    // A null spacing throws a NullPointerException here, because a Java switch on an enum
    // dereferences its value.
    switch (spacing) {
      case NONE:
        spacingToDraw = 0;
        break;
      case SMALL:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_small);
        break;
      case DEFAULT:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_default);
        break;
      case MEDIUM:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_medium);
        break;
      case LARGE:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_large);
        break;
      case EXTRA_LARGE:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_extra_large);
        break;
      case PADDING:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_padding);
        break;
      default:
        spacingToDraw = context.getResources().getDimensionPixelSize(R.dimen.assistant_spacing_default);
        break;
    }
    return spacingToDraw;
  }

  public View render(final CardComponent component) {
    final View view = new View(context);
    ViewGroup.MarginLayoutParams layoutParams;
    int spacingToDraw = resolveSpacing(component.getSpacing());
    // With a separator, the view's own height is the divider height and the spacing is split into
    // equal top and bottom margins. 16 px gives 8 above and 8 below, while 15 px gives 7 and 7
    // because of integer division.
    if (component.getHasSeparator()) {
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              context.getResources().getDimensionPixelSize(R.dimen.assistant_conversational_divider_height));
      layoutParams.setMargins(0, spacingToDraw / 2, 0, spacingToDraw / 2);
      view.setBackgroundColor(ColorUtilsKt.getThemeColor(context, R.color.colorDivider));
    } else {
      // Without a separator the view has no background and simply takes up the spacing height,
      // which is 0 px for NONE.
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, spacingToDraw);
    }
    view.setLayoutParams(layoutParams);
    return view;
  }
}
