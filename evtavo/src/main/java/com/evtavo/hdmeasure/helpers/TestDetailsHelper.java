package com.evtavo.hdmeasure.helpers;

import OKL.CopyOnClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Helper class for generating test details
 */
public class TestDetailsHelper {

    /**
     * Inject an individual property, this will create a static text view and a table with all the
     * test details contained within it
     * @param context android context
     * @param title title of the property
     * @param layoutRoot relative layout root element
     * @param currentLatestView current layout view (this is used for ui)
     * @param jsonObject current json object (all existing test details were serialised as a json
     *                   object)
     * @param headerText header view passed on to the value click listeners
     * @return returns the latest test detail that was added (in view)
     */
    public static View injectData(Context context, String title, RelativeLayout layoutRoot,
                    View currentLatestView, JSONObject jsonObject, View headerText) {
        // Increment the current id for the latest TextView in the layout
        int current = currentLatestView.getId()+1;
        // Places the title below the previous view. Views in layoutRoot are found by id, so ids
        // must run on from currentLatestView without clashing.
        RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        marginParams.addRule(RelativeLayout.BELOW, currentLatestView.getId());

        // Create a TextView and place it in the current layout with an id of current
        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setId(current);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        layoutRoot.addView(titleText, marginParams);

        // If the json is null no json was able to be loaded so just continue
        if(jsonObject == null)
            return titleText;
        // The TreeSet sorts keys so rows appear in alphabetical order; keys must be Strings for
        // the cast in injectFromIterator.
        return injectFromIterator(context, layoutRoot, titleText, new TreeSet(jsonObject.keySet()).iterator(), jsonObject, headerText);
    }

    /**
     * Loop through each of the properties in a json object and inject them with a table layout
     * @param context android context
     * @param layoutRoot relative layout
     * @param currentView latest view that was added
     * @param iterator the iterator used by the treeset
     * @param jsonObject json object of results
     * @param headerText current text view
     * @return the new current view
     */
    @SuppressLint("ClickableViewAccessibility")
    public static View injectFromIterator(Context context, RelativeLayout layoutRoot, View currentView, Iterator iterator, JSONObject jsonObject, View headerText) {

        // Create a new table layout with an id of current view + 1
        TableLayout tableLayout = new TableLayout(context);
        // One past the title's id, which continues the id sequence for the next call.
        tableLayout.setId(currentView.getId()+1);
        String objectStringRaw;
        String objectStringPretty;
        String key;
        Object value;

        while(iterator.hasNext()) {
            try {
                // A failure on one property skips only that row.
                ViewGroup row = new TableRow(context);
                key = (String) iterator.next();
                value = jsonObject.get(key);

                // Convert the json property (object, array, string or other) to its string form
                if(value instanceof JSONObject) {
                    objectStringRaw = ((JSONObject) value).toJSONString();

                } else if(value instanceof JSONArray) {
                    objectStringRaw = ((JSONArray) value).toJSONString();
                } else if(value instanceof String) {
                    objectStringRaw = (String) value;
                } else {
                    // Numbers and booleans become their text; a null value becomes "null".
                    objectStringRaw = String.valueOf(value);
                }

                // Pretty print the string JSON value to make it more readable,
                // falling back to the raw string if it is not valid JSON
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                JsonParser jp = new JsonParser();
                try {
                    // A value that does not parse as JSON is kept as the raw string.
                    JsonElement parsed = jp.parse(objectStringRaw);
                    objectStringPretty = parsed.isJsonPrimitive() ? objectStringRaw : gson.toJson(parsed);
                } catch(Exception ex) {
                    objectStringPretty = objectStringRaw;
                }


                TextView keyTextView = new TextView(context);
                TextView valueTextView = new TextView(context);

                valueTextView.setClickable(true);

                keyTextView.setId(currentView.getId()+1);
                keyTextView.setText(key + ": ");
                // The row shows the raw string; the pretty-printed form goes only to the click
                // listener.
                valueTextView.setText(objectStringRaw);
                valueTextView.setOnClickListener(new CopyOnClickListener(context, headerText, 0, objectStringPretty));

                row.addView(keyTextView);
                row.addView(valueTextView);

                tableLayout.addView(row);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The table sits below the view passed in, which is the title.
        marginParams.addRule(RelativeLayout.BELOW, currentView.getId());
        layoutRoot.addView(tableLayout, marginParams);
        // Returned so the next injectData call places its title below this table.
        return tableLayout;
    }

}
