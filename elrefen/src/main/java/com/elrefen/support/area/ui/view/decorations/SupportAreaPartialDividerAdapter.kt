/*
 * Supplies divider placement for a list: every row except the one at position 0 gets a divider,
 * inset on both sides by the space_16dp dimension read once at construction.
 */
package com.elrefen.support.area.ui.view.decorations

import com.lordalin.mistica.list.decoration.divider.DividerItemAdapter
import com.elrefen.core.util.ResourceProvider
import telefonica.de.blau.R

open class SupportAreaPartialDividerAdapter<T>(resourceProvider: ResourceProvider) : DividerItemAdapter {

    private val items: List<T> = emptyList()

    private val offset = resourceProvider.getDimension(R.dimen.space_16dp)

    override fun hasDivider(position: Int) = position != 0

    override fun getDividerLeftOffset(position: Int) = offset

    override fun getDividerRightOffset(position: Int) = offset


}
