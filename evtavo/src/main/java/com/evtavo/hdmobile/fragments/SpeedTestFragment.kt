package com.evtavo.hdmobile.fragments

import com.evtavo.hdmeasure.R

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evtavo.hdmobile.viewmodels.SpeedTestViewModel

/** The speed test: download, upload and ping of one run, on the network the device uses. */
class SpeedTestFragment : Fragment() {

    lateinit var viewModel: SpeedTestViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_speed_test, container, false)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(SpeedTestViewModel::class.java)

        val start = root.findViewById<Button>(R.id.startStop)!!
        start.setOnClickListener { viewModel.startStop() }
        viewModel.runningTest.observe(viewLifecycleOwner) {
            start.setText(if (it == true) R.string.hd_stop else R.string.hd_start)
        }
        viewModel.carrierName.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.carrierName)!!.text = it }
        show(root.findViewById<TextView>(R.id.download)!!, R.string.hd_download, viewModel.downloadSpeed)
        show(root.findViewById<TextView>(R.id.upload)!!, R.string.hd_upload, viewModel.uploadSpeed)
        show(root.findViewById<TextView>(R.id.ping)!!, R.string.hd_ping, viewModel.ping)
        // the place of a run is added when location may be used; the test runs either way
        if (requireContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            viewModel.startLocationUpdates()
        }
        return root
    }

    /** Shows a measured value, "-" while there is none, and the failure text for -1. */
    private fun <T : Number> show(view: TextView, format: Int, value: androidx.lifecycle.LiveData<T>) {
        value.observe(viewLifecycleOwner) {
            view.text = when (it?.toLong()) {
                null -> getString(format, "-")
                -1L -> getString(format, getString(R.string.hd_checkFailed))
                else -> getString(format, it.toString())
            }
        }
    }
}
