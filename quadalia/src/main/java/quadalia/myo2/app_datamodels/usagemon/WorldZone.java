/*
 * Maps technical zones, integers and numeric strings onto four world zones plus NONE, and prints a
 * zone as its number. Each constant's ordinal equals its zone number, which toString and the
 * rest-of-world logic in WorldZones rely on, so the constants must keep this order.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels.subscription.TechnicalZone;
import quadalia.myo2.utils.StringUtils;

public enum WorldZone {
    NONE,
    WZ_1,
    WZ_2,
    WZ_3,
    WZ_4;

    @NonNull
    public static WorldZone from(TechnicalZone tz){
        WorldZone zone;
        // TZ_4 and TZ_5 both collapse into WZ_4; any other technical zone gives NONE.
        switch (tz){
            case TZ_1:
                zone = WZ_1;
                break;
            case TZ_2:
                zone = WZ_2;
                break;
            case TZ_3:
                zone = WZ_3;
                break;
            case TZ_4:
                zone = WZ_4;
                break;
            case TZ_5:
                zone = WZ_4;
                break;
            default:
                zone = NONE;
                break;
        }
        return zone;
    }

    @NonNull
    public static WorldZone from(int i){
        WorldZone zone;
        // Only 1 to 4 yield a zone; 0, negatives and larger numbers give NONE.
        switch (i){
            case 1:
                zone = WZ_1;
                break;
            case 2:
                zone = WZ_2;
                break;
            case 3:
                zone = WZ_3;
                break;
            case 4:
                zone = WZ_4;
                break;
            default:
                zone = NONE;
                break;
        }
        return zone;
    }

    @NonNull
    public static WorldZone from(String s){
        // Parses only when StringUtils.isNumeric accepts the text, otherwise NONE; if it passes,
        // "3" parses to 3 and maps to WZ_3.
        return StringUtils.isNumeric(s) ? from(Integer.parseInt(s)) : NONE;
    }

    @Override
    @NonNull
    public String toString(){
        // Returns the ordinal, so NONE prints "0" and WZ_3 prints "3"; the display strings in
        // WorldZones are built from this.
        return String.valueOf(ordinal());
    }

    public boolean isSet(){
        return this != NONE;
    }
}
