/*
 * Shows the last step of the flow. If no reservation was made recently and this fragment has not
 * posted yet, it sends the chosen reason as JSON and reveals the content only on success;
 * otherwise it fills the layout at once. The filled layout shows a formatted contact number and
 * the opening times, one per line, with buttons to dial, open a confirmation PDF or go back. The
 * config model and reason travel in the fragment arguments, where a DID_POST flag written after a
 * successful post stops a recreated view from posting again.
 */
package quadalia.myo2.contract.cancellation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationConfigModel;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationReason;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.cancellation.PostReserveCancellationRequest;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.utils.HTML_Util;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import java.util.Iterator;

public class ReserveCancellationFinishFragment extends BaseNavFragment implements View.OnClickListener {

	public static final String TAG = ReserveCancellationFinishFragment.class.getSimpleName();

	private static final String CONFIG_MODEL = "CONFIG_MODEL";
	private static final String REASON = "REASON";
	/**
	 * Set only after the post succeeds, and read as false while absent.
	 */
	private static final String DID_POST = "DID_POST";

	private ReserveCancellationConfigModel configModel;
	private ReserveCancellationReason reason;

	private View mainLayout;
	private View dataContainer;
	private View telefonView;
	private Button pdfButton;
	private Button backButton;

	/**
	 * reason can be null when the activity skips straight here, which happens only on the
	 * recently-reserved path, where nothing is posted.
	 */
	public static ReserveCancellationFinishFragment newInstance(ReserveCancellationConfigModel configModel, ReserveCancellationReason reason) {
		ReserveCancellationFinishFragment fragment = new ReserveCancellationFinishFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable(CONFIG_MODEL, configModel);
		bundle.putSerializable(REASON, reason);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These are read in onCreate so that both are set before the first view is built.
		configModel = (ReserveCancellationConfigModel) getArguments().getSerializable(CONFIG_MODEL);
		reason = (ReserveCancellationReason) getArguments().getSerializable(REASON);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainLayout = inflater.inflate(R.layout.o2theme_reserve_cancellation_finish_fragment, null);
		dataContainer = mainLayout.findViewById(R.id.container);

		if(!configModel.isDidReserveCancellationInLastDays() && !getArguments().getBoolean(DID_POST)) {
			sendCancellation();
		} else {
			initLayout();
		}

		return mainLayout;
	}

	private void sendCancellation() {
		// INVISIBLE hides the content while the post runs but keeps its space, so the unfilled
		// texts are never seen.
		dataContainer.setVisibility(View.INVISIBLE);

		PostReserveCancellationRequest request = new PostReserveCancellationRequest(getActivityContext(), true){
			@Override
			protected void onSuccess(int what, int statusCode, String content) {
				// The flag is written to the arguments bundle so that it stays with the fragment,
				// and rebuilding this view later skips the post.
				ReserveCancellationFinishFragment.this.getArguments().putBoolean(DID_POST, true);
				initLayout();
			}

			@Override
			protected void onFailure(int what, int statusCode, String content) {
				// On failure the content stays hidden and only the generic handler reacts.
				ReserveCancellationFinishFragment.this.GenericRequestFailedHandling(what, statusCode, content);
			}

			@Override
			protected void onCancel() {
			}
		};

		Gson gson = GsonFactory.getGson();
		request.Execute(gson.toJson(reason));
	}

	private void initLayout() {
		TextView text1View = (TextView) mainLayout.findViewById(R.id.text1);
		telefonView = mainLayout.findViewById(R.id.telefonView);
		TextView numberView = (TextView) mainLayout.findViewById(R.id.numberView);
		TextView openTimesView = (TextView) mainLayout.findViewById(R.id.openTimesView);
		backButton = (Button) mainLayout.findViewById(R.id.backButton);
		pdfButton = (Button) mainLayout.findViewById(R.id.pdfButton);

		text1View.setText(HTML_Util.fromHtml(getString(R.string.Reserve_Cancellation_Finish_Text)));
		// The number is shown without its country code, grouped by formatMsisdnToGroup4, with an
		// asterisk appended.
		numberView.setText(StringUtils.formatMsisdnToGroup4(configModel.getContactNumber().getNumberWithoutCountryCode()) + "*");

		// Names are joined with newlines but with none after the last, so ["Mo-Fr 8-20", "Sa
		// 9-18"] gives "Mo-Fr 8-20\nSa 9-18", and an empty list gives "".
		StringBuilder sb = new StringBuilder();
		Iterator<String> it = configModel.getOpeningTimeFrontendNames().iterator();
		while(it.hasNext()) {
			sb.append(it.next());
			if(it.hasNext()) {
				sb.append("\n");
			}
		}
		openTimesView.setText(sb.toString());

		telefonView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		pdfButton.setOnClickListener(this);

		dataContainer.setVisibility(View.VISIBLE);
	}

	private void doCall() {
		if (AppGlobalDataProvider.getInstance(getContext()).hasDeviceTelephony()) {
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
			Uri callUri = Uri.parse("tel:" + configModel.getContactNumber().getNumberWithoutCountryCode());
			if (callUri != null) {
				Intent callIntent = new Intent(Intent.ACTION_DIAL, callUri);
				startActivity(callIntent);
			}
		}
		else
		{
			// Devices without telephony show a message instead of the dialer.
			AppGlobalDataProvider.MsgNoTelephony(getActivity(), false);
		}
	}

	private void loadPdf() {
		PDFLoader pdfloader = new PDFLoader(getActivityContext()) {
			@Override
			public void onNotAuthorized() {
			}
		};
		pdfloader.ShowPDFDoc(RequestUrls.getRESERVE_CANCELLATION_CONFIRMATION_URL(), "kuendigung-vormerken.pdf", "open_notice_PDF_clicked", true);
	}

	@Override
	public void onClick(View v) {
		if(v.equals(backButton)) {
			// This goes through the activity's onBackPressed, which finishes the activity while
			// this fragment is visible.
			getActivity().onBackPressed();
		} else if(v.equals(pdfButton)) {
			GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "open_notice_PDF_clicked");
			loadPdf();
		} else if(v.equals(telefonView)) {
			doCall();
		}
	}
}
