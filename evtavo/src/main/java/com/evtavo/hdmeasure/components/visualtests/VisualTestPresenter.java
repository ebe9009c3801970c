/*
 * Picks which visual test fragment to show from the view's intent extra, puts it into
 * frame_visualtests, and forwards back presses to it. The constructor runs onCreate immediately,
 * so the view must already provide its intent and fragment manager when the presenter is built.
 */
package com.evtavo.hdmeasure.components.visualtests;

import com.evtavo.hdmeasure.R;

import androidx.fragment.app.FragmentTransaction;

import com.evtavo.hdmeasure.fragments.HDMeasureFragment;
import com.evtavo.hdmeasure.fragments.VideoTestFragment;
import com.evtavo.hdmeasure.fragments.VisualTestsFragment;
import com.evtavo.hdmeasure.fragments.WebPageTestFragment;

public class VisualTestPresenter {

    public HDMeasureFragment fragment;
    public final IVisualTestView view;

    public VisualTestPresenter(IVisualTestView view) {
        this.view = view;
        onCreate();
    }

    public void onCreate() {
        // "web" selects WebPageTestFragment and "video" selects VideoTestFragment. Any other value
        // shows nothing and leaves fragment null. If the extra is absent, getStringExtra returns
        // null and the equals call throws.
        if (view.getIntent().getStringExtra(VisualTestsFragment.Companion.getEXTRA_TEST()).equals("web")) {
            this.fragment = new WebPageTestFragment();
            FragmentTransaction transaction = view.getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment the frame already holds before adding the new one.
            transaction.replace(R.id.frame_visualtests, this.fragment);
            transaction.commit();
        } else if (view.getIntent().getStringExtra(VisualTestsFragment.Companion.getEXTRA_TEST()).equals("video")) {
            this.fragment = new VideoTestFragment();
            FragmentTransaction transaction = view.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_visualtests, this.fragment);
            transaction.commit();
        }
    }

    public void onBackPressed() {
        // Requires onCreate to have matched one of the two tests; otherwise fragment is null here.
        fragment.onBackPressed();
    }

}
