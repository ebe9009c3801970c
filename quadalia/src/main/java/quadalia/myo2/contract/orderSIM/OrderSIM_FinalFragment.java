/*
 * Shows the last step of a SIM card order: it loads the customer's data, fills a bill and
 * delivery-address summary, and posts the order as JSON when the order button is pressed. The bill
 * is built from the SIM list passed in the activity's intent and from prices read from CMS
 * resources. Two modes, replacement SIM or additional SIM, are chosen from the first list entry's
 * type. The mode switches layouts, price sources, tracking names and the order payload. Control
 * runs from onCreate (read list) to onCreateView (decide mode, initLayout hides the data section),
 * then the customer request, handleReceivedCustomerData, fillLayout and setSum, while the order
 * button goes through getWriteData and putChange to msgWriteSuccess.
 */
package quadalia.myo2.contract.orderSIM;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.app_datamodels.contract.orderSIM.DeliveryAddressModel;
import quadalia.myo2.app_datamodels.contract.orderSIM.OrderModel;
import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.login.LoginAccountRequest;
import quadalia.myo2.app_requests.login.data.LoginAccountData;
import quadalia.myo2.app_requests.order.PostOrdersRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.contract.orderSIM.util.OrderSIM_Util;
import quadalia.myo2.customer.edit_modules.CDEditActivity;
import quadalia.myo2.customer.edit_modules.CDEditType;
import quadalia.myo2.help.FAQKeyFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQViewerActivity;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.utils.HTML_Util;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import extcontrols.ExtLayoutList;

import java.util.List;

import subclasses.ExtButton;
import subclasses.ExtLinearLayout;

public class OrderSIM_FinalFragment extends BaseNavFragment {

    /**
     * Used here only to ask whether a migrated user was already asked to complete their email
     * address.
     */
    private AppGlobalDataProvider mDataProvider;
    private CustomerData mCustomerData;
    /**
     * The customer response's "what" code, kept so the login-account callbacks, which finish
     * later, can pass it on to handleReceivedCustomerData.
     */
    private int mCustomerDataWhat;
    private BillItemAdapter mBillAdapter;
    /**
     * Written as the order type into every order payload built by getWriteData.
     */
    private static String ORDER_TYPE = "SIM_CARD_ORDER";
    /**
     * CMS keys read in fillLayout: the three "multi" keys only in additional-SIM mode, the
     * replacement shipping key only in replacement mode.
     */
    private static String CMS_SIM_PRICE_MULTI = "additionalSimPrice";
    private static String CMS_SIM_PRICE_MONTHLY_MULTI = "additionalSimMonthlyPrice";
    private static String CMS_SIM_PRICE_SHIPPING_MULTI = "additionalSimShippingCost";
    private static String CMS_SIM_PRICE_SHIPPING_REPLACE = "replacementSimShippingCost";
    private static final String ACTION_FINISH = "ACTION_FINISH";


    private View mMainLayout;
    /**
     * Set once in onCreateView from the first SIM's type; nearly every branch in this class
     * depends on it.
     */
    private boolean isReplace;
    private List<SimCardBaseModel> mSimList;
    /**
     * The list view inside the current mode's bill section, picked in initLayout and given its
     * adapter in fillLayout.
     */
    private ExtLayoutList mBillListLayout;
    /**
     * The bill section for the current mode; setSum looks up its sum views inside it, so
     * fillLayout must assign it before calling setSum.
     */
    private LinearLayout mBillLayout;
    private Gson mGson;
    /**
     * Amounts as strings from CMS, formatted through OrderSIM_Util; both stay empty in replacement
     * mode, where prices come from each SIM model.
     */
    private String mPrice;
    private String mPrice_monthly;

    /**
     * Shipping cost string from CMS, empty when the resource is missing.
     */
    private String mShippingCost;

    /**
     * Reads the SIM list from the bundle extra "extra" under "simList" with an unchecked cast, and
     * asks the base class to refresh on first start and allow manual refresh.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGson = GsonFactory.getGson();

        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

        Bundle extra = getActivity().getIntent().getBundleExtra("extra");
        if(extra != null){
            mSimList = (List<SimCardBaseModel>) extra.getSerializable("simList");
        }

        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle intent) {

        mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_final_fragment, null);
        // The mode comes from the first SIM entry, so the list from the intent must hold at least
        // one element at this point.
        isReplace = (mSimList.get(0).getType() == SIMType.REPLACE_SIM);
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the reauthentication-canceled flag on every resume.
        ReauthData.getInstance(getContext()).setReauthCanceled(false);

        // The screen name tracked here is the one set by initLayout for the current mode.
        if (isActive()) {
            GATracker.getInstance(getContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onUpdateData(boolean forceReload) {
        readData(forceReload);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        initLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with result code 200 is only logged; no data is reloaded here.
        if (requestCode == 100) {
            if (resultCode == 200) {
                L.d("Data has been edited");
            }
        }
    }

    private void readData(boolean mForce) {
        // A fresh request object is built on every reload, capturing the current first-start
        // state.
        CustomerRequest customerRequest = getCustomerRequest(mForce);
        customerRequest.Execute(mForce);
    }

    /**
     * Picks the bill list for the mode, sets the title (only in additional mode) and tracking
     * name, and wires the FAQ link, order button and address button.
     */
    public void initLayout(){
        if(isReplace){
            mBillListLayout = (ExtLayoutList) mMainLayout.findViewById(R.id.o2theme_order_sim_bill_replace).findViewById(R.id.bill_sim_list);
            setTrackScreenname("replacement_sim_card_order");
        }else{
            mBillListLayout = (ExtLayoutList) mMainLayout.findViewById(R.id.multi_sim_bill_layout).findViewById(R.id.bill_sim_list);
            getActivity().setTitle(HTML_Util.fromHtml("<small>" + getString(R.string.Cont_SIM_Multi_Name) + "</small>"));
            setTrackScreenname("additional_sim_order");
        }

        initFAQLink();

        ExtButton orderBtn = (ExtButton) mMainLayout.findViewById(R.id.billingBtn);
        orderBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "payable_to_order_clicked");
                // The JSON is built at click time, so it uses whatever customer data and SIM list
                // the fragment holds at that moment.
                putChange(getWriteData());
            }
        });

        ExtLinearLayout changeAddressBtn = (ExtLinearLayout) mMainLayout.findViewById(R.id.change_address_btn);
        changeAddressBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the address editor with the current customer data and a SIM-order flag;
                // started without a result, and the shown address is rewritten only when
                // fillLayout runs again.
                Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.CONTACT_ADDRESS, mCustomerData, CDEditType.ExtraFlag.EXTRAS_FLAG_SIMORDER);
                OrderSIM_FinalFragment.this.startActivity(intent);
            }
        });
        // Data layout stays hidden until customer data has been loaded
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    }

    /**
     * The FAQ block is hidden when CMS has no resource for the mode's FAQ key, but its link text
     * and click handler are still set.
     */
    private void initFAQLink() {
        final View FAQ_management = mMainLayout.findViewById(R.id.Order_SIM_FAQ);
        final TextView management_link = (TextView) FAQ_management.findViewById(R.id.linkText);

        String faqKey;
        if (isReplace) {
            faqKey = FAQKeyFactory.constructFAQKey(FAQType.REPLACE_SIM, false, getContext());
        } else {
            faqKey = FAQKeyFactory.constructFAQKey(FAQType.MULTI_SIM, false, getContext());
        }

        String cms = CMSResourceHelper.getInstance(getContext()).GetCMSResource(faqKey);

        if (cms == null) {
            FAQ_management.setVisibility(View.GONE);
        }
        if (management_link != null) {
            if (isReplace) {
                management_link.setText(R.string.Cont_Order_SIM_REPLACE_FAQ);
            } else {
                management_link.setText(R.string.Cont_Order_SIM_MULTI_FAQ);
            }
            management_link.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The click tracks the mode's help event and opens the FAQ viewer with the
                    // matching FAQType extra.
                    Intent intent = new Intent(getActivity().getApplicationContext(), FAQViewerActivity.class);
                    if(isReplace){
                        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "replacement_sim_help_clicked");
                        intent.putExtra("faqType", FAQType.REPLACE_SIM);
                    }else {
                        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "additional_sim_help_clicked");
                        intent.putExtra("faqType", FAQType.MULTI_SIM);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Falls back to an empty string when there is no contact address, so the address line shows
     * blank instead of failing.
     */
    private String getContactStreetAndHouseNumber() {

        return mCustomerData.getContactAddress() != null ? mCustomerData.getContactAddress().getStreetWithHouseNumber() : "";
    }

    private String getContactZipAndCity(){
        return mCustomerData.getContactAddress() != null ? mCustomerData.getContactAddress().getZipWithCity() : "";
    }

    /**
     * Reads prices with "" as default; in additional mode a missing base price, e.g. no
     * "additionalSimPrice" resource, gives mPrice "" and triggers generic failure handling with
     * what 0, leaving the data section hidden. Replacement mode never fails here because its
     * per-SIM prices come from the models.
     */
    private void fillLayout(){
        if (isReplace) {
            mPrice = "";
            mPrice_monthly = "";
            mShippingCost = CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE_SHIPPING_REPLACE, "");
        }else {
            mPrice = CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE_MULTI, "");
            mPrice_monthly = CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE_MONTHLY_MULTI, "");
            mShippingCost = CMSResourceHelper.getInstance(getContext()).GetCMSResource(CMS_SIM_PRICE_SHIPPING_MULTI, "");
        }

        if(!isReplace && mPrice.isEmpty()){
            GenericRequestFailedHandling(0);
        }else {
            // Shows only the current mode's bill section and builds the adapter with that mode's
            // row layout.
            if (isReplace) {
                mMainLayout.findViewById(R.id.multi_sim_bill_layout).setVisibility(View.GONE);
                mMainLayout.findViewById(R.id.replace_sim_bill_layout).setVisibility(View.VISIBLE);

                mBillAdapter = new BillItemAdapter(getContext(), R.layout.o2theme_order_sim_bill_item, mSimList);
                mBillLayout = (LinearLayout) mMainLayout.findViewById(R.id.replace_sim_bill_layout);
            } else {
                mMainLayout.findViewById(R.id.multi_sim_bill_layout).setVisibility(View.VISIBLE);
                mMainLayout.findViewById(R.id.replace_sim_bill_layout).setVisibility(View.GONE);

                mBillAdapter = new BillItemAdapter(getContext(), R.layout.o2theme_order_sim_bill_multi_item, mSimList);
                mBillLayout = (LinearLayout) mMainLayout.findViewById(R.id.multi_sim_bill_layout);
                // Only additional mode has a details button; it tracks the click and opens the
                // order detail activity.
                mBillLayout.findViewById(R.id.detailBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "additional_sim_details_clicked");
                        Intent intent = new Intent(getContext(), OrderSIM_DetailActivity.class);
                        startActivity(intent);
                    }
                });
            }

            //Shipping Cost
            if (!mShippingCost.isEmpty()) {
                TextView shippingTV = (TextView) mMainLayout.findViewById(R.id.tv_shipping);
                shippingTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_price_with_currency), OrderSIM_Util.formatDoubleString(mShippingCost)));
            }

            mBillListLayout.setAdapter(mBillAdapter);

            // Reveals the data section hidden by initLayout, now that customer data is present.
            View layout = mMainLayout.findViewById(R.id.data_layout);
            layout.setVisibility(View.VISIBLE);

            TextView customerName = (TextView) mMainLayout.findViewById(R.id.sim_order_address_name_tv);
            if (customerName != null) {
                customerName.setText(mCustomerData.getCustomerName());
            }

            TextView customerContact = (TextView) mMainLayout.findViewById(R.id.sim_order_address_street_tv);
            if (customerContact != null) {
                customerContact.setText(getContactStreetAndHouseNumber());
            }

            TextView customerContactAddressZIPAndCityTV = (TextView) mMainLayout.findViewById(R.id.sim_order_address_city_tv);
            if (customerContactAddressZIPAndCityTV != null) {
                customerContactAddressZIPAndCityTV.setText(getContactZipAndCity());
            }

            // Runs last because it reads mBillLayout, mPrice, mPrice_monthly and mShippingCost set
            // above.
            setSum();
        }
    }

    /**
     * Builds one bill row per SIM: replacement rows show each model's replacement price,
     * additional rows show the same CMS prices on every row.
     */
    private class BillItemAdapter extends ArrayAdapter<SimCardBaseModel> {
        private int mLayoutResourceId;
        private List<SimCardBaseModel> data;

        BillItemAdapter(Context context, int layoutResourceId, List<SimCardBaseModel> data) {
            super(context, layoutResourceId, data);
            this.mLayoutResourceId = layoutResourceId;
            this.data = data;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View row = convertView;
            // Reuses the recycled row when given and inflates the mode's row layout without a
            // parent otherwise.
            if (row == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                row = vi.inflate(mLayoutResourceId, null);
            }

            if (data != null) {
                SimCardBaseModel item = data.get(position);
                if (item != null) {
                    if(isReplace) {
                        TextView priceTV = (TextView) row.findViewById(R.id.sim_order_price_tv);
                        // Hides the price when the model has none or it is not valid; the free
                        // label is passed to getPriceForDisplay, and the "once" prefix is added
                        // only when the amount is above zero.
                        if (item.getReplacementPrice() != null &&
                                item.getReplacementPrice().hasValidPrice()) {
                            String price = item.getReplacementPrice().getPriceForDisplay(getString(R.string.Cont_Order_SIM_Bill_Item_Price_Free));
                            if(item.getReplacementPrice().getAmount() > 0) {
                                price = getString(R.string.Cont_Order_SIM_Bill_Item_Price_Once) + " " + price;
                            }
                            priceTV.setText(price);
                        } else {
                            priceTV.setVisibility(View.GONE);
                        }
                    } else {
                        TextView priceTV = (TextView) row.findViewById(R.id.sim_order_price_tv);
                        // Every additional-SIM row shows the same one-off and monthly price from
                        // CMS, not per-SIM values.
                        priceTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Item_Price), OrderSIM_Util.formatDoubleString(mPrice)));

                        TextView priceMonthlyTV = (TextView) row.findViewById(R.id.sim_order_price_monthly_tv);
                        priceMonthlyTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Sum_Price_Monthly), OrderSIM_Util.formatDoubleString(mPrice_monthly)));
                    }
                }
            }

            return row;
        }
    }

    /**
     * In replacement mode, sums the replacement prices of checked SIMs (a null checked flag counts
     * as unchecked) plus shipping. A positive sum is shown with the "once" prefix; a zero sum
     * hides the bill block, shows the free info text and relabels the order button. In additional
     * mode, totals come from OrderSIM_Util using the full list size.
     */
    private void setSum(){
        if(isReplace){
            Price sum = new Price();
            for (SimCardBaseModel item: mSimList) {
                if(item.getChecked() != null
                        && item.getChecked()){
                    sum.add(item.getReplacementPrice());
                }
            }
            // Shipping is added once, regardless of how many SIMs are checked.
            sum.add(new Price(OrderSIM_Util.getDoubleForPrice(mShippingCost)));

            if (sum.getAmount() > 0) {
                TextView sumTV = (TextView) mBillLayout.findViewById(R.id.sim_order_sum_tv);
                String price = sum.getPriceForDisplay();
                price = getString(R.string.Cont_Order_SIM_Bill_Item_Price_Once) + " " + price;
                sumTV.setText(price);
            }else{
                mBillLayout.findViewById(R.id.o2theme_order_sim_bill_replace).setVisibility(View.GONE);

                TextView replaceFreeInfo = (TextView) mBillLayout.findViewById(R.id.replace_sim_free_info);
                replaceFreeInfo.setText(HTML_Util.fromHtml(getString(R.string.Cont_Order_SIM_Bill_Sum_Free_Info)));
                replaceFreeInfo.setVisibility(View.VISIBLE);

                ExtButton billingBtn = (ExtButton) mMainLayout.findViewById(R.id.billingBtn);
                billingBtn.setText(getString(R.string.Cont_Order_SIM_Final_Overview_Btn_Free));
            }

        } else {
            TextView sumTV = (TextView) mBillLayout.findViewById(R.id.sim_order_sum_tv);
            // The one-off total includes shipping; the monthly total below is only the monthly
            // price times the SIM count.
            sumTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Sum_Price), OrderSIM_Util.getBillSum(mPrice, mSimList.size(), mShippingCost)));

            TextView sumMonthlyTV = (TextView) mBillLayout.findViewById(R.id.sim_order_sum_monthly_tv);
            sumMonthlyTV.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Bill_Sum_Price_Monthly), OrderSIM_Util.getBillSum(mPrice_monthly, mSimList.size())));
        }
    }

    /**
     * Quantity is the full list size in both modes, but the SIM cards themselves are attached only
     * for replacement orders.
     */
    private String getWriteData(){

        OrderModel orderModel = new OrderModel();
        orderModel.setQuantity(mSimList.size());
        orderModel.setOrderType(ORDER_TYPE);

        DeliveryAddressModel deliveryAddressModel = new DeliveryAddressModel();
        // Like the display getters, the address fields are left empty when there is no contact address.
        deliveryAddressModel.setFirstName(mCustomerData.getCustomerFirstName());
        deliveryAddressModel.setLastName(mCustomerData.getCustomerLastName());
        if (mCustomerData.getContactAddress() != null) {
            deliveryAddressModel.setCity(mCustomerData.getContactAddress().getCity());
            deliveryAddressModel.setHouseNumber(mCustomerData.getContactAddress().getHouseNumber());
            deliveryAddressModel.setStreet(mCustomerData.getContactAddress().getStreet());
            deliveryAddressModel.setZip(mCustomerData.getContactAddress().getZip());
        }

        orderModel.setDeliveryAddress(deliveryAddressModel);

        if(isReplace){
            // The action type is taken from the SIMType enum value, REPLACE_SIM or NEW_SIM,
            // matching the mode.
            orderModel.setSimCardOrderActionType(SIMType.REPLACE_SIM.getValue());
            orderModel.addSimcards(mSimList);
        }else{
            orderModel.setSimCardOrderActionType(SIMType.NEW_SIM.getValue());
        }

        // Serialised with the shared Gson instance from GsonFactory.
        String jsonsModel = mGson.toJson(orderModel);

        return jsonsModel;
    }

    /**
     * The dialog cannot be canceled, so the user must press OK, which broadcasts ACTION_FINISH to
     * any registered receiver and then finishes this fragment's activity.
     */
    private void msgWriteSuccess(){
        String text = getString(R.string.Cont_Order_SIM_Success_Text);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(text)
                .setTitle(getString(R.string.Cont_Order_SIM_Success_Header))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                getActivity().sendBroadcast(new Intent(ACTION_FINISH));
                                getActivity().finish();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The what code is passed to the failure handler when no customer data arrived.
     */
    private void handleReceivedCustomerData(int what) {

        // IMPORTANT: first fill customerData then layout

        if ((mCustomerData != null)) {

            fillLayout();
        } else {
            GenericRequestFailedHandling(what);
        }
    }

    private CustomerRequest getCustomerRequest(boolean forceReload) {

        // The first-start state is captured when the request is built, not when its response
        // arrives.
        final boolean isFirstStart = isFirstStart();

        return new CustomerRequest(getContext(), true) {
            @Override
            public void onData(RequestResult requestResult) {
                mCustomerDataWhat = requestResult.getWhat();

                mCustomerData = (CustomerData) requestResult.getDataModel();
                // A postpaid customer without email who has not yet been asked, on first start,
                // goes through the login-account request first. Each of its callbacks calls
                // handleReceivedCustomerData, so the layout is still filled whether that request
                // succeeds, fails or is canceled.
                if ((mCustomerData != null)
                        && mCustomerData.isPostpaid()
                        && !mCustomerData.hasEmail()
                        && !mDataProvider.HasMigratedUserBeenAskedForEmailCompletion()
                        && isFirstStart) {

                    LoginAccountRequest loginAccountRequest = getLoginAccountRequest();
                    loginAccountRequest.Execute(forceReload);
                }
                else {
                    handleReceivedCustomerData(mCustomerDataWhat);
                }
                // A result marked failed that still carries data is both shown through the branch
                // above and reported here.
                if (requestResult.isFailed() && mCustomerData != null) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                // Reports the failure and lets the base class show the layout state for the
                // request's what code.
                GenericRequestFailedHandling(requestResult);
                ShowLayout(mMainLayout, requestResult.getWhat());
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private LoginAccountRequest getLoginAccountRequest() {

        // Uses the general account URL unless a login name is stored, in which case the MSISDN URL
        // is used with "<param>" replaced by that name.
        String msisdn = LoginData.getInstance(getContext()).getLoginName();
        String loginAccountUrl = RequestUrls.getACCOUNT_SERVICE_URL();

        if (StringUtils.isNotEmpty(msisdn)) {

            loginAccountUrl = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL()
                    .replace("<param>", msisdn);
        }

        return new LoginAccountRequest(getContext(), loginAccountUrl, true) {
            @Override
            protected void onData(RequestResult requestResult) {

                LoginAccountData loginAccountData = (LoginAccountData) requestResult.getDataModel();
                if (loginAccountData != null && loginAccountData.isMigratedCustomer()) {


                }
                // Continues with the customer data already stored, using the what code kept from
                // the customer response.
                handleReceivedCustomerData(mCustomerDataWhat);
            }

            @Override
            protected void onFailure(RequestResult requestResult) {
                handleReceivedCustomerData(mCustomerDataWhat);
            }

            @Override
            protected void onCancel() {
                handleReceivedCustomerData(mCustomerDataWhat);
            }
        };
    }

    /**
     * Posts the order JSON; success logs status and body and shows the success dialog, failure
     * hands what, status code and body to the generic handler.
     */
    protected void putChange(String requestJSONString) {

        PostOrdersRequest request = new PostOrdersRequest(getContext(), true) {
            @Override
            protected void onSuccess(int what, int statusCode, String content) {

                L.w("Statuscode: " + statusCode + " Content: " + content);
                msgWriteSuccess();
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                GenericRequestFailedHandling(what, statusCode, content);
            }

            @Override
            protected void onCancel() {

            }
        };
        request.Execute(requestJSONString);
    }
}
