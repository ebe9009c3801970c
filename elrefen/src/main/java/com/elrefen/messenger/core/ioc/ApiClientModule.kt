/*
 * Dagger module that supplies the networking objects: the API client, the device description, the
 * HTTP client and two interface bindings. The ApiClient provider only passes its injected
 * dependencies through in order. The Device, OkHttpClient and listener providers compute or adapt
 * values from other bindings. No provider carries a scope annotation, so Dagger runs a provider
 * again for each request of its type, which gives a new OkHttpClient per injection. The class and
 * its providers are open, so a subclass can override them.
 */
package com.elrefen.messenger.core.ioc

import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import com.elrefen.android.SystemInformationProvider
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.AuthenticatedCallsListener
import com.elrefen.apiclient.core.config.Device
import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.apiclient.core.interceptor.UserAgentInterceptor
import com.elrefen.apiclient.core.requestsender.ApiRequestSender
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.util.GetSanitizedInstallationId
import com.elrefen.core.background.BackgroundApiCallsDetector
import com.elrefen.messenger.config.AllowAllCerts
import com.elrefen.messenger.config.domain.EndpointConfigRepository
import com.elrefen.messenger.util.SystemUtils
import com.elrefen.networking.http.AllCertsAllowedBuilderUpdater

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher

import okhttp3.OkHttpClient

@Module
open class ApiClientModule {
    @Provides
    open fun provideApiClient(
        requestSender: ApiRequestSender,
        jobDispatcher: JobDispatcher,
        promiseBackOffDispatcher: PromiseBackOffDispatcher,
        authenticatedCallsListener: AuthenticatedCallsListener,
        suspendingBackOffDispatcher: SuspendingBackOffDispatcher,
        ioDispatcher: CoroutineDispatcher,
    ): ApiClient = ApiClient(
        requestSender,
        jobDispatcher,
        promiseBackOffDispatcher,
        authenticatedCallsListener,
        suspendingBackOffDispatcher,
        ioDispatcher,
    )

    /**
     * The platform name is fixed to Android, and the installation id comes from invoking the use
     * case each time this provider runs.
     */
    @Provides
    open fun provideDevice(
        screenDensity: String,
        getSanitizedInstallationId: GetSanitizedInstallationId,
        systemUtils: SystemUtils
    ): Device =
        Device(
                screenDensity,
                getSanitizedInstallationId(),
                systemUtils.devicePrettyName,
                systemUtils.deviceModel,
                systemUtils.deviceMaker,
                "Android",
                systemUtils.deviceOsVersion,
        )

    @Provides
    fun provideOkHttpClient(systemInformationProvider: SystemInformationProvider): OkHttpClient {
        // Connects and reads give up after 15 seconds and writes after 60; a ping every 10 seconds
        // checks HTTP/2 and web socket connections.
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .pingInterval(10, TimeUnit.SECONDS)

        if (AllowAllCerts.isEnabled) {
            AllCertsAllowedBuilderUpdater.update(builder)
        }
        builder.networkInterceptors()
        // As an application interceptor it runs once per call, outside any redirects or retries
        // OkHttp performs.
        builder.addInterceptor(UserAgentInterceptor(systemInformationProvider))
        return builder.build()
    }

    /**
     * Binds the background call detector as the listener that provideApiClient receives.
     */
    @Provides
    fun provideCallsListener(
        backgroundApiCallsDetector: BackgroundApiCallsDetector
    ): AuthenticatedCallsListener = backgroundApiCallsDetector

    /**
     * Exposes the repository itself as the endpoint configuration.
     */
    @Provides
    fun provideEndpointConfig(repository: EndpointConfigRepository): EndpointConfig = repository

    companion object
}
