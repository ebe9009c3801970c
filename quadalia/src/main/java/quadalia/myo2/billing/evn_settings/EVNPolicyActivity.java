/*
 * Shows the privacy-policy text and a link, both read from CMS resources, and opens the link in a
 * viewer app when it is tapped. onCreate inflates and sets the layout before initLayout looks up
 * its views.
 */
package quadalia.myo2.billing.evn_settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.HTML_Util;

public class EVNPolicyActivity extends BaseBackNavActivity {

    private View mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and set as the whole content view.
        LayoutInflater inflater 	= (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainLayout = inflater.inflate(R.layout.o2theme_evn_policy, null);
        setContentView(mainLayout);
        setTrackScreenname("privacy_policy");

        initLayout();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());

    }

    public void initLayout()
    {
        TextView evn_policy_link = (TextView) mainLayout.findViewById(R.id.evn_policy_link);
        TextView evn_policy_text = (TextView) mainLayout.findViewById(R.id.evn_policy_text);

        // Both strings come from CMSResourceHelper by key; either can be null, and a null value
        // leaves its view untouched.
        String text = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("evnPrivatePolicy");
        final String link = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("evnPrivatePolicyLink");


        if(evn_policy_text!= null && text != null) {
            // The CMS text is rendered as HTML.
            evn_policy_text.setText(HTML_Util.fromHtml(text));
        }
        if(evn_policy_link!= null && link != null)
        {
            evn_policy_link.setText(link);
            // The link is shown as plain text, and tapping it opens it.
            evn_policy_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uriUrl = Uri.parse(link);
                    // ACTION_VIEW on the parsed URI lets the system pick an app to open it,
                    // typically a browser.
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(launchBrowser);
                }
            });
        }

    }
}
