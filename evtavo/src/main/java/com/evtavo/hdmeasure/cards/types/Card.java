package com.evtavo.hdmeasure.cards.types;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One chart card of the device statistics dashboard, with the axis labels its time charts use. */
public abstract class Card {

    /** An epoch time in ms as the hour of day, e.g. "14:00". */
    public static String DateMsToHour(float ms) {
        return new SimpleDateFormat("HH:00", Locale.ENGLISH).format(new Date((long) ms));
    }

    /** An epoch time in ms as day and month, e.g. "16/12". */
    public static String DateMsToDay(float ms) {
        return new SimpleDateFormat("dd/MM", Locale.ENGLISH).format(new Date((long) ms));
    }
}
