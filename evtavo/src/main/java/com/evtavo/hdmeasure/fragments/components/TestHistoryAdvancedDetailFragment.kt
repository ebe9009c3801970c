/*
 * Shows one test result's stored measurement as a single line of JSON text inside a scroll view.
 * The entry is rebuilt from the fragment arguments through TestResultEntry's CREATOR. With no
 * argument the text stays empty.
 */
package com.evtavo.hdmeasure.fragments.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtavo.hdmeasure.content.TestResultEntry

/** Shows every stored value of one test result, from the "TestResultEntry" argument. */
class TestHistoryAdvancedDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val entry = arguments?.getParcelable<TestResultEntry>("TestResultEntry")
        return ScrollView(requireContext()).apply {
            addView(TextView(context).apply { text = entry?.result?.toJSONString() ?: "" })
        }
    }
}
