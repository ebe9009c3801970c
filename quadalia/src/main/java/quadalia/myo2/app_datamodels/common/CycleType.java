package quadalia.myo2.app_datamodels.common;

/**
 * Enumeration of cycle types
 */

public enum CycleType {
    /**
     * NONE is the fallback CycleInfo uses when cycleType is missing.
     */
    NONE,
    DAILY,
    HOUR24LY,
    WEEKLY,
    MONTHLY,
    CALENDAR_MONTHLY,
    YEARLY
}
