package OKL

import com.elrefen.storage.Constant

// Preference keys of the PIN lock, each stored under its holder and constant name.

enum class SecureSessionKeys : Constant {
    PIN, SALT, BIOMETRIC_ENABLED, RETRY_COUNT, PIN_ENABLED, PIN_INITIALIZED, PRESET_PIN, PRESET_USE_BIOMETRIC, PIN_EXPIRATION_TIMESTAMP;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
