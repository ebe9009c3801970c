/*
 * Shows three checkboxes for filtering shops by skill and returns the choice to the calling
 * activity. onCreate reads the current selections from the launching intent. setUpButtons then
 * ticks the matching boxes and attaches listeners that keep the three selection fields in step
 * with them. Apply returns the three flags plus a flag saying whether any filter is on, while
 * cancel returns all three flags as false without that flag. Both paths call setResult with result
 * code 3 and then finish, so the caller must match on that code rather than on RESULT_OK.
 */
package quadalia.myo2.shopFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

/**
 * Activity for displaying the Filter Options in the List View of the Shopfinder.
 *
 */

public class ShopFinderFilterActivity extends BaseBackNavActivity {

    /**
     * Result code used on both the apply and the cancel path, so a caller cannot tell the two
     * apart by the code alone.
     */
    private static final int FILTER_SETTINGS = 3;
    /**
     * These keys name the extras both in the launching intent and in the returned result, so the
     * caller writes and reads the same names.
     */
    private static final String RESULT_GURU = "guru";
    private static final String RESULT_PREMIUM = "premium";
    private static final String RESULT_BUSINESS = "business";
    private static final String RESULT_FILTER = "filter";

    private boolean isGuruSelected;
    private boolean isPremiumSelected;
    private boolean isBusinessSelected;
    /**
     * Becomes true only when apply is pressed with at least one box ticked, and is returned under
     * the filter key.
     */
    private boolean filterApplied;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainLayout = inflater.inflate(R.layout.o2theme_shopfinder_filteractivity, null);
        setContentView(mainLayout);

        setTrackScreenname("shopfinder_filter_results");

        filterApplied = false;

        // Without extras all three flags keep their default false; with extras, any missing key
        // also reads as false through getBoolean.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGuruSelected = extras.getBoolean(RESULT_GURU);
            isPremiumSelected = extras.getBoolean(RESULT_PREMIUM);
            isBusinessSelected = extras.getBoolean(RESULT_BUSINESS);
        }

        setUpButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GATracker.getInstance(this).trackScreenView(getTrackScreenname());
    }

    /**
     * Sets up cancel and apply buttons in the view and their respective onClickListeners as well as the different CheckBoxes for the filter options.
     */
    private void setUpButtons() {

        Button cancelButton = (Button) findViewById(R.id.shopfinder_filter_cancel);
        final Button applyButton = (Button) findViewById(R.id.shopfinder_filter_apply);

        CheckBox checkbox_guru;
        CheckBox checkbox_premium;
        CheckBox checkbox_business;

        checkbox_guru = (CheckBox) findViewById(R.id.checkbox_guru);
        checkbox_premium = (CheckBox) findViewById(R.id.checkbox_premium);
        checkbox_business = (CheckBox) findViewById(R.id.checkbox_business);

        // Boxes are ticked before any listener is attached, so these calls trigger no listener;
        // the fields already hold the same values.
        if (isGuruSelected) {
            checkbox_guru.setChecked(true);
        }
        if (isPremiumSelected) {
            checkbox_premium.setChecked(true);
        }
        if (isBusinessSelected) {
            checkbox_business.setChecked(true);
        }

        // Each listener copies its box state into the matching field, so the fields hold exactly
        // what apply will send.
        checkbox_guru.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isGuruSelected = true;
                } else {
                    isGuruSelected = false;
                }
            }
        });

        checkbox_premium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPremiumSelected = true;
                } else {
                    isPremiumSelected = false;
                }
            }
        });

        checkbox_business.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isBusinessSelected = true;
                } else {
                    isBusinessSelected = false;
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                Intent result = new Intent();

                // Cancel reports no filter at all rather than the values the screen was opened
                // with, and it leaves out the filter extra, so a getBoolean read of that key
                // yields false.
                result.putExtra(RESULT_GURU, false);
                result.putExtra(RESULT_PREMIUM, false);
                result.putExtra(RESULT_BUSINESS, false);

                setResult(FILTER_SETTINGS, result);
                finish();
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(ShopFinderFilterActivity.this).trackButtonClick(getTrackScreenname(),"shopfinder_apply_filters_clicked");

                applyButton.setTextColor(ContextCompat.getColor(ShopFinderFilterActivity.this, R.color.o2sg_brand_highlight1));

                // Example: with only premium ticked, premium and filter are both sent as true;
                // with nothing ticked, filter stays false, because onCreate set it false and only
                // this line raises it.
                if (isGuruSelected || isPremiumSelected || isBusinessSelected) {
                    filterApplied = true;
                }

                Intent result = new Intent();

                result.putExtra(RESULT_GURU, isGuruSelected);
                result.putExtra(RESULT_PREMIUM, isPremiumSelected);
                result.putExtra(RESULT_BUSINESS, isBusinessSelected);
                result.putExtra(RESULT_FILTER, filterApplied);

                setResult(FILTER_SETTINGS, result);
                finish();
            }
        });
    }
}
