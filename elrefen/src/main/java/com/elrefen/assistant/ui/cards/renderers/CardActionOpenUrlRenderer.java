/*
 * Builds the view for a card action that opens a URL. It inflates the shared action layout and
 * shows the action title. On a tap it notifies the listener, logs the title to analytics through a
 * background job, then passes the URL to the deep-link processor. All collaborators are set once
 * in the constructor and reused for every rendered action.
 */
package com.elrefen.assistant.ui.cards.renderers;

import telefonica.de.blau.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard;
import com.elrefen.assistant.data.model.cards.CardActionOpenUrl;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker;

public class CardActionOpenUrlRenderer {

  public final Context context;
  public final OnDeepLinkTappedListener listener;
  public final JobDispatcher jobDispatcher;
  public final AssistantAnalyticsTracker analyticsTracker;
  public final ProcessDeepLinkFromACard deepLinkProcessor;

  public CardActionOpenUrlRenderer(Context context,
      ProcessDeepLinkFromACard deepLinkProcessor,
      AssistantAnalyticsTracker analyticsTracker,
      JobDispatcher jobDispatcher,
      OnDeepLinkTappedListener listener) {
    this.context = context;
    this.deepLinkProcessor = deepLinkProcessor;
    this.analyticsTracker = analyticsTracker;
    this.jobDispatcher = jobDispatcher;
    this.listener = listener;
  }

  public View render(CardActionOpenUrl component, ViewGroup parent) {
    LayoutInflater from = LayoutInflater.from(context);
    // attachToRoot is false, so parent only supplies the layout params and the caller must add the
    // returned view itself.
    View root = from.inflate(R.layout.assistant_card_action, parent, false);

    TextView text = (TextView) root.findViewById(R.id.action_text);
    text.setText(component.getTitle());
    text.setOnClickListener(view -> {
      listener.onClick();

      // The analytics call is handed to the dispatcher, so the tap handler goes on to the deep
      // link without waiting for it.
      jobDispatcher.runInBackground(() -> analyticsTracker.onTalkMemoryActionUse(component.getTitle()));

      deepLinkProcessor.process(component.getUrl(), new ServicePermissionsRequest());
    });
    return root;
  }

  public interface OnDeepLinkTappedListener {
    void onClick();
  }
}
