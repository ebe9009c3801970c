/*
 * RecyclerView adapter for the settings items, backed by a list collection and by a renderer
 * builder that picks a renderer for each item. swap replaces the whole list and reports only the
 * differences, which DiffUtil works out from the old and new lists.
 */
package com.elrefen.messenger.settings.ui.renderer;

import androidx.recyclerview.widget.DiffUtil;

import com.pedrogomez.renderers.AdapteeCollection;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.elrefen.messenger.settings.ui.viewmodel.SettingsItemViewModel;

import java.util.List;

public class ItemRendererAdapter extends RVRendererAdapter<SettingsItemViewModel> {

  /**
   * Replaces the items, computing the diff against the current ones synchronously and
   * dispatching the resulting changes to this adapter.
   */
  public void swap(List<SettingsItemViewModel> viewModels) {
    final List<SettingsItemViewModel> newViewModels = viewModels;
    DiffUtil.DiffResult diffResult =
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
          @Override public int getOldListSize() {
            return getItemCount();
          }

          @Override public int getNewListSize() {
            return newViewModels.size();
          }

          // Item identity uses full equals, so an item whose equality changed is reported as a
          // removal plus an insertion, not as a change.
          @Override public boolean areItemsTheSame(int oldPosition, int newPosition) {
            SettingsItemViewModel oldItem = getItem(oldPosition);
            SettingsItemViewModel newItem = newViewModels.get(newPosition);
            return oldItem.equals(newItem);
          }

          // Equal items that are flagged dirty still count as changed, which forces a rebind
          // without changing equality.
          @Override public boolean areContentsTheSame(int oldPosition, int newPosition) {
            SettingsItemViewModel oldItem = getItem(oldPosition);
            SettingsItemViewModel newItem = newViewModels.get(newPosition);
            return oldItem.equals(newItem) && !newItem.isDirty();
          }
        });

    // The diff must be computed before clear, because the callback reads the old items through
    // getItemCount and getItem; dispatching after addAll reports the changes against the new
    // contents.
    clear();
    addAll(viewModels);
    diffResult.dispatchUpdatesTo(this);
  }

  public ItemRendererAdapter(ItemRendererBuilder rendererBuilder) {
    super(rendererBuilder, new ListAdapteeCollection<>());
  }

  /**
   * Returns the backing collection itself, not a copy, so changes made through it skip swap's
   * diffing.
   */
  public AdapteeCollection<SettingsItemViewModel> getItemsCollection() {
    return collection;
  }
}
