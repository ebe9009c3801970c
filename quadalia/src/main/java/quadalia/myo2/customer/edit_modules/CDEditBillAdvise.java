/*
 * Shows an info screen with two buttons: one opens the edit activity for the billing type with the
 * default-active flag, and the other opens it for the billing address. Both pass the current edit
 * data along. The write callbacks are empty or return null because this screen writes nothing.
 */
package quadalia.myo2.customer.edit_modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;

import subclasses.ExtButton;

public class CDEditBillAdvise extends CDAbstractEdit {

	private boolean defaultActive;
	private View mMainLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainLayout = inflater.inflate(R.layout.o2theme_cdedit_billadvise,
				container, false);
		initLayout();
		return mMainLayout;
	}

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }

    private void trackScreenView() {
        // This screen name is logged on every resume.
        String mTrackScreenName = "customerdata_change_billaddress_info";
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(mTrackScreenName);
    }

    private void initLayout() {
		ExtButton mButtonBillTypeChange = (ExtButton) mMainLayout.findViewById(R.id.edit_button_billtype);
		mButtonBillTypeChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The default-active extra flag goes only to the billing type edit, not to the
				// billing address edit.
				Intent intent = CDEditActivity.makeIntent(getActivityContext() , CDEditType.BILLING_TYPE, getEditData(),
						CDEditType.ExtraFlag.EXTRAS_FLAG_DEFAULTACTIVE);
				startActivity(intent);

			}
		});
		ExtButton mButtonBillAddressChange = (ExtButton) mMainLayout.findViewById(R.id.edit_button_billaddress);
		mButtonBillAddressChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = CDEditActivity.makeIntent(getActivityContext() , CDEditType.BILLING_ADDRESS, getEditData());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onWriteSuccess(String id, String... writeData) {
	}

	/**
	 * Null signals that no updated data comes from this screen.
	 */
	@Override
	protected String onGetUpdatedData(String id, String... writeData) {
		// nothing to do
		return null;
	}

	@Override
	protected void onWriteFailed(int requestId, int responseCode, String errorMessage) {
	}

	@Override
	protected void onWriteCanceled() {
	}
}
