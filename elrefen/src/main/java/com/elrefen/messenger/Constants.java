package com.elrefen.messenger;

/** The app's build-wide switches. */
public final class Constants {
    /** Whether the strict-mode policies of a debugging build are turned on; off in the app's builds. */
    public static final boolean STRICT_DEBUG_ON = false;

    private Constants() {
    }
}
