package com.elrefen.support.area.ui.view.decorations

import android.content.Context
import com.lordalin.mistica.list.decoration.divider.DividerItemAdapter
import com.lordalin.mistica.list.decoration.divider.DividerItemDecoration
import com.elrefen.core.util.ResourceProvider
import telefonica.de.blau.R

/** The inset line under each of the support search's topics. */
class SupportAreaPartialDividerItemDecoration(context: Context, resourceProvider: ResourceProvider) :
    DividerItemDecoration(context, SupportAreaPartialDividerAdapter<Any>(resourceProvider), R.drawable.generic_divider)

/** The full-width line under the support search's header row. */
class SupportAreaFullDividerItemDecoration(context: Context) :
    DividerItemDecoration(context, object : DividerItemAdapter {
        override fun hasDivider(position: Int) = position == 0
        override fun getDividerLeftOffset(position: Int) = 0
        override fun getDividerRightOffset(position: Int) = 0
    }, R.drawable.generic_divider)
