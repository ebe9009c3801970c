/*
 * Abstract binding for the retry error layout, exposing its error feedback view and the screen's
 * view model stored by a subclass's setViewModel.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_retry_error, whose one variable is the screen's view model. */
public abstract class ExploreDetailRetryErrorBinding extends ViewDataBinding {
  public final com.lordalin.mistica.feedback.error.LoadErrorFeedbackView feedbackView;
  protected com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel mViewModel;

  protected ExploreDetailRetryErrorBinding(Object _bindingComponent, View _root, com.lordalin.mistica.feedback.error.LoadErrorFeedbackView feedbackView) {
    // One local field slot lets a subclass observe one observable of the view model under id 0.
    super(_bindingComponent, _root, 1);
    this.feedbackView = feedbackView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel getViewModel() {
    return mViewModel;
  }
}
