/*
 * Shows the prices and free-tariff lists for an extra SIM, all read from CMS resources. onCreate
 * inflates and sets the layout, then initLayout fills it, and onResume re-checks the login and
 * sets a small HTML title. If either price is missing, the whole layout is hidden and the generic
 * failure handling runs. Otherwise both prices are formatted into their string resources and each
 * CMS array becomes a bulleted list.
 */
package quadalia.myo2.contract.orderSIM;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.contract.orderSIM.util.OrderSIM_Util;
import quadalia.myo2.utils.HTML_Util;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderSIM_DetailActivity extends BaseBackNavActivity {

    /**
     * CMS keys. Both price keys are required, while a missing list only leaves its text view
     * unfilled.
     */
    private static String CMS_SIM_PRICE = "additionalSimPrice";
    private static String CMS_SIM_PRICE_MONTHLY = "additionalSimMonthlyPrice";
    private static String CMS_SIM_TARIFS_LIST_FIRST = "firstSimFreeTarifs";
    private static String CMS_SIM_TARIFS_LIST_SECOND = "secondSimFreeTarifs";

    private View mMainLayout;
    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_detail_view, null);

        setContentView(mMainLayout);
        initLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);

        setTitle(HTML_Util.fromHtml("<small>" + getString(R.string.Cont_SIM_Multi_Name) + "</small>"));
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
    }

    public void initLayout() {
        String price = CMSResourceHelper.getInstance(this).GetCMSResource(CMS_SIM_PRICE, "");
        String priceMonthly = CMSResourceHelper.getInstance(this).GetCMSResource(CMS_SIM_PRICE_MONTHLY, "");
        // Both prices are needed: an empty result for either one hides the layout rather than
        // showing a partial price block.
        if(price.isEmpty() || priceMonthly.isEmpty()){
            mMainLayout.setVisibility(View.GONE);
            GenericRequestFailedHandling(0);
        }
        else{
            TextView tv_price = (TextView)mMainLayout.findViewById(R.id.TV_price);
            TextView tv_price_monthly = (TextView)mMainLayout.findViewById(R.id.TV_price_monthly);
            TextView tv_tarif_list_1 = (TextView)mMainLayout.findViewById(R.id.detail_list1_tv);
            TextView tv_tarif_list_2 = (TextView)mMainLayout.findViewById(R.id.detail_list2_tv);


            // Each price string goes through formatDoubleString and is then inserted into its
            // resource template with String.format.
            tv_price.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Detail_price),OrderSIM_Util.formatDoubleString(price)));
            tv_price_monthly.setText(String.format(getResources().getString(R.string.Cont_Order_SIM_Detail_price_monthly),OrderSIM_Util.formatDoubleString(priceMonthly)));

            JSONArray jsonsArray = CMSResourceHelper.getInstance(this).GetCMSArray(CMS_SIM_TARIFS_LIST_FIRST);
            String finalList = "";
            try {
                // Each entry becomes one bullet line, so an array of two tariffs A and B yields "•
                // A\n• B\n".
                for (int i = 0; i < jsonsArray.length(); i++) {
                    finalList += "• " + jsonsArray.get(i) +"\n";
                }
                // The text is set only after the whole loop succeeds, so a JSONException from get
                // leaves the text view unchanged.
                tv_tarif_list_1.setText(finalList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch (NullPointerException exception){

            }

            jsonsArray = CMSResourceHelper.getInstance(this).GetCMSArray(CMS_SIM_TARIFS_LIST_SECOND);
            // Reset so the second list does not carry over bullets from the first.
            finalList = "";
            try {
                for (int i = 0; i < jsonsArray.length(); i++) {
                    finalList += "• " + jsonsArray.get(i) +"\n";
                }
                tv_tarif_list_2.setText(finalList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch (NullPointerException exception){

            }

        }



    }

}
