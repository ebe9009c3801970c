/*
 * Hosts a screen that switches between a tariff fragment and a packs fragment through a segmented
 * radio group, with an empty-state fragment that can cover both. onCreate inflates the layout,
 * applies the optional intent flag that preselects the packs segment, wires the group listener and
 * looks up the three fragments. onUpdateData then shows whichever segment is checked, but only
 * while the selected subscription is prepaid mobile; otherwise the activity finishes. A packs-side
 * empty-page request hides both content fragments and shows the empty state until the next segment
 * switch or data update.
 */
package quadalia.myo2.tariffpacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.recharge.Helper.IEmptyPageRequest;

import subclasses.ExtSegmentedGroup;

/**
 * Provides access to tariffs and packs
 */
public class TariffPacksActivity extends BaseNavActivity implements IEmptyPageRequest {

	/**
	 * Intent extra key read in onCreate as a boolean; true starts the screen on the packs segment,
	 * and an absent or false value leaves the layout's default check.
	 */
	public static String EXTRAS_GO_TO_PACKS = "extrasGoToPacks";

	private AppGlobalDataProvider mDataProvider;

	private TPMyTariffFragment tariffFragment;
	private TPPacksFragment packsFragment;
	private EmptyStateFragment emptyStateFragment;

	private ExtSegmentedGroup mSegmentedGroup;
	private View mMainLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		mDataProvider = AppGlobalDataProvider.getInstance(this);
		
		//  extract param to show packs
		boolean showPacks = false;
		Bundle extras = getIntent().getExtras();
	    if(extras != null) {
	    	showPacks = extras.getBoolean(EXTRAS_GO_TO_PACKS);
	    }
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_tariffpacks, null);
		setContentView(mMainLayout);
		
		mSegmentedGroup = (ExtSegmentedGroup) mMainLayout.findViewById(R.id.tariffPacksSegmentedGroup);
		// The check happens before the listener is attached and before the fragments are looked
		// up, so it fires no ShowContent call; the segment's content is shown later by
		// onUpdateData, which reads the checked id.
		if(showPacks){
			mSegmentedGroup.check(R.id.packsRB);
		}
		mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				ShowContent(checkedId);
			}
		});

		tariffFragment = (TPMyTariffFragment) getFragment(R.id.tariffFragment);
		packsFragment =  (TPPacksFragment) getFragment(R.id.packsFragment);
		emptyStateFragment = (EmptyStateFragment) getFragment(R.id.empty_page_fragment);
		
        // The empty state starts hidden; only onShowEmptyPage makes it visible again.
        emptyStateFragment.HideFragment();
	}

	@Override
	public void onUpdateData(boolean refresh) {
		// Failures are reset before content is shown so a refresh starts from a clean request
		// state.
		resetRequestFailures();
		UpdateContent();
	}

	private void ShowContent(int contentId) {
		// Any other id, including -1 when no button is checked, leaves the fragments as they are.
		switch (contentId) {
			case R.id.tariffRB:
				showTariff();
				break;
			case R.id.packsRB:
				showPacks();
				break;
			default:
				break;
		}
	}

	private void showTariff() {
		emptyStateFragment.HideFragment();
		setFragmentToActive(true, tariffFragment);
		setFragmentToActive(false, packsFragment);
	}

	private void showPacks() {
		emptyStateFragment.HideFragment();
		setFragmentToActive(false, tariffFragment);
		setFragmentToActive(true, packsFragment);
	}

	private void UpdateContent(){ 
		// The checked id is reread on each update, so a refresh keeps the segment the user last
		// picked.
		BaseSubSelector selecthelper = BaseSubSelector.getInstance(this);
		if(selecthelper.isCurrentSubscriptionPrepaidMobile()==true) {
			ShowContent(mSegmentedGroup.getCheckedRadioButtonId());
		} else {
			finish();
		}
	}

	@Override
	public void onShowEmptyPage(String pId) {
		// Only the id "pack", in any letter case, is handled; null and any other id are ignored.
		if(pId != null && pId.equalsIgnoreCase("pack")){   // empty page from packs
			setFragmentToActive(false, tariffFragment);
			setFragmentToActive(false, packsFragment);
			emptyStateFragment.ShowFragment();
		}
	}
}
