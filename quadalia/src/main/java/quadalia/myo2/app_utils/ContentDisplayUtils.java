/*
 * Static helpers that turn app data into display text and into inflated views placed inside a
 * caller's holder. Data sizes given in MB become MB, GB or TB strings, and volume lists become one
 * line per entry. Pack and roaming conditions become bullet, headlined or zone-selectable views:
 * each builder first clears and hides the holder, and shows it again only once something has been
 * added. Other helpers build relative timestamps and period, bandwidth, price and pack-state text.
 * AdjustElements defers to a posted runnable so that views sharing an id across sibling groups can
 * be sized to the largest measured one. Apart from the size constants, no state is kept between
 * calls.
 */
package quadalia.myo2.app_utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.PricePeriod;
import quadalia.myo2.app_datamodels.common.PriceValues;
import quadalia.myo2.app_datamodels.common.ProductBandwidth;
import quadalia.myo2.app_datamodels.common.Volume;
import quadalia.myo2.app_datamodels.subscription.MinimumPeriod;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;
import quadalia.myo2.app_datamodels.usagemon.WorldZones;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.roaming.RoamingZonesActivity;
import quadalia.myo2.utils.HTML_Util;
import quadalia.myo2.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentDisplayUtils {


    /**
     * Factors & Constants
     */
    private static int GB_FACTOR = 1024;
    /**
     * Binary MB-per-TB divisor, 1024 * 1024 = 1,048,576, used to turn an MB value into TB.
     */
    private static int TB_FACTOR = GB_FACTOR*GB_FACTOR;
    /**
     * Decimal threshold for switching to GB, while the division uses GB_FACTOR, so 1000 MB becomes
     * 1000/1024 = 0.9765625 and is shown as "0.98 GB".
     */
    private static int DISPLAY_GB_FACTOR = 1000;
    /**
     * TB switch point in MB, 1024 * 1000 = 1,024,000, so 1,024,000 MB shows as 1024000/1048576 ≈
     * "0.977 TB".
     */
    private static int DISPLAY_TB_FACTOR = GB_FACTOR*DISPLAY_GB_FACTOR;

    /**
     * Hides the parent, adjusts the sizes of matching child views after layout and shows the parent again.
     */
    public static void AdjustElements(final ContentDisplayUtils.AdjustType adjustType, final View parent, final ViewGroup... viewGroups) {
        // Needs a parent and at least two groups to compare; otherwise nothing happens and the
        // parent's visibility is left untouched.
        if(parent != null && viewGroups != null && viewGroups.length > 1) {
            // INVISIBLE rather than GONE keeps the parent in layout, so the children still get
            // measured before the posted runnable reads their measured sizes.
            parent.setVisibility(View.INVISIBLE);
            // The runnable runs after the pending layout pass, which is when getMeasuredWidth and
            // getMeasuredHeight hold real values; reading them here directly could give zeros.
            parent.post(new Runnable() {
                public void run() {
                    ContentDisplayUtils.AdjustViewElements(adjustType, viewGroups);
                    // The parent is shown again only after the minimum sizes are set, so the user
                    // never sees the unequal sizes.
                    parent.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Collects recursively all the view ids from the given viewgroups.
     */
    private static Set<Integer> CollectViewIds(ViewGroup... viewGroups) {
        // The set removes duplicates, so an id that appears in several groups is handled only once
        // later.
        Set<Integer> viewIds = new HashSet<>();
        for(ViewGroup viewGroup : viewGroups) {
            if(viewGroup != null) {
                for(int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childView = viewGroup.getChildAt(i);
                    if(childView != null) {
                        if(childView instanceof ViewGroup) {
                            // Recurses into nested groups, and only leaf views add their ids; the
                            // ids of the nested ViewGroups themselves are never collected.
                            viewIds.addAll(CollectViewIds((ViewGroup)childView));
                        } else {
                            viewIds.add(childView.getId());
                        }
                    }
                }
            }
        }
        return viewIds;
    }

    /**
     * Finds all the given views from the parents and adjusts the sizes by picking the biggest view.
     */
    private static void AdjustViewElements(ContentDisplayUtils.AdjustType adjustType, ViewGroup... viewGroups) {
        if(viewGroups != null && viewGroups.length > 1) {
            // Ids from all groups are merged, so a view present in only one group is still looked
            // up in every group.
            Set<Integer> viewIds = CollectViewIds(viewGroups);
            if(!viewIds.isEmpty()) {
                for (int viewId : viewIds) {
                    ArrayList<View> adjustViews = new ArrayList<>();
                    for (ViewGroup viewGroup : viewGroups) {
                        if (viewGroup != null) {
                            // findViewById returns the first match in each group, so at most one
                            // view per group is compared for a given id.
                            View view = viewGroup.findViewById(viewId);
                            if (view != null) {
                                adjustViews.add(view);
                            }
                        }
                    }
                    // Alignment needs a partner, so an id found in fewer than two groups is
                    // skipped.
                    if (adjustViews.size() > 1) {
                        // Adjust from the list
                        AdjustViews(adjustType, adjustViews);
                    }
                }
            }
        }
    }

    /**
     * Sets each view's minimum height or width to the largest measured value among the views that
     * share one id, or removes all of them from layout when none is visible.
     */
    private static void AdjustViews(ContentDisplayUtils.AdjustType adjustType, ArrayList<View> views) {
        if(views != null && views.size() > 1) {
            // Take biggest size
            int minWidth = 0;
            int minHeight = 0;
            boolean isVisible = false;
            for(View view : views) {
                if(view.getMeasuredHeight() > minHeight) {
                    minHeight = view.getMeasuredHeight();
                }
                if(view.getMeasuredWidth() > minWidth) {
                    minWidth = view.getMeasuredWidth();
                }
                // One visible view is enough to keep the whole set; for example, with one VISIBLE
                // and one INVISIBLE view, both get the minimum size and neither is set to GONE.
                if (view.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                }
            }

            // Adjust and set if visible/invisible
            for(View view : views) {
                if (isVisible) {
                    // Only one dimension changes per call; setting a minimum never shrinks a view,
                    // so the smaller views grow to match the largest.
                    switch (adjustType) {
                        case ADJUST_VERTICAL:
                            view.setMinimumHeight(minHeight);
                            break;
                        case ADJUST_HORIZONTAL:
                            view.setMinimumWidth(minWidth);
                            break;
                    }
                } else {
                    // When no view in the set is visible, all of them become GONE, so hidden
                    // placeholders stop taking space in every group.
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Helper method to create User friendly display value from the actual value in MB.
     */
    @NonNull
    public static String makeDisplayValue(double value) {
        // Picks a range by the MB value: below 1000 it stays in MB with no decimals, below
        // 1,024,000 it is divided by 1024 with up to two decimals, and otherwise it is divided by
        // 1,048,576 with up to three. For example, 500 gives "500", 1536 gives "1.5" and 2,048,000
        // gives "1.953".
        DecimalFormat df = null;
        double resvalue = 0;
        if (value < DISPLAY_GB_FACTOR) {
            resvalue = value;
            // Pattern "0" rounds to a whole number, so 999.6 MB formats as "1000" while still
            // being counted as MB.
            df = new DecimalFormat("0");
        } else if (value < DISPLAY_TB_FACTOR) {
            resvalue = value/GB_FACTOR;
            df = new DecimalFormat("0.##");
        } else {
            resvalue = value/TB_FACTOR;
            df = new DecimalFormat("0.###");
        }
        return df.format(resvalue);

    }

    /**
     * Helper method to create User friendly display unit from the actual value in MB.
     */
    @NonNull
    public static String makeDisplayUnit(double value) {
        // Uses the same thresholds as makeDisplayValue, so the two must be kept in step or the
        // value and the unit will disagree.
        return (value < DISPLAY_GB_FACTOR) ? "MB" : (value < DISPLAY_TB_FACTOR) ? "GB" : "TB";
    }

    /**
     * Helper method to create User friendly display string from the actual value in MB.
     */
    @NonNull
    public static String makeDisplayValueWithUnit(double value) {
        // For example, 2048 gives "2 GB".
        return makeDisplayValue(value)+" "+makeDisplayUnit(value);
    }

    /**
     * Helper to create the display dependent volume data.
     */
    @NonNull
    public static String makeDisplayVolumes(Context context, List<Volume> volumes) {
        // Entries are joined with newlines, with the separator added only before the second and
        // later lines.
        String text = "";
        if(volumes != null) {
            for (Volume entry : volumes) {
                // Entries with a zero or negative total are skipped unless they are marked
                // unlimited.
                if ((entry.getTotal() > 0) || entry.isUnlimited()) {
                    if (!text.isEmpty()) {
                        text += "\n";
                    }
                    if (entry.getUnit().equals("MB")) {
                        text += makeDisplayValue(entry.getTotal()) + " " + makeDisplayUnit(entry.getTotal());
                    } else if (entry.getUnit().equals("GB")) {
                        // GB and TB totals are first turned into MB so the shared formatter picks
                        // the unit: 0.5 GB becomes 512 MB and shows as "512 MB", and 2 GB becomes
                        // 2048 MB and shows as "2 GB".
                        text += makeDisplayValue(entry.getTotal()*GB_FACTOR) + " " + makeDisplayUnit(entry.getTotal()*GB_FACTOR);
                     } else if (entry.getUnit().equals("TB")) {
                        text += makeDisplayValue(entry.getTotal()*TB_FACTOR) + " " + makeDisplayUnit(entry.getTotal()*TB_FACTOR);
                    } else if (entry.getUnit().equals("MINUTES")) {
                        // Unlimited counters show the flat-rate string instead of a number.
                        if (entry.isUnlimited()) {
                            text += context.getString(R.string.Counters_VoiceFlat);
                        } else {
                            // The cast truncates, so a total of 99.9 minutes shows as 99.
                            text += String.valueOf((int)entry.getTotal()) + " " + context.getString(R.string.Counters_MinUnit);
                        }
                    } else if (entry.getUnit().equals("SMS")) {
                        if (entry.isUnlimited()) {
                            text += context.getString(R.string.Counters_SmsFlat);
                        } else {
                            text += String.valueOf((int)entry.getTotal()) + " " + context.getString(R.string.Counters_SmsUnit);
                        }
                    } else if (entry.getUnit().equals("MMS")) {
                        if (entry.isUnlimited()) {
                            text += context.getString(R.string.Counters_MmsFlat);
                        } else {
                            text += String.valueOf((int)entry.getTotal()) + " " + context.getString(R.string.Counters_MmsUnit);
                        }
                    } else if (entry.getUnit().equals("UNIT")) {
                        if (entry.isUnlimited()) {
                            text += context.getString(R.string.Counters_CompFlat);
                        } else {
                            text += String.valueOf((int)entry.getTotal()) + " " + context.getString(R.string.Counters_CompUnit);
                        }
                    }
                }
            }
        }
        return text;
    }

    /**
     * Helper method to create the pack display conditions.<br>
     * @param holderView View to add the elements. If null, all the actions are ignored.
     * @param conditions Pack condition data
     * @param zone The zone to set for the display
     * @param highlight Pack should be highlighted or not.
     */
    public static void makeDisplayConditions(ViewGroup holderView, Condition conditions, int zone, boolean highlight) {
        // Delegates with checked set to true, so this overload always uses the checked bullet
        // layouts.
        makeDisplayConditions(holderView, conditions, zone, highlight, true);
    }

    /**
     * Helper method to create the pack display conditions.<br>
     * @param holderView View to add the elements. If null, all the actions are ignored.
     * @param conditions Pack condition data
     * @param zone The zone to set for the display
     * @param highlight Pack should be highlighted or not.
     */
    public static void makeDisplayConditions(ViewGroup holderView, Condition conditions, int zone, boolean highlight, boolean checked) {
        if(holderView != null) {
            // Old rows are cleared and the holder hidden first, so a branch that adds nothing
            // leaves the holder empty and GONE.
            holderView.removeAllViews();
            holderView.setVisibility(View.GONE);
            // Null or empty conditions show the "no conditions" placeholder instead of leaving the
            // holder hidden.
            if(conditions == null || conditions.isEmpty()) {
                // Add empty view
                View conditionsView = makeEmptyConditionsView(holderView.getContext());
                holderView.addView(conditionsView);
                holderView.setVisibility(View.VISIBLE);
            } else {
                // Build views
                if(conditions.isText() || conditions.isArrayOfText()) {
                    List<String> titleArray = conditions.getAsArray();
                    // A null array leaves the holder empty and hidden.
                    if(titleArray != null) {
                        // Process contents
                        for(String title : titleArray) {
                            // Adds one bullet row per string, and each string is rendered as HTML.
                            View titlesView = makeBulletPointsView(holderView.getContext(), highlight, checked);
                            TextView titleTV = (TextView)titlesView.findViewById(R.id.bulletPointsTV);
                            titleTV.setText(fromHtml(title));
                            holderView.addView(titlesView);
                        }
                        holderView.setVisibility(View.VISIBLE);
                    }
                } else if(conditions.isArrayOfKeyValue() || conditions.isKeyValue()) {
                    Map<String, List<String>> titleMap = conditions.getAsMap();
                    if(titleMap != null) {
                        makeFromMappedArrays(holderView, titleMap, highlight, checked);
                        holderView.setVisibility(View.VISIBLE);
                    }
                } else if(conditions.isZones()) {
                    // Zone keys are 1 to 4, so any other zone, such as 0 or 5, falls back to zone
                    // 1.
                    if(zone < 1 || zone > 4) {
                        zone = 1;
                    }
                    // Looks up the zone's own key/value map, keyed by the zone number as a string
                    // (for example "2"), and renders it the same way as the plain key/value case.
                    Map<String, List<String>> zoneMap = conditions.getAsMapFromKey(String.valueOf(zone));
                    if(zoneMap != null) {
                        makeFromMappedArrays(holderView, zoneMap, highlight, checked);
                        holderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private static void makeFromMappedArrays(ViewGroup holderView, Map<String,List<String>> mapping, boolean highlight, boolean checked) {
        // Each map entry becomes one headlined block holding one bullet per value, in the map's
        // iteration order.
        if (holderView != null && mapping != null && !mapping.isEmpty()) {
            for(Map.Entry<String, List<String>> entry : mapping.entrySet()) {
                String headline = entry.getKey();
                View headlinesView = makeHeadlinedBulletPointsView(holderView.getContext(), highlight);
                TextView headlineTV = (TextView)headlinesView.findViewById(R.id.bulletpointsHeadlineTV);
                // An empty headline hides only the headline TextView; the block and its bullets
                // are still added.
                if(StringUtils.isNotEmpty(headline)) {
                    headlineTV.setVisibility(View.VISIBLE);
                    headlineTV.setText(fromHtml(headline));
                } else {
                    headlineTV.setVisibility(View.GONE);
                }
                // Get layout to add the views
                LinearLayout packConditionsLL = (LinearLayout)headlinesView.findViewById(R.id.packConditionsLL);

                // Process contents
                for(String content : entry.getValue()) {
                    View titlesView = makeBulletPointsView(holderView.getContext(), highlight, checked);
                    TextView titleTV = (TextView)titlesView.findViewById(R.id.bulletPointsTV);
                    titleTV.setText(fromHtml(content));
                    // Bullets go into the block's inner packConditionsLL layout, not straight into
                    // the holder.
                    packConditionsLL.addView(titlesView);
                }
                holderView.addView(headlinesView);
            }
        }
    }

    /**
     * Helper method to create a 'no conditions available' view for pack condition info.
     */
    private static View makeEmptyConditionsView(Context context) {
        // inflate item layout & set data
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the view comes back unattached and the caller adds it.
        View titlesView = layoutInflater.inflate(R.layout.o2theme_bulletpoints, null);
        TextView titleTV = (TextView)titlesView.findViewById(R.id.bulletPointsTV);
        titleTV.setText(context.getString(R.string.Generic_NoConditionsAvailable));
        return titlesView;
    }

    /**
     * Helper method to create a headlined content lines view for pack condition info.<br>
     * Content texts should be added inside the view retrieved with id "packConditionsLL"
     */
    private static View makeHeadlinedBulletPointsView(Context context, boolean highlight) {
        // inflate item layout & set data
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The highlight flag only chooses between two headline layouts, and the caller fills in
        // the content.
        View headlinedContentView;
        if (highlight) {
            headlinedContentView = layoutInflater.inflate(R.layout.o2theme_headlined_bulletpoints_highlight, null);
        } else {
            headlinedContentView = layoutInflater.inflate(R.layout.o2theme_headlined_bulletpoints, null);
        }
        return headlinedContentView;
    }

    /**
     * Helper method to create a content line view for pack condition info.
     */
    private static View makeBulletPointsView(Context context, boolean highlight, boolean checked) {
        // inflate item layout & set data
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView;
        // The two flags pick one of four bullet layouts.
        if (highlight) {
            if (checked) {
                contentView = layoutInflater.inflate(R.layout.o2theme_bulletpoints_checked_highlight, null);
            } else {
                contentView = layoutInflater.inflate(R.layout.o2theme_bulletpoints_highlight, null);
            }
        } else {
            if (checked) {
                contentView = layoutInflater.inflate(R.layout.o2theme_bulletpoints_checked, null);
            } else {
                contentView = layoutInflater.inflate(R.layout.o2theme_bulletpoints, null);
            }
        }
        return contentView;
    }

    /**
     * Uses the same branching, empty handling and zone fallback as makeDisplayConditions, but
     * renders roaming condition rows and has no highlight or checked options.
     */
    public static void makeRoamingDisplayConditions(ViewGroup holderView, Condition conditions, int zone) {
        if(holderView != null) {
            holderView.removeAllViews();
            holderView.setVisibility(View.GONE);
            if(conditions == null || conditions.isEmpty()) {
                // Add empty view
                View conditionsView = makeEmptyConditionsView(holderView.getContext());
                holderView.addView(conditionsView);
                holderView.setVisibility(View.VISIBLE);
            } else {
                // Build views
                if(conditions.isText() || conditions.isArrayOfText()) {
                    List<String> titleArray = conditions.getAsArray();
                    if(titleArray != null) {
                        // Process contents
                        for(String title : titleArray) {
                            // A null origin zone makes each plain text entry a single-text row.
                            String originZone = null;
                            makeRoamingConditionLine(holderView, originZone, title);
                        }
                        holderView.setVisibility(View.VISIBLE);
                    }
                } else if(conditions.isArrayOfKeyValue() || conditions.isKeyValue()) {
                    Map<String, List<String>> titleMap = conditions.getAsMap();
                    if(titleMap != null) {
                        makeRoamingConditionsFromMappedArrays(holderView, titleMap);
                        holderView.setVisibility(View.VISIBLE);
                    }
                } else if(conditions.isZones()) {
                    if(zone < 1 || zone > 4) {
                        zone = 1;
                    }
                    Map<String, List<String>> zoneMap = conditions.getAsMapFromKey(String.valueOf(zone));
                    if(zoneMap != null) {
                        makeRoamingConditionsFromMappedArrays(holderView, zoneMap);
                        holderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private static void makeRoamingConditionsFromMappedArrays(ViewGroup holderView, Map<String,List<String>> mapping) {
        if(holderView != null && mapping != null && !mapping.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : mapping.entrySet()) {
                // The map key becomes the zone title of the row, and all of the entry's values are
                // joined into one text.
                String originZone = entry.getKey();
                String title = "";
                for (String entryV : entry.getValue()) {
                    // The separator goes in only once the title has text, so ["a", "b"] becomes
                    // "a\nb" with no leading newline.
                    if (StringUtils.isNotEmpty(title)) {
                        title += "\n";
                    }
                    title += entryV;
                }
                makeRoamingConditionLine(holderView, originZone, title);
            }
        }
    }

    private static void makeRoamingConditionLine(ViewGroup holderView, String originZone, String title) {
        // inflate item layout & set data
        LayoutInflater layoutInflater = (LayoutInflater) holderView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View zoneView = layoutInflater.inflate(R.layout.o2theme_roaming_condition, null);
        TextView conditionSingle = (TextView)zoneView.findViewById(R.id.conditionSingle);
        TextView conditionZone = (TextView)zoneView.findViewById(R.id.conditionTitle);
        TextView conditionTitle = (TextView)zoneView.findViewById(R.id.conditionText);
        // A null or empty origin zone uses the single-text view and hides the two-part zone and
        // text views; otherwise the reverse.
        if (StringUtils.isEmpty(originZone)) {
            conditionSingle.setText(fromHtml(title));
            conditionSingle.setVisibility(View.VISIBLE);
            conditionZone.setVisibility(View.GONE);
            conditionTitle.setVisibility(View.GONE);
        } else {
            conditionSingle.setVisibility(View.GONE);
            conditionZone.setText(fromHtml(originZone));
            conditionZone.setVisibility(View.VISIBLE);
            conditionTitle.setText(fromHtml(title));
            conditionTitle.setVisibility(View.VISIBLE);
        }
        holderView.addView(zoneView);
    }

    /**
     * Shows a spinner for zones 1 to 4; whichever zone is selected has its key/value conditions
     * rendered into the inner layout, and an info view opens the roaming zones screen for that
     * zone.
     */
    public static void makeZoneSelectableDisplayConditions(ViewGroup holderView, final Condition conditions, int defaultZone, final String trackScreenname) {
        if(holderView != null) {
            holderView.removeAllViews();
            holderView.setVisibility(View.GONE);
            if(conditions == null || conditions.isEmpty()) {
                // Add empty view
                View conditionsView = makeEmptyConditionsView(holderView.getContext());
                holderView.addView(conditionsView);
                holderView.setVisibility(View.VISIBLE);
            } else {
                // Build views
                // inflate item layout & set data
                LayoutInflater layoutInflater = (LayoutInflater) holderView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View zoneView = layoutInflater.inflate(R.layout.o2theme_roaming_selectable_conditions, null);
                final Spinner zoneSpinner = (Spinner)zoneView.findViewById(R.id.zone_select);
                View zoneInfo = zoneView.findViewById(R.id.zone_info);
                final LinearLayout zoneConditions = (LinearLayout)zoneView.findViewById(R.id.zone_conditions);
                ArrayList<String> zoneList = new ArrayList<>();
                // Builds exactly four entries, z = 1 to 4, filling $ZONE$ with the number and
                // $ZONEINFO$ with the zone name from RoamingHelper.
                for (int z=1; z<5; z++) {
                    String text = holderView.getContext().getString(R.string.Roaming_SpinnerZoneSelect);
                    text = text.replace("$ZONE$", String.valueOf(z));
                    text = text.replace("$ZONEINFO$", RoamingHelper.getInstance(holderView.getContext()).getZoneName(z));
                    zoneList.add(text);
                }
                zoneSpinner.setAdapter(new ArrayAdapter<String>(holderView.getContext(),
                        R.layout.o2theme_spinner_dropdown_item_multi, new ArrayList<>(zoneList)));
                zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner positions are 0-based, so position 0 is zone 1.
                        int zone = position+1;
                        if(zone < 1 || zone > 4) {
                            zone = 1;
                        }
                        // Clears the previous zone's blocks before rendering the new one, so
                        // switching zones does not pile up content.
                        zoneConditions.removeAllViews();
                        Map<String, List<String>> zoneMap = conditions.getAsMapFromKey(String.valueOf(zone));
                        // Rows are always built non-highlighted and checked; a zone with no map
                        // adds nothing, because makeFromMappedArrays ignores null.
                        makeFromMappedArrays(zoneConditions, zoneMap, false, true);
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // not handled
                    }
                });
                // Applies the default zone only when the spinner sits at position 0 or has no
                // selection; a default outside 1 to 4 selects zone 1. The conditions themselves
                // appear through the selection listener, not here.
                if(zoneSpinner.getSelectedItemPosition() <= 0) {
                    if (defaultZone >= 1 && defaultZone <= 4) {
                        zoneSpinner.setSelection(defaultZone - 1);
                    } else {
                        zoneSpinner.setSelection(0);
                    }
                }
                zoneInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the click under the caller's screen name before opening the
                        // zones screen.
                        GATracker.getInstance(holderView.getContext()).trackButtonClick(trackScreenname, "roaming_packbooker_zone_info");
                        Intent intent = new Intent(holderView.getContext(), RoamingZonesActivity.class);
                        // Passes the zone for the spinner's current position (+1) so the zones
                        // screen opens on the selected zone.
                        intent.putExtra("EXTRAS_WORLDZONES", new WorldZones(WorldZone.from(zoneSpinner.getSelectedItemPosition()+1)));
                        holderView.getContext().startActivity(intent);
                    }
                });
                holderView.addView(zoneView);

                holderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats a past timestamp as a relative phrase (seconds, minutes, hours, days, weeks, months)
     * or as "yesterday", or falls back to a full date and time for future or very old times.
     */
    public static String makeUserFriendlyTime(Context context, long timemillis) {

        GregorianCalendar time = new GregorianCalendar();
        time.setTimeInMillis(timemillis);

        int timeyday = time.get(Calendar.DAY_OF_YEAR);
        GregorianCalendar now = new GregorianCalendar();

        long deltamillis = now.getTimeInMillis() - time.getTimeInMillis();
        // The long division truncates before the result becomes a float, so seconds, minutes,
        // hours and days are whole numbers: 90,000 ms gives 1 minute and 0 hours. Weeks and months
        // are fractional because they divide a float.
        float deltasecs = deltamillis/DateUtils.SECOND_IN_MILLIS;
        float deltamins = deltamillis/DateUtils.MINUTE_IN_MILLIS;
        float deltahours = deltamillis/DateUtils.HOUR_IN_MILLIS;
        float deltadays = deltamillis/DateUtils.DAY_IN_MILLIS;
        float deltaweeks = deltadays/7f;
        float deltamonths = deltadays/30f;


        // Compares only day-of-year, with a wrap for 1 January when the time falls on day 365 or
        // 366. Because it is checked before the seconds case, 23:58 seen at 00:01 shows as
        // yesterday rather than 3 minutes ago.
        boolean yesterday = (now.get(Calendar.DAY_OF_YEAR) - timeyday == 1) ||
                (now.get(Calendar.DAY_OF_YEAR) == 1 && timeyday >= 365);

        String friendly = "";
        // Both formats use patterns from resources with the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat(context.getResources().getString(R.string.DataProvider_FriendlyDateFormat));
        String datestr = df.format(time.getTime());

        SimpleDateFormat tf = new SimpleDateFormat(context.getResources().getString(R.string.DataProvider_FriendlyTimeFormat));
        String timestr = tf.format(time.getTime());

        // Future times, and times more than 12 "months" of 30 days ago (more than 360 days), get
        // the full date and time.
        if (time.after(now) || deltamonths > 12) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatDateTime);
            friendly = friendly.replace("$DATE$", datestr);
            friendly = friendly.replace("$TIME$", timestr);
        } else if (yesterday) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatYesterday);
            friendly = friendly.replace("$TIME$", timestr);
        } else if (deltasecs < 60) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatSecs);
        } else if (deltamins < 60) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatMins);
            friendly = friendly.replace("$MINUTES$", String.valueOf(Math.round(deltamins)));
        } else if (deltahours < 24) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatHours);
            friendly = friendly.replace("$HOURS$", String.valueOf(Math.round(deltahours)));
        } else if (deltadays < 7) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatDays);
            friendly = friendly.replace("$DAYS$", String.valueOf((int)deltadays));
        } else if (deltaweeks < 5) {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatWeeks);
            friendly = friendly.replace("$WEEKS$", String.valueOf((int) deltaweeks));
        } else {
            friendly = context.getResources().getString(R.string.DataProvider_FriendlyTimeFormatMonths);
            friendly = friendly.replace("$MONTHS$", String.valueOf((int) deltamonths));
        }

        return friendly;
    }

    public static String makeMininumPeriodDisplayValue(Context context, MinimumPeriod minimumPeriod) {
        // Without a minimum period, or for NONE or an unmatched period, the result is an empty
        // string.
        if(minimumPeriod != null && minimumPeriod.hasMininumPeriod()) {
            int amount = minimumPeriod.getAmount();
            switch (minimumPeriod.getTimePeriod()) {
                case NONE:
                    // Do nothing
                    return "";
                case DAY:
                    // Only amounts above 1 use the plural string, so 0 or 1 takes the singular: 3
                    // MONTH gives "3" plus the months string, and 1 DAY gives "1" plus the day
                    // string.
                    if(amount > 1) {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationDays);
                    } else {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationDay);
                    }
                case WEEK:
                    if(amount > 1) {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationWeeks);
                    } else {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationWeek);
                    }
                case MONTH:
                    if(amount > 1) {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationMonths);
                    } else {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationMonth);
                    }
                case YEAR:
                    if(amount > 1) {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationYears);
                    } else {
                        return String.valueOf(amount) + " " +
                                context.getResources().getString(R.string.Generic_DurationYear);
                    }
            }
        }
        return "";
    }

    /**
     * Makes the bandwidth info based on the given bandwidth fields.
     */
    public static String makeBandwidthInfo(Context context, ProductBandwidth bandwidth, long volumeMB) {
        // A null bandwidth gives an empty string.
        String res = "";
        if(bandwidth != null) {
            res = context.getResources().getString(R.string.Generic_BandwidthInfo);
            res = res.replace("$BANDWIDTH$", bandwidth.getDownMaxDisplay());
            // The throttling sentence is appended only for a positive volume, which is formatted
            // in MB, GB or TB: 5120 gives "5 GB" in $VOLUME$.
            if(volumeMB > 0) {
                String thr = context.getResources().getString(R.string.Generic_BandwidthThrottledInfo);
                String vol = makeDisplayValue(volumeMB)+" "+makeDisplayUnit(volumeMB);
                thr = thr.replace("$VOLUME$", vol);
                thr = thr.replace("$BANDWIDTH_THROTTLED$", bandwidth.getThrottledDownMaxDisplay());
                res += " "+thr;
            }
        }
        return res;
    }

    public static Map<PricePeriod, String> makePricePeriodMap(@NonNull Context context) {
        // A new map is built on each call, giving singular and plural periods their own localized
        // strings.
        Map<PricePeriod, String> periodMap = new HashMap<>();
        periodMap.put(PricePeriod.DAY, context.getString(R.string.TariffPacks_PriceInfoDaily));
        periodMap.put(PricePeriod.DAYS, context.getString(R.string.TariffPacks_PriceInfoDays));
        periodMap.put(PricePeriod.WEEK, context.getString(R.string.TariffPacks_PriceInfoWeekly));
        periodMap.put(PricePeriod.WEEKS, context.getString(R.string.TariffPacks_PriceInfoWeeks));
        periodMap.put(PricePeriod.MONTH, context.getString(R.string.TariffPacks_PriceInfoMonthly));
        periodMap.put(PricePeriod.MONTHS, context.getString(R.string.TariffPacks_PriceInfoMonths));
        periodMap.put(PricePeriod.YEAR, context.getString(R.string.TariffPacks_PriceInfoYearly));
        periodMap.put(PricePeriod.YEARS, context.getString(R.string.TariffPacks_PriceInfoYears));
        return periodMap;
    }

    public static void setPriceValues(@NonNull View holderView, @NonNull PriceValues priceValues) {
        // Delegates without the offer-price prefix.
        setPriceValues(holderView, priceValues, false);
    }

    public static void setPriceValues(@NonNull View holderView, @NonNull PriceValues priceValues, boolean pushPrice) {
        // Set TextViews with price, period and info
        TextView priceTV = ((TextView)holderView.findViewById(R.id.price));
        // Each of the three TextViews is optional, and a layout without one simply skips that
        // field.
        if(priceTV != null) {
            if(priceValues.hasPrice()) {
                if (pushPrice){
                    // Push offers prepend the localized offer prefix and a space to the price.
                    priceTV.setText(holderView.getContext().getString(R.string.Generic_OfferPricePrefix) + " "+ priceValues.getPrice());
                } else {
                    priceTV.setText(priceValues.getPrice());
                }
            } else {
                // A missing price clears the text but leaves the view visible, while a missing
                // period or info hides its view.
                priceTV.setText("");
            }
        }
        TextView pricePeriodTV = ((TextView)holderView.findViewById(R.id.price_period));
        if(pricePeriodTV != null) {
            if(priceValues.hasPricePeriod()) {
                pricePeriodTV.setText(priceValues.getPricePeriod());
                pricePeriodTV.setVisibility(View.VISIBLE);
            } else {
                // Hide if no set
                pricePeriodTV.setVisibility(View.GONE);
            }
        }
        TextView priceInfoTV = (TextView)holderView.findViewById(R.id.price_info);
        if(priceInfoTV != null) {
            if (priceValues.hasPriceInfo()) {
                priceInfoTV.setText(priceValues.getPriceInfo());
                priceInfoTV.setVisibility(View.VISIBLE);
            } else {
                // Hide if no set
                priceInfoTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the status view to show the current pack status.
     */
    public static void setDetailsPackState(@NonNull View holderView, @NonNull PackDto packDto) {
        Context context = holderView.getContext();
        LinearLayout pack_state_layout = (LinearLayout)holderView.findViewById(R.id.pack_state_layout);
        if(pack_state_layout != null) {
            // Only the in-deactivation state is shown; any other state hides the whole state
            // layout.
            if (packDto.isInDeactivation()) {
                ImageView pack_state_image = (ImageView) pack_state_layout.findViewById(R.id.pack_state_image);
                TextView pack_state = (TextView) pack_state_layout.findViewById(R.id.pack_state);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.Generic_DateFormatZeroLead));
                pack_state_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.o2theme_pack_state_inactive_circle));
                String packState = context.getResources().getString(R.string.TariffPacks_PackStateDeactivation);
                // The date, using the zero-padded format from resources, is appended only when a
                // deactivation date exists; otherwise the plain deactivation text is shown.
                if(packDto.getDeactivationDate() != null) {
                    String packStateChangeAt = context.getResources().getString(R.string.TariffPacks_PackStateDate);
                    packStateChangeAt = packStateChangeAt.replace("$DATE$",
                            simpleDateFormat.format(packDto.getDeactivationDate()));
                    packState += " "+packStateChangeAt;
                }
                pack_state.setText(packState);
                pack_state.setTextColor(ContextCompat.getColor(context, R.color.o2sg_brand_warning));
                pack_state_layout.setVisibility(View.VISIBLE);
            } else {
                // Hide the state
                pack_state_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to HTML_Util so that every condition text in this class is rendered the same way.
     */
    public static Spanned fromHtml(String html) {
        return HTML_Util.fromHtml(html);
    }

    /**
     * Selects which dimension AdjustElements equalizes: height for ADJUST_VERTICAL, width for
     * ADJUST_HORIZONTAL.
     */
    public enum AdjustType {ADJUST_VERTICAL, ADJUST_HORIZONTAL}

}
