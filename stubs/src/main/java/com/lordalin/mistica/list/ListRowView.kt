/* Stand-in for the design-system library (see button/Button.kt): a list row with an icon, headline, title, subtitle, description and an action view. */
package com.lordalin.mistica.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class ListRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val assetView = ImageView(context).apply { visibility = View.GONE }
    private val headlineContainer = FrameLayout(context).apply { visibility = View.GONE }
    val titleView = TextView(context).apply { textSize = 16f }
    val subtitleView = TextView(context).apply { visibility = View.GONE }
    val descriptionView = TextView(context).apply { visibility = View.GONE }
    private val actionContainer = FrameLayout(context)
    private val badgeView = View(context).apply { visibility = View.GONE; setBackgroundColor(0xFFD32F2F.toInt()) }

    init {
        orientation = HORIZONTAL
        addView(assetView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(headlineContainer)
            addView(titleView)
            addView(subtitleView)
            addView(descriptionView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(badgeView, LayoutParams(16, 16))
        addView(actionContainer)
        // The row's title and action layout as a layout gives them (attributes read by name).
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            when (attrs!!.getAttributeName(i)) {
                "listRowTitle" -> setTitle(attrs.getAttributeResourceValue(i, 0).let { if (it != 0) context.getString(it) else attrs.getAttributeValue(i) })
                "listRowActionLayout" -> setActionLayout(attrs.getAttributeResourceValue(i, 0))
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    private fun TextView.setOptional(text: CharSequence?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle(subtitle: CharSequence?) = subtitleView.setOptional(subtitle)

    fun setDescription(description: CharSequence?) = descriptionView.setOptional(description)

    fun setAssetDrawable(drawable: Drawable?) {
        assetView.setImageDrawable(drawable)
        assetView.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    /** A null resource shows no asset. */
    fun setAssetResource(resId: Int?) {
        resId?.let { assetView.setImageResource(it) }
        assetView.visibility = if (resId == null) View.GONE else View.VISIBLE
    }

    /** The asset's shape (0 icon, 1 circled icon...): this stand-in shows them alike. */
    fun setAssetType(type: Int) = Unit

    /** The row's background (0 normal, 1 boxed, 2 inverse): the stand-in's boxed rows are grey, inverse ones dark. */
    fun setBackgroundType(type: Int) = setBackgroundColor(when (type) { 1 -> 0xFFF5F5F5.toInt(); 2 -> 0xFF263238.toInt(); else -> 0 })

    fun setHeadlineLayout(layoutRes: Int) {
        headlineContainer.removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, headlineContainer, true)
    }

    fun getHeadline(): View? = headlineContainer.getChildAt(0)

    fun setHeadlineVisible(visible: Boolean) {
        headlineContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Puts the layout [layoutRes] at the row's end, for a switch or a text. */
    fun setActionLayout(layoutRes: Int) {
        actionContainer.removeAllViews()
        if (layoutRes > 0) LayoutInflater.from(context).inflate(layoutRes, actionContainer, true)
    }

    fun getActionView(): View? = actionContainer.getChildAt(0)

    /** A tap on the row acts as a tap on its action view. */
    fun delegateClickOnActionView() {
        setOnClickListener { getActionView()?.performClick() }
    }

    fun setBadge(visible: Boolean) {
        badgeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun setBadge(view: ListRowView, visible: Boolean, description: String?) {
            view.setBadge(visible)
            view.badgeView.contentDescription = description
        }
    }
}
