/*
 * Fills the markdownRenderer and presenter fields of an already created SupportTopicActivity by
 * direct assignment; the two methods touch separate fields and can run in either order.
 */
package com.elrefen.support.area.ui.view;

import com.elrefen.support.area.ui.presenter.SupportTopicPresenter;
import com.elrefen.support.area.ui.view.markdown.SupportTopicMarkDownRenderer;

public final class SupportTopicActivity_MembersInjector {
  public static void injectMarkdownRenderer(SupportTopicActivity instance,
      SupportTopicMarkDownRenderer markdownRenderer) {
    instance.markdownRenderer = markdownRenderer;
  }

  public static void injectPresenter(SupportTopicActivity instance,
      SupportTopicPresenter presenter) {
    instance.presenter = presenter;
  }
}
