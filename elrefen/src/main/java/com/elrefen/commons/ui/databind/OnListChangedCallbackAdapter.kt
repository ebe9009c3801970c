/*
 * Turns every kind of ObservableList change into one call of the given action with the whole list,
 * so the listener reacts to the new contents without handling ranges.
 */
package com.elrefen.commons.ui.databind

import androidx.databinding.ObservableList

/** Runs the given action with the list whenever anything in it changes. */
class OnListChangedCallbackAdapter<T : ObservableList<*>>(private val onListChanged: (T) -> Unit) :
    ObservableList.OnListChangedCallback<T>() {
    override fun onChanged(sender: T) = onListChanged(sender)
    /**
     * Positions and counts are dropped, so inserting three items still makes exactly one call.
     */
    override fun onItemRangeChanged(sender: T, positionStart: Int, itemCount: Int) = onListChanged(sender)
    override fun onItemRangeInserted(sender: T, positionStart: Int, itemCount: Int) = onListChanged(sender)
    override fun onItemRangeMoved(sender: T, fromPosition: Int, toPosition: Int, itemCount: Int) = onListChanged(sender)
    override fun onItemRangeRemoved(sender: T, positionStart: Int, itemCount: Int) = onListChanged(sender)
}
