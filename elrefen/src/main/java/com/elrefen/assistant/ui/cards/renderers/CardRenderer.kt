/*
 * Builds the view for a Card: an inflated card inside a vertical LinearLayout, an optional header
 * image, the components with spacing views between them, and at most one action at the bottom.
 * addView is the shared step that gives each view an id and anchors it below the previous one. The
 * call order therefore fixes the vertical order. Component and action renderers are fetched lazily
 * through dagger Lazy. render draws the first action with CardActionRenderer; renderWithTestAction
 * draws its title as a plain row wired to a callback.
 */
package com.elrefen.assistant.ui.cards.renderers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.annimon.stream.Stream
import telefonica.de.blau.R
import com.elrefen.assistant.data.model.cards.Card
import com.elrefen.assistant.data.model.cards.CardActionOpenUrl
import com.elrefen.assistant.ui.ViewIdGenerator
import com.elrefen.common.imageloader.ImageLoader

import dagger.Lazy

class CardRenderer(
    private val context: Context,
    private val cardComponentRendererLazy: Lazy<CardComponentRenderer>,
    private val cardActionRendererLazy: Lazy<CardActionRenderer>,
    private val spacingRenderer: SpacingRenderer,
    private val imageLoader: ImageLoader,
) {

    private fun findCardLayout(
        cardView: CardView,
        applyCardIndentation: Boolean
    ): RelativeLayout {
        val cardLayout = cardView.findViewById<RelativeLayout>(R.id.card_layout)!!

        // setPadding replaces all four sides, so besides adding top padding it zeroes any padding
        // the layout already had.
        if (applyCardIndentation) {
            cardLayout.setPadding(
                0,
                context.resources.getDimensionPixelSize(R.dimen.assistant_card_lateral_padding),
                0,
                0
            )
        }
        return cardLayout
    }

    fun addView(
        cardLayout: RelativeLayout,
        previousView: View?,
        currentView: View
    ): View {
        // Overwrites any existing id with a random one, so a later BELOW rule can refer to this
        // view.
        currentView.id = ViewIdGenerator.getRandomId()
        val params = (currentView.layoutParams ?: RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )) as RelativeLayout.LayoutParams

        // A null previousView puts the view at the top of the layout.
        if (previousView != null) {
            params.addRule(RelativeLayout.BELOW, previousView.id)
        }
        cardLayout.addView(currentView, params)
        return currentView
    }

    private fun renderHeaderImage(
        card: Card,
        cardView: CardView
    ) {
        // Made visible only when an image is present; otherwise the layout's own visibility is
        // kept.
        card.headerImage?.let { headerImage ->
            val headerImageView = cardView.findViewById<ImageView>(R.id.header_image)!!
            headerImageView.visibility = View.VISIBLE
            imageLoader.load(headerImage).centerCrop().into(headerImageView)
        }
    }

    private fun renderCardComponents(
        card: Card,
        cardLayout: RelativeLayout,
    ): View? {
        // Folds over indexed components, carrying the last added view. Components [A, B] add A, a
        // spacer, then B, and return B; an empty list returns null, so a following action goes to
        // the top.
        return Stream.of(card.cardComponents).indexed().reduce<View?>(null) { previousView, indexedComponent ->

            val componentViewRenderer =
                cardComponentRendererLazy.get().render(
                    indexedComponent.second
                ).also {
                    // Sets all four sides, so the component's own padding is replaced by lateral
                    // padding with zero top and bottom.
                    it.setPadding(
                        context.resources.getDimensionPixelSize(R.dimen.assistant_card_lateral_padding),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.assistant_card_lateral_padding),
                        0,
                    )
                }

            // No spacer before the first component. Each later one gets a spacer rendered from
            // that component, placed between it and the previous view.
            val nextPreviousView = if (indexedComponent.first == 0) {
                previousView
            } else {
                addView(
                    cardLayout,
                    previousView,
                    spacingRenderer.render(indexedComponent.second)
                )
            }

            addView(cardLayout, nextPreviousView, componentViewRenderer)
        }
    }

    fun render(card: Card?): View {
        // A null card yields an empty plain View rather than throwing.
        val cardViewContainer = card ?: return View(context)

        // Indentation and the action row both depend on having any action, and only the first
        // action is ever drawn.
        val applyCardIndentation = cardViewContainer.cardActions.isNotEmpty()

        val containerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        val cardView =
            LayoutInflater.from(context)
                .inflate(R.layout.assistant_card_view, containerLayout, false) as CardView

        val cardLayout = findCardLayout(cardView, applyCardIndentation)

        renderHeaderImage(cardViewContainer, cardView)

        val previousView = renderCardComponents(cardViewContainer, cardLayout)

        if (applyCardIndentation) {
            cardViewContainer.cardActions[0].let {
                val cardAction = cardActionRendererLazy.get().render(it, cardLayout)
                addView(cardLayout, previousView, cardAction)
            }
        }
        // Index 0 puts the card first in the container.
        containerLayout.addView(cardView, 0)
        return containerLayout
    }

    /**
     * Unlike render, this always indents and needs a non-empty action list whose first entry is
     * CardActionOpenUrl; otherwise the index or cast below throws.
     */
    fun renderWithTestAction(
        card: Card,
        testAction: () -> Unit = {},
    ): View {
        val containerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        val cardView =
            LayoutInflater.from(context)
                .inflate(R.layout.assistant_card_view, containerLayout, false) as CardView

        val cardLayout = findCardLayout(cardView, true)

        renderHeaderImage(card, cardView)

        val previousView = renderCardComponents(card, cardLayout)
        // Inflated with cardLayout as parent but not attached, so it gets RelativeLayout params
        // that addView can cast and reuse.
        val actionContentView = LayoutInflater.from(context)
            .inflate(R.layout.assistant_card_action, cardLayout, false)

        actionContentView.findViewById<TextView>(R.id.action_text)!!.apply {
            text = (card.cardActions[0] as CardActionOpenUrl).title
            setOnClickListener {
                // The row runs only the callback; the action's own behaviour is not triggered.
                testAction()
            }
        }
        addView(cardLayout, previousView, actionContentView)

        containerLayout.addView(cardView, 0)
        return containerLayout
    }
}
