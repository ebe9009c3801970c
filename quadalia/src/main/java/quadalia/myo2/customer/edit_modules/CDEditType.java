package quadalia.myo2.customer.edit_modules;

/**
 * What CDEditActivity edits, and the names of the extras that its intent carries.
 */
public enum CDEditType {
    BANK_DATA, CONTACT_EMAIL, BILLING_EMAIL, CONTACT_EMAIL_MIGRATED, CONTACT_PHONE_NUMBER,
    CONTACT_ADDRESS, BILLING_ADDRESS, BILLING_TYPE, BILLING_ADVISE, BILLING_NOTIFICATION;

    /**
     * Names of the extras that carry the edit type and the customer data.
     */
    public enum ExtraKey {
        EXTRAS_EDITTYPE, EXTRAS_EDITDATA
    }

    /**
     * Boolean extras that change how the edit behaves; each is set under its name.
     */
    public enum ExtraFlag {
        EXTRAS_FLAG_TAKE_CONTACTADDRESS, EXTRAS_FLAG_ENSURE_VALID_CONTACTADDRESS, EXTRAS_FLAG_DEFAULTACTIVE, EXTRAS_FLAG_SIMORDER
    }
}
