/*
 * Shows up to four legal links as clickable text items in a RecyclerView, and a click on an item
 * passes that item's link string to the supplied callback. Under a staggered grid layout manager,
 * an odd number of shown items makes the last one span the full width, so the other rows stay in
 * pairs.
 */
package com.elrefen.messenger.global.novum.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrefen.messenger.global.novum.domain.model.LegalLink
import telefonica.de.blau.R

internal class LegalLinksViewAdapter(
    private val context: Context,
    val links: List<LegalLink>,
    private val openLink: (String) -> Unit
) : RecyclerView.Adapter<LegalLinksViewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = links[position].title
        holder.textView.setOnClickListener { openLink(links[position].link) }

        val layoutParams = holder.textView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // This uses itemCount, the capped count, not links.size. With six links, itemCount is
            // 4, which is even, so no item spans. With three links, position 2 is the last and the
            // count is odd, so that item takes the whole row.
            val lastPosition = (itemCount - 1) == position
            val oddElementsCount = (itemCount % 2) != 0
            if (oddElementsCount && lastPosition) {
                layoutParams.isFullSpan = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_legal_links_login_start_activity,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Links past the fourth are never bound or shown.
     */
    override fun getItemCount(): Int {
        return if (links.size <= MAX_VISIBLE_LINKS) {
            links.size
        } else {
            MAX_VISIBLE_LINKS
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.legal_link_text_view)!!
    }

    companion object {
        private const val MAX_VISIBLE_LINKS = 4
    }
}
