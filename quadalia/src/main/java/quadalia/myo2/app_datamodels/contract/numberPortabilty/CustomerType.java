/*
 * Two customer kinds, each with a German display label, plus two helpers that map a constant to
 * its label or to its name.
 */
package quadalia.myo2.app_datamodels.contract.numberPortabilty;

public enum CustomerType {
    PRIVATE_CUSTOMER("Privatkunde"),
    BUSINESS_CUSTOMER("Geschäftskunde");
    private String value;

    CustomerType(String value) {
        this.value = value;
    }

    /**
     * Uses only the argument, not this constant, so X.getString(Y) gives Y's label, the same as
     * Y.getValue().
     */
    public String getString(CustomerType customer) {
        String type = "Privatkunde";
        switch (customer) {
            case PRIVATE_CUSTOMER:
                type = "Privatkunde";
                break;
            case BUSINESS_CUSTOMER:
                type = "Geschäftskunde";
                break;
        }
        return type;
    }

    public static String getType(CustomerType customer) {
        // Returns the constant's name, e.g. BUSINESS_CUSTOMER gives "BUSINESS_CUSTOMER"; a null
        // argument throws at the switch.
        String type = "PRIVATE_CUSTOMER";
        switch (customer) {
            case PRIVATE_CUSTOMER:
                type = "PRIVATE_CUSTOMER";
                break;
            case BUSINESS_CUSTOMER:
                type = "BUSINESS_CUSTOMER";
                break;
        }
        return type;
    }

    public String getValue() {
        return value;
    }
}
