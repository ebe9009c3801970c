/*
 * Opens the loyalty subscription flow for one item id and URL, which travel as intent extras and
 * are read back in handleIntent. In onCreate it inflates the layout and sets the toolbar as action
 * bar. It then passes the action bar, the content and feedback containers, the binding and both
 * values to the injected LoyaltySubscriptionFlowView, which does all rendering. Back presses and
 * onResume are forwarded to that view.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view

import OKL.AppInjectionComponent
import telefonica.de.blau.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowActivityBinding
import com.elrefen.loyalty.subscriptionflow.ioc.LoyaltySubscriptionFlowActivityInjectionActivityComponent
import com.elrefen.ui.utils.databinding.setBindingContentView
import javax.inject.Inject

class LoyaltySubscriptionFlowActivity : BaseActivity() {

  companion object {
    @JvmStatic
    fun buildIntent(context: Context, id: String, currentUrl: String) =
      Intent(context, LoyaltySubscriptionFlowActivity::class.java)
        .apply {
          // These keys must match the ones read in handleIntent, or the !! there throws.
          putExtra("extra_loyalty_item_id", id)
          putExtra("extra_current_url", currentUrl)
        }
  }

  @Inject
  internal lateinit var view: LoyaltySubscriptionFlowView

  internal lateinit var id: String
  internal lateinit var currentUrl: String

  /**
   * The cast throws ClassCastException if the app component does not implement the subscription
   * flow component interface.
   */
  override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<LoyaltySubscriptionFlowActivity> =
    (appInjectionComponent as LoyaltySubscriptionFlowActivityInjectionActivityComponent)
      .getLoyaltySubscriptionFlowActivityInjectionActivityComponent(ActivityModule(this))

  override fun handleIntent(intent: Intent) {
    // Both extras are required; an intent built without buildIntent throws here, and onCreate
    // reads these lateinit fields, so they must be set before it runs.
    id = intent.getStringExtra("extra_loyalty_item_id")!!
    currentUrl = intent.getStringExtra("extra_current_url")!!
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = setBindingContentView<LoyaltySubscriptionFlowActivityBinding>(R.layout.loyalty_subscription_flow_activity)
    val toolbar: Toolbar = findViewById(R.id.action_bar)!!
    setSupportActionBar(toolbar)
    setActionBarHomeButtonWithDefaultBackAction()
    val actionBar = supportActionBar
    // The !! calls throw if the layout lacks these ids, so the layout and these lookups must
    // change together.
    val content = findViewById<ViewGroup>(R.id.loyalty_subscription_flow_content)!!
    val feedback = findViewById<ViewGroup>(R.id.loyalty_subscription_flow_feedback)!!
    view.onCreate(this, actionBar, content, feedback, binding, id, currentUrl)
  }

  override fun onStart() {
    super.onStart()
    // Registered with this activity as owner, so the callback only receives presses while the
    // activity is started.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        if (!view.onBackPressed()) {
          // The callback disables itself so the dispatcher falls through to the next handler or
          // the default back action, then re-enables so the next press reaches the view again.
          isEnabled = false
          onBackPressedDispatcher.onBackPressed()
          isEnabled = true
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    view.onResume()
  }
}
