/*
 * Shows the login privacy screen, with a switch that records whether analytics is allowed and a
 * link that opens the privacy web page. onCreate inflates the layout and then calls updateLayout.
 * updateLayout finds the views, presets the switch, wires its listener to the tracker, fills or
 * hides the hint, and wires the link.
 */
package quadalia.myo2.legal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

import subclasses.ExtSwitch;

public class PrivacyLoginActivity extends BaseBackNavActivity {

    private View mainLayout = null;

    private CMSResourceHelper cmsResourceHelper;

    private GATracker gaTracker;

    private TextView switchDescription;

    private ExtSwitch privacyAnalyticsSwitch;

    private ExtTextLink privacyWebLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cmsResourceHelper = CMSResourceHelper.getInstance(getApplicationContext());
        gaTracker = GATracker.getInstance(getApplicationContext());

        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainLayout = vi.inflate(R.layout.o2theme_login_privacy, null);
        setContentView(mainLayout);

        updateLayout();
    }

    private void updateLayout() {

        switchDescription = (TextView) mainLayout.findViewById(R.id.login_privacy_switch_description);

        privacyAnalyticsSwitch = (ExtSwitch) mainLayout.findViewById(R.id.login_privacy_switch);

        privacyWebLink = (ExtTextLink) mainLayout.findViewById(R.id.login_privacy_web_link);

        // update Switch
        boolean analyticsSwitchActive = cmsResourceHelper.GetCMSResourceFlag("privacyAnalyticsToggleEnabled", false);
        boolean isAnalyticsAllowed = gaTracker.isAnalyticsAllowed();
        boolean isAnalyticsPrefsSet = gaTracker.isAnalyticsPrefsSet();

        // Until the tracker holds a stored preference, the CMS flag (false when absent) only
        // decides how the switch starts; after that, the stored choice wins.
        if (!isAnalyticsPrefsSet) {
            // only preselect the switch; analyticsAllowed is stored once the user toggles it
            privacyAnalyticsSwitch.setChecked(analyticsSwitchActive);
        } else {
            privacyAnalyticsSwitch.setChecked(isAnalyticsAllowed);
        }

        // The listener is attached after setChecked, so the preset above does not fire it and does
        // not store a preference; only a user toggle writes setAnalyticsAllowed.
        privacyAnalyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    gaTracker.setAnalyticsAllowed(true);
                } else {
                    gaTracker.setAnalyticsAllowed(false);
                }
            }
        });


        // update Switch Description (hint)
        String switchDescriptionText = cmsResourceHelper.GetCMSResource("privacyAnalyticsHint");
        // An empty or missing hint hides the description view.
        if (StringUtils.isNotEmpty(switchDescriptionText)) {
            switchDescription.setText(switchDescriptionText);
        } else {
            // GONE also frees the view's layout space, so no blank gap stays above the switch.
            switchDescription.setVisibility(View.GONE); // hide
        }

        // update WebLink
        privacyWebLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read from the CMS helper on each click rather than once at setup.
                LaunchBrowser(cmsResourceHelper.GetCMSResource("datenschutzURL"), null);
            }
        });
    }

}
