/*
 * Shows a summary of the customer, current subscription and chosen cancellation reason, then hands
 * off to the host's finish step when the continue button is pressed. The host activity must
 * implement ReserveCancellationCommunicator, and the reason travels in the arguments bundle from
 * newInstance to onCreate. onCreateView hides the data container and starts an asynchronous
 * customer request. Its callback stores the customer and the matching subscription, and only when
 * both exist does initLayout fill the views and reveal the container. Until then the continue
 * button has no listener, so the finish step cannot be reached with an empty summary.
 */
package quadalia.myo2.contract.cancellation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationReason;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.customer.CustomerRequest;

import java.text.SimpleDateFormat;

public class ReserveCancellationOverviewFragment extends BaseNavFragment implements View.OnClickListener
{
    /**
     * Bundle key under which newInstance stores the chosen reason and onCreate reads it back.
     */
    private static final String REASON = "REASON";

    public static final String TAG = ReserveCancellationOverviewFragment.class.getSimpleName();

    private ReserveCancellationCommunicator communicator;

    private View mainLayout;
    private View dataContainer;

    private Button continueButton;

    private ReserveCancellationReason reason;
    private CustomerData customer;
    private Subscription subscription;

    /**
     * Use this instead of the constructor, because onCreate reads the reason from the arguments
     * bundle; getArguments() returns null for a fragment created without one.
     */
    public static ReserveCancellationOverviewFragment newInstance(ReserveCancellationReason reason)
    {
        ReserveCancellationOverviewFragment fragment = new ReserveCancellationOverviewFragment();

        Bundle args = new Bundle();

        args.putSerializable(REASON, reason);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs before onCreate and fails fast when the host does not implement the communicator, so
     * communicator is never null by the time onClick can run.
     */
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof ReserveCancellationCommunicator)
        {
            communicator = (ReserveCancellationCommunicator) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement ReserveCancellationCommunicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        reason = (ReserveCancellationReason) getArguments().getSerializable(REASON);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mainLayout = inflater.inflate(R.layout.o2theme_reserve_cancellation_overview_fragment, null);

        dataContainer = mainLayout.findViewById(R.id.container);

        // The request starts as soon as the view exists; only initLayout makes the container
        // visible again.
        updateDate();

        return mainLayout;
    }

    /**
     * If the callback finds no customer or no subscription, the container stays invisible and only
     * the generic failure handling reacts; for example, a customer with no subscription for the
     * selected id leaves a blank screen.
     */
    private void updateDate()
    {
        dataContainer.setVisibility(View.INVISIBLE);

        new CustomerRequest(getActivityContext(), true)
        {
            @Override
            public void onData(RequestResult requestResult)
            {
                // The data model may be null, and every later step checks for that before using
                // it.
                customer = (CustomerData) requestResult.getDataModel();

                if (customer != null)
                {
                    // The subscription is chosen by the id currently selected in BaseSubSelector,
                    // not by anything passed to this fragment.
                    subscription = customer.getSubscription(BaseSubSelector.getInstance(getContext()).getCurrentSubscriptionId());
                }

                // initLayout dereferences both objects without checking them, so it may only run
                // when both are present.
                if (customer != null && subscription != null)
                {
                    initLayout();
                }

                // A result delivered through onData can still be marked as failed; in that case
                // the failure handling runs after any layout has been filled.
                if (requestResult.isFailed())
                {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult)
            {
                GenericRequestFailedHandling(requestResult);
            }

            // A cancelled request does nothing, so the container stays hidden.
            @Override
            public void onCancel()
            {
            }
        }.Execute(false);
    }

    /**
     * Called only from the request callback once customer and subscription are set.
     */
    private void initLayout()
    {
        continueButton = (Button) mainLayout.findViewById(R.id.continueButton);

        TextView customerView = (TextView) mainLayout.findViewById(R.id.customerView);

        TextView customerIdView = (TextView) mainLayout.findViewById(R.id.customerIdView);

        TextView tarifView = (TextView) mainLayout.findViewById(R.id.tarifView);

        TextView numberView = (TextView) mainLayout.findViewById(R.id.numberView);

        TextView dateView = (TextView) mainLayout.findViewById(R.id.dateView);

        TextView reasonView = (TextView) mainLayout.findViewById(R.id.reasonView);


        // Each value is copied only when it is non-null; otherwise the view keeps whatever text
        // the layout defines.
        if (customer.getCustomerName() != null)
        {
            customerView.setText(customer.getCustomerName());
        }

        if (customer.getAccount() != null)
        {
            customerIdView.setText(customer.getAccount().getAccountNo());
        }

        if (subscription.getTariffFrontendName() != null)
        {
            tarifView.setText(subscription.getTariffFrontendName());
        }

        if (subscription.getDomesticMobileMsisdn() != null)
        {
            numberView.setText(subscription.getDomesticMobileMsisdn());
        }

        if (subscription.getCurrentContractStartDate() != null)
        {
            // The pattern comes from a string resource, and the formatter uses the device's
            // default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.Generic_DateFormatZeroLead));

            dateView.setText(sdf.format(subscription.getCurrentContractStartDate()));
        }

        if (reason != null)
        {
            reasonView.setText(reason.getReason());
        }

        // The listener is attached only here, so the continue button does nothing until the data
        // is shown.
        continueButton.setOnClickListener(this);

        dataContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        // Only the continue button is registered with this listener, and the comparison ignores
        // any other view.
        if (v.equals(continueButton))
        {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "now_cancel_notice_clicked");

            communicator.onShowFinish();
        }
    }
}
