/*
 * Shows the user's current pack next to a recommended pack, both read as serialized PackDto
 * extras, and lets the user book the recommended one. onCreate inflates the screen and calls
 * updateLayout. updateLayout fills the name and four condition rows of each side, keeps each row's
 * display text in the oldCond/newCond fields, and then highlights each recommended row whose text
 * differs from the current one. With a recommended pack present, setupLegalRights wires the order
 * button, an optional consumer-rights checkbox that gates it, the footnote and four legal PDF
 * links. Pressing the button sends an AddPackRequest, and its outcome is reported through dialogs
 * and tracking events.
 */
package quadalia.myo2.packbooker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.booking.AddPackRequest;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.utils.HTML_Util;

import org.json.JSONObject;

/**
 * Both PackDto fields are set in onCreate and read again later by click handlers and booking
 * callbacks. The order button only gets its listener when recommendedPackDto is non-null, so that
 * pack is present whenever a booking can start.
 */
public class PackbookerComparingActivity extends BaseBackNavActivity {

    /**
     * Intent extra key for the serialized current pack; onSaveInstanceState reuses the same key in
     * the saved bundle.
     */
    public static final String EXTRAS_CURRENT_PACK_DTO = "EXTRAS_CURRENT_PACK_DTO";
    /**
     * Intent extra key for the serialized recommended pack, also used as the saved-state key that
     * onCreate reads back after a restore.
     */
    public static final String EXTRAS_RECOMMENDED_PACK_DTO = "EXTRAS_RECOMMENDED_PACK_DTO";
    /**
     * Null when the extra is missing; the current side's box is then made INVISIBLE and none of
     * its rows take part in highlighting.
     */
    private PackDto currentPackDto;
    /**
     * The pack offered for booking; its service item code is what startMCEBooking sends and what
     * both tracking events report.
     */
    private PackDto recommendedPackDto;

    private AppGlobalDataProvider mDataProvider;
    /**
     * Looks up CMS entries by group and key; used only by the legal link handlers to get document
     * URLs and file names.
     */
    private CMSResourceHelper mCMSResHelper;
    /**
     * The data area inside mMainLayout; it is hidden in onCreate and only shown by updateLayout
     * once every row is filled.
     */
    private View layout;
    /**
     * Root of the inflated screen and also the activity's content view, so lookups through it and
     * through the activity's findViewById reach the same views.
     */
    private View mMainLayout;

    /**
     * Display text of the current pack's rows, in order: volumes, speed, price with period,
     * contract duration. A field stays null when its row is hidden before it was ever set, and a
     * null on either side makes displayHighlightedBoxes skip that row.
     */
    String oldCond1;
    String oldCond2;
    String oldCond3;
    String oldCond4;
    /**
     * Same four row texts for the recommended pack. newCond2 holds the plain speed without the "
     * *" marker shown on screen, so the marker has no effect on the comparison with oldCond2.
     */
    String newCond1;
    String newCond2;
    String newCond3;
    String newCond4;


    // ===================================================================================
    // Create activity
    // ===================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Screen name read by getTrackScreenname for the screen view in onResume and for every
        // button and event tracked in this activity.
        setTrackScreenname("packbooker_data");

        // Both helpers are fetched through getInstance here, before updateLayout, because
        // setupLegalRights and the link handlers read from them.
        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mCMSResHelper = CMSResourceHelper.getInstance(this);

        //--- Get Extras data  ---

        Bundle __extras = getIntent().getExtras();
        // Without extras both packs stay null, unless a saved state supplies the recommended one,
        // and updateLayout leaves the data area hidden.
        if (__extras != null) {
            // getSerializable returns null for a missing key, so each pack field is null when its
            // extra was not sent.
            currentPackDto = (PackDto) __extras
                    .getSerializable(EXTRAS_CURRENT_PACK_DTO);
            recommendedPackDto = (PackDto) __extras
                    .getSerializable(EXTRAS_RECOMMENDED_PACK_DTO);
        }

        //--- Check if saved instanceState is available (activity destroyed by Android due to low memory)  ---

        if (savedInstanceState != null) {
            // On a restore the saved bundle overrides the recommended pack from the intent; the
            // current pack is still taken from the intent extras.
            recommendedPackDto = (PackDto) savedInstanceState
                    .getSerializable(EXTRAS_RECOMMENDED_PACK_DTO);
        }

        //--- *** INFLATED LAYOUT ***

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then set as the whole content view, which is why later
        // lookups can go through either mMainLayout or the activity.
        mMainLayout = inflater.inflate(R.layout.o2theme_packbooker_comparing, null);
        setContentView(mMainLayout);

        // ======================== START CONTENT DEFINTION ==============================

        layout = mMainLayout.findViewById(R.id.data_layout);
        // Hidden before any row is filled; updateLayout later sets it VISIBLE, or INVISIBLE when
        // both packs are null.
        layout.setVisibility(View.GONE);

        // update layout with pack data

        updateLayout();

        // change color of legal links

        changeLegalLinksColours();

    }


    // ===================================================================================
    // Handle Configuration change
    // ===================================================================================

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the superclass; the filled views and listeners set up in onCreate are
        // left untouched here.
        super.onConfigurationChanged(newConfig);
    }


    // ===================================================================================
    // Handle OnResume
    // ===================================================================================

    @Override
    protected void onResume() {
        // CheckLogin runs on every resume, and the screen view is tracked each time the activity
        // returns to the foreground, not only when it is created.
        super.onResume();
        //--- Check for new credentials
        mDataProvider.CheckLogin(this);

        // send the GA call via wrapper
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }


    // ===================================================================================
    // Save activity state on technical destroy procedure (low memory)
    // ===================================================================================

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        // The current pack is written as well, although onCreate reads back only the recommended
        // pack from this bundle.
        saveState.putSerializable(EXTRAS_CURRENT_PACK_DTO, currentPackDto);
        saveState.putSerializable(EXTRAS_RECOMMENDED_PACK_DTO, recommendedPackDto);
        // The packs are put into the bundle before super runs, so both go into the same saved
        // state as the view hierarchy.
        super.onSaveInstanceState(saveState);
    }

    // ===================================================================================
    // update layout
    // ===================================================================================

    private void updateLayout() {

        // When neither pack is given, nothing is filled and the data area stays hidden. Otherwise
        // the steps run in this order, the legal setup only when a recommended pack is given.
        // displayHighlightedBoxes depends on both setup methods
        // having set the condition strings first.
        if (currentPackDto == null && recommendedPackDto == null) {
            // Reached only when both packs are null; INVISIBLE keeps the area's space in the
            // layout, unlike the GONE set in onCreate.
            layout.setVisibility(View.INVISIBLE);
        } else {
            // fill current pack data
            setupCurrentPack();

            // fill recommended pack data
            setupRecommPack();

            // display highlighted boxes
            displayHighlightedBoxes();

            // setup legal text fields and buttons
            if (recommendedPackDto != null) {
                // setupLegalRights dereferences recommendedPackDto without a check, so this guard
                // keeps it from running without a pack; in that case the order button gets no
                // click listener.
                setupLegalRights();
            }

            // finally make layout visible
            layout.setVisibility(View.VISIBLE);
        }
    }

    // ================================================================================================
    // Set data of current pack
    // ================================================================================================

    private void setupCurrentPack() {

        // Box for the current pack; it is made VISIBLE only when currentPackDto is set and
        // INVISIBLE otherwise.
        View nextBox = mMainLayout.findViewById(R.id.packbooker_current_pack_layout);

        // The four row views map to volumes, speed, price and contract duration, matching oldCond1
        // to oldCond4.
        TextView cond1text = (TextView) mMainLayout.findViewById(R.id.packbooker_current_pack_cond1);
        TextView cond2text = (TextView) mMainLayout.findViewById(R.id.packbooker_current_pack_cond2);
        TextView cond3text = (TextView) mMainLayout.findViewById(R.id.packbooker_current_pack_cond3);
        TextView cond4text = (TextView) mMainLayout.findViewById(R.id.packbooker_current_pack_cond4);

        // Holds the world zone info text for the current pack and is removed from the layout when
        // the pack has no world zone 1.
        LinearLayout world_zone_info_layout = (LinearLayout) mMainLayout.findViewById(R.id.current_pack_world_zone_info);

        if (currentPackDto != null) {

            // make layout fully visible
            nextBox.setVisibility(View.VISIBLE);

            // set name of pack
            TextView currentPackName = (TextView) mMainLayout.findViewById(R.id.packbooker_current_packname);
            // The name view is checked for null, but the row views and world zone views below are
            // used without a check.
            if (currentPackName != null) {
                currentPackName.setText(currentPackDto.getPackName());
            }

            // getVolumes, getSpeed and getWorldZones are dereferenced without null checks, so the
            // PackDto must supply non-null values for them. A hidden row leaves its oldCond field
            // as it was.
            if (!currentPackDto.getVolumes().isEmpty()) {
                // makeDisplayVolumes turns the volume list into a single string, which is both
                // shown and kept for the highlight comparison.
                oldCond1 = ContentDisplayUtils.makeDisplayVolumes(getActivityContext(), currentPackDto.getVolumes());
                cond1text.setText(oldCond1);
            } else {
                cond1text.setVisibility(View.INVISIBLE);
            }
            // The speed string is used as given, with no formatting, and an empty string hides the
            // row.
            if (!currentPackDto.getSpeed().isEmpty()) {
                oldCond2 = currentPackDto.getSpeed();
                cond2text.setText(oldCond2);
            } else {
                cond2text.setVisibility(View.INVISIBLE);
            }
            // The price row appears only for packs that have a price and are not free. Example:
            // price "4.99" with period "per month" gives "4.99 per month"; without a period it is
            // just "4.99".
            if (currentPackDto.hasPrice() && currentPackDto.isFreePrice() != true) {
                oldCond3 = currentPackDto.getPrice();
                if (currentPackDto.hasPricePeriod()) {
                    oldCond3 = oldCond3 + " " + currentPackDto.getPricePeriod();
                }
                cond3text.setText(oldCond3);
            } else {
                cond3text.setVisibility(View.INVISIBLE);
            }
            // A missing duration object hides row 4; the amount and unit are read only when it is
            // present.
            if (currentPackDto.getContractDuration() != null) {

                // The Integer is unboxed by the comparison below, so a null amount would throw a
                // NullPointerException.
                Integer contractDurAmount = currentPackDto.getContractDuration().getAmount();

                // Amounts of zero or less hide row 4 and leave oldCond4 unchanged.
                if (contractDurAmount > 0) {

                    String contractUnit = currentPackDto.getContractDuration().getUnit();
                    // Example: amount 24 with unit "month" (case ignored) gives "24" plus a space
                    // and the plural months text, amount 1 takes the singular text, and any other
                    // unit leaves just "24".
                    String oldCond4String = String.valueOf(contractDurAmount);

                    if ((contractUnit != null) && contractUnit.equalsIgnoreCase("MONTH")) {
                        if (contractDurAmount == 1) {
                            oldCond4String = oldCond4String + " " + getResources().getString(R.string.Packbooker_MonthText);
                        } else {
                            oldCond4String = oldCond4String + " " + getResources().getString(R.string.Packbooker_MonthsText);
                        }
                    }

                    if (oldCond4String != null) {
                        oldCond4 = oldCond4String;
                    }
                } else {
                    cond4text.setVisibility(View.INVISIBLE);
                }

                cond4text.setText(oldCond4);
            } else {
                cond4text.setVisibility(View.INVISIBLE);
            }

            // Shows the world zone 1 roaming text when the pack includes that zone; otherwise the
            // info block is set GONE and takes no space.
            if (currentPackDto.getWorldZones().hasWZ1()) {
                TextView bulletPointsTV = (TextView) world_zone_info_layout.findViewById(R.id.bulletPointsTV);
                bulletPointsTV.setText(getResources().getString(R.string.Roaming_World_Zone_1_Info));
            } else {
                world_zone_info_layout.setVisibility(View.GONE);
            }


        } else {
            // INVISIBLE rather than GONE, so the empty box still takes its space in the layout.
            nextBox.setVisibility(View.INVISIBLE);
        }
    }

    // ================================================================================================
    // Set data of recommended pack
    // ================================================================================================

    private void setupRecommPack() {

        // set layout for recommended pack

        View nextBox = mMainLayout.findViewById(R.id.packbooker_new_pack_layout);
        // The recommended side follows the same rules as setupCurrentPack, except that a non-empty
        // footnote adds " *" after the shown speed, pointing at the footnote that setupLegalRights
        // displays.
        TextView newCond1Text = (TextView) mMainLayout.findViewById(R.id.packbooker_new_pack_cond1);
        TextView newCond2Text = (TextView) mMainLayout.findViewById(R.id.packbooker_new_pack_cond2);
        TextView newCond3Text = (TextView) mMainLayout.findViewById(R.id.packbooker_new_pack_cond3);
        TextView newCond4Text = (TextView) mMainLayout.findViewById(R.id.packbooker_new_pack_cond4);

        // World zone block for the recommended pack; it uses its own view ids, separate from the
        // current pack's block.
        LinearLayout recomm_world_zone_info_layout = (LinearLayout) mMainLayout.findViewById(R.id.recomm_pack_world_zone_info_ll);

        if (recommendedPackDto != null) {

            // make layout fully visible
            nextBox.setVisibility(View.VISIBLE);

            // set name of pack
            TextView newPackName = (TextView) mMainLayout.findViewById(R.id.packbooker_new_packname);
            if (newPackName != null) {
                newPackName.setText(recommendedPackDto.getPackName());
            }

            if (!recommendedPackDto.getVolumes().isEmpty()) {
                newCond1 = ContentDisplayUtils.makeDisplayVolumes(getActivityContext(), recommendedPackDto.getVolumes());
                newCond1Text.setText(newCond1);
            } else {
                newCond1Text.setVisibility(View.INVISIBLE);
            }
            if (!recommendedPackDto.getSpeed().isEmpty()) {
                newCond2 = recommendedPackDto.getSpeed();
                // getFootNote is read without a null check here and again in setupLegalRights.
                // Example: speed "50 Mbit/s" with a footnote shows "50 Mbit/s *", while newCond2
                // keeps "50 Mbit/s".
                if (!recommendedPackDto.getFootNote().isEmpty()) {
                    newCond2Text.setText(newCond2 + " *");
                } else {
                    newCond2Text.setText(newCond2);
                }
            } else {
                newCond2Text.setVisibility(View.INVISIBLE);
            }
            // Same rule as the current side: free packs and packs without a price hide row 3.
            if (recommendedPackDto.hasPrice() && recommendedPackDto.isFreePrice() != true) {
                newCond3 = recommendedPackDto.getPrice();
                if (recommendedPackDto.hasPricePeriod()) {
                    newCond3 = newCond3 + " " + recommendedPackDto.getPricePeriod();
                }
                newCond3Text.setText(newCond3);
            } else {
                newCond3Text.setVisibility(View.INVISIBLE);
            }
            if (recommendedPackDto.getContractDuration() != null) {

                Integer contractDurAmount = recommendedPackDto.getContractDuration().getAmount();

                // Same month wording as the current side: 1 takes the singular text and other
                // positive amounts the plural.
                if (contractDurAmount > 0) {
                    String contractUnit = recommendedPackDto.getContractDuration().getUnit();
                    String newCond4String = String.valueOf(contractDurAmount);

                    if ((contractUnit != null) && contractUnit.equalsIgnoreCase("MONTH")) {
                        if (contractDurAmount == 1) {
                            newCond4String = newCond4String + " " + getResources().getString(R.string.Packbooker_MonthText);
                        } else {
                            newCond4String = newCond4String + " " + getResources().getString(R.string.Packbooker_MonthsText);
                        }
                    }
                    if (newCond4String != null) {
                        newCond4 = newCond4String;
                    }
                } else {
                    newCond4Text.setVisibility(View.INVISIBLE);
                }
                newCond4Text.setText(newCond4);
            } else {
                newCond4Text.setVisibility(View.INVISIBLE);
            }

            // The roaming text is the same resource as on the current side, shown only when the
            // recommended pack includes world zone 1.
            if (recommendedPackDto.getWorldZones().hasWZ1()) {
                TextView recomm_pack_world_zone_info_text = (TextView) recomm_world_zone_info_layout.findViewById(R.id.recomm_pack_world_zone_info_text);
                recomm_pack_world_zone_info_text.setText(getResources().getString(R.string.Roaming_World_Zone_1_Info));
            } else {
                recomm_world_zone_info_layout.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE keeps the empty recommended box's space, just as on the current side.
            nextBox.setVisibility(View.INVISIBLE);
        }

    }

    // ================================================================================================
    // display highlighted condition boxes
    // ================================================================================================

    private void displayHighlightedBoxes() {

        // ============== highlight box 1 ===============

        if ((oldCond1 != null) && (newCond1 != null)) {
            // A row is highlighted only when both sides have text and the texts differ; equal text
            // or a null side leaves the default look. Example: old "5 GB" against new "10 GB"
            // highlights box 1 and makes its text bold.
            if (newCond1.equals(oldCond1) != true) {
                LinearLayout condBox1 = (LinearLayout) mMainLayout.findViewById(R.id.packbooker_new_pack_condbox1);
                // Only the recommended side's box gets the highlight background; the current side
                // is never restyled.
                condBox1.setBackground(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_condbox_bg_highlight));

                // make content bold
                TextView boldText1 = (TextView) findViewById(R.id.packbooker_new_pack_cond1);
                // This view is looked up through the activity rather than mMainLayout; both reach
                // the same view because mMainLayout is the content view.
                if (boldText1 != null) {
                    boldText1.setTypeface(null, android.graphics.Typeface.BOLD);
                }
            }
        }

        // ============== highlight box 2 ===============

        if ((oldCond2 != null) && (newCond2 != null)) {
            // Compares the plain speed strings, so the " *" marker shown on the recommended side
            // can never trigger a highlight by itself.
            if (newCond2.equals(oldCond2) != true) {
                LinearLayout condBox2 = (LinearLayout) mMainLayout.findViewById(R.id.packbooker_new_pack_condbox2);
                condBox2.setBackground(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_condbox_bg_highlight));

                // make content bold
                TextView boldText2 = (TextView) findViewById(R.id.packbooker_new_pack_cond2);
                if (boldText2 != null) {
                    boldText2.setTypeface(null, android.graphics.Typeface.BOLD);
                }
            }
        }

        // ============== highlight box 3 ===============

        if ((oldCond3 != null) && (newCond3 != null)) {
            // The compared text includes the price period, so the same price with a different
            // period still counts as a change.
            if (newCond3.equals(oldCond3) != true) {
                LinearLayout condBox3 = (LinearLayout) mMainLayout.findViewById(R.id.packbooker_new_pack_condbox3);
                condBox3.setBackground(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_condbox_bg_highlight));

                // make content bold
                TextView boldText3 = (TextView) findViewById(R.id.packbooker_new_pack_cond3);
                if (boldText3 != null) {
                    boldText3.setTypeface(null, android.graphics.Typeface.BOLD);
                }
            }
        }

        // ============== highlight box 4 ===============

        if ((oldCond4 != null) && (newCond4 != null)) {
            // Compares the built duration texts, e.g. "24 months" against "12 months"; a side
            // whose row was hidden before any value was set is null and the row is skipped.
            if (newCond4.equals(oldCond4) != true) {
                LinearLayout condBox4 = (LinearLayout) mMainLayout.findViewById(R.id.packbooker_new_pack_condbox4);
                condBox4.setBackground(ContextCompat.getDrawable(getActivityContext(), R.drawable.o2theme_condbox_bg_highlight));

                // make content bold
                TextView boldText4 = (TextView) findViewById(R.id.packbooker_new_pack_cond4);
                if (boldText4 != null) {
                    boldText4.setTypeface(null, android.graphics.Typeface.BOLD);
                }
            }
        }
    }

    // ================================================================================================
    // setup legal rights and disclaimers
    // ================================================================================================

    private void setupLegalRights() {

        // pack order button
        final Button orderButton = (Button) mMainLayout.findViewById(R.id.pb_order_button) ;

        // Free packs get a different button title; the click handling that follows is the same for
        // both.
        if (recommendedPackDto.isFreePrice()) {
            orderButton.setText(getResources().getString(R.string.TariffPacks_FreePackAddButtonTitle));
        } else {
            orderButton.setText(getResources().getString(R.string.TariffPacks_PackAddButtonTitle));
        }

        // consumer rights

        View consumerRights = mMainLayout.findViewById(R.id.packbooker_consumerrights_box);
        CheckBox consumerRightsCB = (CheckBox) mMainLayout.findViewById(R.id.packbooker_consumerrights_checkbox);
        TextView consumerRightsCBText = (TextView) mMainLayout.findViewById(R.id.packbooker_consumerrights_checkbox_text);
        // The checkbox is on by default, because the flag's default is true. Its text comes from
        // the CMS and falls back to the bundled string when the CMS value is null or empty.
        boolean cr_enabled = mDataProvider.GetCMSResourceFlag("checkbox_consumerrights",true);
        String cr_info = mDataProvider.GetCMSResource("checkboxinfo_consumerrights");
        if ((cr_info == null) || cr_info.isEmpty()) {
            cr_info = getResources().getString(R.string.Packbooker_CheckBoxText);
        }

        // After the fallback, cr_info can only be empty if the bundled string is empty, so the CMS
        // flag mostly decides whether the checkbox is used.
        if (cr_enabled && (cr_info.length() > 0)) {
            consumerRightsCBText.setText(cr_info);
            // While the checkbox is shown, the order button starts disabled and only a ticked box
            // enables it.
            orderButton.setEnabled(false);
            consumerRights.setVisibility(View.VISIBLE);
            // The click listener runs after the box has toggled, so isChecked gives the new state.
            // Unticking disables the button again, and only ticking is tracked.
            consumerRightsCB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // onClick method of checkbox:
                    CheckBox cb = (CheckBox) v ;
                    if (cb.isChecked()){
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_rights_checked");
                        orderButton.setEnabled(true);
                    } else {
                        orderButton.setEnabled(false);
                    }
                }
            });
        } else {
            // Without the checkbox the button can be used at once, and the box is set GONE so it
            // takes no space.
            orderButton.setEnabled(true);
            consumerRights.setVisibility(View.GONE);
        }

        // check if foot note (disclaimer) available and display

        TextView textField = ((TextView) mMainLayout.findViewById(R.id.pb_footnote)) ;
        // The "*" prefix matches the " *" marker added after the speed in setupRecommPack.
        // Example: "Valid in EU" becomes "*Valid in EU".
        String mFootNote = recommendedPackDto.getFootNote();
        if (!mFootNote.isEmpty())
            mFootNote = "*" + mFootNote;

        // Tested again after prefixing; a non-empty note stays non-empty, so this gives the same
        // result as the test above.
        if (!mFootNote.isEmpty()) {
            textField.setText(mFootNote);
            textField.setVisibility(View.VISIBLE);
        }
        else {
            textField.setVisibility(View.GONE);
        }

        // add onClick method for the pack order button
        orderButton.setOnClickListener(new View.OnClickListener() {
            // The listener is attached whether or not the button is enabled; a disabled button
            // delivers no clicks, so the checkbox state still gates booking.
            public void onClick(View v) {
                doContinueLogic();
            }
        });

        // Box for the four legal links; it is made visible only at the end, after every link has
        // its title and listener.
        View legalLinksBox = mMainLayout.findViewById(R.id.packbooker_legallinks_box);
        TextView link1 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink1);
        // Link titles are HTML string resources converted by HTML_Util.fromHtml, so markup in them
        // is rendered, not shown as text.
        link1.setText(HTML_Util.fromHtml(getResources().getString(R.string.Packbooker_legalLink1_Title)));
        link1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink1");

                // Each link reads its URL and file name from the same CMS group. Only the file
                // name has a bundled fallback; the URL is passed to showPDFDoc as returned, null
                // included.
                String docURL = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","agbURL");
                String docName = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","agbFilename");
                if (docName == null) {
                    docName = "AGB.pdf";
                }
                showPDFDoc(docURL, docName);
            }
        });

        TextView link2 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink2);
        link2.setText(HTML_Util.fromHtml(getResources().getString(R.string.Packbooker_legalLink2_Title)));
        link2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same pattern as the first link, with its own tracking label and CMS keys.
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink2");

                String docURL = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","revocationURL");
                String docName = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","revocationFilename");
                if (docName == null) {
                    docName = "Widerrufserklaerung.pdf";
                }
                showPDFDoc(docURL, docName);
            }
        });

        TextView link3 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink3);
        link3.setText(HTML_Util.fromHtml(getResources().getString(R.string.Packbooker_legalLink3_Title)));
        link3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Third link, same pattern, with its own CMS keys and fallback file name.
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink3");

                String docURL = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","serviceDescriptionURL");
                String docName = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","serviceDescriptionFilename");
                if (docName == null) {
                    docName = "Leistungsbeschreibung.pdf";
                }
                showPDFDoc(docURL, docName);
            }
        });

        TextView link4 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink4);
        link4.setText(HTML_Util.fromHtml(getResources().getString(R.string.Packbooker_legalLink4_Title)));
        link4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fourth link, same pattern; all four open documents through showPDFDoc.
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink4");

                String docURL = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","priceListURL");
                String docName = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile","priceListFilename");
                if (docName == null) {
                    docName = "Preisuebersicht.pdf";
                }
                showPDFDoc(docURL, docName);
            }
        });

        // Shown only once all four links are wired; when setupLegalRights does not run, this box
        // keeps its visibility from the XML.
        legalLinksBox.setVisibility(View.VISIBLE);
    }

    // ================================================================================================
    // change color of legal links
    // ================================================================================================

    private void changeLegalLinksColours() {
        // Called from onCreate after updateLayout, so the links are coloured even when
        // setupLegalRights did not run.
        TextView legalLink1 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink1);
        TextView legalLink2 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink2);
        TextView legalLink3 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink3);
        TextView legalLink4 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink4);

        // ContextCompat.getColor resolves the colour resource against the activity context; the
        // same colour is set on all four links.
        legalLink1.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_highlight1));
        legalLink2.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_highlight1));
        legalLink3.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_highlight1));
        legalLink4.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_highlight1));
    }
    // ================================================================================================
    // Logic for Continue
    // ================================================================================================

    public void doContinueLogic() {
        // Tracks the order press first, then starts the booking request.
        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_pack_order");

        startMCEBooking();
    }

    // ===================================================================================
    // START MCE Booking
    // ===================================================================================

    private void startMCEBooking() {

        // An anonymous AddPackRequest supplies the callbacks: success tracks the order and shows a
        // dialog, while failure picks a message by code.
        AddPackRequest myAddPackRequest = new AddPackRequest(this,true) {
            @Override
            public void onSuccess(int msgWhat, int statusCode, String content) {
                // The success event is tracked before the dialog appears, so it is sent even if
                // the user never presses OK.
                trackSuccess();
                msgWriteSuccess();
            }

            @Override
            public void onFailure(int msgWhat, int statusCode, String content) {

                // -111 / -110: connection failed or timed out
                if ((msgWhat == -111)
                        || (msgWhat == -110)) {
                    // Connection problems get their own message and send no failure tracking
                    // event.
                    MsgConnectionFailed();
                } else if (statusCode == 510) {
                    // Status 510 is checked before the remaining msgWhat codes, and its response
                    // content goes to MsgMaintenance.
                    MsgMaintenance(content);
                } else if (msgWhat == -40) {
                    // For -40 only MsgNotAuthorized is called; nothing is tracked.
                    MsgNotAuthorized();
                } else if (msgWhat == -10) {
                    // For -10 only the login check runs; no dialog is shown and nothing is tracked
                    // here.
                    mDataProvider.CheckLogin(PackbookerComparingActivity.this);
                } else {
                    // Every other failure is tracked and then shown by msgWriteFailed, which may
                    // close the screen.
                    trackFailure(statusCode, content);
                    msgWriteFailed(statusCode, content);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request passes the main layout and the code -105 to ShowLayout.
                ShowLayout(mMainLayout, -105);
            }
        };
        // Only the recommended pack's service item code is sent, so recommendedPackDto must be
        // non-null when this runs.
        myAddPackRequest.Execute(recommendedPackDto.getServiceItemCode());
    }

    // ===================================================================================
    // After success (of adding pack) finalize
    // ===================================================================================

    private void finalizeSuccess() {

        // signal the pack configuration has been changed

        signalAppPackConfigurationChanged();


        // finish Activity

        finish();
    }

    // ================================================================================================
    // GA tracking for purchase success
    // ================================================================================================

    private void trackSuccess() {

        String item_code = recommendedPackDto.getServiceItemCode();
        String extraInfo = item_code;
        // The success event carries only the service item code as its extra info.
        GATracker.getInstance(getActivityContext()).trackEventExtraInfo(getTrackScreenname(), "packbooker_pack_order_success", extraInfo);

    }

    // ================================================================================================
    // GA tracking for purchase failed
    // ================================================================================================

    private void trackFailure(int statusCode, String content) {

        String item_code = recommendedPackDto.getServiceItemCode();
        // Example: code "X1" with an MCE message "MCE_PACK_ALREADY_ACTIVE" gives
        // "X1_(MCE_PACK_ALREADY_ACTIVE)"; with no message and status 409 it gives "X1_(409)".
        String extraInfo = item_code + "_";
        String mceMessage = getMCEMessage(content);
        // An empty message counts as missing here, whereas msgWriteFailed checks only for null.
        if ((mceMessage != null) && (mceMessage.length() > 0)) {
            extraInfo = extraInfo + "(" + mceMessage + ")";
        } else {
            extraInfo = extraInfo + "(" + String.valueOf(statusCode) + ")";
        }
        GATracker.getInstance(getActivityContext()).trackEventExtraInfo(getTrackScreenname(), "packbooker_pack_order_failed", extraInfo);
    }

    // ===================================================================================
    // Show PDF
    // ===================================================================================

    private void showPDFDoc(String docURL, String docName) {
        // onNotAuthorized is overridden with an empty body, so that case shows nothing from this
        // screen.
        PDFLoader pdfLoader = new PDFLoader(PackbookerComparingActivity.this) {
            @Override
            public void onNotAuthorized() {
            }
        };
        // The third argument is the tracking label for the PDF view, the same for all four legal
        // links.
        pdfLoader.ShowPDFDoc(docURL, docName, "packbooker_show_pdf");
    }

    // ================================================================================================
    // Handling for various MCE messages
    // ================================================================================================

    private static final String MCE_MSG = "Message";

    /**
     * Parses the response body into a JSON object and returns its "Message" field as read by
     * getJSONStringDef; returns null when newJSONObjectDef yields no object.
     */
    private String getMCEMessage(String errorInfo) {

        String mceMessage = null;

        JSONObject __jpack = JSONUtils.newJSONObjectDef(errorInfo);
        if (__jpack != null) {
            mceMessage = JSONUtils.getJSONStringDef(__jpack, MCE_MSG);
        }

        return mceMessage;
    }

    // ================================================================================================
    // translate MCE message codes into user texts
    // ================================================================================================

    private String translateMCEMessage(String msgMCE) {

        // Maps each code to one of four texts: the four pending codes to the pending text, the
        // inactive-subscription code to the deactivated text, the already-active code to its own
        // text, and every other code, listed or unknown, to the not-possible text.
        String txtOut = "";


        // msgMCE must be non-null; its only caller, msgWriteFailed, calls this only after a null
        // check.
        if (msgMCE.equals("MCE_CRM_ORDER_VALIDATION_FAILED")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_CRM_NO_CHANGE")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_PACK_NOT_ALLOWED_FOR_SUBSCRIPTION")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_PACK_DEACTIVATIONDATE_TOO_EARLY")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_PACK_MAX_GROUP_RULE_VIOLATION")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_PACK_MIN_GROUP_RULE_VIOLATION")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_SUBSCRIPTION_PENDING_ORDER")) {
            txtOut = getString(R.string.Packbooker_MsgErrorPending);
        } else if (msgMCE.equals("MCE_PACK_PENDING_ORDER")) {
            txtOut = getString(R.string.Packbooker_MsgErrorPending);
        } else if (msgMCE.equals("MCE_PACK_PENDING_DEACTIVATION")) {
            txtOut = getString(R.string.Packbooker_MsgErrorPending);
        } else if (msgMCE.equals("MCE_PACK_PENDING_ACTIVATION")) {
            txtOut = getString(R.string.Packbooker_MsgErrorPending);
        } else if (msgMCE.equals("MCE_SUBSCRIPTION_NOT_ACTIVE")) {
            txtOut = getString(R.string.Packbooker_MsgErrorDeactive);
        } else if (msgMCE.equals("MCE_PACK_ALREADY_ACTIVE")) {
            txtOut = getString(R.string.Packbooker_MsgErrorAllwaysActive);
        } else if (msgMCE.equals("MCE_PACK_NOT_ACTIVE")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else if (msgMCE.equals("MCE_CRM_SERVICEITEM_NOT_AVAILABLE")) {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        } else {
            txtOut = getString(R.string.Packbooker_MsgErrorNotPossible);
        }


        return txtOut;
    }

    // ===================================================================================
    // Message Write Success
    // ===================================================================================

    private void msgWriteSuccess() {

        // The dialog cannot be cancelled, so OK is the only way out; it calls finalizeSuccess,
        // which signals the pack change and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Packbooker_MsgSuccess))
                .setTitle(getString(R.string.Packbooker_MsgSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                finalizeSuccess();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // ===================================================================================
    // Message Write Failed
    // ===================================================================================

    private void msgWriteFailed(int statusCode, String content) {

        // The screen closes after OK only when the response carried an MCE message; generic
        // failures leave it open with the order button still in place.
        boolean doFinish = false;

        String errorMsg;
        String errorMsgMCE = getMCEMessage(content);

        // Any non-null message takes this branch, even an empty one, and is translated; an empty
        // string ends in the not-possible text.
        if (errorMsgMCE != null) {
            // translate error messages

            errorMsg = translateMCEMessage(errorMsgMCE);

            doFinish = true;

        } else {

            errorMsg = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
            // Status codes of 400 and above are appended. Example: 503 gives the failure text, a
            // newline and "(503)"; lower codes show the text alone.
            if (statusCode >= 400) {
                errorMsg = errorMsg + "\n(" + String.valueOf(statusCode) + ")";
            }

        }

        //*** inform the user
        final boolean finish = doFinish;

        // This dialog cannot be cancelled either; OK dismisses it and finishes the activity only
        // when finish is true.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg)
                .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                if (finish == true) {
                                    finish();
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
