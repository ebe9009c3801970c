package com.evtavo.hdmeasure.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The base of the SDK's test screens. */
open class HDMeasureFragment : Fragment() {
    /** The host hands the back key on; a test screen may stop its test here. */
    open fun onBackPressed() {}
}

/** Loads the page of a web page test; the page's address comes in the "url" argument. */
class WebPageTestFragment : HDMeasureFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { arguments?.getString("url")?.let { loadUrl(it) } }
}

/** Plays the clip of a video test; the player reports only its status here. */
class VideoTestFragment : HDMeasureFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = arguments?.getString("url") ?: "" }
}

class VisualTestsFragment : HDMeasureFragment() {
    companion object {
        /** The intent extra naming the visual test: "web" or "video". */
        val EXTRA_TEST = "com.evtavo.hdmeasure.EXTRA_TEST"
    }
}
