/*
 * Shows phone line subscriptions as single-choice ListRowView rows, where a radio button in a
 * row's action view marks the chosen line. submitList seeds selectedPosition from the first
 * flagged item. Later clicks go through selectItem, which moves the isSelected flags, runs the
 * item's onClick and updates selectedPosition, and that change rebinds the old and new rows.
 */
package com.elrefen.accountwidget.ui.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordalin.mistica.list.ListRowView
import com.elrefen.accountwidget.ui.PhoneLineSubscriptionItemViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import telefonica.de.blau.R

/**
 * Adapter that have all items view as [ListRowView].
 */
@Suppress("UNCHECKED_CAST")
class PhoneLineSubscriptionAdapter : ListAdapter<PhoneLineSubscriptionItemViewModel, PhoneLineSubscriptionAdapter.PhoneLineSubscriptionViewHolder>(PhoneLineSubscriptionDiffItemCallback) {
    /**
     * Holds the selected index, or -1 for none. A change to a valid index rebinds both rows, so
     * moving from 0 to 2 refreshes rows 0 and 2, while a change to -1 refreshes nothing.
     */
    var selectedPosition by Delegates.observable(this.currentList.indexOfFirst { it.isSelected }) { _, oldPos, newPos->
        if (newPos != oldPos && newPos in 0 until currentList.size) {
            MainScope().launch {
                notifyItemChanged(oldPos)
                notifyItemChanged(newPos)
            }
        }
    }
        private set

    /**
     * The layout's root must be a ListRowView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneLineSubscriptionViewHolder =
        PhoneLineSubscriptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.screen_account_widget_settings_line_item,
                parent,
                false
            ) as ListRowView
        )


    override fun onBindViewHolder(holder: PhoneLineSubscriptionViewHolder, position: Int): Unit =
        with(holder.rowView) {
            val item = getItem(position)

            setTitle(item.name)
            setSubtitle(item.description)
            setOnClickListener {
                // Reads the holder's position at click time, because it may have moved since
                // binding, and ignores clicks while it is NO_POSITION.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) selectItem(currentPosition, getItem(currentPosition))
            }
            (getActionView() as? AppCompatRadioButton)?.apply {
                // Checked state follows selectedPosition rather than item.isSelected.
                isChecked = selectedPosition == position
                setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) selectItem(currentPosition, getItem(currentPosition))
                }
            }
        }

    /**
     * Call this function whenever we want to update the item who is selected
     */
    fun selectItem(
        position: Int,
        item: PhoneLineSubscriptionItemViewModel
    ) {
        // Unflags the previous item first, and skips this when nothing is selected.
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
    override fun submitList(list: MutableList<PhoneLineSubscriptionItemViewModel>?) {
        super.submitList(list)
        // Reads the submitted list because super.submitList may apply it later. A null list, or
        // one with no flagged item, gives -1.
        val position = list?.indexOfFirst { it.isSelected } ?: -1
        selectedPosition = position
    }


    /**
     * Holder of the adapter.
     *
     * @param rowView corresponding item view.
     */
    class PhoneLineSubscriptionViewHolder(
        val rowView: ListRowView
    ) : RecyclerView.ViewHolder(rowView)

    object PhoneLineSubscriptionDiffItemCallback : DiffUtil.ItemCallback<PhoneLineSubscriptionItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: PhoneLineSubscriptionItemViewModel,
            newItem: PhoneLineSubscriptionItemViewModel
        ): Boolean = oldItem.id == newItem.id

        /**
         * isSelected counts as content, so a selection change between lists rebinds that row.
         */
        override fun areContentsTheSame(
            oldItem: PhoneLineSubscriptionItemViewModel,
            newItem: PhoneLineSubscriptionItemViewModel
        ): Boolean = oldItem.name == newItem.name &&
            oldItem.description == newItem.description &&
            oldItem.isSelected == newItem.isSelected
    }
}
