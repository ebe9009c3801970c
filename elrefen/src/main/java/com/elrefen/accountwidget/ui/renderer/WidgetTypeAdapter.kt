/*
 * Shows widget types as single-choice ListRowView rows with an optional radio button. submitList
 * seeds selectedPosition from the first flagged item, and each row or radio click goes through
 * selectItem. selectItem moves the isSelected flags, runs the item's onClick and updates
 * selectedPosition, which rebinds the previous and new rows.
 */
package com.elrefen.accountwidget.ui.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordalin.mistica.list.ListRowView
import com.elrefen.accountwidget.ui.WidgetTypeItemViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import telefonica.de.blau.R

/**
 * Adapter that have all items view as [ListRowView].
 */
@Suppress("UNCHECKED_CAST")
class WidgetTypeAdapter :
    ListAdapter<WidgetTypeItemViewModel, WidgetTypeAdapter.WidgetTypeViewHolder>(
        WidgetTypeDiffItemCallback
    ) {
    /**
     * Holds the selected index, or -1 for none. Only a change to an index inside the list
     * refreshes rows: selecting 1 after 3 rebinds rows 3 and 1.
     */
    var selectedPosition by Delegates.observable(this.currentList.indexOfFirst { it.isSelected }) { _, oldPos, newPos ->
        if (newPos != oldPos && newPos in 0 until currentList.size) {
            MainScope().launch {
                notifyItemChanged(oldPos)
                notifyItemChanged(newPos)
            }
        }
    }
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetTypeViewHolder =
        WidgetTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.screen_account_widget_settings_type_item,
                parent,
                false
            ) as ListRowView
        )


    override fun onBindViewHolder(holder: WidgetTypeViewHolder, position: Int): Unit =
        with(holder.rowView) {
            val item = getItem(position)

            setTitle(item.name)
            setOnClickListener {
                // Uses the holder's position at click time, not the bound one, and drops the click
                // when it is NO_POSITION.
                holder.adapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                    ?.let { pos -> selectItem(pos, getItem(pos)) }
            }
            (getActionView() as? AppCompatRadioButton)?.apply {
                // The button mirrors selectedPosition, so a rebind after selectItem unchecks the
                // old row.
                isChecked = selectedPosition == position
                setOnClickListener {
                    holder.adapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                        ?.let { pos -> selectItem(pos, getItem(pos)) }
                }
            }
        }

    /**
     * The item's onClick runs before selectedPosition changes, and the row refresh follows on the
     * main scope.
     */
    fun selectItem(position: Int, item: WidgetTypeItemViewModel) {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            getItem(selectedPosition).isSelected = false
        }
        getItem(position).isSelected = true
        item.onClick()
        this.selectedPosition = position
    }

    /**
     * We override submitList only to update initial selected position
     */
    override fun submitList(list: MutableList<WidgetTypeItemViewModel>?) {
        super.submitList(list)
        // Taken from the new list, since currentList may not hold it yet. A null list or no
        // flagged item yields -1.
        val position = list?.indexOfFirst { it.isSelected } ?: -1
        selectedPosition = position
    }

    /**
     * Holder of the adapter.
     *
     * @param rowView corresponding item view.
     */
    class WidgetTypeViewHolder(
        val rowView: ListRowView
    ) : RecyclerView.ViewHolder(rowView)

    object WidgetTypeDiffItemCallback : DiffUtil.ItemCallback<WidgetTypeItemViewModel>() {
        /**
         * Items are matched by type.
         */
        override fun areItemsTheSame(
            oldItem: WidgetTypeItemViewModel,
            newItem: WidgetTypeItemViewModel
        ): Boolean = oldItem.type == newItem.type

        /**
         * Only the name is compared, so a change to isSelected alone is not treated as new
         * content.
         */
        override fun areContentsTheSame(oldItem: WidgetTypeItemViewModel, newItem: WidgetTypeItemViewModel): Boolean = oldItem.name == newItem.name
    }
}
