package com.elrefen.messenger.global.novum.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.global.novum.LoginNavigator
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.ioc.LoginComponent
import java.util.regex.Pattern

/**
 * The in-app login page, for devices without a browser that takes it: the page opens in a web
 * view, and its redirect to the return address goes on to complete the login. Its view model
 * (OpenIdConnectViewModel: SMS code auto-fill, the app's user agent, the debug panel) is not in
 * yet, so this screen holds only the page and its redirect.
 */
class OpenIdConnectActivity : BaseLoginActivity() {

    lateinit var loginNavigator: LoginNavigator

    lateinit var webView: WebView

    /** The page's own client: a redirect to the return address completes the login. */
    val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            onNavigateToUrl(request.url.toString())

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = onNavigateToUrl(url)
    }

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getOpenIdConnectActivityComponent(AppActivityModule(this))

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = webViewClient
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("authorizeUrl").orEmpty())
    }

    private fun onNavigateToUrl(url: String): Boolean {
        val returnUrl = Pattern.compile(intent.getStringExtra("returnUrlRegEx").orEmpty())
        if (!returnUrl.matcher(url).find()) return false
        loginNavigator.navigateToOpenIdConnectProgress(url, intent.getSerializableExtra("loginMode") as LoginMode? ?: LoginMode.DEFAULT)
        return true
    }
}
