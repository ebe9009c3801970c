/*
 * Hosts the SDK opt-in/out list. It puts the injected OptInOutViewModel and adapter into the
 * data-binding layout, mirrors changes of the view model's sdkViewModels into the adapter, and
 * forwards resume and back events to the view model. The list callback is added in onViewCreated
 * and removed in onDestroyView. A recreated view therefore never leaves a callback from the old
 * view registered.
 */
package com.elrefen.optinout.ui.view

import telefonica.de.blau.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.commons.ui.databind.OnListChangedCallbackAdapter
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.optinout.databinding.OptInOutFragmentBinding
import com.elrefen.ui.view.OnBackPressedListener
import javax.inject.Inject

class OptInOutFragment : BaseFragment(), OnBackPressedListener {

    @Inject lateinit var viewModel: OptInOutViewModel
    @Inject lateinit var adapter: OptInOutViewModelAdapter

    private var _binding: OptInOutFragmentBinding? = null
    private var listChangedCallback: OnListChangedCallbackAdapter<ObservableList<OptInOutSdkViewModel>>? = null
    /**
     * Throws NullPointerException if read outside the span from onCreateView to onDestroyView,
     * because _binding is cleared on destroy.
     */
    private val binding get() = _binding!!

    /**
     * Resolved on each access, so the fragment must be attached to a context when it is read.
     */
    private val saveChangesTitle get() = getString(R.string.optinout_save_changes)

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<OptInOutFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java).optInOutFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, parent, savedInstanceState)
        // The layout's variables receive the injected view model and adapter.
        _binding = OptInOutFragmentBinding.inflate(inflater).apply {
            viewModel = this@OptInOutFragment.viewModel
            adapter = this@OptInOutFragment.adapter
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removing the callback keeps later list changes from calling adapter.swap once the view
        // is gone.
        listChangedCallback?.let { viewModel.sdkViewModels.removeOnListChangedCallback(it) }
        listChangedCallback = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same title string is later passed to viewModel.init.
        binding.button.setText(saveChangesTitle)
        // When the list changes, the callback passes what it receives to adapter.swap, which
        // refreshes the rows.
        val onListChangedCallback = OnListChangedCallbackAdapter<ObservableList<OptInOutSdkViewModel>>({
            adapter.swap(it)
        })
        // The callback is registered before init runs, so list changes made during init reach the
        // adapter.
        viewModel.sdkViewModels.addOnListChangedCallback(onListChangedCallback)
        listChangedCallback = onListChangedCallback
        viewModel.init(saveChangesTitle)
    }

    /**
     * The Boolean returned by viewModel.onBack goes straight back to the caller of this listener.
     */
    override fun onBackPressed(): Boolean = viewModel.onBack()

    /**
     * buildInjectionComponent looks up this provider by class on the hosting IoCActivity.
     */
    interface InjectionComponentProvider {
        fun optInOutFragment(): OptInOutFragmentInjectionComponent
    }

    interface OptInOutFragmentInjectionComponent : Injector<OptInOutFragment>
}
