/*
 * Turns each inbox item into one of three row layouts and fills its views, wiring taps to the
 * item's own callbacks; the layout resource id serves as the view type, so onCreateViewHolder
 * inflates it directly. New lists arrive through diffUpdate, and DiffUtil matches rows by item
 * class and id and rebinds them when the items are no longer equal. The two renderers copy an
 * empty-case or retry-case view state onto its screen view.
 */
package com.elrefen.inbox.feed.ui.view.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.inbox.feed.domain.NotificationStatus
import com.elrefen.inbox.feed.ui.util.InboxDateFormatter
import com.elrefen.inbox.feed.ui.view.model.InboxViewState
import com.elrefen.inbox.feed.ui.viewmodel.InboxItem
import com.lordalin.mistica.emptystate.screen.EmptyStateScreenView
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import telefonica.de.blau.R

/** The inbox's rows: the notifications-disabled banner, the notifications, and a row while more load. */
internal class InboxRendererListAdapter(private val dateFormatter: InboxDateFormatter, private val imageLoader: ImageLoader) :
    ListAdapter<InboxItem, InboxRendererListAdapter.Row>(object : DiffUtil.ItemCallback<InboxItem>() {
        /**
         * Rows match only when class and id both agree, so a banner and a notification with the
         * same id are still different rows.
         */
        override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem) = oldItem == newItem
    }) {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    fun diffUpdate(items: List<InboxItem>) = submitList(items)

    // Each row kind gets its own recycled pool because its layout id is its view type.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is InboxItem.Banner -> R.layout.inbox_banner_item
        is InboxItem.NotificationViewModel -> R.layout.inbox_notification_item
        /**
         * Matched by equality rather than type, since the placeholder is a single object.
         */
        InboxItem.NotificationViewModelPlaceholder -> R.layout.inbox_placeholder_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is InboxItem.NotificationViewModel -> {
                // Each lookup uses !!, so a layout that lacks one of these ids throws when the row
                // binds.
                view.findViewById<TextView>(R.id.inbox_notification_title)!!.text = item.title
                view.findViewById<TextView>(R.id.inbox_notification_description)!!.text = item.description
                view.findViewById<TextView>(R.id.inbox_notification_date)!!.text = dateFormatter.formatFromSeconds(item.timestamp)
                // Only a CONSUMED notification hides the badge; every other status shows it.
                view.findViewById<View>(R.id.inbox_notification_badge)!!.visibility =
                    if (item.status == NotificationStatus.CONSUMED) View.GONE else View.VISIBLE
                view.findViewById<ImageView>(R.id.inbox_notification_image)!!.apply {
                    // Visibility is set in both branches because rows are recycled, and a row that
                    // once showed an image would otherwise keep showing it.
                    visibility = if (item.imageUrl != null) View.VISIBLE else View.GONE
                    // With a null URL no load starts, so the view keeps its last image but is
                    // hidden by GONE.
                    item.imageUrl?.let { imageLoader.load(it).into(this) }
                    setOnClickListener { item.onImageClick() }
                }
                // Listeners are set on every bind, which replaces the previous item's listener on
                // a recycled row.
                view.setOnClickListener { item.onRowClick() }
            }
            is InboxItem.Banner -> {
                view.findViewById<TextView>(R.id.inbox_banner_title)!!.text = item.title
                view.findViewById<TextView>(R.id.inbox_banner_description)!!.text = item.description
                view.findViewById<ImageView>(R.id.inbox_banner_icon)!!.setImageResource(item.icon)
                view.findViewById<TextView>(R.id.inbox_banner_action)!!.apply {
                    text = item.actionTitle
                    setOnClickListener { item.onAction() }
                }
                view.findViewById<View>(R.id.inbox_banner_close)!!.setOnClickListener { item.onClose() }
            }
            // The placeholder row has nothing to fill.
            InboxItem.NotificationViewModelPlaceholder -> Unit
        }
    }
}

/** Shows the empty inbox, with its button when it has one. */
internal class InboxEmptyCaseRenderer {
    fun render(emptyCase: InboxViewState.EmptyCase, view: EmptyStateScreenView) {
        view.setTitle(emptyCase.title)
        view.setDescription(emptyCase.description)
        // With no button, both the text and the listener are passed as null.
        view.setLinkButtonText(emptyCase.button?.text)
        view.setLinkButtonOnClick(emptyCase.button?.let { button -> View.OnClickListener { button.action() } })
    }
}

/** Shows that the inbox could not load, with a retry. */
internal class InboxRetryCaseRenderer {
    fun render(retryCase: InboxViewState.RetryCase, view: LoadErrorFeedbackView) {
        view.setTitle(retryCase.title)
        view.setDescription(retryCase.description)
        view.setButtonOnClick { retryCase.onRetry() }
        // The view is made visible here; the empty-case renderer sets no visibility.
        view.visibility = View.VISIBLE
    }
}
