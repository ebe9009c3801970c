package com.elrefen.messenger.conversations.liveperson.ui.view

import OKL.AppInjectionComponent
import shared.LoadingIndicatorState

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.OrientationLocker
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.messenger.conversations.liveperson.ui.presenter.Error
import com.elrefen.messenger.conversations.liveperson.ui.presenter.LivePersonPresenter
import com.elrefen.messenger.conversations.liveperson.ui.presenter.LivePersonView
import com.elrefen.messenger.conversations.liveperson.ui.presenter.Loaded
import com.elrefen.messenger.conversations.liveperson.ui.presenter.LoadingState
import com.elrefen.messenger.databinding.ScreenChatLivePersonBinding
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector

import javax.inject.Inject

import telefonica.de.blau.R

/**
 * Hosts the chat fragment and switches between the chat, loading and error views as the presenter
 * reports each LoadingState.
 */
class LivePersonActivity : BaseActivity(), LivePersonView {

    interface LivePersonActivityComponent : Injector<LivePersonActivity>

    /** The app graph's getter for this screen's component. */
    interface LivePersonActivityComponentProvider {
        fun getLivePersonActivityComponent(activityModule: AppActivityModule): LivePersonActivityComponent
    }

    @Inject
    lateinit var livePersonPresenter: LivePersonPresenter

    @Inject
    lateinit var keyboardDetector: SoftKeyboardDetector

    private lateinit var binding: ScreenChatLivePersonBinding
    @Inject
    lateinit var orientationLocker: OrientationLocker

    /**
     * Copied from the last Loaded state and read only when the options menu is rebuilt; any other
     * state resets it to false.
     */
    private var endButtonVisible: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenChatLivePersonBinding.inflate(layoutInflater)
        setContentView(keyboardDetector.bind(this, binding))

        val actionBar: Toolbar? = findViewById(R.id.action_bar)
        setSupportActionBar(actionBar)

        supportActionBar?.apply {
            title = getString(R.string.novum_brand_name)
        }

        orientationLocker.activity = this
        setActionBarHomeButtonWithCloseAction()

        binding.errorView.setFirstButtonOnClick {
            livePersonPresenter.onRetryClick()
        }

        val sourceFeature = intent.getStringExtra(EXTRA_SOURCE_FEATURE)
        // getStringExtra gives null when the extra is absent, and the presenter receives that null
        // as is.
        livePersonPresenter.onCreate(this, sourceFeature)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps a single end item if the menu is created again.
        menu.clear()
        menu.add(Menu.NONE, R.id.supportchat_menu_button_end, Menu.NONE, R.string.customer_care_finish_chat_button_text)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.supportchat_menu_button_end -> livePersonPresenter.onEndConversationClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        livePersonPresenter.onPause()
        super.onPause()
    }

    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val endMenuItem = menu.findItem(R.id.supportchat_menu_button_end)
        // Icon 0 removes any icon, so the item always shows as text.
        endMenuItem.setIcon(0)
        endMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        endMenuItem.isVisible = endButtonVisible
        return true
    }

    override fun onResume() {
        super.onResume()
        livePersonPresenter.onResume()
    }

    override fun initLivePersonChatFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.live_person_chat_host, fragment, TAG_LIVE_PERSON_CHAT_FRAGMENT)
        // Allowing state loss lets the presenter swap the fragment even after state is saved, at
        // the cost of that swap being lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Each view is visible only for its matching state type, so a state that matches none of them
     * hides all three.
     */
    override fun setLoadingState(loadingState: LoadingState) {
        val isConversationVisible = loadingState is Loaded
        binding.liveChatHost.isVisible = isConversationVisible
        binding.loadingView.isVisible = loadingState is LoadingIndicatorState
        val isError = loadingState is Error
        binding.errorView.isVisible = isError
        // The cast runs only when isConversationVisible is true, because && short-circuits.
        endButtonVisible = isConversationVisible && (loadingState as Loaded).isEndConversationButtonVisible
        // Triggers onPrepareOptionsMenu so the end item picks up the new endButtonVisible.
        invalidateOptionsMenu()
        if (isError) {
            val errorCode = (loadingState as Error).errorCode
            with(binding.errorView) {
                setFeedbackType(1)
                setFeedbackTitle(getString(R.string.support_topic_error_title))
                setFeedbackSubtitle(getString(R.string.support_topic_error_message))
                setFeedbackFirstButtonText(getString(R.string.generic_retry))
                setFeedbackErrorReference(errorCode)
                animateViews()
            }
        }
    }

    override fun close() {
        finish()
    }

    /**
     * Throws ClassCastException if the component passed in does not offer this screen's component.
     */
    override fun buildInjectionComponent(applicationInjectionComponent: AppInjectionComponent): Injector<LivePersonActivity> =
        (applicationInjectionComponent as LivePersonActivityComponentProvider).getLivePersonActivityComponent(
            AppActivityModule(
                this
            )
        )

    companion object {
        // Intent extra key for the source feature string read in onCreate.
        const val EXTRA_SOURCE_FEATURE = "source_feature"
        const val DEFAULT_CODE = 0
        private const val TAG_LIVE_PERSON_CHAT_FRAGMENT = "LivePersonChat_Tag"
    }

    enum class SourceFeature(val value: String) {
        AURA("aura"),
        SUPPORT_TAB("support")
    }
}
