/*
 * Renders the contract screen for a postpaid mobile subscription: the current tariff summary, a
 * data-automatic link, and a tree of pack groups with booked packs, offers and "more packs" links.
 * onCreateView inflates the layout, attaches the summary child fragment and hides the data area.
 * onUpdateData starts a SubscriptionRequest, and only if the fragment is active and the selected
 * subscription is postpaid mobile. Its callback stores the Subscription in currentSubscription,
 * which all the layout builders read. updateLayout then fills the links and the recursive group
 * views, passes a summary DTO to the child fragment and shows the layout.
 */
package quadalia.myo2.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.BookingAction;
import quadalia.myo2.app_datamodels.subscription.DataAutomatic;
import quadalia.myo2.app_datamodels.subscription.DataAutomaticStatus;
import quadalia.myo2.app_datamodels.subscription.DisplayGroup;
import quadalia.myo2.app_datamodels.subscription.DisplayGroupType;
import quadalia.myo2.app_datamodels.subscription.Offer;
import quadalia.myo2.app_datamodels.subscription.PackItem;
import quadalia.myo2.app_datamodels.subscription.PackOfferPresentationType;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQUsagemonId;
import quadalia.myo2.logging.L;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.packs.PackOfferActivity;
import quadalia.myo2.packs.PackViewCreator;
import quadalia.myo2.recomms.RecommViewCreator;
import quadalia.myo2.usagemon.DataAutomaticActivity;

import com.google.gson.Gson;

import extcontrols.ExtTextLink;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import subclasses.ExtSegmentedGroup;
import subclasses.HeaderLayout;

public class ContractMobileFragment extends BaseNavFragment {

    /**
     * Global provider obtained in onCreate; onResume uses it to check the login each time the
     * fragment resumes.
     */
    private AppGlobalDataProvider mDataProvider;
    private Gson mGson;

    /**
     * Root of this fragment's view; every findViewById goes through it, so initLayout and
     * updateLayout need onCreateView to have run first.
     */
    private View mMainLayout;
    /**
     * Kept from onCreateView so createGroupItem can inflate one row per display group later.
     */
    private LayoutInflater mInflater;

    /**
     * Overwritten by every onData callback, even with null, and read by updateLayout,
     * createGroupItem and the click listeners, which see its value at click time.
     */
    private Subscription currentSubscription;
    /**
     * Child fragment that receives a CurrentTariffSummaryDto on every successful render.
     */
    private CurrentTariffSummaryFragment currentTariffFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen name is the key for every tracker call here, and it is also passed to the
        // child fragment and to the pack and offer view creators.
        setTrackScreenname("contract");
        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());
        mGson = GsonFactory.getGson();
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
        setRefreshing(RefreshType.REFRESH_BY_DATA,RefreshType.REFRESH_MANUAL_ALLOWED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with a null parent, so the returned view is attached only by whatever the
        // caller does with the return value.
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_mobile_dynamic, null);
        // The child is attached under a fixed tag into current_tariff_container and cast to its
        // concrete type, so updateLayout can call updateData on it.
        currentTariffFrag = (CurrentTariffSummaryFragment) attachFragment("CurrentTariffSummaryFrag", CurrentTariffSummaryFragment.class, R.id.current_tariff_container, getTrackScreenname());
        // Hides the data area until a subscription has been rendered, and wires the FAQ link,
        // which needs no subscription data.
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(getActivityContext());
        // The screen view is tracked only while the fragment is active, so resuming a fragment
        // that is not active sends no screen event.
        if (isActive()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onUpdateData(boolean refresh) {
        // The refresh flag is passed unchanged to SubscriptionRequest.Execute.
        readData(refresh);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        // Hides the data area again so the old subscription's content is not shown until the next
        // readData completes and calls updateLayout.
        initLayout();
    }

    private boolean canReadData() {
        // Both conditions are required: an active fragment showing a postpaid mobile subscription.
        // Otherwise readData does nothing.
        return (isActive() && BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidMobile());
    }

    private void readData(boolean refresh) {
        /* do we want to read data ? */
        if (canReadData()) {
            // onData has three outcomes: a null model reports code 5 unless the result failed, a
            // deactivated subscription hides the tariff tabs and reports code 6, and any other
            // subscription is rendered.
            // isFailed() is checked afterwards, so a result with both data and a failure is
            // rendered and also reported.
            SubscriptionRequest req = new SubscriptionRequest(getActivityContext(), true) {
                @Override
                public void onData(RequestResult result) {
                    currentSubscription  = (Subscription) result.getDataModel();
                    // Subscription-count tracking runs on every response, including null and
                    // failed ones, because it reads only BaseSubSelector.
                    trackSubscriptions();
                    if (currentSubscription  != null) {
                        if (currentSubscription.isDeactivated()) {
                            enableSimFeatures(false);
                            GenericRequestFailedHandling(6);
                        } else {
                            enableSimFeatures(true);
                            updateLayout();
                        }
                    } else if (!result.isFailed()) {
                        GenericRequestFailedHandling(5);
                    }
                    if (result.isFailed())
                    {
                        GenericRequestFailedHandling(result);
                    }
                }

                @Override
                public void onFailure(RequestResult result) {
                    GenericRequestFailedHandling(result);
                    // On failure the layout state comes from result.getWhat(), while a successful
                    // render always passes 1.
                    ShowLayout(mMainLayout, result.getWhat());
                }

                @Override
                public void onCancel() {
                }
            };
            // The anonymous request runs its callbacks against this fragment's fields, so
            // currentSubscription is set only when a callback fires.
            req.Execute(refresh);
        }
    }

    private void initLayout() {
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
        configureFAQLink();
    }

    private void enableSimFeatures(boolean enable) {

        try {
            // The segmented group is searched in the whole activity window, not in mMainLayout,
            // because it is not part of this fragment's inflated view.
            ExtSegmentedGroup tariffSegmentedGroup = (ExtSegmentedGroup) getActivity().getWindow().findViewById(R.id.tariffSegmentedGroup);

            if (enable) {
                tariffSegmentedGroup.setVisibility(View.VISIBLE);
            } else {
                // Before the group is hidden, the tariff_optionsRB segment is checked, so the
                // group is not left on a segment that can no longer be changed.
                tariffSegmentedGroup.check(R.id.tariff_optionsRB);
                tariffSegmentedGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            L.e("enableSimFeatures requestFailed",e);
        }
    }

    /**
     * The links and packs are filled while the data area may still be hidden, then it is shown.
     * The summary comes last, and ShowLayout gets state 1.
     */
    private void updateLayout() {

        // configure DataAutomatic
        configureDataAutomaticLink();

        // configure Packs
        configurePacks();

        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);

        // The builder reads currentSubscription, which onData has just checked to be non-null and
        // not deactivated.
        CurrentTariffSummaryDto currentTariffSummary = new CurrentTariffSummaryDto.CurrentTariffSummaryDtoBuilder(getActivityContext()).buildFrom(currentSubscription);
        currentTariffFrag.updateData(currentTariffSummary);

        ShowLayout(mMainLayout, 1);
    }

    private void configureFAQLink() {

        // configure FAQ
        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
        // The FAQ link is optional in the layout; when it is absent nothing is configured.
        if (faq_link != null)
            configureFaq(faq_link, R.string.TariffPacks_FAQ, FAQType.TARIFF, "tariff_option_help_clicked", getTrackScreenname());
    }

    private void configureDataAutomaticLink() {

        // The link is shown only when all of these hold: a current data pack exists, it has a
        // DataAutomatic, its status is ENABLED and it has at least one step. For example, ENABLED
        // with zero steps hides it, and so does every other combination.
        View autoLL = mMainLayout.findViewById(R.id.autoLL);
        TextView autoText = (TextView) autoLL.findViewById(R.id.linkText);
        if (currentSubscription.getCurrentDataPack() != null)
        {
            if (currentSubscription.getCurrentDataPack().getDataAutomatic() != null)
            {
                DataAutomatic d = currentSubscription.getCurrentDataPack().getDataAutomatic();

                if (d.getStatus() == DataAutomaticStatus.ENABLED && d.getSteps().size() > 0) {
                    autoLL.setVisibility(View.VISIBLE);
                    autoText.setText(getString(R.string.DataAutomatic_Link));
                    // The click listener is set again on each render and opens
                    // DataAutomaticActivity aimed at the data-automatic info entry.
                    autoLL.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v)
                        {
                            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(),"manage_data_automatic_deactivation_clicked");
                            Intent i = new Intent(getActivityContext().getApplicationContext(), DataAutomaticActivity.class);
                            i.putExtra("EXTRAS_TARGET", FAQUsagemonId.INFO_DATAAUTOMATIC);
                            startActivity(i);
                        }
                    });
                } else {
                    autoLL.setVisibility(View.GONE);
                }
            } else {
                autoLL.setVisibility(View.GONE);
            }
        } else {
            autoLL.setVisibility(View.GONE);
        }
    }

    private void configurePacks() {

        // configure Packs
        List<DisplayGroup> groups = currentSubscription.getDisplayGroups();
        LinearLayout packLL = (LinearLayout) mMainLayout.findViewById(R.id.pack_layout);
        // Clearing first keeps repeated renders from stacking duplicate group rows.
        packLL.removeAllViews();
        if (groups != null) {
            mMainLayout.findViewById(R.id.booked_packs_header_tv).setVisibility(View.VISIBLE);

            // Collections.sort reorders the list returned by getDisplayGroups by ascending
            // frontend rank. For example, ranks 3, 1, 2 render in the order 1, 2, 3, and equal
            // ranks keep their relative order.
            Collections.sort(groups, new Comparator<DisplayGroup>() {
                public int compare(DisplayGroup obj1, DisplayGroup obj2) {
                    // ## Ascending order
                    return Integer.valueOf(obj1.getFrontendRank()).compareTo(Integer.valueOf(obj2.getFrontendRank())); // To compare integer values
                }
            });

            for (DisplayGroup group : groups) {
                // Top-level groups get the section font; nested groups built by addSubGroups get
                // the category font.
                View item = createGroupItem(group,true);
                packLL.addView(item);
            }

        } else {
            mMainLayout.findViewById(R.id.booked_packs_header_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Builds one group row and recurses through addSubGroups, so the depth of the view tree
     * follows the nesting of the model. Each PackItem can add up to two views: its booked pack and
     * an offer.
     */
    private View createGroupItem(final DisplayGroup displayGroup, boolean isTopLevel) {

            View groupItem = mInflater.inflate(R.layout.o2theme_contract_mobile_pack_item, null);
            HeaderLayout headerLayout = (HeaderLayout) groupItem.findViewById(R.id.packs_layout);
            LinearLayout packs_items_layout = (LinearLayout) groupItem.findViewById(R.id.packs_items_layout);
            ExtTextLink offer_link_layout = (ExtTextLink) groupItem.findViewById(R.id.offer_link_layout);
            LinearLayout groups_items_layout = (LinearLayout) groupItem.findViewById(R.id.groups_items_layout);

            // set headerlayout text
            headerLayout.setText(displayGroup.getFrontendName());

            headerLayout.setDrawable(displayGroup.getType().getIcon());

            int textAppearance = isTopLevel ? R.style.font_label_section : R.style.font_label_category;
            headerLayout.setTextAppearance(textAppearance);

            // packs
            if (displayGroup.getItems() != null) {

                // loop through pack items
                for (PackItem packItem : displayGroup.getItems()) {
                    // A booked pack view is added only when the subscription has a booked entry
                    // for this item.
                    PacksEntry pack = currentSubscription.getBookedPackForPackItem(packItem);

                    // create booked pack item
                    if (pack != null) {
                        PackDto packDto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(pack,currentSubscription);
                        View view = PackViewCreator.create(getActivityContext(),getTrackScreenname(),packDto);
                        packs_items_layout.addView(view);
                    }

                    // create offer pack item
                    PacksEntry offerPack = currentSubscription.getOfferPackforPackItem(packItem);

                    PackDto offerPackDto = null;
                    PackDto bookedPackDto = null;
                    PackOfferPresentationType presentationType = null;
                    // An offer with booking info takes its presentation type from that booking
                    // info. For a CHANGE action, the currently booked pack is also built, so the
                    // offer view can show both. Without booking info, an item of type "offer" (in
                    // any letter case) is treated as SHORTTERM, and only an offer still valid for
                    // its id produces a DTO.
                    if (offerPack != null && offerPack.getBookingInfo() != null) {
                        presentationType = PackOfferPresentationType.fromValue(offerPack.getBookingInfo().getOfferPresentation());
                        offerPackDto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(offerPack,currentSubscription);
                        if (offerPack.getBookingInfo().getAction() == BookingAction.CHANGE) {
                            // get booked pack
                            bookedPackDto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(currentSubscription.getBookedPack(offerPack), currentSubscription);
                        }
                    } else {

                        if (packItem.getItemType().equalsIgnoreCase("offer")) {
                            presentationType = PackOfferPresentationType.SHORTTERM;
                            Offer offer = currentSubscription.getValidOfferForId(packItem.getId());
                            if (offer != null) {
                                offerPackDto = new PackDto.PackDtoBuilder(getActivityContext()).buildFrom(offer);
                            }
                        }
                    }

                    // The offer view is added only when a presentation type exists, it is not NONE
                    // and a DTO was built. A mapped NONE, or an "offer" item with no valid offer,
                    // adds nothing.
                    if (presentationType != null && !presentationType.equals(PackOfferPresentationType.NONE) && offerPackDto != null) {
                        View view = RecommViewCreator.createOffer(getActivityContext(),getTrackScreenname(), offerPackDto, bookedPackDto, presentationType);
                        packs_items_layout.addView(view);
                    }
                }
            }

            // showing bookable link
            final DisplayGroup finalOfferGroup = currentSubscription.getOfferInfoOptionsBookable(displayGroup);
            if (finalOfferGroup != null && (finalOfferGroup.getItems() != null || finalOfferGroup.getGroups() != null)) {

                String linkText = getMorePacksLinkText(finalOfferGroup);

                offer_link_layout.setLinkText(linkText);
                offer_link_layout.setMetaVisible(false);
                offer_link_layout.setStatusVisible(false);
                offer_link_layout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The tracked id is that of the group on screen, displayGroup, not
                        // finalOfferGroup, which is the one passed to PackOfferActivity.
                        GATracker.getInstance(getActivity().getApplicationContext()).trackTeaserClick(getTrackScreenname(),"bookable_options_clicked",displayGroup.getId());
                        Intent intent = new Intent(getActivity().getApplicationContext(), PackOfferActivity.class);
                        intent.putExtra("EXTRA_DISPLAYGROUP", finalOfferGroup);
                        intent.putExtra("EXTRA_SUBSCRIPTION", currentSubscription);
                        startActivity(intent);
                    }
                });
            } else {
                offer_link_layout.setVisibility(View.GONE);
            }

            // sub levels
            addSubGroups(displayGroup, groups_items_layout);

            return groupItem;

    }

    private String getMorePacksLinkText(DisplayGroup offerGroup) {

        // ENTERTAINMENT_MISC gets a fixed text; every other type fills the group's frontend name
        // into the bookable-link format string.
        return (offerGroup.getType() == DisplayGroupType.ENTERTAINMENT_MISC)? getString(R.string.Packs_Bookable_Display_Group_Misc) : String.format(getString(R.string.Packs_Bookable_Link),offerGroup.getFrontendName());
    }

    private void addSubGroups(DisplayGroup displayGroup, LinearLayout groups_items_layout){

        if (displayGroup.getGroups() != null) {

            for (DisplayGroup item : displayGroup.getGroups()) {
                // Every nested level passes false, so only the groups added by configurePacks use
                // the section style.
                View view = createGroupItem(item,false);
                groups_items_layout.addView(view);
            }
        }
    }

    /**
     * Sends one event chosen from the mobile and hardware-only subscription counts. For example, 1
     * mobile and 2 hardware-only gives "one_contract_with_billingplan", and 3 mobile with 0
     * hardware-only gives "multiple_contracts_without_billingplan". A combination matching none of
     * the four cases, such as a mobile count of 0 while hasMobileSubs is true, sends nothing.
     */
    private void trackSubscriptions() {
        // track subscriptions
        BaseSubSelector subSelector = BaseSubSelector.getInstance(getActivityContext());
        if (BaseSubSelector.getInstance(getActivityContext()).hasMobileSubs()) {
            if (subSelector.getMobileSubsCount() == 1 && subSelector.getHWOnlySubsCount() > 0) {
                GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(),"contract_one_contract_with_billingplan");
            } else {
                if (subSelector.getMobileSubsCount() == 1 && subSelector.getHWOnlySubsCount() == 0) {
                    GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(),"contract_one_contract_without_billingplan");
                } else {
                    if (subSelector.getMobileSubsCount() > 1 && subSelector.getHWOnlySubsCount() == 0) {
                        GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(),"contract_multiple_contracts_without_billingplan");
                    } else {
                        if (subSelector.getMobileSubsCount() > 1 && subSelector.getHWOnlySubsCount() > 0) {
                            GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(),"contract_multiple_contracts_with_billingplan");
                        }
                    }
                }
            }
        } else {
            GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(),"contract_no_contract");
        }
    }
}
