/*
 * Sets an ExploreDetailActivity's detailView field directly from a supplied
 * ExploreDetailContentView.
 */
package com.elrefen.explore.detail.ui.view;

public final class ExploreDetailActivity_MembersInjector {
  public static void injectDetailView(ExploreDetailActivity instance,
      ExploreDetailContentView detailView) {
    instance.detailView = detailView;
  }
}
