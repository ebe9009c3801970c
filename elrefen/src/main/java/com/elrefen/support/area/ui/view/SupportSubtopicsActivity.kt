/*
 * Shows the subtopics of one support topic as a list, opened through getIntent with a serialized
 * SupportTopicViewModel. onCreate reads that topic back under KEY_MAIN_TOPIC and rejects it if it
 * has no subtopics. It then sets the toolbar and fills a RecyclerView whose rows are drawn by
 * SupportSubtopicRenderer. Tapping a row passes that topic to the injected command factory and
 * runs the command it returns. Both injected fields are read only while the list is built in
 * onCreate.
 */
package com.elrefen.support.area.ui.view

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pedrogomez.renderers.ListAdapteeCollection
import com.pedrogomez.renderers.RVRendererAdapter
import com.pedrogomez.renderers.RendererBuilder
import com.lordalin.platform.commons.compat.getSerializableCompat
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.support.area.ioc.SupportSubtopicsActivityInjectionActivityComponent
import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory
import com.elrefen.support.area.ui.view.decorations.SupportAreaTopicDividerItemDecoration
import com.elrefen.support.area.ui.view.renderer.SupportSubtopicRenderer
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import javax.inject.Inject
import telefonica.de.blau.R

class SupportSubtopicsActivity : BaseActivity() {

    @Inject
    public lateinit var openSupportSectionActionCommandFactory: OpenSupportSectionActionCommandFactory

    @Inject
    public lateinit var supportAreaTopicDividerItemDecoration: SupportAreaTopicDividerItemDecoration

    /**
     * The app component is cast to the subtopics-specific component interface, so a component of
     * any other type fails here with ClassCastException; the ActivityModule is given this
     * activity.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out SupportSubtopicsActivity> =
        (appInjectionComponent as SupportSubtopicsActivityInjectionActivityComponent).getSupportSubtopicsActivityInjectionActivityComponent(
            ActivityModule(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_subtopics_activity)
        // The !! turns a null result from the extra lookup into a NullPointerException instead of
        // a null topic.
        val mainTopic: SupportTopicViewModel =
            intent.getSerializableCompat(KEY_MAIN_TOPIC, SupportTopicViewModel::class.java)!!
        // Both null and an empty list throw, so initSubtopicsList always receives at least one
        // topic.
        if (mainTopic.subtopics.isNullOrEmpty()) {
            throw IllegalStateException("SupportSubtopicsActivity must be started with subtopics != null or empty")
        }

        // The toolbar shows the fixed support-area string, not the main topic's own name.
        val title = getString(R.string.support_area_title)
        val toolbar = findViewById<Toolbar>(R.id.action_bar)!!
        showMainTitle(toolbar, title)
        setupActionBar(toolbar)
        initSubtopicsList(mainTopic.subtopics)
    }

    private fun setupActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Returns the title, or null without touching the toolbar when the title is null.
     */
    private fun showMainTitle(toolbar: Toolbar, title: String?) = title?.apply { toolbar.title = title }

    /**
     * Builds the list with a vertical linear layout and the injected divider decoration.
     */
    private fun initSubtopicsList(topics: List<SupportTopicViewModel>?) =
        findViewById<RecyclerView>(R.id.support_area_subtopics_rv)!!.let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(supportAreaTopicDividerItemDecoration)
            // bind maps SupportTopicViewModel items to SupportSubtopicRenderer. The prototype's
            // lambda creates a fresh command for the tapped topic on every click and executes it
            // at once.
            val subtopicsRendererBuilder = RendererBuilder<SupportTopicViewModel>()
                .withPrototype(SupportSubtopicRenderer { topic ->
                    openSupportSectionActionCommandFactory.createForSupportTopic(topic).execute()
                })
                .bind(SupportTopicViewModel::class.java, SupportSubtopicRenderer::class.java)
            val adapter = RVRendererAdapter(subtopicsRendererBuilder, ListAdapteeCollection(topics))
            it.adapter = adapter
        }

    /**
     * The Up arrow reports the click, closes the screen and returns true to consume the event; any
     * other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            notifyHomeButtonClicked()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The key is prefixed with the class's simple name, giving
         * "SupportSubtopicsActivity.support_main_topic"; getIntent and onCreate must use this same
         * key.
         */
        private val KEY_MAIN_TOPIC = "${SupportSubtopicsActivity::class.java.simpleName}.support_main_topic"
        fun getIntent(context: Context, supportTopic: SupportTopicViewModel) =
            Intent(context, SupportSubtopicsActivity::class.java).apply {
                putExtra(KEY_MAIN_TOPIC, supportTopic)
            }
    }
}
