/*
 * Two porting moments, each with a German display label returned by getValue.
 */
package quadalia.myo2.app_datamodels.contract.numberPortabilty;

public enum ChangeTime {
    NOW("Sofort"),
    CONTRACT_END_DATE("Zum Vertragsende");
    private String value;

    ChangeTime(String value) {
        this.value = value;
    }

    public static String getType(ChangeTime customer) {
        // Both cases overwrite the default, so the result matches the constant's name; a null
        // argument throws at the switch.
        String type = "CONTRACT_END_DATE";
        switch (customer) {
            case NOW:
                type = "NOW";
                break;
            case CONTRACT_END_DATE:
                type = "CONTRACT_END_DATE";
                break;
        }
        return type;
    }

    public String getValue() {
        return value;
    }
}
