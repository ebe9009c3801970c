/*
 * Lists the packs offered for the current contract, grouped and ranked from the subscription's
 * offer info, using the same group item layout resource as TPMyTariffFragment. Each data update
 * loads the subscription, and showData then picks one of three outcomes. With no subscription it
 * shows layout state -50. A subscription without offers goes to the empty page, and otherwise the
 * pack list is rebuilt. The hosting activity is bound as the empty-page listener in onAttach and
 * released in onDetach.
 */
package quadalia.myo2.tariffpacks;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.BookingAction;
import quadalia.myo2.app_datamodels.subscription.DisplayGroup;
import quadalia.myo2.app_datamodels.subscription.PackItem;
import quadalia.myo2.app_datamodels.subscription.PackOfferPresentationType;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.packs.PackViewCreator;
import quadalia.myo2.recharge.Helper.IEmptyPageRequest;
import quadalia.myo2.recomms.RecommViewCreator;

import extcontrols.ExtTextLink;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import subclasses.HeaderLayout;

/**
 * Das Fragment zeigt die Angebote (Optionen) zum aktuellen Vertrag an.
 */
public class TPPacksFragment extends BaseNavFragment
{
    private View mMainLayout;

    private LayoutInflater mInflater;
    private AppGlobalDataProvider mDataProvider;
    /**
     * Hosting activity set in onAttach and cleared in onDetach. While it is null, the empty page
     * falls back to a layout state.
     */
    private IEmptyPageRequest m_EmptyPageListener;

    private quadalia.myo2.app_datamodels.subscription.Subscription subscription;
    
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // The hosting activity must implement IEmptyPageRequest. Otherwise the cast fails and
            // is rethrown with a message naming the activity.
            m_EmptyPageListener = (IEmptyPageRequest) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IEmptyPageRequest");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches an activity this fragment has left.
        m_EmptyPageListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("show_pack_info");

        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
        setRefreshing(RefreshType.REFRESH_MANUAL_ALLOWED);
            }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        mInflater = inflater;

        // attachToRoot is false because the framework adds the returned view to the container.
        mMainLayout = inflater.inflate(R.layout.o2theme_tariffpacks_dynamic, container, false);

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

        // Returns the view to layout state 0 when the contract changes, before new data is loaded.
        this.initLayout();
    }


    @Override
    public void onUpdateData(boolean refresh)
    {
        // Removes any message shown on the layout before the subscription is requested again.
        RemoveLayoutMsg(mMainLayout);

        ReadSubData(refresh);
    }


    /**
     * Loads the subscription with the given refresh flag and passes the result's what value on to
     * showData.
     */
    private void ReadSubData(boolean refresh)
    {
        SubscriptionRequest req = new SubscriptionRequest(getActivityContext(), true)
        {
            @Override
            public void onData(RequestResult requestResult)
            {
                TPPacksFragment.this.subscription = (quadalia.myo2.app_datamodels.subscription.Subscription) requestResult.getDataModel();

                // Rendering runs even for a failed result, so any returned data model is shown
                // before the generic failure handling.
                showData(requestResult.getWhat());

                if (requestResult.isFailed())
                    GenericRequestFailedHandling(requestResult);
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


    private void initLayout()
    {
        ShowLayout(mMainLayout, 0);
    }


    private void showData(int what)
    {
        // Null subscription gives layout state -50. A subscription without offers is passed to the
        // empty page. Only a subscription with offers rebuilds the pack list.
        if (subscription != null)
        {
            if (subscription.hasOffers()) {
                updateLayout();
                ShowLayout(mMainLayout, what);
            }else{
                l_showEmptyPage();
            }

        }
        else
        {
            ShowLayout(mMainLayout, -50);
        }
    }

    private void updateLayout(){

        configurePacks();
    }

    private void configureFAQButton() {
        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);

        if (faq_link != null) {
            configureFaq(faq_link, R.string.TariffPacks_FAQ, FAQType.TARIFF, "tariff_option_help_clicked", getTrackScreenname());
        }
    }

    /**
     * Lets the hosting activity show its empty page for the key pack. Without a listener, the
     * fragment shows layout state 204 in its own layout.
     */
    private void l_showEmptyPage() {
        if (m_EmptyPageListener != null) {
            m_EmptyPageListener.onShowEmptyPage("pack");
        } else {
            ShowLayout(mMainLayout, 204);
        }
    }

    /**
     * Reached only after hasOffers() returned true. Here the groups come from the offer info, not
     * from the subscription's own display groups.
     */
    private void configurePacks(){
        
        List<DisplayGroup> groups = subscription.getOfferInfo().getDisplayGroups();
        
        LinearLayout packLL = (LinearLayout) mMainLayout.findViewById(R.id.pack_layout);

        // Cleared first so a repeated update replaces the group views instead of appending them.
        packLL.removeAllViews();
        
        // Sorts the offer info's list in place by ascending frontend rank. Ranks 2, 0, 1 become 0,
        // 1, 2, and equal ranks keep their order.
        Collections.sort(groups, new Comparator<DisplayGroup>() {

            public int compare(DisplayGroup obj1, DisplayGroup obj2) {
                return Integer.valueOf(obj1.getFrontendRank()).compareTo(Integer.valueOf(obj2.getFrontendRank()));
            }

        });
        
        for(DisplayGroup group : groups) {

            View item = createGroupItem(group);
            
            packLL.addView(item);
            
        }
        
    }
    
    /**
     * Builds one group view with a header, the booked pack view and then the offer view for each
     * pack item, and nested sub-groups. It works the same way as in TPMyTariffFragment.
     */
    private View createGroupItem(DisplayGroup displayGroup){
        
        // Inflated without a parent, so only the caller's addView attaches it.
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
                    // Offers without booking info are skipped, since the presentation type and
                    // action are read from it.
                    if (offerPackFromSubscription != null && offerPackFromSubscription.getBookingInfo() != null)
                    {
                        PackOfferPresentationType packOfferPresentationType = PackOfferPresentationType.fromValue(offerPackFromSubscription.getBookingInfo().getOfferPresentation());
                        
                        PackDto offerPackDto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(offerPackFromSubscription, subscription);
                        
                        PackDto dto = null;
                        
                        // Only a CHANGE action builds the currently booked pack as a second DTO
                        // for the offer view. Other actions leave it null.
                        if (offerPackFromSubscription.getBookingInfo().getAction() == BookingAction.CHANGE)
                        	dto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(subscription.getBookedPack(offerPackFromSubscription), subscription);
                        // Presentation NONE adds no view, even though the DTOs have been built.
                        if(!packOfferPresentationType.equals(PackOfferPresentationType.NONE)){
                            View view = RecommViewCreator.createOffer(getActivityContext(), getTrackScreenname(), offerPackDto,dto,packOfferPresentationType);
                            packs_items_layout.addView(view);
                        }
                    }
                }
           }
        
        // The offer link area is always hidden here.
        offer_link_layout.setVisibility(View.GONE);
           
            addSubGroups(displayGroup, groups_items_layout);
        
        return groupItem;
    
    }

    /**
     * Each sub-group is built recursively by createGroupItem and added to the parent's groups
     * area, to whatever depth the data nests.
     */
    private void addSubGroups(DisplayGroup displayGroup, LinearLayout groups_items_layout) {
        if (displayGroup.getGroups() != null){
            
            for(DisplayGroup subGroup : displayGroup.getGroups()){
                View view = createGroupItem(subGroup);
                
                groups_items_layout.addView(view);
            
            }
            
        }
        
    }
}
