package shared

/** A screen state during which the screen shows its loading indicator. */
interface LoadingIndicatorState
