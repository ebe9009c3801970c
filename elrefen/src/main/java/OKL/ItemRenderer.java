package OKL;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.pedrogomez.renderers.Renderer;
import com.elrefen.messenger.settings.ui.viewmodel.SettingsItemViewModel;

/**
 * A row of the settings list drawn through its data binding: the subclass inflates the binding
 * and binds the row's view model, which render hands it as {@link #content}.
 */
public abstract class ItemRenderer extends Renderer<SettingsItemViewModel> {
  protected ViewDataBinding binding;
  protected SettingsItemViewModel content;

  public abstract ViewDataBinding getViewDataBind(LayoutInflater inflater, ViewGroup parent);

  public abstract void bind();

  @Override protected final View inflate(LayoutInflater inflater, ViewGroup parent) {
    binding = getViewDataBind(inflater, parent);
    return binding.getRoot();
  }

  @Override protected void setUpView(View rootView) {
  }

  @Override protected void hookListeners(View rootView) {
  }

  @Override public void render() {
    content = getContent();
    bind();
    binding.executePendingBindings();
  }
}
