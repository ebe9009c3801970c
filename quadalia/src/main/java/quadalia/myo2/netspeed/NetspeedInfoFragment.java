/*
 * Builds the network live-check panel: an address search field, a locate button, a Get Status
 * button, and a result area that the host activity fills in later. Every user action is passed to
 * the host activity through InfoCallback, which onAttach forces it to implement. The host writes
 * results back with setSearchText, setStatus and setCoverages. The Get Status button starts
 * disabled and is disabled again on every edit or search, so it comes back only through
 * setSearchText with non-empty text or a direct enableStatus(true). setStatus clears the coverage
 * list, so setCoverages has to follow it.
 */
package quadalia.myo2.netspeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

/**
 * "Netspeed => Check Channel Quality => Livecheck" panel.
 */

public class NetspeedInfoFragment extends BaseNavFragment
{
    /**
     * Root view inflated in onCreateView; every lookup in the public setters goes through it, so
     * calling them before onCreateView throws a NullPointerException.
     */
    private View            mMainLayout;
    /**
     * The attached activity, cast in onAttach; it receives every button and search action from
     * this panel.
     */
    private InfoCallback	mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated with a null parent; the framework attaches the returned view to the container
        // itself.
        mMainLayout = inflater.inflate(R.layout.o2theme_netspeed_info, null);

        // setupLayout has to run after inflation, because it resolves all views from mMainLayout.
        setupLayout();
        return mMainLayout;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            // A host that does not implement InfoCallback fails right away here, with the activity
            // named in the message, instead of failing on the first click.
            mCallback = (InfoCallback)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement InfoCallback");
        }
    }

    private void setupLayout()
    {
    	View		info_searchIV = mMainLayout.findViewById(R.id.info_searchIV);
    	final EditText	info_searchET = (EditText)mMainLayout.findViewById(R.id.info_searchET);

    	View		info_locateIV = mMainLayout.findViewById(R.id.info_locateIV);

        // Selecting all text on focus lets a new address replace the old one without clearing it
        // first.
        info_searchET.setSelectAllOnFocus(true);
    	info_searchIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                hideKeyboard();
				// Get Status stays disabled while the host resolves the address; setSearchText
				// enables it again.
				enableStatus(false);
				String	address = info_searchET.getText().toString();
				mCallback.onSearchAddress(address);
			}
    	});
    	info_searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed; returning false for other actions
				// leaves their default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
					enableStatus(false);
					String	address = info_searchET.getText().toString();
					mCallback.onSearchAddress(address);
			        return true;
			    }
				return false;
			}
    	});
    	info_searchET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// Any edit makes the last resolved address invalid, so status can't be requested
            	// until the host calls setSearchText again.
            	enableStatus(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
    	info_locateIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                hideKeyboard();
				mCallback.onLocateMe();
			}
        });
	    				
    	Button info_getstatusBT = (Button)mMainLayout.findViewById(R.id.info_getstatusBT);
    	info_getstatusBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCallback.onGetStatus();
			}
    	});
    	// Disabled at the start because no address has been resolved yet.
    	info_getstatusBT.setEnabled(false);
    	
    	Button info_feedbackBT = (Button)mMainLayout.findViewById(R.id.info_feedbackBT);
        info_feedbackBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
           	 	// The click is tracked before the host is notified; the same pattern is used for
           	 	// the SMS button below.
           	 	GATracker.getInstance(getActivityContext()).trackButtonClick(
                   "netspeed_info",
                   "netspeed_livecheck_network_evaluate_clicked");

                mCallback.onFeedback();
            }
        });
    	
    	Button info_sms_updatesBT = (Button)mMainLayout.findViewById(R.id.info_sms_updatesBT);
        info_sms_updatesBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
           	 	GATracker.getInstance(getActivityContext()).trackButtonClick(
                   "netspeed_info",
                   "netspeed_livecheck_network_error_sms_subscribed_clicked");

                mCallback.onActivateSmsStatusUpdates();
            }
        });
    	
    	// Initial state: no coverage rows and a hidden status area, until setStatus and
    	// setCoverages are called.
    	resetCoverages();
    	showStatus(false);
        configureFAQLink();
    }
 
    /**
     * setText fires the TextWatcher, which calls enableStatus(false) first; enableStatus(true)
     * runs afterwards, so the button ends up enabled. Null or empty text leaves the field as it is
     * and disables the button.
     */
    public void setSearchText(String text)
    {
		if (StringUtils.isNotEmpty(text))
		{
			EditText	info_searchET = (EditText)mMainLayout.findViewById(R.id.info_searchET);

			info_searchET.setText(text);
			enableStatus(true);
		}
		else
			enableStatus(false);
    }
    public void enableStatus(boolean enable)
    {
    	Button info_getstatusBT = (Button)mMainLayout.findViewById(R.id.info_getstatusBT);

    	info_getstatusBT.setEnabled(enable);
    }
    
    /**
     * The status code chooses the colour scheme: 0 good, 1 maintenance, 2 bad. Any other value
     * hides the status area. The address label copies whatever is in the search field when this is
     * called.
     */
    public void setStatus(String title, String details, int status)
    {
    	EditText	info_searchET = (EditText)mMainLayout.findViewById(R.id.info_searchET);
    	TextView	info_status_addressTV = (TextView)mMainLayout.findViewById(R.id.info_status_addressTV);
    	LinearLayout	info_status_result_LL = (LinearLayout)mMainLayout.findViewById(R.id.info_status_result_LL);
    	ImageView	info_status_result_IV = (ImageView)mMainLayout.findViewById(R.id.info_status_result_IV);
    	TextView	info_status_result_TV = (TextView)mMainLayout.findViewById(R.id.info_status_result_TV);
    	TextView	info_status_result_details_TV = (TextView)mMainLayout.findViewById(R.id.info_status_result_details_TV);
        View        info_feedbackLL = mMainLayout.findViewById(R.id.info_feedbackLL);
        View        info_sms_updatesLL = mMainLayout.findViewById(R.id.info_sms_updatesLL);

    	info_status_addressTV.setText(info_searchET.getText());
    	info_status_result_TV.setText(title);
    	
    	switch (status)
    	{
    		case 0: // good
    			info_status_result_LL.setBackgroundResource(R.drawable.netstatus_frame_good);
    			info_status_result_IV.setImageResource(R.drawable.icon_livecheck_ergebnis_1);
    			info_status_result_TV.setTextColor(getResources().getColor(R.color.LiveCheckGood));
    			info_status_result_details_TV.setTextColor(getResources().getColor(R.color.LiveCheckGood));
    			// For a good result the details text stays hidden even when details are given, and
    			// only the feedback row is shown.
    			info_status_result_details_TV.setVisibility(View.GONE);
    			info_feedbackLL.setVisibility(View.VISIBLE);
    			info_sms_updatesLL.setVisibility(View.GONE);
    			showStatus(true);
    			break;

    		case 1: // maintenance
    			info_status_result_LL.setBackgroundResource(R.drawable.netstatus_frame_maintenance);
    			info_status_result_IV.setImageResource(R.drawable.icon_livecheck_ergebnis_2);
    			info_status_result_TV.setTextColor(getResources().getColor(R.color.LiveCheckMaintenance));
    			info_status_result_details_TV.setTextColor(getResources().getColor(R.color.LiveCheckMaintenance));
    			if (StringUtils.isNotEmpty(details))
    			{
    				// Turns simple paragraph markup into plain text; for example
    				// "<p>A</p><p>B</p>" becomes "<p>A\n\nB</p>" after the first replace and
    				// "A\n\nB" after the other two.
    				String	maintenanceText = details.replace("</p><p>", "\n\n").replace("<p>", "").replace("</p>", "");

    				info_status_result_details_TV.setText(maintenanceText);
    				info_status_result_details_TV.setVisibility(View.VISIBLE);
    			}
    			else
    				info_status_result_details_TV.setVisibility(View.GONE);
    			// Maintenance shows neither the feedback row nor the SMS updates row.
    			info_feedbackLL.setVisibility(View.GONE);
    			info_sms_updatesLL.setVisibility(View.GONE);
    			showStatus(true);
    			break;
    			
    		case 2: // bad
    			info_status_result_LL.setBackgroundResource(R.drawable.netstatus_frame_bad);
    			info_status_result_IV.setImageResource(R.drawable.icon_livecheck_ergebnis_3);
    			info_status_result_TV.setTextColor(getResources().getColor(R.color.LiveCheckBad));
    			info_status_result_details_TV.setTextColor(getResources().getColor(R.color.LiveCheckBad));
    			if (StringUtils.isNotEmpty(details))
    			{
    				String	maintenanceText = details.replace("</p><p>", "\n\n").replace("<p>", "").replace("</p>", "");

    				info_status_result_details_TV.setText(maintenanceText);
    				info_status_result_details_TV.setVisibility(View.VISIBLE);
    			}
    			else
    				info_status_result_details_TV.setVisibility(View.GONE);
                info_feedbackLL.setVisibility(View.GONE);
                // Only a bad result offers SMS status updates.
                info_sms_updatesLL.setVisibility(View.VISIBLE);
    			showStatus(true);
    			break;

    		default:
    			// Unknown codes hide the whole status area, but the title and address texts set
    			// above stay in the views.
    			showStatus(false);
    			break;
    	}
    	
    	// Every status update clears the coverage rows, so coverages sent before this call are
    	// lost.
    	resetCoverages();
    }
    
    /**
     * Toggles between VISIBLE and GONE, so a hidden status area takes up no space in the layout.
     */
    public void showStatus(boolean show)
    {
    	View	info_status_LL = mMainLayout.findViewById(R.id.info_status_LL);
    	
    	if (show)
    		info_status_LL.setVisibility(View.VISIBLE);
    	else
    		info_status_LL.setVisibility(View.GONE);
    }
    
    /**
     * Removes all coverage rows and hides their container; setCoverages only appends, so this is
     * the only reset.
     */
    private void resetCoverages()
    {
    	View		info_coverages_LL = mMainLayout.findViewById(R.id.info_coveragesLL);
    	LinearLayout	info_coverages_resultLL = (LinearLayout)mMainLayout.findViewById(R.id.info_coverages_resultLL);
    	
    	info_coverages_resultLL.removeAllViews();
    	info_coverages_LL.setVisibility(View.GONE);
    }
    
    /**
     * The three arrays are indexed by layer. Index 0 is skipped and layers 1 to 3 are read. Each
     * signal value is also used as the index into coverageMessages. Example: coverages {x,3,0,7}
     * adds a layer-1 row with the signal_3 icon and coverageMessages[3], skips layer 2, and for
     * layer 3 shows coverageMessages[7] with no icon. If that index is out of range, it logs the
     * error instead.
     */
    public void setCoverages(String layerNames[], String coverageMessages[], int coverages[])
    {
    	View		info_coverages_LL = mMainLayout.findViewById(R.id.info_coveragesLL);
    	LinearLayout	info_coverages_resultLL = (LinearLayout)mMainLayout.findViewById(R.id.info_coverages_resultLL);

    	// If any array is null, nothing is added, and the container keeps its current visibility.
    	if ((coverages != null) && (layerNames != null) && (coverageMessages != null))
    	{
	    	LayoutInflater	inflater = (LayoutInflater)getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	
	    	for (int i = 1; i < 4; i++) // layers 1 to 3 only
	    	{
            	// A row is inflated for every layer but added to the list only when its signal is
            	// positive.
            	View		view = inflater.inflate(R.layout.o2theme_netspeed_coverage_item, null);
                TextView    coverage_titleTV = (TextView)view.findViewById(R.id.coverage_titleTV);
                TextView    coverage_messageTV = (TextView)view.findViewById(R.id.coverage_messageTV);
                ImageView   coverage_signalIV = (ImageView)view.findViewById(R.id.coverage_signalIV);
            	
                try
                {
		            int		signal = coverages[i];
	
			        // Zero or negative signals mean no coverage for that layer, so no row is
			        // added.
			        if (signal > 0)
			        {
		                coverage_titleTV.setText(layerNames[i]);
		                coverage_messageTV.setText(coverageMessages[signal]);
	
		                switch (signal)
			            {
			            	case 1:
			            		coverage_signalIV.setImageResource(R.drawable.signal_1);
			            		break;
			            		
			            	case 2:
			            		coverage_signalIV.setImageResource(R.drawable.signal_2);
			                    break;
			                    
			            	case 3:
			            		coverage_signalIV.setImageResource(R.drawable.signal_3);
			                    break;
			                    
			            	case 4:
			            		coverage_signalIV.setImageResource(R.drawable.signal_4);
			                    break;
			                    
			            	case 5:
			            		coverage_signalIV.setImageResource(R.drawable.signal_5);
			                    break;
			                    
			            	default:
			            	   // INVISIBLE keeps the icon's space, so the row lines up with rows
			            	   // that do have an icon.
			            	   coverage_signalIV.setVisibility(View.INVISIBLE);
			                   break;
			            }
		
	    	            info_coverages_resultLL.addView(view);
	    	            // The container becomes visible only once at least one row has been added.
	    	            info_coverages_LL.setVisibility(View.VISIBLE);
			        }
            	}
                catch (Exception e)
                {
                	// A short array throws ArrayIndexOutOfBoundsException, which is logged here;
                	// the loop then goes on to the next layer.
                	L.e("Displaying Coverage requestFailed!", e);
                }
	    	}
    	}
    }
    
    private void configureFAQLink()
    {
        final ExtTextLink faq_link = (ExtTextLink)mMainLayout.findViewById(R.id.faqsLL);

        // If the layout has no faqsLL view, no FAQ link is configured.
        if (faq_link != null)
        {
            configureFaq(faq_link, R.string.NetspeedInfo_FAQ, FAQType.NETANDSPEED, "netspeed_help_clicked", "netspeed_help");
        }
    }

    /*
     * Netspeed info callback
     */
    public interface InfoCallback
    {
    	/**
    	 * Receives the raw field text, which may be empty.
    	 */
    	public void onSearchAddress(String address);
    	public void onLocateMe();
    	public void onGetStatus();
        public void onFeedback();
        public void onActivateSmsStatusUpdates();
    }
}
