package com.elrefen.messenger.settings.ui.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableField
import com.elrefen.deferred.Promise
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel
import com.elrefen.ui.utils.databinding.onPropertyChanged
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet from the bottom of the profile listing the user's lines or accounts; a tap on one switches to it. */
class UserAccountSwitcherBottomSheetMenu(context: Context, private val menu: ItemSwitcherBottomSheetMenu) : BottomSheetDialog(context) {

    /** What the sheet lists and does. */
    interface ItemSwitcherBottomSheetMenu {
        fun onViewDisplayed()

        fun updateItemsViewModels(): Promise<Void, Void, Void>

        fun onHide()

        fun onItemSelected(position: Int)

        fun getItemsViewModels(): ObservableField<List<AccountSwitcherItemViewModel>>

        fun getSelectedItemPosition(): Int

        fun isSwitchingItems(): Boolean
    }

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(rows)
        menu.getItemsViewModels().onPropertyChanged { rows.post { showItems() } }
    }

    fun showAndUpdateView() {
        show()
        menu.onViewDisplayed()
        showItems()
        menu.updateItemsViewModels()
    }

    fun onHide() {
        menu.onHide()
        dismiss()
    }

    private fun showItems() {
        rows.removeAllViews()
        menu.getItemsViewModels().get().orEmpty().forEachIndexed { position, item ->
            rows.addView(TextView(context).apply {
                text = item.title
                isSelected = position == menu.getSelectedItemPosition()
                setOnClickListener { if (!menu.isSwitchingItems()) menu.onItemSelected(position) }
            })
        }
    }
}
