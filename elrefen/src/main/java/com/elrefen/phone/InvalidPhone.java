package com.elrefen.phone;

import com.annimon.stream.Optional;

/** Text that is no phone number: kept as it was typed. */
class InvalidPhone extends Phone {

    public final String input;

    public InvalidPhone(String input) {
        super(Optional.empty(), false, false, PhoneFactory.IsPrimary.REGULAR);
        this.input = input;
    }

    @Override public String getNumberAsMSISDN() {
        return input;
    }

    @Override public String getNational() {
        return input;
    }
}
