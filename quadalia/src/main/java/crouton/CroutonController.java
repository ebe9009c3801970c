package crouton;

/**
 * Shows a container's croutons and closes them again.
 */
public interface CroutonController {
    void show(Crouton crouton, CroutonContainer container);

    void closeAll();

    void closeByTag(String tag);

    void closeByType(CroutonType type);
}
