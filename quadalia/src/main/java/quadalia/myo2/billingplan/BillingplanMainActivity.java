/*
 * Shows one billing plan handed over through the launching intent. onCreate reads the serialized
 * plan from the extras, inflates the screen, and hides the data area. It then wires the FAQ link
 * and fills in the summary totals and one row per charge. Only then does it reveal the data area.
 * The inflater and root view are kept in fields so that showBillingPlan can look up views and
 * inflate rows. showBillingPlan reads the plan unconditionally, so the caller must put it into the
 * extras under EXTRAS_BILLINGPLAN.
 */
package quadalia.myo2.billingplan;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.billingplan.Billingplan;
import quadalia.myo2.app_datamodels.billingplan.ChargesEntry;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.help.FAQType;

import extcontrols.ExtTextLink;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillingplanMainActivity extends BaseBackNavActivity {
	
	private static final String TRACK_SCREEN_NAME = "billingplan";
	private View mMainLayout = null;
	private LayoutInflater inflater;
	private Billingplan currentBillingPlan;
	/**
	 * Key under which the caller stores a Serializable Billingplan in the intent extras.
	 */
	public static final String EXTRAS_BILLINGPLAN = "extrasBillingplan";
    
    // LIFECYCLE ////////////////////////////////////////////////////////////
    
	@Override
    public void onCreate(Bundle savedInstanceState) {	

		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null){
			// When the intent carries no extras, currentBillingPlan stays null.
			currentBillingPlan = (Billingplan) extras.getSerializable(EXTRAS_BILLINGPLAN);
			}
		
		inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
			
	    mMainLayout = inflater.inflate(R.layout.o2theme_billingplan, null);			
		
		setContentView(mMainLayout);
		
		// initially hide all content until the data is filled in
		mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);

		configureFAQLink();
		// fill data
		showBillingPlan();
	}
  		
    
    private void configureFAQLink() {
    	ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
		// The link is optional in the layout; when it is absent, no FAQ is configured.
		if(faq_link!=null){
			configureFaq(faq_link, R.string.Cont_HWOnlyBillingplan_Questions, 
							FAQType.BILLINGPLAN_MYHANDY, "billingplan_myhandy_help_clicked", TRACK_SCREEN_NAME);
		}
	}
    
    private void showBillingPlan() {
    	
    	TextView billingPlanOverviewOfTV = (TextView) mMainLayout.findViewById(R.id.billingPlanOverviewOfTV);
    	SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.DataProvider_FriendlyDateFormat));
    	// The title template's $DATE$ placeholder is replaced by today's date in the friendly
    	// format, and the same formatter is reused for every due date below.
    	billingPlanOverviewOfTV.setText(getString(R.string.Billingplan_Info_Title).replace("$DATE$", sdf.format(new Date())));
    	
    	TextView billingPlanPaidAmountTV = (TextView) mMainLayout.findViewById(R.id.billingPlanPaidAmountTV);    	
    	billingPlanPaidAmountTV.setText(currentBillingPlan.getAmountChargedUntilTodayForDisplay());
    	
    	TextView billingPlanSummaryOpenBalanceTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryOpenBalanceTV); 
    	billingPlanSummaryOpenBalanceTV.setText(currentBillingPlan.getOpenBalanceForDisplay());
    	
    	TextView billingPlanSummaryTotalAmountTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryTotalAmountTV); 
    	billingPlanSummaryTotalAmountTV.setText(currentBillingPlan.getTotalAmountForDisplay());
    	
    	LinearLayout billingPlanDetailTableHolderLL = (LinearLayout) mMainLayout.findViewById(R.id.billingPlanDetailTableHolderLL);
    	// Clearing first means a repeated call rebuilds the table instead of appending duplicate
    	// rows.
    	billingPlanDetailTableHolderLL.removeAllViews();
    	
    	int index = 0;
    	List<ChargesEntry> chargesList = currentBillingPlan.getChargesSortedByDateAsc();
    	// Despite the names, both variables hold resolved color values, not resource ids; open
    	// charges use the first and settled ones the second.
    	int orangeColorId = getResources().getColor(R.color.o2sg_brand_copy_default_50);
    	int textColorId = getResources().getColor(R.color.o2sg_brand_copy_default);
    	for(ChargesEntry chargesEntry : chargesList){
    		View billingPlanListItem = inflater.inflate(R.layout.o2theme_billingplan_list_item, null, false);
    		TextView billingplanListItemTypeTV = (TextView) billingPlanListItem.findViewById(R.id.billingplanListItemTypeTV);
    		billingplanListItemTypeTV.setText(chargesEntry.getNameForDisplay());
    		billingplanListItemTypeTV.setTextColor(chargesEntry.isOpen() ? orangeColorId: textColorId);
    		TextView billingplanListItemAmountTV = (TextView) billingPlanListItem.findViewById(R.id.billingplanListItemAmountTV);
    		billingplanListItemAmountTV.setText(chargesEntry.getAmountForDisplay());
    		billingplanListItemAmountTV.setTextColor(chargesEntry.isOpen() ? orangeColorId: textColorId);
    		TextView billingplanListItemDateTV = (TextView) billingPlanListItem.findViewById(R.id.billingplanListItemDateTV);
    		// An entry without a due date gets empty date text and keeps the layout's default
    		// color.
    		if(chargesEntry.getDueDate() != null){
	    		billingplanListItemDateTV.setText(sdf.format(chargesEntry.getDueDate()));
	    		billingplanListItemDateTV.setTextColor(chargesEntry.isOpen() ? orangeColorId: textColorId);
    		} else {
    			billingplanListItemDateTV.setText("");
    		}
    		billingPlanDetailTableHolderLL.addView(billingPlanListItem);
    		// Dividers go only between rows: with three charges, index becomes 1, 2, 3, so
    		// dividers follow the first two rows only. An empty list adds nothing.
    		index++;
    		if(index < chargesList.size()){
    			billingPlanDetailTableHolderLL.addView(inflater.inflate(R.layout.o2theme_list_divider, null, false));
    		}
    	}
    	
    	// Revealed only after every field and row has been filled.
    	mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
    }
    


	/**
	 * Only delegates to the superclass; this activity holds nothing of its own to release.
	 */
	@Override
	public void onDestroy() 
	{	    
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The saved state carries a "restored" flag; nothing in this class reads it back.
		outState.putBoolean("restored", true);
       
		super.onSaveInstanceState(outState); 
	}
	

}
