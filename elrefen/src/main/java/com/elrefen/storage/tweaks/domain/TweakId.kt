/*
 * Enumerates debug-tweak identifiers, each binding a TweakGroup to a fixed display title and an
 * optional subtitle, and maps each one to and from a string key. The key property builds that
 * string by prefixing the constant's name. fromKey reverses it by stripping the prefix and
 * resolving the rest with valueOf, so the two stay in step only while constant names and the
 * prefix are unchanged. Unknown or differently cased names give an empty Optional instead of an
 * exception. Nothing here reads, stores or validates a tweak's value; the enum only describes and
 * identifies entries.
 */
package com.elrefen.storage.tweaks.domain

import com.annimon.stream.Optional

/**
 * Each constant carries its group, a title and a subtitle that defaults to null when the entry
 * omits it, so consumers must handle a missing subtitle. Identity lies in the constant and its
 * key, not the title, because several titles repeat across groups.
 */
enum class TweakId(
    val group: TweakGroup,
    val title: String,
    val subtitle: String? = null,
) {

    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or moving
     * constants changes both. key depends only on the name, so it is unaffected by reordering.
     */
    INSTALLATION_ID(
        group = TweakGroup.INFORMATION_GENERAL,
        title = "Installation ID (copy)",
    ),

    SANITIZED_INSTALLATION_ID(
        group = TweakGroup.INFORMATION_GENERAL,
        title = "Sanitized Installation ID (copy)",
    ),

    SIGNING_KEYSTORE_INFO(
        group = TweakGroup.INFORMATION_GENERAL,
        title = "Signing Keystore SHA256 (copy)",
    ),

    STAGE(
        group = TweakGroup.INFORMATION_PUSH,
        title = "Stage (copy)",
    ),

    PUSH_SENDER_ID(
        group = TweakGroup.INFORMATION_PUSH,
        title = "Sender Id (copy)",
    ),

    ENVIRONMENT(
        group = TweakGroup.ENVIRONMENT,
        title = "Environments list",
        subtitle = "Please note that changing the environment will reset any modified endpoint url",
    ),

    API_HIGHWAY_CONNECTION_STATUS(
        group = TweakGroup.API,
        title = "Api Highway status",
    ),

    API_HIGHWAY_DEBUG_LABEL(
        group = TweakGroup.API,
        title = "Debug label for ApiHighway endpoint",
    ),

    API_DOMAIN(
        group = TweakGroup.API,
        title = "Api Endpoint Domain",
    ),

    /**
     * The words in parentheses in this subtitle are literal text; nothing in this enum substitutes
     * them with an environment name or brand.
     */
    VENV_NAME(
        group = TweakGroup.API,
        title = "Set Virtual Environment Name",
        subtitle = "Enter any virtual environment name to override api endpoint Url with: https://(ENVIRONMENT_NAME).venv.api.(currentBrand)-dev.svc.dev.example",
    ),

    ACCOUNT_DOMAIN(
        group = TweakGroup.WEBAPP_DOMAIN,
        title = "Domain",
    ),

    WEBAPP_LOCAL_TUNNEL(
        group = TweakGroup.WEBAPP_DOMAIN,
        title = "Set Webapp Local Tunnel user",
        subtitle = "Enter any user to override account domain with: (USER)-webapp-tunnel.sample-brand-dev.svc.dev.example",
    ),

    DEV_WITH_PREFIX(
        group = TweakGroup.WEBAPP_DOMAIN,
        title = "Set Dev With Prefix",
        subtitle = "Enter any prefix to override account domain with: webapp-(PREFIX).(currentBrand)-dev.svc.dev.example",
    ),

    RESET_ENVIRONMENT_TWEAKS(
        group = TweakGroup.RESET_ENVIRONMENT,
        title = "Reset Environment Overrides",
    ),

    /**
     * Seven LOGGER entries follow in a row, and one of them, FOURTH_PLATFORM_API_LOGS, lacks the
     * SHOW_ prefix. Select logger entries by the group field, not by name pattern.
     */
    SHOW_ALL_LOGS(
        group = TweakGroup.LOGGER,
        title = "All logs",
    ),

    SHOW_API_REQUESTS_LOGS(
        group = TweakGroup.LOGGER,
        title = "Api request/response logs",
    ),

    SHOW_API_HIGHWAY_LOGS(
        group = TweakGroup.LOGGER,
        title = "ApiHighway logs",
    ),

    SHOW_EXPLORE_LOGS(
        group = TweakGroup.LOGGER,
        title = "Explore Logs",
    ),

    SHOW_LOYALTY_LOGS(
        group = TweakGroup.LOGGER,
        title = "Loyalty Logs",
    ),

    SHOW_WEBVIEW_LOGS(
        group = TweakGroup.LOGGER,
        title = "Webview Logs",
    ),

    FOURTH_PLATFORM_API_LOGS(
        group = TweakGroup.LOGGER,
        title = "4P Api logs",
    ),

    IS_MULTILOGIN_ENABLED(
        group = TweakGroup.AUTHENTICATION_LOGIN,
        title = "Enable MultiLogin",
    ),

    LOGIN_4P(
        group = TweakGroup.AUTHENTICATION_LOGIN,
        title = "4th platform login",
    ),

    LOGIN_4P_CUSTOM_TABS(
        group = TweakGroup.AUTHENTICATION_LOGIN,
        title = "Use CustomTabs",
    ),

    LOGIN_4P_DEBUG_MODE(
        group = TweakGroup.AUTHENTICATION_LOGIN,
        title = "Debug mode",
    ),

    /**
     * Titles in this group are not unique across the enum: "User ID" and "Access token" reappear
     * under FOURTH_PLATFORM_API_CLIENT. A lookup by title would therefore be ambiguous; use the
     * constant or its key.
     */
    USER_ID(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "User ID",
    ),

    USERNAME(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "Username",
    ),

    REFRESH_TOKEN(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "Refresh token",
    ),

    ACCESS_TOKEN(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "Access token",
    ),

    INVALIDATE_ACCESS_TOKEN(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "Invalidate access token",
    ),

    INVALIDATE_REFRESH_TOKEN(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "Invalidate refresh token",
    ),

    INVALIDATE_ALL_CREDENTIALS(
        group = TweakGroup.AUTHENTICATION_CREDENTIALS,
        title = "Invalidate all credentials",
    ),

    RENEW_SESSION(
        group = TweakGroup.AUTHENTICATION_ACTIONS,
        title = "Renew session",
    ),

    LOGOUT_ALL_ACCOUNTS(
        group = TweakGroup.AUTHENTICATION_ACTIONS,
        title = "Logout From All Accounts",
    ),

    TIME_UNLOCKED(
        group = TweakGroup.PIN_FINGERPRINT_SETTINGS,
        title = "Time the app keep unlocked after unlock",
    ),

    UNLOCK_RETRY_COUNT(
        group = TweakGroup.PIN_FINGERPRINT_SETTINGS,
        title = "Times the user can enter a wrong PIN/Fingerprint before logout",
    ),

    CRASH_APPLICATION(
        group = TweakGroup.CRASH_REPORTER,
        title = "Crash me baby!",
    ),

    FORCE_ANR(
        group = TweakGroup.CRASH_REPORTER,
        title = "Hold me baby!",
    ),

    HOME_SCREEN(
        group = TweakGroup.INITIAL_HOME_TAB,
        title = "Override initial home tab",
    ),

    USER_INACTIVITY_TIME(
        group = TweakGroup.USER_INACTIVITY,
        title = "User inactivity time in millis",
    ),

    EXPIRE_PENDING_TASKS_CACHE(
        group = TweakGroup.PENDING_TASKS_CACHE,
        title = "Expire cache",
    ),

    CLEAR_SEEN_IN_APP_MESSAGES(
        group = TweakGroup.IN_APP_MESSAGES_CACHE,
        title = "Clear seen In-Apps",
    ),

    IN_APP_MESSAGES_SHOW_PREVIEW(
        group = TweakGroup.IN_APP_MESSAGES_PREVIEW,
        title = "Show preview",
    ),

    IN_APP_MESSAGES_ENABLED(
        group = TweakGroup.IN_APP_MESSAGES,
        title = "Enable in-app messages",
    ),

    NATIVE_CONTACTS(
        group = TweakGroup.CONTACTS,
        title = "Native contacts"
    ),

    EXPLORE_RESET_CARD_INTERACTIONS(
        group = TweakGroup.EXPLORE,
        title = "Reset card interactions",
        subtitle = "Clears the Explore card interaction storage so the order of the cards will be exactly the same order as they have in backend",
    ),

    LOYALTY_CLEAR_CACHE(
        group = TweakGroup.LOYALTY_CACHE,
        title = "Clear saved data",
        subtitle = "This action requires an app restart to take effect",
    ),

    IS_CONNECTIVITY_DIAGNOSTICS(
        group = TweakGroup.SUPPORT,
        title = "Enable connectivity diagnostics",
    ),

    OPEN_SUPPORT_CHAT(
        group = TweakGroup.CHAT,
        title = "Open support chat",
    ),

    ENABLE_LIVE_PERSON_CHAT(
        group = TweakGroup.CHAT,
        title = "Use LivePerson chat instead S1",
    ),

    DEVICE_MANUFACTURER(
        group = TweakGroup.DEVICE_INFO,
        title = "Device manufacturer"
    ),

    DEVICE_MODEL(
        group = TweakGroup.DEVICE_INFO,
        title = "Device model"
    ),

    CARRIER_NAME_SIM_1(
        group = TweakGroup.DEVICE_INFO,
        title = "Carrier name SIM 1"
    ),

    DISPLAY_NAME_SIM_1(
        group = TweakGroup.DEVICE_INFO,
        title = "Display name SIM 1"
    ),

    CARRIER_NAME_SIM_2(
        group = TweakGroup.DEVICE_INFO,
        title = "Carrier name SIM 2"
    ),

    DISPLAY_NAME_SIM_2(
        group = TweakGroup.DEVICE_INFO,
        title = "Display name SIM 2"
    ),

    IS_DUAL_SIM(
        group = TweakGroup.DEVICE_INFO,
        title = "Is dual sim"
    ),

    IS_DATA_ENABLED(
        group = TweakGroup.DEVICE_INFO,
        title = "Is data enabled"
    ),

    IS_SIM_ABSENT(
        group = TweakGroup.DEVICE_INFO,
        title = "Is sim absent"
    ),

    ENABLE_ASSISTANT(
        group = TweakGroup.ASSISTANT,
        title = "Enable assistant",
    ),

    AURA_ID(
        group = TweakGroup.ASSISTANT,
        title = "Aura Id",
    ),

    DIRECTLINE_TOKEN(
        group = TweakGroup.ASSISTANT,
        title = "Directline Token",
    ),

    /**
     * ADAPTIVE_CARDS_VIEWER belongs to ADAPTIVE_CARDS yet is declared between ASSISTANT entries,
     * so values() order does not keep groups contiguous. Collect a group by filtering on group.
     * For example, ASSISTANT yields ENABLE_ASSISTANT, AURA_ID, DIRECTLINE_TOKEN, RESET_ASSISTANT
     * and SHOW_FAQ, with the viewer left out.
     */
    ADAPTIVE_CARDS_VIEWER(
        group = TweakGroup.ADAPTIVE_CARDS,
        title = "Adaptive cards viewer",
        subtitle = "Test adaptive cards in json format and see how they are rendered in our app",
    ),

    RESET_ASSISTANT(
        group = TweakGroup.ASSISTANT,
        title = "Reset",
    ),

    SHOW_FAQ(
        group = TweakGroup.ASSISTANT,
        title = "Show FAQ (Aura)",
    ),

    STRICT_MODE(
        group = TweakGroup.STRICT_MODE,
        title = "Strict Mode",
        subtitle = "Strict mode errors in Thread Policy will cause the app to crash",
    ),

    LEAK_CANARY(
        group = TweakGroup.LEAK_CANARY,
        title = "Leak Canary",
        subtitle = "Leaks detected by LeakCanary will cause the app to crash",
    ),

    VIEW_LEAK_CANARY(
        group = TweakGroup.LEAK_CANARY,
        title = "View LeakCanary Reports",
        subtitle = "View recorded reports",
    ),

    WEBVIEWS_DEBUG_OVERLAY_SWITCH(
        group = TweakGroup.WEBVIEWS_DEBUG_OVERLAY,
        title = "Show Overlay",
    ),

    /**
     * Shares the title "Url" with WEBVIEWS_CUSTOM_URL_FOR_MODE_INFO. Only the group
     * (WEBVIEWS_DEBUG_URL_TESTER versus WEBVIEWS_MODES) and the key tell the two apart.
     */
    WEBVIEWS_CUSTOM_URL(
        group = TweakGroup.WEBVIEWS_DEBUG_URL_TESTER,
        title = "Url",
    ),

    WEBVIEWS_CUSTOM_URL_OPEN(
        group = TweakGroup.WEBVIEWS_DEBUG_URL_TESTER,
        title = "Open Url (Inside app)",
        subtitle = "Open link navigating to the url from inside the app. If url matches a native deeplink it will be interpreted, and if not it will be opened in a webview",
    ),

    WEBVIEWS_CUSTOM_URL_OPEN_AS_EXTERNAL(
        group = TweakGroup.WEBVIEWS_DEBUG_URL_TESTER,
        title = "Open Url (As Applink/Deeplink)",
        subtitle = "Delegate in android system with an Intent to open url as a deeplink/applink, like opening the url from outside the app",
    ),

    WEBVIEWS_ALLOW_ALL_URLS(
        group = TweakGroup.WEBVIEWS_DEBUG_URL_TESTER,
        title = "Allow WebView Bridge in all domains",
        subtitle = "Do not check if the urls is valid to use WebView Bridge methods",
    ),

    WEBVIEWS_TEST_PAGE(
        group = TweakGroup.WEBVIEWS_TEST_PAGE,
        title = "Test Page",
        subtitle = "Test WebView functionalities over a local predefined html file with existing capabilities including bridge methods.",
    ),

    WEBVIEWS_CUSTOM_URL_FOR_MODE_INFO(
        group = TweakGroup.WEBVIEWS_MODES,
        title = "Url",
    ),

    WEBVIEWS_MODE_INFO(
        group = TweakGroup.WEBVIEWS_MODES,
        title = "Show Mode Details For Url",
        subtitle = "Shows Webview mode information for url and how it was calculated.",
    ),

    WEBVIEWS_MODES_LIST(
        group = TweakGroup.WEBVIEWS_MODES,
        title = "Mode Config List",
    ),

    WEBVIEWS_CLEAR_DATA(
        group = TweakGroup.WEBVIEWS_DATA_STORE,
        title = "Clear",
        subtitle = "Clear webview storage, cookies and cache",
    ),

    FIREBASE_REMOTE_CONFIG_MAP(
        group = TweakGroup.FIREBASE_REMOTE_CONFIG,
        title = "Key/Value Map",
    ),

    FIREBASE_REMOTE_CONFIG_FORCE_REFRESH(
        group = TweakGroup.FIREBASE_REMOTE_CONFIG,
        title = "Force Refresh",
    ),

    FIREBASE_INSTANCE_ID_TOKEN(
        group = TweakGroup.FIREBASE_INSTANCE_ID,
        title = "Token",
    ),

    ENABLE_APP_RATING(
        group = TweakGroup.APP_RATING,
        title = "Enable App Rating",
    ),

    SHOW_APP_RATING_DIALOG(
        group = TweakGroup.APP_RATING,
        title = "Mark App Rating as pending",
    ),

    APP_UPDATE_AVAILABLE(
        group = TweakGroup.APP_UPDATE_CONFIG,
        title = "Update Available",
    ),

    APP_UPDATE_CLOSEABLE(
        group = TweakGroup.APP_UPDATE_CONFIG,
        title = "Is closeable",
    ),

    APP_UPDATE_UPDATE_URL(
        group = TweakGroup.APP_UPDATE_CONFIG,
        title = "Update URL",
    ),

    APP_UPDATE_CHECK_INTERVAL(
        group = TweakGroup.APP_UPDATE_CHECK_INTERVAL,
        title = "Check interval (ms)",
    ),

    INBOX_ENABLED(
        group = TweakGroup.INBOX,
        title = "Enable Inbox",
    ),

    INBOX_RESET(
        group = TweakGroup.INBOX,
        title = "Reset Inbox",
    ),

    DARK_MODE_ALLOWED(
        group = TweakGroup.DARK_MODE,
        title = "Dark Mode Allowed",
    ),

    MISTICA_CATALOG(
        group = TweakGroup.MISTICA_CATALOG,
        title = "Open",
    ),

    FORCE_GET_USER_SETTINGS_ERROR(
        group = TweakGroup.SETTINGS,
        title = "Force GetUserSettings error",
    ),

    LOAD_DEPRECATED_TABS(
        group = TweakGroup.SETTINGS,
        title = "Load tabs using deprecated information",
    ),

    /**
     * Nine MAINTENANCE_MODE entries run from here through MAINTENANCE_MODE_RESET. The tab numbers
     * exist only in names and titles; no field holds them, so code needing a tab index must map
     * the constants itself.
     */
    MAINTENANCE_MODE_GENERAL(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable GENERAL maintenance",
    ),

    MAINTENANCE_MODE_TAB_1(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable TAB 1 maintenance",
    ),

    MAINTENANCE_MODE_TAB_2(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable TAB 2 maintenance",
    ),

    MAINTENANCE_MODE_TAB_3(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable TAB 3 maintenance",
    ),

    MAINTENANCE_MODE_TAB_4(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable TAB 4 maintenance",
    ),

    MAINTENANCE_MODE_TAB_5(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable TAB 5 maintenance",
    ),

    MAINTENANCE_MODE_PROFILE(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable PROFILE maintenance",
    ),

    MAINTENANCE_MODE_LOGIN(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Enable LOGIN maintenance",
    ),

    MAINTENANCE_MODE_RESET(
        group = TweakGroup.MAINTENANCE_MODE,
        title = "Reset Maintenance Tweaks",
    ),

    /**
     * Each of these three permission entries sits in its own group (PERMISSIONS_ALL,
     * PERMISSIONS_GRANTED, PERMISSIONS_REQUESTED) rather than sharing one, so filtering by group
     * returns a single entry for each.
     */
    ALL_INITIAL_PERMISSIONS(
        group = TweakGroup.PERMISSIONS_ALL,
        title = "Initial Permissions",
        subtitle = "List of initial permissions required by currently enabled features"
    ),

    GRANTED_INITIAL_PERMISSIONS(
        group = TweakGroup.PERMISSIONS_GRANTED,
        title = "Granted initial Permissions",
        subtitle = "List of initial permissions already granted by the user"
    ),

    REQUESTED_INITIAL_PERMISSIONS(
        group = TweakGroup.PERMISSIONS_REQUESTED,
        title = "Requested initial Permissions",
        subtitle = "List of initial permissions already requested to the user"
    ),

    IS_ESIM_SUPPORTED(
        group = TweakGroup.ESIM,
        title = "Device with eSIM capabilities?"
    ),

    ESIM_START_FLOW(
        group = TweakGroup.ESIM,
        title = "Start activation flow"
    ),

    ESIM_START_FLOW_NO_MSISDN(
        group = TweakGroup.ESIM,
        title = "Start activation flow (No MSISDN)"
    ),

    ESIM_OVERRIDE_ACTIVATION_FLOW_RESULT(
        group = TweakGroup.ESIM,
        title = "Override activation flow result",
    ),

    OPEN_APP_SYSTEM_SETTINGS(
        group = TweakGroup.DEEPLINKS,
        title = "Open app system settings",
        subtitle = "This will take you to the system settings for this app so you can manually configure it for opening deeplinks to all the registered domains (required due to deeplink management changes in Android 12)"
    ),

    PALITAGEM_IS_ENABLED_FOR_USER(
        group = TweakGroup.PALITAGEM,
        title = "Palitagem is enabled for user"
    ),

    FOURTH_PLATFORM_BASE_URL(
        group = TweakGroup.FOURTH_PLATFORM_API_CLIENT,
        title = "Base URL"
    ),

    FOURTH_PLATFORM_ACCESS_TOKEN(
        group = TweakGroup.FOURTH_PLATFORM_API_CLIENT,
        title = "Access token"
    ),

    FOURTH_PLATFORM_USER_ID(
        group = TweakGroup.FOURTH_PLATFORM_API_CLIENT,
        title = "User ID"
    ),

    IS_MEDALLIA_ENABLED(
        group = TweakGroup.MEDALLIA,
        title = "Enable Medallia sdk",
        subtitle = "If you logged in with this tweak disabled, you will have to log out and login again, so that Medallia works properly",
    ),

    MEDALLIA_IS_IN_COOL_DOWN_PERIOD(
        group = TweakGroup.MEDALLIA,
        title = "Is in cool down period:",
    ),

    MEDALLIA_COOL_DOWN_PERIOD_DURATION(
        group = TweakGroup.MEDALLIA,
        title = "Cool down period duration seconds",
    ),

    MEDALLIA_CLEAR_CACHED_CONFIG(
        group = TweakGroup.MEDALLIA,
        title = "Clear persisted Medallia config",
    ),

    CALL_INTERCEPTOR_PHONE(
        group = TweakGroup.CALL_INTERCEPTOR,
        title = "Phone",
    ),

    SHOW_CALL_INTERCEPTOR(
        group = TweakGroup.CALL_INTERCEPTOR,
        title = "Show Call Interceptor (IVR)",
    ),

    CALL_INTERCEPTOR_RESET_DISMISSED_COUNTER(
        group = TweakGroup.CALL_INTERCEPTOR,
        title = "Reset dismissed counter",
    ),

    RESET_APP_CONSENTS(
        group = TweakGroup.APP_CONSENTS,
        title = "Reset All",
    ),

    SHOW_NOTIFICATION(
        group = TweakGroup.NOTIFICATIONS,
        title = "Show Notification",
    ),

    IS_NEW_DIGITAL_HUB_EXPERIENCE_ENABLED(
        group = TweakGroup.NEW_DIGITAL_HUB_EXPERIENCE,
        title = "Enable new experience"
    ),

    IS_NEW_DIGITAL_HUB_EXPERIENCE_TWEAK_OVERWRITTEN(
        group = TweakGroup.NEW_DIGITAL_HUB_EXPERIENCE,
        title = ""
    ),

    RESET_NEW_DIGITAL_HUB_EXPERIENCE_ENABLED(
        group = TweakGroup.NEW_DIGITAL_HUB_EXPERIENCE,
        title = "Reset tweaks"
    ),

    SET_PHONE_AS_ROOTED(
        group = TweakGroup.ROOT_DETECTION,
        title = "Set phone as rooted",
    ),

    /**
     * The semicolon after this last constant ends the entry list. The members below are shared by
     * every constant, and any new constant must be added before it.
     */
    RESET_ROOT_DIALOG(
        group = TweakGroup.ROOT_DETECTION,
        title = "Reset root dialog",
        subtitle = "Rooted device warning is only shown once, select this option if you want to reset this limitation"
    );

    /**
     * Computed on each access from toString(), which this enum does not override, so it is the
     * constant's name; for example, STAGE.key is "tweak_STAGE". Renaming a constant changes its
     * key, and strings built from the old name then resolve to empty in fromKey.
     */
    val key: String
        get() = "$KEY_PREFIX$this"

    /**
     * Holds the prefix and the reverse lookup, so building and parsing keys share one definition.
     */
    companion object {

        /**
         * Shared by key and fromKey, so both change together. fromKey also compiles this string as
         * a regular expression, which matches it literally only while it contains no regex
         * metacharacters such as '.' or '*'.
         */
        private const val KEY_PREFIX = "tweak_"

        @JvmStatic
        fun fromKey(key: String): Optional<TweakId> {
            // Only IllegalArgumentException from the lookup is caught and turned into an empty
            // Optional; for any string passed in, the method returns rather than throws for a name
            // that matches no constant.
            return try {
                // replaceFirst removes the first match of the prefix wherever it occurs, not only
                // at the start. A key without the prefix passes through unchanged, so both
                // "tweak_STAGE" and "STAGE" resolve to STAGE.
                val withoutPrefixKey: String = key.replaceFirst(KEY_PREFIX.toRegex(), "")
                // valueOf needs the exact, case-sensitive constant name and otherwise throws
                // IllegalArgumentException. For example, "tweak_stage" strips to "stage", which
                // fails and falls to the catch below.
                Optional.of(valueOf(withoutPrefixKey))
            } catch (e: IllegalArgumentException) {
                // Unknown, misspelled, differently cased and renamed-away names all produce the
                // same empty Optional, so callers cannot tell which case occurred.
                Optional.empty()
            }
        }
    }
}
