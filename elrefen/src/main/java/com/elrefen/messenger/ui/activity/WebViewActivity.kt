package com.elrefen.messenger.ui.activity

import OKL.AppInjectionComponent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.deferred.DeferredFactory
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant
import com.elrefen.messenger.topbar.ui.TopBarActionsController
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import com.elrefen.messenger.ui.fragment.WebNavigationFragmentBuilder
import com.elrefen.web.ui.WebUIConfiguration
import javax.inject.Inject
import telefonica.de.blau.R

/**
 * A web page on a screen of its own (opened from a link, a deep link or a card): the page of the
 * intent's [WebUIConfiguration] in a [WebNavigationFragment], under a toolbar with the page's title.
 */
open class WebViewActivity : BaseActivity() {

    @Inject
    lateinit var deferredFactory: DeferredFactory

    @Inject
    lateinit var webNavigationFragmentBuilder: WebNavigationFragmentBuilder

    @Inject
    lateinit var topBarActionsController: TopBarActionsController

    @Inject
    lateinit var getDefaultColorVariant: GetDefaultColorVariant

    interface WebViewActivityComponent : Injector<WebViewActivity>, WebNavigationFragment.InjectionComponentProvider

    /** The app graph's getter of this screen's component (ApplicationInjectionComponent's, once it lists it). */
    interface ComponentProvider {
        fun getWebViewActivityComponent(activityModule: AppActivityModule): WebViewActivityComponent
    }

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out IoCActivity> =
        (appInjectionComponent as ComponentProvider).getWebViewActivityComponent(AppActivityModule(this))

    protected val webFragment: WebNavigationFragment?
        get() = supportFragmentManager.findFragmentById(R.id.web_fragment_container) as? WebNavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_web_view)
        val configuration = intent.getSerializableExtra(WebNavigationFragment.EXTRA_UI_CONFIGURATION) as WebUIConfiguration
        val toolbar = findViewById<Toolbar>(R.id.web_toolbar)!!
        toolbar.title = configuration.propagatedNavigationBarTitle ?: configuration.screenTitle
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description)
        toolbar.setNavigationOnClickListener { webFragment?.handleClosePressed() }
        val toolbarView = WebViewToolBarViewAdapter(this, toolbar, null, findViewById(R.id.left_icons)!!, findViewById(R.id.right_icons)!!,
            topBarActionsController, getDefaultColorVariant())
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.web_fragment_container, webNavigationFragmentBuilder.withWebUIConfiguration(configuration).build(isAlternativeNavigation()))
                .commitNow()
        }
        webFragment?.onToolbarState = { state ->
            (state.bridgeTitleOverride ?: state.fixedTitleOverride ?: state.keepTitleOverride)
                ?.takeUnless { configuration.ignorePageTitleOverride }
                ?.let { toolbarView.setTitle(it) }
            state.subtitleOverride?.let { toolbarView.setSubtitle(it) }
            // The bar in the page's colour.
            state.colorOverride?.backgroundColor?.let { toolbarView.setBackground(Color.parseColor(it)) }
            // The buttons the page puts in the bar: their taps are told to the page (its window's observer).
            val observerId = configuration.actionClickedObserverId ?: configuration.topNavBarActionReceiveEventsId
            state.leftActions?.let { actions -> toolbarView.setTopLeftActions(actions.onEach { it.observerId = observerId }) }
            state.rightActions?.let { actions -> toolbarView.setTopRightActions(actions.onEach { it.observerId = observerId }) }
            // The bar's title and buttons in the colour of the page's variant, else the app's default one.
            toolbarView.setColorVariant(state.colorVariant ?: getDefaultColorVariant())
        }
    }

    override fun onDestroy() {
        topBarActionsController.onDestroy()
        super.onDestroy()
    }

    protected open fun isAlternativeNavigation() = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        webFragment?.handleBackPressed() ?: super.onBackPressed()
    }
}
