/*
 * Builds its list in code, one TextView row per country that RoamingHelper's filter returns,
 * inside a ScrollView. Tapping a row returns RESULT_OK with that country's code and closes the
 * screen.
 */
package quadalia.myo2.roaming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

/**
 * Picks a roaming country from the list RoamingHelper holds, without the country "excludecode"
 * and, given "allowedcodes" (comma-separated), only among those; "preselectcode" is marked. The
 * chosen country's code goes back as "selectedcode".
 */
public class RoamingCountryActivity extends BaseBackNavActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("roaming_country_select");
        // Absent extras are null and are passed on to the filter as they are.
        String exclude = getIntent().getStringExtra("excludecode");
        String allowed = getIntent().getStringExtra("allowedcodes");
        String preselect = getIntent().getStringExtra("preselectcode");

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The filter's second argument is always null here.
        for (final RoamingHelper.Country country : RoamingHelper.getInstance(this).getCountriesList(exclude, null, allowed)) {
            TextView item = new TextView(this);
            item.setText(country.getName());
            // Only the row whose code equals preselect gets the selected state. With no preselect
            // extra, no row does.
            item.setSelected(country.getCode().equals(preselect));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller reads the chosen code under "selectedcode".
                    setResult(RESULT_OK, new Intent().putExtra("selectedcode", country.getCode()));
                    finish();
                }
            });
            list.addView(item);
        }
        // The ScrollView lets a long list scroll, and it holds the single LinearLayout as its only
        // child.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
