package common;

/**
 * Marks a promise callback that belongs to a view: it is delivered on the UI thread.
 */
public interface ViewContextual {
}
