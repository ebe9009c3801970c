/*
 * Shows marketing and service communication switches and passes their changes to
 * CommsSettingsPresenter, which drives the screen back through the View methods. onViewCreated
 * looks up the rows and uses each row's action view as its switch. It then registers this fragment
 * as the one checked-change listener for both switches, and only then calls
 * presenter.onCreate(this). onDestroyView calls presenter.onDestroy() before the base teardown.
 * The error view is inflated from a ViewStub on the first showRetry and is only shown or hidden
 * after that.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import com.lordalin.mistica.list.ListRowView
import com.elrefen.commons.analytics.Screen
import com.elrefen.ioc.FragmentModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.core.preferences.BasePreferenceFragment
import com.elrefen.messenger.settingsdetail.ui.presenter.CommsSettingsPresenter

import telefonica.de.blau.R

class CommsSettingsFragment : BasePreferenceFragment(), CommsSettingsPresenter.View,
    OnCheckedChangeListener {

    /**
     * lateinit, so reading it before it is assigned, for example in onViewCreated or a switch
     * callback, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CommsSettingsPresenter
    private lateinit var marketingCommsRow: ListRowView
    private lateinit var serviceCommsRow: ListRowView
    private lateinit var commsDivider: View
    private lateinit var marketingCommsSwitch: SwitchCompat
    private lateinit var serviceCommsSwitch: SwitchCompat
    private lateinit var marketingCommsInfoUrl: TextView
    private lateinit var retryStub: ViewStub
    /**
     * Stays null until showRetry first inflates retryStub. A ViewStub can be inflated only once,
     * so later calls reuse this view.
     */
    private var retry: LoadErrorFeedbackView? = null

    /**
     * Asks the activity for its InjectionComponentProvider and builds the component with a
     * FragmentModule that wraps this fragment.
     */
    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<CommsSettingsFragment> {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .getCommsFragmentComponent(FragmentModule(this))
    }

    /**
     * A single listener serves both switches, which are told apart by identity; any other button
     * is ignored. Setting isChecked in showMarketingComms or showServiceComms also fires this
     * callback when the value actually changes, because the listener is attached before
     * presenter.onCreate.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView == marketingCommsSwitch) {
            presenter.onMarketingCommsChange(isChecked)
        } else if (buttonView == serviceCommsSwitch) {
            presenter.onServiceCommsChange(isChecked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.comms_settings_fragment, container, false)
    }

    override fun onDestroyView() {
        // The presenter is released while the views it calls are still present, before the base
        // class tears the view down.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports it again.
        screenTransitionController.onScreenChanged(Screen.COMMS_NOTIFICATIONS)
    }

    override fun onViewCreated(
        root: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(root, savedInstanceState)
        // Each !! throws NullPointerException if the layout lacks that id.
        marketingCommsRow = root.findViewById<ListRowView>(R.id.marketingCommsRow)!!
        serviceCommsRow = root.findViewById<ListRowView>(R.id.serviceCommsRow)!!
        marketingCommsRow.delegateClickOnActionView()
        marketingCommsSwitch = marketingCommsRow.getActionView() as SwitchCompat
        serviceCommsRow.delegateClickOnActionView()
        // The cast fails unless the row's action view is a SwitchCompat.
        serviceCommsSwitch = serviceCommsRow.getActionView() as SwitchCompat
        commsDivider = root.findViewById<View>(R.id.commsDivider)!!
        marketingCommsInfoUrl = root.findViewById<TextView>(R.id.marketingCommsInfoUrl)!!
        // Listeners are set before presenter.onCreate, so state the presenter pushes during
        // creation already reaches onCheckedChanged.
        marketingCommsSwitch.setOnCheckedChangeListener(this)
        serviceCommsSwitch.setOnCheckedChangeListener(this)
        retryStub = root.findViewById<ViewStub>(R.id.retry)!!
        // The fragment can outlive its view. After the view is recreated, the old error view
        // belongs to the destroyed hierarchy, so the new stub must be inflated again.
        retry = null
        presenter.onCreate(this)
    }

    /**
     * Every description method formats its string resource with novum_brand_name as the argument.
     */
    override fun showActivateMarketingCommsDescription() {
        marketingCommsRow.setDescription(
            getString(
                R.string.settings_marketing_comms_description_active,
                getString(
                    R.string.novum_brand_name
                )
            )
        )
    }

    override fun showActivateServiceCommsDescription() {
        serviceCommsRow.setDescription(
            getString(
                R.string.settings_service_comms_description_active,
                getString(
                    R.string.novum_brand_name
                )
            )
        )
    }

    /**
     * This method only makes the divider visible; nothing in this class hides it again.
     */
    override fun showCommsDivider() {
        commsDivider.visibility = View.VISIBLE
    }

    override fun showDeactivateMarketingCommsDescription() {
        marketingCommsRow.setDescription(
            getString(
                R.string.settings_marketing_comms_description_deactive,
                getString(
                    R.string.novum_brand_name
                )
            )
        )
    }

    override fun showDeactivateServiceCommsDescription() {
        serviceCommsRow.setDescription(
            getString(
                R.string.settings_service_comms_description_deactive,
                getString(
                    R.string.novum_brand_name
                )
            )
        )
    }

    /**
     * The info link is wired and shown only when link is non-null. A null link leaves the text
     * view's visibility and any earlier click listener unchanged.
     */
    override fun showMarketingComms(isEnabled: Boolean, link: (() -> Unit)?) {
        marketingCommsSwitch.isChecked = isEnabled
        marketingCommsRow.visibility = View.VISIBLE
        if (link != null) {
            marketingCommsInfoUrl.setOnClickListener({ link() })
            marketingCommsInfoUrl.visibility = View.VISIBLE
        }
    }

    override fun showMarketingCommsGeneralDescription() {
        marketingCommsRow.setDescription(
            getString(
                R.string.settings_marketing_comms_description,
                getString(
                    R.string.novum_brand_name
                )
            )
        )
    }

    override fun showRetry() {
        if (retry == null) {
            // Inflating replaces the stub in the hierarchy, which is why the inflated view is
            // cached in retry and the stub is not used again.
            val retryView = retryStub.inflate() as LoadErrorFeedbackView
            retryView.visibility = View.VISIBLE
            retryView.setDescription(getString(R.string.settings_error))
            // The error view's button sends the retry request back to the presenter.
            retryView.setButtonClickListener {
                presenter.onRetryClicked()
            }
            retry = retryView
        } else {
            retry!!.visibility = View.VISIBLE
        }
    }

    override fun showServiceComms(isEnabled: Boolean) {
        serviceCommsSwitch.isChecked = isEnabled
        serviceCommsRow.visibility = View.VISIBLE
    }

    /**
     * Does nothing before the first showRetry, because no error view exists yet.
     */
    override fun hideRetry() {
        if (retry != null) {
            retry!!.visibility = View.GONE
        }
    }

    /**
     * The hosting activity must offer this provider, or buildInjectionComponent cannot obtain the
     * component.
     */
    interface InjectionComponentProvider {

        fun getCommsFragmentComponent(fragmentModule: FragmentModule): CommsSettingsFragmentComponent
    }

    interface CommsSettingsFragmentComponent : Injector<CommsSettingsFragment>
}
