package com.elrefen.phone;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/** Writes a short number out of its parts: leading zeros, then the number itself. */
public class PhoneAssembler {

    public String assemble(PhoneNumber number) {
        StringBuilder digits = new StringBuilder();
        if (number.hasItalianLeadingZero()) {
            for (int i = 0; i < Math.max(1, number.getNumberOfLeadingZeros()); i++) {
                digits.append('0');
            }
        }
        return digits.append(number.getNationalNumber()).toString();
    }
}
