package quadalia.myo2.utils.InputBoxes;

/**
 * Told by an input box when its check fails or passes again (tag names the box, state is true
 * while the input is not valid), and when the e-mail address it holds changes.
 */
public interface InputBoxValidationListener
{
    void onValidationFailed(int tag, boolean state);

    void onEmailChanged(String email);
}
