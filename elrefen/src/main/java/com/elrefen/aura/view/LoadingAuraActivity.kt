/*
 * Shows the loading layout and hands the intent's Aura command and title to LoadingAuraPresenter,
 * which finishes this activity once the attempt ends.
 */
package com.elrefen.aura.view

import OKL.AppInjectionComponent
import android.os.Bundle
import com.elrefen.aura.presenter.LoadingAuraPresenter
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import telefonica.de.blau.R
import javax.inject.Inject

/** Shows progress while the Aura conversation is fetched and opened. */
class LoadingAuraActivity : BaseActivity() {

    @Inject lateinit var presenter: LoadingAuraPresenter

    /**
     * The app component must implement LoadingAuraActivityComponent, or this cast throws.
     */
    override fun buildInjectionComponent(component: AppInjectionComponent): Injector<LoadingAuraActivity> =
        (component as LoadingAuraActivityComponent).getLoadingAuraActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading_aura)
        // presenter is lateinit, so injection must have run by this point. Either extra may be
        // null and is passed on as it is.
        presenter.onCreate(intent.getStringExtra("aura_command_extra"), intent.getStringExtra("title_extra"))
    }

    interface LoadingAuraActivityComponent {
        fun getLoadingAuraActivityComponent(activityModule: ActivityModule): Injector<LoadingAuraActivity>
    }
}
