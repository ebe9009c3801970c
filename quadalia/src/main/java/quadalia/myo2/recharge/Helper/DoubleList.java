package quadalia.myo2.recharge.Helper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers of a JSON array, such as the CMS list of single top-up amounts "[15, 20, 30]".
 */
public class DoubleList {
    public final List<Double> m_Items = new ArrayList<>();

    /**
     * Replaces the items with the array's numbers; entries that are not numbers are left out, and
     * text that is no JSON array leaves the list empty.
     */
    public void parseJSON(String json) {
        m_Items.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                double value = array.optDouble(i);
                if (!Double.isNaN(value)) m_Items.add(value);
            }
        } catch (JSONException e) {
            // no list
        }
    }
}
