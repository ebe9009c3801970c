/*
 * Screen that lists the current tariff and the tariffs it can be changed to, all taken from one
 * TariffDto passed as an intent extra. onCreate reads that DTO, preferring the copy kept in saved
 * state, inflates the layout with the data area hidden and calls updateLayout. updateLayout fills
 * both sections through TariffViewCreator and sets up the FAQ link.
 */
package quadalia.myo2.contract;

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

public class TariffChangeActivity extends BaseBackNavActivity {
    /**
     * Serves both as the intent extra key and as the saved-state key.
     */
    public static final String EXTRAS_TARIFF_DTO = "tariffdetails";

    private TariffViewCreator.ViewType currentTariffType = TariffViewCreator.ViewType.CURRENT_TARIFF;
    private TariffViewCreator.ViewType recommendedTariffType = TariffViewCreator.ViewType.RECOMM_TARIFF_HIGHLIGHT;
    private TariffViewCreator.ViewType normalTariffType = TariffViewCreator.ViewType.RECOMM_TARIFF_NORMAL;

    private View mMainLayout;
    private AppGlobalDataProvider mDataProvider;
    private TariffDto currentTariffDto;
    private View layout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("show_current_change_tariff_info");

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentTariffDto = ((TariffDto) extras.getSerializable(EXTRAS_TARIFF_DTO));
        }

        // On recreation the saved copy replaces whatever the intent supplied.
        if (savedInstanceState != null) {
            currentTariffDto = (TariffDto) savedInstanceState.getSerializable(EXTRAS_TARIFF_DTO);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_change_tariff, null);
        layout = mMainLayout.findViewById(R.id.data_layout);
        layout.setVisibility(View.INVISIBLE); // hidden until tariff data is shown
        setContentView(mMainLayout);

        updateLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked on every resume, before the screen view is tracked.
        mDataProvider.CheckLogin(this);

        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the DTO so onCreate can restore it after the activity is recreated.
        outState.putSerializable(EXTRAS_TARIFF_DTO, currentTariffDto);
        super.onSaveInstanceState(outState);
    }

    private void updateLayout() {
        View currentTariffView = mMainLayout.findViewById(R.id.current_tariff_layout);
        LinearLayout currentTariffLL = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_item_layout);
        View newTariffsView = mMainLayout.findViewById(R.id.new_tariffs_layout);
        LinearLayout newTariffsLL = (LinearLayout) mMainLayout.findViewById(R.id.new_tariff_items_layout);

        // Both sections start hidden; without a DTO they and the data area stay hidden, while the
        // FAQ link is still configured.
        currentTariffView.setVisibility(View.GONE);
        newTariffsView.setVisibility(View.GONE);
        if (currentTariffDto != null) {
            addCurrentTariff(currentTariffLL, currentTariffDto);
            layout.setVisibility(View.VISIBLE);
            currentTariffView.setVisibility(View.VISIBLE);

            // The current tariff is drawn first and made visible before the list of possible
            // tariffs is added.
            addTariffs(newTariffsLL, currentTariffDto.getPossibleTariffs());
            newTariffsView.setVisibility(View.VISIBLE);
        }

        configureFAQButton();
    }

    private void addCurrentTariff(ViewGroup holderView, TariffDto currentTariffDto) {
        // Clearing first keeps repeated calls from stacking duplicate views.
        holderView.removeAllViews();
        View view = TariffViewCreator.create(this, getTrackScreenname(), currentTariffDto, currentTariffType);
        holderView.addView(view);
    }

    private void addTariffs(ViewGroup holderView, List<TariffDto> possibleTariffs) {
        holderView.removeAllViews();
        for (TariffDto possibleTariffDto : possibleTariffs) {
            // Every possible tariff is drawn with the same normal view type, in list order.
            View view = TariffViewCreator.create(this, getTrackScreenname(), possibleTariffDto, normalTariffType);
            holderView.addView(view);
        }
    }

    private void configureFAQButton() {
        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
        // The link is optional in the layout; when it is absent, nothing is configured.
        if (faq_link != null) {
            configureFaq(faq_link, R.string.TariffPacks_ChangeTariff_FAQ, FAQType.TARIFF_CHANGE_PREPAID, "tariff_change_help_clicked", getTrackScreenname());
        }
    }
}
