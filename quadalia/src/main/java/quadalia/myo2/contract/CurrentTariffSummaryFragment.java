/*
 * Shows the current tariff summary and decides which contract actions to offer. The host passes a
 * CurrentTariffSummaryDto to updateData after the view exists. showLayout fills the number and
 * tariff name, wires the details button, and then either shows the extension section or, for a
 * non-extensible contract, asks the server for possible tariffs. The request callback records any
 * returned tariffs on the same DTO and shows the change-tariff section only for the user's own
 * subscription with a configured change URL.
 */
package quadalia.myo2.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsList;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.tariff.PossibleTariffsRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.webviews.ContractRenewWebActivity;
import quadalia.myo2.webviews.TariffChangeWebActivity;

import subclasses.ExtButton;

public class CurrentTariffSummaryFragment extends BaseNavFragment {

    private View mMainLayout;

    private LinearLayout contractExtensibleLL;
    private LinearLayout contractChangeableLL;
    private ExtButton contractChangeableBtn;

    /**
     * Shared with the click listeners and the request callback, which all read this field when
     * they run rather than when they were set up.
     */
    private CurrentTariffSummaryDto currentTariffSummaryDto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_tariff_summary, container, false);
        return mMainLayout;
    }

    /**
     * Uses mMainLayout, so it must be called only after onCreateView has inflated it.
     */
    public void updateData(CurrentTariffSummaryDto currentTariffSummaryDto) {
        this.currentTariffSummaryDto = currentTariffSummaryDto;
        showLayout();
    }

    private void showLayout() {
        ((TextView) mMainLayout.findViewById(R.id.contractMSISDNTV)).setText(currentTariffSummaryDto.getMsisdn());
        ((TextView) mMainLayout.findViewById(R.id.contractNameTV)).setText(currentTariffSummaryDto.getTariffName());

        BaseSubSelector subSelector = BaseSubSelector.getInstance(getActivityContext());
        Button yourTariffDetailsBtn = (Button) mMainLayout.findViewById(R.id.yourTariffDetailsBtn);
        // Details are offered only for an active postpaid subscription; in every other case the
        // button is removed from the layout.
        if (subSelector.isCurrentSubscriptionPostpaid() && subSelector.isCurrentSubscriptionActive()) {
            yourTariffDetailsBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "show_current_tariff_info");
                    Intent intent = new Intent(getActivityContext().getApplicationContext(), TariffDetailsActivity.class);
                    // Read at click time, so if the tariff request has already finished, the
                    // passed DTO carries the possible tariffs and the changeable flag.
                    intent.putExtra(TariffDetailsActivity.EXTRAS_CURRENT_TARIFF_SUMMARY_DTO, currentTariffSummaryDto);
                    startActivity(intent);
                }
            });
            yourTariffDetailsBtn.setVisibility(View.VISIBLE);
        } else {
            yourTariffDetailsBtn.setVisibility(View.GONE);
        }

        contractExtensibleLL = (LinearLayout) mMainLayout.findViewById(R.id.contractExtensibleLL);
        contractChangeableLL = (LinearLayout) mMainLayout.findViewById(R.id.contractChangeableLL);

        ExtButton contractExtensibleOfferBtn = (ExtButton) mMainLayout.findViewById(R.id.contractExtensibleOfferBtn);
        contractChangeableBtn = (ExtButton) mMainLayout.findViewById(R.id.contractChangeableBtn);
        // Extension and tariff change are exclusive here: an extensible contract hides the change
        // section and never sends the request.
        if (currentTariffSummaryDto.isContractExtensible()) {
            // show contractExtensible else: possibly the contractChangeableBtn - maybe GONE
            contractExtensibleLL.setVisibility(View.VISIBLE);
            contractChangeableLL.setVisibility(View.GONE);
            // The offer link appears only when the current subscription is the user's own.
            boolean isMySub = BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionMySub();
            if (isMySub) {
                contractExtensibleOfferBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getContext()).trackButtonClick(getTrackScreenname(),"linkout_tariff_offers_clicked");
                        Intent intent = new Intent(getActivityContext().getApplicationContext(), ContractRenewWebActivity.class);
                        startActivity(intent);
                    }
                });
                contractExtensibleOfferBtn.setVisibility(View.VISIBLE);
            } else {
                contractExtensibleOfferBtn.setVisibility(View.GONE);
            }
        } else {
            // check directly for possible tariff changes
            contractExtensibleLL.setVisibility(View.GONE);
            // The change section is not touched before this call, so it keeps its current
            // visibility until the response or failure sets it.
            readPossibleTariffsData();
        }
    }

    /**
     * Runs asynchronously; data and failure both settle the change section's visibility, while
     * cancellation leaves it as it was.
     */
    private void readPossibleTariffsData() {
        new PossibleTariffsRequest(getActivityContext(), true) {

            @Override
            public void onData(RequestResult result) {
                final PossibleTariffsList possibleTariffsList = (PossibleTariffsList) result.getDataModel();
                if (possibleTariffsList != null && !possibleTariffsList.isEmpty()) {
                    // Updates the shared DTO in place, which also marks it changeable.
                    currentTariffSummaryDto.setPossibleTariffs(getActivityContext(), possibleTariffsList.getList());
                    contractExtensibleLL.setVisibility(View.GONE);
                    // show change-Tariff button only if a configured Url exists
                    boolean isMySub = BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionMySub();
                    // A missing or empty tariffChangeUrl resource hides the change section even
                    // when tariffs exist.
                    boolean hasUrl = StringUtils.isNotEmpty(CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("tariffChangeUrl"));
                    if (isMySub && hasUrl) {
                        initChangeButton();
                    } else {
                        contractChangeableLL.setVisibility(View.GONE);
                    }
                } else {
                    contractChangeableLL.setVisibility(View.GONE);
                }

                if (result.getWhat() == 1) {
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                contractChangeableLL.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        }.Execute(false);
    }

    /**
     * Reached only from the success callback once tariffs exist and both checks pass; attaches the
     * click handler before making the section visible.
     */
    private void initChangeButton() {
        contractChangeableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getContext()).trackButtonClick(getTrackScreenname(),"tariff_change_tariff");
                Intent intent = new Intent(getActivityContext().getApplicationContext(), TariffChangeWebActivity.class);
                startActivity(intent);
            }
        });

        contractChangeableLL.setVisibility(View.VISIBLE);
    }

}
