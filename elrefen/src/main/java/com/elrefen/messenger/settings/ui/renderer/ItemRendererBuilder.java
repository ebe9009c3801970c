/*
 * Decides which renderer draws each settings item. It registers four renderer prototypes and maps
 * each view-model class to the renderer class that handles it. getPrototypeClass looks up an
 * item's runtime class in that map.
 */
package com.elrefen.messenger.settings.ui.renderer;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.elrefen.messenger.settings.ui.viewmodel.FooterItemViewModel;
import com.elrefen.messenger.settings.ui.viewmodel.HeaderItemViewModel;
import com.elrefen.messenger.settings.ui.viewmodel.SectionItemViewModel;
import com.elrefen.messenger.settings.ui.viewmodel.SettingsItemViewModel;
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemRendererBuilder extends RendererBuilder<SettingsItemViewModel> {

  /**
   * Keys are exact classes, so a subclass of a listed view model finds no entry.
   */
  public final HashMap<Class<? extends SettingsItemViewModel>, Class<? extends Renderer>>
      rendererClassByViewModel;

  public ItemRendererBuilder(HeaderItemRenderer headerItemRenderer,
      SimpleOptionRenderer simpleOptionRenderer, FooterItemRenderer footerItemRenderer,
      SectionItemRenderer sectionItemRenderer) {
    super();
    List<Renderer<? extends SettingsItemViewModel>> prototypes = new ArrayList<>();
    prototypes.add(headerItemRenderer);
    prototypes.add(simpleOptionRenderer);
    prototypes.add(footerItemRenderer);
    prototypes.add(sectionItemRenderer);
    // Every renderer class put into the map below belongs to one of these four prototypes.
    setPrototypes(prototypes);
    rendererClassByViewModel =
        new HashMap<Class<? extends SettingsItemViewModel>, Class<? extends Renderer>>();
    rendererClassByViewModel.put(HeaderItemViewModel.class, HeaderItemRenderer.class);
    rendererClassByViewModel.put(SimpleOptionItemViewModel.class, SimpleOptionRenderer.class);
    rendererClassByViewModel.put(FooterItemViewModel.class, FooterItemRenderer.class);
    rendererClassByViewModel.put(SectionItemViewModel.class, SectionItemRenderer.class);
  }

  /**
   * Looks up the item's exact runtime class, so a null item throws NullPointerException and an
   * unmapped class returns null.
   */
  @Override public final Class getPrototypeClass(SettingsItemViewModel o) {
    return rendererClassByViewModel.get(o.getClass());
  }
}
