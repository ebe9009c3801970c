/*
 * Builds the view for a submit-type card action: it inflates the same action layout as the
 * open-URL renderer and sets the title text.
 */
package com.elrefen.assistant.ui.cards.renderers;

import telefonica.de.blau.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.assistant.data.model.cards.CardActionSubmit;

public class CardActionSubmitRenderer {

  public final Context context;

  public CardActionSubmitRenderer(Context context) {
    this.context = context;
  }

  public View render(CardActionSubmit component, ViewGroup parent) {
    LayoutInflater from = LayoutInflater.from(context);
    View root = from.inflate(R.layout.assistant_card_action, parent, false);

    // Unlike the open-URL renderer, this class attaches no click listener.
    TextView text = (TextView) root.findViewById(R.id.action_text);
    text.setText(component.getTitle());
    return root;
  }
}
