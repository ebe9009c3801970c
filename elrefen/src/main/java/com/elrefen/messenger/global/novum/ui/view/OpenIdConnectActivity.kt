/*
 * Wires a web view to OpenIdConnectViewModel. The view model is initialised from the intent's
 * authorize address, return pattern and login mode before the page loads, and it supplies the user
 * agent, which is set just before loading. Navigation, page start and page finish events go to the
 * view model, and its answer to onNavigateToUrl decides whether the web view follows a link. The
 * toolbar state lives in four observable fields of the view model; a change to any of them redraws
 * the whole toolbar on the UI thread. Pause and destroy reach the view model before the activity's
 * own handling.
 */
package com.elrefen.messenger.global.novum.ui.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.ioc.LoginComponent
import com.elrefen.messenger.global.novum.ui.SmsAutoFillJsApi
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectViewModel
import com.elrefen.messenger.ui.activity.FirebaseAnalyticsJavascriptInterface
import com.elrefen.networking.usecase.AreAllCertsAllowed
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter
import telefonica.de.blau.R

/**
 * The in-app login page, for devices without a browser that takes it: the page opens in a web
 * view under a toolbar with the page's title and its loading progress, with the app's user agent;
 * its redirect to the return address goes on to complete the login (OpenIdConnectViewModel).
 */
class OpenIdConnectActivity : BaseLoginActivity() {

    lateinit var viewModel: OpenIdConnectViewModel
    lateinit var externalProtocolRouter: ExternalProtocolRouter
    lateinit var smsAutoFillJsApi: SmsAutoFillJsApi
    lateinit var firebaseAnalyticsJavascriptInterface: FirebaseAnalyticsJavascriptInterface
    lateinit var areAllCertsAllowed: AreAllCertsAllowed

    lateinit var webView: WebView

    /** The page's own client: a redirect to the return address completes the login. */
    val webViewClient = object : WebViewClient() {
        // Returning true stops the web view from loading the address itself; false lets it load as
        // usual.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            viewModel.onNavigateToUrl(request.url.toString())

        // Older platform versions call this string overload instead, so both overloads forward to
        // the same check.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = viewModel.onNavigateToUrl(url)

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = viewModel.onPageLoading()

        override fun onPageFinished(view: WebView, url: String?) = viewModel.onPageLoaded()
    }

    /** The page's progress and title go to the toolbar. */
    val webChromeClient = object : WebChromeClient() {
        // The progress runs from 0 to 100, as WebChromeClient reports it.
        override fun onProgressChanged(view: WebView, newProgress: Int) = viewModel.onProgressChanged(newProgress)

        override fun onReceivedTitle(view: WebView, title: String?) = viewModel.onTitleChanged(title)
    }

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getOpenIdConnectActivityComponent(AppActivityModule(this))

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_id_connect)
        val toolbar = findViewById<Toolbar>(R.id.open_id_connect_toolbar)!!
        val progress = findViewById<ProgressBar>(R.id.open_id_connect_toolbar_progress)!!
        val toolBar = viewModel.toolBar
        // Reads all four fields at once, so a single callback can serve a change to any of them.
        val showToolBar = {
            toolbar.title = toolBar.title.get()
            progress.visibility = if (toolBar.isLoading.get()) View.VISIBLE else View.GONE
            progress.isIndeterminate = toolBar.isIndeterminate.get()
            progress.progress = toolBar.progress.get()
        }
        val onChange = object : Observable.OnPropertyChangedCallback() {
            // Posted to the UI thread so the views are touched there, whichever thread set the
            // field.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = runOnUiThread(showToolBar)
        }
        // The same callback is registered on every toolbar field.
        listOf(toolBar.title, toolBar.isLoading, toolBar.isIndeterminate, toolBar.progress).forEach { it.addOnPropertyChangedCallback(onChange) }
        webView = findViewById(R.id.open_id_connect_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        // A missing extra becomes an empty string, which is still passed to the view model and
        // loaded.
        val authorizeUrl = intent.getStringExtra("authorizeUrl").orEmpty()
        // Only the authorize address, the return pattern and the mode are given; the other
        // arguments are null, and a missing mode falls back to DEFAULT.
        viewModel.initialize(authorizeUrl, null, intent.getStringExtra("returnUrlRegEx"), null, null,
            null, null,
            intent.getSerializableExtra("loginMode") as LoginMode? ?: LoginMode.DEFAULT)
        // Draws the initial toolbar state, since the callbacks fire only on later changes.
        showToolBar()
        // Set after initialize and before loadUrl, so the first request already carries the view
        // model's user agent.
        webView.settings.userAgentString = viewModel.userAgent.get()
        webView.loadUrl(authorizeUrl)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // The view model pauses before the activity does, and at 332 it is destroyed before the
        // activity is.
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }
}
