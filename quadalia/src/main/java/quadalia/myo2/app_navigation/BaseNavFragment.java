/*
 * Base fragment for navigation screens that decides when subclasses load or refresh content and
 * passes user and lifecycle events down its tree of child fragments. onResume, setActive and
 * onSubscriptionChanged call triggerUpdateData. triggerUpdateData checks visibility, activity and
 * a 200 ms throttle, then calls the onUpdateData hook with a refresh flag from mustRefresh.
 * Refresh types, the screen name used for tracking and the manual refresh delay fall back from the
 * fragment to its parent fragments and then to a BaseNavDrawerActivity. Most UI helpers only pass
 * the call on to that activity and do nothing under any other host. A snapshot of the view state
 * is kept across pause and restore so callers can tell whether the user edited the screen.
 */
package quadalia.myo2.app_navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.app_utils.ViewStateUtils;
import quadalia.myo2.app_utils.viewstate.ViewStateCollection;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.utils.StringUtils;

import crouton.CroutonContainer;
import crouton.CroutonController;
import crouton.CroutonType;
import crouton.impl.CroutonDefaultController;

import extcontrols.ExtTextLink;

import java.util.List;

import subclasses.ScreenLayout;

/**
 * Implements CroutonContainer through the controller field and the getController, getRootView and
 * initialiseController methods near the end of the class.
 */
public class BaseNavFragment extends Fragment implements CroutonContainer
{

	// base fragment with automatic lifecycle handling:
	// - triggers a refresh of its content when it is resumed or becomes active
	// - forwards events (activation, refresh, help, subscription change, activity results)
	//   to its active child fragments


	private static final String STATE_VIEW_STATE = "STATE_VIEW_STATE";
	/**
	 * Bundle key for the changed flag that onPause computes, so the flag survives recreation even
	 * though the view is gone by then.
	 */
	private static final String STATE_VIEW_STATE_CHANGED = "STATE_VIEW_STATE_CHANGED";
	// minimum interval between two update triggers
	private static final int MIN_UPDATE_INTERVAL = 200; 		// in ms

	/**
	 * Host activity cast in onAttach; eventForwarder skips forwarding while this is null, i.e.
	 * before the first attach.
	 */
	private FragmentActivity mActivity;
	/**
	 * Time of the last accepted update trigger, compared by shouldTriggerUpdate against
	 * MIN_UPDATE_INTERVAL.
	 */
	private long mLastUpdateTriggered;

	/**
	 * Bitmask of RefreshType values; setRefreshing only ORs bits in and nothing in this class
	 * clears them, so while it equals REFRESH_NONE the types are inherited from the parent or
	 * activity.
	 */
	private int mRefreshTypes;
	private int mStartCount; // remember if resumption is initial start of fragment or not
	private boolean mFirstRefreshTriggered; // remember, if initial refresh is done
	private boolean mIsManualRefresh; // remember if the latest refresh was a manual user action
	/**
	 * Time of the last manual refresh that actually requested a refresh; resetRefreshLimitation
	 * sets it back to 0 so the next manual refresh passes.
	 */
	private long mLastManRefresh;
	/**
	 * Minimum gap in ms between manual refreshes; starts at 0 and may be overwritten by the
	 * activity's value in shouldManRefresh.
	 */
	private int mMinRefreshDelay;
	private UpdateType mUpdateType = UpdateType.FRAG_SIMPLE; // default
	private boolean mIsPaused = true; // will be switched with onResume
	private boolean mIsActive = false; // will be switched with setActive
	/**
	 * Only used for FRAG_MULTIPLE_ACTIVATABLE, where several sibling fragments exist and only some
	 * are active; it carries the active flag across onPause/onResume.
	 */
	private boolean mWasActive = false; // for remembering state while pause/resume
	/**
	 * Empty means "inherit"; getTrackScreenname then asks the parent fragments and the activity.
	 */
	private String mTrackScreenname = "";

	private ViewStateCollection mViewState;
	private boolean mViewStateChanged = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the view-state snapshot so startViewStateMonitoring does not replace the
			// pre-rotation baseline with the restored (already edited) view.
			mViewState = (ViewStateCollection) savedInstanceState.get(STATE_VIEW_STATE);
			mViewStateChanged = savedInstanceState.getBoolean(STATE_VIEW_STATE_CHANGED);
		}

		// Every instance gets a default crouton controller here, so controller is non-null from
		// onCreate onward.
		initialiseController(new CroutonDefaultController());
	}

	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (FragmentActivity) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dialog croutons are tied to this fragment's window and are closed once it leaves the
		// activity; other crouton types stay until onDestroy.
		controller.closeByType(CroutonType.DIALOG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		controller.closeAll();
	}

	protected FragmentActivity getActivityContext() {
		return mActivity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A ScreenLayout inside this fragment's view, if one is found, gets its own resume
		// callback before any update is triggered.
		View loView = ScreenLayout.findScreenView((ViewGroup) getView());
		if (loView != null) {
			((ScreenLayout) loView).onResume();
		}
		mIsPaused = false;
		// Plain fragments become active on every resume, but multi-activatable ones return to
		// whatever state they had at pause, so an inactive sibling does not load data.
		mIsActive = mUpdateType == UpdateType.FRAG_MULTIPLE_ACTIVATABLE ? mWasActive : true;
		// Synchronous call: when the fragment is active and the throttle allows it, onUpdateData
		// runs inside onResume itself.
		triggerUpdateData(mustRefresh(), true);
		hideKeyboard();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Counts starts, not resumes, so isFirstStart stays true across pause/resume and turns
		// false after a stop/start cycle, e.g. returning from another activity.
		mStartCount ++;
	}

	@Override
	public void onPause() {
		super.onPause();
		mIsPaused = true;
		if (mUpdateType == UpdateType.FRAG_MULTIPLE_ACTIVATABLE) {
			mWasActive = mIsActive;
		}
		mIsActive = false;
		// The comparison needs the live view, which may be destroyed before onSaveInstanceState,
		// so the result is stored now.
		mViewStateChanged = isViewStateChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(STATE_VIEW_STATE, mViewState);
		outState.putBoolean(STATE_VIEW_STATE_CHANGED, mViewStateChanged);

		super.onSaveInstanceState(outState);
	}

	protected boolean isRunning() {
		return !mIsPaused;
	}

	protected boolean isFirstStart() {
		// Uses <= because the count is 0 before onStart has run and 1 during the first start.
		return mStartCount <= 1;
	}

	public boolean isActive() {
		// Besides the flag the fragment must be added and not being removed; a fragment that is
		// not yet committed reports false even after setActive(true).
		return mIsActive && !isRemoving() && isAdded();
	}

	public void setActive( boolean state ) {
		mIsActive = state;
		if (mUpdateType == UpdateType.FRAG_MULTIPLE_ACTIVATABLE) {
			mWasActive = mIsActive;
		}

		// The forwarder's constructor does the work: each BaseNavFragment child receives this
		// fragment's effective isActive(), so deactivating a parent deactivates its whole subtree
		// recursively.
		new eventForwarder(this) {
			@Override
			void applySomethingToFragment(BaseNavFragment frag) {
				frag.setActive(isActive());
			}
		};
		// Makes this fragment the activity's refreshing source only when it is effectively active,
		// which includes being added.
		if (isActive() && mActivity instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) mActivity).setRefreshingFrom(this);
		}
		if (isActive()) {
			// Asynchronous here because setActive can be called from a transaction or another
			// fragment's callback; the update runs later on the UI thread through the view's
			// queue.
			triggerUpdateData(mustRefresh(), false);
		}
	}

	private void triggerUpdateData(final boolean refresh, boolean synchron) {
		// just to check further the visibility is ok
		if (getView() == null || !isActive() || !shouldTriggerUpdate()) {
			return;
		}
		if (refresh) {
			// Set before onUpdateData runs, so from then on mustRefresh no longer reports a
			// REFRESH_ON_FIRST_START refresh for this fragment.
			mFirstRefreshTriggered = true;
		}
		mLastUpdateTriggered = SysUtils.GetNowMillis();
		if (synchron) {
			onUpdateData(refresh);
			// The manual flag lasts only one update call; whatever set it must do so right before
			// the trigger, as onRefreshClicked does.
			mIsManualRefresh = false;
		} else {
			// post refresh to handler, to have it on ui-thread  ...
			getView().post(new Runnable() {
				@Override
				public void run() {
					onUpdateData(refresh);
					mIsManualRefresh = false;
				}
			});
		}
	}

	private boolean shouldTriggerUpdate() {
		return SysUtils.GetNowMillis() - mLastUpdateTriggered >= MIN_UPDATE_INTERVAL;
	}

	public void onUpdateData( boolean refresh ) {
		// hook for subclasses to load or refresh their content
	}

	public boolean isManualRefresh() {
		return mIsManualRefresh;
	}

	public final void setUpdateType( UpdateType updateType ) {
		mUpdateType = updateType;
	}


	public final void setRefreshing(RefreshType... types) {
		for (RefreshType t : types) {
			// Bits accumulate across calls, e.g. setRefreshing(REFRESH_ON_FIRST_START) then
			// setRefreshing(REFRESH_MANUAL_ALLOWED) leaves both set.
			mRefreshTypes |= t.getValue();
		}
		// set global filter in activity, not for NONE
		if (mActivity instanceof BaseNavDrawerActivity && mRefreshTypes != RefreshType.REFRESH_NONE.getValue()) {
			((BaseNavDrawerActivity) mActivity).setRefreshingFrom(this);
		}
	}

	private boolean hasRefreshType( RefreshType type ) {
		// Uses the effective mask from getRefreshTypes, so an inherited type counts the same as
		// one set on this fragment.
		return (getRefreshTypes() & type.getValue()) != 0;
	}

	private int getParentRefreshTypes(Fragment frag) {
		int refreshtypes = RefreshType.REFRESH_NONE.getValue();

		// first walk through all parents
		if (frag != null) {
			Fragment parent = frag.getParentFragment();
			if (parent instanceof BaseNavFragment) {
				// check next parent
				refreshtypes = ((BaseNavFragment) parent).getRefreshTypes(); // will hierarchically walk through the parents
				if (refreshtypes != RefreshType.REFRESH_NONE.getValue()) {
					return refreshtypes;
				}
			}
		}
		// got to act-level if still null or over
		if (mActivity instanceof BaseNavDrawerActivity) {
			// Reached when there is no BaseNavFragment parent or when the whole chain resolved to
			// REFRESH_NONE; the activity's mask is the final fallback.
			refreshtypes = ((BaseNavDrawerActivity) mActivity).getRefreshTypes();
		}

		return refreshtypes;
	}

	// refresh types set on this fragment itself
	protected final int getFragmentRefreshTypes() {
		return mRefreshTypes;
	}

	private int getRefreshTypes() {
		return mRefreshTypes != RefreshType.REFRESH_NONE.getValue() ? mRefreshTypes : getParentRefreshTypes(this);
	}

	protected final boolean mustRefresh() {
		// With REFRESH_ON_FIRST_START this is true until the first triggered update with
		// refresh=true, then false; with REFRESH_ALLWAYS every trigger is a refresh.
		return (hasRefreshType(RefreshType.REFRESH_ON_FIRST_START) && !mFirstRefreshTriggered) || hasRefreshType(RefreshType.REFRESH_ALLWAYS);
	}

	protected final void onRefreshClicked() {
		// forward to all active(!) fragment-children
		new eventForwarder(this) {
			@Override
			void applySomethingToFragment(BaseNavFragment frag) {
				if (frag.isActive() && frag.isRunning()) {
					frag.onRefreshClicked();
				}
			}
		};

		if (hasRefreshType(RefreshType.REFRESH_MANUAL_ALLOWED)) {
			mIsManualRefresh = true;
			// Within the delay the update still runs, but with refresh=false, so the subclass can
			// redraw without loading again.
			if (shouldManRefresh()) {
				mLastManRefresh = SysUtils.GetNowMillis();
				triggerUpdateData(true, true);
			} else {
				triggerUpdateData(false, true);
			}
			// Both triggers above are synchronous, so clearing here happens after onUpdateData has
			// read isManualRefresh.
			mIsManualRefresh = false;
		}
	}

	private boolean shouldManRefresh() {
		// check minimum delay between manual refreshes, the activity's value takes precedence
		if (getActivity() instanceof BaseNavDrawerActivity) {
			int actMinRefreshDelay = ((BaseNavDrawerActivity) getActivity()).getMinRefreshDelay();
			if (actMinRefreshDelay > 0) {
				// only override, if defined in the activity
				mMinRefreshDelay = actMinRefreshDelay;
			}
		}

		// Example: last manual refresh at 10000 ms with a 5000 ms delay; at 14000 ms this is
		// false, at 15001 ms true; with mLastManRefresh at 0 the first manual refresh always
		// passes.
		return SysUtils.GetNowMillis() > mLastManRefresh + mMinRefreshDelay;
	}

	protected void setMinRefreshDelay(int millis, boolean global) {
		// Negative values are ignored; 0 turns the local limit off, but a positive activity value
		// still wins in shouldManRefresh.
		if (millis >= 0) {
			mMinRefreshDelay = millis;
			if (global) {
				if (getActivity() instanceof BaseNavDrawerActivity) {
					((BaseNavDrawerActivity) getActivity()).setMinRefreshDelay(millis);
				}
			}
		}
	}
	public void resetRefreshLimitation() {
		mLastManRefresh = 0;
	}

	public boolean hasNoDSLUsage() {
		return (getActivity() instanceof BaseNavActivity ) && ((BaseNavActivity) getActivity()).hasNoDSLUsage();
	}

	public void setHasNoDSLUsage() {
		if (getActivity() instanceof BaseNavActivity) {
			((BaseNavActivity) getActivity()).setHasNoDSLUsage();
		}
	}

	public View getContentView() {
		return getActivity() instanceof BaseNavDrawerActivity ? ((BaseNavDrawerActivity) getActivity()).getContentView() : null;
	}

	public View getTitleMessageHolder() {
		return getActivity() instanceof BaseNavDrawerActivity ? ((BaseNavDrawerActivity) getActivity()).getTitleMessageHolder() : null;
	}

	public View getEmbeddedMessageHolder() {
		return getActivity() instanceof BaseNavDrawerActivity ? ((BaseNavDrawerActivity) getActivity()).getEmbeddedMessageHolder() : null;
	}

	public void onSubscriptionChanged() {
		// forward to all active(!) fragment-children
		new eventForwarder(this) {
			@Override
			void applySomethingToFragment(BaseNavFragment frag) {
				if (frag.isActive() ) {
					frag.onSubscriptionChanged();
				}
			}
		};
		// refresh fragment when subscription is changed
		triggerUpdateData(mustRefresh(), false);
	}

	public void onHelpClicked() {
		// forward to all active(!) fragment-children
		new eventForwarder(this) {
			@Override
			void applySomethingToFragment(BaseNavFragment frag) {

				if (frag.isActive() && frag.isRunning()) {
					frag.onHelpClicked();
				}
			}
		};
	}

	public void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
		// forward to all active(!) fragment-children
		new eventForwarder(this) {
			@Override
			void applySomethingToFragment(BaseNavFragment frag) {
				if (frag.isActive()) {
					frag.onActivityResult(requestCode, resultCode, data);
				}
			}
		};
	}

	private String getParentTrackScreenname(Fragment frag) {
		String trackname = "";

		// first walk through all parents
		if (frag != null) {
			Fragment parent = frag.getParentFragment();
			if (parent instanceof BaseNavFragment) {
				// check next parent
				trackname = ((BaseNavFragment) parent).getTrackScreenname(); // will hierarchically walk through the parents
				if ( StringUtils.isNotEmpty(trackname) ) {
					return trackname;
				}
			}
		}
		// got to act-level if still null or over
		if (mActivity instanceof BaseNavDrawerActivity) {
			trackname = ((BaseNavDrawerActivity) mActivity).getTrackScreenname();
		} else {
			trackname = "";
		}
		return trackname;
	}

	protected String getTrackScreenname() {
		// Resolves the same way as refresh types: own name, then the nearest parent with a
		// non-empty name, then the activity, else "".
		return StringUtils.isNotEmpty(mTrackScreenname) ? mTrackScreenname : getParentTrackScreenname(this);
	}

	public void setTrackScreenname(String trackname) {
		mTrackScreenname = trackname;
	}

	protected void BroadcastAction(String action) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) activity).BroadcastAction(action);
		}
	}

	protected void BroadcastAction( String action, String extrainfo ) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) activity).BroadcastAction(action, extrainfo);
		}
	}

	protected void LaunchBrowser( String URL, String trackingname ) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).LaunchBrowser(URL, trackingname);
		}
	}

	protected void ShowTeaser( String URL, String trackingname, String teaserlabel ) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).ShowTeaser(URL, trackingname, teaserlabel);
		}
	}

	protected void ShowLayoutMessage( String anchor, String shorttxt, String longtxt, LayoutMessage.MessageMode messageMode, LayoutMessage.ShowMode showMode ) {
		FragmentActivity frag = getActivityContext();
		if (frag instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) frag).ShowLayoutMessage(anchor, shorttxt, longtxt, messageMode, showMode);
		}
	}

	protected void RemoveLayoutMessage( String anchor ) {
		FragmentActivity frag = getActivityContext();
		if (frag instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) frag).RemoveLayoutMessage(anchor);
		}
	}

	protected <T> T attachFragment( String tag, Class<? extends BaseNavFragment> fragmentclass, int holderviewid ) {
		return attachFragment(tag, fragmentclass, holderviewid, null);
	}

	protected <T> T attachFragment( String tag, Class<? extends BaseNavFragment> fragmentclass, int holderviewid, String trackscreenname ) {
		BaseNavFragment retval = null;

		// attach fragment
		try {
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// An existing fragment with the same tag is re-attached instead of duplicated;
			// otherwise a new one is made by reflection and added to holderviewid.
			retval = instantiateFragment(tag, fragmentclass, fm, ft, holderviewid);

			// set trackscreenname
			if (StringUtils.isNotEmpty(trackscreenname)) {
				retval.setTrackScreenname(trackscreenname);
			}
			// activate the fragment
			retval.setActive(true);

			ft.commit();

		} catch (Exception e) {
			// Any failure, including reflection errors from newInstance, is logged and reported as
			// a null result instead of being thrown.
			L.e("Exception attaching fragment", e);
			retval = null;
		}

		// Unchecked cast: the caller's target type must match fragmentclass or a
		// ClassCastException is thrown at the caller's assignment.
		return (T) retval;
	}

	private BaseNavFragment instantiateFragment( String tag, Class<? extends BaseNavFragment> fragmentclass, FragmentManager fm, FragmentTransaction ft, int holderviewid ) throws java.lang.InstantiationException, IllegalAccessException {
		BaseNavFragment retval = (BaseNavFragment) fm.findFragmentByTag(tag);
		if (retval == null) {
			// Requires the class to have an accessible no-argument constructor; otherwise the
			// reflection exception reaches attachFragment's catch.
			retval = fragmentclass.newInstance();
			ft.add(holderviewid, retval, tag);
		} else {
			ft.attach(retval);
		}

		return retval;
	}

	protected void setFragmentToActive( boolean activestate, BaseNavFragment fragment ) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).setFragmentToActive(activestate, fragment);
		}
	}

	protected void LayoutMsgInfo( View mainview, int msgbox, int statuscode, String content ) {
		if (mainview != null && getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).LayoutMsgInfo(mainview, msgbox, statuscode, content);
		}
	}

	protected void RemoveLayoutMsg( View mainview ) {
		if (mainview != null && getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).RemoveLayoutMsg(mainview);
		}
	}

	protected void ResetLayoutMsg( View mainview) {
		if (mainview != null && getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).ResetLayoutMsg(mainview);
		}
	}

	protected void ShowLayout( View mainview, int showstate ) {
		if (mainview != null && getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).ShowLayout(mainview, showstate);
		}
	}

	public void GenericRequestFailedHandling( int requesttag) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).GenericRequestFailedHandling(requesttag, this);
		}
	}

	public void GenericRequestFailedHandling( int requesttag, int statuscode, String responsebody ) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).GenericRequestFailedHandling(requesttag, statuscode, responsebody, this);
		}
	}

	protected void GenericRequestFailedHandling(RequestResult responsestruct) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).GenericRequestFailedHandling(responsestruct, this);
		}
	}

	protected void GenericRequestFailedHandling( int requesttag, int statuscode, String responsebody, long cachedContentTime ) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).GenericRequestFailedHandling(requesttag, statuscode, responsebody, cachedContentTime, this);
		}
	}

	protected void MsgNoService(int statuscode) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).MsgNoService(statuscode);
		}
	}

	protected void StartReauth( int request_code) {
		Intent i = new Intent(getActivityContext().getApplicationContext(), ReauthActivity.class);
		// Started from this fragment, so the result comes back through onActivityResult here and
		// is then passed to active children.
		startActivityForResult(i, request_code);
	}

	protected void showHint( String text ) {
		// The dialog cannot be cancelled with back or an outside touch; only the OK button closes
		// it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
		//Uses the alert builder to build the alert
		builder.setMessage(text)
				.setTitle(getString(R.string.Generic_Hint))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Generic_Ok), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int id ) {
						// do nothing
					}
				});
		// Creates the alert box
		AlertDialog alert = builder.create();
		// Shows the alert box to the user
		alert.show();
	}

	protected Fragment getFragment( int fragmentId ) {
		Fragment retval;
		FragmentManager fm = getChildFragmentManager();
		// Searches only this fragment's children, not the activity's fragment manager.
		retval = fm.findFragmentById(fragmentId);
		return retval;
	}

	public void hideKeyboard() {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).hideKeyboard();
		}
	}

	public void configureFaq(@Nullable ExtTextLink faqButton, @StringRes final int buttonText, FAQType faqType, String buttonNameForTracking, String screenName) {
		if (getActivity() instanceof BaseNavDrawerActivity) {
			((BaseNavDrawerActivity) getActivity()).configureFaq(faqButton, buttonText, faqType, buttonNameForTracking, screenName);
		}
	}

	public void doClickableColorSpanForString(String text, TextView textView, int start, int stop, final Activity activity, final String btn_tag) {

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), btn_tag);
				// Launches a new instance of the passed activity's class; the activity object
				// itself is used only for its class.
				startActivity(new Intent(getActivityContext(), activity.getClass()));
			}

			@Override
			public void updateDrawState(final TextPaint drawState) {
				drawState.setUnderlineText(false);
			}
		};
		SpannableString spanStr = new SpannableString(text);
		// The span covers characters start up to stop-1; exclusive flags keep text typed at either
		// edge outside the link.
		spanStr.setSpan(clickableSpan, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int color = R.color.o2sg_brand_highlight1;
		spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivityContext(), color)), start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanStr);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan and
		// the link would not react.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/* croutons */

	/**
	 * The {@link CroutonController} displaying this croutons.
	 */
	protected CroutonController controller;

	@NonNull
	public CroutonController getController() {
		return controller;
	}

	@Nullable
	public View getRootView() {
		return getView();
	}

	@Override
	public void initialiseController(CroutonController controller) {
		this.controller = controller;
	}

	/*******************************************
	 * View-State monitoring
	 *******************************************/

	protected void startViewStateMonitoring() {
		if (mViewState == null) {
			// Captures a baseline only if none exists, so a restored or earlier snapshot stays the
			// reference for later comparisons.
			updateViewStateMonitoring();
		}
	}

	protected void updateViewStateMonitoring() {
		if (getView() != null) {
			mViewState = ViewStateUtils.getViewState(getView());
		}
	}

	public void dropViewState() {
		mViewState = null;
	}

	public boolean isViewStateChanged() {
		boolean res = false;
		if (getView() != null) {
			try {
				// Compares the current view against the snapshot; if the check throws, the
				// snapshot is dropped and the result stays false.
				res = ViewStateUtils.hasChanged(getView(), mViewState);
			} catch (Exception ex) {
				// ignore & reset
				dropViewState();
			}
		} else {
			// use the state remembered in onPause or restored in onCreate
			res = mViewStateChanged;
		}
		return res;
	}

	/* eventForwarder */
	private abstract class eventForwarder {

		eventForwarder(BaseNavFragment frag) {
			// Only direct children are visited; deeper levels are reached because each child's
			// method starts its own forwarder.
			if ( mActivity != null && frag != null) {
				List<Fragment> childfrags = frag.getChildFragmentManager().getFragments();
				if (childfrags != null) {
					for (int i = 0; i < childfrags.size(); i++) {
						Object fragobject = childfrags.get(i);
						if (fragobject instanceof BaseNavFragment) {
							applySomethingToFragment((BaseNavFragment) fragobject);
						}
					}
				}
			}
		}

		/**
		 * Called from the constructor for each BaseNavFragment child, so anonymous subclasses run
		 * fully at creation and the instance itself is not kept.
		 */
		abstract void applySomethingToFragment(BaseNavFragment fragment);
	}
}
