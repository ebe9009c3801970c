/*
 * Prepaid home screen built on BaseHomeActivity: it shows a static layout with the prepaid home
 * title and fetches nothing on update, only clearing the base class's request-failure state.
 */
package quadalia.myo2.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;

public class PrepaidHomeActivity extends BaseHomeActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_home_prepaid, null);
        
        setContentView(mMainLayout);
        
		setTitle(getString(R.string.Nav_MenuItem_Home_Prepaid));
		
	}

	@Override
	public void onUpdateData(boolean pForced) {
		// No request is made here; the update only clears any recorded request failures.
		resetRequestFailures();
	}
	
	
}
