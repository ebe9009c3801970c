/*
 * Renders the roaming-data usage panel from a UsageData model that is pushed in through
 * updateData. At creation only the root is hidden and the info link is wired. Each later update
 * fills in the main usage gauge, the optional pack box, the optional rest-of-world block and the
 * bill-cycle line. It then dims all four sections when the result came from cache. The progress
 * bar animates only on the first completed fill, tracked by a flag kept across updates, and
 * updates are dropped while the fragment is inactive or the model is null.
 */
package quadalia.myo2.usagemon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.usagemon.ProgressValues;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.help.FAQUsagemonId;
import quadalia.myo2.usagemon.details.DataDetailActivity;
import quadalia.myo2.usagemon.details.DetailsType;

import extcontrols.ExtProgressBar;

public class MobileUsageRoamingDataFragment extends BaseNavFragment
{

    /**
     * Inflated root; updateLayout finds every section through it, so a view must exist before an
     * update can be drawn.
     */
    private View         mMainLayout;
    /**
     * Starts false and is set only at the end of a completed updateLayout. It is passed inverted
     * to setAnimate, so only the first fill animates. Nothing in this class resets it.
     */
    private boolean      animateDone;
    /**
     * Last non-null model. The detail-link listeners read this field when clicked rather than
     * capturing it, so a click after a newer update sends the newer model.
     */
    private UsageData    usageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_usage_mobile_roaming_data, container, false);
        initLayout();
        return mMainLayout;
    }

    /**
     * A null model is ignored, so the previous model and the drawn views stay as they were. The
     * what flag is the request result type, and updateLayout reads values 3 and 4 as cached data.
     */
    public void updateData(UsageData usageData, int what) {
        if (usageData != null) {
            this.usageData = usageData;
            updateLayout(what);
        }
    }

    private void initLayout() {
        //hide everything because we need the datamodel to decide what to show
        mMainLayout.setVisibility(View.GONE);
        setupInfoButtons();
    }

    /**
     * One listener serves the info buttons by switching on the view id. The lookup may find no
     * button, in which case nothing is wired.
     */
    private void setupInfoButtons() {
        OnClickListener infoButtonClickListener = new OnClickListener()
        {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.um_pack_info_link:
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "dataoption_info_clicked");
                        Intent infoIntent = new Intent(getActivityContext().getApplicationContext(), UsageMonInfoActivity.class);
                        infoIntent.putExtra("EXTRAS_TARGET", FAQUsagemonId.INFO_USAGEVIEW);
                        startActivity(infoIntent);
                        break;
                }

            }
        };

        Button umPackInfoLink = (Button) mMainLayout.findViewById(R.id.um_pack_info_link);
        if (umPackInfoLink != null) {
            umPackInfoLink.setOnClickListener(infoButtonClickListener);
        }
    }

    private void updateLayout(int what) {

        // When inactive, nothing is drawn and animateDone stays false, so the first fill made
        // while active still animates.
        if (isActive()) {


            boolean isCached = false;

            // 3 and 4 mark results delivered from the cache
            if ((what == 3) || (what == 4)) {
                isCached = true;
            }

            // Both colours are resolved on each update; the value warning below picks one of them
            // for the value, unit and max texts.
            int color_normal = ContextCompat.getColor(getActivityContext(), R.color.color_brand_1);
            int color_warn = ContextCompat.getColor(getActivityContext(), R.color.color_danger);


            View usage_layout = mMainLayout.findViewById(R.id.usage_layout);

            final ExtProgressBar progressPB = (ExtProgressBar) usage_layout.findViewById(R.id.um_progress);
            TextView valueTV = (TextView) usage_layout.findViewById(R.id.um_value);
            TextView unitTV = (TextView) usage_layout.findViewById(R.id.um_unit);
            TextView valueMaxTV = (TextView) usage_layout.findViewById(R.id.um_value_max);

            ImageView logoIV = (ImageView) usage_layout.findViewById(R.id.um_logo);
            // The logo is always hidden in this panel. The title is hidden here and shown again
            // once its text is set further down.
            logoIV.setVisibility(View.GONE);

            TextView titleTV = (TextView) usage_layout.findViewById(R.id.um_title);
            titleTV.setVisibility(View.GONE);

            Button um_detail_link = (Button) usage_layout.findViewById(R.id.um_detail_link);
            // A new listener replaces the old one on each update. It opens the detail screen with
            // the main roaming type, while the rest-of-world link uses a separate type.
            um_detail_link.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "world_zone_1_2_details_clicked");
                    // Start detail activity calls
                    Intent detailIntent = new Intent(getActivityContext().getApplicationContext(), DataDetailActivity.class);
                    detailIntent.putExtra("EXTRAS_DETAILS_TYPE", DetailsType.DETAILS_ROAMING_DATA);
                    detailIntent.putExtra("EXTRAS_USAGE_DATA", usageData);
                    startActivity(detailIntent);
                }
            });
            um_detail_link.setVisibility(View.VISIBLE);

            View info_layout = mMainLayout.findViewById(R.id.info_layout);

            final TextView cycleInfoTV = (TextView) info_layout.findViewById(R.id.um_cycle_info);
            final TextView estimatedInfoTV = (TextView) info_layout.findViewById(R.id.um_estimated_info);


            titleTV.setText(usageData.getRoamingDataProgressTitle());
            titleTV.setVisibility(View.VISIBLE);

            // The length test counts characters of the display string. For example, "12.5" has 4
            // and keeps the default appearance, while "125.3" has 5 and switches to the smaller
            // style.
            if (usageData.getRoamingDataDisplayUsageValue().length() > 4) {
                valueTV.setTextAppearance(getActivityContext(), R.style.o2sg_ta_usagemon_value_smaller);
            }
            valueTV.setText(usageData.getRoamingDataDisplayUsageValue());
            unitTV.setText(usageData.getRoamingDataDisplayUsageUnit());
            valueMaxTV.setText(usageData.getRoamingDataDisplayUsageVolumeInfo());
            cycleInfoTV.setText(usageData.getDisplayBillCycleInfo());
            estimatedInfoTV.setVisibility(View.GONE);


            // The value warning only recolours the texts. The progress warning below is checked
            // separately and picks the drawable, so the two can disagree.
            if (usageData.shouldRoamingDataValueWarn()) {
                valueTV.setTextColor(color_warn);
                unitTV.setTextColor(color_warn);
                valueMaxTV.setTextColor(color_warn);
            }
            else {
                valueTV.setTextColor(color_normal);
                unitTV.setTextColor(color_normal);
                valueMaxTV.setTextColor(color_normal);
            }



            if (usageData.shouldRoamingDataProgressWarn()) {
                progressPB.setProgressDrawable(getResources().getDrawable(R.drawable.o2theme_circular_progress_warning));
            }
            else {
                progressPB.setProgressDrawable(getResources().getDrawable(R.drawable.o2theme_circular_progress_normal));
            }

            progressPB.setAnimate(!animateDone);
            // Max and progress come from ProgressValues built from used and total MB rather than
            // from the raw values, so any scaling lives there.
            ProgressValues pv = new ProgressValues(usageData.getRoamingDataUsageMB(), usageData.getRoamingDataVolumeMB());
            progressPB.setMax(pv.getMax());
            progressPB.setProgress(pv.getProgress());



            //pack_info
            View pack_info_layout = mMainLayout.findViewById(R.id.pack_info_layout);

            // The pack box appears only when a roaming pack is active in the current bill cycle,
            // and its name is filled only in that case.
            if (usageData.isCurrentBillCycleRoamingPackActivated()) {
                final TextView packNameTV = (TextView) pack_info_layout.findViewById(R.id.um_pack_name);
                packNameTV.setText(usageData.getCurrentRoamingDataPackDisplayName());

                pack_info_layout.setVisibility(View.VISIBLE);
            }
            else {
                pack_info_layout.setVisibility(View.GONE);
            }

            // roaming zone
            View roaming_layout = mMainLayout.findViewById(R.id.roaming_layout);

            // The rest-of-world block reuses ids such as um_value and um_title that also exist in
            // usage_layout. Every lookup is therefore scoped to roaming_layout so it cannot hit
            // the main gauge's views.
            if (usageData.hasRestOfWorldZones()) {
                final TextView um_value = (TextView) roaming_layout.findViewById(R.id.um_value);
                final TextView um_unit = (TextView) roaming_layout.findViewById(R.id.um_unit);
                final TextView um_divider = (TextView) roaming_layout.findViewById(R.id.um_divider);
                final TextView um_value_max = (TextView) roaming_layout.findViewById(R.id.um_value_max);
                final TextView um_unit_max = (TextView) roaming_layout.findViewById(R.id.um_unit_max);
                final TextView um_title = (TextView) roaming_layout.findViewById(R.id.um_title);
                final Button um_roaming_info_link = (Button) roaming_layout.findViewById(R.id.um_roaming_info_link);

                um_value.setText(usageData.getRestOfWorldDataDisplayUsageValue());
                um_unit.setText(usageData.getRestOfWorldDataDisplayUsageUnit());

                // Without a volume, the divider, max value and max unit are hidden and only the
                // usage figure shows. With a volume, all three are filled and shown.
                if (usageData.hasRestOfWorldVolume()) {
                    um_value_max.setText(usageData.getRestOfWorldDisplayVolume());
                    um_unit_max.setText(usageData.getRestOfWorldDataDisplayVolumeUnit());
                    um_divider.setVisibility(View.VISIBLE);
                    um_value_max.setVisibility(View.VISIBLE);
                    um_unit_max.setVisibility(View.VISIBLE);
                }
                else {
                    um_divider.setVisibility(View.GONE);
                    um_value_max.setVisibility(View.GONE);
                    um_unit_max.setVisibility(View.GONE);
                }
                um_title.setText(usageData.getRestOfWorldDataProgressTitle());

                um_roaming_info_link.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "world_zone_3_4_details_clicked");
                        // Start detail activity calls
                        Intent detailIntent = new Intent(getActivityContext().getApplicationContext(), DataDetailActivity.class);
                        detailIntent.putExtra("EXTRAS_DETAILS_TYPE", DetailsType.DETAILS_ROAMING_ROW_DATA);
                        detailIntent.putExtra("EXTRAS_USAGE_DATA", usageData);
                        startActivity(detailIntent);
                    }
                });
                um_roaming_info_link.setVisibility(View.VISIBLE);

                roaming_layout.setVisibility(View.VISIBLE);
            }
            else {
                roaming_layout.setVisibility(View.GONE);
            }

            // Cached results (what 3 or 4) get 0.4 and everything else 1.0. The alpha is set on
            // all four sections on every update, so a fresh result restores full opacity after a
            // cached one.
            float alpha = 1.0f;
            if (isCached) {
                alpha = 0.4f;
            }
            usage_layout.setAlpha(alpha);
            pack_info_layout.setAlpha(alpha);
            roaming_layout.setAlpha(alpha);
            info_layout.setAlpha(alpha);

            // Set only after setAnimate has run, so the current fill still animates and later ones
            // do not.
            animateDone = true;
        }
    }

}
