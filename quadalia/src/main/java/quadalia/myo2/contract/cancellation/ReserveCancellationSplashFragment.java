/*
 * Shows the first screen of the cancellation flow, with a continue button and optional buttons
 * that open other activities. A boolean flag passed to newInstance and read in onCreate chooses
 * between two variants of the text and buttons. When the flag is false, initLayout sets the splash
 * text from a resource, hides the VLL button and shows the FAQ button. When it is true, the
 * layout's own text and visibilities stay as they are. Every click is recorded with its own label
 * before it either asks the host for the description step or starts an activity.
 */
package quadalia.myo2.contract.cancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.help.FAQOverviewActivity;
import quadalia.myo2.shopFinder.ShopFinderActivity;
import quadalia.myo2.webviews.ContractRenewWebActivity;

public class ReserveCancellationSplashFragment extends BaseNavFragment implements View.OnClickListener
{
    /**
     * Bundle key for the boolean flag that newInstance stores and onCreate reads.
     */
    private static final String VLL = "VLL";

    public static final String TAG = ReserveCancellationSplashFragment.class.getSimpleName();

    private ReserveCancellationCommunicator communicator;

    private View mainLayout;

    /**
     * Set in onCreate from the arguments, before onCreateView calls initLayout, so the chosen
     * variant is always known when the layout is built.
     */
    private boolean isVll;

    private Button shopButton;
    private Button vllButton;
    private Button faqButton;
    private Button continueButton;


    public static ReserveCancellationSplashFragment newInstance(boolean isVll)
    {
        ReserveCancellationSplashFragment fragment = new ReserveCancellationSplashFragment();

        Bundle args = new Bundle();

        args.putBoolean(VLL, isVll);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        isVll = getArguments().getBoolean(VLL);
    }

    /**
     * The framework calls this before onCreate, whatever the order in the source; it throws when
     * the host does not implement the communicator.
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

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mainLayout = inflater.inflate(R.layout.o2theme_reserve_cancellation_splash_fragment, null);

        initLayout();

        return mainLayout;
    }

    /**
     * Looks up all four buttons, sets the variant-specific text and visibility, then sends every
     * button's clicks to this fragment.
     */
    private void initLayout()
    {
        TextView textView = (TextView) mainLayout.findViewById(R.id.text);

        LinearLayout buttonLayout = (LinearLayout) mainLayout.findViewById(R.id.buttonLayout);

        shopButton = (Button) mainLayout.findViewById(R.id.shopButton);

        vllButton = (Button) mainLayout.findViewById(R.id.vllButton);

        faqButton = (Button) mainLayout.findViewById(R.id.faqButton);

        continueButton = (Button) mainLayout.findViewById(R.id.continueButton);

        buttonLayout.setOrientation(LinearLayout.VERTICAL);

        // The shop button is hidden in both variants, although it still receives a click listener
        // below.
        shopButton.setVisibility(View.GONE);

        // In the false variant the text comes from a resource, the VLL button is removed from the
        // layout and the FAQ button is forced visible; in the true variant the layout's own
        // settings for these apply.
        if (!isVll)
        {
            textView.setText(getString(R.string.Reserve_Cancellation_Splash_Text));

            buttonLayout.setOrientation(LinearLayout.VERTICAL);

            vllButton.setVisibility(View.GONE);

            faqButton.setVisibility(View.VISIBLE);
        }

        shopButton.setOnClickListener(this);

        vllButton.setOnClickListener(this);

        faqButton.setOnClickListener(this);

        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are routed by comparing the view with the stored button fields, and each branch
        // records a different tracking label before acting.
        if (v.equals(continueButton))
        {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "cancel_notice_clicked");

            // Only the continue button moves the cancellation flow on; the other buttons leave it
            // and open separate activities.
            communicator.onShowDescription();
        }
        else if (v.equals(shopButton))
        {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "home_help_contact_shopfinder");

            Intent intent = new Intent(getContext(), ShopFinderActivity.class);

            startActivity(intent);
        }
        else if (v.equals(vllButton))
        {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "linkout_tariff_offers_clicked");

            // The intent's context only identifies the target component, while the fragment's
            // startActivity performs the launch.
            Intent intent = new Intent(getActivityContext().getApplicationContext(), ContractRenewWebActivity.class);

            startActivity(intent);
        }
        else if (v.equals(faqButton))
        {
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "faq_collection_clicked");

            Intent intent = new Intent(getContext(), FAQOverviewActivity.class);

            startActivity(intent);
        }
    }
}
