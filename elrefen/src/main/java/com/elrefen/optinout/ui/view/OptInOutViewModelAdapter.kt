/*
 * Binds the SDK rows to a RecyclerView. swap replaces the backing collection and uses DiffUtil to
 * send item-level insert, remove and change notifications instead of a full refresh.
 */
package com.elrefen.optinout.ui.view

import androidx.recyclerview.widget.DiffUtil

import com.pedrogomez.renderers.AdapteeCollection
import com.pedrogomez.renderers.ListAdapteeCollection
import com.elrefen.ui.utils.databinding.BindableRVRendererAdapter

class OptInOutViewModelAdapter(rendererBuilder: OptInOutRendererBuilder) :
    BindableRVRendererAdapter<OptInOutSdkViewModel, Void>(
        rendererBuilder,
        ListAdapteeCollection()
    ) {

    fun swap(items: List<OptInOutSdkViewModel>) {
        // Keeps the current collection so the callback can still read the old list after
        // setCollection replaces it.
        val oldItems: AdapteeCollection<OptInOutSdkViewModel> = collection
        val itemCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size()

            override fun getNewListSize(): Int = items.size

            // Both callbacks use the same == test, so a row counts as unchanged only if it is
            // equal as a whole.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems.get(oldItemPosition) == items[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems.get(oldItemPosition) == items[newItemPosition]
        }
        // The diff is computed before the swap and dispatched after it, so the notifications
        // describe data the adapter already holds.
        val diffResult = DiffUtil.calculateDiff(itemCallback)
        setCollection(ListAdapteeCollection(items))
        diffResult.dispatchUpdatesTo(this)
    }
}
