/*
 * Maps each screen constant to the exact name string reported for it. Code refers to the constant,
 * and screenName supplies the text. The values mix PascalCase, snake_case, kebab-case and
 * slash-separated paths, so each must be kept exactly as written, because editing one changes the
 * reported name.
 */
package com.elrefen.commons.analytics

/**
 * screenName is the only property, and no two constants in this list share a value, so a reported
 * name leads back to a single constant.
 */
enum class Screen(val screenName: String) {
    ASSISTANT_HELP("AssistantHelp"),
    ASSISTANT_WELCOME("AssistantWelcome"),
    ASSISTANT_TYPING("AssistantTyping"),
    ASSISTANT_LISTENING("AssistantListening"),
    ASSISTANT_THINKING("AssistantThinking"),
    ASSISTANT_RESPONSE("AssistantResponse"),
    ASSISTANT_ERROR("AssistantError"),
    /**
     * The value does not follow the constant name, so look a reported name up by its value, not by
     * the constant.
     */
    PHOTO("photo-gif"),
    START_SCREEN("start_screen"),
    LOGIN_LOADING("login_loading"),
    PROFILE("profile"),
    SECURITY_PRIVACY_SCREENSHOTS("security_privacy/screenshots"),
    INBOX("Inbox"),
    SESSION_MANAGEMENT("SessionManagement"),
    CHANGE_EMAIL("ChangeEmail"),
    CHANGE_PASSWORD("ChangePassword"),
    CHANGE_NAME("ChangeName"),
    PERSONAL_DETAILS("PersonalDetails"),
    PIN_FINGERPRINT("PinFingerprint"),
    COMMS_NOTIFICATIONS("CommsNotifications"),
    SDK_MANAGEMENT("sdk-management"),
    /**
     * The trailing slash is part of the value here, as it is for SUPPORT_TOPIC, IVR and the
     * loyalty feedback entries.
     */
    SDK_MANAGEMENT_SUCCESS("feedback-screen/sdk-management/success/"),
    KINDRED_ACCESSIBILITY_PERMISSIONS("kindred_page/access_permissions"),
    KINDRED_ACCESSIBILITY_PERMISSIONS_ERROR("kindred_page/generic_error"),
    KINDRED_ACCESSIBILITY_PERMISSIONS_SUCCESSFULLY_SET("feedback_screen/kindred/device_not_compatible/success"),
    KINDRED_ACCESSIBILITY_PAGE_CONFIGURATION("kindred_page/configuration"),
    EXPLORE_DETAIL("ExploreDetail"),
    PIN_NFE("PinNfe"),
    PIN("pin_code"),
    APP_UPDATE_HARD("app_update/hard"),
    APP_UPDATE_SOFT("app_update/soft"),
    SUPPORT("support"),
    SUPPORT_SEARCH("SupportSearch"),
    /**
     * The value contains no "support", so a search by name will not find it.
     */
    SUPPORT_TOPIC("Faq/"),
    START_TAB("start-tab"),
    LOYALTY_SUBSCRIPTION_FLOW_LOAD_ERROR("loyalty-promo/subscriptionFlow/error"),
    LOYALTY_SUBSCRIPTION_FLOW_PRIZE_SELECTION_SINGLE("loyalty-promo/prize-selection-single"),
    LOYALTY_SUBSCRIPTION_FLOW_PRIZE_SELECTION_MULTIPLE("loyalty-promo/prize-selection-multiple"),
    LOYALTY_SUBSCRIPTION_FLOW_PERSONAL_DATA("loyalty-promo/personal-data"),
    LOYALTY_SUCCESS_EXPERIENCE_FEEDBACK("feedback-screen/loyalty-promo/experience/success/"),
    LOYALTY_SUCCESS_VOUCHER_FEEDBACK("feedback-screen/loyalty-promo/voucher/success/"),
    LOYALTY_SUCCESS_DISCOUNT_CODE_FEEDBACK("feedback-screen/loyalty-promo/discountcode/success/"),
    LOYALTY_ERROR_EXPERIENCE_FEEDBACK("feedback-screen/loyalty-promo/experience/error/"),
    LOYALTY_ERROR_VOUCHER_FEEDBACK("feedback-screen/loyalty-promo/voucher/error/"),
    LOYALTY_ERROR_DISCOUNT_CODE_FEEDBACK("feedback-screen/loyalty-promo/discountcode/error/"),
    LOYALTY_UNAUTHORIZED("loyalty-promo/permission-required"),
    IVR("IVR/"),
    INITIAL_PERMISSIONS_DETAIL("InAppMessages/permissions/detail"),
    RETRY_SCREEN("pages/generic-error-webview"),
    /**
     * The trailing comma lets new constants be appended below this line without touching it.
     */
    MAINTENANCE("maintenance_screen"),
}
