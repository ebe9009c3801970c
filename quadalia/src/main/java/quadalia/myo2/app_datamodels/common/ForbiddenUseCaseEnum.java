package quadalia.myo2.app_datamodels.common;

/**
 * Enumeration for the SWO endpoints that might be forbidden
 */
public enum ForbiddenUseCaseEnum {

    // endpoint forbiddenUseCases for customer requests

    /** update customer data */
    CUSTOMER_UPDATE_DATA,
    /** show customer data */
    CUSTOMER_SHOW_DATA,
    /** early redemption for all contracts of the customer */
    CUSTOMER_EARLY_REDEMPTION,


    // endpoint forbiddenUseCases for customer/account requests

    /** early redemption for the contract */
    ACCOUNT_EARLY_REDEMPTION,
    /** show account data */
    ACCOUNT_SHOW_DATA,
    /** update account data */
    ACCOUNT_UPDATE_DATA,
    /** TODO - topup possible?  */
    ACCOUNT_TOP_UP_ON_DEMAND,
    /** TODO - update account bank data possible? */
    ACCOUNT_UPDATE_BANK_ACCOUNT,
    /** update account recharge options */
    ACCOUNT_UPDATE_RECHARGE_OPTIONS,
    /** TODO - register for direct debit possible? */
    ACCOUNT_REGISTER_FOR_DIRECT_DEBIT,
    /** update customer data */
    ACCOUNT_UPDATE_CUSTOMER_DATA,


    // endpoint forbiddenUseCases for customer/account/subscription requests

    /** show callback request */
    SUBSCRIPTION_CALLBACK_REQUEST_SHOW,
    /** use 3rd party services */
    SUBSCRIPTION_THIRD_PARTY_SERVICES,
    /** the pin for the mailbox */
    SUBSCRIPTION_MAILBOX_PIN,
    /** TODO - verification for SOHO tariffs possible? */
    SUBSCRIPTION_VERIFICATION_SOHO,
    /** TODO - verification for young people/soho tariffs possible? */
    SUBSCRIPTION_VERIFICATION_YOUNG_PEOPLE,
    /** change name for the subscription verification */
    SUBSCRIPTION_VERIFICATION_CHANGE_NAME,
    /** TODO - cancellation of the tariff lock period possible? */
    SUBSCRIPTION_RESERVE_CANCELLATION,
    /** TODO - number porting possible? */
    SUBSCRIPTION_PHONE_NUMBER_PORTING,


    /**
     * This semicolon ends the constant list after the trailing comma, so new constants go above
     * it. Gson maps enums by constant name unless SerializedName is given, and an unmatched value
     * becomes null.
     */
    ;

}
