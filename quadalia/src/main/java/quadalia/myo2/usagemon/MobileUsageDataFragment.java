/*
 * Builds a mobile-data usage screen from one UsageData snapshot. onCreateView inflates the root
 * view and wires the info links once; updateData stores each non-null snapshot and calls
 * updateLayout, which rebuilds every section: the national usage ring, pack info, data-snack and
 * data-automatic tile grids, upsell button, rest-of-world roaming row and the minutes/SMS block.
 * Click listeners read the usageData field when clicked, so detail screens always get the latest
 * stored snapshot. The animateDone flag is shared by updateLayout and setupAdditionalUsage so that
 * progress rings animate only on the first build, and the minutes/SMS expand state is persisted
 * through DataStorage.
 */
package quadalia.myo2.usagemon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.PackType;
import quadalia.myo2.app_datamodels.usagemon.ProgressValues;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.help.FAQUsagemonId;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.packbooker.DataSnackBookerActivity;
import quadalia.myo2.packbooker.PackbookerComparingActivity;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.usagemon.details.DataDetailActivity;
import quadalia.myo2.usagemon.details.DetailsType;
import quadalia.myo2.usagemon.details.MinSmsDetailActivity;
import quadalia.myo2.utils.HTML_Util;

import extcontrols.ExtProgressBar;

import subclasses.ExtButton;
import subclasses.ExtSwitch;

/**
 * The fragment's views are looked up on demand from mMainLayout, so updateLayout must never run
 * before onCreateView has inflated it.
 */
public class MobileUsageDataFragment extends BaseNavFragment {

    /**
     * Root of the inflated layout; every section lookup in updateLayout and setupInfoButtons
     * starts from here.
     */
    private View mMainLayout;
    /**
     * Kept from onCreateView because updateLayout inflates tile rows and tiles long after
     * onCreateView has returned.
     */
    private LayoutInflater inflater;

    /**
     * Last non-null snapshot passed to updateData; listeners read this field at click time rather
     * than capturing a copy.
     */
    private UsageData usageData;

    /**
     * False until the first updateLayout pass ends, so the main ring and every tile ring built in
     * that pass animate, and no later pass does.
     */
    private boolean animateDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        mMainLayout = inflater.inflate(R.layout.o2theme_usage_mobile_data, container, false);
        this.inflater = inflater;
        initLayout();
        return mMainLayout;
    }

    /**
     * A null snapshot is ignored, leaving the previous data and layout untouched; requeststatus
     * only decides whether updateLayout fades the sections as cached.
     */
    @SuppressWarnings("unused")
    public void updateData(UsageData usageData, int requeststatus) {
        if (usageData != null) {
            this.usageData = usageData;
            updateLayout(requeststatus);
        }
    }


    /**
     * The root starts hidden; the info links are wired here rather than in updateLayout because
     * they do not depend on the usage data.
     */
    private void initLayout() {
        mMainLayout.setVisibility(View.GONE);
        setupInfoButtons();
    }


    private void setupInfoButtons() {
        // One listener serves all three info links and dispatches on the clicked view's id; any
        // other id does nothing.
        View.OnClickListener infoButtonClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId())
                {
                    case R.id.um_pack_info_link:
                    {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "dataoption_info_clicked");
                        // The EXTRAS_TARGET extra selects which FAQ entry the info screen opens
                        // on.
                        Intent intent = new Intent(getActivityContext().getApplicationContext(), UsageMonInfoActivity.class);
                        intent.putExtra("EXTRAS_TARGET", FAQUsagemonId.INFO_USAGEVIEW);
                        startActivity(intent);
                        break;
                    }
                    case R.id.um_snack_info_link:
                    {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "datasnack_info_clicked");
                        Intent intent = new Intent(getActivityContext().getApplicationContext(), UsageMonInfoActivity.class);
                        intent.putExtra("EXTRAS_TARGET", FAQUsagemonId.INFO_DATASNACK);
                        startActivity(intent);
                        break;
                    }
                    case R.id.um_automatic_info_link:
                    {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "data_automatic_info_clicked");
                        // Unlike the other two links, this one opens DataAutomaticActivity, though
                        // it still uses the EXTRAS_TARGET key.
                        Intent intent = new Intent(getActivityContext().getApplicationContext(), DataAutomaticActivity.class);
                        intent.putExtra("EXTRAS_TARGET", FAQUsagemonId.INFO_DATAAUTOMATIC);
                        startActivity(intent);
                        break;
                    }
                }
            }
        };


        // Each link is wired only if the layout contains it; a missing button is skipped, not an
        // error.
        Button umPackInfoLink = (Button) mMainLayout.findViewById(R.id.um_pack_info_link);
        if (umPackInfoLink != null) {
            umPackInfoLink.setOnClickListener(infoButtonClickListener);
        }
        Button umSnackInfoLinkButton = (Button) mMainLayout.findViewById(R.id.um_snack_info_link);
        if (umSnackInfoLinkButton != null) {
            umSnackInfoLinkButton.setOnClickListener(infoButtonClickListener);
        }
        Button umAutomaticInfoLinkButton = (Button) mMainLayout.findViewById(R.id.um_automatic_info_link);
        if (umAutomaticInfoLinkButton != null) {
            umAutomaticInfoLinkButton.setOnClickListener(infoButtonClickListener);
        }
    }


    private void updateLayout(int requeststatus) {
        // Returning early loses nothing, because updateData has already stored the snapshot, so
        // the next call renders it.
        if (!isActive()) return;
        // request states 3 and 4 deliver cached data
        final boolean isCached = (requeststatus == 3) ||
                (requeststatus == 4);
        // The warning color for values and the one for the upsell text come from the same danger
        // color resource.
        final int colorNormal = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_primary_text);
        final int colorWarn = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_danger);
        final int colorUpsellNormal = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_secondary_text);
        final int colorUpsellWarn = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_danger);
        ProgressValues pv;


        /**
         * usage layout
         */
        View usageLayout = mMainLayout.findViewById(R.id.usage_layout);
        // Unlike setupInfoButtons, these lookups are not null-checked, so the layout must contain
        // every id used below.
        ExtProgressBar progressPB = usageLayout.findViewById(R.id.um_progress);
        TextView valueTV = usageLayout.findViewById(R.id.um_value);
        TextView unitTV = usageLayout.findViewById(R.id.um_unit);
        TextView valueMaxTV = usageLayout.findViewById(R.id.um_value_max);
        ImageView logoIV = usageLayout.findViewById(R.id.um_logo);
        logoIV.setVisibility(View.GONE);
        TextView titleTV = usageLayout.findViewById(R.id.um_title);
        titleTV.setVisibility(View.GONE);
        Button umDetailLink = usageLayout.findViewById(R.id.um_detail_link);
        // The listener is replaced on each update; it sends the current usageData at click time.
        umDetailLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "national_details_clicked");
                Intent intent = new Intent(getActivityContext().getApplicationContext(), DataDetailActivity.class);
                intent.putExtra("EXTRAS_DETAILS_TYPE", DetailsType.DETAILS_NATIONAL_DATA);
                intent.putExtra("EXTRAS_USAGE_DATA", usageData);
                startActivity(intent);
            }
        });
        umDetailLink.setVisibility(View.VISIBLE);

        View infoLayout = mMainLayout.findViewById(R.id.info_layout);
        TextView cycleInfoTV = infoLayout.findViewById(R.id.um_cycle_info);
        TextView estimatedInfoTV = infoLayout.findViewById(R.id.um_estimated_info);

        titleTV.setVisibility(View.GONE);

        // Values longer than four characters, e.g. "12.34", switch to the smaller text style;
        // "9.5" keeps the default.
        if (usageData.getDisplayUsageValue().length() > 4)
            TextViewCompat.setTextAppearance(valueTV, R.style.o2sg_ta_usagemon_value_smaller);

        valueTV.setText(usageData.getDisplayUsageValue());
        unitTV.setText(usageData.getDisplayUsageUnit());
        valueMaxTV.setText(usageData.getDisplayUsageVolumeInfo());
        cycleInfoTV.setText(usageData.getDisplayBillCycleInfo());

        // Usage from the last bill cycle never shows an estimate; otherwise the estimate appears
        // only when one exists, with $USAGE$ replaced by value, space and unit, e.g. "3.2" and
        // "GB" give "3.2 GB".
        if (usageData.isUsageFromLastBillCycle()) {
            estimatedInfoTV.setVisibility(View.GONE);

        } else if (usageData.hasEstimatedUsage()) {
            String estimatedText = getString(R.string.UM_UsagemonEstimatedUsage);
            estimatedText = estimatedText.replace("$USAGE$", usageData.getDisplayUsageValueEstimated() +
                    " " + usageData.getDisplayUsageUnitEstimated());
            estimatedInfoTV.setText(estimatedText);
            estimatedInfoTV.setVisibility(View.VISIBLE);

        } else {
            estimatedInfoTV.setVisibility(View.GONE);
        }

        // Text color and ring drawable use two separate flags, so the numbers can warn while the
        // ring stays normal, or the reverse.
        if (usageData.shouldValueWarn()) {
            valueTV.setTextColor(colorWarn);
            unitTV.setTextColor(colorWarn);
            valueMaxTV.setTextColor(colorWarn);
        } else {
            valueTV.setTextColor(colorNormal);
            unitTV.setTextColor(colorNormal);
            valueMaxTV.setTextColor(colorNormal);
        }

        if (usageData.shouldProgressWarn()) {
            progressPB.setProgressDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_circular_progress_warning));
        } else {
            progressPB.setProgressDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_circular_progress_normal));
        }

        // This call happens before setMax and setProgress so that the flag applies to the values
        // set next.
        progressPB.setAnimate(!animateDone); // animate only on the first layout
        // The ring's max and progress come from ProgressValues built from used and total MB, not
        // from the raw MB values.
        pv = new ProgressValues(usageData.getDataUsageMB(), usageData.getDataVolumeMB());
        progressPB.setMax(pv.getMax());
        progressPB.setProgress(pv.getProgress());



        View packInfoLayout = mMainLayout.findViewById(R.id.pack_info_layout);

        // An activated pack for the current bill cycle shows its name here and also suppresses the
        // snack and automatic sections below.
        if (usageData.isCurrentBillCyclePackActivated()) {
            TextView packNameTV = packInfoLayout.findViewById(R.id.um_pack_name);
            packNameTV.setText(usageData.getCurrentDataPackDisplayName());
            packInfoLayout.setVisibility(View.VISIBLE);

        } else {
            packInfoLayout.setVisibility(View.GONE);
        }



        View snackLayout = mMainLayout.findViewById(R.id.snack_layout);

        // Snack tiles appear only with snacks present, no activated pack and no 3G unlimited
        // option.
        if (usageData.hasDataSnack() && (!usageData.isCurrentBillCyclePackActivated()) && !usageData.has3GUnlimited()) {
            final View snackHolder = snackLayout.findViewById(R.id.snack_items_holder);
            ((ViewGroup) snackHolder).removeAllViews();

            View itemsLine = null;
            int c = 0;
            for (UsageData.AdditionalUsage usage : usageData.getDataSnackUsages()) {
                // Tiles are laid out in rows of three: a new row starts at the first tile and
                // whenever c reaches 3, so seven snacks give rows of 3, 3 and 1.
                if (itemsLine == null || c >= 3) {
                    c = 0;
                    itemsLine = inflater.inflate(R.layout.o2theme_usagemon_additional_item_line, null);
                    ((ViewGroup) snackHolder).addView(itemsLine);
                }
                View view = inflater.inflate(R.layout.o2theme_usagemon_additional_item, null);
                // Every tile takes the warn flags of the whole snapshot, not flags of its own
                // usage.
                setupAdditionalUsage(view, usage, usageData.shouldValueWarn(), usageData.shouldProgressWarn());
                ((ViewGroup) itemsLine).addView(view);
                c++;
            }

            snackLayout.setVisibility(View.VISIBLE);
        }
        else {
            snackLayout.setVisibility(View.GONE);
        }



        View automaticLayout = mMainLayout.findViewById(R.id.automatic_layout);

        // The automatic section header shows whenever data automatic exists and no pack is active;
        // its tile holder shows only if shouldShowDataAutomaticUsage is also true.
        if (usageData.hasDataAutomatic() && (!usageData.isCurrentBillCyclePackActivated())) {
            final View automaticHolder = automaticLayout.findViewById(R.id.automatic_items_holder);
            // When this is false the old tiles are not removed, only hidden with the holder.
            if (usageData.shouldShowDataAutomaticUsage()) {
                ((ViewGroup) automaticHolder).removeAllViews();

                View itemsline = null;
                int c = 0;
                for (UsageData.AdditionalUsage usage : usageData.getDataAutomaticUsages()) {
                    // Same three-per-row grouping as the snack grid above.
                    if (itemsline == null || c >= 3) {
                        c = 0;
                        itemsline = inflater.inflate(R.layout.o2theme_usagemon_additional_item_line, null);
                        ((ViewGroup) automaticHolder).addView(itemsline);
                    }
                    View view = inflater.inflate(R.layout.o2theme_usagemon_additional_item, null);
                    setupAdditionalUsage(view, usage, usageData.shouldValueWarn(), usageData.shouldProgressWarn());
                    ((ViewGroup) itemsline).addView(view);
                    c++;
                }

                automaticHolder.setVisibility(View.VISIBLE);
            } else {
                automaticHolder.setVisibility(View.GONE);
            }
            automaticLayout.setVisibility(View.VISIBLE);
        }
        else {
            automaticLayout.setVisibility(View.GONE);
        }



        View unlimitedLayout = mMainLayout.findViewById(R.id.unlimited_layout);
        // The unlimited section is always hidden by this method.
        unlimitedLayout.setVisibility(View.GONE);
        ExtButton upsellButton = mMainLayout.findViewById(R.id.um_upsell_button);


        // The button label and color are set on each pass; the click listener is replaced each
        // time.
        if (usageData.shouldShowUpsellButton()) {
            upsellButton.setText(getString(R.string.UM_UsagemonButtonUpselling));
            if (usageData.shouldValueWarn()) {
                upsellButton.setTextColor(colorUpsellWarn);
            } else {
                upsellButton.setTextColor(colorUpsellNormal);
            }
            upsellButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "increase_data_clicked");

                    // getRecommData must not be null here; the offer itself may be null, which
                    // sends the user to the comparing screen with a null recommended pack.
                    PackDto upgradeOffer = usageData.getRecommData().getDataUpgradeOffer();

                    // Only a data-snack offer opens the snack booker; any other type, or no offer,
                    // opens the pack comparison.
                    if (upgradeOffer != null && upgradeOffer.getPackType() == PackType.DATA_SNACK) {
                        Intent intent = new Intent(getActivityContext().getApplicationContext(), DataSnackBookerActivity.class);
                        intent.putExtra("EXTRAS_DATA_SNACK_PACK_DTO", upgradeOffer);
                        // This branch starts the activity through the activity context, while the
                        // other branch uses the fragment's startActivity.
                        getActivityContext().startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivityContext().getApplicationContext(), PackbookerComparingActivity.class);
                        intent.putExtra("EXTRAS_RECOMMENDED_PACK_DTO", upgradeOffer);
                        intent.putExtra("EXTRAS_CURRENT_PACK_DTO", usageData.getCurrentDataPack());
                        startActivity(intent);
                    }

                }
            });
            upsellButton.setVisibility(View.VISIBLE);
        }
        else {
            upsellButton.setVisibility(View.GONE);
        }

        // Runs after the visibility branch above, so whatever it changes on the button is not
        // overwritten by that branch.
        BirthdayInfoActivity.applyHideUpsellButton(upsellButton, usageData);



        View roamingLayout = mMainLayout.findViewById(R.id.roaming_layout);

        // The roaming row shows only when the roaming group is not shown and both rest-of-world
        // zones and rest-of-world data usage exist; any one failing condition hides it.
        if (usageData.shouldShowRoamingGroup() || !usageData.hasRestOfWorldZones() || !usageData.hasRestOfWorldDataUsage()) {
            roamingLayout.setVisibility(View.GONE);
        } else {
            TextView umValue = roamingLayout.findViewById(R.id.um_value);
            TextView umUnit = roamingLayout.findViewById(R.id.um_unit);
            TextView umTitle = roamingLayout.findViewById(R.id.um_title);
            Button umRoamingInfoLink = roamingLayout.findViewById(R.id.um_roaming_info_link);

            umValue.setText(usageData.getRestOfWorldDataDisplayUsageValue());
            umUnit.setText(usageData.getRestOfWorldDataDisplayUsageUnit());
            umTitle.setText(usageData.getRestOfWorldDataProgressTitle());
            umRoamingInfoLink.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "world_zone_3_4_details_clicked");
                    Intent intent = new Intent(getActivityContext().getApplicationContext(), DataDetailActivity.class);
                    intent.putExtra("EXTRAS_DETAILS_TYPE", DetailsType.DETAILS_NATIONAL_DATA_ROAMING_ROW_DATA);
                    intent.putExtra("EXTRAS_USAGE_DATA", usageData);
                    startActivity(intent);
                }
            });
            roamingLayout.setVisibility(View.VISIBLE);
        }


        /*
        minutes / SMS section
         */
        final View minsmsLayout = mMainLayout.findViewById(R.id.minsms_layout);
        ExtSwitch minsmsToggle = minsmsLayout.findViewById(R.id.minsms_toggle);
        final View minsmsExpandableLayout = minsmsLayout.findViewById(R.id.minsms_expandable_layout);
        // The listener is attached before setChecked, so restoring a saved state that differs from
        // the current one runs the listener: it sets the expandable part's visibility, sends a
        // tracking event and saves the state again.
        minsmsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
                if (newState) {
                    minsmsExpandableLayout.setVisibility(View.VISIBLE);
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "showVoiceSmsDetailsInfoClickedDown");
                } else {
                    minsmsExpandableLayout.setVisibility(View.GONE);
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "showVoiceSmsDetailsInfoClickedUp");
                }
                saveMinSmsExpandState(newState);
            }
        });
        // If the saved state equals the switch's current state, no change event fires and the
        // expandable part keeps its visibility from the layout.
        minsmsToggle.setChecked(getMinSmsExpandState());

        TextView minsmsInfoTV = minsmsLayout.findViewById(R.id.minsms_info);
        TextView minTotalTV = minsmsLayout.findViewById(R.id.min_totalTV);
        TextView minTotalUnitTV = minsmsLayout.findViewById(R.id.min_totalUnitTV);
        Button minDetailLink = minsmsLayout.findViewById(R.id.min_detail_link);
        TextView smsTotalTV = minsmsLayout.findViewById(R.id.sms_totalTV);
        TextView smsTotalUnitTV = minsmsLayout.findViewById(R.id.sms_totalUnitTV);
        Button smsDetailLink = minsmsLayout.findViewById(R.id.sms_detail_link);

        minsmsInfoTV.setText(getString(R.string.UM_UsagemonDetails_MinSmsInfo));
        // getUsageMon must not be null; the totals are shown as plain numbers next to fixed unit
        // strings.
        minTotalTV.setText(String.valueOf(usageData.getUsageMon().getTotalUsedMinutes()));
        minTotalUnitTV.setText(getString(R.string.UM_Measure1_Text_Min));
        smsTotalTV.setText(String.valueOf(usageData.getUsageMon().getTotalUsedSMS()));
        smsTotalUnitTV.setText(getString(R.string.UM_Measure2_Text_SMS));
        // Minute and SMS links share the same tracking label and differ only in the details type
        // they send.
        minDetailLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "showVoiceSmsDetailsInfoClicked");
                Intent intent = new Intent(getActivityContext().getApplicationContext(), MinSmsDetailActivity.class);
                intent.putExtra("EXTRAS_DETAILS_TYPE", DetailsType.DETAILS_NATIONAL_MIN);
                intent.putExtra("EXTRAS_USAGE_DATA", usageData);
                startActivity(intent);
            }
        });
        minDetailLink.setVisibility(View.VISIBLE);
        smsDetailLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "showVoiceSmsDetailsInfoClicked");
                Intent intent = new Intent(getActivityContext().getApplicationContext(), MinSmsDetailActivity.class);
                intent.putExtra("EXTRAS_DETAILS_TYPE", DetailsType.DETAILS_NATIONAL_SMS);
                intent.putExtra("EXTRAS_USAGE_DATA", usageData);
                startActivity(intent);
            }
        });
        smsDetailLink.setVisibility(View.VISIBLE);

        /**
         * fade the sections when showing cached data
         */
        float alpha = isCached ? 0.4f : 1.0f;
        usageLayout.setAlpha(alpha);
        packInfoLayout.setAlpha(alpha);
        snackLayout.setAlpha(alpha);
        automaticLayout.setAlpha(alpha);
        roamingLayout.setAlpha(alpha);
        infoLayout.setAlpha(alpha);
        minsmsLayout.setAlpha(alpha);

        // Set only after the whole pass, so tiles built in this pass still animate on the first
        // build.
        animateDone = true;
    }


    /**
     * Fills one freshly inflated tile; the caller passes the snapshot-wide warn flags, and this
     * method reads animateDone just as the main ring does.
     */
    private void setupAdditionalUsage(View view, UsageData.AdditionalUsage usage, boolean shouldValueWarn, boolean shouldProgressWarn) {
        ExtProgressBar progressPB = view.findViewById(R.id.um_progress);
        TextView valueTV = view.findViewById(R.id.um_value);
        TextView unitTV = view.findViewById(R.id.um_unit);
        TextView valueMaxTV = view.findViewById(R.id.um_value_max);
        TextView unitMaxTV = view.findViewById(R.id.um_unit_max);
        TextView priceInfoTV = view.findViewById(R.id.um_price_info);
        ProgressValues pv;

        // Unused tiles are dimmed to half opacity; because each tile is newly inflated per update,
        // the alpha never carries over from an earlier pass.
        if (usage.getDataUsageMB() == 0) {
            view.setAlpha(0.5f);
        }

        final int colorNormal = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_primary_text);
        final int colorWarn = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_danger);

        valueTV.setText(usage.getDisplayUsageValue());
        unitTV.setText(usage.getDisplayUsageUnit());
        valueMaxTV.setText(usage.getDisplayVolume());
        unitMaxTV.setText(usage.getDisplayVolumeUnit());

        // The price text is HTML and is rendered through HTML_Util instead of being shown as raw
        // markup.
        priceInfoTV.setText(HTML_Util.fromHtml(usage.getDisplayPriceInfo()));

        if (shouldValueWarn) {
            valueTV.setTextColor(colorWarn);
            unitTV.setTextColor(colorWarn);
            valueMaxTV.setTextColor(colorWarn);
            unitMaxTV.setTextColor(colorWarn);

        } else {
            valueTV.setTextColor(colorNormal);
            unitTV.setTextColor(colorNormal);
            valueMaxTV.setTextColor(colorNormal);
            unitMaxTV.setTextColor(colorNormal);
        }

        // Tiles use the thin ring drawables, unlike the main ring's regular ones.
        if (shouldProgressWarn) {
            progressPB.setProgressDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_circular_progress_thin_warning));
        } else {
            progressPB.setProgressDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_circular_progress_thin_normal));
        }

        // Tiles follow the same first-build-only animation rule as the main ring.
        progressPB.setAnimate(!animateDone); // animate only on the first layout
        pv = new ProgressValues(usage.getDataUsageMB(), usage.getDataVolumeMB());
        progressPB.setMax(pv.getMax());
        progressPB.setProgress(pv.getProgress());
    }


    /**
     * pref store
     */
    private void saveMinSmsExpandState(boolean state) {
        // Save and load share the persistent key "FIELD380", so the switch state survives leaving
        // the screen.
        DataStorage.getInstance(getActivityContext()).PutPersistentBoolean("FIELD380", state);
    }

    private boolean getMinSmsExpandState() {
        // Read once per updateLayout pass to restore the switch before the minutes/SMS values are
        // filled in.
        return DataStorage.getInstance(getActivityContext()).GetPersistentBoolean("FIELD380");
    }
}
