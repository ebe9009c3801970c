/*
 * Holds a top bar's left and right action lists plus optional title, background and color variant.
 */
package com.elrefen.messenger.bottomnavbar.data

import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO

data class TopNavBarData(
    val leftActions: List<TopNavBarActionData>,
    val rightActions: List<TopNavBarActionData>,
    val title: String?,
    val backgroundColor: TopNavBarDTO.BackgroundColorDTO?,
    val colorVariant: String?,
)
