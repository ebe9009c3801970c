/*
 * Base for the settings list screens. Subclasses supply the view model and the item adapter,
 * normally through injection. This class inflates the data-bound layout, attaches the adapter and
 * two divider decorations to the list, and subscribes to three observable view model properties.
 * It then starts the view model from the fragment arguments. Item list changes swap the adapter
 * contents, loading changes show or hide the progress dialog, and deepLinked changes the container
 * background. The host activity passes visibility through onActivityStarted and onActivityPaused.
 */
package com.elrefen.messenger.settings.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annimon.stream.Optional
import com.elrefen.commons.ActivityStarter
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.messenger.databinding.SettingsFragmentBinding
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter
import com.elrefen.messenger.settings.ui.viewmodel.SettingsViewModel
import com.elrefen.ui.utils.databinding.inflateBinding
import com.elrefen.ui.utils.databinding.onPropertyChanged
import com.elrefen.ui.utils.getThemeColor
import telefonica.de.blau.R

abstract class SettingsFragment : BaseFragment(), ActivityStarter {

    private lateinit var itemsRecyclerView: RecyclerView
    private lateinit var settingsFragmentBinding: SettingsFragmentBinding

    abstract var viewModel: SettingsViewModel

    abstract var itemRendererAdapter: ItemRendererAdapter

    /**
     * Both decorations get the adapter so they can decide per item where dividers and section
     * dividers are drawn.
     */
    private fun bindRecyclerView(view: View) {
        itemsRecyclerView = view.findViewById<RecyclerView>(R.id.items)!!
        itemsRecyclerView.adapter = itemRendererAdapter
        itemsRecyclerView.addItemDecoration(SettingsDividerItemDecoration(context, itemRendererAdapter))
        itemsRecyclerView.addItemDecoration(SettingsSectionDividerItemDecoration(context, itemRendererAdapter))
    }

    private fun updateItemAdapter() {
        // The adapter receives the view model's whole current list each time, not incremental
        // changes.
        itemRendererAdapter.swap(viewModel.profileItemViewModels.get())
    }

    private fun onLoadingStateChange() {
        if (viewModel.isLoading().get()) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    private fun onMainLevelChange() {
        // If deepLinked is true the background uses colorBorderLow; if false it uses
        // colorBackground.
        val themeColor = when (viewModel.deepLinked.get()) {
            true -> R.attr.colorBorderLow
            false -> R.attr.colorBackground
        }
        // When the fragment is detached the context is null, and the colour change is skipped.
        context?.let {
            settingsFragmentBinding.settingsContainer.setBackgroundColor(getThemeColor(it, themeColor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UserDataSettingsFragment only sets the action bar title when hasOptionsMenu() is true,
        // which depends on this call.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        settingsFragmentBinding = inflater.inflateBinding(R.layout.settings_fragment, container)
        settingsFragmentBinding.viewModel = viewModel
        return settingsFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no bundle is set, so instances must come from a subclass
        // build(). A missing MAIN_LEVEL reads as false.
        val mainLevel: Boolean = requireArguments().getBoolean(MAIN_LEVEL)
        val rootKey: String? = requireArguments().getString(SETTING_ROOT_KEY)

        bindRecyclerView(view)

        // Listeners are registered before viewModel.init, so changes made during init still reach
        // the UI.
        viewModel.profileItemViewModels.onPropertyChanged {
            updateItemAdapter()
        }
        viewModel.isLoading().onPropertyChanged {
            onLoadingStateChange()
        }
        viewModel.deepLinked.onPropertyChanged {
            onMainLevelChange()
        }

        // A null root key is passed as an empty Optional. UserDataSettingsFragment never sets a
        // root key.
        viewModel.init(mainLevel, Optional.ofNullable(rootKey))
    }

    fun onActivityStarted() {
        viewModel.onVisible()
    }

    fun onActivityPaused() {
        viewModel.onHide()
    }

    override fun onScrollToTop() {
        itemsRecyclerView.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Argument keys shared with the subclasses' build() factories.
         */
        const val MAIN_LEVEL = "main_level"
        const val SETTING_ROOT_KEY = "root_key"
    }
}
