package com.elrefen.appconsents.ui

import OKL.AppInjectionComponent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lets the user review the consents (opened from a link): shows the consent screen and closes
 * once the answer is stored.
 */
class AppConsentsActivity : BaseActivity() {

    @Inject lateinit var consentsManager: AppConsentsManager

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<AppConsentsActivity> =
        (ioCComponent as AppConsentsComponent).getAppConsentsActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                consentsManager.gatherConsents(this@AppConsentsActivity)
                finish()
            }
        }
    }
}
