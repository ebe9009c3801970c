/*
 * Supplies a list decoration that draws the generic_divider_big drawable after some
 * SimpleOptionItemViewModel rows. The inner adapter reads items from the ItemRendererAdapter and
 * decides each position from that item and the one after it. Offsets are zero on both sides.
 */
package com.elrefen.messenger.settings.ui.view;

import android.content.Context;

import com.lordalin.mistica.list.decoration.divider.DividerItemAdapter;
import com.lordalin.mistica.list.decoration.divider.DividerItemDecoration;
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter;
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel;

import telefonica.de.blau.R;

public final class SettingsSectionDividerItemDecoration extends DividerItemDecoration {

    public SettingsSectionDividerItemDecoration(Context context, ItemRendererAdapter adapter) {
        super(context, new SettingsSectionDividerItemAdapter(adapter), R.drawable.generic_divider_big);
    }

    public static class SettingsSectionDividerItemAdapter implements DividerItemAdapter {

        public final ItemRendererAdapter rendererAdapter;

        public SettingsSectionDividerItemAdapter(ItemRendererAdapter rendererAdapter) {
            this.rendererAdapter = rendererAdapter;
        }

        @Override
        public boolean hasDivider(int position) {
            // First case: the row is an option and the next item has its sectionDividerNeeded flag
            // set. The bounds check keeps the last row from reading past the list.
            if (rendererAdapter.getItem(position) instanceof SimpleOptionItemViewModel
                    && (position + 1 < rendererAdapter.getItemsCollection().size()
                            && rendererAdapter.getItem(position + 1).isSectionDividerNeeded())) {
                return true;
            }

            // Second case: the option is marked last of its section and another option follows.
            // For example, with [option(last), option, footer], position 0 gets a divider, and
            // position 1 gets one only if the footer asks for a section divider.
            return rendererAdapter.getItem(position) instanceof SimpleOptionItemViewModel
                    && ((SimpleOptionItemViewModel) rendererAdapter.getItem(position)).isLastElementOfSection()
                    && (position + 1 < rendererAdapter.getItemsCollection().size()
                        && rendererAdapter.getItem(position + 1) instanceof SimpleOptionItemViewModel);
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
