/*
 * Drives the number-porting flow as a sequence of fragments in one container. The entry screen is
 * added once on first creation. Each later step, requested by the fragments through
 * NumberPortabilityNavigationController, replaces the current one and is pushed on the back stack,
 * so back walks through the steps in reverse. One NumberPortingObject is handed from step to step,
 * and the provider picker returns its choice by updating the second form and popping itself.
 */
package quadalia.myo2.contract.numberPortability;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

public class NumberPortabilityActivity extends BaseBackNavActivity implements NumberPortabilityNavigationController {

    /**
     * Cached when the second form is shown; it is null after recreation, which onSelectedProvider
     * covers with a lookup by tag.
     */
    private NumberPortabilitySecondFormFragment mSecondFormFragment;

    // data and events
    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        // The layout is inflated by hand and set as content only after showEntry; the commit runs
        // later, when the container is already in the view hierarchy.
        LayoutInflater LI = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = LI.inflate(R.layout.o2theme_number_portability, null);

        // On recreation the fragment manager restores the shown fragments, so adding the entry
        // again would duplicate it.
        if (savedInstanceState == null) {
            showEntry();
        }

        setContentView(mMainLayout);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the front, not only on creation.
        mDataProvider.CheckLogin(this);

    }

    @Override
    public void onUpdateData(boolean refresh) {
        UpdateContent();
    }

    private void UpdateContent() {

    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        UpdateContent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showEntry() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added without a back-stack entry, so back on the entry screen pops nothing and falls to
        // the activity's own back handling.
        ft.add(R.id.fragment_container, NumberPortabilityEntryFragment.newInstance(), NumberPortabilityEntryFragment.TAG);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the pop, so the keyboard opened by a form field closes on every back step,
        // including the one triggered by onSelectedProvider.
        hideKeyboard();
    }

    @Override
    public void onStartForm() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, NumberPortabilityFormFragment.newInstance(), NumberPortabilityFormFragment.TAG);
        // Each step is pushed, so back returns to the step before it.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onShowSecondForm(NumberPortingObject option) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Kept so that onSelectedProvider can hand the picked provider to this same instance.
        mSecondFormFragment = NumberPortabilitySecondFormFragment.newInstance(option);
        ft.replace(R.id.fragment_container, mSecondFormFragment, NumberPortabilitySecondFormFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onShowThirdForm(NumberPortingObject option) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, NumberPortabilityThirdFormFragment.newInstance(option), NumberPortabilityThirdFormFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onShowBusinessForm(NumberPortingObject option) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, NumberPortabilityBusinessFormFragment.newInstance(option), NumberPortabilityBusinessFormFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onSelectProvider(NumberPortingObject option) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, NumberPortabilitySelectProviderFragment.newInstance(option), NumberPortabilitySelectProviderFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onShowEmail(NumberPortingObject option) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, NumberPortabilityEmailFragment.newInstance(option), NumberPortabilityEmailFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Requires the second form to be on the back stack. Going back pops the provider
     * list and returns to the second form underneath it.
     */
    @Override
    public void onSelectedProvider(NumberPortingObject option) {
        if (mSecondFormFragment == null) {
            mSecondFormFragment = (NumberPortabilitySecondFormFragment) getSupportFragmentManager()
                    .findFragmentByTag(NumberPortabilitySecondFormFragment.TAG);
        }
        // The option is set before the pop, so the second form holds the chosen provider when it
        // comes back to the front.
        mSecondFormFragment.setOption(option);
        onBackPressed();
    }
}
