/*
 * Home tab fragment for postpaid hardware-only customers: it marks itself
 * FRAG_MULTIPLE_ACTIVATABLE for the navigation base class and only inflates a static layout, with
 * no data loading of its own.
 */
package quadalia.myo2.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.UpdateType;

public class PostpaidHWOnlyHomeFragment extends BaseNavFragment {

	private View mMainLayout;

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE); 
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {

		mMainLayout = pInflater.inflate(R.layout.o2theme_home_postpaid_hwonly, null);

		return mMainLayout;
	}


}
