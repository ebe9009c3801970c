/*
 * Shows the history of third-party service payments by swapping fragments in
 * R.id.fragment_container, and implements ThirdPartyCommunicator so those fragments can call back
 * into it. readData fetches the payments and pushes either the overview list or the empty-state
 * fragment onto the back stack. onShowDetails then puts a detail fragment on top of that. Every
 * fragment here is added with addToBackStack, so onBackPressed and onUpdateData can tell the
 * visible screen from the back-stack depth of 0, 1 or 2.
 */
package quadalia.myo2.contract.thirdParty;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayment;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayments;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.sim.GetThirdPartyServicePaymentsRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.dialog.EmptyStateFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyHistoryActivity extends BaseBackNavActivity implements ThirdPartyCommunicator {
	// **********************************************************
	// data members
	private Gson mGson;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mGson = GsonFactory.getGson();

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View mainLayout = inflater.inflate(R.layout.o2theme_third_party_history, null);

		this.setContentView(mainLayout);
	}

	@Override
    public void onUpdateData(final boolean refresh) {

		// Reloads only when at most one screen is stacked. Example: the overview plus an opened
		// detail gives 2, so the method returns and the detail stays. With only the overview (1)
		// or nothing (0), clearFragmentBackStack runs and the payments are requested again.
		final int count = getSupportFragmentManager().getBackStackEntryCount();

		switch (count) {
			case 0:
			case 1:
				clearFragmentBackStack();
				readData(refresh);
				break;

			default:
				return;
		}
	}

	@Override
	public void onShowDetails(final ThirdPartyServicePayment pPayment) {
		// Replace rather than add, so the overview's view is swapped out while its entry stays on
		// the back stack; Back pops this entry and the overview returns.
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		final Fragment fragment = ThirdPartyHistoryDetailViewFragment.newInstance(pPayment);
		ft.replace(R.id.fragment_container, fragment, ThirdPartyHistoryDetailViewFragment.TAG);

		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onStatusChanged(final boolean pError) {}

	@Override
	public void onChangeCommitted(final ServicesEntry entry, final boolean pSuccess) {}

	@Override
	public void onShowEmptyPage() {
		// Pushed like the overview, so one Back pops it to depth 0 and onBackPressed closes the
		// activity.
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		final Fragment fragment = new EmptyStateFragment();
		ft.add(R.id.fragment_container, fragment, EmptyStateFragment.TAG);

		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Read after super has popped the top entry. Example: only the overview is shown (1), Back
		// pops it to 0, and the activity finishes instead of leaving an empty container.
		final int count = getSupportFragmentManager().getBackStackEntryCount();

		switch (count) {
			case 0:
				// no fragment left - close activity
				clearFragmentBackStack();
				finish();
				break;
		}
	}

	private void readData(final boolean refresh) {
		// do request
		final GetThirdPartyServicePaymentsRequest request = new GetThirdPartyServicePaymentsRequest(this, true) {
			// **********************************************************
			@Override
			public void onData(final RequestResult requestResult) {

				// A failed result may still arrive here: the empty page or the list is shown
				// first, and the generic failure handling runs afterwards.
				final ThirdPartyServicePayments data = (ThirdPartyServicePayments) requestResult.getDataModel();
				if (data == null ||
					data.getPayments() == null ||
					data.getPayments().isEmpty()) {

					onShowEmptyPage();

				}  else {

					// Copied into an ArrayList because newInstance takes one for the Serializable
					// argument; since it is built as an ArrayList, the cast below holds.
					final List<ThirdPartyServicePayment> pPayments = new ArrayList<>(data.getPayments());

					final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					final Fragment fragment = ThirdPartyHistoryOverviewFragment.newInstance((ArrayList<ThirdPartyServicePayment>) pPayments);
					ft.add(R.id.fragment_container, fragment, ThirdPartyHistoryOverviewFragment.TAG);

					ft.addToBackStack(null);
					ft.commit();
				}

				if (requestResult.isFailed()) {
					GenericRequestFailedHandling(requestResult);
				}
			} // onData

			// **********************************************************
			@Override
			public void onFailure(final RequestResult requestResult) {
				GenericRequestFailedHandling(requestResult);
			}

			// **********************************************************
			@Override
			public void onCancel() {}
		};

		// **********************************************************
		// launch Request
		request.Execute(refresh);
	}


}
