package com.elrefen.eassistant

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity
import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity_MembersInjector
import com.elrefen.assistant.ui.cards.ioc.AdaptiveCardViewerActivityInjectionActivityComponent
import com.elrefen.commons.handlers.WeakHandlerFactory
import com.elrefen.commons.ui.BaseActivity_MembersInjector
import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.ui.theme.domain.ApplyActivityTheme
import com.elrefen.ui.theme.domain.ThemeOverrideBL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class AdaptiveCardViewerTest {

    private val graph = AssistantGraph(JSONObject("""{"token": "dl-anna", "auraId": "aura-anna"}"""))

    @After
    fun close() = graph.close()

    /** The viewer's component as the app's graph gives it, on the viewer's own activity module. */
    private val component = object : AdaptiveCardViewerActivityInjectionActivityComponent {
        override fun getAdaptiveCardViewerActivityInjectionComponent(activityModule: ActivityModule) =
            object : Injector<AdaptiveCardViewerActivity> {
                override fun inject(target: AdaptiveCardViewerActivity) {
                    target.currentLocale = graph.locale
                    BaseActivity_MembersInjector.injectApplyActivityTheme(target, ApplyActivityTheme(activityModule.activity, ThemeOverrideBL()))
                    BaseActivity_MembersInjector.injectHandlerFactory(target, WeakHandlerFactory())
                    BaseActivity_MembersInjector.injectScreenCaptureAllowed(target) { true }
                    // The connectivity diagnostics are not in this build: nothing runs them.
                    BaseActivity_MembersInjector.injectConnectivityDiagnosticsManagerForBaseActivity(target,
                        object : ConnectivityDiagnosticsManagerForBaseActivity {
                            override fun onStart() {}
                            override fun onPause() {}
                        })
                    AdaptiveCardViewerActivity_MembersInjector.injectAdaptiveCardToCardMapperAdapter(target, graph.cardMapper)
                    AdaptiveCardViewerActivity_MembersInjector.injectCardRenderer(target, graph.cardRenderer(activityModule.activity))
                    AdaptiveCardViewerActivity_MembersInjector.injectFeedbackProvider(target, FeedbackProvider(activityModule.activity))
                    AdaptiveCardViewerActivity_MembersInjector.injectMoshiJson(target, graph.api.json)
                }
            }
    }

    private fun open(): AdaptiveCardViewerActivity {
        val controller = Robolectric.buildActivity(AdaptiveCardViewerActivity::class.java)
        controller.get().injector = component.getAdaptiveCardViewerActivityInjectionComponent(ActivityModule(controller.get()))
        return controller.setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPastedCardIsPreviewedAndItsLinkShowsWhatWasTapped() {
        val viewer = open()
        assertFalse(viewer.renderButton.isEnabled)
        viewer.jsonTextInput.editText.setText(
            """{"type": "AdaptiveCard", "version": "1.0",
            "body": [{"type": "TextBlock", "text": "Your roaming", "size": "large"},
                     {"type": "FactSet", "facts": [{"title": "Zone", "value": "EU"}, {"title": "Left", "value": "2 GB"}]}],
            "actions": [{"type": "Action.OpenUrl", "title": "Details", "url": "https://127.0.0.1/roaming"}]}"""
        )
        viewer.renderButton.performClick()

        val card = viewer.requireViewById<ViewGroup>(R.id.card_container)
        assertEquals(listOf("Your roaming", "Zone: EU", "Left: 2 GB", "Details"), texts(card))
        fun find(view: View): View? = if (view is TextView && view.text == "Details") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(card)!!.performClick()
        assertEquals(listOf("Action tapped: OpenUrl: Details"), texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .filter { it.startsWith("Action") })
    }

    @Test
    fun invalidJsonIsToldAndLeavesThePreviewAsItWas() {
        val viewer = open()
        viewer.jsonTextInput.editText.setText("""{"type": "AdaptiveCard", "body": [""")
        viewer.renderButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Card content is invalid.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, viewer.requireViewById<ViewGroup>(R.id.card_container).childCount)
    }
}
