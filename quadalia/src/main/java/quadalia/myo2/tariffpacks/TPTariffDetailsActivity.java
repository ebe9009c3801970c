/*
 * Shows the details of the user's current tariff from a TariffDto: name, phone number, prices and
 * conditions. The DTO comes from the intent extras or, after recreation, from saved state, and
 * updateLayout fills the inflated layout once in onCreate. A price-list link appears only for
 * prepaid mobile subscriptions and opens a PDF whose location comes from CMS resources. When the
 * DTO lists possible tariffs, a button starts TPTariffChangeActivity with the same DTO; otherwise
 * the button is hidden.
 */
package quadalia.myo2.tariffpacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.tariffs.TariffDto;
import quadalia.myo2.utils.HTML_Util;

/**
 * Aktivität zum Anzeigen der Tarifinformationen
 * 
 */
public class TPTariffDetailsActivity extends BaseBackNavActivity {

	/**
	 * Key for the serialized TariffDto in the intent and in saved state; the change button reuses
	 * it, and TPTariffChangeActivity reads the same string value.
	 */
	public static final String EXTRAS_TARIFF_DTO = "tariffdetails";
	// Daten
	private TariffDto currentTariffDto;

	// Komponenten
	private View mMainLayout;
	
	// Utils
    private AppGlobalDataProvider mDataProvider;
    

	/**
	 * onCreate
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("show_current_tariff_info");
        
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentTariffDto = (TariffDto) extras.getSerializable(EXTRAS_TARIFF_DTO);
        }
        if (savedInstanceState != null) {
        	// Overrides the intent's DTO so a recreated activity keeps the one it saved.
        	currentTariffDto = (TariffDto) savedInstanceState.getSerializable(EXTRAS_TARIFF_DTO);
		}

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_tariffpacks_tariffdetails_new, null);
        
        setContentView(mMainLayout);

        updateLayout();
    }

    
    /**
     * onResume
     */
    @Override
    protected void onResume() {
       super.onResume();
       
       // The screen view is tracked only when the login check returns true.
       if (mDataProvider.CheckLogin(this))
    	   GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());       
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(EXTRAS_TARIFF_DTO, currentTariffDto);
		super.onSaveInstanceState(outState);
	}
    
    /**
     * updateLayout
     */
    private void updateLayout() {
       
        // With no DTO, the name, number, price and detail views keep their layout defaults and the
        // price link stays as laid out.
        if (currentTariffDto != null) {

        	// Name
            String tariffName = currentTariffDto.getTariffName();
            TextView tariffNameTV = (TextView) mMainLayout.findViewById(R.id.tariff_name);
            tariffNameTV.setText(tariffName);
            
            // MSISDN
            String msIsdn = currentTariffDto.getMsisdn();
            TextView tariffMSISDNTV = (TextView) mMainLayout.findViewById(R.id.tariff_msisdn);
            tariffMSISDNTV.setText(msIsdn);
            
            // Prices           
            ContentDisplayUtils.setPriceValues(getContentView(), currentTariffDto);
         
            // Details 
            LinearLayout tariffDetailsList = (LinearLayout) mMainLayout.findViewById(R.id.tariff_details_holder);
            // Condition rows are rendered into tariff_details_holder; the 0 and false arguments go
            // to ContentDisplayUtils unchanged.
            ContentDisplayUtils.makeDisplayConditions(tariffDetailsList, currentTariffDto.getConditions(), 0, false);
            

            // Price list link, only for prepaid mobile subscriptions
            TextView price_link = (TextView) mMainLayout.findViewById(R.id.price_link);
            // The prepaid check looks at the subscription currently selected in BaseSubSelector,
            // not at anything in the DTO.
            boolean is_pp = BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPrepaidMobile();
            
            if (is_pp)
            {
            	// The link text resource holds HTML and is converted before it is shown.
            	price_link.setText(HTML_Util.fromHtml(this.getResources().getString(R.string.TariffPacks_PacklegalLink4_Title)));
		
            	price_link.setOnClickListener(new View.OnClickListener() {
            		public void onClick(View v) {
            			// Call show PDF
            			String	url			= CMSResourceHelper.getInstance(TPTariffDetailsActivity.this.getActivityContext()).GetCMSResourceFrom("legalDocuments_prepaid_mobile", "priceListURL");
            			String  filename     = CMSResourceHelper.getInstance(TPTariffDetailsActivity.this.getActivityContext()).GetCMSResourceFrom("legalDocuments_prepaid_mobile", "priceListFilename");
            			// Falls back to a fixed filename when the CMS provides none; the URL is
            			// passed on without such a fallback.
            			if (filename == null)
            				filename = "Preisuebersicht.pdf";
            			ShowCMSPDFDoc(url, filename, "show_legal_hint");
            		}
            	});          
            }
            else
            	price_link.setVisibility(View.GONE);
        }

        // The null check comes first so hasPossibleTariffs is only called on a real DTO; a missing
        // DTO or one with no alternatives hides the button.
        if ((currentTariffDto != null) && (currentTariffDto.hasPossibleTariffs())) {
            setupChangeTariffButton();
        } else {
        	Button tariffChangeButton = (Button) mMainLayout.findViewById(R.id.tariff_button);
        	tariffChangeButton.setVisibility(View.GONE);
        }
    }

    
    private void setupChangeTariffButton() {
    	Button button = (Button) mMainLayout.findViewById(R.id.tariff_button);
    	button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        
            	// The click is logged under the change screen's name, since that is where the
            	// click leads.
            	GATracker.getInstance(getApplicationContext()).trackButtonClick("show_current_change_tariff_info", "change_tariff");
            	
            	Intent intent = new Intent(getApplicationContext(), TPTariffChangeActivity.class);
                // The whole DTO, including its possible tariffs, is handed on so the change screen
                // can build its list without further loading.
                intent.putExtra(TPTariffDetailsActivity.EXTRAS_TARIFF_DTO, currentTariffDto); 
                startActivity(intent);
            }
        });

    }
    
}
