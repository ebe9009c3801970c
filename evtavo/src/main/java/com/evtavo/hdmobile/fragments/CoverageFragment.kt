/*
 * Shows a coverage map above a status view. onCreateView inflates the layout, binds the status
 * view and gets the view model. It then observes the view model's status, coverage list and
 * network mode, and requests the map. Once the map is ready, an HDCovMap is built with that view
 * model and asked to check status and then coverage, while the observers keep the status view up
 * to date.
 */
package com.evtavo.hdmobile.fragments

import com.evtavo.hdmeasure.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.LatLng
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdcovmap.HDCovMap
import com.evtavo.hdmobile.components.LayerItem
import com.evtavo.hdmobile.databinding.FragmentStatusViewBinding
import com.evtavo.hdmobile.viewmodels.CoverageFragmentViewModel

/**
 * The coverage map: once the map library hands over its map, the coverage map checks the status
 * and the coverage where the camera points, and the status view below shows them.
 */
class CoverageFragment : Fragment() {

    lateinit var binding: FragmentStatusViewBinding
    lateinit var viewModel: CoverageFragmentViewModel
    /**
     * Stays null until the map callback runs.
     */
    var covMap: HDCovMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_coverage, container, false)
        binding = FragmentStatusViewBinding.bind(root.findViewById(R.id.statusView))
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(CoverageFragmentViewModel::class.java)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.title.text = status?.title ?: getString(R.string.hd_checkFailed)
            // A null status shows the check-failed title with an empty body.
            binding.body.text = status?.htmlMessage ?: ""
        }
        viewModel.coverageList.observe(viewLifecycleOwner) { coverage ->
            binding.statusViewServices.removeAllViews()
            coverage.forEach {
                // cat is clamped to 0..3 before indexing LAYER_COLORS; for example, 7 uses index 3
                // and -1 uses index 0.
                val item = LayerItem(requireContext(), color = StatusCheckFragment.LAYER_COLORS[it.cat.coerceIn(0, 3)])
                item.setText("${it.name}: ${it.description}")
                binding.statusViewServices.addView(item)
            }
        }
        viewModel.networkMode.observe(viewLifecycleOwner) {
            // Only the error mode changes the updated label here; other modes leave it as it is.
            if (it == CoverageFragmentViewModel.NetworkMode.Error) binding.updated.setText(R.string.hd_checkFailed)
        }

        // The map is declared in this fragment's layout; as a framework fragment it joins the
        // activity's framework fragment manager.
        @Suppress("DEPRECATION")
        val mapFragment = requireActivity().fragmentManager.findFragmentById(R.id.map) as MapFragment
        // The map arrives asynchronously on the main thread, so covMap stays null until then.
        mapFragment.getMapAsync { gmap ->
            covMap = HDCovMap(mapFragment, gmap, LatLng(51.948, 10.2652), 6f, viewModel,
                HDAuthenticate.getInstance(requireContext()), false, 0, 0, 0).apply {
                // Both checks start from the fixed camera position and zoom level 6 given above.
                checkStatus()
                checkCoverage()
            }
        }
        return root
    }
}
