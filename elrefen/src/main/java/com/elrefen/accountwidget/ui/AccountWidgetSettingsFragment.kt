/*
 * Builds the settings screen's two lists and binds them to the view model's line and counter-type
 * data. It passes back presses and error taps to the view model, then starts it with the widget id
 * and the widget kind. The fragment must be created through getInstance, because its kind is read
 * back from the arguments that getInstance sets.
 */
package com.elrefen.accountwidget.ui

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrefen.accountwidget.databinding.ScreenAccountWidgetSettingsFragmentBinding
import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.accountwidget.ui.renderer.PhoneLineSubscriptionAdapter
import com.elrefen.accountwidget.ui.renderer.WidgetTypeAdapter
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity

/** The widget settings' steps: the lines, then the chosen line's counters, or why there are none. */
class AccountWidgetSettingsFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView, which reads it at once; until then it is
     * uninitialized.
     */
    lateinit var viewModel: AccountWidgetSettingsViewModel

    /** The settings screen's injector gives the fragment's. */
    interface InjectionComponentProvider {
        fun getAccountWidgetSettingsFragmentComponent(): Injector<AccountWidgetSettingsFragment>
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<AccountWidgetSettingsFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java).getAccountWidgetSettingsFragmentComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScreenAccountWidgetSettingsFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        val lines = PhoneLineSubscriptionAdapter()
        binding.stepList.layoutManager = LinearLayoutManager(requireContext())
        binding.stepList.adapter = lines
        val types = WidgetTypeAdapter()
        binding.typesList.layoutManager = LinearLayoutManager(requireContext())
        binding.typesList.adapter = types
        // The observers are tied to viewLifecycleOwner, so they stop with the view; each list is
        // copied before it is submitted.
        viewModel.lines.observe(viewLifecycleOwner) { lines.submitList(it.toMutableList()) }
        viewModel.types.observe(viewLifecycleOwner) { types.submitList(it.toMutableList()) }
        binding.errorContainer.setOnClickListener { viewModel.retry() }
        // While the view exists, back presses go to the view model instead of to the activity's
        // default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBack()
        })
        // The widget id falls back to INVALID_APPWIDGET_ID when the launching intent lacks it. The
        // kind is read as a serializable argument, and the cast fails if it is missing. start runs
        // again each time the view is recreated.
        viewModel.start(
            requireActivity().intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID),
            requireArguments().getSerializable(EXTRA_NATIVE_WIDGET_TYPE) as NativeWidgetType
        )
        return binding.root
    }

    companion object {
        private const val EXTRA_NATIVE_WIDGET_TYPE = "extra_native_widget_type"
        private const val EXTRA_OPENED_FROM_WIDGET = "extra_opened_from_widget"

        /**
         * Enum values are Serializable, so bundleOf stores the kind as one and onCreateView reads
         * it back with getSerializable.
         */
        fun getInstance(nativeWidgetType: NativeWidgetType, openedFromWidget: Boolean) = AccountWidgetSettingsFragment().apply {
            arguments = bundleOf(EXTRA_NATIVE_WIDGET_TYPE to nativeWidgetType, EXTRA_OPENED_FROM_WIDGET to openedFromWidget)
        }
    }
}
