/*
 * Shows the explanation step of the flow, with a continue button that asks the host to show the
 * reason selection. An optional more-information button opens a link read from the CMS resource
 * "reserveCancellationMoreInfoLink". The link box is hidden when that resource is null or empty,
 * and both clicks are tracked before they act.
 */
package quadalia.myo2.contract.cancellation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.cms.CMSResourceHelper;

public class ReserveCancellationDescriptionFragment extends BaseNavFragment implements View.OnClickListener {

	public static final String TAG = ReserveCancellationDescriptionFragment.class.getSimpleName();

	private ReserveCancellationCommunicator communicator;

	private View mainLayout;
	private Button continueButton;
	private Button informationButton;

	private String informationLink;

	public static ReserveCancellationDescriptionFragment newInstance() {
		return new ReserveCancellationDescriptionFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host must implement the communicator, and any other context throws at once, so
		// onClick can call it without checks.
		if (context instanceof ReserveCancellationCommunicator) {
			communicator = (ReserveCancellationCommunicator) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement ReserveCancellationCommunicator");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainLayout = inflater.inflate(R.layout.o2theme_reserve_cancellation_description_fragment, null);

		initLayout();

		return mainLayout;
	}

	private void initLayout() {
		View linkBox = mainLayout.findViewById(R.id.linkBox);
		continueButton = (Button) mainLayout.findViewById(R.id.continueButton);
		informationButton = (Button) mainLayout.findViewById(R.id.informationButton);

		informationLink = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("reserveCancellationMoreInfoLink");
		if(informationLink == null || informationLink.isEmpty()) {
			linkBox.setVisibility(View.GONE);
		} else {
			linkBox.setVisibility(View.VISIBLE);
		}

		continueButton.setOnClickListener(this);
		informationButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.equals(continueButton)) {
			GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "cancel_notice_clicked");
			communicator.onShowReason();
		} else if(v.equals(informationButton)) {
			GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "more_information_clicked");
			if(!(informationLink.startsWith("http://") || informationLink.startsWith("https://"))) {
				informationLink = "http://" + informationLink;
			}

			// ACTION_VIEW hands the URI to whichever app handles it, typically a browser.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(informationLink));
			startActivity(browserIntent);
		}
	}
}
