/*
 * Shows the no-topic-found message for a topic: it inflates the layout, fills the text view and
 * appends the result to the container.
 */
package com.elrefen.support.area.ui.view.renderer


import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.elrefen.support.area.ui.viewmodels.NoTopicFoundModuleViewModel
import com.elrefen.ui.utils.inflate
import telefonica.de.blau.R

class SupportAreaTopicNotFoundRenderer(
    private val context: Context,
    private val supportAreaContainer: ViewGroup,
    private val noTopicFoundModule: NoTopicFoundModuleViewModel
) : SupportAreaRenderer {
    override fun render() {
        (supportAreaContainer.inflate(R.layout.support_area_no_topic_found) as ViewGroup).also {
            val noTicketFound = it.findViewById<TextView>(R.id.support_area_no_ticket_found)!!
            // The module's topic is passed as the format argument of the error string, so the
            // message names that topic.
            noTicketFound.text =
                context.getString(R.string.ticketing_no_topic_found_error, noTopicFoundModule.topic)
            supportAreaContainer.addView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
