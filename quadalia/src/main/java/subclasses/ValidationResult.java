package subclasses;

/**
 * Outcome of validating an input, also used as the state of a status marker.
 */
public enum ValidationResult {
    EMPTY, SUCCESS, HINT, WARNING, ERROR
}
