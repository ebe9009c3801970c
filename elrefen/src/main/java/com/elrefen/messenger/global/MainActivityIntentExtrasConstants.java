package com.elrefen.messenger.global;

/** The extras MainActivity reads from the intents that open it. */
public final class MainActivityIntentExtrasConstants {
    /** A deep link to open once the main screen is up (after an escalation's login). */
    public static final String EXTRA_DEEPLINK = "extra_deeplink";

    private MainActivityIntentExtrasConstants() {
    }
}
