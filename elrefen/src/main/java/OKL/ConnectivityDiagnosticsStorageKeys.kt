package OKL

import com.elrefen.storage.Constant

// Preference keys of the connectivity diagnostics, each stored under its holder and constant name.

enum class ConnectivityDiagnosticsStorageKeys : Constant {
    CONNECTIVITY_DIAGNOSTICS_CONFIG, LAST_TIME_CONNECTIVITY_FEEDBACK_SHOWN, LAST_TIME_APN_LITE_SHOWN,
    LAST_TIME_SIM_IN_SLOT_2_FEEDBACK_SHOWN, LAST_NO_CONNECTIVITY_FEEDBACK_SHOWN, APN_CONFIG_SMS_SENT,
    DEVICE_COMPATIBLE_WITH_APN_DIAGNOSTIC;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
