/*
 * Wraps a Phone together with the details a participant needs: its MSISDN form, primary and
 * verified flags and an optional country code. Nullable string and code inputs are stored as
 * Optionals, and the MSISDN getter turns an absent value back into null. The flags, MSISDN and
 * code are copied once at construction, while getNational reads the wrapped Phone on every call.
 */
package com.elrefen.messenger.participants.domain;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;
import com.elrefen.phone.Phone;

public class ParticipantPhone {

    public final Phone phone;
    public final Optional<String> numberAsMSISDN;
    public final boolean primary;
    public final boolean verified;
    public final Optional<Integer> countryCode;

    public ParticipantPhone(Phone phone,
                            String numberAsMSISDN,
                            boolean primary,
                            boolean verified,
                            Integer countryCode) {
        this.phone = phone;
        this.numberAsMSISDN = Optional.ofNullable(numberAsMSISDN);
        this.primary = primary;
        this.verified = verified;
        this.countryCode = Optional.ofNullable(countryCode);
    }

    /**
     * Unwraps the Phone's country code to null so the constructor can wrap it again; a null phone
     * throws NullPointerException at the first getter.
     */
    public static ParticipantPhone fromPhone(Phone phone){
        return new ParticipantPhone(phone,
                phone.getNumberAsMSISDN(),
                phone.isPrimary(),
                phone.isVerified(),
                phone.getCountryCode().orElse(null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParticipantPhone that = (ParticipantPhone) o;
        return Objects.equals(phone, that.phone) &&
                Objects.equals(numberAsMSISDN, that.numberAsMSISDN) &&
                primary == that.primary &&
                verified == that.verified &&
                Objects.equals(countryCode, that.countryCode);
    }

    /**
     * Combines fields with the 31 multiplier, booleans counting as 1 or 0; primary is multiplied
     * by 31 twice more, so flipping it alone moves the hash by 961.
     */
    @Override
    public int hashCode() {
        int result = phone != null ? phone.hashCode() : 0;
        result = 31 * result + (numberAsMSISDN != null ? numberAsMSISDN.hashCode() : 0);
        result = 31 * result + (primary ? 1 : 0);
        result = 31 * result + (verified ? 1 : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        return result;
    }

    public Phone getPhone() {
        return phone;
    }

    /**
     * Reads the national form from the wrapped Phone each time instead of from a copied value.
     */
    public String getNational() {
        return phone.getNational();
    }

    public String getNumberAsMSISDN() {
        return numberAsMSISDN.orElse(null);
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isVerified() {
        return verified;
    }

    /** Filters over phones. */
    public static class Query {
        /**
         * Predicate that keeps only primary phones when filtering a stream of ParticipantPhone.
         */
        public static final Predicate<ParticipantPhone> isPrimary = ParticipantPhone::isPrimary;
    }
}
