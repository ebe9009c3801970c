/*
 * Screen showing an explore item's detail. buildIntent packs the id, type, title and chosen
 * category into extras. onCreate sets the title, inflates the data-binding layout, and hands the
 * binding and extras to the injected content view, which creates the view model and renders it.
 * onStart is forwarded so the view model can load. Injection casts the app component to the nested
 * interface.
 */
package com.elrefen.explore.detail.ui.view

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.explore.databinding.ExploreDetailActivityBinding
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.utils.databinding.setBindingContentView
import telefonica.de.blau.R
import javax.inject.Inject

/**
 * The detail of an explore item (a loyalty offer...): loaded from the backend by its type and id,
 * and drawn section by section by [detailView].
 */
class ExploreDetailActivity : BaseActivity() {

    /**
     * Used in onCreate after super.onCreate, so it must be injected by then.
     */
    @Inject lateinit var detailView: ExploreDetailContentView

    /**
     * Throws ClassCastException if the app's component does not implement the nested interface.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<ExploreDetailActivity> =
        (appInjectionComponent as ExploreDetailActivityInjectionActivityComponent)
            .getExploreDetailActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves the title null until a Content status sets one.
        title = intent.getStringExtra(EXTRA_TITLE)
        val binding = setBindingContentView<ExploreDetailActivityBinding>(R.layout.explore_detail_activity)
        // Missing extras become empty strings, never null, before reaching the content view.
        detailView.onCreate(
            this,
            binding,
            intent.getStringExtra(EXTRA_TYPE).orEmpty(),
            intent.getStringExtra(EXTRA_ID).orEmpty(),
            intent.getStringExtra(EXTRA_SELECTED_CATEGORY_ID).orEmpty(),
            intent.getStringExtra(EXTRA_SELECTED_CATEGORY_NAME).orEmpty()
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible again, not just once.
        detailView.onStart()
    }

    /** What the app's graph offers the detail screen. */
    interface ExploreDetailActivityInjectionActivityComponent {
        fun getExploreDetailActivityComponent(activityModule: AppActivityModule): Injector<ExploreDetailActivity>
    }

    companion object {
        const val EXTRA_ID = "extra_explore_detail_id"
        const val EXTRA_TYPE = "extra_explore_detail_type"
        const val EXTRA_TITLE = "extra_explore_detail_title"
        const val EXTRA_SELECTED_CATEGORY_ID = "extra_explore_detail_selected_category_id"
        const val EXTRA_SELECTED_CATEGORY_NAME = "extra_explore_detail_selected_category_name"

        /**
         * DetailNavigation passes an empty category id and the default title as the category name
         * when no category was chosen.
         */
        fun buildIntent(
            context: Context,
            id: String,
            type: String,
            title: String,
            selectedCategoryId: String,
            selectedCategoryName: String
        ): Intent = Intent(context, ExploreDetailActivity::class.java)
            .putExtra(EXTRA_ID, id)
            .putExtra(EXTRA_TYPE, type)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_SELECTED_CATEGORY_ID, selectedCategoryId)
            .putExtra(EXTRA_SELECTED_CATEGORY_NAME, selectedCategoryName)
    }
}
