package com.elrefen.messenger.ui.activity

import OKL.AppInjectionComponent
import android.os.Bundle
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.MainThread
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor
import com.elrefen.messenger.ui.animation.SplashScreenAnimator
import kotlinx.coroutines.CoroutineDispatcher
import telefonica.de.blau.R

/**
 * The app's launcher and main screen. With no logged account it hands over to the login start;
 * with one it shows the splash, then the bottom navigation bar with the tabs of the account.
 * Its members are those MainActivity_MembersInjector names; the ones whose types are not in the
 * module yet come with them.
 */
class MainActivity : BaseActivity() {
    lateinit var hasLoggedAccount: HasLoggedAccount
    lateinit var splashScreenAnimator: SplashScreenAnimator
    lateinit var splashFinishedMonitor: SplashFinishedMonitor
    lateinit var softKeyboardDetector: SoftKeyboardDetector
    lateinit var imageLoader: ImageLoader
    lateinit var jobDispatcher: JobDispatcher
    lateinit var mainThread: MainThread
    lateinit var mainDispatcher: CoroutineDispatcher

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out IoCActivity> =
        (appInjectionComponent as ApplicationInjectionComponent).getMainActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasLoggedAccount.get()) {
            finish()
            return
        }
        setContentView(R.layout.screen_main)
        // The login and the other screens that lead here ask for no animated splash.
        if (intent.getBooleanExtra(EXTRA_SHOULD_SHOW_ANIMATED_SPLASH, true)) {
            splashScreenAnimator.loadAnimatedSplashScreen(this)
        } else {
            splashFinishedMonitor.setFinished()
        }
    }

    /** MainActivity's graph: its members, as MainActivity_MembersInjector sets them. */
    interface InjectionComponent : Injector<MainActivity>

    companion object {
        const val EXTRA_SHOULD_SHOW_ANIMATED_SPLASH = "extra_main_activity_should_show_animated_splash"
        /** Set when the app's screens are closed and the app starts again from here. */
        const val EXTRA_RESTART = "extra_main_activity_restart"
    }
}
