package com.elrefen.ui.common.component.bottombar

import telefonica.de.blau.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

@Suppress("TooManyFunctions")
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * -1 means no item is selected.
     */
    private var selectedIndex = -1
    private val itemsContainer: LinearLayout
    private var itemSelectedListener: OnItemSelectedListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true)
        itemsContainer = findViewById<LinearLayout>(R.id.items_container)!!
    }

    interface OnItemSelectedListener {
        /**
         * Called when bottom bar item is selected.
         */
        fun onItemSelected(itemPosition: Int)

        /**
         * Called when bottom bar item is reselected.
         */
        fun onItemReselected(itemPosition: Int)
    }

    /**
     * Rebuilds all items. Selection survives only if the new config has an item with the
     * previously selected id; otherwise nothing is selected.
     */
    fun init(config: BottomNavigationBarConfig) {
        // Capture the id before removeAllViews, since the old index no longer resolves afterwards.
        val itemId = getItemViewAt(selectedIndex)?.id

        selectedIndex = -1
        itemsContainer.removeAllViews()

        for (navigationItem in config.navigationItems) {
            val item = (
                LayoutInflater.from(context).inflate(
                    R.layout.bottom_navigation_bar_item_in_bar,
                    itemsContainer,
                    false
                ) as BottomNavigationBarItem
                ).apply {
                    id = navigationItem.id
                    setIcon(iconRes = navigationItem.iconRes)
                    setLabel(text = navigationItem.label, showText = navigationItem.showLabel)
                    setOnClickListener {
                        // The position is looked up at click time rather than captured, so it
                        // always matches the item's current index.
                        onItemSelected(itemsContainer.indexOfChild(it))
                    }
                }
            itemsContainer.addView(item)

            if (itemId == navigationItem.id) {
                item.isSelected = true
                selectedIndex = itemsContainer.indexOfChild(item)
            }
        }
    }

    /**
     * Only notifies the listener and changes no state; the caller must call setAsSelected to move
     * the highlight. Out-of-range positions are ignored.
     */
    fun onItemSelected(itemPosition: Int) {
        getItemViewAt(itemPosition) ?: return
        when {
            selectedIndex != itemPosition -> {
                itemSelectedListener?.onItemSelected(itemPosition)
            }
            else -> {
                itemSelectedListener?.onItemReselected(itemPosition)
            }
        }
    }

    /**
     * The position is stored even when no item exists there.
     */
    fun setAsSelected(itemPosition: Int) {
        if (selectedIndex != -1) {
            getItemViewAt(selectedIndex)?.isSelected = false
        }
        getItemViewAt(itemPosition)?.isSelected = true
        selectedIndex = itemPosition
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        itemSelectedListener = onItemSelectedListener
    }

    /**
     * Returns null for an out-of-range position; the cast throws if a child is not a
     * BottomNavigationBarItem.
     */
    fun getItemViewAt(itemPosition: Int): BottomNavigationBarItem? =
        itemsContainer.getChildAt(itemPosition)?.let { child ->
            child as BottomNavigationBarItem
        }

    /**
     * Check whether the item at position contains a notification badge or not
     *
     * @param position position of the item
     * @return Boolean True if it contains Notification badge, otherwise False
     */
    fun isNotificationBadgeVisible(position: Int): Boolean =
        getItemViewAt(position)?.isNotificationBadgeVisible ?: false

    /**
     * Method to show notification badge
     *
     * @param position position of the item to show notification badge on
     * @param visible Show badge (True) or hide it (False)
     * @param count Number shown in the badge; a plain badge without number is shown if 0 or lower is provided.
     */
    fun setNotificationBadgeVisibility(position: Int, visible: Boolean, count: Int = 0) {
        // Does nothing for an out-of-range position.
        getItemViewAt(position)?.setNotificationBadgeVisibility(visible, count)
    }
}
