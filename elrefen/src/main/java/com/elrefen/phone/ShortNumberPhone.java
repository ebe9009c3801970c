/*
 * Wraps a short number that is never verified or primary. Both outputs come from PhoneAssembler,
 * so the number is sent and shown as the same digit string, with any leading zeros and no country
 * code.
 */
package com.elrefen.phone;

import com.annimon.stream.Optional;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/** A short number (a service or emergency number): dialled as it is, in its region only. */
class ShortNumberPhone extends Phone {

    public final PhoneNumberFormatter formatter;
    public final PhoneAssembler phoneAssembler;
    public final boolean inRegion;

    public ShortNumberPhone(PhoneNumberFormatter formatter, PhoneNumber number, PhoneAssembler phoneAssembler, boolean inRegion) {
        // Validity follows inRegion, so the same short number is invalid when read outside its
        // region.
        super(Optional.of(number), inRegion, false, PhoneFactory.IsPrimary.REGULAR);
        this.formatter = formatter;
        this.phoneAssembler = phoneAssembler;
        this.inRegion = inRegion;
    }

    @Override public String getNumberAsMSISDN() {
        return phoneAssembler.assemble(phoneNumber.get());
    }

    @Override public String getNational() {
        return phoneAssembler.assemble(phoneNumber.get());
    }
}
