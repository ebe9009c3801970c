package com.elrefen.callinterceptor.ui.view

import telefonica.de.blau.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.pedrogomez.renderers.Renderer
import com.elrefen.callinterceptor.ui.model.CallInterceptorOptionViewModel

/**
 * [Renderer] for call interceptor options.
 */
class CallInterceptorOptionRenderer(private val listener: Listener) : Renderer<CallInterceptorOptionViewModel>() {

    /**
     * Assigned only in setUpView; render throws UninitializedPropertyAccessException if setUpView has not run
     * first.
     */
    private lateinit var option: Button

    override fun setUpView(view: View) {
        // Throws ClassCastException if that id is not a Button in the layout.
        option = view.findViewById<View>(R.id.call_interceptor_option_title_textview) as Button
    }

    override fun render() {
        option.text = content.title
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        // The parent is passed so its layout params apply, but the view is not attached to it.
        return inflater.inflate(R.layout.call_interceptor_option, parent, false)
    }

    override fun hookListeners(view: View) {
        // The click is listened on the whole view, not only on the button
        view.setOnClickListener {
            // content is read at click time, so the item currently bound is reported.
            listener.onOptionSelected(content)
        }
    }

    public override fun clone(): Any = super.clone()

    interface Listener {
        /**
         * Called when an option is selected on the list.
         */
        fun onOptionSelected(content: CallInterceptorOptionViewModel) {}
    }
}
