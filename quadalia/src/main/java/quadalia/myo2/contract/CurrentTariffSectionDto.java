/*
 * Holds display-ready strings for one row of a tariff section, built through a nested builder. The
 * builder collects raw inputs (a Duration, an end Date, a fixed-line number, a home zone address)
 * and build() turns them into localised text using the Context's resources, then passes itself to
 * the constructor. Getters return the stored strings, and the has methods tell the fragment which
 * optional parts to show.
 */
package quadalia.myo2.contract;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.Duration;
import quadalia.myo2.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CurrentTariffSectionDto {
    /**
     * minimumDuration and endDate hold text already formatted by build(); they are empty strings
     * when the builder had no matching input.
     */
    private final String minimumDuration;
    private final String endDate;
    private final String frontendDurationName;
    private final String name;
    private final String subLine;
    private final String value;

    /**
     * Meant to be called from build(), which has already turned duration and endedAt into strings;
     * with a builder whose build() has not run, both stay at their empty defaults.
     */
    public CurrentTariffSectionDto( final CurrentTariffSectionDtoBuilder currentTariffSectionDtoBuilder ) {
        name = currentTariffSectionDtoBuilder.name;
        value = currentTariffSectionDtoBuilder.value;
        subLine = currentTariffSectionDtoBuilder.subLine;
        minimumDuration = currentTariffSectionDtoBuilder.durationString;
        frontendDurationName = currentTariffSectionDtoBuilder.frontendDurationName;
        endDate = currentTariffSectionDtoBuilder.endedAtString;
    }

    public String getName() {
        return name;
    }
    public String getSubLine() {
        return subLine;
    }

    public String getValue() {
        return value;
    }

    /**
     * True only when build() produced a duration string, which happens only for a non-null
     * Duration with a DAY, MONTH or YEAR period.
     */
    public boolean hasMinimumDuration() {
        return StringUtils.isNotEmpty( minimumDuration );
    }

    public String getMinimumDuration() {
        return minimumDuration;
    }

    public String getFrontendDurationName() {
        // Null is turned into an empty string so callers can pass the result straight to setText.
        return ( frontendDurationName != null ) ? frontendDurationName : "";
    }

    /**
     * True only when build() formatted an end date, that is, when endedAt was set.
     */
    public boolean hasEndDate() {
        return StringUtils.isNotEmpty( endDate );
    }

    public String getEndDate() {
        return endDate;
    }

    public static class CurrentTariffSectionDtoBuilder {
        /**
         * Both formatted strings start empty so that a section without a duration or end date
         * reports neither.
         */
        private String durationString = "";
        private String endedAtString = "";
        private String name;
        private String value;
        private String subLine;
        private Date endedAt;
        private Duration duration;
        private String frontendDurationName;
        /**
         * Starts empty so that, unless a number is set, the fixed-line fallback in build() is
         * skipped.
         */
        private String genionFLN = "";
        private HomeZoneAddressDto homeZoneAddressDto;
        /**
         * Used only in build() to read strings and the date pattern from resources.
         */
        private Context context;

        public CurrentTariffSectionDtoBuilder(Context context) {
            this.context = context;
        }

        public CurrentTariffSectionDtoBuilder name(String name) {
            this.name = name;
            return this;
        }
        public CurrentTariffSectionDtoBuilder subLine(String subLine) {
            this.subLine = subLine;
            return this;
        }

        public CurrentTariffSectionDtoBuilder value(String value) {
            this.value = value;
            return this;
        }

        public CurrentTariffSectionDtoBuilder duration( final Duration duration ) {
            this.duration = duration;
            return this;
        }

        public CurrentTariffSectionDtoBuilder frontendDurationName(String frontendDurationName) {
            this.frontendDurationName = frontendDurationName;
            return this;
        }

        public CurrentTariffSectionDtoBuilder endedAt(Date endedAt) {
            this.endedAt = endedAt;
            return this;
        }

        public CurrentTariffSectionDtoBuilder genionFLN(String genionFLN) {
            this.genionFLN = genionFLN;
            return this;
        }

        public CurrentTariffSectionDtoBuilder genionHomeZoneAddressDto(HomeZoneAddressDto homeZoneAddressDto) {
            this.homeZoneAddressDto = homeZoneAddressDto;
            return this;
        }

        /**
         * Derives the display strings in a fixed order: duration, end date, fixed-line fallback,
         * then address fallback.
         */
        public CurrentTariffSectionDto build() {
            // Example: amount 1 with MONTH gives "1 " plus the TariffDetails_DurationMonth text;
            // amount 24 gives "24 " plus the plural text. Any amount other than 1, including 0,
            // uses the plural form.
            if( duration != null) {
                int amount = duration.getAmount();
                switch ( duration.getTimePeriod() ) {
                    case DAY:
                        durationString = amount + " " + ( amount == 1 ?
                                context.getResources().getString( R.string.TariffDetails_DurationDay ) :
                                context.getResources().getString( R.string.TariffDetails_DurationDays ) );
                        break;
                    case MONTH:
                        durationString = amount + " " + ( amount == 1 ?
                                context.getResources().getString( R.string.TariffDetails_DurationMonth ) :
                                context.getResources().getString( R.string.TariffDetails_DurationMonths ) );
                        break;
                    case YEAR:
                        durationString = amount + " " + ( amount == 1 ?
                                context.getResources().getString( R.string.TariffDetails_DurationYear ) :
                                context.getResources().getString( R.string.TariffDetails_DurationYears ) );
                        break;
                    // Any other period leaves durationString empty, so hasMinimumDuration returns
                    // false.
                    default:
                        break;
                }
            }
            if ( endedAt != null ) {
                // The result is the Cont_ValidTo text, a space and the date in the resource
                // pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat( context.getResources().getString( R.string.Generic_DateFormatZeroLead ));
                endedAtString = context.getResources().getString( R.string.Cont_ValidTo) + " " + simpleDateFormat.format( endedAt );
            }

            // The fixed-line number fills the row only when both name and subLine are empty; it
            // sets name to the Cont_FixedLine_Number label and subLine to the number.
            if ( StringUtils.isNotEmpty( genionFLN ) && StringUtils.isEmpty( name ) && StringUtils.isEmpty( subLine ) ) {
                name = context.getResources().getString( R.string.Cont_FixedLine_Number );
                subLine = genionFLN;
            }
            // Runs after the fixed-line step, so once that step has set name the address is
            // skipped; otherwise the address is split over two lines by "\r\n" and name stays
            // empty.
            if ( homeZoneAddressDto != null && StringUtils.isEmpty( name ) && StringUtils.isEmpty( subLine ) ) {
                subLine = homeZoneAddressDto.getStreetWithHouseNumber() + "\r\n" + homeZoneAddressDto.getCityWithZip();
            }
            return new CurrentTariffSectionDto( this );
        }
    }
}
