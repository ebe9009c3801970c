/*
 * Reports a fixed build flavour: Blau is true, the O2 and O2 Business checks false.
 */
package quadalia.myo2.factories;

public class BuildConfigAccessor {

    public boolean isFlavorO2() {
        return false;
    }

    public boolean isFlavorO2Business() {
        return false;
    }

    public boolean isFlavorBlau() {
        return true;
    }
}
