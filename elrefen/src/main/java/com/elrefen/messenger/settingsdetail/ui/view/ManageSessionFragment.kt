/*
 * Lists device sessions from ManageSessionViewModel in a RecyclerView and offers a close-all menu
 * action. The layout binding receives the view model and the adapter. onViewCreated subscribes to
 * viewModel.othersSession; on each change it swaps the new list into the adapter and shows the
 * close-all item only when the adapter holds items. That subscription is removed in onDestroyView,
 * while viewModel.onDestroy runs only from the fragment's own onDestroy.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList

import com.annimon.stream.Optional
import com.lordalin.mistica.list.layout.configureWithFullWidthLayout
import com.elrefen.commons.toOptional
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.commons.ui.databind.OnListChangedCallbackAdapter
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.databinding.ManageSessionFragmentBinding
import com.elrefen.messenger.settingsdetail.ui.adapter.DeviceSessionViewModelAdapter
import com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel
import com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel

import telefonica.de.blau.R

class ManageSessionFragment : BaseFragment() {

    lateinit var adapter: DeviceSessionViewModelAdapter
    lateinit var viewModel: ManageSessionViewModel

    /**
     * Empty until onCreateOptionsMenu runs, so visibility updates that happen before the menu
     * exists are skipped.
     */
    private var closeAllMenuAction: Optional<MenuItem> = Optional.empty()
    /**
     * Kept so onDestroyView can unregister exactly the callback this view added.
     */
    private var othersSessionChangedCallback: OnListChangedCallbackAdapter<ObservableList<DeviceSessionViewModel>>? = null

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<ManageSessionFragment> {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .manageSessionFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the close-all item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.manage_session, menu)
        closeAllMenuAction = menu.findItem(R.id.manage_session_close_all).toOptional()
        // Visibility is synced with the current count here, because list changes may have arrived
        // before the menu existed.
        updateCloseAllVisibility(adapter.itemCount)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding =
            DataBindingUtil.inflate<ManageSessionFragmentBinding>(
                inflater, R.layout.manage_session_fragment, container, false
            )
        val recyclerView = binding.otherDevicesList
        // The RecyclerView's size does not depend on adapter contents. Nested scrolling is off, so
        // the list does not take part in a parent's nested scrolling.
        recyclerView.setHasFixedSize(true)
        recyclerView.configureWithFullWidthLayout()
        recyclerView.isFocusable = false
        ViewCompat.setNestedScrollingEnabled(binding.otherDevicesList, false)
        binding.setViewModel(viewModel)
        binding.setAdapter(adapter)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each onViewCreated adds a new callback. Without this removal the list would keep
        // callbacks tied to destroyed views, and they would accumulate across view recreations.
        othersSessionChangedCallback?.let { viewModel.othersSession.removeOnListChangedCallback(it) }
        othersSessionChangedCallback = null
    }

    override fun onDestroy() {
        // The view model lives as long as the fragment, not its view, so it is released here
        // rather than in onDestroyView.
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.manage_session_close_all) {
            viewModel.onCloseOthersSessions()
            return true
        }
        // Returning false leaves other menu items to other handlers.
        return false
    }

    override fun onResume() {
        super.onResume()
        screenTransitionController.onScreenChanged(Screen.SESSION_MANAGEMENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before onInitialize lets any list produced during initialization reach the
        // adapter.
        viewModel.othersSession.addOnListChangedCallback(
            OnListChangedCallbackAdapter { value: ObservableList<DeviceSessionViewModel> ->
                adapter.swap(value)
                // For example, a count of 0 hides close-all and a count of 3 shows it.
                updateCloseAllVisibility(adapter.itemCount)
            }.also { othersSessionChangedCallback = it })
        viewModel.onInitialize()
    }

    /**
     * Public hook for the host to forward a menu-opened event to the view model.
     */
    fun onMenuOpened() {
        viewModel.onMenuOpened()
    }

    private fun updateCloseAllVisibility(count: Int) {
        closeAllMenuAction.ifPresent { closeAllItem -> closeAllItem.isVisible = count > 0 }
    }

    interface InjectionComponentProvider {
        fun manageSessionFragment(): ManageSessionFragmentComponent
    }

    interface ManageSessionFragmentComponent : Injector<ManageSessionFragment>
}
