package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import android.view.View
import com.elrefen.assistant.data.model.cards.AllowanceAccountV2Circular
import com.elrefen.assistant.ui.views.conversational.graphs.AllowanceAccountV2CircularGraph

/** A graph of a type the app does not know takes no room. */
class UnknownBarGraphRenderer(private val context: Context) {
    fun render(): View = View(context).apply { visibility = View.GONE }
}

/** Draws an allowance as a circle: what is used of the maximum, and when it renews. */
class AllowanceAccountV2CircularGraphRenderer(
    private val context: Context,
    private val dataProvider: AllowanceAccountV2CircularGraphDataProvider
) {
    fun render(graphData: AllowanceAccountV2Circular): View =
        AllowanceAccountV2CircularGraph(context).apply {
            setProgress(dataProvider.calculateProgress(graphData.progress))
            setUsageValue(dataProvider.getUsageValue(graphData))
            setRenewDate(dataProvider.getRenewDate(graphData))
            setFillBackgroundCircleColor(dataProvider.getFillColor(graphData))
        }
}
