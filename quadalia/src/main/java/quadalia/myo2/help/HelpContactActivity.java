/*
 * Builds a help and contact screen whose content depends on login state, tariff type and business
 * stack. onCreate inflates the layout, sets up the FAQ box and version text, and keeps the layout
 * hidden; onUpdateData starts a hotline info request whose callbacks store the result in hotline
 * and call fillLayout. fillLayout rebuilds the service, contact and legal rows, configures the
 * hotline button and only then makes the layout visible, and onSubscriptionChanged reruns it with
 * the hotline data already held. Legal rows map to PDF constants that handlePDFDownload resolves
 * into CMS group and entry keys, and the hotline number comes from the request or falls back to a
 * CMS entry chosen by tariff type.
 */
package quadalia.myo2.help;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseReasonEnum;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;
import quadalia.myo2.app_datamodels.help.Service_Hotline_Info;
import quadalia.myo2.app_datamodels.subscription.SubscriptionCoreModel;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.help.GetService_Hotline_InfoRequest;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.callback_engine.CallbackMainActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.factories.BuildConfigAccessor;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.HTML_Util;
import quadalia.myo2.utils.StringUtils;

import java.util.List;

import subclasses.ExtButton;

/**
 * Tariff checks such as isPrepaid and isPostpaidDSL, and row builders such as itemView and
 * createSeparator, are inherited and used throughout to decide which rows appear.
 */
public class HelpContactActivity extends HelpContactFaqBaseActivity
{
	private static final int DIALOG_NO_PERM_BEFORE	= 98;
	private static final int DIALOG_NO_PERM_AFTER	= 99;
	/**
	 * Extra key under which the hotline mail address is handed to EMailContactActivity; the
	 * receiving screen has to read the same key.
	 */
	private static final String HOTLINE_EMAIL = "hotline_email";
    private static final String[] PDF_WRITE_PERM = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
    /**
     * Returns "" instead of null while no hotline data is held, so callers can call isEmpty() on
     * the result directly.
     */
    private String getEmail()
    {
    	return hotline != null ? hotline.getHotlineMail() : "";
    }
	
    /**
     * Same empty-string fallback as getEmail; once data is held, the number is read without
     * country code and later dialled as "tel:" plus this value.
     */
    private String getNumber()
    {
    	return hotline != null ? hotline.getHotlinePhoneNumber().getNumberWithoutCountryCode() : "";
    }
    
	
	/**
	 * Written only by the request's onData callback; it stays null before the first response and
	 * after a response without a data model, which makes getEmail and getNumber return "".
	 */
	private Service_Hotline_Info hotline;
	private boolean showFeedback;	
	
	/**
	 * Root of the inflated layout; all row lookups go through it, and it stays GONE until
	 * fillLayout runs for the first time.
	 */
	private View mMainLayout;
	private CMSResourceHelper mCMSResourceHelper;
	
	/**
	 * Each constant selects one CMS group key and one URL/filename entry pair in
	 * handlePDFDownload; a new constant needs its own case there, since the switch has no default.
	 */
	private enum PDF {
		TERMS_PREPAID,
		PRICING_PREPAID,
		PRICING_POSTPAID,
		TERMS_DESCRIPTION_PREPAID,
		TERMS_RIGHTS_PREPAID,
		
		TERMS_POSTPAID,
		TERMS_DESCRIPTION_POSTPAID,
		TERMS_RIGHTS_POSTPAID,
		
		TERMS_DSL,
		TERMS_DESCRIPTION_DSL,
		TERMS_RIGHTS_DSL,
		
		TERMS_RIGHTS_O2BUSINESS
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setTrackScreenname("home_help_contact");
        
        // Must be set before configureFAQBox and before any fillLayout call, because both the CMS
        // hotline lookup and the PDF handling read it.
        mCMSResourceHelper = CMSResourceHelper.getInstance(this);
        
        mMainLayout = inflater.inflate(R.layout.o2theme_helpcontact, null);
        setContentView(mMainLayout);
        
        showFeedback = false;
        
        // Runs before any hotline data exists; FAQ visibility depends only on whether the account
        // is DSL.
        configureFAQBox();
        
    	final TextView appVersionTV = (TextView) mMainLayout.findViewById(R.id.appVersionTV);
    	String appVersion = getResources().getString(R.string.HelpContact_AppVersion);
    	// String.replace swaps every occurrence of the %APP_VERSION% token in the resource text
    	// for the long version string.
    	appVersion = appVersion.replace("%APP_VERSION%", SysUtils.GetLongAppVersion(this));
    	appVersionTV.setText(appVersion);
    	
    	// Hidden so the user never sees half-built rows; fillLayout sets it back to VISIBLE once
    	// data or a failure arrives.
    	mMainLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onSubscriptionChanged()
    {
    	super.onSubscriptionChanged();
    	
    	L.v("onSubscriptionChanged called");
    	
    	// The FAQ box is redone because switching between a DSL and a non-DSL subscription changes
    	// its visibility.
    	configureFAQBox();
    	// Rebuilds from the hotline already held and starts no new request, so the hotline number
    	// may belong to the previously selected subscription until the next data update.
    	fillLayout();
    }
    
    /**
     * Loads hotline data; the refresh flag is passed through readData to the request's Execute
     * call.
     */
    @Override
	public void onUpdateData(boolean refresh)
    {
    	if (isBusinessStack())
    	{
    		readData(refresh);
    	} else
    	{
    		this.readData(refresh);
    	}
    }
    
    private void readData(boolean refresh)
    {
        // The anonymous request subclass holds all response handling; Execute starts it, and the
        // result comes back through onData, onFailure or onCancel.
        final GetService_Hotline_InfoRequest request = new GetService_Hotline_InfoRequest(getActivityContext(), true)
        {
			@Override
	        public void onData(RequestResult requestResult)
	        {
        		// The cast expects the data model to be a Service_Hotline_Info or null; any other
        		// type would throw here.
        		hotline = (Service_Hotline_Info) requestResult.getDataModel();
	            
	            // Without data the layout is not rebuilt and a short toast is shown instead, so on
	            // a first load the screen stays hidden.
	            if (hotline != null)
	            {
	            	fillLayout();
	            } else
	            {
	                Toast.makeText(HelpContactActivity.this.getActivityContext(), "Die Daten sind momentan leider nicht abrufbar.", Toast.LENGTH_SHORT).show();
	            }
	            // onData can still carry a failed result, so the generic error handling runs after
	            // the layout has been filled.
	            if (requestResult.isFailed()) 
	            {
	                GenericRequestFailedHandling(requestResult);
	            }
	        }
			@Override
	        public void onFailure(RequestResult requestResult)
	        {
				GenericRequestFailedHandling(requestResult);
	            // The layout is filled even on failure; with hotline still null the hotline button
	            // falls back to the CMS number and the business email row is left out.
	            fillLayout();
	        }
			// Cancelling leaves the screen exactly as it is, hidden if nothing was loaded before.
			@Override
	        public void onCancel()
	        {
	        }
        };
        request.Execute(refresh);
    }
    
    /**
     * Decides per call whether the hotline button is usable. Example: logged in, prepaid, no
     * number from the request, not business stack, CMS entry "hotline_prepaid_mobile" non-empty
     * leads to the charges text being set and the click listener attached.
     */
    private void configureHotlineButton()
    {
    	final ExtButton hotlineButton = (ExtButton) mMainLayout.findViewById(R.id.hotlineButton);
    	final TextView hotlineChargesTV = (TextView) mMainLayout.findViewById(R.id.hotlineChargesTV);
    	
    	// Logged-out users never see the button or the charges text.
    	if (!isLoggedIn())
    	{
        	hotlineButton.setVisibility(View.GONE);
        	hotlineChargesTV.setVisibility(View.GONE);
    	} else if (isPostpaid() || isPostpaidHWOnly() || isPrepaid())
    	{
    		// An empty branch on purpose: with a number from the request, control drops through to
    		// the text and listener setup below.
    		if (!getNumber().isEmpty())
    		{
    			// number present. Display button
    		} else 
    		{
    			// Number not present. Need to check if CMS has one to use
    			if (isBusinessStack())
    			{
    		    	// Business stack has no CMS fallback, so without a request number the button
    		    	// is hidden.
    		    	hotlineButton.setVisibility(View.GONE);
    		    	hotlineChargesTV.setVisibility(View.GONE);
    		    	return;
    			} else
    			{
    				String cmsHotlineNumber = getCMSHotlineNumber();
    				// A null or empty CMS value hides the button here.
    				if (StringUtils.isEmpty(cmsHotlineNumber))
    				{
    			    	hotlineButton.setVisibility(View.GONE);
    			    	hotlineChargesTV.setVisibility(View.GONE);
    			    	return;
    				}
    			}
    		}
    		
        	// The charges line is shown only when the CMS supplies text; an empty value hides just
        	// the text, not the button.
        	String hotlineText = mCMSResourceHelper.GetCMSResource("hotline_infotext");
        	if (StringUtils.isNotEmpty(hotlineText))
        	{
        		hotlineChargesTV.setText(hotlineText);
        	} else
        	{
        		hotlineChargesTV.setVisibility(View.GONE);
        	}
    		
    		// The click only opens a confirmation dialog; dialling happens from the dialog's
    		// positive button.
    		hotlineButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					showHotlineAlert();
				}
			});
    	} else
    	{
        	// Every other tariff type, for example DSL, gets neither button nor charges text.
        	hotlineButton.setVisibility(View.GONE);
        	hotlineChargesTV.setVisibility(View.GONE);
    	}
    }
    
    /**
     * The positive button resolves the number with the same priority as configureHotlineButton:
     * request number first, then the CMS number off the business stack, else null, which
     * handleCall ignores.
     */
    private void showHotlineAlert()
    {
        final String text = this.getString(R.string.HelpContact_Hotline_Alert_Message);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(text)
    	       .setTitle(this.getString(R.string.HelpContact_Hotline_Alert_Title))
    		   .setCancelable(true)
    		   .setPositiveButton(this.getString(R.string.HelpContact_Hotline_Alert_Button_Text), new DialogInterface.OnClickListener()
    		   {
    			   public void onClick(DialogInterface dialog, int id)
    			   {
    				   String number = null;
    				   
    				   if (getNumber() != null && !getNumber().isEmpty())
    				   {
    					   number = getNumber();
    				   } else if (!isBusinessStack())
    				   {
    					   number = getCMSHotlineNumber();
    				   }
    				   
				        GATracker gatracker = GATracker.getInstance(getApplicationContext());
				        // The tap is tracked before handleCall runs, so it is counted even when no
				        // number is found or the device cannot dial.
				        gatracker.trackButtonClick(getTrackScreenname(), "home_hotline_call_linkout");
    				   
    				   handleCall(number);
    			   }
    		   })
    		   .setNegativeButton(HTML_Util.fromHtml("<b>" + getString(R.string.Generic_MsgButtonCancel) + "<b>"), new DialogInterface.OnClickListener()
    		   {
    			   public void onClick(DialogInterface dialog, int which)
    			   {
				        GATracker gatracker = GATracker.getInstance(getApplicationContext());
				        // The cancel tap is tracked as a separate event before the dialog is
				        // dismissed.
				        gatracker.trackButtonClick(getTrackScreenname(), "home_hotline_call_cancel");
    				   dialog.dismiss();
    			   }
    		   });
    	final AlertDialog alert = builder.create();
		alert.show();
    }
    
    /**
     * Checks run in order postpaid, prepaid, postpaid hardware-only, and the first true one wins;
     * every other type, such as DSL, yields null.
     */
    private String getCMSHotlineNumber()
    {
    	return isPostpaid() ? mCMSResourceHelper.GetCMSResource("hotline_postpaid_mobile") : 
    	       isPrepaid() ? mCMSResourceHelper.GetCMSResource("hotline_prepaid_mobile") : 
    	       isPostpaidHWOnly() ? mCMSResourceHelper.GetCMSResource("hotline_postpaid_hwonly") : null;
    }
    
    /**
     * Null or empty input does nothing. ACTION_DIAL only opens the dialer with the number filled
     * in and places no call, so no call permission is needed.
     */
    private void handleCall(String hotlineNumber)
    {
        if (!StringUtils.isEmpty(hotlineNumber))
        {
            if (hasDeviceTelephony())
            {
                final Uri callUri = Uri.parse("tel:" + hotlineNumber);
                final Intent callIntent = new Intent(Intent.ACTION_DIAL, callUri);
                startActivity(callIntent);
            } else
            {
        		// Devices without telephony get the app's shared message instead of an intent that
        		// no dialer could handle.
        		AppGlobalDataProvider.MsgNoTelephony(this, false);
            }
        }
    }

	/**
	 * Rebuilds the legal rows in this order: pricing (non-business only), privacy, terms, prepaid
	 * or postpaid description, rights, DSL description, product info, imprint, business email.
	 * Each row except imprint and email is followed by a separator.
	 */
	private void createLegalMattersItems() 
	{
    	final LinearLayout legalMattersLL = (LinearLayout) mMainLayout.findViewById(R.id.legalMattersLL);
    	final TextView legalTV = (TextView) mMainLayout.findViewById(R.id.legalTV);
    	
    	// fillLayout can run many times (data update, subscription change), so old rows are
    	// removed first; without this, rows would pile up.
    	legalMattersLL.removeAllViews();
    	
    	if (!isLoggedIn())
    	{
    		legalMattersLL.setVisibility(View.GONE);
    		legalTV.setVisibility(View.GONE);
    	} else
    	{
	    	View item=null;
	   
	    	if (!isBusinessStack())
	    	{
		    	// The row is added whenever item is non-null; a click listener is attached only
		    	// for prepaid or postpaid mobile accounts.
		    	item = itemView(getResources().getString(R.string.HelpContact_LegalItemPrepaidPricingTitle));
				if (isPrepaid())
				{
			        item.setOnClickListener(new View.OnClickListener()
			        {
			            public void onClick(View v)
			            {
			            	handlePDFDownload(PDF.PRICING_PREPAID);
			            }
			        });
				} else if (isPostpaidMobile())
				{
			        item.setOnClickListener(new View.OnClickListener()
			        {
			            public void onClick(View v)
			            {
			            	handlePDFDownload(PDF.PRICING_POSTPAID);
			            }
			        });
				}
				if (item != null)
				{
					legalMattersLL.addView(item);
					legalMattersLL.addView(createSeparator());
				}
	    	}
	    	
	    	// Privacy is shown to every logged-in user; its URL is read from the CMS at click
	    	// time, not when the row is built.
	    	item = itemView(getResources().getString(R.string.HelpContact_LegalItemPrivacyTitle));
	        item.setOnClickListener(new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
			        GATracker gatracker = GATracker.getInstance(getActivityContext());
			        gatracker.trackButtonClick(getTrackScreenname(), "home_help_contact_privacy");
			        
	            	final CMSResourceHelper cmsResourceHelper = CMSResourceHelper.getInstance(getApplicationContext());
	            	final String url = cmsResourceHelper.GetCMSResource("datenschutzURL");
	            	LaunchBrowser(url, null);
	            }
	        });
	        legalMattersLL.addView(item);
	        legalMattersLL.addView(createSeparator());
	        
	    	if (isPrepaid() ||
				isPostpaidMobile() ||
				isPostpaidHWOnly() ||
				isPostpaidDSL())
	    	{
				// The document is chosen when the row is tapped. Example: a DSL account fails the
				// prepaid and postpaid checks in onClick and falls through to TERMS_DSL.
				item = itemView(getResources().getString(R.string.HelpContact_LegalItemTermsTitle));
				item.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if (isPrepaid())
						{
		            		handlePDFDownload(PDF.TERMS_PREPAID);
						} else if (isPostpaidMobile() || isPostpaidHWOnly())
						{
		            		handlePDFDownload(PDF.TERMS_POSTPAID);
						} else
						{
		            		handlePDFDownload(PDF.TERMS_DSL);
						}
					}
				});
				legalMattersLL.addView(item);
				legalMattersLL.addView(createSeparator());
	    	}
	        
    		// Prepaid description row; postpaid mobile and hardware-only accounts get their own
    		// row from the next block.
    		if (isPrepaid())
    		{
    			item = itemView(getResources().getString(R.string.HelpContact_LegalItemTermsDescrTitle));
    			item.setOnClickListener(new View.OnClickListener()
    			{
    				public void onClick(View v)
    				{
    					handlePDFDownload(PDF.TERMS_DESCRIPTION_PREPAID);
    				}
    			});
    			legalMattersLL.addView(item);
    			legalMattersLL.addView(createSeparator());
    		}
    		
    		if (isPostpaidMobile() || isPostpaidHWOnly() )
    		{
    			item = itemView(getResources().getString(R.string.HelpContact_LegalItemTermsDescrTitle));
    			item.setOnClickListener(new View.OnClickListener()
    			{
    				public void onClick(View v)
    				{
    					handlePDFDownload(PDF.TERMS_DESCRIPTION_POSTPAID);
    				}
    			});
    			legalMattersLL.addView(item);
    			legalMattersLL.addView(createSeparator());
    		}
    		
		    // Business stack always gets the single business rights document, whatever the tariff
		    // type.
		    if (isBusinessStack())
		    {
		        item = itemView(getResources().getString(R.string.HelpContact_LegalItemTermsRightsTitle));
		        item.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            	handlePDFDownload(PDF.TERMS_RIGHTS_O2BUSINESS);
		            }
		        });
		        legalMattersLL.addView(item);
		        legalMattersLL.addView(createSeparator());
		    } else
		    {
		    	// Checks run prepaid, then DSL, then postpaid; example: a postpaid hardware-only
		    	// account fails the first two and opens TERMS_RIGHTS_POSTPAID.
		    	if (isPrepaid() ||
		    		isPostpaidDSL() ||
		    		isPostpaidMobile() || isPostpaidHWOnly())
		    	{
			        item = itemView(getResources().getString(R.string.HelpContact_LegalItemTermsRightsTitle));
			        item.setOnClickListener(new View.OnClickListener()
			        {
			            public void onClick(View v)
			            {
			            	if (isPrepaid())
			            	{
				            	handlePDFDownload(PDF.TERMS_RIGHTS_PREPAID);
			            	} else if (isPostpaidDSL())
			            	{
						    	handlePDFDownload(PDF.TERMS_RIGHTS_DSL);
			            	} else
			            	{
						    	handlePDFDownload(PDF.TERMS_RIGHTS_POSTPAID);
			            	}
			            }
			        });
			        legalMattersLL.addView(item);
			        legalMattersLL.addView(createSeparator());
		    	}
		    }


		    // The DSL description sits after the rights row, unlike the mobile descriptions, which
		    // come before it.
		    if (isPostpaidDSL())
		    {
		        item = itemView(this.getString(R.string.HelpContact_LegalItemTermsDescrTitle));
		        item.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            	handlePDFDownload(PDF.TERMS_DESCRIPTION_DSL);
		            }
		        });
		        legalMattersLL.addView(item);
		        legalMattersLL.addView(createSeparator());
		    }
		    
		    if (isPostpaidMobile() || isPrepaid() || isPostpaidDSL())
		    {
		    	// DSL replaces the default product info link with its own CMS entry; if the chosen
		    	// value is empty, no row is added.
		    	String cmsUrl = mCMSResourceHelper.GetCMSResource("legalProductInfoLink");
		    	if (isPostpaidDSL())
		    		cmsUrl = mCMSResourceHelper.GetCMSResource("legalProductInfoDslLink");
		    	
		        if (StringUtils.isNotEmpty(cmsUrl))
		        {
		        	// Copied into a final local because the anonymous listener can only capture
		        	// final variables.
		        	final String url = cmsUrl;
			        item = itemView(this.getString(R.string.HelpContact_LegalItemTermsProductInfoTitle));
		            item.setOnClickListener(new View.OnClickListener()
		            {
		                public void onClick(View v)
		                {
		    		        GATracker gatracker = GATracker.getInstance(getActivityContext());
		    		        gatracker.trackButtonClick(getTrackScreenname(), "product_information_sheets_clicked");
		    		        
		    		        LaunchBrowser(url, getTrackScreenname());
		                }
		            });
				    legalMattersLL.addView(item);
				    legalMattersLL.addView(createSeparator());
		        }
		    }

		    // Imprint is always added for logged-in users and has no trailing separator, since it
		    // is the last row unless the email row follows.
		    item = itemView(getResources().getString(R.string.HelpContact_LegalItemImprintTitle));
	        item.setOnClickListener(new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
			        GATracker gatracker = GATracker.getInstance(getActivityContext());
			        gatracker.trackButtonClick(getTrackScreenname(), "home_help_contact_imprint");
			        
	            	final CMSResourceHelper cmsResourceHelper = CMSResourceHelper.getInstance(getApplicationContext());
	            	final String url = cmsResourceHelper.GetCMSResource("impressumURL");
	            	LaunchBrowser(url, getTrackScreenname());
	            }
	        });
	        legalMattersLL.addView(item);
	
	        // The email row appears only on the business stack and only when the hotline data
	        // carried a mail address; its separator goes before it, as imprint has none after it.
	        if (isBusinessStack() && !getEmail().isEmpty())
	        {
		        item = itemView(getResources().getString(R.string.HelpContact_LegalItemEmailTitle));
		        item.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
			    		final Intent intent = new Intent(getActivityContext(), EMailContactActivity.class);
			    		intent.putExtra(HOTLINE_EMAIL, getEmail());
			    		startActivity(intent);
		            }
		        });
		        legalMattersLL.addView(createSeparator());
		        legalMattersLL.addView(item);
	        }
    	}
	}

    /**
     * Called from onData, onFailure and onSubscriptionChanged; the view is made visible only after
     * every section has been rebuilt.
     */
    private void fillLayout()
    {
    	updateServiceItem();

    	createContactItems();

        createLegalMattersItems();
        
        configureHotlineButton();
        
        mMainLayout.setVisibility(View.VISIBLE);
    }
    
    private void updateServiceItem()
    {
    	final View serviceItem = mMainLayout.findViewById(R.id.serviceItem);
    	
    	final CMSResourceHelper cmsResourceHelper = CMSResourceHelper.getInstance(this);
    	final String url = cmsResourceHelper.GetCMSResource("allHelpServicesLink");
    	
		// The services block is currently always hidden
        serviceItem.setVisibility(View.GONE);
    }
    
	/**
	 * The callback row is the only contact row; if it is not added, both the contact heading and
	 * its container are hidden.
	 */
	private void createContactItems()
	{
		final LinearLayout contactLL = (LinearLayout) mMainLayout.findViewById(R.id.contactLL);
		contactLL.removeAllViews();
		
		final boolean isCallbackAvailable = createCallbackEngineItem(contactLL, false);

		if(!isCallbackAvailable)
		{
			findViewById(R.id.contactTV).setVisibility(View.GONE);
			findViewById(R.id.contactLL).setVisibility(View.GONE);
		}
	}
    
	/**
	 * Returns whether a callback row was added. Subscriptions forbidden for any reason other than
	 * DISABLED are skipped; one with no forbidden use case gives an enabled row and ends the loop;
	 * DISABLED ones give a disabled row unless a later subscription is fully allowed.
	 */
	private boolean createCallbackEngineItem(LinearLayout container, 
											 boolean withSeparator)
	{
		boolean bAdded = false;

		boolean showDisabledItem = false;
		boolean showCallbackItem = false;		

		final BaseSubSelector subselector = BaseSubSelector.getInstance(this);  
		List<SubscriptionCoreModel> allSubs = subselector.getSubscriptions();

		// The feature gate is checked first; when it fails, the loop is skipped and no row is
		// added at all.
		if(CallbackMainActivity.isEnabledForCurrentCustomer(BaseSubSelector.getInstance(getApplicationContext()), new BuildConfigAccessor()))
		{
			// Example: subscriptions A (forbidden, other reason), B (DISABLED), C (no forbidden
			// use case) lead to A being skipped, B setting a disabled row, and C clearing the
			// disabled flag and breaking, so an enabled row is shown.
			for (final SubscriptionCoreModel s : allSubs)
			{
				ForbiddenUseCase fuc = null;
				// A null entry keeps fuc null and is treated like a fully allowed subscription.
				if (s != null)
				{
					fuc = s.getForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_CALLBACK_REQUEST_SHOW);
				}
				
				// subscriptions forbidden for any reason other than DISABLED are skipped
				if(fuc != null && 
				   (fuc.getReason() == null || 
				    !fuc.getReason().equals(ForbiddenUseCaseReasonEnum.DISABLED.name())))
				{
					continue;
				}
				
				showCallbackItem = true;
				showDisabledItem = fuc != null;
				
				// a subscription without forbidden usecase shows the enabled item
				if(!showDisabledItem)
				{
					break;
				}
			}
		}
		
		if(showCallbackItem)
		{
			// createContactItems passes false here, so the callback row is added without a leading
			// separator.
			if (withSeparator)
			{
				container.addView(createSeparator());
			}
			
	        final View item = itemView(getResources().getString(R.string.HelpContact_HelpItemCallbackTitle));

			item.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					final GATracker gatracker = GATracker.getInstance(getApplicationContext());
					gatracker.trackButtonClick(getTrackScreenname(), "callback_service_clicked");
					
					final Intent intent = new Intent(getApplicationContext(), CallbackMainActivity.class);
					startActivity(intent);
				}
			});
			
			if(showDisabledItem)
			{
				// A disabled view does not fire its click listener; the title is greyed and the
				// image made INVISIBLE, so it still takes up its space.
				item.setEnabled(false);
				((TextView)item.findViewById(R.id.item_title)).setTextColor(ContextCompat.getColor(getActivityContext(),R.color.o2sg_brand_copy_secondary_50));
				item.findViewById(R.id.item_image).setVisibility(View.INVISIBLE);
			}
			
			container.addView(item);
			bAdded = true;
		}
		
		return bAdded;
	}
    
    /**
     * Each case reads a URL and a filename from one CMS group, falls back to a fixed filename when
     * the CMS one is empty, and uses the filename as the tracking screen name. Example:
     * TERMS_POSTPAID with an empty "agbFilename" opens the document as "AGB.pdf" under screen name
     * "AGB.pdf".
     */
    private void handlePDFDownload(PDF pdf)
    {
    	switch (pdf)
    	{
    	case TERMS_PREPAID:
    		{
    	    	// Prepaid documents come from the "legalDocuments_prepaid_mobile" group.
    	    	String cmsgroupkey = "legalDocuments_prepaid_mobile";
    	    	String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "agbURL");
    	    	String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "agbFilename");
    	    	if (StringUtils.isEmpty(filename))
    	    		filename = "AGB.pdf";
    	    	String screenname = filename;
    	    	ShowCMSPDFDoc(url, filename, screenname);
    		}
    		break;
			
    	case PRICING_PREPAID:
    	{
	    	String cmsgroupkey = "legalDocuments_prepaid_mobile";
	    	String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "priceListURL");
	    	String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "priceListFilename");
	    	if (StringUtils.isEmpty(filename))
	    		filename = "Preisuebersicht.pdf";
	    	String screenname = filename;
	    	ShowCMSPDFDoc(url, filename, screenname);
    	}
    	break;
    	
    	case PRICING_POSTPAID:
    	{
	    	// Postpaid mobile documents, hardware-only included, come from the
	    	// "legalDocuments_postpaid_mobile" group.
	    	String cmsgroupkey = "legalDocuments_postpaid_mobile";
	    	String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "priceListURL");
	    	String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "priceListFilename");
	    	if (StringUtils.isEmpty(filename))
	    		filename = "Preisuebersicht.pdf";
	    	String screenname = filename;
	    	ShowCMSPDFDoc(url, filename, screenname);
    	}
    	break;
    	
    	case TERMS_DESCRIPTION_PREPAID:
    	{
			String cmsgroupkey = "legalDocuments_prepaid_mobile";
			String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "serviceDescriptionURL");
			String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "serviceDescriptionFilename");
			if (StringUtils.isEmpty(filename))
				filename = "Leistungsbeschreibung.pdf";
		    String screenname = filename;
			ShowCMSPDFDoc(url, filename, screenname);
		}
    	break;
    	
    	case TERMS_RIGHTS_PREPAID:
    	{
	    	String cmsgroupkey = "legalDocuments_prepaid_mobile";
	    	String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationURL");
	    	String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationFilename");
	    	if (StringUtils.isEmpty(filename))
	    		filename = "Widerrufserklaerung.pdf";
	    	String screenname = filename;
	    	ShowCMSPDFDoc(url, filename, screenname);
    	}
    	break;
    	
    	case TERMS_POSTPAID:
    	{
    		String cmsgroupkey = "legalDocuments_postpaid_mobile";
    		String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "agbURL");
    		String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "agbFilename");
    		if (StringUtils.isEmpty(filename))
    			filename = "AGB.pdf";
    		String screenname = filename;
    		ShowCMSPDFDoc(url, filename, screenname);
    	}
    	break;
    	
    	case TERMS_DESCRIPTION_POSTPAID:
    	{
			String cmsgroupkey = "legalDocuments_postpaid_mobile";
			String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "serviceDescriptionURL");
			String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "serviceDescriptionFilename");
			if (StringUtils.isEmpty(filename))
				filename = "Leistungsbeschreibung.pdf";
			String screenname = filename;
			ShowCMSPDFDoc(url, filename, screenname);
		}
    	break;

    	case TERMS_RIGHTS_POSTPAID:
    	{
	    	String cmsgroupkey = "legalDocuments_postpaid_mobile";
	    	String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationURL");
	    	String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationFilename");
	    	if (StringUtils.isEmpty(filename))
	    		filename = "Widerrufserklaerung.pdf";
	    	String screenname = filename;
	    	ShowCMSPDFDoc(url, filename, screenname);
    	}
    	break;

    	case TERMS_DSL:
    	{
			// DSL documents come from the "legalDocuments_postpaid_dsl" group.
			String cmsgroupkey = "legalDocuments_postpaid_dsl";
			String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "agbURL");
			String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "agbFilename");
			if (StringUtils.isEmpty(filename))
				filename = "AGB.pdf";
			String screenname = filename;
			ShowCMSPDFDoc(url, filename, screenname);
		}
		break;

    	case TERMS_DESCRIPTION_DSL:
    	{
			String cmsgroupkey = "legalDocuments_postpaid_dsl";
			String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "serviceDescriptionURL");
			String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "serviceDescriptionFilename");
			if (StringUtils.isEmpty(filename))
			{
				filename = "Leistungsbeschreibung.pdf";
			}
			String screenname = filename;
			ShowCMSPDFDoc(url, filename, screenname);
		}
		break;

    	case TERMS_RIGHTS_DSL:
    	{
			String cmsgroupkey = "legalDocuments_postpaid_dsl";
			String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationURL");
			String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationFilename");
			if (StringUtils.isEmpty(filename))
			{
				filename = "Widerrufserklaerung.pdf";
			}
			String screenname = filename;
			ShowCMSPDFDoc(url, filename, screenname);
		}
		break;

		case TERMS_RIGHTS_O2BUSINESS:
		{
			// The business stack uses only the revocation entries of the
			// "legalDocuments_business_mobile" group.
			String cmsgroupkey = "legalDocuments_business_mobile";
			String url = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationURL");
			String filename = mCMSResourceHelper.GetCMSResourceFrom(cmsgroupkey, "revocationFilename");
			if (StringUtils.isEmpty(filename))
			{
				filename = "Widerrufserklaerung.pdf";
			}
			String screenname = filename;
			ShowCMSPDFDoc(url, filename, screenname);
		}
		break;
    	}
    }

    /**
     * Called from onCreate and onSubscriptionChanged; setOnClickListener replaces any earlier
     * listener, so repeated calls do not stack handlers.
     */
    private void configureFAQBox()
    {
        final LinearLayout faqLayoutLL = (LinearLayout) mMainLayout.findViewById(R.id.faqLayoutLL);
        if (isPostpaidDSL())
        {
            // DSL accounts get no FAQ box at all.
            faqLayoutLL.setVisibility(View.GONE);
        } else
        {
            faqLayoutLL.setVisibility(View.VISIBLE);

            final ExtButton faqButton = (ExtButton) mMainLayout.findViewById(R.id.faqButton);

            faqButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    GATracker gatracker = GATracker.getInstance(getApplicationContext());
                    gatracker.trackButtonClick(getTrackScreenname(), "faq_collection_clicked");

                    // The FAQ overview is opened after the tap has been tracked.
                    final Intent intent = new Intent(HelpContactActivity.this, FAQOverviewActivity.class);
                    startActivity(intent);
                }
            });
        }

    }
}
