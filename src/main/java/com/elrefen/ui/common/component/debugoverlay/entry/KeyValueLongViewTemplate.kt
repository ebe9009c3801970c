/*
 * Wraps another key-value view template and inflates a multiline layout whose value text has no
 * line cap. Zebra striping and content binding are passed to the wrapped template, which works on
 * the view inflated here.
 */
package com.elrefen.ui.common.component.debugoverlay.entry

import OKL.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.favre.lib.hood.interfaces.ViewTemplate
import at.favre.lib.hood.internal.entries.KeyValueEntry

class KeyValueLongViewTemplate(
    private val viewType: Int,
    private val keyValueViewTemplate: ViewTemplate<Map.Entry<CharSequence, KeyValueEntry.Value<String>>>
) : ViewTemplate<Map.Entry<CharSequence, KeyValueEntry.Value<String>>> {

    override fun constructView(viewGroup: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.hoodlib_template_keyvalue_multiline, viewGroup, false)
        val textView = view.findViewById<TextView>(R.id.value)
        // Int.MAX_VALUE removes the line limit, so long values wrap in full instead of being cut
        // off.
        textView.maxLines = Int.MAX_VALUE
        return view
    }

    override fun decorateViewWithZebra(view: View, zebraColor: Int, isOdd: Boolean) {
        keyValueViewTemplate.decorateViewWithZebra(view, zebraColor, isOdd)
    }

    override fun setContent(
        entry: Map.Entry<CharSequence, KeyValueEntry.Value<String>>?,
        view: View
    ) {
        // The wrapped template fills a view it did not inflate, so it relies on this layout having
        // the ids it looks up.
        keyValueViewTemplate.setContent(entry, view)
    }

    override fun getViewType(): Int = viewType
}
