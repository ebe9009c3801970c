/*
 * Wraps a parsed number that Phone treats as valid and formats it through PhoneNumberFormatter:
 * the MSISDN form for sending, and national or international form for display depending on
 * inRegion.
 */
package com.elrefen.phone;

import com.annimon.stream.Optional;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/** A valid number with its country code. */
class RegularPhone extends Phone {

    public final PhoneNumberFormatter formatter;
    public final boolean inRegion;

    public RegularPhone(PhoneNumberFormatter formatter, PhoneNumber number, boolean inRegion, boolean verified,
                        PhoneFactory.IsPrimary isPrimary) {
        super(Optional.of(number), true, verified, isPrimary);
        this.formatter = formatter;
        this.inRegion = inRegion;
    }

    @Override public String getNumberAsMSISDN() {
        // get() cannot fail here, since the constructor always passes Optional.of(number).
        return formatter.toMSISDN(phoneNumber.get());
    }

    @Override public String getNational() {
        return formatter.toDisplay(phoneNumber.get(), inRegion);
    }
}
