/*
 * Holds static debug switches and fake data: a fixed location fix, a fake postal address whose
 * house number goes up with each call, and preset usage and world-zone values chosen through the
 * UsageSim and WorldZoneSim enums. The static fields are mutable and shared by every caller; OFF
 * turns each simulation off.
 */
package quadalia.myo2.app_utils;

import android.location.Location;

import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.subscription.Roaming;
import quadalia.myo2.app_datamodels.subscription.TechnicalZone;
import quadalia.myo2.app_datamodels.usagemon.Usage;

public class DebugTools {

    @SuppressWarnings("unused")
    public enum UsageSim {
        OFF,
        /**
         * The name gives the total followed by the per-zone values returned by getMobileDataMBSim
         * and getTZUsageSim, here 100 in total with 50, 30 and 20 for zones 1, 2 and 3.
         */
        N_100_WZ1_50_WZ2_30_WZ3_20,
        N_200_WZ1_50_WZ2_30,
        N_1200,
        N_15000
    }

    @SuppressWarnings("unused")
    public enum WorldZoneSim {
        OFF,
        WZ0_RMWZ12,         // data zones: none, roaming zones: 1,2
        WZ12_RMWZ0,         // data zones: 1,2, roaming zones: none
        WZ1_RMWZ2,          // data zones: 1, roaming zones: 2
        WZ1_RMWZ23          // data zones: 1, roaming zones: 2,3
    }

    /**
     * A JSON string with a single plannedCompletedAt timestamp.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static String SIM_CONTENT_MAINTENANCE =
            "{ \"plannedCompletedAt\" : \"2016-05-11T07:00:00+0000\" }";

    public static UsageSim simUsage = UsageSim.OFF;
    public static WorldZoneSim simWorldZone = WorldZoneSim.OFF;

    /**
     * Starts at 33 and goes up with every GetSimulatedAddress call; the counter is not
     * synchronized.
     */
    static private int houseno = 33;

    /**
     * Returns a new Location on each call with fixed coordinates, an accuracy of 10 m and the
     * current time.
     */
    public static Location GetSimulatedFix() {
        final Location loc = new Location("DummyProvider");
        loc.setLatitude(53.60595005);
        loc.setLongitude(10.0192796995741);
        loc.setAccuracy(10.0f);
        loc.setTime(System.currentTimeMillis());
        return loc;
    }

    static public String GetSimulatedAddress() {
        // E.g. the first call returns "Musterweg 33,\n12345 Beispielstadt" and the second one
        // house number 34.
        String res = "Musterweg " + String.valueOf(houseno) + ",\n" + "12345 Beispielstadt";
        houseno++;
        return res;
    }

    static public boolean shouldSimUsage() {
        return simUsage != UsageSim.OFF;
    }

    static public int getMobileDataMBSim() {
        int result = 0;

        // OFF falls through the switch and gives 0.
        switch (simUsage) {
            case N_100_WZ1_50_WZ2_30_WZ3_20: result = 100; break;
            case N_200_WZ1_50_WZ2_30: result = 200; break;
            case N_1200: result = 1200; break;
            case N_15000: result = 15000; break;
        }
        return result;
    }

    /**
     * Only the two presets with zone values return non-zero usage; N_1200, N_15000 and OFF, as
     * well as zones not listed, give Usage(0).
     */
    static public Usage getTZUsageSim(TechnicalZone tz) {
        Usage result = new Usage(0);
        switch (simUsage) {
            case N_100_WZ1_50_WZ2_30_WZ3_20:
                switch(tz) {
                    case TZ_1: result = new Usage(50); break;
                    case TZ_2: result = new Usage(30); break;
                    case TZ_3: result = new Usage(20); break;
                    default: result = new Usage(0); break;
                }
                break;
            case N_200_WZ1_50_WZ2_30:
                switch(tz) {
                    case TZ_1: result = new Usage(50); break;
                    case TZ_2: result = new Usage(30); break;
                    default: result = new Usage(0); break;
                }
                break;
        }
        return result;
    }

    static public boolean shouldSimWorldZones() {
        return simWorldZone != WorldZoneSim.OFF;
    }

    /**
     * Picks the zones for the DATA and ROAMING pack classes from the active preset; any other pack
     * class, and OFF, give Roaming.EMPTY.
     */
    static public Roaming getRoamingSim(final PackClass packClass) {
        Roaming result;
        switch (simWorldZone) {
            case WZ0_RMWZ12:
                switch(packClass) {
                    case DATA: result = Roaming.EMPTY; break;
                    case ROAMING: result = new Roaming(TechnicalZone.TZ_1, TechnicalZone.TZ_2); break;
                    default:  result =  Roaming.EMPTY; break;
                }
                break;
            case WZ12_RMWZ0:
                switch(packClass) {
                    case DATA: result = new Roaming(TechnicalZone.TZ_1, TechnicalZone.TZ_2); break;
                    case ROAMING: result = Roaming.EMPTY; break;
                    default:  result =  Roaming.EMPTY; break;
                }
                break;
            case WZ1_RMWZ2:
                switch(packClass) {
                    case DATA: result =  new Roaming(TechnicalZone.TZ_1); break;
                    case ROAMING: result =  new Roaming(TechnicalZone.TZ_2); break;
                    default:  result =  Roaming.EMPTY; break;
                }
                break;
            case WZ1_RMWZ23:
                switch(packClass) {
                    case DATA: result =  new Roaming(TechnicalZone.TZ_1); break;
                    case ROAMING: result =  new Roaming(TechnicalZone.TZ_2, TechnicalZone.TZ_3); break;
                    default:  result =  Roaming.EMPTY; break;
                }
                break;
            default: result =  Roaming.EMPTY; break;
        }
        return result;
    }
}
