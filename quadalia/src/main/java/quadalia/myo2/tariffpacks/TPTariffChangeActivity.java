/*
 * Shows the tariff the user holds and the tariffs they could switch to, all taken from one
 * TariffDto. onCreate takes the DTO from the launching intent or, if present, from the saved
 * state. It then inflates the layout with its data area hidden and calls updateLayout.
 * updateLayout reveals the data area and both sections only when a DTO exists, filling them
 * through TariffViewCreator, and always sets up the FAQ link. The DTO is written back in
 * onSaveInstanceState so a recreated activity rebuilds the same screen.
 */
package quadalia.myo2.tariffpacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.tariffs.TariffDto;
import quadalia.myo2.tariffs.TariffViewCreator;

import extcontrols.ExtTextLink;

import java.util.List;

/**
 * Aktivität zum Anzeigen der Tarifinformationen
 * 
 */
public class TPTariffChangeActivity extends BaseBackNavActivity {

	/**
	 * Key for the serialized TariffDto in both the intent extras and the saved-state bundle; its
	 * value matches the key TPTariffDetailsActivity uses when it starts this screen.
	 */
	public static final String EXTRAS_TARIFF_DTO = "tariffdetails";
	// Daten
	private TariffDto currentTariffDto;

	/**
	 * Display styles handed to TariffViewCreator: the held tariff uses the current-tariff style
	 * and every possible tariff uses the normal style.
	 */
	private TariffViewCreator.ViewType currentTariffType = TariffViewCreator.ViewType.CURRENT_TARIFF;
	private TariffViewCreator.ViewType recommendedTariffType = TariffViewCreator.ViewType.RECOMM_TARIFF_HIGHLIGHT;
	private TariffViewCreator.ViewType normalTariffType = TariffViewCreator.ViewType.RECOMM_TARIFF_NORMAL;

	// Komponenten
	private View mMainLayout;
	/**
	 * Container for all tariff content; it is hidden in onCreate and made visible by updateLayout
	 * only when a DTO is available.
	 */
	private View layout;

	// Utils
    private AppGlobalDataProvider mDataProvider;


	/**
	 * onCreate
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTrackScreenname("show_current_change_tariff_info");

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentTariffDto = (TariffDto) extras.getSerializable(EXTRAS_TARIFF_DTO);
        }
        // Saved state is read after the extras, so after recreation the saved DTO replaces the
        // intent's one.
        if (savedInstanceState != null) {
        	currentTariffDto = (TariffDto) savedInstanceState.getSerializable(EXTRAS_TARIFF_DTO);
		}

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_tariffpacks_change_tariff, null);
        layout = mMainLayout.findViewById(R.id.data_layout);
        layout.setVisibility(View.GONE);
        setContentView(mMainLayout);

        updateLayout();
    }
    

    /**
     * onResume
     */
    @Override
    protected void onResume() {
       super.onResume();
       // The result of the login check is ignored here; the screen view is tracked regardless.
       mDataProvider.CheckLogin(this);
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
       
    	View currentTariffView = mMainLayout.findViewById(R.id.current_tariff_layout);
    	LinearLayout currentTariffLL = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_item_layout);
    	View newTariffsView = mMainLayout.findViewById(R.id.new_tariffs_layout);
    	LinearLayout newTariffsLL = (LinearLayout) mMainLayout.findViewById(R.id.new_tariff_items_layout);

    	// Both sections start hidden so that, with no DTO, the screen shows only the FAQ link.
    	currentTariffView.setVisibility(View.GONE);
    	newTariffsView.setVisibility(View.GONE);
        
    	if (currentTariffDto != null) {
			addCurrentTariff(currentTariffLL, currentTariffDto);
			layout.setVisibility(View.VISIBLE);
			currentTariffView.setVisibility(View.VISIBLE);
			// getPossibleTariffs must return a list; an empty one leaves the section visible with
			// no entries.
			addTariffs(newTariffsLL, currentTariffDto.getPossibleTariffs());
			newTariffsView.setVisibility(View.VISIBLE);
        }
        
		configureFAQButton();
    }

    
	private void addCurrentTariff(ViewGroup holderView, TariffDto currentTariffDto) {

		// Clearing first keeps a repeated call from stacking a second copy of the tariff view.
		holderView.removeAllViews();
		View view = TariffViewCreator.create(this, getTrackScreenname(), currentTariffDto, currentTariffType);
		holderView.addView(view);
	}


	private void addTariffs(ViewGroup holderView, List<TariffDto> possibleTariffs) {
		
		holderView.removeAllViews();
		for (TariffDto possibleTariffDto : possibleTariffs) {
			View view = TariffViewCreator.create(this, getTrackScreenname(), possibleTariffDto, normalTariffType);
			holderView.addView(view);
		}
	}
	
	
	private void configureFAQButton()
	{
		// FAQ button 
		ExtTextLink faq_link = (ExtTextLink)mMainLayout.findViewById(R.id.faqsLL);
		// The FAQ link is optional in the layout; when it is missing nothing is configured.
		if (faq_link != null)
		{
			// Invoke a configure function
			configureFaq(faq_link, R.string.TariffPacks_ChangeTariff_FAQ, FAQType.TARIFF_CHANGE_PREPAID, 
					"tariff_change_help_clicked", getTrackScreenname());
		}
	}
	
	
}
