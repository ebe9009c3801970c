package common

import com.elrefen.storage.Constant

// Preference keys of the OpenID login in progress, each stored under its holder and constant name.

enum class LoginStorageKeys : Constant {
    codeVerifier, openIdFlowLoginMode, currentOidcResultUrl;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
