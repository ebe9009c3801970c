/*
 * Maps an error code string onto a fixed set of constants, with NONE for a missing value and
 * UNDEFINED for text that matches no constant.
 */
package quadalia.myo2.app_datamodels._errors;

import android.support.annotation.NonNull;

import quadalia.myo2.utils.StringUtils;

public enum ErrorMessage {
    NONE,
    UNDEFINED,
    MCE_CRM_ORDER_VALIDATION_FAILED,
    MCE_CRM_SERVICEITEM_NOT_AVAILABLE,
    MCE_CRM_NO_CHANGE,
    MCE_PACK_ALREADY_ACTIVE,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PACK_NOT_ACTIVE,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PACK_NOT_ALLOWED_FOR_SUBSCRIPTION,
    MCE_PACK_DEACTIVATIONDATE_TOO_EARLY,
    MCE_PACK_MAX_GROUP_RULE_VIOLATION,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PACK_MIN_GROUP_RULE_VIOLATION,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PACK_PENDING_DEACTIVATION,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PACK_PENDING_ACTIVATION,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PACK_PENDING_ORDER,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_SUBSCRIPTION_PENDING_ORDER,
    MCE_SUBSCRIPTION_NOT_ACTIVE,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PREPAID_SUBSCRIPTION_PENDING_ORDER,
    @SuppressWarnings("SpellCheckingInspection")
    MCE_PREPAID_PACK_PROMOTION_NOT_OFFERED,
    MCE_PREPAID_PRODUCT_DEPENDENCY_NOT_FULFILLED,
    MCE_PREPAID_BALANCE_CHECK_FAILED,

    MCE_TERMINATION_ORDER_ALREADY_EXISTS,
    MCE_TERMINATION_ORDER_FAILED,
    MCE_SUBSCRIPTION_IS_NOT_MYHANDY,
    MCE_TERMINATION_ORDER_MISSING_CONTACT_EMAIL
    ;


    @NonNull
    public static ErrorMessage fromValue(String value) {
        // An empty value gives NONE, so callers can tell an absent code apart from an unrecognised
        // one.
        if (StringUtils.isEmpty(value)) return ErrorMessage.NONE;
        try {
            // valueOf needs the exact, case-sensitive constant name, so "mce_pack_not_active" does
            // not match.
            return ErrorMessage.valueOf(value);
        } catch (Exception e) {
            // valueOf throws for unknown names, and any such exception becomes UNDEFINED instead
            // of reaching the caller.
            return ErrorMessage.UNDEFINED;
        }
    }
}
