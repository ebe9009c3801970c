/*
 * Lists the cancellation reasons passed in through newInstance as tappable rows, with a divider
 * between neighbouring rows. The reasons are read from the arguments bundle in onCreate, and
 * onCreateView keeps the inflater and builds one row per reason in list order. Each row carries
 * its reason object as a view tag. A tap reads that tag back, records the click with the reason
 * text, and hands the reason to the host's onShowOverview. The host activity must implement
 * ReserveCancellationCommunicator, which onAttach enforces.
 */
package quadalia.myo2.contract.cancellation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationReason;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationReasons;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import java.util.Iterator;

public class ReserveCancellationReasonFragment extends BaseNavFragment implements View.OnClickListener
{
    /**
     * Bundle key shared by newInstance and onCreate for the reasons object.
     */
    private static final String REASONS = "REASONS";

    public static final String TAG = ReserveCancellationReasonFragment.class.getSimpleName();

    private ReserveCancellationCommunicator communicator;

    private View mainLayout;
    private ReserveCancellationReasons reasons;
    /**
     * Kept from onCreateView so that initLayout can inflate one row per reason.
     */
    private LayoutInflater inflater;

    public static ReserveCancellationReasonFragment newInstance(ReserveCancellationReasons reasons)
    {
        ReserveCancellationReasonFragment fragment = new ReserveCancellationReasonFragment();

        Bundle args = new Bundle();

        args.putSerializable(REASONS, reasons);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Throws when the host does not implement the communicator, so onClick can call it without a
     * null check.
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

        reasons = (ReserveCancellationReasons) getArguments().getSerializable(REASONS);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater = inflater;

        mainLayout = inflater.inflate(R.layout.o2theme_reserve_cancellation_reason_fragment, null);

        initLayout();

        return mainLayout;
    }

    /**
     * Requires reasons to be set by onCreate; the rows are added in the order the reasons list
     * returns them.
     */
    private void initLayout()
    {
        ViewGroup container = (ViewGroup) mainLayout.findViewById(R.id.container);

        float scale = (getContext().getResources().getDisplayMetrics()).density;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Converts 10 dp to pixels and rounds to the nearest whole pixel: a density of 2.0 gives
        // 20.5, which the cast cuts to 20 px, and a density of 1.5 gives 15.5, which becomes 15
        // px.
        params.setMargins(0, (int) (10 * scale + 0.5f), 0, (int) (10 * scale + 0.5f));

        Iterator<ReserveCancellationReason> iterator = reasons.getReasons().iterator();

        while (iterator.hasNext())
        {
            ReserveCancellationReason reason = iterator.next();

            View view = inflater.inflate(R.layout.o2theme_reserve_cancellation_reason_item, null);

            TextView reasonView = (TextView) view.findViewById(R.id.text);

            reasonView.setText(reason.getReason());

            view.setOnClickListener(this);

            view.setLayoutParams(params);

            // onClick depends on this tag to find out which reason was tapped.
            view.setTag(reason);

            container.addView(view);

            // A divider is added only when another row follows, so three reasons produce two
            // dividers; passing container as the root attaches the divider straight away.
            if (iterator.hasNext())
            {
                inflater.inflate(R.layout.o2theme_list_divider, container);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every view registered with this listener is a row tagged with a reason, so the cast
        // holds.
        ReserveCancellationReason reason = (ReserveCancellationReason) v.getTag();

        GATracker.getInstance(getActivityContext()).trackTeaserClick(getTrackScreenname(), "reason_for_termination_clicked", reason.getReason());

        communicator.onShowOverview(reason);
    }
}
