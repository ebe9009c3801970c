package OKL

import com.elrefen.storage.Constant

// Preference keys of the MVNO session config, each stored under its holder and constant name.

enum class MvnoStorageKeys : Constant {
    VOZ_DIGITAL_URL, MGM_URL, MVNO_CARRIER_CODES, IS_CUSTOMER, MULTI_SUBSCRIPTION_ENABLED, PRIMARY_SUBSCRIPTION_MSISDN,
    HELP_URL, PHONES_FORMATTING_REGION_CODE, EXTERNAL_RENEW_SESSION_URL, ALLOWED_DOMAINS, LOAD_UNKNOWN_DOMAINS_EXTERNALLY,
    WEB_NAVIGATION_MODES, DASHBOARD_TITLES, DASHBOARD_URLS, DASHBOARD_STAT_LABELS, DASHBOARD_EXTERNAL_RENEW_URLS;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
