/*
 * Tells Dagger which concrete adapter to hand out for each interface the web layer asks for. Every
 * method just returns its injected argument, so Dagger builds the adapter from its own constructor
 * and the method only widens its type. No method carries a scope, so whether callers share one
 * instance depends on each adapter class's own scope annotation.
 */
package com.elrefen.core.adapter.web

import com.elrefen.apprating.adapter.OpenUrl
import com.elrefen.core.adapter.apprating.SaveAccountStatusAdapter
import com.elrefen.messenger.web.location.HandleGeoLocationPermissionsRequestAdapter
import com.elrefen.messenger.web.location.HandleVideoCapturePermissionsRequestAdapter
import com.elrefen.web.adapter.BottomNavigationTab
import com.elrefen.web.adapter.CanDismissWebView
import com.elrefen.web.adapter.GetDeviceEsimInfo
import com.elrefen.web.adapter.GetDeviceImeiInfo
import com.elrefen.web.adapter.GetPhoneNumbers
import com.elrefen.web.adapter.HandleCameraCaptureRequest
import com.elrefen.web.adapter.HandleGalleryRequest
import com.elrefen.web.adapter.HandleGeoLocationPermissionsRequest
import com.elrefen.web.adapter.HandleVideoCapturePermissionsRequest
import com.elrefen.web.adapter.MatchNativeContacts
import com.elrefen.web.adapter.OnMedalliaCustomParameterReceived
import com.elrefen.web.adapter.OnPalitagemPropertyReceived
import com.elrefen.web.adapter.ProcessDeepLinkFromAWebView
import com.elrefen.web.adapter.ProcessDeepLinkWithFallbackOnWebView
import com.elrefen.web.adapter.SaveAccountStatus
import com.elrefen.web.adapter.SaveDocumentAction
import com.elrefen.web.adapter.ShareAction
import com.elrefen.web.adapter.ShowFeedback
import com.elrefen.web.adapter.StorageEnvironment
import com.elrefen.web.adapter.Topaz
import com.elrefen.web.adapter.UpdatePhoneNumbers
import com.elrefen.web.usecase.GetExternalRenewSessionUrl
import com.elrefen.web.usecase.GetReloadUrl
import dagger.Module
import dagger.Provides

@Module
class WebAdapterModule {

    /**
     * GetReloadUrl comes from the web use-case package rather than the adapter package, yet it is
     * bound here the same way.
     */
    @Provides
    fun provideGetReloadUrl(impl: GetReloadUrlAdapter): GetReloadUrl = impl

    /**
     * The geolocation and video-capture permission adapters come from the messenger location
     * package, so changes to their behaviour belong there.
     */
    @Provides
    fun provideHandleGeoLocationPermissionsRequest(adapter: HandleGeoLocationPermissionsRequestAdapter): HandleGeoLocationPermissionsRequest =
        adapter

    /**
     * Dagger keys this binding on the SaveDocumentAction return type, so the method name plays no
     * part in what gets injected.
     */
    @Provides
    fun provideSaveInvoiceActionAdapter(saveDocumentActionAdapter: SaveDocumentActionAdapter): SaveDocumentAction =
        saveDocumentActionAdapter

    @Provides
    fun provideShowFeedbackAdapter(impl: ShowFeedbackAdapter): ShowFeedback = impl

    @Provides
    fun provideUpdatePhoneNumbers(impl: UpdatePhoneNumbersAdapter): UpdatePhoneNumbers = impl

    /**
     * Provides CanDismissWebView; as with every method here, the return type, not the name, is
     * what callers request.
     */
    @Provides
    fun provideIsWebViewActivity(impl: CanDismissWebViewAdapter): CanDismissWebView = impl

    @Provides
    fun provideOnMedalliaCustomParameterReceived(impl: OnMedalliaCustomParameterReceivedAdapter): OnMedalliaCustomParameterReceived =
        impl

    @Provides
    fun provideGetPhoneNumbers(impl: GetPhoneNumbersAdapter): GetPhoneNumbers = impl

    /**
     * The same adapter class also backs ProcessDeepLinkWithFallbackOnWebView below, so app-rating
     * URL opening and web deep links share one implementation and a change to it affects both.
     */
    @Provides
    fun provideOpenLowAppRatingForm(impl: ProcessDeepLinkWithFallbackOnWebViewAdapter): OpenUrl =
        impl

    @Provides
    fun provideOpenDeepLinkWithFallbackOnWebView(impl: ProcessDeepLinkWithFallbackOnWebViewAdapter): ProcessDeepLinkWithFallbackOnWebView =
        impl

    @Provides
    fun provideProcessDeepLinkFromAWebView(impl: ProcessDeepLinkFromAWebViewAdapter): ProcessDeepLinkFromAWebView =
        impl

    @Provides
    fun provideGetExternalRenewSessionUrl(impl: GetExternalRenewSessionUrlAdapter): GetExternalRenewSessionUrl =
        impl

    /**
     * Dagger allows one binding per type in a component, so adding a second StorageEnvironment
     * provider to that component fails at build time.
     */
    @Provides
    fun providesStorageEnvironment(
        impl: StorageEnvironmentAdapter
    ): StorageEnvironment = impl

    @Provides
    fun providesMatchNativeContacts(
        impl: MatchNativeContactsAdapter
    ): MatchNativeContacts = impl

    @Provides
    fun providesTabBar(
        impl: BottomNavigationTabAdapter
    ): BottomNavigationTab = impl

    /**
     * SaveAccountStatusAdapter comes from the app-rating adapter package, so account status saved
     * from the web layer goes through that package's code.
     */
    @Provides
    fun provideSaveAccountStatus(impl: SaveAccountStatusAdapter): SaveAccountStatus = impl

    @Provides
    fun provideCameraCaptureRequest(impl: HandleCameraCaptureRequestAdapter): HandleCameraCaptureRequest =
        impl

    @Provides
    fun provideGalleryRequest(impl: HandleGalleryRequestAdapter): HandleGalleryRequest =
        impl

    @Provides
    fun provideOnPalitagemPropertyReceived(impl: OnPalitagemPropertyReceivedAdapter): OnPalitagemPropertyReceived =
        impl

    @Provides
    fun provideShareActionAdapter(impl: ShareActionAdapter): ShareAction =
        impl

    @Provides
    fun provideGetDeviceImeiInfo(impl: GetDeviceImeiInfoAdapter): GetDeviceImeiInfo =
        impl

    @Provides
    fun provideGetDeviceEsimInfo(impl: GetDeviceEsimInfoAdapter): GetDeviceEsimInfo =
        impl

    @Provides
    fun provideHandleVideoCapturePermissionsRequest(adapter: HandleVideoCapturePermissionsRequestAdapter): HandleVideoCapturePermissionsRequest =
        adapter

    /**
     * A new web contract needs both its adapter and a provider here, or Dagger reports a missing
     * binding at build time.
     */
    @Provides
    fun provideTopaz(impl: TopazAdapter): Topaz = impl
}
