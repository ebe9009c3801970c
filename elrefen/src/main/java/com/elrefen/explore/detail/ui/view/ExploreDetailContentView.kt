/*
 * Connects the detail screen to its view model. onCreate gets the view model for this activity and
 * item and sets it on the binding, so the layout's loading and error views bind themselves. It
 * then observes the status. Each Content status retitles the activity and rebuilds the container
 * from the model's sections. Other statuses leave the drawn content as it is. onCreate must run
 * before onStart, which uses the view model.
 */
package com.elrefen.explore.detail.ui.view

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.elrefen.explore.databinding.ExploreDetailActivityBinding
import com.elrefen.explore.detail.ui.view.renderers.DatasheetRenderer
import com.elrefen.explore.detail.ui.view.renderers.DividerRenderer
import com.elrefen.explore.detail.ui.view.renderers.HighlightedInfoRenderer
import com.elrefen.explore.detail.ui.view.renderers.LinkButtonRenderer
import com.elrefen.explore.detail.ui.view.renderers.LongTextRenderer
import com.elrefen.explore.detail.ui.view.renderers.LoyaltyHeaderRenderer
import com.elrefen.explore.detail.ui.view.renderers.MediaHeaderRenderer
import com.elrefen.explore.detail.ui.view.renderers.SubscriptionStatusRenderer
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.explore.detail.ui.viewmodel.DetailViewModel
import com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel
import telefonica.de.blau.R

/**
 * The detail screen's view: binds the screen's states (loading, content, errors) to its view
 * model, and draws the loaded content's sections, a divider between two of them.
 */
open class ExploreDetailContentView(private val viewModelProvider: ExploreDetailViewModel.Provider) {

    /**
     * Calling onStart before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ExploreDetailViewModel

    open fun onCreate(
        activity: FragmentActivity,
        binding: ExploreDetailActivityBinding,
        type: String,
        id: String,
        selectedCategoryId: String,
        selectedCategoryName: String
    ) {
        viewModel = viewModelProvider.of(activity, type, id, selectedCategoryId, selectedCategoryName)
        binding.viewModel = viewModel
        // Fails at once with a NullPointerException if the layout has no explore_detail_content
        // container.
        val container = binding.root.findViewById<ViewGroup>(R.id.explore_detail_content)!!
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.status.observe(activity) { status ->
            if (status is ExploreDetailViewModel.Status.Content) {
                // The backend's title replaces the one set from the intent.
                activity.title = status.title
                render(container, status.model)
            }
        }
    }

    open fun onStart() = viewModel.onStart()

    private fun render(container: ViewGroup, model: DetailViewModel) {
        // Cleared first, so each Content emission redraws rather than appending duplicates.
        container.removeAllViews()
        // Empty sections are dropped before indexing, so dividers fall only between drawn
        // sections. For example, [LoyaltyHeader, Empty, LongText] draws the header, then a
        // divider, then the text.
        model.sections.filter { it != DetailSection.Empty }.forEachIndexed { index, section ->
            if (index > 0) DividerRenderer().render(container)
            // A new renderer is created for every section.
            when (section) {
                is DetailSection.Datasheet -> DatasheetRenderer().render(container, section)
                is DetailSection.HighlightedInfo -> HighlightedInfoRenderer().render(container, section)
                is DetailSection.LinkButton -> LinkButtonRenderer().render(container, section)
                is DetailSection.LongText -> LongTextRenderer().render(container, section)
                is DetailSection.LoyaltyHeader -> LoyaltyHeaderRenderer().render(container, section)
                is DetailSection.MediaHeader -> MediaHeaderRenderer().render(container, section)
                is DetailSection.SubscriptionStatus -> SubscriptionStatusRenderer().render(container, section)
                // Unreachable after the filter; it keeps the when covering every section.
                DetailSection.Empty -> Unit
            }
        }
    }
}
