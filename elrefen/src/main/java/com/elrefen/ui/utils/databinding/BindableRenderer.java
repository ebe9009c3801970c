/*
 * Base class for Renderers-library renderers that use data binding. inflate creates the binding
 * and returns its root. render rebinds by unbinding, letting the subclass bind, then running
 * pending bindings at once. The setup and listener hooks are final and empty, so subclasses do all
 * their work in bind().
 */
package com.elrefen.ui.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.pedrogomez.renderers.Renderer;

public abstract class BindableRenderer<ViewModel, ParentViewModel, Binding extends ViewDataBinding>
    extends Renderer<ViewModel> {
  public ParentViewModel parentViewModel;
  public Binding viewBinding;

  @Override protected final void setUpView(View rootView) {
  }

  @Override protected final void hookListeners(View rootView) {
  }

  @Override protected final View inflate(LayoutInflater inflater, ViewGroup viewGroup) {
    viewBinding = getViewDataBind(inflater, viewGroup);
    return viewBinding.getRoot();
  }

  @Override public final void render() {
    viewBinding.unbind();
    bind();
    viewBinding.executePendingBindings();
  }

  public abstract Binding getViewDataBind(LayoutInflater inflater, ViewGroup viewGroup);

  public abstract void bind();
}
