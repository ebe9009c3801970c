/*
 * Inflates the eSIM flow feedback item layout into the given container through its generated
 * binding. The binding's viewModel is then set to the supplied model. The class and method are
 * open.
 */
package com.elrefen.esim.ui

import telefonica.de.blau.R

import android.view.ViewGroup

import com.elrefen.esim.databinding.EsimFlowFeedbackItemBinding
import com.elrefen.ui.utils.databinding.inflateBinding

open class EsimFlowFeedbackRenderer {
    open fun render(container: ViewGroup, model: EsimFlowViewModel) {
        container.inflateBinding<EsimFlowFeedbackItemBinding>(
            layoutRes = R.layout.esim_flow_feedback_item
        )
            .apply { viewModel = model }
    }
}
