/*
 * Shared base for the graph providers: fraction to whole percent, optional float to short text.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import java.text.DecimalFormat

open class GraphDataProvider {

    fun calculateProgress(progress: Float) = (progress * 100).toInt()

    fun formatValue(value: Float?) = value?.let {
        DecimalFormat("#.##").format(value)
    } ?: ""
}
