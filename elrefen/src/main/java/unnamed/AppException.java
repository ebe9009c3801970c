/*
 * Defines a final checked exception that adds no fields or methods.
 */
package unnamed;

/**
 * Extending Exception makes it checked, so callers must catch or declare it.
 */
public final class AppException extends Exception {}
