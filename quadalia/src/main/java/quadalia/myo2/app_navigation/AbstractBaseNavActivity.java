/*
 * Builds and maintains the navigation drawer menu shared by the app's screens, and routes
 * offer-identifier selections to their target activities. onCreate registers the activity with
 * OfferIdentifierDispatcher, a broadcast receiver and BaseSubSelector. It then inflates the drawer
 * layout and lets the subclass fill the header and item containers through AddNavMenuItems, using
 * the NewHeaderItem, NewMenuItem, NewSeparator and NewFooterItem factories. The menu is rebuilt on
 * subscription and configuration changes. A static class name of the last resumed drawer activity
 * is shared by all instances and kept in instance state, so back-navigation screens can highlight
 * the menu entry of the screen they belong to.
 */
package quadalia.myo2.app_navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app2sms.AppSmsActivity;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.subscription.SubscriptionCoreModel;
import quadalia.myo2.app_datamodels.subscription.UDPStatus;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_globals.PlayStoreUtil;
import quadalia.myo2.balancecounters.BalanceActivity;
import quadalia.myo2.benefitsoffers.BenefitTargets;
import quadalia.myo2.billing.BillingActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.customer.CustomerDataMainActivity;
import quadalia.myo2.help.HelpContactActivity;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.preferences.PrefsActivity;
import quadalia.myo2.roaming.RoamingMainActivity;
import quadalia.myo2.tariffpacks.TariffPacksActivity;
import quadalia.myo2.utils.StringUtils;

public abstract class AbstractBaseNavActivity extends BaseNavDrawerActivity implements IOfferIdentifierActivity
{
	private static boolean mHasNoDSLUsage = false;
	private AppGlobalDataProvider mDataProvider;
	private MsgReceiver mMsgReceiver;
	private LinearLayout mMenuHeaderView;
	private LinearLayout mMenuItemsView;
	private View mMenuLayout;
	
	private BaseSubSelector mSubSelector;
	/**
	 * Bundle key under which onSaveInstanceState stores mTopMostNavigation and onCreate reads it
	 * back.
	 */
	private final String STATE_TOPMOST_NAVIGATION = "STATE_TOPMOST_NAVIGATION";
	/**
	 * Static, so one value is shared by every instance: onResume writes it and
	 * shouldSelectMenuItem reads it when a later activity builds its menu.
	 */
	private static String mTopMostNavigation;

    /**
     * Kept in a final field so onPause removes exactly the instance that onResume added; it is
     * registered only while the activity is in the foreground.
     */
    private final SubscriptionSelectedEventHandler subscriptionSelectedEventHandler = new SubscriptionSelectedEventHandler()
    {
        @Override
        public void onSubscriptionSelected(SubscriptionCoreModel subModel)
        {
        }
    };

	/**
	 * Registers itself in its constructor for the no-DSL-usage action and forwards matching
	 * broadcasts to onNoDSLUsage; each instance must be unregistered in onDestroy, or the receiver
	 * leaks with the activity.
	 */
	private class MsgReceiver extends BroadcastReceiver 
	{
		public MsgReceiver()
		{			
			IntentFilter filter = new IntentFilter();
			filter.addAction("telefonica.de.blau_APP_NO_DSLUSAGE_ACTION");
	        AbstractBaseNavActivity.this.registerReceiver(this, filter);
		}
		
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if ( intent.getAction().equals("telefonica.de.blau_APP_NO_DSLUSAGE_ACTION") )
				onNoDSLUsage();
		}
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		OfferIdentifierDispatcher.getInstance().addObserver(this);
	    // Data provider, receiver and sub selector are all set up before CreateNavMenu, because
	    // AddNavMenuItems implementations and NewHeaderItem read mSubSelector through the
	    // isPrepaid-style helpers.
	    mDataProvider = AppGlobalDataProvider.getInstance(this);
	    mMsgReceiver = new MsgReceiver();
	    mSubSelector = BaseSubSelector.getInstance(this);
	    // A non-null bundle means the activity is being recreated, so the saved topmost class name
	    // is restored before the menu is built and highlighted.
	    if ( savedInstanceState != null )   // restore topmost navigation on application change
	    	mTopMostNavigation = savedInstanceState.getString(STATE_TOPMOST_NAVIGATION);
		// The drawer is enabled first, then the menu is inflated into its container.
		EnableNavDrawer();
		CreateNavMenu();
	}

	@Override
	public void onDestroy()
	{
		// Teardown mirrors onCreate: the dispatcher observer and the receiver registered there are
		// released before the parent's own teardown.
		OfferIdentifierDispatcher.getInstance().removeObserver(this);
		unregisterReceiver(mMsgReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		BaseSubSelector.getInstance(getActivityContext()).removeSubscriptionSelectedEventHandler(subscriptionSelectedEventHandler);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// For example, resuming HomeActivity with a drawer stores its full class name; a
		// back-navigation screen opened from there then highlights the Home entry.
		if ( hasDrawerNavigation() )  // topmost navigation on application change
			mTopMostNavigation = getClass().getName();
		BaseSubSelector.getInstance(getActivityContext()).addSubscriptionSelectedEventHandler(subscriptionSelectedEventHandler);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// Persists the shared static value so a recreated instance can restore it in onCreate.
		outState.putSerializable(STATE_TOPMOST_NAVIGATION, mTopMostNavigation);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void UpdateMenu()
	{		
		// Rebuilds the drawer from scratch, then shows or hides the login-dependent options menu
		// entries.
		CreateNavMenu();
		UpdateOptionsMenu();
	}

	@Override
	public void onSubscriptionChanged()
	{
        super.onSubscriptionChanged();
		// Closes the drawer before rebuilding, so header and items reflect the newly selected
		// subscription.
		CloseNavDrawer();
		UpdateMenu();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Rebuilds the menu after a configuration change so it is freshly inflated for the new
		// configuration.
		UpdateMenu();
	}
	
	/**
	 * Called on every rebuild with freshly inflated, empty header and item containers, so
	 * implementations must add all their views each time.
	 */
	protected abstract void AddNavMenuItems(LinearLayout mMenuHeaderView, LinearLayout mMenuItemsView);

	public void onNoDSLUsage()
	{
	}
	
	private void TestDSLUsage()
	{
	}
	
	public boolean hasNoDSLUsage()
	{	
        return true;
	}
	
	public void setHasNoDSLUsage()
	{
	}

	@Override
	public void offerIdentifierSelected(BenefitTargets benefitTargets)
	{
		// A null target is ignored and nothing is opened.
		if ( benefitTargets != null )
		{
			switch(benefitTargets)
			{				
				case CONSUMPTION:
					// The consumption target depends on the current subscription: prepaid goes to
					// PrepaidHomeActivity, everything else to HomeActivity.
					if ( isPrepaid() )
						actionGotoActivity(PrepaidHomeActivity.class);
					else
						actionGotoActivity(HomeActivity.class);
					break;
				case INVOICE:
					actionGotoActivity(BillingActivity.class);
					break;
				case RATE_OPTION:
					actionGotoActivity(TariffPacksActivity.class);
					break;
				case ROAMING:
					actionGotoActivity(RoamingMainActivity.class);
					break;
				case APP2SMS:
					actionGotoActivity(AppSmsActivity.class);
					break;
				case PERSONAL_DATA:
					actionGotoActivity(CustomerDataMainActivity.class);
					break;
				case SUPPORT:
					actionGotoActivity(HelpContactActivity.class);
					break;
				case SETTINGS:
					actionGotoActivity(PrefsActivity.class);
					break;
				case CREDIT_CHARGE:
                    actionGotoActivity(BalanceActivity.class);
					break;

				// Targets without a case open nothing.
				default:
					break;
			}
		}
		
	}
	
	private void UpdateOptionsMenu()
	{
		// Both navigation and logout entries are shown only to logged-in users and hidden
		// otherwise.
		if ( isLoggedIn() )
		{
			ShowMenuNavigation(true);
			ShowMenuLogout(true);
		}
		else
		{
			ShowMenuNavigation(false);
			ShowMenuLogout(false);
		}			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The parent builds the menu first, so the items exist before their visibility is changed.
		boolean res = super.onCreateOptionsMenu(menu);
		UpdateOptionsMenu();
		
		return res;
	}
	
	protected View NewHeaderItem(String name, String msisdn)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the caller is responsible for adding the view to a container.
		View headeritem = inflater.inflate(R.layout.o2theme_base_navdrawer_header, null);
		
		if ( name != null )
		{
			TextView textview = (TextView) headeritem.findViewById(R.id.header_name);
			textview.setText(name);
		}
		
		final View subselect = headeritem.findViewById(R.id.header_subselect);
		View single = headeritem.findViewById(R.id.header_single);
		
		// The layout holds two alternative rows and exactly one is made visible: a clickable
		// subscription selector when logged in with several subscriptions, otherwise a plain
		// single line.
		if ( isLoggedIn() && mSubSelector.hasMultipleSubs() )
		{
			if ( msisdn != null )
			{
				TextView textview = (TextView) headeritem.findViewById(R.id.header_subname);
				textview.setText(msisdn);
			}
			// A click records a tracking event and opens the subscription dropdown anchored to
			// this row.
			subselect.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					GATracker.getInstance(getActivityContext())
							.trackButtonClick(getTrackScreenname(), "msisdn_switch_clicked");
					mSubSelector.showSubSelectDropdown(AbstractBaseNavActivity.this, subselect);
				}
			});
			subselect.setVisibility(View.VISIBLE);
			single.setVisibility(View.GONE);
		}
		else
		{
			// show single line
			if ( msisdn != null )
			{
				TextView textview = (TextView) headeritem.findViewById(R.id.header_single_subname);
				textview.setText(msisdn);
			}
			
			subselect.setVisibility(View.GONE);
			single.setVisibility(View.VISIBLE);
		}
		
		return headeritem;
	}

 	protected View NewFooterItem(boolean loggedin)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuItem = inflater.inflate(R.layout.o2theme_base_navdrawer_footer, null);

        LinearLayout footerLL = (LinearLayout) menuItem.findViewById(R.id.footerLL);
        TextView title = (TextView) menuItem.findViewById(R.id.menu_title);

		// The footer is one clickable row whose label and handler switch between logout and login
		// according to the flag.
		if ( loggedin )
		{
			title.setText(getResources().getString(R.string.Nav_Footer_Action_Logout));
            footerLL.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onLogoutClicked();
                }
            });
		} else {

			title.setText(getResources().getString(R.string.Nav_Footer_Action_Login));
            footerLL.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onLoginClicked();
                }
            });
		}

		return menuItem;
	}
	
	protected View NewMenuItem(Drawable icon, String title, boolean selected)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuitem = inflater.inflate(R.layout.o2theme_base_navdrawer_menu_item, null);
		
		if ( icon != null )
		{
			ImageView imageview = (ImageView) menuitem.findViewById(R.id.menu_icon);
			imageview.setImageDrawable(icon);
		}
		
		if ( title != null )
		{
			TextView textview = (TextView) menuitem.findViewById(R.id.menu_title);
			textview.setText(title);
		}
		
		// Callers can pass the result of shouldSelectMenuItem here to mark the entry of the
		// current screen.
		menuitem.setSelected(selected);
		
		return menuitem;
	}
 
	/**
	 * Returns true, if the menuitem with given classType should be highlighted.
	 * This depends on the setting: mTopMostNavigation (switching to new applications in Android).
	 * <p>
	 * Remark:<br>If the top-most activity is not the same as given classType,
	 * nothing is highlighted, since the current activity is "derived" from the topmost-activity.
	 *  
	 * @param classType the menuitem which should be highlighted 
	 * @return true if menuitem should be highlighted.
	 */
	protected boolean shouldSelectMenuItem(Class<?> classType)
	{
		// Back-navigation screens compare names; for example, with HomeActivity stored as topmost,
		// shouldSelectMenuItem(HomeActivity.class) returns true and every other entry stays
		// unselected. A null stored name selects nothing.
		if ( this instanceof BaseBackNavActivity )
			return mTopMostNavigation != null && classType.getName().equals(mTopMostNavigation);
		else
			return IsInstanceOf(classType);		
	}
	
	protected View NewSeparator()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.o2theme_base_navdrawer_divider, null);
	}

	private void CreateNavMenu()
	{				
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Removes the previously added layout so repeated rebuilds don't stack several menus in
		// the container.
		if ( mMenuLayout != null )
			GetDrawerMenuContainer().removeView(mMenuLayout);
		mMenuLayout = inflater.inflate(R.layout.o2theme_base_navdrawer_menu, null);
		
		mMenuHeaderView = (LinearLayout) mMenuLayout.findViewById(R.id.nav_menu_header);
		mMenuItemsView = (LinearLayout) mMenuLayout.findViewById(R.id.nav_menu_items);
		// The newly inflated layout takes the place of the previous one in the drawer container.
		GetDrawerMenuContainer().addView(mMenuLayout);
		
		// The subclass fills the containers only after they are attached to the drawer.
		AddNavMenuItems(mMenuHeaderView, mMenuItemsView);
	}
	
	protected boolean isLoggedIn()
	{
		return LoginData.getInstance(this).isLoggedIn();
	}

	protected boolean isPostpaid()
	{
		return mSubSelector.isCurrentSubscriptionPostpaid();
	}
	
	protected boolean isPostpaidMobile()
	{
		return mSubSelector.isCurrentSubscriptionPostpaidMobile();
	}
	
	protected boolean isPostpaidHWOnly()
	{
		return mSubSelector.isCurrentSubscriptionPostpaidHWOnly();
	}
	
	protected boolean isPostpaidDSL()
	{
		return mSubSelector.isCurrentSubscriptionPostpaidDSL();
	}
	
	protected boolean isPrepaid()
	{
		return mSubSelector.isCurrentSubscriptionPrepaid(); 
	}
	
	protected boolean isBusinessStack()
	{
		return LoginData.getInstance(this).isLoginBusiness();
	}
	
	protected boolean hasDSLUsage()
	{
	    return false;
	}

	protected String getCustomerDisplayName()
	{	
		return mSubSelector.getCustomerFullName();
	}
	
	protected String getSubscriptionDisplayName()
	{
		// Falls back to the login name when the subscription has no display name.
		String res = mSubSelector.getCurrentSubscriptionDisplayName();
		if ( StringUtils.isEmpty(res) )
			res = LoginData.getInstance(this).getLoginName();
		
		return res;
	}
	
	protected boolean hasDeviceTelephony()
	{
		return mDataProvider.hasDeviceTelephony();
	}

	protected boolean canAccessCustomerData()
	{	
		// Access is granted unless the current subscription lists the CUSTOMER_SHOW_DATA use case
		// as forbidden.
		return !mSubSelector.hasForbiddenUseCase(ForbiddenUseCaseEnum.CUSTOMER_SHOW_DATA);
	}

	/**
	 * Checks if UDP is enabled for the current selected subscription
	 */
	private void checkUdpStatus() {

		// The check runs only for a logged-in user and reads the UDP status of the currently
		// selected subscription.
		if (isLoggedIn()) {
			boolean udpEnabled = BaseSubSelector.getInstance(getActivityContext()).getCurrentSubscription()
					.getSubTypeModel().getUdpStatus().equals(UDPStatus.ENABLED);

			if (udpEnabled) {

                // determine CMS texts
                CMSResourceHelper cms = CMSResourceHelper.getInstance(getActivityContext());
                // The dialog texts come from CMS resources, and the {APP} placeholder in the
                // message is replaced with the app's display name.
                String title = cms.GetCMSResource("updateHeadline");
                String message = cms.GetCMSResource("updateText");
                message = message.replace("{APP}", getString(R.string.app_name_with_suffix));
                final String storeUri = cms.GetCMSResource("updateSelfcareLink");

                // show dialog
                View view = getActivity().getLayoutInflater().inflate(R.layout.o2theme_app_update_available, null);
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
                // The dialog is shown before its views are looked up, because an AlertDialog
                // installs its content view on show, so findViewById would return null before
                // then.
                dialog.show();
                // The helpers below skip ids that are missing from the layout instead of throwing.
                setText(dialog, R.id.app_update_available_title, title);
                setText(dialog, R.id.app_update_available_message, message);
                setOnClickListener(dialog, R.id.app_update_available_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "udo_update_hint_close_clicked");
                        dialog.dismiss();
                    }
                });
                setOnClickListener(dialog, R.id.app_update_available_update_app, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "udo_update_hint_update_app_clicked");
                        PlayStoreUtil.openPlayStoreForCurrentApp(getActivityContext());
                    }
                });
				setOnClickListener(dialog, R.id.app_update_available_show_subscriptions, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						// The drawer is toggled and the subscription dropdown is anchored to the
						// header selector row; the dialog is dismissed only when the activity is a
						// BaseNavDrawerActivity.
						Activity activity = getActivity();
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "udo_update_hint_my_tariffs_clicked");
                        if (activity instanceof BaseNavDrawerActivity) {
							BaseNavDrawerActivity drawerActivity = (BaseNavDrawerActivity) activity;
							drawerActivity.ToggleNavDrawer();
							View subselect = getActivity().findViewById(R.id.header_subselect);
							BaseSubSelector.getInstance(getActivityContext()).showSubSelectDropdown(AbstractBaseNavActivity.this, subselect);
							dialog.dismiss();
						}
                    }
                });
                setOnClickListener(dialog, R.id.app_update_available_open_web, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "udo_update_hint_mein_o2_web_link_clicked");
                        LaunchBrowser(storeUri, null);
                    }
                });

				// The switch-subscription button is shown only when at least one subscription is
				// not UDP-enabled, so there is something to switch to.
				dialog.findViewById(R.id.app_update_available_show_subscriptions).setVisibility(hasNonUdpSubscriptions() ? View.VISIBLE : View.GONE);

                dialog.show();
			}
		}
	}

    /**
     * Sets the text only if the dialog contains a TextView with that id.
     */
    private void setText(AlertDialog dialog, @IdRes int textViewId, String text) {
        TextView textView = (TextView) dialog.findViewById(textViewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Attaches the listener only if the dialog contains a view with that id.
     */
    private void setOnClickListener(AlertDialog dialog, @IdRes int buttonId, View.OnClickListener listener) {
        View view = dialog.findViewById(buttonId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

	/**
	 * Check if there are non-UDP-enabled subscriptions.
	 * @return true if list contains such subscriptions.
	 */
	private boolean hasNonUdpSubscriptions() {
		// Stops at the first subscription whose UDP status is not ENABLED; an empty list returns
		// false.
		for (SubscriptionCoreModel sub : BaseSubSelector.getInstance(getActivityContext()).getSubscriptions()) {
			if (!sub.getSubTypeModel().getUdpStatus().equals(UDPStatus.ENABLED)) {
				return true;
			}
		}
		return false;
	}

}
