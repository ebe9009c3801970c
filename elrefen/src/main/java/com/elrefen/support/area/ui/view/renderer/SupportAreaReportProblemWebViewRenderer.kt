/*
 * Inflates the report-a-problem block, wires its button so a tap passes the module URL and
 * tracking context to onReportAProblem, and then appends the block to the container.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.ViewGroup
import android.widget.Button

import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.ReportProblemWebViewModuleViewModel
import com.elrefen.ui.utils.inflate

class SupportAreaReportProblemWebViewRenderer(
    private val supportAreaContainer: ViewGroup,
    private val module: ReportProblemWebViewModuleViewModel,
    private val listener: SupportAreaActionsListener
) : SupportAreaRenderer {

    override fun render() {
        supportAreaContainer.inflate<ViewGroup>(R.layout.support_area_report_problem).also {
            // The !! makes a layout without this button id fail at render time with a
            // NullPointerException, instead of failing later.
            val reportProblemButton: Button =
                it.findViewById(R.id.supporttab_reportproblem_button)!!

            reportProblemButton.setOnClickListener {
                listener.onReportAProblem(module.url, module.trackingContext)
            }
            supportAreaContainer.addView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
