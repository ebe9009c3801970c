/*
 * Fills the current-tariff screen: onCreateView inflates the layout and keeps the inflater and
 * container, and updateData later writes a CurrentTariffDetailsDto into that layout. updateData
 * shows the contract-extension panel, the tariff-change panel or neither, then fills the monthly
 * fee, start date and end information, and rebuilds the list of bullet points or conditions.
 * initChangeButton is called only from updateData, after contractChangeableLL has been looked up.
 * updateData must run after onCreateView, because every view lookup goes through mMainLayout,
 * which is null until then.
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
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.webviews.ContractRenewWebActivity;
import quadalia.myo2.webviews.TariffChangeWebActivity;

import java.text.SimpleDateFormat;

import subclasses.ExtButton;

public class CurrentTariffDetailsFragment extends BaseNavFragment {
    private View mMainLayout;
    /**
     * Kept from onCreateView so updateData can inflate one bullet-point row per detail string long
     * after the view was created.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Held as a field rather than a local because initChangeButton makes it visible; it is
     * assigned on each updateData call before initChangeButton can run.
     */
    private LinearLayout contractChangeableLL;
    private CustomerData currentCustomerData;

    @Override
    public View onCreateView( LayoutInflater pInflater,
                              ViewGroup pContainer, Bundle pSavedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        mMainLayout = pInflater.inflate(R.layout.o2theme_tariff_details, pContainer, false);
        container = pContainer;
        inflater = pInflater;
        return mMainLayout;
    }

    public void updateData( final CurrentTariffDetailsDto currentTariffDetailsDto) {
        final ExtButton contractExtensibleOfferBtn = (ExtButton) mMainLayout.findViewById( R.id.contractExtensibleOfferBtn );
        LinearLayout contractExtensibleLL = (LinearLayout) mMainLayout.findViewById( R.id.contractExtensibleLL );
        contractChangeableLL = (LinearLayout) mMainLayout.findViewById(R.id.contractChangeableLL);
        ((TextView) mMainLayout.findViewById(R.id.contractMSISDNTV)).setText( currentTariffDetailsDto.getMsisdn() );
        TextView tariffNameTV = (TextView) mMainLayout.findViewById(R.id.contractNameTV);
        tariffNameTV.setText( currentTariffDetailsDto.getTariffName() );

        // Extension wins over change: if the DTO reports both, only the extension panel is shown
        // and the change panel is hidden.
        if( currentTariffDetailsDto.isContractExtensible()) {
            contractExtensibleLL.setVisibility( View.VISIBLE );
            contractChangeableLL.setVisibility( View.GONE );
            // The offer button is wired and shown only when the selected subscription is the
            // user's own, as reported by isCurrentSubscriptionMySub; otherwise the panel stays
            // visible without the button.
            boolean isMySub = BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionMySub();
            if( isMySub ) {
                contractExtensibleOfferBtn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick ( View v ) {
                        GATracker.getInstance(getContext()).trackButtonClick(getTrackScreenname(), "linkout_tariff_offers_clicked");
                        // The intent is built with the application context and starts the renewal
                        // web screen.
                        Intent myIntent = new Intent( getActivityContext().getApplicationContext(), ContractRenewWebActivity.class );
                        startActivity( myIntent );
                    }
                });

                contractExtensibleOfferBtn.setVisibility( View.VISIBLE);
            } else {
                contractExtensibleOfferBtn.setVisibility( View.GONE);
            }
        } else if (currentTariffDetailsDto.isContractChangeable()) {
            contractExtensibleLL.setVisibility( View.GONE );
            boolean isMySub = BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionMySub();
            // The CMS value is used only as a flag here: a non-empty tariffChangeUrl resource is
            // required before the change button appears.
            String tariffChangeUrl = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("tariffChangeUrl");
            boolean hasTariffChangeUrl = StringUtils.isNotEmpty(tariffChangeUrl);
            if ( isMySub && hasTariffChangeUrl ) {
                initChangeButton();
            } else {
                contractChangeableLL.setVisibility( View.GONE );
            }

        }
        else {
            contractExtensibleLL.setVisibility( View.GONE );
            contractChangeableLL.setVisibility( View.GONE );
        }
        ((TextView) mMainLayout.findViewById(R.id.contractMonthlyFeeTV)).setText( currentTariffDetailsDto.
                getContractMonthlyFee(getActivityContext().getString(R.string.Generic_Currency_ZeroText)));
        // The date pattern comes from a string resource, so the format follows the app's localised
        // resources; the formatter is created again on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( getResources().getString( R.string.Generic_DateFormatZeroLead) );
        // A missing start date shows the Generic_NotKnown text instead of an empty field.
        if( currentTariffDetailsDto.getContractStartDate() != null) {
            ((TextView) mMainLayout.findViewById(R.id.contractStartDateTV)).setText( simpleDateFormat.format( currentTariffDetailsDto.getContractStartDate() ));
        } else {
            ((TextView) mMainLayout.findViewById(R.id.contractStartDateTV)).setText(getResources().getString(R.string.Generic_NotKnown));
        }
        TextView endDateTV = (TextView) mMainLayout.findViewById(R.id.contractEndDateTV);
        TextView endDateIntroTV = (TextView) mMainLayout.findViewById(R.id.contractEndDateIntroTV);
        TextView periodCancellationInfoTV = (TextView) mMainLayout.findViewById(R.id.periodCancellationInfoTV);
        // A single end-info string is shown in one of two places: as a date next to its intro
        // label, or as cancellation-period text with both date views hidden.
        if( currentTariffDetailsDto.contractEndInfoIsDate() ) {
            endDateTV.setVisibility(View.VISIBLE);
            endDateIntroTV.setVisibility(View.VISIBLE);
            periodCancellationInfoTV.setVisibility(View.GONE);
            endDateTV.setText(currentTariffDetailsDto.getContractEndInfo());
        } else {
            endDateIntroTV.setVisibility(View.GONE);
            endDateTV.setVisibility(View.GONE);
            periodCancellationInfoTV.setVisibility(View.VISIBLE);
            periodCancellationInfoTV.setText(currentTariffDetailsDto.getContractEndInfo());
        }
        LinearLayout contractBulletPointsLL = (LinearLayout) mMainLayout.findViewById(R.id.contractBulletPointsLL);
        // Clearing first lets updateData run repeatedly without piling up rows; if there are
        // neither details nor conditions, the list stays empty and its visibility is not changed.
        contractBulletPointsLL.removeAllViews();
        // Details part: either bullet points or conditions
        if( ! currentTariffDetailsDto.getDetails().isEmpty() ) {
            contractBulletPointsLL.setVisibility( View.VISIBLE );
            // Each detail string gets its own inflated row, added in list order.
            for(String detailString : currentTariffDetailsDto.getDetails() ){
                View bulletPointsLayout = inflater.inflate(R.layout.o2theme_bulletpoints, container, false);
                TextView textView = (TextView) bulletPointsLayout.findViewById(R.id.bulletPointsTV);
                textView.setText(detailString);
                contractBulletPointsLL.addView(bulletPointsLayout);
            }
        } else if (currentTariffDetailsDto.hasConditions()) {
            // no bullet points: display the conditions instead
            boolean finishingTag = false;
            int textSize = 0;
            // Conditions are drawn only when the details list is empty, with textSize 0 and
            // finishingTag false passed unchanged.
            ContentDisplayUtils.makeDisplayConditions(contractBulletPointsLL, currentTariffDetailsDto.getConditions(), textSize, finishingTag);
        }

    }

    /**
     * Attaches the click handler to the change button and then shows its panel; it relies on
     * updateData having already set contractChangeableLL.
     */
    private void initChangeButton() {
        ExtButton contractChangeableBtn = (ExtButton) mMainLayout.findViewById( R.id.contractChangeableBtn );
        contractChangeableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                // The click is tracked before the tariff-change web screen is started.
                GATracker.getInstance(getContext()).trackButtonClick(getTrackScreenname(), "tariff_change_tariff");
                Intent myIntent = new Intent( getActivityContext().getApplicationContext(), TariffChangeWebActivity.class );
                startActivity( myIntent );
            }
        });
        contractChangeableLL.setVisibility( View.VISIBLE );
    }
}
