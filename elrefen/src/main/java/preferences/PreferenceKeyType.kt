package preferences

/** The key names of the account widgets' entries: one per line and counter, and one per widget id. */
enum class PreferenceKeyType(val keyName: String) {
    ACCOUNT_WIDGET("account_widget"),
    NATIVE_WIDGET("native_widget"),
}
