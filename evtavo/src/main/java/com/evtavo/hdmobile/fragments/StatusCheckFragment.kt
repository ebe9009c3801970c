/*
 * Wires the live-check screen to its view model. The search button sends the typed text to the
 * view model's search. Each address answer does one of three things: it starts a status check at a
 * single place, opens a dialog to pick one of several, or writes a failure text into the heading.
 * A status answer fills the heading, body and update lines, and a coverage answer rebuilds the
 * list of coloured layer rows. Every observer is bound to the view's lifecycle, so none of them
 * outlives the view it writes to.
 */
package com.evtavo.hdmobile.fragments

import com.evtavo.hdmeasure.R

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evtavo.hdmobile.components.LayerItem
import com.evtavo.hdmobile.databinding.FragmentStatusCheckBinding
import com.evtavo.hdmobile.viewmodels.StatusCheckViewModel
import com.evtavo.hdmobile.viewmodels.StatusCheckViewModel.SearchResults
import com.evtavo.shared.entity.SearchResult

/**
 * The live check: finds the place typed in (or where the device is), then shows the network
 * status there and the coverage of each layer.
 */
class StatusCheckFragment : Fragment() {

    lateinit var binding: FragmentStatusCheckBinding
    lateinit var viewModel: StatusCheckViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatusCheckBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so it keeps its state across view recreation
        // while the fragment lives.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(StatusCheckViewModel::class.java)

        binding.startLiveCheck.setOnClickListener { viewModel.search(binding.searchInput.text.toString()) }
        binding.chip.setOnClickListener { viewModel.updateLocation() }

        viewModel.address.observe(viewLifecycleOwner) { result ->
            when (result) {
                is SearchResults.Single -> check(result.searchResult)
                is SearchResults.Multiple -> AlertDialog.Builder(requireContext())
                    .setItems(result.searchResults.map { it.location }.toTypedArray()) { _, i -> check(result.searchResults[i]) }
                    .show()
                is SearchResults.None -> binding.statusHeading.setText(R.string.hd_noPlaceFound)
                is SearchResults.Error -> binding.statusHeading.setText(R.string.hd_checkFailed)
                // A null address leaves the screen unchanged.
                null -> {}
            }
        }
        // A null status puts the failure text in the heading and empties the body and update
        // lines.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.statusHeading.text = status?.heading ?: getString(R.string.hd_checkFailed)
            binding.statusBody.text = status?.message ?: ""
            binding.statusUpdate.text = status?.updated ?: ""
        }
        // Old rows are removed first, so each coverage answer replaces the list and a null answer
        // leaves it empty.
        viewModel.coverage.observe(viewLifecycleOwner) { coverage ->
            binding.coverageContainer.removeAllViews()
            coverage?.forEach {
                // The category is clamped to the colour table, so with four colours a cat of 7
                // takes index 3 (green) and -2 takes index 0 (light grey).
                val item = LayerItem(requireContext(), color = LAYER_COLORS[it.cat.coerceIn(0, LAYER_COLORS.size - 1)])
                item.setText("${it.name}: ${it.description}")
                binding.coverageContainer.addView(item)
            }
        }
        return binding.root
    }

    /**
     * Puts the chosen place's name into the search box and asks for the status at its coordinates.
     */
    private fun check(place: SearchResult) {
        binding.searchInput.setText(place.location)
        viewModel.getStatus(place.location, place.point.lat, place.point.lon)
    }

    companion object {
        /** One swatch colour per coverage category, from none to good. */
        val LAYER_COLORS = intArrayOf(Color.LTGRAY, Color.RED, Color.YELLOW, Color.GREEN)
    }
}
