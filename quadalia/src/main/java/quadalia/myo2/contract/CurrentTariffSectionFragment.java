/*
 * Shows one titled tariff section: onCreateView inflates the section layout and keeps the
 * inflater, and updateData sets the title and inflates one detail row per CurrentTariffSectionDto.
 * Each optional part of a row (sub line, price, minimum duration, end date) is shown only when the
 * DTO supplies it and is hidden otherwise.
 */
package quadalia.myo2.contract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.utils.StringUtils;

import java.util.List;

public class CurrentTariffSectionFragment extends BaseNavFragment {

    private View mMainLayout;
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public View onCreateView(final LayoutInflater pInflater,
                             final ViewGroup pContainer, final Bundle pSavedInstanceState) {
        // Kept so updateData can inflate rows later; container only supplies layout parameters
        // because attachToRoot is false.
        inflater = pInflater;
        container = pContainer;
        mMainLayout = pInflater.inflate(R.layout.o2theme_tariff_section, pContainer, false);
        return mMainLayout;
    }

    public void updateData( final String sectionName, List<CurrentTariffSectionDto> currentTariffSectionDtos ) {
        ( (TextView) mMainLayout.findViewById( R.id.contractSectionNameTV) ).setText( sectionName );
        final LinearLayout tariffSectionDetailHolderLL = (LinearLayout) mMainLayout.findViewById( R.id.tariffSectionDetailHolderLL );
        // Old rows are removed so each call replaces the list; an empty list leaves only the
        // title.
        tariffSectionDetailHolderLL.removeAllViews();
        for ( CurrentTariffSectionDto currentTariffSectionDto : currentTariffSectionDtos ) {
            final View tariffSectionLayout = inflater.inflate( R.layout.o2theme_tariff_section_detail, container, false);
            final TextView contractSectionSubLineTV = (TextView) tariffSectionLayout.findViewById( R.id.contractSectionSublineTV);
            // The sub line view collapses when the text is empty, so rows without one take no
            // space.
            if( StringUtils.isNotEmpty( currentTariffSectionDto.getSubLine() ) ) {
                contractSectionSubLineTV.setVisibility( View.VISIBLE );
                contractSectionSubLineTV.setText( currentTariffSectionDto.getSubLine() );
            } else {
                contractSectionSubLineTV.setVisibility( View.GONE );
            }
            final TextView contractSectionPriceTV = (TextView) tariffSectionLayout.findViewById( R.id.contractSectionPriceTV);
            if( StringUtils.isNotEmpty( currentTariffSectionDto.getValue() ) ) {
                contractSectionPriceTV.setVisibility( View.VISIBLE );
                contractSectionPriceTV.setText( currentTariffSectionDto.getValue() );
            } else {
                contractSectionPriceTV.setVisibility( View.GONE );
            }
            final LinearLayout contractSectionMinimumLL = (LinearLayout) tariffSectionLayout.findViewById( R.id.contractSectionMinimumDurationLL );
            // The minimum duration block pairs the built duration text, such as "24" plus the
            // months label, with the frontend duration name, which is empty when none was set.
            if( currentTariffSectionDto.hasMinimumDuration() ) {
                contractSectionMinimumLL.setVisibility( View.VISIBLE );
                ( (TextView) tariffSectionLayout.findViewById( R.id.contractSectionMinimumDurationTimeTV) ).setText( currentTariffSectionDto.getMinimumDuration() );
                ( (TextView) tariffSectionLayout.findViewById( R.id.contractSectionMinimumDurationTextTV) ).setText( currentTariffSectionDto.getFrontendDurationName() );
            } else {
                contractSectionMinimumLL.setVisibility( View.GONE );
            }
            final LinearLayout contractSectionEndDateLL = (LinearLayout) tariffSectionLayout.findViewById( R.id.contractSectionEndDateLL );
            // The end date block shows the text prepared in build(), which already includes the
            // valid-to label.
            if( currentTariffSectionDto.hasEndDate() ) {
                contractSectionEndDateLL.setVisibility( View.VISIBLE );
                ( (TextView) tariffSectionLayout.findViewById( R.id.contractSectionEndDateTextTV) ).setText( currentTariffSectionDto.getEndDate() );
            } else {
                contractSectionEndDateLL.setVisibility( View.GONE );
            }
            // Rows are added in list order.
            tariffSectionDetailHolderLL.addView( tariffSectionLayout );
        }
    }
}
