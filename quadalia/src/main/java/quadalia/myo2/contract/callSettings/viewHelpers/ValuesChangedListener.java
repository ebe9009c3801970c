package quadalia.myo2.contract.callSettings.viewHelpers;

/**
 * Told when a call settings box's values change.
 */
public interface ValuesChangedListener {
    void onValueChanged();
}
