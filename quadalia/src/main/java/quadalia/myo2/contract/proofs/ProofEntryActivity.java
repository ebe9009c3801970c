/*
 * Hosts two proof entry fragments in one layout and shows one of them, chosen by the "fragment"
 * string extra of the starting intent. onCreate looks both fragments up by view id, switches to
 * the requested one, then sets the layout as content. onResume runs the shared login check each
 * time the screen comes back.
 */
package quadalia.myo2.contract.proofs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

public class ProofEntryActivity extends BaseBackNavActivity {

    /**
     * Values accepted for the "fragment" extra and by showFragment.
     */
    public static final String YOUNG_FRAGMENT = "YOUNG_FRAGMENT";
    public static final String SOHO_FRAGMENT = "SOHO_FRAGMENT";
    private ProofEntryYoungFragment proofEntryYoungFragment;
    private ProofEntrySoHoFragment proofEntrySoHoFragment;
    private AppGlobalDataProvider mDataProvider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_proof_entry, null);

        // assign fragments
        proofEntryYoungFragment = (ProofEntryYoungFragment) getFragment(R.id.proof_young_entry_fragment);
        proofEntrySoHoFragment = (ProofEntrySoHoFragment) getFragment(R.id.proof_soho_entry_fragment);

        // init value(s)
        final Bundle bundle = getIntent().getExtras();
        // Only a non-null "fragment" extra triggers a switch; the extras bundle itself is expected
        // to be present.
        if (bundle.getString("fragment") != null) {
            showFragment(bundle.getString("fragment"));
        }

        setContentView(mMainLayout);
    }


    /*
     * OnResume function
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);
    }

    @Override
    public void onUpdateData(final boolean aUserAction) {
        UpdateContent();
    }

    /**
     * Has no body, so onUpdateData and onSubscriptionChanged change nothing on this screen.
     */
    private void UpdateContent() {
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        UpdateContent();
    }

    /*
     * show fragment
     *
     */

    public void showFragment(final String fragmentName) {
        // Expects YOUNG_FRAGMENT or SOHO_FRAGMENT and a non-null name. Any other value changes
        // neither the fragments nor the title. The two checks are separate ifs, so for a matching
        // name exactly one block runs, activating one fragment and deactivating the other.
        if (fragmentName.equals(YOUNG_FRAGMENT)) {
            setFragmentToActive(true, proofEntryYoungFragment);
            setFragmentToActive(false, proofEntrySoHoFragment);
            setTitle(getString(R.string.proof_young_entry_header));
        }

        if (fragmentName.equals(SOHO_FRAGMENT)) {
            setFragmentToActive(false, proofEntryYoungFragment);
            setFragmentToActive(true, proofEntrySoHoFragment);
            setTitle(getString(R.string.proof_soho_entry_header));
        }
    }
}
