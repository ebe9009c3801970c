package quadalia.myo2.help;

/**
 * The usage monitor FAQ items that UsageMonInfoActivity shows, each under the id that the FAQ's
 * JSON gives it.
 */
public enum FAQUsagemonId {
    INFO_USAGEVIEW("info_usageview"),
    INFO_DATASNACK("info_datasnack"),
    INFO_DATAAUTOMATIC("info_dataautomatic");

    private final String id;

    FAQUsagemonId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The item with this id; an unknown id throws IllegalArgumentException.
     */
    public static FAQUsagemonId fromId(String id) {
        for (FAQUsagemonId value : values()) {
            if (value.id.equals(id)) return value;
        }
        throw new IllegalArgumentException("No FAQ usagemon id " + id);
    }
}
