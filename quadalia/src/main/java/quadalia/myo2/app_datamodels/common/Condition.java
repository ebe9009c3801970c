package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Class for condition.
 *
 * Condition abbildet das aus dem cms kommende Json-Object "condition".
 * So wie die Datenmodel Klassen in quadalia.myo2.app_datamodels alles base Pojos sind, genau so soll dies hier auch der Fall sein. Also der Konstruktor soll alles fuellen aus dem vom Gson geparsten JsonElement.
 * Wir wollen nur das "Wesentliche" bringen.
 *
 * Das "Wesentliche" ist fuer die Condition z.B.
 * 1.) Die String Version des entities[] Strings. Also wirenthalten dann das nackte json object und enthalten z.B. "condition":"Vertrag(e)" 1:1 so wie es hereingekommen ist.
 * 2.) Wenn im json das condition Object ein Array des obigen Strings ist, z.B.
 *
 *         "type":"array",
 *         "condition":["Vertrag(e)","SIM","Rechnung(en)"]
 *
 * Es soll uns egal sein ob das json Document ein Array oder ein object ist!!! Wir wollen hier dann im Condition eben nur das "Array" der 3 Strings, unabhängig davon was das ursprüngliche json document gebracht hat.
 * 3.) Wenn im json das condition Object
 *
 *         "type":"keyValue",
 *         "condition":{
 *            "+eq":["Paketänderung","Neukauf","Tariflock prüfen/ VZT"]
 *         }
 *
 * ...ganz einfach ein key/value Object ist, also nur 1 key enthaelt, dann wollen wir nur diese 2tupel (also nur ein key Element + value array)
 *
 *     "condition":{
 *            "+eq":["Paketänderung","Neukauf","Tariflock prüfen/ VZT"]
 *     }
 *
 *
 * Das bedeutet auch: Die Condition enthaelt alles "normale" was sie ja auch bekommt aus dem json object. Sie macht nichts anderes als sich selber die Felder aus dem json object zu holen und "aufzumachen", etc.
 *
 *
 */
@SuppressWarnings("DanglingJavadoc")
public class Condition extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** Static Default Instance. */
    public static Condition EMPTY = new Condition();

    /** type */
    private ConditionType type;
    /** type name */
    private static String TYPE_NAME = "type";

    /**
     * Values of the "type" field. UNKNOWN's empty value is never matched because fromValue skips
     * empty input.
     */
    private enum ConditionType {
        UNKNOWN(""),
        TEXT("text"),
        ARRAY("array"),
        KEYVALUE("keyValue"),
        ZONES("zones");

        private String value;

        ConditionType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * The match ignores case. Null, empty or unrecognised input yields UNKNOWN, never null.
         */
        public static ConditionType fromValue(String value) {
            if (StringUtils.isNotEmpty(value)) {
                for (ConditionType type : ConditionType.values()) {
                    if (type.toString().equalsIgnoreCase(value)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /** Condition content, used for all types of json fields.
     * (String, TreeMap oder List of conditions)
     */
    private Object condition;
    /** condition name */
    private static String CONDITION_NAME = "condition";

    // ===========================================================
    // Constructors
    // ===========================================================

    /** Default constructor with Gson. */
    public Condition() {

    }

    /** Simple constructor with inner class condition string */
    private Condition(String cond) {
        // A null string leaves both type and condition null, so isEmpty() returns true.
        if (cond != null) {
            this.type = ConditionType.TEXT;
            this.condition = cond;
        }
    }

    /** Simple constructor with inner List<String> condition */
    public Condition(List<String> cond) {
        // Each string becomes a TEXT child, so the result passes isArrayOfText() unless the list
        // is empty.
        if (cond != null) {
            this.type = ConditionType.ARRAY;
            // This must come before the loop. Until condition is a List, asList() returns an
            // immutable empty list and add() on it would throw.
            this.condition = new ArrayList<>();
            for (String s : cond) {
                this.asList().add(new Condition(s));
            }
        }
    }

    /** Simple constructor with inner TreeMap condition */
    private Condition(TreeMap<String, List<String>> cond) {
        if (cond != null) {
            this.type = ConditionType.KEYVALUE;
            // This must come before the loop. Until condition is a TreeMap, asTreeMap() hands out
            // a new throwaway map and the puts would be lost.
            this.condition = new TreeMap<>();
            Set<Map.Entry<String, List<String>>> set = cond.entrySet();
            for (Map.Entry<String, List<String>> anySet : set) {
                // Each value list becomes an ARRAY child. The TreeMap keeps keys sorted rather
                // than in insertion order.
                this.asTreeMap().put(anySet.getKey(), new Condition(anySet.getValue()));
            }
        }
    }

    /** Constructor with JsonElement of Condition. */
    public Condition(JsonElement json) {
        // Anything other than a JSON object, or an object lacking "type" or "condition", leaves an
        // empty Condition instead of failing.
        try {
            if (json != null && !json.isJsonNull() && json.isJsonObject()) {
                JsonObject jObj = json.getAsJsonObject();
                if (jObj.has(TYPE_NAME) && jObj.has(CONDITION_NAME)) {
                    // An unknown type matches no case below, so condition stays null although type
                    // is set.
                    type = ConditionType.fromValue(jObj.get(TYPE_NAME).getAsString());
                    JsonArray jArray;
                    switch (type) {
                        case ARRAY:
                            condition = new ArrayList<>();
                            // Elements are parsed recursively, so each must be a {type, condition}
                            // object. A bare string becomes an empty child.
                            jArray = jObj.get(CONDITION_NAME).getAsJsonArray();
                            for (JsonElement jRef : jArray) {
                                this.asList().add(new Condition(jRef));
                            }
                            break;
                        case TEXT:
                            condition = jObj.get(CONDITION_NAME).getAsString();
                            break;
                        case KEYVALUE:
                        case ZONES:
                            condition = new TreeMap<>();
                            JsonObject oObj = jObj.get(CONDITION_NAME).getAsJsonObject();
                            Set<Map.Entry<String, JsonElement>> set = oObj.entrySet();
                            for (Map.Entry<String, JsonElement> anySet : set) {
                                // Every value must be a JSON object, otherwise getAsJsonObject()
                                // throws and the catch rethrows it. Keys end up sorted, not in
                                // JSON order.
                                this.asTreeMap().put(anySet.getKey(), new Condition(anySet.getValue().getAsJsonObject()));
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including a wrong JSON shape, surfaces as JsonParseException carrying
            // only the message text; the original exception is not attached.
            throw new JsonParseException("Failed to parse Condition: " + e.getMessage());
        }
    }

    /** Deserializer class for hand-made deserialization. Needs to be registered at Gson initialization process. */
    public static class ConditionDeserializer implements JsonDeserializer<Condition> {
        /**
         * typeOfT and context are ignored, and all parsing happens in the JsonElement constructor.
         */
        @Override
        public Condition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new Condition(json);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================
    private boolean isString() {
        return condition instanceof String;
    }
    @NonNull
    private String asString() {
        return isString() ? (String) condition : "";
    }
    private boolean isList() {
        return condition instanceof List;
    }
    @NonNull
    private List<Condition> asList() {
        // The unchecked cast holds because every constructor here fills lists only with Condition
        // items.
        return isList() ? (List<Condition>) condition : Collections.<Condition>emptyList();
    }
    private boolean isTreeMap() {
        return condition instanceof TreeMap;
    }
    @NonNull
    private TreeMap<String, Condition> asTreeMap() {
        // The fallback is a new map on each call, so writes to it are lost.
        return isTreeMap() ? (TreeMap<String, Condition>) condition : new TreeMap<String, Condition>();
    }

    /**
     * Is empty.
     *
     * @return true if is empty
     */
    public boolean isEmpty() {
        // This is also true for UNKNOWN types and null input. An ARRAY with zero items does not
        // count as empty here.
        return this.condition == null;
    }

    /**
     * Is text.
     *
     * @return true if is text
     */
    public boolean isText() {
        return (this.type == ConditionType.TEXT) && this.isString();
    }

    /**
     * Is array of text.
     *
     * @return true if  array of text
     */
    public boolean isArrayOfText() {
        // Only the first item is inspected, so a mixed list is classified by it. An empty list
        // never qualifies.
        return (this.type == ConditionType.ARRAY) && this.isList() && !this.asList().isEmpty() && this.asList().get(0).isText();
    }

    /**
     * Is key and array of values.
     *
     * @return true if  key and array of values
     */
    public boolean isKeyValue() {
        return (this.type == ConditionType.KEYVALUE) && this.isTreeMap();
    }

    /**
     * Is zones.
     *
     * @return true if  zones
     */
    public boolean isZones() {
        return (this.type == ConditionType.ZONES) && this.isTreeMap();
    }

    /**
     * Is array of keys and value arrays.
     *
     * @return true if array of keys and value arrays
     */
    public boolean isArrayOfKeyValue() {
        return (this.type == ConditionType.ARRAY) && this.isList() && !this.asList().isEmpty() && this.asList().get(0).isKeyValue();
    }

    /**
     * Adds zone condition.
     *
     * @param key
     * @param map
     */
    public void addZoneCondition(String key, TreeMap<String, List<String>> map) {
        // This is ignored unless this is a ZONES condition. An existing key is replaced.
        if (this.isZones()) {
            this.asTreeMap().put(key, new Condition(map));
        }
    }

    /**
     * Gets key.
     *
     * @return the key
     */
    @NonNull
    public String getKey() {
        // With several keys, this is the alphabetically smallest key, not the first one in the
        // JSON.
        return this.isKeyValue() && this.asTreeMap().size() > 0 ? this.asTreeMap().firstKey() : "";
    }

    /**
     * Has zone key.
     *
     * @param zone
     * @return true if is zone key
     */
    public boolean hasZoneKey(String zone) {
        return this.isZones() && this.asTreeMap().containsKey(zone);
    }

    /**
     * Gets as text.
     *
     * @return the as text
     */
    @NonNull
    public String getAsText() {
        return this.isText() ? this.asString() : "";
    }

    /**
     * Gets as array.
     *
     * @return the as array
     */
    @NonNull
    public List<String> getAsArray() {
        // TEXT gives a one-item list, an array of text gives each item's text, and KEYVALUE gives
        // the values of its first key. Everything else yields an immutable empty list.
        List<String> result;
        if (this.isText()) {
            result = new ArrayList<>();
            result.add(this.getAsText());
        }
        else if(this.isArrayOfText()) {
            result = new ArrayList<>();

            for (Condition c : this.asList()) {
                result.add(c.getAsText());
            }
        }
        else if (this.isKeyValue() && this.asTreeMap().size() > 0) {
            // This recurses into the first entry only and ignores further keys; getAsMap() returns
            // them all.
            result = this.asTreeMap().firstEntry().getValue().getAsArray();
        }
        else {
                result = Collections.emptyList();
        }
        return  result;
    }

    /**
     * Gets as map.
     *
     * @return the as map
     */
    @NonNull
    public LinkedHashMap<String, List<String>> getAsMap() {
        // Insertion order is kept, which is sorted key order for KEYVALUE and list order for an
        // array of key/value items.
        LinkedHashMap<String, List<String>> result = new LinkedHashMap<>();

        if (this.isKeyValue()) {
            Set<Map.Entry<String, Condition>> set = this.asTreeMap().entrySet();
            for (Map.Entry<String, Condition> anySet : set) {
                result.put(anySet.getKey(), anySet.getValue().getAsArray());
            }
        }
        else if (this.isArrayOfKeyValue()) {
            for (Condition c : this.asList()) {
                // Items that share a key overwrite earlier ones, so the last one wins.
                result.put(c.getKey(), c.getAsArray());
            }
        }
        else if (this.isArrayOfText()) {
            // A plain text array is stored under the empty-string key.
            result.put("", this.getAsArray());
        }
        return  result;
    }

    /**
     * Gets as map based on zone key.
     *
     * @param zone
     * @return the as map based on zone key
     */
    @NonNull
    public Map<String, List<String>> getAsMapFromKey(String zone) {
        // An unknown zone, or a condition that is not ZONES, gives an immutable empty map.
        if (this.isZones() && this.asTreeMap().containsKey(zone)) {
            return this.asTreeMap().get(zone).getAsMap();
        }
        else {
            return Collections.emptyMap();
        }
    }
}
