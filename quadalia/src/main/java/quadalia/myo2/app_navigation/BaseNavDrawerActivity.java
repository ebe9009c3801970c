/*
 * Builds a shared screen frame for the app's activities: a toolbar, an optional navigation drawer,
 * a content frame or a tab frame, a progress overlay, message areas and a tooltip layer, all
 * inflated again by createLayout. Subclasses put their screen in through setContentView or
 * setTabsView and override hooks such as onUpdateData, which runs on resume, on pull-to-refresh
 * and on the menu refresh item, guided by a bit set of refresh types and two time limits. App-wide
 * events such as exit, login, logout or subscription change are sent as broadcasts. Each
 * instance's receiver turns them into finishing, navigating or reloading, and passes some of them
 * to attached BaseNavFragment children through eventForwarder. Request failures become text
 * through CreateLayoutMsg and the maintenance builders, and are shown as croutons, dialogs or
 * embedded layout messages.
 */
package quadalia.myo2.app_navigation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import quadalia.myo2.DebugActivity;
import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.BaseCancelListener;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.CMSRequestProvider;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.app_utils.ViewStateUtils;
import quadalia.myo2.app_utils.viewstate.ViewStateCollection;
import quadalia.myo2.cms.CMSDataPreloader;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQKeyFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQViewerActivity;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.preferences.PrefsActivity;
import quadalia.myo2.utils.StringUtils;

import crouton.Crouton;
import crouton.CroutonContainer;
import crouton.CroutonController;
import crouton.CroutonType;
import crouton.impl.CroutonDefaultController;

import extcontrols.ExtTextLink;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import subclasses.ExtScrollView;
import subclasses.ExtToolbar;
import subclasses.ScreenLayout;

import tooltips.ToolTipHolderLayout;
import tooltips.ToolTipsProvider;

/**
 * Base activity for the drawer screens. It also serves as the CroutonContainer, so croutons shown
 * with show(this) get their controller, root view and activity from the methods near the end of
 * the class.
 */
public class BaseNavDrawerActivity extends AppCompatActivity implements CroutonContainer {

    /**
     * Set by initialiseController during onCreate. onDestroy uses it to close dialog-type
     * croutons, so it must not be null when the activity is destroyed.
     */
    protected CroutonController controller;

    /**
     * Bundle key under which onSaveInstanceState stores mViewState and onCreate reads it back.
     * That lets a discard check still compare against the snapshot taken before the activity was
     * recreated.
     */
    private final String STATE_VIEW_STATE = "STATE_VIEW_STATE";
    /**
     * Smallest gap, in SysUtils.GetNowMillis units, between two runs of onUpdateData. For example,
     * an update at 1000 blocks a call at 1150, and a call at 1200 runs again.
     */
    private final int MIN_UPDATE_INTERVAL=200;

    /**
     * Extended toolbar, installed as the support action bar. Its navigation icon view receives a
     * fixed id in createLayout.
     */
    private ExtToolbar mToolbar;
    private View mToolbarShadow;

    /**
     * Root view found by R.id.drawer_layout. It may or may not be a DrawerLayout, and every drawer
     * operation first checks hasDrawerLayout or getDrawerLayout and does nothing when it is not
     * one.
     */
    private View mNavigationLayout;
    /**
     * Never null once createLayout has run, because a detached DrawerLayout is used when the
     * layout has none. Whether its drawer indicator is enabled decides between drawer navigation
     * and back-only navigation across the class.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Points at the shell's swipe layout and is switched by setTabsView to the one inside the tab
     * view. Refresh enabling always acts on the current one.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FrameLayout mBackgroundFrame;
    private LinearLayout mTabsFrame;
    private FrameLayout mNormalFrame;
    private FrameLayout mProgressFrame;
    private FrameLayout mContentFrame;
    private FrameLayout mDrawerFrame;
    private LinearLayout mTitleMessageHolder;
    /**
     * Target of ShowLayoutMessage and related methods. setTabsView moves it to the message body
     * inside the tab view.
     */
    private LinearLayout mMessageFrame;
    private TextView mProgressTitle;
    private TextView mProgressText;
    private View mProgressCancel;

    /**
     * The cancel listener from the latest ShowProgress call. CancelRequest invokes it at most once
     * and then clears it.
     */
    private BaseCancelListener mCancellistener;
    /**
     * Set only by the two ShowProgress overloads that take no listener. CancelRequest does nothing
     * while it is false.
     */
    private boolean mCancelAllowed;

    private String mTrackScreenName = "";
    /**
     * True only while onRefreshClicked runs its synchronous update, so onUpdateData can ask
     * isManualRefresh whether the user started it.
     */
    private boolean mIsManualRefresh;
    /**
     * Set once an update with refresh=true has run. After that, mustRefresh no longer forces a
     * refresh for REFRESH_ON_FIRST_START.
     */
    private boolean mFirstRefreshTriggered;
    /**
     * Set by onNewIntent when the activity was brought forward with
     * FLAG_ACTIVITY_REORDER_TO_FRONT, and read by finish.
     */
    private boolean mIsRestoredToTop = false;
    /**
     * True from onStart or onResume until onPause or onStop. triggerUpdateData skips updates while
     * it is false.
     */
    private boolean mIsActive = false;

    private ToolTipHolderLayout mToolTipLayout;

    /**
     * Time of the last update that passed the MIN_UPDATE_INTERVAL check.
     */
    private long mLastUpdateTriggered;
    /**
     * Nesting count of ShowProgress calls that have not yet been matched by HideProgress. The
     * overlay hides only when it reaches zero.
     */
    private int mProgressInstCount = 0;
    private boolean mShowMenu=true;
    /**
     * Mirrors whether REFRESH_MANUAL_ALLOWED is in mRefreshTypes. It controls the refresh menu
     * item and whether swipe refresh can be enabled.
     */
    private boolean mIsRefreshable=false;
    private boolean mHasHelp=false;

    /**
     * Null until onCreateOptionsMenu has run. The Set* flag methods only invalidate the menu once
     * it exists, and the ShowMenu* helpers do nothing before then.
     */
    private Menu mMenu=null;

    /**
     * Marks the home screen. On that screen back asks twice before exiting, and the login, logout
     * and credential events open LoginActivity from it.
     */
    private boolean mIsHome=false;
    /**
     * Set and cleared inside runnables on the UI thread. While it is true, back cancels the
     * request instead of navigating.
     */
    private boolean mIsProgressMode;
    /**
     * Last view passed to setContentView. createLayout adds it again after a configuration change
     * rebuilds the shell.
     */
    private View mCurrentContentView;

    // bit set of RefreshType values
    private int mRefreshTypes;
    /**
     * Time of the last manual refresh that ran with refresh=true. resetRefreshLimitation sets it
     * back to 0.
     */
    private long mLastManRefresh;
    private BaseNavDrawerReceiver mBaseNavDrawerReceiver;
    private Toast mExitToast;
    /**
     * Minimum gap between forced manual refreshes, 0 until setMinRefreshDelay is called.
     */
    private int mMinRefreshDelay;
    /**
     * Snapshot of the content view's state, used by isViewStateChanged to decide whether leaving
     * the screen must first be confirmed.
     */
    private ViewStateCollection mViewState;
    /**
     * Counts onStart calls for isFirstStart.
     */
    private int mStartCount;

    /**
     * Starts with REFRESH_BY_DATA in the bit set. setRefreshing also calls SetRefreshable, but at
     * this point there is no menu and no swipe layout, so only the flag changes.
     */
    public BaseNavDrawerActivity() {
        // setRefreshing ORs the bit into mRefreshTypes itself and returns the result, so this
        // assignment stores the same value again.
        mRefreshTypes = setRefreshing(RefreshType.REFRESH_BY_DATA);

    }

    /* LifeCycle Management */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver registers itself in its constructor, so this line starts listening for the
        // app-wide broadcasts until onDestroy unregisters it.
        mBaseNavDrawerReceiver = new BaseNavDrawerReceiver();

        // Restores the discard-check snapshot that onSaveInstanceState saved, so a later
        // startViewStateMonitoring keeps it instead of taking a new one.
        if (savedInstanceState!=null) {
            mViewState = (ViewStateCollection)savedInstanceState.get(STATE_VIEW_STATE);
        }

        // The shell must exist before the crouton controller and any subclass setContentView call,
        // because both use the frames it looks up.
        createLayout();

        initialiseController(new CroutonDefaultController());
    }

    /**
     * Inflates the shell and binds every frame field. It runs in onCreate and again on each
     * configuration change, so everything set up here, such as listeners, the toggle and the font
     * cap, is applied again each time.
     */
    private void  createLayout() {
        // On a rebuild the old content frame still holds the subclass view. Removing it first lets
        // the same view be added to the new frame at the end, because an Android view can have
        // only one parent.
        if (mContentFrame!=null) {
            mContentFrame.removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.o2theme_base_layout, null);

        // Calls the superclass directly, because this class's own setContentView overloads place
        // views inside mContentFrame rather than replacing the window content.
        super.setContentView(contentView);

        mNavigationLayout = findViewById(R.id.drawer_layout);

        mBackgroundFrame = (FrameLayout) findViewById(R.id.background_frame);

        mMessageFrame=(LinearLayout)findViewById(R.id.layout_message_body);
        // Hidden until a layout message is added through ShowLayoutMessage.
        mMessageFrame.setVisibility(View.GONE);

        mTitleMessageHolder = (LinearLayout) findViewById(R.id.crouton_overlay_container);

        mTabsFrame = (LinearLayout) findViewById(R.id.tabs_frame);
        mNormalFrame = (FrameLayout) findViewById(R.id.normal_frame);

        mContentFrame = (FrameLayout) findViewById(R.id.content_frame);
        mDrawerFrame = (FrameLayout) findViewById(R.id.left_drawer);

        mToolTipLayout = (ToolTipHolderLayout) findViewById(R.id.tooltip_container);
        // Drawer tooltips stay locked until onDrawerOpened unlocks them. applyToolbarHints unlocks
        // them when there is no drawer layout at all.
        mToolTipLayout.lockNavdrawerToolTips();

        mToolbar = (ExtToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Only a real drawer layout gets the drawer icon. Without one the toolbar shows no
        // navigation icon at first.
        if (hasDrawerLayout()) {
            mToolbar.setNavigationIcon(R.drawable.o2theme_ic_navigation_drawer_open);
        } else {
            mToolbar.setNavigationIcon(null);
        }

        // Gives the toolbar's navigation button a fixed id, so it can be found by
        // R.id.navigation_drawer_image_button.
        View navView = mToolbar.getNavIconView();
        if (navView!=null) {
            navView.setId(R.id.navigation_drawer_image_button);
        }

        mToolbarShadow= findViewById(R.id.toolbar_shadow);

        ToolbarMod.mod(mToolbar);

        // With a drawer layout, the toggle listens to its open and close events. Otherwise the
        // toggle is built on a detached DrawerLayout, so mDrawerToggle still exists and the
        // indicator calls elsewhere keep working without null checks.
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout!=null) {
            mDrawerToggle = new ExtActionBarDrawerToggle(this, (DrawerLayout) mNavigationLayout, mToolbar,0,0);
            drawerLayout.addDrawerListener(mDrawerToggle);
        } else {
            mDrawerToggle = new ExtActionBarDrawerToggle(this, new DrawerLayout(this), mToolbar,0,0);
        }
        // Configure the drawer indicator
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.o2theme_ic_navigation_drawer_back);

        // declare onTouch callback on navigation drawer to prevent passing events behind the drawer
        mDrawerFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The overlay starts INVISIBLE and is shown by ShowProgress.
        mProgressFrame=(FrameLayout) findViewById(R.id.progress_frame);
        mProgressTitle=(TextView) findViewById(R.id.progress_title);
        mProgressText=(TextView) findViewById(R.id.progress_text);
        mProgressCancel=findViewById(R.id.progress_cancel);
        mProgressFrame.setVisibility(View.INVISIBLE);
        mProgressFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // no pass through for touch events
                return true;
            }
        });
        // Back returns false here, so it reaches onBackPressed, which calls CancelRequest while in
        // progress mode.
        mProgressFrame.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // consume all keys except back
                return (keyCode != KeyEvent.KEYCODE_BACK);
            }
        });
        mProgressCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user hit cancel button
                CancelRequest();
            }
        });

        // Same setup as in setTabsView. The spinner is switched off at once because
        // onRefreshClicked does its work synchronously, and the swipe layout stays disabled until
        // SetRefreshable or UpdateSwipeRefresh enables it.
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // will be enabled when refresh is allowed by screen content
                mSwipeRefreshLayout.setRefreshing(false);
                onRefreshClicked();
            }
        });
        mSwipeRefreshLayout.setEnabled(false);

        // cap the font scale at 1.0
        adjustFontScale(getResources().getConfiguration());

        // The shadow's margin depends on measured heights, so it is computed after layout on every
        // rebuild.
        adjustShadowPosition();

        // Puts the subclass content back into the newly inflated content frame after a rebuild. On
        // the first creation the field is still null and nothing is added.
        if (mCurrentContentView!=null) {
            setContentView(mCurrentContentView);
        }

    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate and closes any dialog croutons still open
        // for this activity.
        unregisterReceiver(mBaseNavDrawerReceiver);
        controller.closeByType(CroutonType.DIALOG);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // mViewState may be null, in which case null is stored and onCreate restores null.
        outState.putSerializable(STATE_VIEW_STATE, mViewState);
        super.onSaveInstanceState(outState);
    }

    protected Activity getActivityContext() {
        return this;
    }

    private boolean hasDrawerLayout() {
        return mNavigationLayout instanceof DrawerLayout;
    }

    @Nullable
    private DrawerLayout getDrawerLayout() {
        return hasDrawerLayout() ? (DrawerLayout)mNavigationLayout : null;
    }

    /**
     * Returns "" instead of null or an empty value, so tracking calls always get a string.
     */
    protected String getTrackScreenname() {
        return StringUtils.isNotEmpty(mTrackScreenName) ? mTrackScreenName : "";
    }

    public void setTrackScreenname(String trackScreenname) {
        mTrackScreenName = trackScreenname;
    }

    /**
     * Inflates without a parent and goes through setContentView(View), so the layout lands inside
     * the content frame and the shell stays in place.
     */
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(layoutResID, null);
        setContentView(contentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Replaces the whole content frame. With null params, addView uses the frame's default
        // layout params. The view is remembered for the next createLayout.
        mContentFrame.removeAllViews();
        if (params!=null)
            mContentFrame.addView(view, params);
        else
            mContentFrame.addView(view);
        mCurrentContentView = view;
    }

    /**
     * replaces the normal frame by the given tabs view
     * @param view
     */
    public void setTabsView(View view) {
        // The tab view takes the place of the normal frame. It must contain layout_message_body
        // and swipe_container, because both are looked up and used without null checks.
        mNormalFrame.setVisibility(View.GONE);

        // From now on ShowLayoutMessage, RemoveLayoutMessage and HideLayoutMessage act on the tab
        // view's message body.
        mMessageFrame=(LinearLayout)view.findViewById(R.id.layout_message_body);
        mMessageFrame.setVisibility(View.GONE);

        mTabsFrame.removeAllViews();
        mTabsFrame.addView(view);
        mTabsFrame.setVisibility(View.VISIBLE);

        // Refresh enabling now targets the tab view's swipe layout. It starts disabled, like the
        // one in the shell.
        mSwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // will be enabled when refresh is allowed by screen content
                mSwipeRefreshLayout.setRefreshing(false);
                onRefreshClicked();
            }
        });
        mSwipeRefreshLayout.setEnabled(false);

    }

    /**
     * Caps the system font scale at 1.0 for this activity's resources. For example, a scale of 1.3
     * becomes 1.0 and scaledDensity becomes 1.0 × density, so sp sizes render like dp. Scales of
     * 1.0 or less are left unchanged.
     */
    private void adjustFontScale(Configuration configuration) {
        if (configuration.fontScale > 1.0) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    protected final void adjustShadowPosition() {
        // Posted to the root view so it runs after layout, when the toolbar has a measured height.
        // For example, a toolbar 168 px high over 144 px of tabs gives a top margin of 312 px.
        mNavigationLayout.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams sparms = (FrameLayout.LayoutParams) mToolbarShadow.getLayoutParams();
                int tbsize = mToolbar.getMeasuredHeight();
                if (BaseNavDrawerActivity.this instanceof BaseNavTabActivity) {
                    int tabsize = ((BaseNavTabActivity)BaseNavDrawerActivity.this).getTabsSize();
                    sparms.topMargin=tbsize+tabsize;
                } else {
                    sparms.topMargin = tbsize;
                }
                mToolbarShadow.setLayoutParams(sparms);
            }
        });
    }

    public View getContentView() {
        // Returns the frame that holds the content, not the view passed to setContentView. Callers
        // search it for screen and scroll views.
        return mContentFrame;
    }

    public void setContentView(View view) {
        setContentView(view, null);
    }

    /**
     * get the title message container
     */
    public View getTitleMessageHolder() { return mTitleMessageHolder; }

    /**
     * get the embedded message container of the content
     */
    public View getEmbeddedMessageHolder() { return mContentFrame.findViewById(R.id.layout_message_container); }

    /**
     * Sync the toggle state after {@link #onRestoreInstanceState(Bundle)} has occurred.
     */
    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        // Only a real drawer layout needs the indicator brought in line with the restored drawer
        // state.
        super.onPostCreate(savedInstanceState);
        if (hasDrawerLayout()) {
            mDrawerToggle.syncState();
        }
    }

    /**
     * Handle configuration changes in the drawer toggle
     * Needed to support all configuration changes, i.e orientation changes as well
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (hasDrawerLayout()) {
            // The toggle is told first, and then createLayout rebuilds the shell, which also caps
            // the font scale again.
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
        // re-creating the layout which re-applies font scaling
        createLayout();
    }

    @Override
    public void onBackPressed() {
        // Called when the hardware back button is pressed
        // Close the nav drawer if it's open.
        if (mIsProgressMode) {
            // The order sets the priority: a running request is cancelled first, then an open
            // drawer is closed, then the home screen asks for exit, and only otherwise the
            // activity goes back. If cancelling is not allowed, CancelRequest does nothing and
            // back has no effect.
            CancelRequest();
        }
        else if (IsNavDrawerOpen()) {
            CloseNavDrawer();
        }
        else if (mIsHome) {
            // A second back press while the exit toast is still showing broadcasts the exit
            // action. Every open instance's receiver then calls finish.
            if (mExitToast != null && mExitToast.getView().isShown()) {
                mExitToast.cancel();
                BroadcastAction("telefonica.de.blau_APP_EXIT_ACTION");
            }
            else {
                // two times back prompt for exit:
                mExitToast = Toast.makeText(this, getString(R.string.exit_msg), Toast.LENGTH_LONG);
                // The first back press on the home screen only shows the toast.
                mExitToast.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsActive=true;
        // Tooltips are applied on each start, after the content is in place.
        applyToolbarHints();
        // Counted after the other start work, so isFirstStart reads true throughout the first
        // start and resume.
        mStartCount++;
    }

    @Override
    protected void onResume() {
        // Turns off the transition animation; onPause does the same.
        overridePendingTransition(0, 0);

        super.onResume();

        mIsActive=true;

        CMSDataPreloader.getInstance(this).TriggerCheckForUpdates();

        // Only plain BaseNavActivity screens pass the resume on to their ScreenLayout; tab
        // activities are left out.
        if (!( this instanceof BaseNavTabActivity) && this instanceof BaseNavActivity) {
            View screenview=ScreenLayout.findScreenView((ViewGroup)getContentView());
            if (screenview!=null) {
                ((ScreenLayout)screenview).onResume();
            }
        }

        // Runs the update synchronously. It is a forced refresh when mustRefresh applies, for
        // example on the first resume with REFRESH_ON_FIRST_START, or on every resume with
        // REFRESH_ALLWAYS.
        triggerUpdateData(mustRefresh(), true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsActive=false;
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();

        mIsActive=false;
    }

    public boolean isActive() {
        // False once finish has been called, even before onPause runs.
        return mIsActive && !isFinishing();
    }

    protected boolean isFirstStart() {
        // True while at most one onStart has happened, which means during the first start and the
        // resume after it.
        return mStartCount<=1;
    }

    /**
     * Calls onUpdateData when the shell exists, the activity is active and the time gap allows it.
     * With triggerSync the call happens immediately; otherwise it is posted to the content frame's
     * queue. The timestamp is set before either path, so a posted update also blocks others for
     * MIN_UPDATE_INTERVAL.
     */
    private final void triggerUpdateData(final boolean refresh, boolean triggerSync) {
        if (mContentFrame==null)
            return;

        if (!isActive()) return;

        if (shouldTriggerUpdate()) {
            if (refresh) {
                // Marks only forced refreshes, so mustRefresh stops forcing after the first one.
                mFirstRefreshTriggered = true;
            }
            mLastUpdateTriggered = SysUtils.GetNowMillis();
            if (triggerSync) {
                onUpdateData(refresh);
                // Cleared after the hook returns, so isManualRefresh is true only during the hook
                // call that a manual refresh started.
                mIsManualRefresh = false;
            } else {
                mContentFrame.post(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateData(refresh);
                        mIsManualRefresh = false;
                    }
                });
            }
        }
    }

    private boolean shouldTriggerUpdate() {
        // For example, with the last update at 5000, a call at 5199 returns false and a call at
        // 5200 returns true.
        return (SysUtils.GetNowMillis() - mLastUpdateTriggered >=MIN_UPDATE_INTERVAL);
    }

    /**
     * Hook for subclasses. refresh is true when the data should be fetched again rather than only
     * shown.
     */
    public void onUpdateData(boolean refresh) {
    }

    public boolean isManualRefresh() {
        return mIsManualRefresh;
    }

    protected final int setRefreshing(RefreshType... refreshType) {
        // ORs each given type into the set without clearing the others, then updates
        // refreshability from REFRESH_MANUAL_ALLOWED.
        for (RefreshType rt: refreshType) {
            mRefreshTypes |= rt.getValue();
        }
        SetRefreshable(hasRefreshType(RefreshType.REFRESH_MANUAL_ALLOWED));
        return mRefreshTypes;
    }

    protected final void setRefreshingFrom(BaseNavFragment fragment) {
        // Replaces the whole set with the fragment's types, unless the fragment reports
        // REFRESH_NONE, in which case the activity keeps its own.
        if (fragment!=null) {
            int t=fragment.getFragmentRefreshTypes();
            if (t!=RefreshType.REFRESH_NONE.getValue()) {
                mRefreshTypes=fragment.getFragmentRefreshTypes();
                SetRefreshable(hasRefreshType(RefreshType.REFRESH_MANUAL_ALLOWED));
            }
        }

    }

    private final boolean hasRefreshType(RefreshType refreshType) {
        // Bit test against the type's value; a type counts as present if any of its bits is set.
        return (mRefreshTypes & refreshType.getValue()) != 0;
    }

    protected final int getRefreshTypes() {
        return mRefreshTypes;
    }

    // true, if refresh should be forced to trigger (normally used for onResume)
    protected final boolean mustRefresh() {
        // if onresume is first time for this activity and we use REFRESH_ON_FIRST_START
        return hasRefreshType(RefreshType.REFRESH_ON_FIRST_START) && !mFirstRefreshTriggered || hasRefreshType(RefreshType.REFRESH_ALLWAYS);
    }

    private final void SetRefreshable(boolean refreshable) {
        // The menu is invalidated only when the value actually changes, which rebuilds it so the
        // refresh item's visibility follows. Swipe enabling is reapplied every time.
        boolean enablingchange = mIsRefreshable!=refreshable;
        mIsRefreshable=refreshable;
        if (mMenu!=null && enablingchange) {
            invalidateOptionsMenu();
        }
        EnableSwipeRefresh(mIsRefreshable);
    }

    // Handles refresh requests from the action bar and the swipe gesture
    private final void onRefreshClicked() {
        // Creating the forwarder already visits the fragments in its constructor, so only active,
        // running fragments see the refresh before the activity's own handling.
        new eventForwarder() {
            @Override
            void applySomethingToFragment(BaseNavFragment fragment) {
                if (fragment.isActive() && fragment.isRunning()) {
                    fragment.onRefreshClicked();
                }
            }
        };
        // The activity refreshes only when manual refresh is allowed. For example, with a 5000
        // delay, a click at 10000 forces a refresh and records 10000. A click at 12000 still runs
        // onUpdateData, but with refresh=false.
        if (hasRefreshType(RefreshType.REFRESH_MANUAL_ALLOWED)) {
            mIsManualRefresh = true;
            if (shouldManRefresh()) {
                mLastManRefresh=SysUtils.GetNowMillis();
                triggerUpdateData(true, true);
            } else {
                triggerUpdateData(false, true);
            }
            // Resets the flag even when triggerUpdateData skipped the update because of the
            // MIN_UPDATE_INTERVAL check.
            mIsManualRefresh = false;
        }
    }

    private boolean shouldManRefresh() {
        // Strictly greater, so with the default delay 0 and a last refresh at 0, every later click
        // forces a refresh.
        return SysUtils.GetNowMillis() > (mLastManRefresh + mMinRefreshDelay);
    }

    protected void setMinRefreshDelay(int minDelayMS) {
        // Negative values are ignored and the previous delay stays in place.
        if (minDelayMS>=0) {
            mMinRefreshDelay = minDelayMS;
        }
    }

    public int getMinRefreshDelay() {
        return mMinRefreshDelay;
    }

    public void resetRefreshLimitation() {
        // Fragments reset their own limits; setting mLastManRefresh to 0 lets the next manual
        // refresh of the activity pass shouldManRefresh.
        new eventForwarder() {
            @Override
            void applySomethingToFragment(BaseNavFragment fragment) {
                fragment.resetRefreshLimitation();
            }
        };
        mLastManRefresh=0;
    }

    /**
     * remember if this activity was brought back to front by FLAG_ACTIVITY_REORDER_TO_FRONT
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // internalGotoActivity adds this flag, so it is set when an earlier instance of this
        // activity was brought back to the front.
        if ((intent.getFlags()&Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)!=0) {
            mIsRestoredToTop=true;
        }
    }

    @Override
    public void finish() {
        // After finishing, on KitKat and newer, a reordered activity that is not the root of its
        // task moves its task to the front, so the task stays in view when this activity closes.
        super.finish();
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (!isTaskRoot() && mIsRestoredToTop) {
                // bring the task of a reordered, non root activity back to front on finishing
                ActivityManager tasksManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                tasksManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
            }
        }
    }

    protected void SetAsHome(boolean ishome) {
        // Invalidating the menu only on a change keeps menu rebuilds down when subclasses call
        // this repeatedly.
        boolean enablingchange = mIsHome!=ishome;
        mIsHome=ishome;
        if (mMenu!=null && enablingchange) {
            invalidateOptionsMenu();
        }
    }

    public void UpdateSwipeRefresh(int scrollY) {
        if (mSwipeRefreshLayout!=null) {
            // Meant to be called with the content's scroll position. Swipe refresh works only at
            // the top, for example scrollY 0 enables it when refreshable, and 12 disables it.
            mSwipeRefreshLayout.setEnabled(mIsRefreshable && scrollY<=0);
        }
    }

    private void EnableSwipeRefresh(final boolean enable) {
        if (mSwipeRefreshLayout !=null && mContentFrame!=null) {
            // Posted so it runs after layout. An ExtScrollView in the content that is already
            // scrolled down keeps swipe disabled, just as UpdateSwipeRefresh does.
            mContentFrame.post(new Runnable() {
                @Override
                public void run() {
                    boolean swipeRefreshPossible = true;
                    ExtScrollView extscroll = ScreenLayout.findExtScrollView((ViewGroup)getContentView());
                    if (extscroll!=null) {
                        if (extscroll.getScrollY()>0)
                            swipeRefreshPossible=false;
                    }
                    mSwipeRefreshLayout.setEnabled(mIsRefreshable && enable && swipeRefreshPossible);
                }
            });
        }
    }

    protected void SetHasHelp(boolean hashelp) {
        // Same change-only invalidation as SetAsHome. onCreateOptionsMenu reads mHasHelp for the
        // help item.
        boolean enablingchange = mHasHelp!=hashelp;
        mHasHelp = hashelp;
        if (mMenu!=null && enablingchange) {
            invalidateOptionsMenu();
        }
    }


    public FrameLayout GetDrawerMenuContainer() { return mDrawerFrame; }

    /**
     * Locks the drawer closed and shows the up indicator. From then on hasBackNavigationOnly is
     * true, so the toolbar button goes back, a navigation-started broadcast finishes this
     * activity, and actionGotoActivity may ask before discarding edits.
     */
    public void DisableNavDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout!=null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mToolbar.setLogo(null);

    }

    /**
     * Undoes DisableNavDrawer: the drawer can open again and the drawer indicator returns, so
     * hasDrawerNavigation becomes true.
     */
    public void EnableNavDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout!=null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mToolbar.setLogo(null);

    }

    public void HideNavigation() {
        // Uses the drawer container without a null check, so the layout must contain
        // R.id.left_drawer. Then the drawer is disabled as in DisableNavDrawer.
        View view = mNavigationLayout.findViewById(R.id.left_drawer);
        view.setVisibility(View.GONE);
        DisableNavDrawer();
    }

    public void ShowNavigation() {
        // Makes the drawer container visible again and turns drawer navigation back on.
        View view = mNavigationLayout.findViewById(R.id.left_drawer);
        view.setVisibility(View.VISIBLE);
        EnableNavDrawer();
    }


    public void DisableHomeButton() {
        // The navigation icon is hidden only when a drawer layout exists. The indicator is
        // switched off in every case, which makes the screen back-only.
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout!=null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            View navView = mToolbar.getNavIconView();
            if (navView!=null) {
                navView.setVisibility(View.GONE);
            }
        }
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void DisableToolbar() {
        // The shadow is hidden together with the toolbar, so no shadow line stays at the top.
        mToolbar.setVisibility(View.GONE);
        mToolbarShadow.setVisibility(View.GONE);
    }

    public void SetMainBackground(Drawable background) {
        mBackgroundFrame.setBackground(background);
    }

    private boolean IsNavDrawerOpen() {
        DrawerLayout drawerLayout = getDrawerLayout();
        // False when there is no drawer layout, so onBackPressed then goes on to its later
        // branches.
        return drawerLayout!=null && drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    public void CloseNavDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout!=null) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    public void ToggleNavDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout!=null) {
            // Opens a closed drawer and closes an open one; does nothing without a drawer layout.
            if (!IsNavDrawerOpen()) {
                drawerLayout.openDrawer(Gravity.LEFT);
            } else {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
    }

    public boolean isInProgressMode() {
        return mIsProgressMode;
    }

    public void ShowProgress(String progressTitle, String progressText) {
        // Allows cancel and shows the overlay with no listener, so a cancel only aborts the
        // requests.
        mCancelAllowed=true;
        ShowProgress(progressTitle, progressText, (BaseCancelListener) null);
    }

    public void ShowProgress(String progressTitle, String progressText, boolean cancelAllowed) {
        // Sets the cancel rule and then delegates. The listener-taking overload does not change
        // mCancelAllowed, so it keeps whatever an earlier call set.
        mCancelAllowed=cancelAllowed;
        ShowProgress(progressTitle, progressText, (BaseCancelListener) null);
    }

    public void ShowProgress(final String progressTitle, final String progressText, BaseCancelListener cancellistener) {

        // The cancel button is updated on the caller's thread, before the runnable that shows the
        // overlay.
        if (mCancelAllowed==true) {
            mProgressCancel.setVisibility(View.VISIBLE);
        } else {
            mProgressCancel.setVisibility(View.GONE);
        }
        // Every call must be matched by one HideProgress, or the overlay stays up.
        mProgressInstCount++;
        // the latest cancel listener replaces any previous one
        mCancellistener = cancellistener;
        // Posts to the UI thread, so this method may be called from request callbacks on other
        // threads.
        runOnUiThread(new Runnable() {
            public void run() {
                mIsProgressMode=true;
                // A null title or text hides that line, and a non-null one shows it.
                if (progressTitle == null) {
                    mProgressTitle.setVisibility(View.GONE);
                } else {
                    mProgressTitle.setText(progressTitle);
                    mProgressTitle.setVisibility(View.VISIBLE);
                }
                if (progressText == null) {
                    mProgressText.setVisibility(View.GONE);
                } else {
                    mProgressText.setText(progressText);
                    mProgressText.setVisibility(View.VISIBLE);
                }
                mProgressFrame.setVisibility(View.VISIBLE);
                // Content tooltips stay locked while the overlay covers the screen; HideProgress
                // unlocks them.
                mToolTipLayout.lockContentToolTips();
            }
        });
    }


    public void HideProgress() {
        // Hides only when the last nested progress ends. For example, after two ShowProgress calls
        // the first HideProgress leaves the count at 1 and the overlay stays. The second brings it
        // to 0 and hides it. Extra calls are clamped back to 0.
        mProgressInstCount--;
        if (mProgressInstCount<=0) {
            mProgressInstCount = 0;
            // hide the progress frame once the last progress instance is gone
            runOnUiThread(new Runnable() {
                public void run() {
                    mIsProgressMode = false;
                    mProgressFrame.setVisibility(View.INVISIBLE);
                    mToolTipLayout.unlockContentToolTips();
                }
            });
        }
    }

    public void CancelRequest() {
        // Does nothing unless cancelling was allowed. Otherwise it calls the listener once, aborts
        // all requests and forces the count to 0. HideProgress then drops it to -1, clamps it to 0
        // and hides the overlay, however deep the nesting was.
        if (mCancelAllowed) {
            // user selected "cancel request"
            if (mCancellistener != null) {
                mCancellistener.onCancel(null);
                mCancellistener = null;
            }
            AbortRequests();
            mProgressInstCount = 0;
            HideProgress();
            // Subclass hook, called after the overlay has been scheduled to hide.
            onProgressCancel(); // inform current child activity about cancellation
        }
    }

    public void onProgressCancel() {

    }

    /**
     * Abort all running requests.
     */
    public void AbortRequests() {
        // Each request provider aborts the requests tied to this activity, and the user gets a
        // short toast.
        LoginRequestProvider.getInstance(this).AbortRequests(this);
        Box7RequestProvider.getInstance(this).AbortRequests(this);
        CMSRequestProvider.getInstance(this).AbortRequests(this);
        // give user some feedback that request has been canceled
        Toast.makeText(this, getResources().getString(R.string.DataProvider_MsgJobCanceled), Toast.LENGTH_SHORT).show();
    }

    private void EnableMenuRefresh(boolean enabled) {
        // Enables or disables the refresh item only when the menu exists and contains it.
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_Refresh);
            if (item != null)
                item.setEnabled(enabled);
        }
    }

    private void EnableMenu(boolean enabled) {
        // Invalidating makes the framework call onCreateOptionsMenu again. Clearing removes all
        // items until the next invalidation.
        if (enabled && mShowMenu) {
            invalidateOptionsMenu();
        } else {
            if (mMenu != null) {
                mMenu.clear();
            }
        }
    }
    /**
     * Show or hide the options menu.
     */
    public void ShowMenu(boolean show) {
        // Remembers the choice, so a later EnableMenu(true) keeps the menu hidden while mShowMenu
        // is false.
        mShowMenu=show;
        EnableMenu(show);
    }


    private void ShowMenuRefresh(boolean visible) {
        // Like the other ShowMenu* helpers, this does nothing before the menu exists or when the
        // item is not in the inflated menu.
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_Refresh);
            if (item!=null)
                item.setVisible(visible);
        }
    }

    protected void ShowMenuLocateMe(boolean visible) {
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_LocateMe);
            if (item!=null)
                item.setVisible(visible);
        }
    }

    protected void ShowMenuHelp(boolean visible) {
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_Help);
            if (item!=null) {
                item.setVisible(visible);
            }
        }
    }

    protected void ShowMenuLogout(boolean visible) {
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_Logout);
            if (item!=null) {
                item.setVisible(visible);
            }
        }
    }

    protected void ShowMenuNavigation(boolean visible) {
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_Navigation);
            // A screen without a drawer layout never shows the navigation item, whatever is passed
            // in.
            boolean showNavigation = visible && hasDrawerLayout();
            if (item!=null)
                item.setVisible(showNavigation);
        }
    }

    protected void ShowMenuDebug(boolean visible) {
        if (mMenu!=null) {
            MenuItem item = mMenu.findItem(R.id.ActionBar_Debug);
            if (item!=null)
                item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.o2theme_actionbar_base_menu, menu);

        mMenu=menu;
        ShowMenuRefresh(mIsRefreshable);
        ShowMenuHelp(mHasHelp);
        ShowMenuNavigation(false);
        boolean loggedin=LoginData.getInstance(this).isLoggedIn();
        boolean isloginclass = IsInstanceOf(LoginActivity.class);
        ShowMenuLogout(loggedin && !isloginclass);
        ShowMenuDebug(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here report true; anything else goes to the superclass.
        boolean res = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.ActionBar_Help:
                onHelpClicked(); // handle event also in active fragments
                break;
            case R.id.ActionBar_Refresh:
                onRefreshClicked(); // handle event also in active fragments
                break;
            case R.id.ActionBar_LocateMe:
                onLocateMeClicked();
                break;
            case R.id.ActionBar_Navigation:
                ToggleNavDrawer();
                break;
            case R.id.ActionBar_Logout:
                onLogoutClicked();
                break;
            case R.id.ActionBar_Exit:
                onAppExitClicked();
                break;
            case R.id.ActionBar_Debug:
                LaunchDebugOptions();
                break;
            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    public boolean IsInstanceOf(Class<?> callclass) {
        // Compares the exact class name of this activity with the given class, so a subclass or a
        // parent class does not match.
        String ownclsname=getComponentName().getClassName();
        String otherclsname=callclass.getName();
        return otherclsname.equals(ownclsname);
    }

    public void actionGotoActivity(Class<?> callclass) {
        actionGotoActivity(callclass, null, null);
    }

    public void actionGotoActivity(Class<?> callclass, String transferExtra, String callBackExtra) {
        // Going to the current screen only closes the drawer. A back-only screen with unsaved
        // changes first asks before discarding; otherwise navigation starts at once.
        if (!IsInstanceOf(callclass)) {
            if (hasBackNavigationOnly() && isViewStateChanged()) {
                askForDiscardByNavigation(callclass, transferExtra, callBackExtra);
            } else {
                internalGotoActivity(callclass, transferExtra, callBackExtra);
            }
        } else {
            // close drawlayout, when navigation targets the current page
            CloseNavDrawer();
        }
    }

    private void internalGotoActivity(Class<?> callclass, String transferExtra, String callBackExtra) {
        // REORDER_TO_FRONT brings an existing instance forward, which then gets onNewIntent. Each
        // non-null extra name is stored as a boolean true flag, for example the logout action name
        // when doLogout opens LoginActivity.
        CloseNavDrawer();
        Intent intent = new Intent(getApplicationContext(), callclass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (transferExtra!=null) {
            intent.putExtra(transferExtra, true);
        }
        if (callBackExtra!=null) {
            intent.putExtra(callBackExtra, true);
        }

        startActivity(intent);
        // broadcast that a navigation has been started
        BroadcastAction("telefonica.de.blau_APP_NAVIGATION_STARTED_ACTION");
    }


    public void BroadcastAction(String action) { BroadcastAction(action, null); }

    public void BroadcastAction(String action, String extrainfo) {
        // post broadcast of the given action
        if (action!=null) {
            Intent intent = new Intent();
            intent.setAction(action);
            if (extrainfo!=null) {
                intent.putExtra("extrainfo", extrainfo);
            }
            this.sendBroadcast(intent);
        }
    }




    private void LaunchPrefs() {
        Intent intent = new Intent(getApplicationContext(), PrefsActivity.class);
        startActivity(intent);
    }

    private void LaunchDebugOptions() {
        Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
        startActivity(intent);
    }

    public void onAppExitClicked() {
        // The broadcast closes the other open instances, and this one finishes directly as well.
        BroadcastAction("telefonica.de.blau_APP_EXIT_ACTION");
        doExit();
    }

    private void doExit() {
        finish();
    }

    public void onLoginClicked() {
        // Only broadcasts; each instance's receiver then runs doLogin.
        BroadcastAction("telefonica.de.blau_APP_LOGIN_ACTION");
    }

    private void doLogin() {
            // The home instance opens LoginActivity with the login action as a boolean extra.
            // Every instance that is not LoginActivity then finishes, the home instance included.
            if (mIsHome) {
            actionGotoActivity(LoginActivity.class, "telefonica.de.blau_APP_LOGIN_ACTION", null);
        }
        if (!IsInstanceOf(LoginActivity.class)) {
            finish();
        }
    }

    public void onLogoutClicked() {
        BroadcastAction("telefonica.de.blau_APP_LOGOUT_ACTION");
    }

    private void doLogout() {
        // Same pattern as doLogin, with the logout action name as the extra.
        if (mIsHome) {
            actionGotoActivity(LoginActivity.class, "telefonica.de.blau_APP_LOGOUT_ACTION", null);
        }

        if (!IsInstanceOf(LoginActivity.class))
            finish();
    }

    private void doAutoLogout() {
        // Same pattern, with the auto-logout action name as the extra.
        if (mIsHome) {
            actionGotoActivity(LoginActivity.class, "telefonica.de.blau_APP_AUTO_LOGOUT_ACTION", null);
        }
        if (!IsInstanceOf(LoginActivity.class))
            finish();
    }


    private void onStoredCredentialsWrong() {
        // Same pattern, with the stored-credentials-wrong action name as the extra.
        if (mIsHome) {
            actionGotoActivity(LoginActivity.class, "telefonica.de.blau_APP_STORED_CREDENTIALS_WRONG", null);
        }
        if (!IsInstanceOf(LoginActivity.class))
            finish();
    }

    public void onSubscriptionChanged() {
        // A back-only screen just closes. A drawer screen tells its active fragments and schedules
        // a posted update, which is forced only when mustRefresh applies.
        if (!hasDrawerNavigation()) {
            doExit();
        } else {
            new eventForwarder() {
                @Override
                void applySomethingToFragment(BaseNavFragment fragment) {
                    if (fragment.isActive()) {
                        fragment.onSubscriptionChanged();
                    }
                }
            };
            triggerUpdateData(mustRefresh(), false);
        }
    }

    /**
     * Hook that the receiver calls for the pack-configuration-changed broadcast; empty here.
     */
    public void onPackConfigurationChanged() {
    }

    public void onLocateMeClicked() {
    }

    public void onHelpClicked() {
        // Help is handled only by running fragments; the activity itself does nothing more.
        new eventForwarder() {
            @Override
            void applySomethingToFragment(BaseNavFragment fragment) {
                if (fragment.isRunning()) {
                    fragment.onHelpClicked();
                }
            }
        };
    }

        public void UpdateMenu() {
        }

        public void LayoutMsgInfo(View mainlayout, int what, int statuscode, String content) {
            // Needs a ViewGroup that contains layout_message_container; otherwise nothing is
            // shown. what 4 builds the maintenance text. Any other value gives the no-service
            // text, with the code appended from 400 upward. For example, 503 appends " (503)", and
            // 0 appends nothing.
            if (mainlayout instanceof ViewGroup) {

                View msgholder = mainlayout.findViewById(R.id.layout_message_container);
                if (msgholder != null) {
                    // 4: maintenance content
                    boolean isMaintenance = (what == 4);
                    String infotext;
                    if (isMaintenance) {
                        infotext = CreateMaintenanceMsg(content);
                    } else {
                        infotext = getResources().getString(R.string.DataProvider_NoService_Text);
                        if (statuscode >= 400)
                            infotext += " (" + String.valueOf(statuscode) + ")";
                    }
                    LayoutMessage.AddEmbeddedMessage(this, msgholder, infotext, LayoutMessage.MessageMode.INFO);
                }
            }
        }


        /**
         * shows an embedded warning message in the given layout
         */
        public void LayoutMsgWarn(View mainlayout, int what, int statuscode, String content) {
            if (mainlayout instanceof ViewGroup) {

                View msgholder = mainlayout.findViewById(R.id.layout_message_container);
                if (msgholder != null) {
                    // The same text mapping as the crouton messages in
                    // GenericRequestFailedHandling, shown here as an embedded warning.
                    String infotext = CreateLayoutMsg(what, statuscode, content);
                    LayoutMessage.AddEmbeddedMessage(this, msgholder, infotext, LayoutMessage.MessageMode.WARN);
                }
            }
        }

        public void RemoveLayoutMsg(View mainlayout) {
            // Does nothing unless the layout is a ViewGroup that contains the message container.
            if (mainlayout instanceof ViewGroup) {

                View msgholder = mainlayout.findViewById(R.id.layout_message_container);
                if (msgholder != null) {
                    LayoutMessage.RemoveEmbeddedMessage(this, msgholder);
                }
            }
        }


        public void ResetLayoutMsg(View mainlayout) {
            if (mainlayout instanceof ViewGroup) {

                View msgholder = mainlayout.findViewById(R.id.layout_message_container);
                if (msgholder != null) {
                    LayoutMessage.ResetEmbeddedMessage(this, msgholder);
                }
            }
        }

        private String CreateLayoutMsg(int what, int statuscode, String content) {
            String infotext;

            // Chooses the text from what and statuscode. For example, what 3 with status 404 gives
            // the no-service text with " (404)". The same what with 400 checks the response for a
            // pending order, and 510 builds the maintenance text. Unknown what values give the
            // no-service text without a code.
            switch (what) {
                case -111:
                case -110:
                    infotext = getString(R.string.DataProvider_MsgConnectionFailed);
                    break;
                case -109:
                    infotext = getString(R.string.DataProvider_MsgSecuredConnectionFailed);
                    break;
                case -40:
                    infotext = getString(R.string.DataProvider_NoData_Text);
                    break;
                case -1:
                case 3:
                case 4:
                    switch (statuscode) {
                        case 400:
                            infotext = CreateMCEMsg(statuscode, content);
                            break;
                        case 510:
                            infotext = CreateMaintenanceMsg(content);
                            break;
                        default:
                            infotext = CreateFailedMsg(statuscode);
                            break;
                    }
                    break;
                case 5:
                    infotext = getString(R.string.DataProvider_NoData_Text);
                    break;
                case 6:
                    infotext = getString(R.string.DataProvider_Deactivated_Text);
                    break;
                default:
                    infotext = getString(R.string.DataProvider_NoService_Text);
            }

            return infotext;
        }

    private String CreateMCEMsg(int statuscode, String content) {
        String infotext;
        String msg = getMCEMessage(content);
        // getMCEMessage returns "" rather than null, so this comparison cannot throw.
        if (msg.equals("MCE_SUBSCRIPTION_PENDING_ORDER")) {
            infotext = getString(R.string.DataProvider_PendingOrder_Text);
        } else {
            infotext = CreateFailedMsg(statuscode);
        }
        return infotext;
    }


    private String getMCEMessage(String jsoncontent) {
        // Returns "" when the content cannot be parsed or has no "Message" string. The exception
        // is only logged.
        String res="";
        try {
            JSONObject jObj = new JSONObject(jsoncontent);
            res = jObj.getString("Message");
        }
        catch(JSONException e) {
            L.d("No MCE Message found", e);
        }
        return res;
    }

        private String CreateMaintenanceMsg(String content) {
            // Returns the title, a newline and a message. The title comes from CMS or a fallback
            // string. The message depends on which dates parse: with a start and a planned end,
            // the timestamp text with {DATE} and {TIME} filled in; with only a start, the
            // start-time text; with no start, the plain text. Content that does not parse falls
            // back.
            String msg=null;
            String title=CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceTitle");
            if (title==null) {
                title=getResources().getString(R.string.DataProvider_ServiceMaintenanceTitle);
            }

            String infotext=title;

            if (content!=null) {
                JSONObject jObject = JSONUtils.newJSONObjectDef(content);

                if (jObject!=null) {
                    String ts = JSONUtils.getJSONFormattedDateDef(jObject, "startedAt"
                            , getString(R.string.Generic_DateTimeFormat));
                    // The planned end date is read twice with different formats, giving the
                    // day-month part for {DATE} and the time part for {TIME}.
                    String td = JSONUtils.getJSONFormattedDateDef(jObject, "plannedCompletedAt"
                            , getString(R.string.Generic_DayMonthFormat));
                    String tt = JSONUtils.getJSONFormattedDateDef(jObject, "plannedCompletedAt"
                            , getString(R.string.Generic_TimeFormat));

                    if (ts !=null) {
                        // we have start date
                        if (td != null && tt != null) {
                            // we can show date and time
                            msg = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessageWithTimestamp");

                            if (msg!=null) {
                                msg=msg.replace("{DATE}",td);
                                msg=msg.replace("{TIME}",tt);
                            }
                        } else {
                            // we can not show date and time but starttime
                            msg=CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessageWithStarttime");
                        }
                    } else {
                        // we have no start date at all
                        msg=CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessage");
                    }
                }
            } else {
                msg=CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessage");
            }

            // Covers a missing CMS text and content that is not JSON, so the result always has a
            // message line.
            if (msg==null) {
                msg=getResources().getString(R.string.DataProvider_ServiceMaintenance_Fallback);
            }

            return infotext+"\n"+msg;
        }


        private String CreateFailedMsg(int statuscode) {
            String infotext;
            infotext = getString(R.string.DataProvider_NoService_Text);
            // Codes below 400, including 0 from the overloads without a status, get no suffix.
            if (statuscode >= 400)
                infotext += " (" + String.valueOf(statuscode) + ")";
            return infotext;
        }


    public void ShowLayout(View mainlayout, int showstate) {
        if (mainlayout!=null) {
            View data_layout = mainlayout.findViewById(R.id.data_layout);
            if (data_layout!=null) {
                // Hides the data layout for -50, -40, -1, 0 and 204, and shows it for 1 to 4. Any
                // other value leaves its visibility as it is, as does a layout without
                // R.id.data_layout.
                switch (showstate) {
                    case -50:
                    case -40:
                    case -1:
                    case 0:
                        data_layout.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // content
                        data_layout.setVisibility(View.VISIBLE);
                        break;
                    case 204:
                        data_layout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    public void LaunchBrowser(String url, String trackscreenname) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Any exception, from parsing or from starting the activity, shows a toast instead. The
        // screen view is tracked only after the activity has started.
        try {
            intent.setData(Uri.parse(url));
            startActivity(intent);
            GATracker.getInstance(getApplicationContext()).trackScreenView(trackscreenname);
        }
        catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.DataProvider_ActionView_Failed), Toast.LENGTH_SHORT).show();
        }
    }

    public void ShowTeaser(String url, String screenname, String teaserlabel) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same flow as LaunchBrowser, but it tracks a teaser view with the screen and label.
        try {
            intent.setData(Uri.parse(url));
            startActivity(intent);
            GATracker.getInstance(getApplicationContext()).trackTeaserView(screenname, teaserlabel);
        }
        catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.DataProvider_ActionView_Failed), Toast.LENGTH_SHORT).show();
        }
    }


    public void ShowPDFDoc(String url, String filename, String trackscreenname) {

        // The loader's not-authorized callback is overridden to do nothing.
        PDFLoader pdfloader = new PDFLoader(this){
            @Override
            public void onNotAuthorized() {
            }
        };
        pdfloader.ShowPDFDoc(url, filename, trackscreenname);
    }

    public void ShowCMSPDFDoc(String url, String filename, String trackscreenname) {
        // Same as ShowPDFDoc, with the same empty not-authorized callback.
        PDFLoader pdfloader = new PDFLoader(this) {
            @Override
            public void onNotAuthorized() {
            }
        };
        pdfloader.ShowPDFDoc(url, filename, trackscreenname);
    }

    public void scrollToolTipLayout(int y) {
        // Scrolls the tooltip layer by y pixels so its bubbles can move with scrolled content.
        mToolTipLayout.scrollBy(0, y);
    }
    /**
     * Use tooltip popup window to highlight a view
     * @param anchorview view to which the info bubble is anchored
     * @param data tooltip data
     */
    public void applyToolTip(View anchorview, ToolTipsProvider.ToolTipDto data) {
        // A null anchor or null data is ignored.
        if (anchorview!=null && data!=null) {
            mToolTipLayout.applyToolTip(anchorview, data);
        }
    }

    public void startReAuth(int requestCode) {
        // The result comes back through onActivityResult with the given requestCode.
        Intent intent = new Intent (this, ReauthActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void applyToolbarHints() {
        // Puts the navigation-menu tooltip on the toolbar icon. It is looked up by the screen's
        // extra id, which may be null when the content has no ScreenLayout.
        if (shouldApplyToolbarHints()) {
            View navview = mToolbar.getNavIconView();
            if (navview != null) {
                if (this instanceof BaseNavActivity || this instanceof BaseNavTabActivity) {
                    String screenid = null;
                    View screenview = ScreenLayout.findScreenView((ViewGroup) getContentView());
                    if (screenview != null)
                        screenid = ((ScreenLayout) screenview).getExtraId();
                    ToolTipsProvider.ToolTipDto data = ToolTipsProvider.getInstance(this).getToolTip(screenid, "navmenuinfo");
                    if (data != null) {
                        applyToolTip(navview, data);
                    }
                }
            }
        }
        // Without a drawer layout, onDrawerOpened and onDrawerClosed never run. Both tooltip
        // groups are unlocked here, or the lock set in createLayout would never be lifted.
        if (!hasDrawerLayout()) {
            mToolTipLayout.unlockNavdrawerToolTips();
            mToolTipLayout.unlockContentToolTips();
        }
    }

    private boolean shouldApplyToolbarHints() {
        // Hints apply when there is no drawer layout, or when the drawer indicator is showing.
        return !hasDrawerLayout() || mDrawerToggle.isDrawerIndicatorEnabled();
    }


    public void ShowLayoutMessage(String messagetag, String messageshort, String messagelong
            , LayoutMessage.MessageMode messagemode, LayoutMessage.ShowMode showmode) {
        // Goes to mMessageFrame, which means the tab view's message body once setTabsView has been
        // called.
        LayoutMessage.AddMessage(this, mMessageFrame, messagetag, messageshort, messagelong, messagemode, showmode);
    }

    public void RemoveLayoutMessage(String messagetag) {
        LayoutMessage.RemoveMessage(this, mMessageFrame, messagetag);
    }

    public void HideLayoutMessage(String messagetag) {
        LayoutMessage.HideMessage(this, mMessageFrame, messagetag);
    }

    protected Fragment getFragment(int frameid) {
        FragmentManager fragMan = getSupportFragmentManager();
        Fragment fragment = fragMan.findFragmentById(frameid);
        return fragment;
    }

    protected <T> T attachFragment(String tag, Class<? extends BaseNavFragment> fragmentClassToAttach, int viewidtoattach) {
        return attachFragment(tag, fragmentClassToAttach, viewidtoattach, false);
    }

    protected <T> T attachFragment(String tag, Class<? extends BaseNavFragment> fragmentClassToAttach, int viewidtoattach, boolean execpendingtrans) {
        // Reuses a fragment found by tag by attaching it again; otherwise it creates one with the
        // class's no-argument constructor and adds it to the given view. It is marked active
        // before the commit. Any failure is logged and null is returned. The cast to T is
        // unchecked, so a wrong T fails where the caller uses the result.
        try {
            FragmentManager fragMan = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragMan.beginTransaction();

            BaseNavFragment fragment = (BaseNavFragment) fragMan.findFragmentByTag(tag);
            if (fragment == null) {
                fragment=fragmentClassToAttach.newInstance();
                fragTransaction.add(viewidtoattach, fragment, tag);
            } else {
                fragTransaction.attach(fragment);
            }

            fragment.setActive(true);
            fragTransaction.commit();

            // apply the transaction immediately when requested
            if (execpendingtrans) {
                fragMan.executePendingTransactions();
            }
            return (T) fragment;
        } catch (Exception e) {
            L.e("Cannot attach fragment", e);
            return null;
        }
    }

    protected void setFragmentToActive(boolean active, BaseNavFragment fragment) {
        // Does nothing until the fragment has a view. Otherwise visibility, user-visible hint and
        // the active flag are switched together.
        if (fragment!=null && fragment.getView()!=null) {
            fragment.getView().setVisibility(active?View.VISIBLE:View.GONE);
            fragment.setUserVisibleHint(active);
            fragment.setActive(active);
        }
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token to use, and nothing happens.
        if (view!=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void resetRequestFailures() {
    }

    /**
     * Generic request failed handling method for resolving a resultcode and resulting response content
     * into an alert message.
     * @param what one of the RQ_CONTENT_* values indicating requests result
     */
    public void GenericRequestFailedHandling(int what) {
        // Each short overload passes status 0, no content and no cached time, so the message gets
        // no status suffix and no cache line.
        GenericRequestFailedHandling(what, 0, null, 0);
    }

    public void GenericRequestFailedHandling(int what, Fragment fromFragment) {
        GenericRequestFailedHandling(what, 0, null, 0, fromFragment);
    }

    public void GenericRequestFailedHandling(int what, int statuscode, String responseContent) {
        GenericRequestFailedHandling(what, statuscode, responseContent, 0);
    }

    public void GenericRequestFailedHandling(int what, int statuscode, String responseContent, Fragment fromFragment) {
        GenericRequestFailedHandling(what, statuscode, responseContent, 0, fromFragment);
    }

    public void GenericRequestFailedHandling(int what, int statuscode, String responseContent, long cachedtime) {
        GenericRequestFailedHandling(what, statuscode, responseContent, cachedtime, null);
    }

    public void GenericRequestFailedHandling(RequestResult requestresult) {
        GenericRequestFailedHandling(requestresult, null);
    }

    public void GenericRequestFailedHandling(RequestResult requestresult, Fragment fromFragment) {
        // Skips finishing activities. The crouton is tagged with the request URL, and when cached
        // data exists a line gives its age. The fragment argument is not used.
        if (isFinishing()) return;

        String infotext = CreateLayoutMsg(requestresult.getWhat(), requestresult.getStatusCode(), requestresult.getContent());
        String cachedtxt="";

        // The cache line is added only for a positive cached time.
        if (requestresult.getCachedTime()>0) {
            cachedtxt+="\n"+makeCachedTimeText(requestresult.getCachedTime());
        }

        Crouton.with(this)
                .forAlert()
                .asSimpleView(infotext + cachedtxt)
                .setTag(requestresult.getUrl()) // tagged by request URL
                .show(this);
    }

    public void GenericRequestFailedHandling(int what, int statuscode, String responseContent, long cachedtime, Fragment fromFragment) {
        // Same as the RequestResult version, but the crouton carries no tag.
        if (isFinishing()) return;

        String infotext = CreateLayoutMsg(what, statuscode, responseContent);
        String cachedtxt="";

        if (cachedtime>0) {
            cachedtxt+="\n"+makeCachedTimeText(cachedtime);
        }

        Crouton.with(this)
                .forAlert()
                .asSimpleView(infotext + cachedtxt)
                .show(this);
    }

    private String makeCachedTimeText(long cachedtime) {
        // Puts the user-friendly cache time in place of $TIMESTAMP$ in the text.
        String timeTxt = getString(R.string.DataProvider_CachedDataInfoTextFailed);
        String strdate= ContentDisplayUtils.makeUserFriendlyTime(this, cachedtime);
        timeTxt = timeTxt.replace("$TIMESTAMP$", strdate);
        return timeTxt;
    }

    public void signalAppLogout() {
        // post broadcast for automatic logout
        if (isFinishing()) return;
        Intent intent = new Intent();
        intent.setAction("telefonica.de.blau_APP_AUTO_LOGOUT_ACTION");
        sendBroadcast(intent);
        if (!IsInstanceOf(LoginActivity.class))
            finish();
    }

    public void signalAppStoredCredentialsWrong() {
        // post broadcast that stored credentials are wrong
        if (isFinishing()) return;
        Intent intent = new Intent();
        intent.setAction("telefonica.de.blau_APP_STORED_CREDENTIALS_WRONG");
        sendBroadcast(intent);
        if (!IsInstanceOf(LoginActivity.class))
            finish();
    }

    public void signalAppPackConfigurationChanged() {
        // Drops the cached subscription, usage and balance data before broadcasting, so a receiver
        // that reloads does not get the old data from the cache.
        Box7CacheProvider cacheProvider=Box7CacheProvider.getInstance(this);
        cacheProvider.dropCurrentSubscriptionData();
        cacheProvider.dropUsagemonData();
        cacheProvider.dropBalanceCountersData();
        // post broadcast that the pack configuration changed
        BroadcastAction("telefonica.de.blau_APP_PACK_CONFIGURATION_CHANGED_ACTION");
    }

    protected void showError(String message) {
        // Skipped while finishing. The dialog cannot be cancelled and closes only through its OK
        // button, which does nothing else.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle(getString(R.string.Common_Error))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();

        alert.show();
    }

    protected void showHint(String message) {
        // Same as showError, with the hint title and button text.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle(getString(R.string.Generic_Hint))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_Ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }


                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void MsgNoService(final int statuscode) {
        // Codes from 400 upward go on a second line in parentheses.
        if (isFinishing()) return;
        String msgtext=getResources().getString(R.string.DataProvider_MsgNoService);
        if (statuscode>=400)
            msgtext = msgtext+"\n"+"("+statuscode+")";

        Crouton.with(this)
                .forAlert()
                .asSimpleView(msgtext)
                .show(this);
    }



    public void MsgNotAuthorized() {
        // Shows the no-data text; there is no separate not-authorized text.
        if (isFinishing()) return;
        String msgtext=getResources().getString(R.string.DataProvider_NoData_Text);
        Crouton.with(this)
                .forAlert()
                .asSimpleView(msgtext)
                .show(this);
    }

    public void MsgMaintenance(String content) {
        // Picks the message the same way as CreateMaintenanceMsg, but shows it as a crouton
        // without the title line.
        if (isFinishing()) return;
       String msg=null;
        if (content!=null) {
            JSONObject jObject = JSONUtils.newJSONObjectDef(content);
            if (jObject!=null) {
                String ts = JSONUtils.getJSONFormattedDateDef(jObject, "startedAt"
                        , getString(R.string.Generic_DateTimeFormat));
                String td = JSONUtils.getJSONFormattedDateDef(jObject, "plannedCompletedAt"
                        , getString(R.string.Generic_DayMonthFormat));
                String tt = JSONUtils.getJSONFormattedDateDef(jObject, "plannedCompletedAt"
                        , getString(R.string.Generic_TimeFormat));

                if (ts !=null) {
                    // we have start date
                    if (td != null && tt != null) {
                        // we can show date and time
                        msg = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessageWithTimestamp");

                        if (msg != null) {
                            msg = msg.replace("{DATE}", td);
                            msg = msg.replace("{TIME}", tt);
                        }
                    } else {
                        // we can not show date and time but starttime
                        msg = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessageWithStarttime");
                    }
                } else {
                    // we have no start date at all
                    msg = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessage");
                }
            }
        } else {
            msg=CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("box7MaintenanceMessage");
        }

        if (msg==null) {
            msg=getString(R.string.DataProvider_ServiceMaintenance_Fallback);
        }

        Crouton.with(this)
                .forAlert()
                .asSimpleView(msg)
                .show(this);
    }




    public void MsgConnectionFailed() {
        // Skipped while finishing; shows the same connection-failed text that CreateLayoutMsg
        // uses.
        if (isFinishing()) return;
        String msgtext=getString(R.string.DataProvider_MsgConnectionFailed);
        Crouton.with(this)
                .forAlert()
                .asSimpleView(msgtext)
                .show(this);
    }

    protected void MsgWriteFailed(int statuscode) {
        // Only codes above 400 get the suffix here, so 400 itself shows none, unlike MsgNoService.
        if (isFinishing()) return;
        String msgtext=getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
        if (statuscode>400)
            msgtext=msgtext+"\n"+"("+statuscode+")";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgtext)
                .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.DataProvider_ButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }

    private void askForDiscardByNavigation(final Class<?> callclass, final String transferExtra, final String callBackExtra) {
        // Yes drops the saved view state in the activity and its fragments, then navigates. No
        // leaves everything as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Generic_AskDiscardText))
                .setTitle(getString(R.string.Generic_AskDiscardTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonYes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dropViewState();
                        internalGotoActivity(callclass, transferExtra, callBackExtra);
                    }
                })
                .setNegativeButton(getString(R.string.Generic_MsgButtonNo), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    public void askForDiscardBySubscriptionChange(final View toItem) {
        // Yes drops the view state and then applies the subscription change for the chosen item.
        // No does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Generic_AskDiscardText))
                .setTitle(getString(R.string.Generic_AskDiscardTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonYes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dropViewState();
                        BaseSubSelector.getInstance(getActivityContext()).applySubscriptionChange(toItem);
                    }
                })
                .setNegativeButton(getString(R.string.Generic_MsgButtonNo), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    public void askForDiscard() {
        askForDiscard(null, null, null);
    }

    public void askForDiscard(String message, String okLabel, String cancelLabel) {
        // Null arguments fall back to the default text and button labels. Yes calls the
        // AppCompatActivity back handling directly, which skips this class's onBackPressed with
        // its progress, drawer and exit-toast branches.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message==null ? getString(R.string.Generic_AskDiscardText) : message)
                .setTitle(getString(R.string.Generic_AskDiscardTitle))
                .setCancelable(false)
                .setPositiveButton(okLabel==null ? getString(R.string.Generic_MsgButtonYes) : okLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dropViewState();
                        BaseNavDrawerActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(cancelLabel==null ? getString(R.string.Generic_MsgButtonNo) : cancelLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    protected void configureFaq(@Nullable ExtTextLink faqButton, @StringRes int buttonTextResource, final FAQType faqType, final String buttonNameForTracking, final String screenName) {
        // Without a CMS value for the FAQ key the button is hidden. Otherwise a click tracks it
        // and opens the FAQ viewer with the type, adding the screen name only if it is not empty.
        // A null button is ignored.
        String faqKey = FAQKeyFactory.constructFAQKey(faqType, false, this);
        String faqValue = CMSResourceHelper.getInstance(this).GetCMSResource(faqKey);
        if (faqButton != null) {
            if (faqValue == null) {
                faqButton.setVisibility(View.GONE);
            } else {
                faqButton.setLinkText(getString(buttonTextResource));
                faqButton.setMetaVisible(false);
                faqButton.setStatusVisible(false);

                faqButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GATracker.getInstance(BaseNavDrawerActivity.this.getApplicationContext()).trackButtonClick(BaseNavDrawerActivity.this.getTrackScreenname(), buttonNameForTracking);
                        Intent intent = new Intent(BaseNavDrawerActivity.this.getApplicationContext(), FAQViewerActivity.class);
                        intent.putExtra("faqType", faqType);
                        if (StringUtils.isNotEmpty(screenName)) {
                            intent.putExtra("screenname", screenName);
                        }

                        BaseNavDrawerActivity.this.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * ****** Crouton-Controller implementation ********
     */
    @Override
    @NonNull
    public CroutonController getController() {
        // Returns whatever initialiseController stored, which after onCreate is the default
        // controller.
        return controller;
    }

    @Override
    @Nullable
    public View getRootView() {
        // Croutons are placed relative to the window's root view.
        return getWindow().getDecorView().getRootView();
    }

    @Override
    @NonNull
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialiseController(CroutonController controller) {
        this.controller = controller;
    }

    /**
     * ****** Crouton-Controller implementation end ********
     */

    public boolean hasDrawerNavigation() {
        // Reads the toggle's indicator, which DisableNavDrawer, EnableNavDrawer and
        // DisableHomeButton switch.
        return mDrawerToggle.isDrawerIndicatorEnabled();
    }

    public boolean hasBackNavigationOnly() {
        // Always the opposite of hasDrawerNavigation.
        return !mDrawerToggle.isDrawerIndicatorEnabled();
    }



    /**
     * Toggle that turns the toolbar button into back navigation when the indicator is off. It also
     * locks and unlocks tooltips as the drawer opens and closes.
     */
    private class ExtActionBarDrawerToggle extends ActionBarDrawerToggle {
        private View.OnClickListener mDelegateClickListener;

        public ExtActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
            // The toggle's own navigation click listener is saved before it is replaced and still
            // called afterwards, so its normal handling keeps working. In back-only mode,
            // onBackPressed runs first.
            mDelegateClickListener=getToolbarNavigationClickListener();
            setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mDrawerToggle.isDrawerIndicatorEnabled()) {
                        onBackPressed();
                    }
                    if (mDelegateClickListener!=null)
                        mDelegateClickListener.onClick(v);
                }
            });
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // A closed drawer locks the drawer tooltips again and unlocks the content tooltips.
            if (hasDrawerLayout()) {
                mToolTipLayout.lockNavdrawerToolTips();
                mToolTipLayout.unlockContentToolTips();
            }
            super.onDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // An opening drawer hides the keyboard, swaps which tooltips are allowed, and tracks
            // the drawer as a screen view.
            if (hasDrawerLayout()) {
                hideKeyboard();
                mToolTipLayout.unlockNavdrawerToolTips();
                mToolTipLayout.lockContentToolTips();
                GATracker.getInstance(getApplicationContext()).trackScreenView("slideout_menu");
            }
            super.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            if (hasDrawerLayout()) {
                // Any drawer state change, such as dragging or settling, closes the open tooltips.
                mToolTipLayout.dismiss();
            }
            // super is intentionally not called here
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, 0); // disable icon animation on drawer slide
        }
    }

    protected void startViewStateMonitoring() {
        // Keeps an existing snapshot, such as one restored in onCreate, so the baseline for the
        // change check survives recreation.
        if (mViewState==null) {
            updateViewStateMonitoring();
        }
    }

    protected void updateViewStateMonitoring() {
        // Takes a new snapshot of the current content, replacing any earlier one.
        mViewState = ViewStateUtils.getViewState(getContentView());
    }

    protected void dropViewState() {
        // Running fragments drop their own state first; then the activity's snapshot is cleared.
        new eventForwarder() {
            @Override
            void applySomethingToFragment(BaseNavFragment fragment) {
                if (fragment.isRunning()) {
                    fragment.dropViewState();
                }
            }
        };
        mViewState = null;
    }

    protected boolean isViewStateChanged() {
        // When the fragment manager returns a list, only BaseNavFragment entries are checked and
        // the first changed one ends the loop; the activity's snapshot is not used then. With no
        // list, the content is compared with the snapshot. A failed comparison drops the state and
        // reports no change.
        boolean changed = false;
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags!=null) {
            for (int i=0; i<frags.size(); i++) {
                Object o = frags.get(i);
                if (o instanceof BaseNavFragment) {
                    changed = ((BaseNavFragment) o).isViewStateChanged();
                }
                if (changed) break;
            }
        } else {
            try {
                changed = ViewStateUtils.hasChanged(getContentView(), mViewState);
            } catch (Exception e) {
                dropViewState();
            }
        }
        return changed;
    }


    private abstract class eventForwarder {
        /**
         * All the work happens in the constructor: creating an anonymous subclass visits each
         * BaseNavFragment entry at once, in list order, and skips the other entries.
         */
        eventForwarder() {
            List<Fragment> frags = getSupportFragmentManager().getFragments();
            if (frags!=null) {
                for (int i=0; i<frags.size(); i++) {
                    Object o = frags.get(i);
                    if (o instanceof BaseNavFragment) {
                        BaseNavFragment fragment = (BaseNavFragment) o;
                        applySomethingToFragment(fragment);
                    }
                }
            }
        }
        abstract void applySomethingToFragment(BaseNavFragment fragment);
    }

    /**
     * ****** helper class *******
     */
    private class BaseNavDrawerReceiver extends BroadcastReceiver {
        /**
         * Registers itself in its constructor for all the app actions it handles. onDestroy
         * unregisters it.
         */
        public BaseNavDrawerReceiver() {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("telefonica.de.blau_APP_EXIT_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_LOGIN_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_LOGOUT_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_AUTO_LOGOUT_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_LOGIN_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_SUBSCRIPTION_CHANGED_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_PACK_CONFIGURATION_CHANGED_ACTION");
            intentfilter.addAction("telefonica.de.blau_APP_STORED_CREDENTIALS_WRONG");
            intentfilter.addAction("telefonica.de.blau_APP_NAVIGATION_STARTED_ACTION");
            registerReceiver(this, intentfilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every open instance gets each broadcast, including one it sent itself. Whether it
            // navigates or only finishes is decided inside the do* methods, through mIsHome and
            // IsInstanceOf.
            String action = intent.getAction();

            if (action.equals("telefonica.de.blau_APP_EXIT_ACTION"))
                doExit();
            else if (action.equals("telefonica.de.blau_APP_LOGIN_ACTION"))
                doLogin();
            else if (action.equals("telefonica.de.blau_APP_LOGOUT_ACTION"))
                doLogout();
            else if (action.equals("telefonica.de.blau_APP_AUTO_LOGOUT_ACTION"))
                doAutoLogout();
            else if (action.equals("telefonica.de.blau_APP_SUBSCRIPTION_CHANGED_ACTION")) {
                onSubscriptionChanged();
            } else if (action.equals("telefonica.de.blau_APP_PACK_CONFIGURATION_CHANGED_ACTION")) {
                onPackConfigurationChanged();
            } else if (action.equals("telefonica.de.blau_APP_STORED_CREDENTIALS_WRONG")) {
                onStoredCredentialsWrong();
            } else if (action.equals("telefonica.de.blau_APP_NAVIGATION_STARTED_ACTION")) {
                // Only back-only screens close here. When such a screen starts a navigation
                // itself, it also finishes on its own broadcast.
                if (hasBackNavigationOnly()) {
                    // close current activity
                    doExit();
                }
            }
        }
    }
}
