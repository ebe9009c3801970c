/*
 * Hand-written view bindings for a carousel card and for one line of its list. Each binding looks
 * up its views by id once, at construction, and fills them when a view model is set.
 * ItemCardBinding also keeps the shadow view in step with the card view model's isShadowVisible
 * observable.
 */
package com.elrefen.inappmessages.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.Observable
import com.airbnb.lottie.LottieAnimationView
import com.elrefen.inappmessages.viewmodel.CardListItemViewModel
import com.elrefen.inappmessages.viewmodel.CardViewModel
import telefonica.de.blau.R

/** The binding of layout item_card: one card of a carousel message. */
class ItemCardBinding private constructor(val root: View) {
    /**
     * Each lookup uses !!, so a layout missing any of these ids throws when the binding is built.
     */
    val imageView: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.in_app_card_image)!!
    val scrollView: ScrollView = root.findViewById<ScrollView>(R.id.in_app_card_scroll)!!
    val scrollContent: LinearLayout = root.findViewById<LinearLayout>(R.id.in_app_card_content)!!
    val listItemsContainer: LinearLayout = root.findViewById<LinearLayout>(R.id.in_app_card_list_items)!!
    private val title: TextView = root.findViewById<TextView>(R.id.in_app_card_title)!!
    private val description: TextView = root.findViewById<TextView>(R.id.in_app_card_description)!!
    private val shadow: View = root.findViewById<View>(R.id.in_app_card_shadow)!!

    var viewModel: CardViewModel? = null
        set(value) {
            // Setting null leaves the field and the views as they were, because the elvis return
            // skips the rest of the setter.
            field = value ?: return
            title.text = value.card.title
            description.text = value.card.description
            description.visibility = if (value.card.description == null) View.GONE else View.VISIBLE
            showShadow(value)
            // Each set adds a new callback, which updates the shadow whenever isShadowVisible
            // changes later.
            value.isShadowVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showShadow(value)
            })
        }

    private fun showShadow(value: CardViewModel) {
        shadow.visibility = if (value.isShadowVisible.get()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Inflated with no parent, so the caller attaches root itself.
         */
        fun inflate(inflater: LayoutInflater) = ItemCardBinding(inflater.inflate(R.layout.item_card, null, false))
    }
}

/** The binding of layout item_card_list_item: one line of a card's list. */
class ItemCardListItemBinding private constructor(val root: View) {
    private val text: TextView = root.findViewById<TextView>(R.id.in_app_card_list_item)!!

    var viewModel: CardListItemViewModel? = null
        set(value) {
            // Unlike ItemCardBinding, null is stored here and clears the text.
            field = value
            text.text = value?.text
        }

    companion object {
        fun inflate(inflater: LayoutInflater) = ItemCardListItemBinding(inflater.inflate(R.layout.item_card_list_item, null, false))
    }
}
