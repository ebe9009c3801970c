/*
 * Inflates the eSIM flow start layout into the given container through its generated binding. The
 * binding's viewModel is then set, so the layout's expressions read from the supplied model.
 */
package com.elrefen.esim.ui

import telefonica.de.blau.R

import android.view.ViewGroup

import com.elrefen.esim.databinding.EsimFlowStartLayoutBindingImpl
import com.elrefen.ui.utils.databinding.inflateBinding

class EsimFlowContentRenderer {
    fun render(container: ViewGroup, model: EsimFlowViewModel) {
        container.inflateBinding<EsimFlowStartLayoutBindingImpl>(
            layoutRes = R.layout.esim_flow_start_layout
        )
            .apply { viewModel = model }
    }
}
