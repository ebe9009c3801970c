/*
 * Extends the Renderers RecyclerView adapter with a parent view model that is handed to each
 * BindableRenderer as items are updated, so item renderers can reach shared state; renderers of
 * other types get nothing.
 */
package com.elrefen.ui.utils.databinding;

import com.pedrogomez.renderers.AdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

public class BindableRVRendererAdapter<ViewModel, ParentViewModel>
    extends RVRendererAdapter<ViewModel> {
  public ParentViewModel parentViewModel;

  // Hands the parent view model to bindable renderers
  @Override protected final void updateRendererExtraValues(ViewModel content,
      Renderer<ViewModel> renderer, int position) {
    // The field is read at the moment of each call, so a later setParentViewModel reaches a
    // renderer only when this runs for it again.
    if (renderer instanceof BindableRenderer) {
      ((BindableRenderer) renderer).parentViewModel = parentViewModel;
    }
  }

  public BindableRVRendererAdapter(RendererBuilder<ViewModel> rendererBuilder,
      AdapteeCollection<ViewModel> adaptee) {
    super(rendererBuilder, adaptee);
  }

  public void setParentViewModel(ParentViewModel parentViewModel) {
    this.parentViewModel = parentViewModel;
  }
}
