/*
 * Runs the screen for ordering additional SIM cards for the current subscription. An update
 * request fetches the subscription's existing cards, and its response fills the layout with CMS
 * prices, a count picker and a bill. The picker's upper bound is how many more cards may still be
 * ordered. mSelectedAmountCards is the state shared by all parts: the plus and minus buttons
 * change it, setBillList turns it into bill rows and totals, and the order button passes it on to
 * the final activity. The data area stays hidden until fillLayout finds both prices and a positive
 * count; with no count left, the alternative layout is shown instead.
 */
package quadalia.myo2.contract.orderSIM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModelList;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.sim.GetSimcardsRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.contract.orderSIM.util.OrderSIM_Util;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.utils.HTML_Util;

import extcontrols.ExtLayoutList;
import extcontrols.ExtTextLink;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;

public class OrderSIM_MultiFragment extends BaseNavFragment {

    private AppGlobalDataProvider mDataProvider;
    private View mMainLayout;
    /**
     * Stays null until the first response carries a data model; getAmountOfCards falls back to a
     * CMS-only estimate while it is null.
     */
    private SimCardBaseModelList mSIM_Cards;
    /**
     * Raw CMS strings. They are empty when the key is missing, and fillLayout checks the two
     * prices for that. Shipping cost is read only once at least one card can be ordered.
     */
    private String mPrice, mPrice_Monthly, mShippingCost;
    private ExtLayoutList mBillListLayout;

    private static String CMS_SIM_PRICE = "additionalSimPrice";
    private static String CMS_SIM_PRICE_MONTHLY = "additionalSimMonthlyPrice";
    private static String CMS_SIM_PRICE_SHIPPING = "additionalSimShippingCost";
    /**
     * Maximum total number of SIM cards per subscription, read as an integer by getAmountOfCards
     * with "3" as the default.
     */
    private static String CMS_SIM_ADDITIONAL_MAX_NR = "maxNrAdditionalSim";
    private BillItemAdapter mBillAdapter;
    /**
     * Number of cards the user has chosen to order. It is 0 until the picker first runs and
     * afterwards stays between 1 and getAmountOfCards().
     */
    private int mSelectedAmountCards;
    /**
     * ArrayAdapter keeps a reference to this list as its backing storage, so clear and add on
     * mBillAdapter change this same list. The adapter's getView then reads it as data.
     */
    private List<Integer> mBillList;


    public OrderSIM_MultiFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setTrackScreenname("additional_sim_order");

        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
        mBillList =  new ArrayList<Integer>();
        // Reset only here, so later data reloads keep the user's chosen count (see
        // initNumberPicker).
        mSelectedAmountCards = 0;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_multi_fragment, null);
        mBillListLayout = (ExtLayoutList) mMainLayout.findViewById(R.id.bill_sim_list);
        initLayout();

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login check runs on every resume, before the screen view is tracked.
        mDataProvider.CheckLogin(getActivityContext());

        // Only the fragment that is currently active reports a screen view, because several
        // fragments of this type can be activatable at once.
        if (isActive())
        {
            GATracker.getInstance(this.getActivityContext().getApplicationContext())
                    .trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onUpdateData(boolean forceReset) {
        ReadData(forceReset);
    }


    private void ReadData(boolean forceReset)
    {
        // Each data update triggers a fresh SIM card request. The layout is filled asynchronously
        // from its response.
        getSimcards(forceReset);
    }

    @Override
    public void onSubscriptionChanged()
    {
        super.onSubscriptionChanged();
    }

    public void initLayout(){
        mMainLayout.findViewById(R.id.detailBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                GATracker.getInstance(OrderSIM_MultiFragment.this.getActivityContext().getApplicationContext())
                        .trackButtonClick(OrderSIM_MultiFragment.this.getTrackScreenname(), "additional_sim_details_clicked");

                Intent intent = new Intent(getContext(), OrderSIM_DetailActivity.class);
                startActivity(intent);
            }
        });





        // The order button packs a list built from the selected count into a Bundle under "extra"
        // -> "simList". FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of
        // the target activity.
        ExtButton orderBtn = ((ExtButton) mMainLayout.findViewById(R.id.billingBtn));
        orderBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GATracker.getInstance(OrderSIM_MultiFragment.this.getActivityContext().getApplicationContext())
                        .trackButtonClick(OrderSIM_MultiFragment.this.getTrackScreenname(), "sim_order_clicked");
                Intent intent = new Intent(getActivityContext(), OderSIM__FinalActivity.class);
                Bundle extra = new Bundle();
                extra.putSerializable("simList", OrderSIM_Util.createSIMList(mSelectedAmountCards));
                intent.putExtra("extra", extra);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Hidden until fillLayout has prices and a positive count, so no empty picker or bill is
        // shown before data arrives.
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    }

    private void fillLayout(){



        mPrice =  CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE, "");
        mPrice_Monthly =  CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE_MONTHLY, "");

        // Without both prices no bill can be computed, so the screen falls back to the generic
        // failure handling with code 0. The FAQ link is still set up afterwards.
        if(!mPrice.isEmpty() && !mPrice_Monthly.isEmpty()) {

            if(getAmountOfCards()> 0){
                // The order of these steps matters. The picker fixes mSelectedAmountCards, the
                // adapter must exist before setBillList fills it, and mShippingCost must be read
                // before setBillList computes the sum with it.
                initNumberPicker();
                mBillAdapter = new BillItemAdapter(getActivityContext(), R.layout.o2theme_order_sim_bill_multi_item, mBillList);
                mBillListLayout.setAdapter(mBillAdapter);
                mShippingCost = CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE_SHIPPING, "");
                setBillList();
                mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);

                TextView cardTV = (TextView) mMainLayout.findViewById(R.id.sim_order_desc_tv);

                String textCardsDesc = getResources().getString(R.string.Cont_Replace_SIM_Multi_desc);
                // The placeholder is replaced as plain text, not through String.format, so the
                // count can be wrapped in bold HTML before fromHtml parses it. For example, 2
                // becomes "<b>2</b>".
                cardTV.setText(HTML_Util.fromHtml(textCardsDesc.replace("%1$s", "<b>" + Integer.toString(getAmountOfCards()) + "</b>")));



                String textMSISDN = getResources().getString(R.string.Cont_Replace_SIM_Multi_Header);
                textMSISDN = textMSISDN.replace("$MSISDN$",
                    BaseSubSelector.getInstance(getActivityContext()).getCurrentSubscriptionDisplayName());
                 TextView msisdnHeader = (TextView) mMainLayout.findViewById(R.id.sim_msisdn_header);

                 msisdnHeader.setText(textMSISDN);



                // With no shipping cost in CMS, the shipping text view keeps its layout default.
                if(!mShippingCost.isEmpty()) {
                    TextView shippingTV = (TextView) mMainLayout.findViewById(R.id.tv_shipping);
                    shippingTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_price_with_currency), OrderSIM_Util.formatDoubleString(mShippingCost)));
                }
            } else {
                // No more cards can be ordered, so the alternative layout replaces the picker and
                // bill.
                mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
                mMainLayout.findViewById(R.id.data_layout_alt).setVisibility(View.VISIBLE);
            }

        } else {
            GenericRequestFailedHandling(0);
        }
        initFAQLink();
    }

    private void initNumberPicker(){

        // The picker range is 1..getAmountOfCards(). The selection is reset only in onCreate, so a
        // reload keeps the user's count, lowers it to the maximum when it exceeds it, and moves it
        // to 1 only when it is still 0.
        if(mSelectedAmountCards > getAmountOfCards()){
            mSelectedAmountCards = getAmountOfCards();
        }
        if(mSelectedAmountCards == 0 && getAmountOfCards() > 0){
            mSelectedAmountCards = 1;
        }

        final TextView numberPickerContent = (TextView) mMainLayout.findViewById(R.id.numberPickerContent);
        final TextView numberPickerPlus = (TextView) mMainLayout.findViewById(R.id.numberPickerPlus);
        final TextView numberPickerMinus = (TextView) mMainLayout.findViewById(R.id.numberPickerMinus);

        // setOnClickListener replaces any earlier listener, so refilling the layout does not stack
        // handlers. The bound check keeps the count from passing the maximum even though a
        // "disabled" button is only recoloured and still receives clicks.
        numberPickerPlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                if (mSelectedAmountCards < getAmountOfCards()) {
                    mSelectedAmountCards++;
                    numberPickerContent.setText(Integer.toString(mSelectedAmountCards));
                    setBillList();
                }
                // Recolours both buttons after each press. For example, with a maximum of 3,
                // pressing plus from 2 gives 3: plus turns to the disabled colour and minus to the
                // highlight colour.
                if (mSelectedAmountCards != getAmountOfCards() && getAmountOfCards() != 1) {
                    numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_highlight1, null));
                } else {
                    numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
                }

                    if (mSelectedAmountCards == 1) {
                        numberPickerMinus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
                    } else {
                        numberPickerMinus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_highlight1, null));
                    }




            }
        });

        numberPickerMinus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                // The count never drops below 1 here. At 1, minus only refreshes the colours.
                if (mSelectedAmountCards > 1) {
                    mSelectedAmountCards--;
                    numberPickerContent.setText(Integer.toString(mSelectedAmountCards));
                    setBillList();
                }

                    if (mSelectedAmountCards == 1) {
                        numberPickerMinus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
                    } else {
                        numberPickerMinus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_highlight1, null));
                    }

                if (mSelectedAmountCards != getAmountOfCards() && getAmountOfCards() != 1) {
                    numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_highlight1, null));
                } else {
                    numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
                }
            }
        });

        // Sets the initial button colours for the restored count. Minus is greyed at 1, and plus
        // is greyed at the maximum, including the case where 1 is both the minimum and the
        // maximum.
        if(mSelectedAmountCards == 1){
            numberPickerMinus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
            if(mSelectedAmountCards < getAmountOfCards()){
                numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_highlight1, null));
            }
        }

        if(mSelectedAmountCards == getAmountOfCards() && getAmountOfCards() == 1){
            numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
            numberPickerMinus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
        }

        if(mSelectedAmountCards == getAmountOfCards()){
            numberPickerPlus.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.o2sg_brand_button_disabled, null));
        }

        numberPickerContent.setText(Integer.toString(mSelectedAmountCards));
    }

    private void initFAQLink()
    {

        ExtTextLink faq_link;
        // When nothing can be ordered, the link is taken from the empty-state variant of the
        // layout, matching the layout that fillLayout makes visible.
        if (getAmountOfCards() == 0)
           faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.Order_SIM_Multi_FAQ_empty);
        else
           faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.Order_SIM_Multi_FAQ);

        configureFaq(faq_link, R.string.Cont_Order_SIM_MULTI_FAQ, FAQType.MULTI_SIM, "additional_sim_help_clicked", getTrackScreenname());
    }

    private void getSimcards(boolean forceReset) {

        GetSimcardsRequest request = new GetSimcardsRequest(getContext(), true)
        {
            @Override
            public void onCancel() {}

            @Override
            public void onData(RequestResult requestResult) {

                // The cast assumes the request's data model is a SimCardBaseModelList. A result
                // can carry a model and also be marked failed; in that case the layout is filled
                // and the failure is handled as well.
                mSIM_Cards = (SimCardBaseModelList) requestResult.getDataModel();
                if (mSIM_Cards != null) {
                    fillLayout();
                }
                if (requestResult.isFailed())
                {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
            }
        };
        request.Execute(forceReset);
    }

    // number of additional SIM cards that can still be ordered
    private int getAmountOfCards(){

        // The initial value makes the result 1 when no card list has loaded yet: with the default
        // 3, it is 3 - (3 - 1) = 1. A CMS value that is not an integer makes parseInt throw
        // NumberFormatException.
        int amount = Integer.parseInt(CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_ADDITIONAL_MAX_NR, "3")) - 1;

        if(mSIM_Cards != null){

            // Once cards are loaded, the existing count is subtracted instead. For example, with a
            // maximum of 3 and 2 cards, 1 more can be ordered.
            amount = mSIM_Cards.getList().size();
        }

        amount = Integer.parseInt(CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_ADDITIONAL_MAX_NR, "3")) - amount;
        // Clamped at zero when a subscription already has the maximum number of cards or more. For
        // example, 3 - 5 = -2 becomes 0.
        if(amount <= 0){
            amount = 0;
        }
        return amount;
    }

    private void setBillList()
    {
        // The adapter is null until fillLayout has found a positive count. The bill gets one
        // placeholder entry per selected card (0..n-1), and the adapter is set again so the list
        // layout picks up the new items.
        if(mBillAdapter != null){
            mBillAdapter.clear();
            for (int i = 0; i < mSelectedAmountCards; i++) {
                mBillAdapter.add(i);
            }

            mBillListLayout.setAdapter(mBillAdapter);
        }

        TextView sumTV = (TextView) mMainLayout.findViewById(R.id.sim_order_sum_tv);

        // The one-off total uses the unit price, the count and the shipping cost. The monthly
        // total below uses only the monthly price and the count.
        sumTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Sum_Price), OrderSIM_Util.getBillSum(mPrice, mSelectedAmountCards, mShippingCost)));
        TextView sumMonthlyTV = (TextView) mMainLayout.findViewById(R.id.sim_order_sum_monthly_tv);

        sumMonthlyTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Sum_Price_Monthly), OrderSIM_Util.getBillSum(mPrice_Monthly, mSelectedAmountCards)));
    }


    private class BillItemAdapter extends ArrayAdapter<Integer>
    {
        private int mLayoutResourceId;
        private List<Integer> data;

        BillItemAdapter(Context context, int layoutResourceId, List<Integer> data) {
            super(context, layoutResourceId, data);

            mLayoutResourceId = layoutResourceId;
            this.data = data;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            View row = convertView;

            if(row == null)
            {
                LayoutInflater vi;
                vi = LayoutInflater.from(getContext());
                row = vi.inflate(mLayoutResourceId, null);
            }

            if(data != null) {

                // Each item value only marks that a row exists. Every row shows the same unit
                // price and the same monthly price from the fragment's fields.
                if(data.get(position) != null){
                    TextView priceTV = (TextView) row.findViewById(R.id.sim_order_price_tv);

                    priceTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Item_Price), OrderSIM_Util.formatDoubleString(mPrice)));
                    TextView priceMonthlyTV = (TextView) row.findViewById(R.id.sim_order_price_monthly_tv);

                    // The monthly price per row reuses the format string of the monthly sum.
                    priceMonthlyTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Sum_Price_Monthly), OrderSIM_Util.formatDoubleString(mPrice_Monthly)));


                }
            }
            return row;
        }
    }



}
