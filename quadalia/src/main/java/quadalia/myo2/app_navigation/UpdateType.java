package quadalia.myo2.app_navigation;

/**
 * How a fragment is updated: on its own, or as one of several fragments of a screen of which only
 * the active ones update.
 */
public enum UpdateType {
    FRAG_SIMPLE, FRAG_MULTIPLE_ACTIVATABLE
}
