/*
 * Shows the current contract's tariff with its MSISDN and its booked and offered packs, and offers
 * a tariff change when alternatives exist. A data update first waits for EnsureCMSPrepaidTariffs
 * to be ready and then loads the subscription. A TariffDto is built from the subscription, and
 * only when both exist does a second request fetch the possible tariffs. The subscription and the
 * TariffDto are fields written in request callbacks and read by the layout builders and click
 * handlers. The change area is hidden by initLayout and shown again only from the possible-tariffs
 * callback.
 */
package quadalia.myo2.tariffpacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.BookingAction;
import quadalia.myo2.app_datamodels.subscription.DisplayGroup;
import quadalia.myo2.app_datamodels.subscription.PackItem;
import quadalia.myo2.app_datamodels.subscription.PackOfferPresentationType;
import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsList;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.app_requests.tariff.PossibleTariffsRequest;
import quadalia.myo2.cms.EnsureCMSPrepaidTariffs;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.packs.PackViewCreator;
import quadalia.myo2.recomms.RecommViewCreator;
import quadalia.myo2.tariffs.TariffDto;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import subclasses.HeaderLayout;

/**
 * Das Fragment zeigt den aktuellen Tarif und ggf. Optionen des aktuellen Vertrags an.
 */
public class TPMyTariffFragment extends BaseNavFragment
{
    /**
     * Root view inflated in onCreateView. Every findViewById call goes through it, so none of the
     * layout methods may run before onCreateView.
     */
    private View mMainLayout;

    /**
     * Kept from onCreateView so that createGroupItem can inflate one item view per display group,
     * including nested ones.
     */
    private LayoutInflater mInflater;
    private AppGlobalDataProvider mDataProvider;

    /**
     * Data model from the last subscription response, null when that response carried none. The
     * layout builders and both tracking methods read it.
     */
    private quadalia.myo2.app_datamodels.subscription.Subscription subscription;
    /**
     * Built from the subscription in readSubData and later given the possible tariffs. It is
     * handed to the details and change activities. A later response without a subscription does
     * not clear it.
     */
    private TariffDto currentTariffDto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("show_current_tariff_info");

        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
        setRefreshing(RefreshType.REFRESH_MANUAL_ALLOWED);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        mInflater = inflater;

        // attachToRoot is false because the view is returned to the framework, which adds it to
        // the container itself.
        mMainLayout = inflater.inflate(R.layout.o2theme_tariffpacks_mytariff, container, false);

        initLayout();
        configureFAQButton();

        return mMainLayout;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        mDataProvider.CheckLogin(getActivityContext());

        GATracker tracker = GATracker.getInstance(getActivityContext().getApplicationContext());
        tracker.trackScreenView(getTrackScreenname());
    }


    @Override
    public void onSubscriptionChanged()
    {
        super.onSubscriptionChanged();

        // Returns the view to its initial state, which also hides the change area, so a change
        // button set up for the previous subscription does not stay visible.
        this.initLayout();
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onUpdateData(boolean refresh)
    {
        // Clears any message left on the layout before new data is requested.
        RemoveLayoutMsg(mMainLayout);

        readTariffsData(refresh);
    }


    /**
     * If EnsureCMSPrepaidTariffs is already ready, the subscription is read at once. Otherwise
     * only its onReady callback continues to readSubData. On failure the chain stops at the
     * generic handler and no subscription is requested.
     */
    private void readTariffsData(final boolean refresh) {

        EnsureCMSPrepaidTariffs tariffEnsurance = new EnsureCMSPrepaidTariffs(){

            @Override
            protected void onReady() {
                TPMyTariffFragment.this.readSubData(refresh);

            }

            @Override
            protected void onFailed(int what, int status_code, String status) {
                TPMyTariffFragment.this.GenericRequestFailedHandling(what, status_code, status, 0L);
            }
        };
        
        if(tariffEnsurance.isReady(getActivityContext())){
            readSubData(refresh);
        }
    }
    
    /**
     * Loads the subscription, honouring the refresh flag, and drives both the main layout and the
     * follow-up possible-tariffs request from the response.
     */
    private void readSubData(boolean refresh)
    {
        SubscriptionRequest req = new SubscriptionRequest(getActivityContext(), true)
        {
            @Override
            public void onData(RequestResult requestResult)
            {
                TPMyTariffFragment.this.subscription = (quadalia.myo2.app_datamodels.subscription.Subscription) requestResult.getDataModel();

                if (subscription != null){
                    // The DTO is rebuilt only when a subscription arrived. Otherwise the previous
                    // DTO stays in the field.
                    currentTariffDto = new TariffDto.TariffDtoBuilder(getContext()).buildFrom(subscription);
                }

                // Starts the second request only when the builder produced a DTO, because its
                // callback writes into currentTariffDto.
                if(subscription != null && currentTariffDto != null){
                    readPossibleTariffsData();
                }

                // Rendering happens even for a failed result, so whatever data model came back is
                // shown before the generic failure handling runs.
                showData(requestResult.getWhat());

                if (requestResult.isFailed()){
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult)
            {
                GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel()
            {

            }
        };

        req.Execute(refresh);
    }

    private void readPossibleTariffsData(){

        // Always executed with refresh false, whatever flag the data update used.
        PossibleTariffsRequest req = new PossibleTariffsRequest(getActivityContext(), true) {
            @Override
            public void onData(RequestResult requestResult)
            {
                PossibleTariffsList list = (PossibleTariffsList)requestResult.getDataModel();

                // A null or empty list leaves the DTO's possible tariffs untouched by this
                // response.
                if (list != null && !list.isEmpty()){
                    currentTariffDto.setPossibleTariffs(getActivityContext(), list.getList());
                }

                // Only a result whose what equals 1 is tracked as success. Other values are still
                // handled below.
                if(requestResult.getWhat() == 1){
                    trackSuccess();
                }

                // Runs for every onData call. The button's visibility is decided by the DTO and
                // not by the result code.
                setupChangeTariffButton();
            }

            @Override
            public void onFailure(RequestResult requestResult)
            {
                // A failure is only tracked. The change area keeps whatever visibility it already
                // had.
                trackFailure(requestResult.getStatusCode());
            }

            @Override
            public void onCancel() {

            }
        };

        req.Execute(false);
    }

    private void trackSuccess(){

        String label = subscription.getTariffFrontendName();

        GATracker tracker = GATracker.getInstance(getActivityContext().getApplicationContext());
        tracker.trackEventExtraInfo(getTrackScreenname(), "packbooker_tariff_asked_for_tariffs_success", label);
    }

    private void trackFailure(int httpStatusCode){

        // With tariff name TariffA and status 404, the label becomes TariffA_(404).
        String label = subscription.getTariffFrontendName() + "_";
        label = label + "(" + String.valueOf(httpStatusCode) + ")";

        GATracker tracker = GATracker.getInstance(getActivityContext().getApplicationContext());
        tracker.trackEventExtraInfo(getTrackScreenname(), "packbooker_tariff_asked_for_tariffs_failed", label);
    }


    private void initLayout()
    {
        // Layout state 0 is set before any data arrives. The change area stays hidden until
        // setupChangeTariffButton decides otherwise.
        ShowLayout(mMainLayout, 0);

        View change_layout = mMainLayout.findViewById(R.id.change_layout);
        change_layout.setVisibility(View.GONE);
    }


    /**
     * Without a subscription the views are not rebuilt, and only layout state -50 is shown.
     * Otherwise the result's what value is passed on.
     */
    private void showData(int what)
    {
        if (subscription != null)
        {
            updateLayout();
            ShowLayout(mMainLayout, what);
        }
        else
        {
            ShowLayout(mMainLayout, -50);
        }
    }


    /**
     * Relies on currentTariffDto having been built from the same subscription in readSubData.
     */
    private void updateLayout(){

        TextView tariff_name = (TextView) mMainLayout.findViewById(R.id.tariff_name);
        tariff_name.setText(currentTariffDto.getTariffName());
        StringUtils.formatO2TextView(tariff_name);

        TextView tariff_msisdn = (TextView) mMainLayout.findViewById(R.id.tariff_msisdn);
        tariff_msisdn.setText(currentTariffDto.getMsisdn());

        Button details_button = (Button) mMainLayout.findViewById(R.id.details_button);

        // The listener reads the field at click time, so it always passes the most recent DTO. It
        // is replaced on every update.
        details_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TPMyTariffFragment.this.getActivityContext(), TPTariffDetailsActivity.class);
                intent.putExtra("tariffdetails", TPMyTariffFragment.this.currentTariffDto);
                TPMyTariffFragment.this.startActivity(intent);
            }
        });

        configurePacks();

    }


    /**
     * Sorts the subscription's display groups and rebuilds the pack list from them. When the
     * subscription has no groups, it hides the header and empties the list.
     */
    private void configurePacks()
    {
        List<DisplayGroup> groups = subscription.getDisplayGroups();

        if (groups != null){

            LinearLayout packLL = (LinearLayout) mMainLayout.findViewById(R.id.pack_layout);

            // Cleared first so that repeated updates replace the group views instead of appending
            // to them.
            packLL.removeAllViews();

            // Sorts the subscription's own list in place by ascending frontend rank. Ranks 3, 1, 2
            // end up as 1, 2, 3, and equal ranks keep their order because Collections.sort is
            // stable.
            Collections.sort(groups, new Comparator<DisplayGroup>() {

                public int compare(DisplayGroup obj1, DisplayGroup obj2) {
                    return Integer.valueOf(obj1.getFrontendRank()).compareTo(Integer.valueOf(obj2.getFrontendRank()));
                }

            });

            for(DisplayGroup group : groups) {
   
                View item = createGroupItem(group);
                
                packLL.addView(item);
                
            }


        }else{
            // Without display groups the header is hidden and the pack layout is cleared.
            mMainLayout.findViewById(R.id.booked_packs_header_tv).setVisibility(View.GONE);
            ((LinearLayout) mMainLayout.findViewById(R.id.pack_layout)).removeAllViews();
        }

    }


    /**
     * Builds one group view: a header with name and icon, and for each pack item first the booked
     * pack view and then an offer view. Sub-groups are nested through addSubGroups, which calls
     * back into this method.
     */
    private View createGroupItem(DisplayGroup displayGroup){
        
        // Inflated without a parent, so the view is attached only by the caller's addView.
        View groupItem = mInflater.inflate(R.layout.o2theme_contract_mobile_pack_item, null);
        HeaderLayout headerLayout = (HeaderLayout)groupItem.findViewById(R.id.packs_layout);
        LinearLayout packs_items_layout = (LinearLayout)groupItem.findViewById(R.id.packs_items_layout);
        LinearLayout offer_link_layout = (LinearLayout)groupItem.findViewById(R.id.offer_link_layout);
        LinearLayout groups_items_layout = (LinearLayout)groupItem.findViewById(R.id.groups_items_layout);
        
       
        headerLayout.setText(displayGroup.getFrontendName());

        headerLayout.setDrawable(displayGroup.getType().getIcon());

        if(displayGroup.getItems() != null){

            for (PackItem packItem : displayGroup.getItems()) {
                PacksEntry pack = subscription.getBookedPackForPackItem(packItem);

                if (pack != null) {
                    PackDto packDto = new PackDto.PackDtoBuilder(getActivityContext())
                            .buildFrom(pack, subscription);
                    View view = PackViewCreator.create(getActivityContext(),
                            getTrackScreenname(), packDto);
                    packs_items_layout.addView(view);
                }
                
                PacksEntry offerPackFromSubscription = subscription.getOfferPackforPackItem(packItem);
                    // An offer is shown only with booking info, since both the presentation type
                    // and the action are read from it.
                    if (offerPackFromSubscription != null && offerPackFromSubscription.getBookingInfo() != null)
                    {
                        PackOfferPresentationType packOfferPresentationType = PackOfferPresentationType.fromValue(offerPackFromSubscription.getBookingInfo().getOfferPresentation());
                        
                        PackDto offerPackDto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(offerPackFromSubscription, subscription);
                        
                        PackDto dto = null;
                        
                        // For a CHANGE action the currently booked pack is built as a second DTO
                        // so the offer view can show what it replaces. For other actions that DTO
                        // stays null.
                        if (offerPackFromSubscription.getBookingInfo().getAction() == BookingAction.CHANGE)
                        	dto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(subscription.getBookedPack(offerPackFromSubscription), subscription);
                        // With presentation NONE, no view is added, even though the DTOs have
                        // already been built.
                        if(!packOfferPresentationType.equals(PackOfferPresentationType.NONE)){
                            View view = RecommViewCreator.createOffer(getActivityContext(), getTrackScreenname(), offerPackDto,dto,packOfferPresentationType);
                            packs_items_layout.addView(view);
                        }
                    }
                }
           }
        
        // The offer link area is always hidden in this screen.
        offer_link_layout.setVisibility(View.GONE);
           
            addSubGroups(displayGroup, groups_items_layout);
    	
    	return groupItem;
    }


    /**
     * Recursion follows the data. Each sub-group gets its own inflated item in the parent's groups
     * area, as deep as the groups nest.
     */
    private void addSubGroups(DisplayGroup displayGroup, LinearLayout groups_items_layout) {
        if (displayGroup.getGroups() != null){
            
            for(DisplayGroup subGroup : displayGroup.getGroups()){
                
                View view = createGroupItem(subGroup);
                    
                groups_items_layout.addView(view);
            
            }
        }
    }

    /**
     * Shows the change area and wires the button only when the DTO has possible tariffs. Otherwise
     * it hides the area, so the outcome depends on the last setPossibleTariffs call.
     */
    private void setupChangeTariffButton() {
        View change_layout = mMainLayout.findViewById(R.id.change_layout);

        Button button = (Button) mMainLayout.findViewById(R.id.change_button);

        if(currentTariffDto.hasPossibleTariffs()){

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GATracker tracker = GATracker.getInstance(TPMyTariffFragment.this.getActivityContext().getApplicationContext());
                    tracker.trackButtonClick(getTrackScreenname(), "tariff_change_tariff");

                    // The application context only supplies the package for the explicit intent.
                    // The fragment itself starts the activity.
                    Intent intent = new Intent(TPMyTariffFragment.this.getActivityContext().getApplicationContext(),TPTariffChangeActivity.class);
                    intent.putExtra("tariffdetails", TPMyTariffFragment.this.currentTariffDto);
                    TPMyTariffFragment.this.startActivity(intent);
                }
            });

            change_layout.setVisibility(View.VISIBLE);
        }
        else{
            change_layout.setVisibility(View.GONE);
        }

    }


    private void configureFAQButton() {
        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);

        // The FAQ link is configured only when the inflated layout contains it.
        if (faq_link != null) {
            configureFaq(faq_link, R.string.TariffPacks_FAQ, FAQType.TARIFF, "tariff_option_help_clicked", getTrackScreenname());
        }
    }

}
