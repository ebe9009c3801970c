/*
 * Static helpers that write dependencies into fields of an AdaptiveCardViewerActivity, one field
 * per method. Each method only assigns the given value to the matching field. The caller decides
 * the order, and the instance must already exist. The activity can rely on those fields only once
 * the helpers have run.
 */
package com.elrefen.assistant.ui.cards;

import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardToCardMapperAdapter;
import com.elrefen.assistant.ui.cards.renderers.CardRenderer;
import com.elrefen.json.MoshiJson;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

public final class AdaptiveCardViewerActivity_MembersInjector {
  public static void injectCardRenderer(AdaptiveCardViewerActivity instance,
      CardRenderer cardRenderer) {
    instance.cardRenderer = cardRenderer;
  }

  public static void injectFeedbackProvider(AdaptiveCardViewerActivity instance,
      FeedbackProvider feedbackProvider) {
    instance.feedbackProvider = feedbackProvider;
  }

  public static void injectAdaptiveCardToCardMapperAdapter(AdaptiveCardViewerActivity instance,
      AdaptiveCardToCardMapperAdapter adaptiveCardToCardMapperAdapter) {
    instance.adaptiveCardToCardMapperAdapter = adaptiveCardToCardMapperAdapter;
  }

  public static void injectMoshiJson(AdaptiveCardViewerActivity instance, MoshiJson moshiJson) {
    instance.moshiJson = moshiJson;
  }
}
