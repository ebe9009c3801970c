/*
 * Declares enums whose constants act as storage keys through the Constant interface. Each enum
 * builds every key name from its own simple class name and the constant's name. Because the class
 * name is part of the key, constants that repeat across enums, such as KEY or FIRST_KEY, still map
 * to distinct stored names.
 */
package OKL

import com.elrefen.storage.Constant

// Preference keys of the app, each stored under its holder and constant name. The *KeyPrefixes hold key-name
// prefixes; GlobalSharedPreferencesProvider removes the keys and prefixes that are left over
// once the global preferences have moved to the encrypted store.

enum class DeprecatedKeyPrefixes : Constant {
    KEY_PREFIX;

    /**
     * For example, KEY_PREFIX here gives "DeprecatedKeyPrefixes_KEY_PREFIX". keyName uses name,
     * not ordinal, so reordering constants keeps the stored keys. Renaming a constant or its enum
     * changes the key, and values stored under the old name are no longer found.
     */
    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class DeprecatedPreferenceKeys : Constant {
    /**
     * FIRST_KEY here and in StalePreferenceKeys stay apart: "DeprecatedPreferenceKeys_FIRST_KEY"
     * versus "StalePreferenceKeys_FIRST_KEY".
     */
    FIRST_KEY, SECOND_KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class EncryptionMigrationKeys : Constant {
    MIGRATION_DONE;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class GlobalPreferenceKeys : Constant {
    FIRST_PREFIX, SECOND_PREFIX, THIRD_PREFIX, FOURTH_PREFIX, FIFTH_PREFIX, SIXTH_PREFIX, SEVENTH_PREFIX, FIRST_KEY, SECOND_KEY, THIRD_KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class LegacyKeyPrefixes : Constant {
    FIRST_PREFIX, SECOND_PREFIX;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class LegacyPreferenceKeys : Constant {
    FIRST_KEY, SECOND_KEY, THIRD_KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class MedalliaStorageKeys : Constant {
    coolDownPeriodDurationMillis, coolDownPeriodStartDateTimeMillis, medallia;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class ObsoleteKeyPrefixes : Constant {
    FIRST_PREFIX, SECOND_PREFIX;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class ObsoletePreferenceKey : Constant {
    /**
     * KEY alone appears in four enums here yet gives four different keys, for example
     * "ObsoletePreferenceKey_KEY" and "RetiredPreferenceKey_KEY".
     */
    KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class OutdatedPreferenceKey : Constant {
    KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class RetiredKeyPrefixes : Constant {
    KEY_PREFIX;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class RetiredPreferenceKey : Constant {
    KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class StaleKeyPrefixes : Constant {
    KEY_PREFIX;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class StalePreferenceKeys : Constant {
    FIRST_KEY, SECOND_KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class StorageKeys3 : Constant {
    FIRST_KEY, SECOND_KEY, THIRD_KEY, FOURTH_KEY, FIFTH_KEY, SIXTH_KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class StorageKeys5 : Constant {
    FIRST_KEY, SECOND_KEY,
    ANALYTICS_USER_PROPERTIES, developmentStatisticsEnabled, IS_ADMIN, userToMsisdnKey,
    PERSONAL_DATA, USER_TYPE, PHONE_VERIFICATION_ENABLED, PHONE_VERIFICATION_REQUIRED, PUBLIC_PHOTOS_URL, PHOTO_MAX_SIZE;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class UnusedPreferenceKey : Constant {
    KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
enum class StorageKeys : Constant {
    AGENT_VERSION, CACHED_PENDING_TASKS, IS_AVAILABLE, IS_CLOSEABLE, LAST_APP_VERSION_GET_PENDING_TASK_WAS_CALLED,
    MULTI_ACCOUNT_MIGRATED, NEXT_REFRESH_TIMESTAMP, NORMALIZED_PHONE_NUMBERS, TIME_OF_LAST_NETWORK_REQUEST, URL_TO_OPEN,
    VERSION_OF_APP_UPDATE_DATA, ZERO_LIMITS_ALERT_ENABLED, ZERO_LIMITS_ALERT_IN_THIRD_PARTY_CONTENT_SHOWN,
    /**
     * Lower-camel constants keep their exact case in the key: showSetPin is stored as
     * "StorageKeys_showSetPin".
     */
    showSetPin, featureMandatory,
    configKey, dismissedCounterKey, firstTimeShownKey, isStartingOutgoingCallKey, lastInterceptedPhoneNumberKey,
    lastTimeShownKey, TooltipShown;

    /**
     * Every constant here has no body of its own, so javaClass is the enum class itself. A
     * constant given a body would be an anonymous subclass, its simpleName would no longer be the
     * enum's name, and its stored key would change.
     */
    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
