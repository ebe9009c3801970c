/*
 * Builds the views for one assistant reply inside a given container: the reply text first, then
 * every non-action component in its original order, then all action buttons with an optional title
 * per action group, and finally a bottom-up layout animation. Text goes through the markdown
 * renderer, cards go through CardRenderer either singly or in a snapping RecyclerView carousel,
 * and images go through the image loader. Action clicks report to the analytics tracker via the
 * job dispatcher and, for URL actions, hand the URL to the deep-link processor first.
 */
package com.elrefen.assistant.ui.views.conversational

import telefonica.de.blau.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard
import com.elrefen.assistant.data.model.Action
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantImage
import com.elrefen.assistant.data.model.OpenUrlAssistantRequest
import com.elrefen.assistant.data.model.AssistantResponseActions
import com.elrefen.assistant.data.model.AssistantResponseComponent
import com.elrefen.assistant.data.model.AssistantResponseCompositeCard
import com.elrefen.assistant.data.model.AssistantResponseImage
import com.elrefen.assistant.ui.CarouselAdapter
import com.elrefen.assistant.ui.cards.renderers.CardRenderer
import com.elrefen.assistant.ui.markdown.AssistantMarkDownRenderer
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.interfaces.CacheStrategy
import com.elrefen.common.imageloader.transformations.RoundedCornersTransformation
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import com.elrefen.ui.utils.getDisplayWidth
import com.elrefen.ui.utils.inflate
import com.elrefen.ui.utils.markdown.options.MarkdownMessageOptions

open class ConversationResponseRenderer(
    private val markDownRenderer: AssistantMarkDownRenderer,
    private val processDeepLink: ProcessDeepLinkFromACard,
    private val cardRenderer: CardRenderer,
    private val imageLoader: ImageLoader,
    private val assistantTracker: AssistantAnalyticsTracker,
    private val jobDispatcher: JobDispatcher
) {

    open fun addAssistantResponse(container: ViewGroup, response: AssistantConversationResponse) {

        // The reply text is added before anything else, so it always sits at the top of the reply.
        addTextView(container, response.text, R.id.aura_response_text_description)

        // Add components that are not ACTIONS
        response.components.filter { it.type != AssistantResponseComponent.ComponentType.ACTIONS }
            .forEach { component ->
                if (component.type == AssistantResponseComponent.ComponentType.COMPOSITE_CARD) {
                    // Zero cards add nothing; one card is added directly; more than one become a
                    // carousel.
                    val cards = (component as AssistantResponseCompositeCard).cards
                    if (cards.size == 1) {
                        val cardView = cardRenderer.render(cards[0])
                        // The cast requires the rendered card to carry LinearLayout.LayoutParams,
                        // otherwise a ClassCastException is thrown.
                        val layoutParams = cardView.layoutParams as LinearLayout.LayoutParams
                        val lateralMargin =
                            container.context.resources.getDimensionPixelSize(R.dimen.assistant_card_lateral_margin)
                        layoutParams.setMargins(lateralMargin, 0, lateralMargin, 0)
                        container.addView(cardView)
                    } else if (cards.size > 1) {
                        val cardViews = cards.map { card -> cardRenderer.render(card) }
                        // The list holds each card's measured height: every card is measured at
                        // exactly the display width minus twice the combined padding, with
                        // unlimited height. E.g. a 1080 px display with 16 px card padding and 24
                        // px carousel padding gives padding 40 and a measure width of 1000.
                        val margins = cardViews.map { cardView ->
                            val context = cardView.context
                            val cardPadding = context.resources.getDimensionPixelSize(R.dimen.assistant_card_lateral_padding)
                            val padding = cardPadding +
                                context.resources.getDimensionPixelSize(R.dimen.assistant_card_carousel_lateral_padding)
                            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                            cardView.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    getDisplayWidth(windowManager) - padding * 2,
                                    View.MeasureSpec.EXACTLY
                                ),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            cardView.measuredHeight
                        }
                        // reduce would throw on an empty list, but this branch has at least two
                        // cards; the tallest height becomes the carousel height so no page is
                        // clipped.
                        val maxHeight = margins.reduce { acc, margin ->
                            maxOf(acc, margin)
                        }

                        val carouselView = container.inflate(R.layout.assistant_cards_carousel, false) as RecyclerView
                        val params = carouselView.layoutParams
                        params.height = maxHeight
                        // The measured views serve only for their heights and are never added; the
                        // adapter gets the card models and the renderer instead.
                        carouselView.adapter = CarouselAdapter(cards, cardRenderer)
                        // Snaps scrolling so one card settles at a time.
                        PagerSnapHelper().attachToRecyclerView(carouselView)
                        container.addView(carouselView)
                    }
                } else if (component.type == AssistantResponseComponent.ComponentType.IMAGE) {
                    val assistantImage: AssistantImage = (component as AssistantResponseImage).assistantImage
                    val assistantResponseImageView =
                        container.inflate(R.layout.assistant_response_image, false) as ImageView
                    // The image is fitted inside the view, its source data is cached on disk, and
                    // its corners are rounded with the header-image radius; components of any
                    // other type are skipped.
                    imageLoader.load(assistantImage.url).fitCenter()
                        .diskCacheStrategy(CacheStrategy.DATA).transform(
                            RoundedCornersTransformation(
                                container.context.resources.getDimension(
                                    R.dimen.assistant_card_header_image_corner_radius
                                ),
                                false
                            )
                        )
                        .into(assistantResponseImageView)
                    container.addView(assistantResponseImageView)
                }
            }

        // Add action components
        response.components.filter { it.type == AssistantResponseComponent.ComponentType.ACTIONS }
            .forEach { actionComponent ->
                actionComponent as AssistantResponseActions

                // Actions are handled in a second pass so all buttons land below every other
                // component, even when an action component appears earlier in the list.
                val actionsTitle = actionComponent.actionsTitle
                if (actionsTitle != null) {
                    addTextView(
                        container,
                        actionsTitle,
                      R.id.aura_response_text_actionsTitle
                    )
                }

                actionComponent.actions.forEach { action ->

                    val actionView = when (action.type) {
                        // These two types only report the click to analytics, and the tracker call
                        // runs through jobDispatcher.dispatchNow rather than directly in the click
                        // handler.
                        Action.ActionType.IMBACK, Action.ActionType.POSTBACK -> {
                            container.inflate(R.layout.assistant_response_action, false).apply {
                                setOnClickListener {
                                    jobDispatcher.dispatchNow {
                                        assistantTracker.onActionButtonClicked(action)
                                    }
                                }
                            }
                        }
                        Action.ActionType.OPENURL -> {
                            container.inflate(R.layout.assistant_response_deeplink, false).apply {
                                setOnClickListener {
                                    // OPENURL requires the request to be an
                                    // OpenUrlAssistantRequest; the deep link is processed in the
                                    // click handler before the analytics event is dispatched.
                                    processDeepLink.processDeepLinkFromACard((action.request as OpenUrlAssistantRequest).url)
                                    jobDispatcher.dispatchNow {
                                        assistantTracker.onActionButtonClicked(action)
                                    }
                                }
                            }
                        }
                        else -> AppCompatButton(container.context)
                    } as AppCompatButton
                    // The cast above requires both inflated layouts to have an AppCompatButton
                    // root, and any other action type gets a bare button without a click listener;
                    // every button shows the action title.
                    actionView.text = action.title
                    container.addView(actionView)
                }
            }
        container.apply {
            // The animation is set on the container and scheduled, so it plays for the container's
            // children on its next layout pass.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(this.context, R.anim.layout_animation_from_bottom)
            scheduleLayoutAnimation()
        }
    }

    /**
     * Adds one markdown-rendered text view; the lint suppression covers the breakStrategy
     * assignments, whose constants come from two different classes depending on the SDK level.
     */
    @SuppressLint("WrongConstant")
    private fun addTextView(container: ViewGroup, text: String, id: Int) {
        val textView = container.inflate(R.layout.assistant_response_text_view, false) as TextView
        textView.id = id

        // From Android Q the simple strategy constant lives on LineBreaker; older levels use the
        // Layout constant, and both select simple line breaking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        } else {
            textView.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }

        // Markdown is rendered with the complete option set minus lists.
        markDownRenderer.renderIntoTextView(
            MarkdownMessageOptions.getCompleteMarkdownOptionsWithoutLists(),
            text,
            textView
        )

        // LinkMovementMethod makes links in the rendered text respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        container.addView(textView)
    }
}
