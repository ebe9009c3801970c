/*
 * Shows one slide of the login start screen as a title and an optional subtitle. Callers pass
 * string resource ids to newInstance, which stores them in the fragment's arguments; onCreate
 * reads them back, and onViewCreated formats and shows the texts. The title is formatted with the
 * app name and the subtitle with the brand name. An empty subtitle hides its view.
 */
package com.elrefen.messenger.global.login.view.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrefen.messenger.util.StringUtils;

import telefonica.de.blau.R;

public class LoginScreenSlideItemFragment extends Fragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String SUBTITLE_ID = "subtitle_id";
    private static final String TITLE_ID = "title_id";
    private int subtitleId;
    private int titleId;

    public static LoginScreenSlideItemFragment newInstance(int titleId, int subtitleId) {
        LoginScreenSlideItemFragment fragment = new LoginScreenSlideItemFragment();
        Bundle args = new Bundle();
        args.putInt(TITLE_ID, titleId);
        args.putInt(SUBTITLE_ID, subtitleId);
        // Ids go into the arguments Bundle, not straight into fields, so onCreate can read them
        // back when the system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so the fragment must be created through newInstance.
        this.titleId = getArguments().getInt(TITLE_ID);
        this.subtitleId = getArguments().getInt(SUBTITLE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_screen_slide_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView label = view.findViewById(R.id.tv_start_screen_slide_title);
        TextView subtitle = view.findViewById(R.id.tv_start_screen_slide_subtitle);
        // The title resource is a format string, and the app name fills its placeholder.
        label.setText(getString(this.titleId, getString(R.string.messenger_app_name)));
        String subtitleText = getString(this.subtitleId, getString(R.string.novum_brand_name));
        // When the formatted subtitle is null or empty, its view is set to GONE and takes no
        // space. Otherwise it is made VISIBLE again.
        if (StringUtils.isStringNullOrEmpty(subtitleText)) {
            subtitle.setVisibility(View.GONE);
            return;
        }
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(subtitleText);
    }
}
