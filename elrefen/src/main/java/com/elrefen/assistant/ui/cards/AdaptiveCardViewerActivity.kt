/*
 * Previews an adaptive card typed as JSON, so its layout and first action can be checked without
 * opening it. onCreate binds the views, sets up the render button, and enables that button only
 * while the input holds non-blank text. On click, the text is parsed with moshiJson, mapped to a
 * Card by the mapper adapter, and drawn by CardRenderer into cardContainer. When the card's first
 * action is CardActionOpenUrl, renderWithTestAction draws it with a dialog in place of its normal
 * behaviour. Any exception in that chain ends in one generic feedback message.
 */
package com.elrefen.assistant.ui.cards

import OKL.AppInjectionComponent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.lordalin.mistica.button.ProgressButton
import com.lordalin.mistica.input.TextInput
import com.lordalin.mistica.util.background.GradientBackgroundFactory
import telefonica.de.blau.R
import com.elrefen.assistant.data.model.cards.CardActionOpenUrl
import com.elrefen.directline.model.adaptivecard.AdaptiveCard
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardToCardMapperAdapter
import com.elrefen.assistant.ui.cards.ioc.AdaptiveCardViewerActivityInjectionActivityComponent
import com.elrefen.assistant.ui.cards.renderers.CardRenderer
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.ui.VoidTextWatcher
import com.elrefen.ui.common.component.feedback.FeedbackProvider

import javax.inject.Inject

class AdaptiveCardViewerActivity : BaseActivity() {

    @Inject
    lateinit var adaptiveCardToCardMapperAdapter: AdaptiveCardToCardMapperAdapter
    @Inject
    lateinit var cardRenderer: CardRenderer
    @Inject
    lateinit var feedbackProvider: FeedbackProvider
    @Inject
    lateinit var moshiJson: MoshiJson

    lateinit var renderButton: ProgressButton
    lateinit var jsonTextInput: TextInput
    lateinit var cardContainer: ViewGroup

    /**
     * The cast assumes the app component also implements
     * AdaptiveCardViewerActivityInjectionActivityComponent; any other component throws
     * ClassCastException here.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<AdaptiveCardViewerActivity> {
        return (appInjectionComponent as AdaptiveCardViewerActivityInjectionActivityComponent)
            .getAdaptiveCardViewerActivityInjectionComponent(ActivityModule(this))
    }

    private fun setupRenderButton() {
        renderButton.text = "Preview card"
        // Starts disabled; the text watcher set in onCreate enables it once the input holds
        // non-whitespace text.
        renderButton.isEnabled = false
        renderButton.setOnClickListener {
            try {
                val jsonText = jsonTextInput.getText()?.toString()
                // Only null text is handled here; blank text normally can't reach the handler,
                // because the button stays disabled.
                if (jsonText == null) {
                    feedbackProvider.show("Introduce a json card.")
                    return@setOnClickListener
                }

                // A null parse result fails at the !! below, so a literal null JSON and malformed
                // JSON both end in the catch block.
                val adaptiveCard = moshiJson.fromJson<AdaptiveCard?>(jsonText)
                val card = adaptiveCardToCardMapperAdapter.map(adaptiveCard!!, null)
                // Cleared only after parsing and mapping succeed, so invalid input keeps the
                // previous preview, while a failure during rendering leaves the container empty.
                cardContainer.removeAllViews()

                // Only the first action is checked. Actions [OpenUrl titled "Details", …] give a
                // test row labelled "Details"; an empty list or another first type uses the normal
                // render.
                val firstAction = card.cardActions.firstOrNull()
                val renderedCardView = if (firstAction is CardActionOpenUrl) {
                    cardRenderer.renderWithTestAction(card) { onCardClicked(firstAction.title) }
                } else {
                    cardRenderer.render(card)
                }

                cardContainer.addView(renderedCardView)


            } catch (ex: Exception) {
                // Catches anything thrown by parsing, the !! check, mapping or rendering, and
                // reports it with the same message.
                feedbackProvider.show("Card content is invalid.")
            }
        }
    }

    // Shows which action of the previewed card was tapped instead of performing it
    private fun onCardClicked(actionTitle: String?) {
        feedbackProvider.alertDialog("Action tapped: OpenUrl: $actionTitle")
            .setNegativeButton("Close") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.adaptive_card_viewer_activity)

        // Each lookup asserts its id exists in the inflated layout; a missing view throws here
        // during onCreate.
        val actionBar = findViewById<Toolbar>(R.id.action_bar)!!
        actionBar.title = "Adaptive card viewer"
        setSupportActionBar(actionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        renderButton = findViewById(R.id.render_button)!!
        jsonTextInput = findViewById(R.id.adaptive_card_json_textinput)!!
        cardContainer = findViewById(R.id.card_container)!!
        // Must run after renderButton is assigned above, since it reads that lateinit field.
        setupRenderButton()
        jsonTextInput.setHint(
            "Enter an adaptive card in json format\n{\n    \"type\":\"AdaptiveCard\",\n    \"version\":\"1.0\",\n    \"body\":[ ... ]\n    \"actions\":[ ... ]\n}"
        )


        jsonTextInput.addTextChangedListener(object : VoidTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                // Re-evaluated on every edit, so clearing the text or leaving only whitespace
                // disables the button again.
                renderButton.isEnabled = text.isNotBlank()
            }
        })
        cardContainer.background = GradientBackgroundFactory.getBackground(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is routed to the back dispatcher, so it behaves like system back.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
