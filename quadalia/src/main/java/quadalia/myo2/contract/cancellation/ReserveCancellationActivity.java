/*
 * Runs the reserved-cancellation flow for one subscription passed in the intent, swapping
 * fragments in a single container. After setting the layout it fetches a config model and picks
 * the first screen from it: splash when no reservation was made recently, otherwise the finish
 * screen directly. Fragments call back through ReserveCancellationCommunicator to step through
 * description, reason, overview and finish. The activity keeps the config model and the chosen
 * reason so that later steps can use them, and back from a visible finish screen closes the
 * activity.
 */
package quadalia.myo2.contract.cancellation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationConfigModel;
import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationReason;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.cancellation.GetReserveCancellationConfigModelRequest;

public class ReserveCancellationActivity extends BaseBackNavActivity implements ReserveCancellationCommunicator {

	public static final String SUBSCRIPTION = "SUBSCRIPTION";

	private ReserveCancellationConfigModel configModel;
	private Subscription subscription;
	private ReserveCancellationReason reason;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTrackScreenname("cancel_notice");

		// The intent must carry a Subscription under SUBSCRIPTION; it is read without checks and
		// later tells the splash whether the contract is extensible.
		subscription = (Subscription) getIntent().getExtras().getSerializable(SUBSCRIPTION);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mainLayout = inflater.inflate(R.layout.o2theme_reserve_cancellation, null);
		setContentView(mainLayout);

		setTitle(R.string.Reserve_Cancellation_Title);

		// The fragment container stays empty until onData picks the first screen.
		updateConfigModelDate();
	}

	private void updateConfigModelDate() {
		GetReserveCancellationConfigModelRequest request = new GetReserveCancellationConfigModelRequest(getActivityContext(), true) {
			@Override
			public void onData(RequestResult requestResult) {
				configModel = (ReserveCancellationConfigModel) requestResult.getDataModel();

				// An incomplete model on a result not marked failed is reported through the
				// generic handler with code 5 plus the response status and content, and no
				// fragment is shown.
				if(configModel == null ||
				   configModel.getPossibleReasons() == null ||
				   configModel.getContactNumber() == null) {
					if(!requestResult.isFailed()) {
						ReserveCancellationActivity.this.GenericRequestFailedHandling(5, requestResult.getStatusCode(), requestResult.getContent());
					}
				} else {
					// On the finish path reason is still null, because onShowOverview has not run.
					if(!configModel.isDidReserveCancellationInLastDays()) {
						onShowSplash();
					} else {
						onShowFinish();
					}
				}

				// A failed result is reported here as well, whatever the state of the model.
				if(requestResult.isFailed()) {
					ReserveCancellationActivity.this.GenericRequestFailedHandling(requestResult);
				}
			}

			@Override
			public void onFailure(RequestResult requestResult) {
				ReserveCancellationActivity.this.GenericRequestFailedHandling(requestResult);
			}

			@Override
			public void onCancel() {
			}
		};
		request.Execute(true);
	}

	private void onShowSplash() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Splash is not added to the back stack, so back from it falls through to the default
		// handling.
		ft.replace(R.id.fragment_container, ReserveCancellationSplashFragment.newInstance(subscription.isContractExtensible()), ReserveCancellationSplashFragment.TAG);
		ft.commit();
	}

	@Override
	public void onShowDescription() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, ReserveCancellationDescriptionFragment.newInstance(), ReserveCancellationDescriptionFragment.TAG);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onShowReason() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// configModel must already be loaded here, since the reason list comes from it.
		ft.replace(R.id.fragment_container, ReserveCancellationReasonFragment.newInstance(configModel.getPossibleReasons()), ReserveCancellationReasonFragment.TAG);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onShowOverview(ReserveCancellationReason reason) {
		// The reason is stored so that onShowFinish can pass it to the finish fragment, which
		// posts it.
		this.reason = reason;

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, ReserveCancellationOverviewFragment.newInstance(reason), ReserveCancellationOverviewFragment.TAG);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onShowFinish() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, ReserveCancellationFinishFragment.newInstance(configModel, reason), ReserveCancellationFinishFragment.TAG);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		// Finish sits on the back stack, so a plain back would return to the overview; finishing
		// here avoids re-entering the flow once the result is shown.
		ReserveCancellationFinishFragment finishFragment = (ReserveCancellationFinishFragment) getSupportFragmentManager().findFragmentByTag(ReserveCancellationFinishFragment.TAG);
		if(finishFragment != null && finishFragment.isVisible()) {
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
