/*
 * Gson-mapped roaming settings: a roam-like-home flag and zone names stored as strings. The
 * constructor turns TechnicalZone constants into their names; getRoamLikeHomeZones parses the
 * names back through TechnicalZone.fromValue, and getIncludedWorldZones maps the result to
 * distinct WorldZone values.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Roaming extends BaseDataModel {

    /**
     * Built with no zones, so the flag is false and the zone list is empty rather than null.
     */
    public static Roaming EMPTY = new Roaming();

    @SuppressWarnings("unused")
    @SerializedName("roamLikeHomeEnabled")
    private boolean roamLikeHomeEnabled;

    @SuppressWarnings("unused")
    @SerializedName("roamLikeHomeZones")
    private List<String> roamLikeHomeZones;

    public Roaming(TechnicalZone... zones) {
        // A varargs call with no arguments passes an empty array, not null, so it still creates an
        // empty list; only an explicit null array leaves the list null.
        if (zones != null) {
            if (roamLikeHomeZones == null) {
                roamLikeHomeZones = new ArrayList<>();
            } else {
                roamLikeHomeZones.clear();
            }
            for (TechnicalZone tz : zones) {
                // Stores enum names, which getRoamLikeHomeZones later parses with fromValue.
                roamLikeHomeZones.add(tz.name());
            }
        }
    }

    public boolean isRoamLikeHomeEnabled() {
        return roamLikeHomeEnabled;
    }

    @NonNull
    public List<TechnicalZone> getRoamLikeHomeZones() {
        // A new list on each call; a missing zone list gives an empty result.
        List<TechnicalZone> zones = new ArrayList<>();
        if (roamLikeHomeZones != null) {
            for (String assignedZone : roamLikeHomeZones) {
                TechnicalZone technicalZone = TechnicalZone.fromValue(assignedZone);
                zones.add(technicalZone);
            }
        }
        return zones;
    }

    @NonNull
    public List<WorldZone> getIncludedWorldZones() {
        List<WorldZone> zones = new ArrayList<>();
        for (TechnicalZone tz : getRoamLikeHomeZones()) {
            WorldZone wz = WorldZone.from(tz);
            // Drops duplicates by equals and any zone whose isSet is false, keeping first-seen
            // order; for example, technical zones mapping to A, A and an unset zone give [A].
            if (!zones.contains(wz) && wz.isSet()) {
                zones.add(wz);
            }
        }
        return zones;
    }
}
