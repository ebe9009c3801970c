/*
 * Builds a full number by putting the subscriber's NDC in front of a locally dialled number and
 * parsing it in the subscriber's region. Parsing may fail, leaving phoneNumber empty while the
 * phone is still marked valid. The MSISDN is then the local digits as typed; display always shows
 * them as typed.
 */
package com.elrefen.phone;

import com.annimon.stream.Optional;
import com.elrefen.phone.domain.SubscriberCountry;
import com.elrefen.phone.domain.SubscriberNDC;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/** A local number dialled without its area code: it is the subscriber's code followed by it. */
class SubscriberPhone extends Phone {

    public final PhoneNumberFormatter formatter;
    public final String localNumber;

    public SubscriberPhone(PhoneNumberFormatter formatter, PhoneNumberUtil phoneNumberUtil, SubscriberCountry country,
                           SubscriberNDC ndc, String localNumber, boolean verified, PhoneFactory.IsPrimary isPrimary) {
        // With an empty NDC only the local digits are parsed, e.g. NDC "" and "1234567" parses
        // "1234567" in the subscriber's region.
        super(parse(phoneNumberUtil, ndc.get() + localNumber, country.getRegionCode()), true, verified, isPrimary);
        this.formatter = formatter;
        this.localNumber = localNumber;
    }

    private static Optional<PhoneNumber> parse(PhoneNumberUtil util, String number, String region) {
        try {
            return Optional.of(util.parse(number, region));
        } catch (NumberParseException e) {
            // A parse error is not raised; the constructor gets an empty Optional instead.
            return Optional.empty();
        }
    }

    @Override public String getNumberAsMSISDN() {
        // Formatted MSISDN when parsing succeeded, otherwise the local digits unchanged.
        return phoneNumber.map(formatter::toMSISDN).orElse(localNumber);
    }

    @Override public String getNational() {
        return localNumber;
    }
}
