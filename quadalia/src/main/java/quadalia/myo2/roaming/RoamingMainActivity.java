/*
 * Shows the roaming conditions that apply to the current mobile subscription for a chosen country.
 * Data loads in a fixed chain: readData fetches the subscription, readTariffData adds tariff
 * details for postpaid non-business customers, and readRoamingData then reveals the selection
 * fields. Once a source country is set, updateSelectionFields fills in zone info, and
 * updateConditionFields picks between roaming included in the tariff, a separate roaming pack or a
 * composite pack. Country choices come back from RoamingCountryActivity through onActivityResult,
 * which stores them and redraws. The subscription, tariff details and both selected countries are
 * fields shared by every step.
 */
package quadalia.myo2.roaming;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.PackFamily;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.tariffs.TariffDetails;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.cms.RoamingRequest;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.app_requests.tariff.PostPaidTariffDetailsRequest;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.contract.ContractActivity;
import quadalia.myo2.contract.CurrentTariffSummaryDto;
import quadalia.myo2.contract.TariffDetailsActivity;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.utils.HTML_Util;

import com.google.gson.Gson;

public class RoamingMainActivity extends BaseNavActivity {

    /**
     * Request codes that onActivityResult uses to tell results apart: 1000 stores a source
     * country, 2000 stores a destination country, and 3000 closes this screen when it returns OK.
     */
    private static final int REQUEST_CODE_SELECT_SOURCE = 1000;
    private static final int REQUEST_CODE_SELECT_DEST   = 2000;
    private static final int REQUEST_CODE_PACKBOOKER    = 3000;

    /**
     * Which screen a link button opens; configureLink maps each value to a button label and a
     * click target.
     */
    private enum GotoDest {
        TARIFF_AND_OPTIONS,
        TARIFF_DETAILS }

    private Gson mGson;
    private AppGlobalDataProvider mDataProvider;
    private RoamingHelper mRoamingHelper;
    /**
     * Set by the subscription response in readData; updateConditionFields and launchTariffDetails
     * read packs from it, so they must only run after it is non-null.
     */
    private Subscription currentSubscription;
    private View allDataLayout;
    private View mMainLayout;
    private View mCountrySelectLayout;
    private View mZoneConditionsLayout;
    /**
     * Stays null when the tariff request is skipped (not postpaid, or business stack);
     * hasTariffConditions is then false and the tariff voice/SMS conditions show empty.
     */
    private TariffDetails tariffDetails;
    private TextView mFollowingTitle;
    private TextView mSelectTitle;
    private TextView mSourceSelect;

    /**
     * A null source means nothing is selected yet, and the zone and condition views stay hidden;
     * both fields start from the RoamingHelper defaults set in onCreate.
     */
    private RoamingHelper.Country mSourceCountry=null;
    private RoamingHelper.Country mDestCountry=null;

    /*
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* tracking */
        setTrackScreenname("roaming");

        /* Create instances of data handlers */
        mGson = GsonFactory.getGson();
        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mRoamingHelper= RoamingHelper.getInstance(this);

        /* set layout */
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so child views can be looked up before setContentView, and so
        // the same root can later be passed to ShowLayout on failure.
        mMainLayout = inflater.inflate(R.layout.o2theme_roaming, null);
        mCountrySelectLayout = mMainLayout.findViewById(R.id.roaming_source_select_layout);
        mZoneConditionsLayout= mMainLayout.findViewById(R.id.roaming_conditions_layout);
        mFollowingTitle = (TextView) mMainLayout.findViewById(R.id.followingConditionTitle);
        mSelectTitle = (TextView) mMainLayout.findViewById(R.id.roaming_selectTitle);
        mSourceSelect= (TextView) mCountrySelectLayout.findViewById(R.id.text);

        mCountrySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSourceCountrySelect();
            }
        });

        /* set initial selection */
        mCountrySelectLayout.setVisibility(View.GONE);
        mZoneConditionsLayout.setVisibility(View.GONE);
        mFollowingTitle.setVisibility(View.GONE);

        /* set country selection texts */
        mSourceCountry= mRoamingHelper.getDefaultSourceCountry();
        mDestCountry= mRoamingHelper.getDefaultDestinationCountry();

        /* finally show the layout */
        setContentView(mMainLayout);
        setRefreshing(RefreshType.REFRESH_ON_FIRST_START);

        // The whole data area stays hidden while the requests run, so no half-filled content is
        // visible.
        allDataLayout = mMainLayout.findViewById(R.id.data_layout);
        allDataLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Repeated on every resume, including returns from the country picker and linked screens.
        mDataProvider.CheckLogin(this);

        // GA tracking
        GATracker.getInstance(this).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean forceRefresh) {
        // Reads, forcing a refresh when requested.
        readData(forceRefresh);
    }


    /**
     * Only postpaid mobile subscriptions are handled here; after a subscription switch to any
     * other kind, the screen closes.
     */
    private void updateContent() {
        if (!isPostpaidMobile()) {
            finish();
        }
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        updateContent();
    }


    private void readData(boolean forceRefresh) {

        // First step of the chain subscription, tariff, roaming data, selection fields; each later
        // step starts only from the previous step's data callback.
        SubscriptionRequest req = new SubscriptionRequest(this, true) {
            @Override
            public void onData(RequestResult result) {
                currentSubscription = (Subscription) result.getDataModel();

                if (currentSubscription != null) {
                    // Continues only if at least one of the three roaming-related pack kinds
                    // exists; otherwise a dialog appears whose OK button closes the screen.
                    if (!currentSubscription.hasDataPackWithRoaming() && !currentSubscription.hasRoamingCompositePack() && !currentSubscription.hasRoamingDataPack()) {
                        // no roaming related packs
                        msgNoData();
                    } else {
                        readTariffData(forceRefresh);
                    }
                } else {
                    // no data found at all
                    msgNoData();
                    // A missing model triggers both the no-data dialog and the generic failure
                    // handling with code 5.
                    GenericRequestFailedHandling(5);
                }

                // Checked after the branches above, so a result flagged as failed still has its
                // model processed and also runs the failure handling.
                if (result.isFailed()) {
                    GenericRequestFailedHandling(result);
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                GenericRequestFailedHandling(result);
                ShowLayout(mMainLayout, result.getWhat());
            }

            @Override
            public void onCancel() {
                finish();
            }
        };

        req.Execute(forceRefresh);
    }

    /**
     * Tariff details are requested only for postpaid, non-business subscriptions; otherwise
     * tariffDetails keeps its current value and the roaming data loads directly.
     */
    private void readTariffData(boolean forceRefresh) {
        if (isPostpaidMobile() && !isBusinessStack()) {
            PostPaidTariffDetailsRequest req = new PostPaidTariffDetailsRequest(this, true) {
                @Override
                public void onData(RequestResult result) {
                    // The model may be null here; updateConditionFields guards against that
                    // through hasTariffConditions.
                    tariffDetails = (TariffDetails) result.getDataModel();
                    readRoamingData();
                }

                @Override
                public void onFailure(RequestResult result) {
                    GenericRequestFailedHandling(result);
                    ShowLayout(mMainLayout, result.getWhat());
                }

                @Override
                public void onCancel() {
                    finish();
                }
            };
            req.Execute(forceRefresh);

        } else {
            readRoamingData();
        }
    }

    private void readRoamingData() {
        RoamingRequest request= new RoamingRequest(this, false) {

            @Override
            protected void onData(int requestCode, int statusCode, String content) {
                updateSelectionFields();
            }

            @Override
            protected void onFailure(int requestCode, int statusCode, String content) {
                msgNoRoamingData();
            }

            // Unlike the other requests, a cancel here neither closes the screen nor reveals the
            // data area.
            @Override
            protected void onCancel() {
            }
        };

        request.Execute();
    }


    /**
     * Runs after the roaming data loads and after each country pick, and rebuilds the selection
     * box, zone info and conditions from the current fields each time.
     */
    private void updateSelectionFields() {
        // show all data
        allDataLayout.setVisibility(View.VISIBLE);

        // show country selection box
        mCountrySelectLayout.setVisibility(View.VISIBLE);

        if(mSourceCountry==null) {
            mSourceSelect.setText(getString(R.string.Roaming_CountryDefaultText));
        } else {
            mSourceSelect.setText(mSourceCountry.getName());
        }

        // zone info
        View zoneInfoLayout=  mMainLayout.findViewById(R.id.roaming_zoneinfo_layout);
        TextView zoneInfoText= (TextView) mMainLayout.findViewById(R.id.roaming_zoneinfotext);
        if(mSourceCountry!=null) {

            //set for tracking secondary step selection of tracking name
            setTrackScreenname("roaming_countries_combination");
            GATracker.getInstance(this).trackScreenView(getTrackScreenname());

            mSelectTitle.setText(getResources().getString(R.string.Roaming_Selected_Country));
            TextViewCompat.setTextAppearance(mSelectTitle, R.style.o2sg_ta_category_label_default);
            String zoneInfoTextstr= getString(R.string.Roaming_ZoneInfoText1);
            // Fills the two placeholders: $ZONE$ with the country's zone label and $ZONEINFO$ with
            // the name of the zone defaults for its numeric zone.
            zoneInfoTextstr= zoneInfoTextstr.replace("$ZONE$", mSourceCountry.getZone());
            zoneInfoTextstr= zoneInfoTextstr.replace("$ZONEINFO$", mRoamingHelper.getZoneDefaults(mSourceCountry.getZoneInt()).getName());
            zoneInfoText.setText(zoneInfoTextstr);
            zoneInfoLayout.setVisibility(View.VISIBLE);
            // Conditions are filled before their layout becomes visible.
            updateConditionFields();
            mZoneConditionsLayout.setVisibility(View.VISIBLE);
            mFollowingTitle.setText(HTML_Util.fromHtml(getResources().getString(R.string.Roaming_FollowingConditionsTitle)));
            mFollowingTitle.setVisibility(View.VISIBLE);
        } else {
            zoneInfoLayout.setVisibility(View.GONE);
            mZoneConditionsLayout.setVisibility(View.GONE);
            mFollowingTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Requires currentSubscription, mSourceCountry and mDestCountry to be non-null, which
     * updateSelectionFields ensures only for the source country.
     */
    private void updateConditionFields() {
        TextView dataSectionInfo;
        TextView textDataTitle;
        TextView textVoiceSmsTitle;
        Button buttonDataLink;
        Button buttonVoiceSmsLink;

        int sourceZone= mSourceCountry.getZoneInt();
        int destZone= mDestCountry.getZoneInt();
        // if no dest zone, choose source instead
        if(destZone==0) {
            destZone= sourceZone;
        }
        // Data conditions always use the source zone, while voice/SMS uses the larger of source
        // and effective destination: source 3 with destination 1 gives 3, and source 1 with
        // destination 2 gives 2.
        int conditionZone= sourceZone;
        int voiceSmsZone= destZone;
        // if source>dest, choose source!
        if(sourceZone>destZone) {
            voiceSmsZone=sourceZone;
        }

        // conditions: data section
        LinearLayout dataConditionsLL= (LinearLayout) mMainLayout.findViewById(R.id.roaming_data_conditions);
        LinearLayout voiceSmsConditionsLL= (LinearLayout) mMainLayout.findViewById(R.id.roaming_voicesms_conditions);
        dataSectionInfo = (TextView) mMainLayout.findViewById(R.id.roaming_conditions_data_infotext);
        textDataTitle = (TextView) mMainLayout.findViewById(R.id.roaming_data_title);
        textVoiceSmsTitle = (TextView) mMainLayout.findViewById(R.id.roaming_voicesms_title);
        buttonDataLink= (Button) mMainLayout.findViewById(R.id.roaming_data_link);
        buttonVoiceSmsLink = (Button) mMainLayout.findViewById(R.id.roaming_voicesms_link);
        View voiceSmsSection= mMainLayout.findViewById(R.id.roaming_conditions_voicesms_layout);


        // data packages
        PacksEntry currentDataPack = currentSubscription.getCurrentDataPack();
        PacksEntry roamingDataPack = currentSubscription.getCurrentRoamingDataPack();
        PacksEntry roamingVoiceSmsPack= currentSubscription.getCurrentRoamingVoiceSmsPack();

        // set to roaming composite pack, if no separate roaming pack is available
        if (roamingDataPack == null) {
            roamingDataPack= currentSubscription.getCurrentRoamingCompositePack();
        }
        if (roamingVoiceSmsPack == null) {
            roamingVoiceSmsPack= currentSubscription.getCurrentRoamingCompositePack();
        }

        // pack availability
        boolean hasIncludedRoaming = currentDataPack != null && currentDataPack.hasIncludedWorldZone(WorldZone.from(conditionZone));
        boolean hasValueAddedRoamingDataPack= (roamingDataPack!=null);
        boolean isRoamingCompositePack= hasValueAddedRoamingDataPack
                && roamingDataPack.getPackFamily()== PackFamily.FAMILY_COMPOSITE_ROAMING;
        boolean hasValueAddedRoamingVoiceSmsPack= (roamingVoiceSmsPack !=null);

        // Also needs a non-empty detail list, so a tariff section with no details falls back to
        // the empty display.
        boolean hasTariffConditions= tariffDetails!=null
                && tariffDetails.getTariffSection()!=null
                && !tariffDetails.getTariffSection().getDetails().isEmpty();


        // Precedence: included tariff roaming first, then any roaming data pack (separate or
        // composite), and only then the empty defaults.
        if (hasIncludedRoaming) {
            // tariff includes roaming in zone
            dataSectionInfo.setText(getString(R.string.Roaming_DataConditionsTitle));
            PackDto packInfo = new PackDto.PackDtoBuilder(this).buildFrom(currentDataPack, currentSubscription);
            textDataTitle.setText(getString(R.string.Roaming_IncludedRoamingInfo));
            ContentDisplayUtils.makeDisplayConditions(dataConditionsLL, packInfo.getConditions(), conditionZone, false, false);
            configureLink(buttonDataLink, GotoDest.TARIFF_AND_OPTIONS);

            // tariff voice and sms
            voiceSmsSection.setVisibility(View.VISIBLE);
            textVoiceSmsTitle.setText(getString(R.string.Roaming_IncludedRoamingInfo));
            if(hasTariffConditions) {
                // Tariff voice/SMS details are wrapped in one Condition and shown with zone 0;
                // passing null renders an empty condition list instead.
                ContentDisplayUtils.makeDisplayConditions(voiceSmsConditionsLL, new Condition(tariffDetails.getTariffSection().getDetails()), 0, false, false);
            } else {
                ContentDisplayUtils.makeDisplayConditions(voiceSmsConditionsLL, null, 0, false, false);
            }

            configureLink(buttonVoiceSmsLink, GotoDest.TARIFF_DETAILS);

        } else if (hasValueAddedRoamingDataPack) {
            // tariff does not include data roaming

            PackDto packInfo = new PackDto.PackDtoBuilder(this).buildFrom(roamingDataPack, currentSubscription);
            textDataTitle.setText(makePackName(packInfo,conditionZone));
            ContentDisplayUtils.makeDisplayConditions(dataConditionsLL, packInfo.getConditions(), conditionZone, false, false);
            configureLink(buttonDataLink, GotoDest.TARIFF_AND_OPTIONS);

            // A composite pack already covers voice and SMS, so that section is hidden and the
            // data title says so.
            if(isRoamingCompositePack) {
                // do not show voice and sms
                dataSectionInfo.setText(getString(R.string.Roaming_CompositeConditionsTitle));
                voiceSmsSection.setVisibility(View.GONE);

            } else {
                dataSectionInfo.setText(getString(R.string.Roaming_DataConditionsTitle));
                voiceSmsSection.setVisibility(View.VISIBLE);

                // The voice/SMS pack is named and shown for voiceSmsZone, the larger of the two
                // zones, not the data zone.
                if (hasValueAddedRoamingVoiceSmsPack) {
                    // show voice and sms pack

                    PackDto voiceSmsPackInfo = new PackDto.PackDtoBuilder(this).buildFrom(roamingVoiceSmsPack, currentSubscription);
                    textVoiceSmsTitle.setText(makePackName(voiceSmsPackInfo,voiceSmsZone));
                    ContentDisplayUtils.makeDisplayConditions(voiceSmsConditionsLL, voiceSmsPackInfo.getConditions(), voiceSmsZone, false, false);
                } else {
                    // otherwise show no conditions
                    textVoiceSmsTitle.setText("");
                    ContentDisplayUtils.makeDisplayConditions(voiceSmsConditionsLL, null, 0, false, false);
                }

                configureLink(buttonVoiceSmsLink, GotoDest.TARIFF_AND_OPTIONS);

            }

        } else {
            // nothing available, use default data
            textDataTitle.setText("");
            ContentDisplayUtils.makeDisplayConditions(dataConditionsLL, null, 0, false, false);
            configureLink(buttonDataLink, GotoDest.TARIFF_AND_OPTIONS);
            textVoiceSmsTitle.setText("");
            ContentDisplayUtils.makeDisplayConditions(voiceSmsConditionsLL, null, 0, false, false);
            configureLink(buttonVoiceSmsLink, GotoDest.TARIFF_AND_OPTIONS);

        }
    }

    /**
     * Returns the pack's own name only if its world zones contain the selected zone; for example,
     * a pack listing only zone 1 asked about zone 2 gets the helper's default world pack name
     * instead, and a null pack gives an empty string.
     */
    private String makePackName(PackDto packinfo, int selectedZone) {

        if(packinfo!=null) {
            // check, if selected zone are included
            if(packinfo.getWorldZones().getZones().contains(WorldZone.from(selectedZone))) {
                return packinfo.getPackName();
            } else {
                return mRoamingHelper.getDefaultWorldPackName();
            }
        }
        else {
            // no pack info
            return "";
        }
    }

    /**
     * A null button is ignored; setting a new listener replaces the old one, so redraws after each
     * selection leave only the latest target.
     */
    private void configureLink(Button linkbutton, GotoDest dest) {
        if(linkbutton!=null) {
            switch (dest) {
                case TARIFF_DETAILS:
                    linkbutton.setText(getString(R.string.Roaming_LinkTariffDetails));
                    linkbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchTariffDetails();
                        }
                    });
                    break;

                case TARIFF_AND_OPTIONS:
                    linkbutton.setText(getString(R.string.Roaming_LinkTariffAndOptions));
                    linkbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchTariffAndOptions();
                        }
                    });
                    break;

                default:
                    // unknown
                    break;
            }
        }
    }

    private void launchTariffAndOptions() {
        Intent intent = new Intent(this, ContractActivity.class);
        startActivity(intent);
    }

    /**
     * The tariff summary is built from currentSubscription and handed to the details screen as an
     * extra.
     */
    private void launchTariffDetails() {
        Intent intent= new Intent(this, TariffDetailsActivity.class);

        // put data
        CurrentTariffSummaryDto summaryTariff = new CurrentTariffSummaryDto.CurrentTariffSummaryDtoBuilder(this).buildFrom(currentSubscription);
        intent.putExtra(TariffDetailsActivity.EXTRAS_CURRENT_TARIFF_SUMMARY_DTO, summaryTariff);

        startActivity(intent);
    }


    /**
     * Opens the country list for the source, excluding the default destination country and
     * preselecting the current source if one is set.
     */
    private void launchSourceCountrySelect() {

        String currentCode;
        String destCode;
        Intent intent = new Intent(this, RoamingCountryActivity.class);

        // Reads the helper's default destination, not mDestCountry, so a destination picked
        // earlier does not change the excluded code.
        destCode= RoamingHelper.getInstance(this).getDefaultDestinationCountry().getCode();
        currentCode= (mSourceCountry==null ? null : mSourceCountry.getCode());

        if(destCode!=null){
            intent.putExtra("excludecode",destCode);
        }
        if(currentCode!=null) {
            intent.putExtra("preselectcode",currentCode);
        }

        startActivityForResult(intent, REQUEST_CODE_SELECT_SOURCE);
    }


    /**
     * Opens the country list for the destination, preselecting the current destination if one is
     * set.
     */
    private void launchDestCountrySelect() {

        String currentCode;
        Intent intent = new Intent(this, RoamingCountryActivity.class);

        currentCode= (mDestCountry==null ? null : mDestCountry.getCode());

        if(mSourceCountry!=null){
            // allow only source and portal country
                intent.putExtra("allowedcodes",mRoamingHelper.getDefaultDestinationCountry().getCode()+","+mSourceCountry.getCode());
        }

        if(currentCode!=null) {
            intent.putExtra("preselectcode",currentCode);
        }

        startActivityForResult(intent, REQUEST_CODE_SELECT_DEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; a cancelled picker leaves the current selection and display
        // unchanged.
        if (resultCode==Activity.RESULT_OK) {
            if(data!=null && (requestCode==REQUEST_CODE_SELECT_SOURCE || requestCode==REQUEST_CODE_SELECT_DEST)) {
                // The picked code is resolved to a country through the helper, and the screen is
                // redrawn so zone and conditions match the new choice.
                String selectedCode = data.getStringExtra("selectedcode");
                if(requestCode==REQUEST_CODE_SELECT_SOURCE) {
                    GATracker.getInstance(this).trackButtonClick(getTrackScreenname(), "roaming_countries_select");

                    mSourceCountry = mRoamingHelper.getCountry(selectedCode);
                    updateSelectionFields();
                } else {
                    // Dest page
                    GATracker.getInstance(this).trackButtonClick(getTrackScreenname(), "roaming_countries_destination_select");

                    mDestCountry= mRoamingHelper.getCountry(selectedCode);
                    updateSelectionFields();
                }
            } else if (requestCode == REQUEST_CODE_PACKBOOKER) {
                finish();
            }
        }
    }


    /**
     * Modal and not cancellable, so OK is the only way out, and it closes the activity.
     */
    public void msgNoRoamingData()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.Roaming_MsgNoRoamingData))
                .setTitle(getResources().getString(R.string.Roaming_MsgTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Roaming_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Same non-cancellable dialog as msgNoRoamingData with a different message; its OK also closes
     * the activity.
     */
    public void msgNoData()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.Roaming_MsgNoData))
                .setTitle(getResources().getString(R.string.Roaming_MsgTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Roaming_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
