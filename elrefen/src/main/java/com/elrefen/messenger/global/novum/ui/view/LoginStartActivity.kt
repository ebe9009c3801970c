/*
 * Builds the start screen by inflating its layout by hand and binding it to LoginStartViewModel.
 * The view model is initialised before the pager reads its slides. Page changes go back to the
 * view model. The login button goes through singleTapClickListenerProvider, and the legal links
 * grid is rebuilt whenever the view model's observable list changes. Each resume first checks for
 * a signed-in account and leaves for the main screen before the view model hears of the resume.
 */
package com.elrefen.messenger.global.novum.ui.view

import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieDrawable
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.databinding.ActivityNovumLoginContentBinding
import com.elrefen.messenger.databinding.ActivityNovumLoginContentBindingImpl
import com.elrefen.messenger.global.login.view.widget.LoginScreenSlideFragmentAdapter
import com.elrefen.messenger.global.novum.LoginNavigator
import com.elrefen.messenger.global.novum.domain.model.LegalLink
import com.elrefen.messenger.global.novum.ioc.LoginComponent
import com.elrefen.messenger.global.novum.ui.adapter.LegalLinksViewAdapter
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginStartViewModel
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.settings.actions.DevSettingsTapOpener
import com.elrefen.messenger.util.ui.LottieAnimationsLoader
import com.elrefen.ui.view.SingleTapClickListenerProvider
import telefonica.de.blau.R

/**
 * The welcome screen of an app with no account: its slides, the login button, and the sign-up,
 * non-customer, terms and legal links the login config gives. Seven taps on the logo open the
 * developer settings.
 */
class LoginStartActivity : BaseLoginActivity() {

    lateinit var viewModel: LoginStartViewModel
    lateinit var singleTapClickListenerProvider: SingleTapClickListenerProvider
    lateinit var loginNavigator: LoginNavigator
    lateinit var lottieAnimationsLoader: LottieAnimationsLoader
    lateinit var rootDetectionTask: RootDetectionTask
    lateinit var devSettingsTapOpener: DevSettingsTapOpener
    lateinit var hasLoggedAccount: HasLoggedAccount
    lateinit var jobDispatcher: JobDispatcher

    /**
     * Set in onCreate; every view lookup below goes through it.
     */
    lateinit var binding: ActivityNovumLoginContentBinding

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getLoginStartActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_novum_login_content, null)
        // The binding is built straight over the inflated root, which was inflated with no parent,
        // and that same root becomes the content view.
        binding = ActivityNovumLoginContentBindingImpl(null, root)
        setContentView(root)
        binding.setViewModel(viewModel)
        // Must run before the pager adapter below reads viewModel.slides.
        viewModel.init(this)

        binding.viewPager.adapter = LoginScreenSlideFragmentAdapter(this, viewModel.slides)
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.onPageSelected(position)
        })
        binding.secondaryButton.setOnClickListener(singleTapClickListenerProvider.get { viewModel.onLogin() })
        // Each tap is passed on, and devSettingsTapOpener does the counting.
        binding.imageView.setOnClickListener { devSettingsTapOpener.onTap() }

        // Two columns, laid out top to bottom.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The current list is shown once here, because the callback below fires only on later
        // changes.
        showLegalLinks(viewModel.legalLinks.get())
        viewModel.legalLinks.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // The sender is the legalLinks field itself; a null list is shown as empty by
            // showLegalLinks.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) =
                showLegalLinks((sender as ObservableField<*>).get() as List<LegalLink>?)
        })

        // The loader may return null, and then no animation is shown; otherwise the drawable is
        // set once the composition arrives.
        lottieAnimationsLoader.get(R.raw.start_screen_lottie)?.addListener { composition ->
            binding.secondaryImage.setImageDrawable(LottieDrawable().apply { setComposition(composition) })
        }
        // Runs after the screen is built, so a warning dialog appears over it.
        rootDetectionTask.execute()
    }

    private fun showLegalLinks(links: List<LegalLink>?) {
        // Each call swaps in a new adapter rather than updating the old one; a tap on a link goes
        // to loginNavigator.openLink.
        binding.recyclerView.adapter = LegalLinksViewAdapter(this, links.orEmpty(), loginNavigator::openLink)
    }

    /** Once an account is signed in (the login brings the app back here), the app goes on to its main screen. */
    override fun onResume() {
        super.onResume()
        // Returning here skips viewModel.onResume, so the view model is not resumed on a screen
        // that is being left.
        if (hasLoggedAccount.get()) {
            loginNavigator.navigateToMainWithoutAnimation()
            return
        }
        viewModel.onResume()
    }
}
