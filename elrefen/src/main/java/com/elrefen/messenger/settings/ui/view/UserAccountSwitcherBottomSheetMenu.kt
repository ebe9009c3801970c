/*
 * Shows a dialog whose only content is a vertical list of rows, drawn from the item view models
 * that the menu exposes. While the dialog is started, it watches that observable list and rebuilds
 * every row whenever the list changes. showAndUpdateView shows the current items at once and then
 * asks the menu to refresh them, and the refreshed items arrive through the watched field. Taps go
 * to the menu unless it reports that a switch is under way.
 */
package com.elrefen.messenger.settings.ui.view

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.deferred.Promise
import com.elrefen.messenger.core.ioc.ApplicationAgnosticDependencyModule
import com.elrefen.messenger.multiaccount.ui.renderer.CurrentUserAccountTitleRenderer
import com.elrefen.messenger.multiaccount.ui.renderer.MaxAccountsRenderer
import com.elrefen.messenger.multiaccount.ui.renderer.NewAccountRenderer
import com.elrefen.messenger.multiaccount.ui.renderer.UserAccountRenderer
import com.elrefen.messenger.multiaccount.ui.renderer.UserAccountSwitcherRendererBuilder
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel
import com.elrefen.messenger.settings.ui.adapter.OnAccountSwitcherClickListener
import com.elrefen.messenger.settings.ui.adapter.UserAccountSwitcherAdapter
import com.elrefen.messenger.shared.viewmodel.AvatarViewModelFactory
import com.elrefen.ui.utils.avatar.AvatarRenderer
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A sheet from the bottom of the profile listing the user's lines or accounts, each row drawn by its renderer
 * (UserAccountSwitcherRendererBuilder's drop-down); a tap on one switches to it.
 */
class UserAccountSwitcherBottomSheetMenu(
    context: Context,
    private val menu: ItemSwitcherBottomSheetMenu,
    private val adapter: UserAccountSwitcherAdapter = UserAccountSwitcherAdapter(UserAccountSwitcherRendererBuilder(
        UserAccountRenderer(AvatarViewModelFactory(), AvatarRenderer(context, ApplicationAgnosticDependencyModule().provideImageLoader(context))),
        CurrentUserAccountTitleRenderer(), NewAccountRenderer(), MaxAccountsRenderer()))
) : BottomSheetDialog(context) {

    /** What the sheet lists and does. */
    interface ItemSwitcherBottomSheetMenu {
        fun onViewDisplayed()

        /**
         * The sheet drops the returned promise, so refreshed items reach it only through the field
         * from getItemsViewModels.
         */
        fun updateItemsViewModels(): Promise<Void, Void, Void>

        fun onHide()

        fun onItemSelected(position: Int)

        /**
         * The sheet reads this field on each redraw and watches it only between onStart and
         * onStop.
         */
        fun getItemsViewModels(): ObservableField<List<AccountSwitcherItemViewModel>>

        fun getSelectedItemPosition(): Int

        /**
         * While this returns true, the sheet ignores taps on rows.
         */
        fun isSwitchingItems(): Boolean
    }

    private val rows = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /**
     * The redraw is posted to the list view, so it runs on the UI thread on a later pass, even
     * when the field is set from another thread.
     */
    private val itemsChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            rows.post { showItems() }
        }
    }

    init {
        // A tap that comes while a switch is in progress is dropped, not queued.
        adapter.onClickListener = OnAccountSwitcherClickListener { position -> if (!menu.isSwitchingItems()) menu.onItemSelected(position) }
        rows.adapter = adapter
        setContentView(rows)
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered only while the dialog is started, so a stopped sheet never
        // redraws.
        menu.getItemsViewModels().addOnPropertyChangedCallback(itemsChangedCallback)
    }

    override fun onStop() {
        // The callback is removed before super.onStop, so no change is heard during the stop.
        menu.getItemsViewModels().removeOnPropertyChangedCallback(itemsChangedCallback)
        super.onStop()
    }

    /**
     * show() starts the dialog and registers the callback before the refresh is requested, so a
     * change set by updateItemsViewModels is heard. showItems draws the values already held in the
     * meantime.
     */
    fun showAndUpdateView() {
        show()
        menu.onViewDisplayed()
        showItems()
        menu.updateItemsViewModels()
    }

    /**
     * The menu is told first, then the dialog is dismissed, which also unregisters the callback in
     * onStop.
     */
    fun onHide() {
        menu.onHide()
        dismiss()
    }

    /**
     * Rebuilds every row each time. A null list draws as no rows.
     */
    private fun showItems() {
        adapter.clear()
        adapter.addAll(menu.getItemsViewModels().get().orEmpty())
        adapter.notifyDataSetChanged()
    }
}
