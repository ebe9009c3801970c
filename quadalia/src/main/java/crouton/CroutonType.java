package crouton;

/**
 * What a crouton is, so that a controller can close all of one kind.
 */
public enum CroutonType {
    ALERT, BUTTON, DIALOG
}
