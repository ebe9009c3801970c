/*
 * Supplies a list decoration that draws the settings_divider drawable at the rows chosen by an
 * inner adapter. The constructor wraps the ItemRendererAdapter in a SettingsDividerItemAdapter and
 * hands it to the base class. That adapter decides each position by looking at the item there and
 * the item after it. Left and right offsets are always zero, so the divider is not inset.
 */
package com.elrefen.messenger.settings.ui.view;

import android.content.Context;

import com.lordalin.mistica.list.decoration.divider.DividerItemAdapter;
import com.lordalin.mistica.list.decoration.divider.DividerItemDecoration;
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter;
import com.elrefen.messenger.settings.ui.viewmodel.FooterItemViewModel;
import com.elrefen.messenger.settings.ui.viewmodel.SectionItemViewModel;
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel;

import telefonica.de.blau.R;

public final class SettingsDividerItemDecoration extends DividerItemDecoration {

    public SettingsDividerItemDecoration(Context context, ItemRendererAdapter adapter) {
        super(context, new SettingsDividerItemAdapter(adapter), R.drawable.settings_divider);
    }

    public static class SettingsDividerItemAdapter implements DividerItemAdapter {

        public final ItemRendererAdapter rendererAdapter;

        public SettingsDividerItemAdapter(ItemRendererAdapter rendererAdapter) {
            this.rendererAdapter = rendererAdapter;
        }

        @Override
        public boolean hasDivider(int position) {
            // A divider is added only after a SimpleOptionItemViewModel whose next item is neither
            // a footer nor a section. The last position has no next item, so each bounds check
            // passes there. For example, with [option, option, footer], position 0 gets a divider,
            // 1 does not because a footer follows, and 2 does not because it is not an option.
            return rendererAdapter.getItem(position) instanceof SimpleOptionItemViewModel
                    && (position + 1 >= rendererAdapter.getItemsCollection().size()
                            || !FooterItemViewModel.class.isInstance(rendererAdapter.getItem(position + 1)))
                    && (position + 1 >= rendererAdapter.getItemsCollection().size()
                            || !SectionItemViewModel.class.isInstance(rendererAdapter.getItem(position + 1)));
        }

        @Override
        public int getDividerLeftOffset(int position) {
            return 0;
        }

        @Override
        public int getDividerRightOffset(int position) {
            return 0;
        }
    }
}
