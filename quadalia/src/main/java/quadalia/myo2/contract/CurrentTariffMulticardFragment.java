/*
 * Lists the multicard SIMs of a tariff: onCreateView inflates the container layout and keeps the
 * inflater, and updateData inflates one detail row per SimCardsEntry, each showing its label,
 * price and ICCID text.
 */
package quadalia.myo2.contract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;
import quadalia.myo2.app_datamodels.tariffs.SimCardsEntry;
import quadalia.myo2.app_navigation.BaseNavFragment;

import java.util.List;

public class CurrentTariffMulticardFragment extends BaseNavFragment {

    private View mMainLayout;
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater pInflater,
                             ViewGroup pContainer, Bundle pSavedInstanceState) {
        // Kept so updateData can inflate rows later; container is used only for layout parameters
        // because attachToRoot is false.
        inflater = pInflater;
        container = pContainer;
        mMainLayout = pInflater.inflate(R.layout.o2theme_tariff_multicard, pContainer, false);
        return mMainLayout;
    }

    public void updateData(List<SimCardsEntry> simCards) {
        // An empty list returns without clearing, so rows from an earlier call stay on screen.
        if (!simCards.isEmpty()) {
            LinearLayout contactMultiCardContainer = (LinearLayout) mMainLayout.findViewById(R.id.contactMultiCardContainer);
            // Existing rows are removed so a repeated call replaces the list rather than adding to
            // it.
            contactMultiCardContainer.removeAllViews();
            for (SimCardsEntry simCardsEntry : simCards) {
                View actualLayout = inflater.inflate(R.layout.o2theme_tariff_multicard_detail, container, false);
                TextView tariffNameTV = (TextView) actualLayout.findViewById(R.id.contactTariffMulticardNameTV);
                tariffNameTV.setText(simCardsEntry.getLabel());
                TextView priceTV = (TextView) actualLayout.findViewById(R.id.contactTariffMulticardPriceTV);
                PriceForPeriod priceForPeriod = simCardsEntry.getPriceWithUnit();
                // An entry without a price shows the zero-currency text from resources instead of
                // an empty field.
                if (priceForPeriod != null) {
                    priceTV.setText(priceForPeriod.getPriceForDisplay());
                } else {
                    priceTV.setText(getResources().getString(R.string.Generic_Currency_ZeroText));
                }
                TextView iccidTV = (TextView) actualLayout.findViewById(R.id.contactTariffMulticardICCIDTV);
                iccidTV.setText(simCardsEntry.getIccidForDisplay());
                // Rows are appended in the order of the given list.
                contactMultiCardContainer.addView(actualLayout);

            }
        }
    }
}
