/*
 * Turns a loaded module message into views and wires them to a view model. CarouselMessageRenderer
 * inflates the carousel layout into the screen's container, hands the module and its tracking
 * content to CarouselMessageViewModel, and then links views and view model in both directions.
 * Page swipes reach the view model through onCardChanged, and changes to its
 * currentDisplayedCardPosition move the pager. Each of the two button pairs follows the
 * lastCardCTA flag of its own CarouselCTAsViewModel. onCreate must run before any of the view
 * model's observables are read.
 */
package com.elrefen.inappmessages.view.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewpager.widget.ViewPager
import com.elrefen.inappmessages.domain.model.CarouselMessage
import com.elrefen.inappmessages.domain.model.ModuleMessage
import com.elrefen.inappmessages.view.adapter.CardsAdapter
import com.elrefen.inappmessages.viewmodel.CarouselCTAsViewModel
import com.elrefen.inappmessages.viewmodel.CarouselMessageViewModel
import telefonica.de.blau.R

/** Draws a message's module into the screen's content. */
interface InAppMessageRenderer {
    fun render(activity: AppCompatActivity, container: ViewGroup, message: ModuleMessage)
}

/** A carousel: its cards in a pager, a close button if it may be closed, and the cards' calls to action. */
class CarouselMessageRenderer(
    private val viewModel: CarouselMessageViewModel,
    private val adapter: CardsAdapter
) : InAppMessageRenderer {

    override fun render(activity: AppCompatActivity, container: ViewGroup, message: ModuleMessage) {
        // This cast throws ClassCastException for any other ModuleMessage subtype, so this
        // renderer may only be given carousel messages.
        val carousel = message as CarouselMessage
        // With attachToRoot true the layout is added to container and container itself is
        // returned, so the lookups below search the whole container.
        val root = LayoutInflater.from(activity).inflate(R.layout.in_app_message_carousel, container, true)
        viewModel.onCreate(carousel.module, carousel.trackingContent)
        // If the view model does not report ready, the layout stays inflated but nothing is bound:
        // there are no listeners, no cards and no button texts.
        if (!viewModel.isReady.get()) return
        root.findViewById<View>(R.id.in_app_message_close)!!.apply {
            visibility = if (viewModel.isCloseable.get()) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.onClose() }
        }
        adapter.setItems(viewModel.cardViewModels.get().orEmpty())
        val pager = root.findViewById<ViewPager>(R.id.in_app_message_cards)!!
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = viewModel.onCardChanged(position)
        })
        // Together with the page listener above, this keeps the pager and the view model's
        // position in step in both directions.
        viewModel.currentDisplayedCardPosition.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                pager.currentItem = viewModel.currentDisplayedCardPosition.get()
            }
        })
        bind(root, R.id.in_app_message_next, R.id.in_app_message_next_secondary, viewModel.navigationCTAs)
        bind(root, R.id.in_app_message_primary, R.id.in_app_message_secondary, viewModel.lastCTAs)
    }

    /**
     * Each button shows only while lastCardCTA is true and its call to action exists. For example,
     * lastCardCTA true with a null secondaryCallToAction shows the primary button alone.
     */
    private fun bind(root: View, primaryId: Int, secondaryId: Int, ctas: CarouselCTAsViewModel) {
        val primary = root.findViewById<Button>(primaryId)!!
        val secondary = root.findViewById<Button>(secondaryId)!!
        primary.text = ctas.callToAction?.text
        secondary.text = ctas.secondaryCallToAction?.text
        primary.setOnClickListener { ctas.onPrimaryCTAClicked?.invoke() }
        secondary.setOnClickListener { ctas.onSecondCTAClicked?.invoke() }
        fun show(shown: ObservableBoolean) {
            primary.visibility = if (shown.get() && ctas.callToAction != null) View.VISIBLE else View.GONE
            secondary.visibility = if (shown.get() && ctas.secondaryCallToAction != null) View.VISIBLE else View.GONE
        }
        // This applies the current flag once, because the callback below only fires on later
        // changes.
        show(ctas.lastCardCTA)
        ctas.lastCardCTA.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = show(ctas.lastCardCTA)
        })
    }
}
