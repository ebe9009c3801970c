/*
 * Callback that a crouton button's click runs, with no arguments.
 */
package crouton;

public interface CroutonButtonListener {
    void onClick();
}
