/*
 * Keeps the OpenID login flow state in a KeyValueStorage: the code verifier, the chosen LoginMode
 * and the current OIDC result URL, each under its own key from LoginStorageKeys. Callers store
 * these values during the flow, read them back later and wipe them together with clear().
 */
package com.elrefen.messenger.global.novum.storage;

import common.LoginStorageKeys;

import com.annimon.stream.Optional;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.global.novum.domain.LoginMode;

public class LoginStorage {
    public final KeyValueStorage storage;

    public LoginStorage(KeyValueStorage storage) {
        this.storage = storage;
    }

    public String loadCodeVerifier() {
        return this.storage.getString(LoginStorageKeys.codeVerifier);
    }

    public void storeCodeVerifier(String codeVerifier) {
        this.storage.putString(LoginStorageKeys.codeVerifier, codeVerifier);
    }

    public Optional<LoginMode> getOpenIdFlowLoginMode() {
        // The raw stored string goes through LoginMode.fromString, which turns it into the
        // Optional result.
        return LoginMode.fromString(this.storage.getString(LoginStorageKeys.openIdFlowLoginMode));
    }

    public void setOpenIdFlowLoginMode(LoginMode loginMode) {
        // Only the mode string from getMode() is persisted; reading it back relies on fromString
        // accepting that same string.
        this.storage.putString(LoginStorageKeys.openIdFlowLoginMode, loginMode.getMode());
    }

    public void setCurrentOidcResultUrl(String url) {
        this.storage.putString(LoginStorageKeys.currentOidcResultUrl, url);
    }

    public String getCurrentOidcResultUrl() {
        return this.storage.getString(LoginStorageKeys.currentOidcResultUrl);
    }

    public void removeCodeVerifier() {
        this.storage.removeValue(LoginStorageKeys.codeVerifier);
    }

    public void removeOpenIdFlowLoginMode() {
        this.storage.removeValue(LoginStorageKeys.openIdFlowLoginMode);
    }

    public void removeCurrentOidcResultUrl() {
        this.storage.removeValue(LoginStorageKeys.currentOidcResultUrl);
    }

    /**
     * Removes all three flow values, so a later flow starts without a leftover verifier, mode or
     * result URL.
     */
    public void clear() {
        removeCodeVerifier();
        removeOpenIdFlowLoginMode();
        removeCurrentOidcResultUrl();
    }
}
