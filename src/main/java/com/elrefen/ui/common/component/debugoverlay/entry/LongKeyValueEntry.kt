/*
 * A key-value debug entry that wraps its default template in KeyValueLongViewTemplate so long
 * values show in full. The entry and its template both report view type 1 shl 26 (67108864), so
 * the two stay paired.
 */
package com.elrefen.ui.common.component.debugoverlay.entry

import at.favre.lib.hood.interfaces.ViewTemplate
import at.favre.lib.hood.interfaces.values.DynamicValue
import at.favre.lib.hood.internal.entries.KeyValueEntry

class LongKeyValueEntry(key: CharSequence, value: DynamicValue<String>) : KeyValueEntry(key, value, true) {

    override fun getViewType(): Int {
        return 1 shl 26
    }

    override fun createViewTemplate(): ViewTemplate<Map.Entry<CharSequence, KeyValueEntry.Value<String>>> {
        val template = super.createViewTemplate()
        return KeyValueLongViewTemplate(1 shl 26, template)
    }
}
