package com.elrefen.support.area.ui.view.decorations

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** The line between the rows of a support topics list. */
class SupportAreaTopicDividerItemDecoration(context: Context) :
    DividerItemDecoration(context, RecyclerView.VERTICAL)
