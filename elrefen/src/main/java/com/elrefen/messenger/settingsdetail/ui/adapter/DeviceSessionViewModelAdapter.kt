/*
 * A renderer-based RecyclerView adapter for device sessions whose swap replaces the whole list and
 * animates only the differences. swap keeps a reference to the old collection, computes a DiffUtil
 * result between the old and new lists, installs the new collection, and then dispatches the
 * updates.
 */
package com.elrefen.messenger.settingsdetail.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.pedrogomez.renderers.AdapteeCollection
import com.pedrogomez.renderers.ListAdapteeCollection
import com.elrefen.messenger.settingsdetail.ui.renderer.ManageSessionRendererBuilder
import com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel
import com.elrefen.ui.utils.databinding.BindableRVRendererAdapter

class DeviceSessionViewModelAdapter(
    rendererBuilder: ManageSessionRendererBuilder
) : BindableRVRendererAdapter<DeviceSessionViewModel, Nothing>(
    rendererBuilder,
    ListAdapteeCollection<DeviceSessionViewModel>()
) {

    fun swap(items: List<DeviceSessionViewModel>) {
        val oldItems: AdapteeCollection<DeviceSessionViewModel> = collection
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size()

            override fun getNewListSize(): Int = items.size

            // Both checks use plain equality. A session whose fields changed therefore shows up as
            // a removal plus an insertion, not as an in-place change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems.get(oldItemPosition) == items[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems.get(oldItemPosition) == items[newItemPosition]
        })
        // The new collection must be installed before dispatching. Otherwise the notifications
        // would describe sizes and positions that the adapter's data does not yet have.
        collection = ListAdapteeCollection(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
