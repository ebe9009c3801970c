/*
 * Shows the terms-of-use text from the CMS and blocks the Continue button until the accept box is
 * checked. The activity itself listens to the details link, the checkbox and the button. The
 * details link opens the CMS-supplied URL in a viewer, and Continue starts LoginActivity.
 */
package quadalia.myo2.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.StringUtils;

public class TermsOfUseActivity extends BaseBackNavActivity  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
    private View mMainLayout = null;
    private Button mContinueButton;
    private CMSResourceHelper mCmsHelper;
    private View mDetailsLink;
    
    @Override
    public void onCreate (Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	
      // Layout laden
        LayoutInflater mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        mMainLayout = mInflater.inflate(R.layout.o2theme_terms_of_use, null);
        setContentView(mMainLayout);
        
        mCmsHelper = CMSResourceHelper.getInstance(this);
        
        init();
    }
    
    private void init()
    {
    	this.setTitle(getResources().getString(R.string.Terms_Of_Use));
    	
        
        TextView text = (TextView) mMainLayout.findViewById(R.id.text);
        
        text.setText(mCmsHelper.GetCMSResource("TermsOfUseText"));
        
        mDetailsLink = mMainLayout.findViewById(R.id.details);
        mDetailsLink.setOnClickListener(this);
        
        CheckBox acceptBox = (CheckBox) mMainLayout.findViewById(R.id.accecptBox);
        acceptBox.setOnCheckedChangeListener(this);
        
        mContinueButton = (Button) mMainLayout.findViewById(R.id.continueButton);
        // Stays disabled until onCheckedChanged reports a checked box; unchecking disables it
        // again.
        mContinueButton.setEnabled(false);
        
        mContinueButton.setOnClickListener(this);
        
    }


	@Override
	public void onClick(View v) 
	{
		// Any clicked view other than the details link is treated as the Continue button.
		if(v.equals(mDetailsLink))
		{
			String url = mCmsHelper.GetCMSResource("TermsOfUseLink");
			if(StringUtils.isNotEmpty(url))
			{
				if(!url.startsWith("http://") && !url.startsWith("https://"))
					url = "http://" + url;
				
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}
		}
		else 
		{
			// This screen is not finished, so Back from the login returns here.
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		mContinueButton.setEnabled(isChecked);
	}
	
}
