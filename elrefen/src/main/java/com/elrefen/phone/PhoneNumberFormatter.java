package com.elrefen.phone;

import com.elrefen.phone.domain.SubscriberCountry;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;

/** Writes phone numbers as the app shows and sends them. */
public class PhoneNumberFormatter {

    public final PhoneNumberUtil phoneNumberUtil;
    public final ShortNumberInfo shortNumberInfo;
    public final SubscriberCountry country;

    public PhoneNumberFormatter(PhoneNumberUtil phoneNumberUtil, ShortNumberInfo shortNumberInfo, SubscriberCountry country) {
        this.phoneNumberUtil = phoneNumberUtil;
        this.shortNumberInfo = shortNumberInfo;
        this.country = country;
    }

    /** The international number without the "+": country code and national number. */
    public String toMSISDN(PhoneNumber number) {
        return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1);
    }

    /** National format for numbers of the subscriber's country, international for the rest. */
    public String toDisplay(PhoneNumber number, boolean inRegion) {
        return phoneNumberUtil.format(number, inRegion
                ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }
}
