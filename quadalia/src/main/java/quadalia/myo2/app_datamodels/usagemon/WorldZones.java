/*
 * Holds an ordered list of world zones and keeps beside it a rest-of-world list: each set zone
 * above the first listed one that is not already listed. Every constructor and add() recompute
 * that list. The display methods render either list as a single number or as a first-to-last
 * range.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorldZones implements Serializable{


    /**
     * Shared instance with no zones; because its first zone is NONE, its rest list is WZ_1 through
     * WZ_4.
     */
    public static WorldZones EMPTY = new WorldZones();

    private List<WorldZone> worldZones;
    private List<WorldZone> restOfWorldZones;

    /**
     * Needs worldZones assigned first. It scans WorldZone.values() in declaration order, so the
     * rest list is ascending; e.g. zones [WZ_2] give a first ordinal of 2 and rest [WZ_3, WZ_4],
     * and zones already listed are skipped.
     */
    private void makeRestOfWorldZones(){
        restOfWorldZones = new ArrayList<>();
        for (WorldZone wz : WorldZone.values()){
            if (wz.isSet() && wz.ordinal() > getFirstWorldZone().ordinal()){
                if (!worldZones.contains(wz))
                    restOfWorldZones.add(wz);
            }
        }
    }


    /**
     * Keeps the caller's list itself, not a copy; changing that list afterwards does not refresh
     * the rest list, whereas add() does.
     */
    public WorldZones(@NonNull List<WorldZone> zones) {
        this.worldZones = zones;
        makeRestOfWorldZones();
    }

    public WorldZones(@NonNull WorldZone... zones) {
        this.worldZones = new ArrayList<>();
        for (WorldZone wz : zones){
            this.worldZones.add(wz);
        }
        makeRestOfWorldZones();
    }


    public WorldZones(){
        this.worldZones = new ArrayList<>();
        makeRestOfWorldZones();
    }

    public boolean isEmpty(){
        return worldZones.isEmpty();
    }

    /**
     * True for exactly [WZ_1]; [WZ_1, WZ_2] gives false.
     */
    public boolean hasWZ1Only(){
        return worldZones.size() == 1 && worldZones.contains(WorldZone.WZ_1);
    }
    public boolean hasWZ1(){
        return worldZones.size() > 0 && worldZones.contains(WorldZone.WZ_1);
    }


    @NonNull
    public List<WorldZone> getZones(){
        return worldZones;
    }

    @NonNull
    public List<WorldZone> getRestOfWorldZones(){
        return restOfWorldZones;
    }

    public boolean hasRestOfWorldZones(){return !restOfWorldZones.isEmpty(); }

    public WorldZone getFirstWorldZone() {
        return !worldZones.isEmpty() ? worldZones.get(0) : WorldZone.NONE;
    }

    public WorldZone getFirstRestOfWorldZone(){
        return !restOfWorldZones.isEmpty() ? restOfWorldZones.get(0) : WorldZone.NONE;
    }

    public void add(WorldZone wz){
        worldZones.add(wz);
        makeRestOfWorldZones();
    }

    /**
     * Uses the first and last elements in list order, not min and max, and ignores gaps: [WZ_1,
     * WZ_3] gives "1 - 3", [WZ_2] gives "2", and a null or empty list gives an empty result.
     */
    @NonNull
    private String getDisplayWorldZones(List<WorldZone> zones){
        String res = "";
        if (zones != null && !zones.isEmpty()) {
            if (zones.size() == 1 ) {
                res = zones.get(0).toString();
            } else {
                res = zones.get(0).toString() +" - "+ zones.get(zones.size() - 1).toString();
            }
        }
        return  res;
    }

    @NonNull
    public String getDisplayWorldZones() {
        return getDisplayWorldZones(worldZones);
    }

    @NonNull
    public String getDisplayRestOfWorldZones() {
        return getDisplayWorldZones(restOfWorldZones);
    }

    @NonNull
    public static List<WorldZone> combineZones(List<WorldZone> zonesA, List<WorldZone> zonesB){
        List<WorldZone> zones = new ArrayList<>();

        if (zonesA != null){
            for (WorldZone wz : zonesA){
                if (!zones.contains(wz)) {
                    zones.add(wz);
                }
            }
        }
        if (zonesB != null){
            for (WorldZone wz : zonesB){
                if (!zones.contains(wz)){
                    zones.add(wz);
                }
            }
        }
        return zones;
    }

}
