/*
 * Shows the replacement-SIM order screen for the current subscription and lets the user pick which
 * SIM cards to replace. An update runs onUpdateData, then ReadData, then getSimcards, which
 * fetches the card list into mSIM_Cards; fillLayout then builds both adapters, reads the shipping
 * cost and calls setSum. Tapping a card row flips that card's checked flag and calls setSum again,
 * which refills mBillList (the list BillItemAdapter displays) and shows the total with shipping
 * added. The order button passes the checked cards to OderSIM__FinalActivity.
 */
package quadalia.myo2.contract.orderSIM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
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
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtLayoutList;
import extcontrols.ExtTextLink;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;

public class OrderSIM_ReplaceFragment extends BaseNavFragment
{
    private AppGlobalDataProvider mDataProvider;
    private View mMainLayout;
    private ExtLayoutList mSIM_ListLayout;
    private ExtLayoutList mBillListLayout;
    private BillItemAdapter mBillAdapter;
    private SimCardBaseModelList mSIM_Cards;
    private List<SimCardBaseModel> mBillList;
    private String mShippingCost;

    /**
     * CMS key for the shipping cost; fillLayout reads it with an empty default and shows the
     * shipping line only when a value comes back.
     */
    private static String CMS_SIM_PRICE_SHIPPING = "replacementSimShippingCost";

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTrackScreenname("replacement_sim_card_order");
		// Created once and handed to BillItemAdapter in fillLayout; setSum clears and refills this
		// same list instead of replacing it, so the adapter keeps showing the current selection.
		mBillList = new ArrayList<>();
		mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());
		setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_replace_fragment, null);
        mSIM_ListLayout = mMainLayout.findViewById(R.id.checkable_list);
        // Several cards can be chosen at once, so the list allows more than one selection.
        mSIM_ListLayout.setSingleSelectable(false);
        mBillListLayout = mMainLayout.findViewById(R.id.bill_sim_list);
		initLayout();
    	return mMainLayout;
    }

	@Override
	public void onResume() 
	{
        super.onResume();
        // The login check runs on every resume, while the screen view is tracked only when this
        // fragment is the active one.
        mDataProvider.CheckLogin(getActivityContext());
        if (this.isActive())
			GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
	}

	@Override
	public void onSubscriptionChanged()
	{
		super.onSubscriptionChanged();
	}

    @Override
    public void onUpdateData(boolean refresh)
    {
        // The refresh flag goes on to getSimcards, where it decides whether an already loaded list
        // is replaced.
        ReadData(refresh);
    }

    private void ReadData(boolean forceReload)
	{
        getSimcards(forceReload);
    }

    public void initLayout() {
        String textMSISDN = getResources().getString(R.string.Cont_Replace_SIM_Replace_Header);
        // The header resource holds a $MSISDN$ placeholder, which becomes the display name of the
        // currently selected subscription.
        textMSISDN = textMSISDN.replace("$MSISDN$", BaseSubSelector.getInstance(getActivityContext()).getCurrentSubscriptionDisplayName());
        TextView msisdnHeader = mMainLayout.findViewById(R.id.sim_msisdn_header);
        msisdnHeader.setText(textMSISDN);
        initFAQLink();

        ExtButton orderBtn = mMainLayout.findViewById(R.id.billingBtn);
        orderBtn.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {
            	GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "sim_order_clicked");

                Intent intent = new Intent(getActivityContext(), OderSIM__FinalActivity.class);
                Bundle extra = new Bundle();
                // The checked cards are put into an inner Bundle under "simList", and that Bundle
                // goes into the intent under "extra"; the receiving activity has to read them with
                // these keys. This relies on mSIM_Cards having been loaded.
                extra.putSerializable("simList", OrderSIM_Util.getCheckedList(mSIM_Cards.getList()));
                intent.putExtra("extra", extra);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The data area stays hidden until fillLayout has filled it after the SIM list arrives.
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    }

	private void fillLayout(){
        // Description
        TextView descTV = mMainLayout.findViewById(R.id.sim_order_desc_tv);
        String textDescTv = getResources().getString(R.string.Cont_Replace_SIM_Desc);
        descTV.setText(HTML_Util.fromHtml(textDescTv));

        // Total price
        TextView sumTV = mMainLayout.findViewById(R.id.sim_order_sum_tv);
        // Cleared here; setSum at the end of this method writes the real total.
        sumTV.setText("");

        // SIM Cards
        SelectionListAdapter adapter = new SelectionListAdapter(getActivityContext(), R.layout.o2theme_order_sim_bill_check_item, mSIM_Cards.getList());
        mSIM_ListLayout.setDivider(R.layout.o2theme_list_divider);
        mSIM_ListLayout.setAdapter(adapter);

        // Bill List
        mBillAdapter = new BillItemAdapter(getActivityContext(), R.layout.o2theme_order_sim_bill_item, mBillList);
        mBillListLayout.setAdapter(mBillAdapter);

		// SIM-Card shipping cost
		mShippingCost = CMSResourceHelper.getInstance(getContext()).GetCMSResource( CMS_SIM_PRICE_SHIPPING, "");
		// When the CMS has no shipping value, the shipping TextView keeps whatever text the layout
		// gives it.
		if(!mShippingCost.isEmpty()) {
			TextView shippingTV = (TextView) mMainLayout.findViewById(R.id.tv_shipping);
			shippingTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_price_with_currency),
					OrderSIM_Util.formatDoubleString(mShippingCost)));
		}

		// setSum uses mBillAdapter and mShippingCost, so it has to run after both are set above.
		setSum();

		mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
    }

    private void initFAQLink()
	{
		ExtTextLink faq_link = mMainLayout.findViewById(R.id.Order_SIM_Replace_FAQ);
		if (faq_link != null)
		{
			configureFaq(faq_link, R.string.Cont_Order_SIM_REPLACE_FAQ, FAQType.REPLACE_SIM, "replacement_sim_help_clicked", getTrackScreenname());
		}
	}

    /**
     * Builds one checkable row per SIM card and changes the card models directly, so the checked
     * state lives on SimCardBaseModel and not in the views.
     */
    private class SelectionListAdapter extends ArrayAdapter<SimCardBaseModel> {
        int mLayoutResourceId;
        Context mContext;
        List<SimCardBaseModel> mData = null;

        public SelectionListAdapter(Context context, int layoutResourceId, List<SimCardBaseModel> data) {
            super(context, layoutResourceId, data);
            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                row = vi.inflate(mLayoutResourceId, null);
            }
            final SimCardBaseModel item = mData.get(position);

            if ((mData != null) && (item != null)) {
                // Icc
                TextView nameTV = row.findViewById(R.id.checked_text_name);
                nameTV.setText(item.getIccid());

                // SIM-Description
				TextView descTV = row.findViewById(R.id.checked_text_desc);
                if ((item.getLabel() != null) && (!item.getLabel().isEmpty())) {
                    descTV.setText(item.getLabel());
                }
				else
                {
                    descTV.setVisibility(View.GONE);
                }
                // The first card is marked checked every time its row is bound, so one card is
                // always preselected.
                if (position == 0)
                    item.setChecked(true);

                // Each card shown here is tagged as a replacement order.
                item.setType(SIMType.REPLACE_SIM);
                final CheckBox checkBox = row.findViewById(R.id.checkBox);
                checkBox.setChecked((item.getChecked() != null) ? item.getChecked() : false);
				// An explicit false hides the checkbox, so only selected cards show a tick; a null
				// checked value leaves it visible but unticked.
				if ((item.getChecked() != null) && (!item.getChecked()))
					checkBox.setVisibility(View.GONE);

                LinearLayout itemLayout = row.findViewById(R.id.sim_order_SIM_layout);
                // When there is only one card, no click listener is attached, so that card
                // (checked as position 0) can't be deselected.
                if ( mData.size() == 1 )
				{
					parent.setClickable( false );
				}
                else
				{
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
							// Toggles the card. The last checked card can't be unchecked. Example:
							// with two checked cards, tapping one unchecks it because the checked
							// count is 2; tapping the other one then does nothing because the
							// count is 1.
							if ((item.getChecked() != null) && item.getChecked())
							{
								// Uncheck item, only if is not the last checked item
								if (OrderSIM_Util.getCheckedList(mSIM_Cards.getList()).size() != 1)
								{
									item.setChecked(false);
									checkBox.setVisibility(View.GONE);
								}
							}
							else
							{
								item.setChecked(true);
								checkBox.setVisibility(View.VISIBLE);
							}
                            checkBox.setChecked(item.getChecked());
                            setSum();
                        }
                    });

                }
            }
            return row;
        }
    }

    /**
     * Rebuilds mBillList from the checked cards in list order and adds up their replacement prices
     * plus the shipping cost, then shows the total. Row clicks call it again, so the bill and
     * total follow the selection.
     */
    public void setSum() {
		Price sum = new Price();
        mBillList.clear();

        for(SimCardBaseModel item : mSIM_Cards.getList()) {
            // A null checked value counts as unchecked, so that card is left out of both the bill
            // and the sum.
            if (item.getChecked() != null && item.getChecked() == true) {
                mBillList.add(item);
				sum.add(item.getReplacementPrice());
            }
        }

        // Setting the same adapter again makes the bill list layout redraw from the refilled
        // mBillList.
        mBillListLayout.setAdapter(mBillAdapter);

        TextView sumTV = (TextView) mMainLayout.findViewById(R.id.sim_order_sum_tv);

		// Shipping is added once for the whole order, not once per card.
		sum.add(new Price(OrderSIM_Util.getDoubleForPrice(mShippingCost)));

		String price1 = sum.getPriceForDisplay(getString( R.string.Cont_Order_SIM_Bill_Item_Price_Free));
		// The "once" prefix is added only when the total is positive. Example: two cards at 10.0
		// plus shipping of 5.0 give 25.0, so the prefixed text is shown.
		if (sum.getAmount() > 0.0)
			price1 = getString( R.string.Cont_Order_SIM_Bill_Item_Price_Once) + " " + price1;
		sumTV.setText(price1);
    }

	/**
	 * Renders one bill line per checked card, using the shared mBillList that setSum refills.
	 */
	private class BillItemAdapter extends ArrayAdapter<SimCardBaseModel>
	{
        private int mLayoutResourceId;
        private List<SimCardBaseModel> data;

        BillItemAdapter(Context context, int layoutResourceId, List<SimCardBaseModel> data) {
            super(context, layoutResourceId, data);

            mLayoutResourceId = layoutResourceId;
            this.data = data;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                row = vi.inflate(mLayoutResourceId, null);
            }

            if (data != null) {
                SimCardBaseModel item = data.get(position);
                if (item != null) {
					// SIM Card name
					TextView descTV = row.findViewById(R.id.sim_order_desc_tv);
					String desc = getString(R.string.Cont_Order_SIM_Bill_Item_Desc);
					// A card's label, if it has one, is added to the generic description in
					// parentheses.
					if (StringUtils.isNotEmpty(item.getLabel()))
						desc += " (" + item.getLabel() + ")";
					descTV.setText(desc);

					// SIM Card price
					TextView priceTV = row.findViewById(R.id.sim_order_price_tv);
					// The price view is hidden when a card has no replacement price or the price
					// isn't valid; a positive amount gets the same "once" prefix as the total.
					if ((item.getReplacementPrice() != null) && item.getReplacementPrice().hasValidPrice())
					{
						String price1 = item.getReplacementPrice().getPriceForDisplay(getString(R.string.Cont_Order_SIM_Bill_Item_Price_Free));
						if (item.getReplacementPrice().getAmount() > 0.0)
							price1 = getString(R.string.Cont_Order_SIM_Bill_Item_Price_Once) + " " + price1;
						priceTV.setText(price1);
					}
					else
						priceTV.setVisibility(View.GONE);
                }
            }
            return row;
        }
    }

    private void getSimcards( boolean refresh )
	{
		GetSimcardsRequest request = new GetSimcardsRequest( getContext(), true )
		{
			@Override
			public void onData( RequestResult requestResult )
			{
				// An existing list is kept unless a refresh was asked for, so the user's check
				// marks survive updates that aren't refreshes.
				if( mSIM_Cards == null || refresh )
				{
					mSIM_Cards = (SimCardBaseModelList) requestResult.getDataModel();
				}
				// fillLayout makes new adapters on each data delivery, and the rows then read the
				// checked flags from the models.
				if( mSIM_Cards != null )
				{
					fillLayout();
				}
				// A result can hold data and still be marked failed, so data that came back is
				// shown first and the failure is handled after it.
				if(requestResult.isFailed()) {
					GenericRequestFailedHandling( requestResult );
				}
			}

			@Override
			public void onFailure( RequestResult requestResult )
			{
				GenericRequestFailedHandling( requestResult );
			}

			@Override
			public void onCancel()
			{

			}
		};
		// The refresh flag is passed to Execute as well as being captured by onData above.
		request.Execute( refresh );
	}
}
