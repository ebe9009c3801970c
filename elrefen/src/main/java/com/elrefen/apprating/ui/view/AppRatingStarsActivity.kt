/*
 * A star-rating screen. The graph supplies the view model, the view model drives the stars and the
 * dismissal, and the screen finishes when dismissed turns true.
 */
package com.elrefen.apprating.ui.view

import OKL.AppInjectionComponent
import android.os.Bundle
import com.elrefen.apprating.databinding.DialogAppRatingStarsBinding
import com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.utils.databinding.adapter.OnPropertyChangedCallbackAdapter
import javax.inject.Inject

/** Asks for one to five stars; ShowAppRating opens it with the event that triggered it. */
class AppRatingStarsActivity : BaseActivity() {

    @Inject lateinit var viewModel: AppRatingStarsDialogViewModel

    /**
     * The app component must implement the nested interface, or this cast fails.
     */
    override fun buildInjectionComponent(component: AppInjectionComponent): Injector<AppRatingStarsActivity> =
        (component as AppRatingStarsActivityInjectionActivityComponent)
            .getAppRatingStarsActivityInjectionActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAppRatingStarsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        // Stars arrive as a float. RatingBar's stepSize of 1 keeps them whole, so toInt loses
        // nothing: 4.0 gives 4.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ -> viewModel.onAppRatingChange(rating.toInt()) }
        // Registered before viewModel.onCreate, so a dismissal set during that call is still
        // heard.
        viewModel.dismissed.addOnPropertyChangedCallback(OnPropertyChangedCallbackAdapter {
            if (viewModel.dismissed.get()) finish()
        })
        // A missing extra passes null as the trigger event.
        viewModel.onCreate(intent.getStringExtra("extra.trigger_event"))
    }

    interface AppRatingStarsActivityInjectionActivityComponent {
        fun getAppRatingStarsActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<AppRatingStarsActivity>
    }
}
