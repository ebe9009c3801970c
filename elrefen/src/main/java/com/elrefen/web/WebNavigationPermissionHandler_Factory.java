/*
 * Builds WebNavigationPermissionHandler objects from ContactsPermissionsManager,
 * LocationPermissionsManager, CameraPermissionsManager and JsBridgePermissionManager values plus a
 * Fragment. The constructor stores one Provider per dependency. get() resolves them in that same
 * order and hands the values to newInstance, which forwards them unchanged to the handler
 * constructor.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import com.elrefen.messenger.permissions.CameraPermissionsManager;
import com.elrefen.messenger.permissions.ContactsPermissionsManager;
import com.elrefen.messenger.permissions.LocationPermissionsManager;
import com.elrefen.web.permissions.JsBridgePermissionManager;

import javax.inject.Provider;

public final class WebNavigationPermissionHandler_Factory implements Factory<WebNavigationPermissionHandler> {
    public final Provider<ContactsPermissionsManager> contactsPermissionsManagerProvider;
    public final Provider<LocationPermissionsManager> locationPermissionsManagerProvider;
    public final Provider<CameraPermissionsManager> cameraPermissionsManagerProvider;
    public final Provider<JsBridgePermissionManager> jsBridgePermissionManagerProvider;
    /**
     * The Fragment arrives through a provider like the other four. Each handler is therefore tied
     * to whatever Fragment that provider yields at the moment get() runs, not when the factory was
     * created.
     */
    public final Provider<Fragment> fragmentProvider;

    public WebNavigationPermissionHandler_Factory(Provider<ContactsPermissionsManager> provider, Provider<LocationPermissionsManager> provider2, Provider<CameraPermissionsManager> provider3, Provider<JsBridgePermissionManager> provider4, Provider<Fragment> provider5) {
        this.contactsPermissionsManagerProvider = provider;
        this.locationPermissionsManagerProvider = provider2;
        this.cameraPermissionsManagerProvider = provider3;
        this.jsBridgePermissionManagerProvider = provider4;
        this.fragmentProvider = provider5;
    }

    @Override
    public WebNavigationPermissionHandler get() {
        // All five providers are resolved on each call, left to right. A throw from any of them
        // aborts construction before a handler exists, and every successful call yields a new
        // handler.
        return newInstance(this.contactsPermissionsManagerProvider.get(), this.locationPermissionsManagerProvider.get(), this.cameraPermissionsManagerProvider.get(), this.jsBridgePermissionManagerProvider.get(), this.fragmentProvider.get());
    }

    public static WebNavigationPermissionHandler_Factory create(Provider<ContactsPermissionsManager> provider, Provider<LocationPermissionsManager> provider2, Provider<CameraPermissionsManager> provider3, Provider<JsBridgePermissionManager> provider4, Provider<Fragment> provider5) {
        return new WebNavigationPermissionHandler_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static path for callers that already hold all five values; it bypasses the providers
     * entirely.
     */
    public static WebNavigationPermissionHandler newInstance(ContactsPermissionsManager contactsPermissionsManager, LocationPermissionsManager locationPermissionsManager, CameraPermissionsManager cameraPermissionsManager, JsBridgePermissionManager jsBridgePermissionManager, Fragment fragment) {
        return new WebNavigationPermissionHandler(contactsPermissionsManager, locationPermissionsManager, cameraPermissionsManager, jsBridgePermissionManager, fragment);
    }
}
