/*
 * Builds one standalone view per alternative option for the caller to add to a LinearLayout. The
 * button shows the option title, and a click anywhere on the root view runs the given listener.
 */
package com.elrefen.callinterceptor.ui.view

import telefonica.de.blau.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.lordalin.mistica.button.Button
import com.elrefen.callinterceptor.ui.model.CallInterceptorOptionViewModel

class CallInterceptorAlternativeOptionRenderer(private val context: Context) {

    @SuppressLint("InflateParams")
    fun render(viewModel: CallInterceptorOptionViewModel, listener: () -> Unit): View {
        // The layout is inflated without a parent because the caller adds it later. The layout
        // params are therefore set here by hand.
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.call_interceptor_alternative_option, null, false)

        view.findViewById<Button>(R.id.call_interceptor_alternative_option_button)!!
            .setText(viewModel.title)

        view.setOnClickListener {
            listener.invoke()
        }

        val margin = context.resources.getDimensionPixelSize(R.dimen.space_16dp)
        val marginLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Gives 16dp on the left, top and right with no bottom margin, so stacked options are
        // separated only by each one's top margin.
        marginLayoutParams.setMargins(margin, margin, margin, 0)
        view.layoutParams = marginLayoutParams
        return view
    }
}
