/*
 * Names the four rating dialog kinds, each with a string. BasicDialogFragment receives that string
 * in its arguments and compares it with equals to choose its button behaviour.
 */
package quadalia.myo2.rating;

public enum DialogType {
    POSITIVECHOICE("positiveChoice"),
    NEGATIVECHOICE("negativeChoice"),
    EDITMESSAGE("editMessage"),
    CONFIRMATION("confirmation");

    private final String type;

    private DialogType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
