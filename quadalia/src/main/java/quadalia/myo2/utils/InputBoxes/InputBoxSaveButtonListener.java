package quadalia.myo2.utils.InputBoxes;

/**
 * Told by an input box when its content changed in a way that may enable or disable saving.
 */
public interface InputBoxSaveButtonListener
{
    void onSaveButtonChange();
}
