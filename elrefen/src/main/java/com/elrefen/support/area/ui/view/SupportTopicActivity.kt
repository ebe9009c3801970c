/*
 * Shows one support topic as rendered markdown, with an optional OOTS block, and implements
 * SupportTopicView so the presenter can drive the screen. getIntent stores the content id, OOTS
 * id, FAQ id and title as string extras. onCreate reads those extras, binds the views, and passes
 * everything plus this activity to presenter.onCreate. After that, the presenter calls the
 * show/hide methods for loading, errors, title and content. The retry button and onDestroy forward
 * back to the presenter, and onResume reports a screen name derived from the content id.
 */
package com.elrefen.support.area.ui.view


import OKL.AppInjectionComponent
import telefonica.de.blau.R



import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.support.area.ioc.SupportTopicActivityInjectionActivityComponent
import com.elrefen.support.area.ui.presenter.SupportTopicPresenter
import com.elrefen.support.area.ui.view.markdown.SupportTopicMarkDownRenderer
import com.elrefen.ui.common.component.feedback.ProgressoBar
import com.elrefen.ui.utils.markdown.options.MarkdownMessageOptions
import java.util.Locale
import javax.inject.Inject

class SupportTopicActivity : BaseActivity(), SupportTopicView {
    /**
     * These views are assigned in onCreate before presenter.onCreate runs. A view callback
     * arriving before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var topicTextView: TextView
    private lateinit var ootsTextView: TextView
    private lateinit var progressBar: ProgressoBar
    private lateinit var noConnectivityErrorLayout: LoadErrorFeedbackView

    @Inject
    public lateinit var presenter: SupportTopicPresenter

    @Inject
    public lateinit var markdownRenderer: SupportTopicMarkDownRenderer

    override fun buildInjectionComponent(appComponent: AppInjectionComponent?): Injector<SupportTopicActivity> =
        (appComponent as SupportTopicActivityInjectionActivityComponent)
            .getSupportTopicActivityInjectionActivityComponent(ActivityModule(this))

    /**
     * Overriding finish gives every finish call here the slide-off exit animation, including the
     * Up arrow and the error screen's button via close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_off_with_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_topic_activity)
        // Plays the slide-in enter animation while the previous screen stays still.
        overridePendingTransition(R.anim.slide_in_with_fade_in, R.anim.no_anim_activity)
        // A missing content id becomes an empty string, while the OOTS, FAQ and title extras stay
        // nullable and reach the presenter as null.
        val supportTopicContentId = intent.getStringExtra(SUPPORT_TOPIC_CONTENT_ID_KEY) ?: ""
        val supportTopicOotsContentId = intent.getStringExtra(SUPPORT_TOPIC_OOTS_CONTENT_ID_KEY)
        val supportTopicFaqContentId = intent.getStringExtra(SUPPORT_TOPIC_FAQ_CONTENT_ID_KEY)
        val supportTopicTitle = intent.getStringExtra(SUPPORT_TOPIC_TITLE_KEY)
        toolbar = findViewById<Toolbar>(R.id.action_bar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        topicTextView = findViewById<TextView>(R.id.support_topic_text_view)!!
        ootsTextView = findViewById<TextView>(R.id.aura_oots_text_view)!!
        progressBar = findViewById<ProgressoBar>(R.id.support_topic_progress_bar)!!
        noConnectivityErrorLayout = findViewById<LoadErrorFeedbackView>(R.id.support_topic_no_connectivity_error_layout)!!
        // Retry is handled entirely by the presenter, which is injected by the time this listener
        // can fire.
        noConnectivityErrorLayout.setButtonClickListener { presenter.retry() }
        presenter.onCreate(
            supportTopicContentId,
            supportTopicOotsContentId,
            supportTopicFaqContentId,
            supportTopicTitle,
            this
        )
    }

    /**
     * The presenter is told first, while the activity and its views still exist.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            notifyHomeButtonClicked()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The extra is read again here because onResume runs on every return to the screen. For
        // example, content id "My Topic" lowercases to "my topic" and becomes "my-topic", appended
        // to Screen.SUPPORT_TOPIC.screenName. Only spaces are replaced, and lowercasing follows
        // the device's default locale.
        val supportTopicContentId = intent.getStringExtra(SUPPORT_TOPIC_CONTENT_ID_KEY) ?: ""
        screenTransitionController.onScreenChanged(
            Screen.SUPPORT_TOPIC.screenName + supportTopicContentId.lowercase(
                Locale.getDefault()
            ).replace(
                " ",
                "-"
            )
        )
    }

    /**
     * Makes the OOTS container visible, then renders the text with the complete markdown options.
     * Nothing in this class hides the container again.
     */
    override fun showAuraOOTS(ootsText: String) {
        findViewById<View>(R.id.aura_oots_container)!!.visibility = View.VISIBLE
        markdownRenderer.renderIntoTextView(
            MarkdownMessageOptions.getCompleteMarkdownOptions(),
            ootsText,
            ootsTextView
        )
    }

    /**
     * Builds a full feedback screen in code and adds it as a child of support_topic_layout; its
     * single button closes the activity. Each call adds another view, so repeated calls stack
     * screens.
     */
    override fun showError() {
        val errorScreenView = FeedbackScreenView(this).apply {
            setFeedbackType(1)
            setFeedbackTitle(getString(R.string.support_topic_error_title))
            setFeedbackSubtitle(getString(R.string.support_topic_error_message))
            setFeedbackFirstButtonText(getString(R.string.support_topic_back_button))
            setFirstButtonOnClick(::close)
        }
        findViewById<ViewGroup>(R.id.support_topic_layout)!!.apply {
            addView(errorScreenView)
        }
    }

    /**
     * Sets the activity title, which the support action bar set up in onCreate displays.
     */
    override fun showTitle(title: String) {
        setTitle(title)
    }

    override fun showTopic(topic: String) {
        markdownRenderer.renderIntoTextView(
            MarkdownMessageOptions.getCompleteMarkdownOptions(),
            topic,
            topicTextView
        )
    }

    fun close() {
        finish()
    }

    /**
     * Only the no-connectivity layout is hidden; a feedback screen added by showError stays in
     * place.
     */
    override fun hideErrors() {
        noConnectivityErrorLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showNoConnectivityError() {
        noConnectivityErrorLayout.visibility = View.VISIBLE
    }

    companion object {
        private val SUPPORT_TOPIC_CONTENT_ID_KEY =
            "${SupportTopicActivity::class.java.simpleName}.support_topic"
        private val SUPPORT_TOPIC_OOTS_CONTENT_ID_KEY =
            "${SupportTopicActivity::class.java.simpleName}.support_topic_oots"
        private val SUPPORT_TOPIC_FAQ_CONTENT_ID_KEY =
            "${SupportTopicActivity::class.java.simpleName}.support_topic_faq"
        private val SUPPORT_TOPIC_TITLE_KEY =
            "${SupportTopicActivity::class.java.simpleName}.support_topic_title"

        /**
         * Only supportTopic is required. oots, faq and title may be null, are stored as null
         * extras, and are read back as null in onCreate.
         */
        fun getIntent(
            context: Context,
            supportTopic: String,
            oots: String?,
            faq: String?,
            title: String?
        ): Intent =
            Intent(context, SupportTopicActivity::class.java).apply {
                putExtra(SUPPORT_TOPIC_CONTENT_ID_KEY, supportTopic)
                putExtra(SUPPORT_TOPIC_OOTS_CONTENT_ID_KEY, oots)
                putExtra(SUPPORT_TOPIC_FAQ_CONTENT_ID_KEY, faq)
                putExtra(SUPPORT_TOPIC_TITLE_KEY, title)
            }
    }
}
