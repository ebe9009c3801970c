/*
 * Builds one text view for a CardText, taking its alignment, text appearance, colour and line
 * limit from the CardText's fields. It uses wrap-content RelativeLayout params so the view can be
 * placed in a RelativeLayout card.
 */
package com.elrefen.assistant.ui.cards.renderers;

import telefonica.de.blau.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.elrefen.assistant.data.model.cards.CardText;
import com.elrefen.ui.utils.ColorUtilsKt;

public class CardTextRenderer {
  public final Context context;

  public CardTextRenderer(Context context) {
    this.context = context;
  }

  public View render(final CardText text) {
    final AppCompatTextView view = new AppCompatTextView(context);
    view.setLayoutParams(
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    view.setEllipsize(TextUtils.TruncateAt.END);
    // The cast relies on the RelativeLayout params set just above. LEFT or any other alignment
    // adds no rule, which leaves the view at the parent's left.
    if (text.getHorizontalAlignment() == CardText.TextHorizontalAlignment.RIGHT) {
      ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    } else if (text.getHorizontalAlignment() == CardText.TextHorizontalAlignment.CENTER) {
      ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
      view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }
    // Weight and size pick one of four appearances. DEFAULT and SMALL sizes use Preset2, MEDIUM
    // and larger use Preset3, and BOLDER takes the Medium variant of either. LIGHTER text is
    // styled the same as DEFAULT.
    switch (text.getTextWeight()) {
      case LIGHTER:
      case DEFAULT:
        switch (text.getSize()) {
          case DEFAULT:
          case SMALL:
            view.setTextAppearance(context, R.style.AppTheme_TextAppearance_Preset2);
            break;
          case MEDIUM:
          case LARGE:
          case EXTRA_LARGE:
            view.setTextAppearance(context, R.style.AppTheme_TextAppearance_Preset3);
            break;
        }
        break;
      case BOLDER:
        switch (text.getSize()) {
          case DEFAULT:
          case SMALL:
            view.setTextAppearance(context, R.style.AppTheme_TextAppearance_Preset2_Medium);
            break;
          case MEDIUM:
          case LARGE:
          case EXTRA_LARGE:
            view.setTextAppearance(context, R.style.AppTheme_TextAppearance_Preset3_Medium);
            break;
        }
        break;
    }
    // The colour is set after the text appearance so that it wins over any colour the style
    // carries. WARNING overrides both the subtitle colour and the primary colour.
    int textColor = ColorUtilsKt.getThemeColor(context,
            text.isSubtitle() ? R.color.colorTextSecondary : R.color.colorTextPrimary);
    if (text.getColor() == CardText.TextColor.WARNING) {
      textColor = ColorUtilsKt.getThemeColor(context, R.color.colorError);
    }
    view.setTextColor(textColor);
    // With wrap off the text is held to one line, and the END ellipsize set above cuts any
    // overflow with an ellipsis.
    if (!text.getWrap()) {
      view.setMaxLines(1);
    }
    view.setText(text.getText());
    return view;
  }
}
