/*
 * Keeps one process-wide record of the customer's subscriptions, the subscription chosen in the
 * app and the logged-in user's own subscription, and lets the user switch between them in a
 * dropdown popup. The instance restores the chosen and own subscriptions from persistent storage,
 * then refreshes its lists from a cached authorized-subscriptions response and, on each
 * getInstance call, from a new request. update sorts subscriptions into mobile, DSL and HW-only
 * lists and re-selects the current one, falling back to the user's own. The popup builds one
 * checkable item per subscription, and a click runs applySubscriptionChange, which persists the
 * choice, notifies registered handlers and broadcasts the change.
 */
package quadalia.myo2.app_navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;
import quadalia.myo2.app_datamodels.subscription.IdentityModel;
import quadalia.myo2.app_datamodels.subscription.SubscriptionCoreModel;
import quadalia.myo2.app_datamodels.subscription.SubscriptionsAuthorized;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.subscription.SubsAuthorizedRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import extcontrols.ExtCheckedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tooltips.ToolTipsProvider;

/**
 * Class holds all information about all Customer Subscriptions and offers functionality to select
 * a new Subscription by the user.
 */
public class BaseSubSelector {
  /**
   * Created lazily by getInstance(Context); later calls reuse it, so the context passed on the
   * first call is the one kept in mContext.
   */
  private static BaseSubSelector mInstance = null;
  private Context mContext = null;
  private Gson mGson = null;
  private String mFirstName = "";
  private String mLastName = "";
  private boolean mUserBlocked = false;
  /**
   * Set by setCurrentSubscription by comparing the type before and after the assignment; a change
   * from no subscription to any subscription counts as a type change.
   */
  private boolean mSubscriptionTypeChanged;
  /**
   * Keyed by ForbiddenUseCaseEnum names, as hasForbiddenUseCase looks them up; null until an
   * update reaches its last step.
   */
  private Map<String, ForbiddenUseCase> forbiddenUseCases;
  private IdentityModel identity;

  // List of subscriptions per type.
  private List<SubscriptionCoreModel> mMobileSubscriptions = null;
  private List<SubscriptionCoreModel> mDSLSubscriptions = null;
  private List<SubscriptionCoreModel> mHWOnlySubscriptions = null;

  // Items of the currently displayed popup
  private ArrayList<View> mMobileItems = null;
  private ArrayList<View> mDSLItems = null;
  private ArrayList<View> mHWOnlyItems = null;

  // Currently selected subscription
  private SubscriptionCoreModel mCurrentSubscription = null;

  // Subscription of the logged in user
  private SubscriptionCoreModel mMySubscription = null;

  private DataStorage mDataStorage = null;
  private Box7CacheProvider mContentCache = null;

  /**
   * Handlers are told about selection changes in registration order; reset does not empty this
   * list.
   */
  private List<SubscriptionSelectedEventHandler> subscriptionSelectedEventHandlers = new LinkedList<>();
  /**
   * Lets just the first handler registered since creation or reset receive the current
   * subscription at once.
   */
  private boolean initialSubscriptionSelectedEventFired = false;

  /**
   * Set by showSubSelectDropdown and used by the click listener and both applySubscriptionChange
   * methods to ask for discard and to broadcast.
   */
  private AbstractBaseNavActivity mHolderActivity = null;

  private PopupWindow mPopupWindow;
  private View mPopupView;
  /**
   * The popup item that is checked now; applySubscriptionChange unchecks it before checking the
   * new one.
   */
  private View mCurrentSubscriptionItem;

  /**
   * The stored JSON is read before the cached response is applied, so update can match the
   * restored current subscription against fresh data and keep it, or replace it with the user's
   * own subscription if it is gone.
   */
  private BaseSubSelector(Context context) {
    mContext = context;
    mGson = GsonFactory.getGson();

    mMobileSubscriptions = new ArrayList<SubscriptionCoreModel>();
    mDSLSubscriptions = new ArrayList<SubscriptionCoreModel>();
    mHWOnlySubscriptions = new ArrayList<SubscriptionCoreModel>();
    mMobileItems = new ArrayList<View>();
    mDSLItems = new ArrayList<View>();
    mHWOnlyItems = new ArrayList<View>();

    mDataStorage = DataStorage.getInstance(mContext);
    mContentCache = Box7CacheProvider.getInstance(mContext);

    // Key Field 30 - saved currently chosen subscription
    if (mDataStorage.HasPersistentString("FIELD30")) {
      mCurrentSubscription = parse(mDataStorage.GetPersistentString("FIELD30"));
    }

    // Key Field 35 - saved subscription of the logged in user
    if (mDataStorage.HasPersistentString("FIELD35")) {
      mMySubscription = parse(mDataStorage.GetPersistentString("FIELD35"));
    }

    if (mContentCache.HasCachedData(RequestUrls.getSUBSCRIPTIONS_AUTHORIZED_DATA_CACHEID())) {
      update(mContentCache.GetCachedData(RequestUrls.getSUBSCRIPTIONS_AUTHORIZED_DATA_CACHEID()));
    }
  }

  /**
   * checkTriggerUpdate runs on every call, not only on creation, so each lookup from a logged-in
   * navigation-drawer activity starts a new subscriptions request.
   */
  public static BaseSubSelector getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new BaseSubSelector(context);
    }
    mInstance.checkTriggerUpdate();
    return mInstance;
  }

  /**
   * Throws until getInstance(Context) has created the instance, since no context is available to
   * build one here.
   */
  public static BaseSubSelector getInstance() {
    if (mInstance == null) {
      throw new RuntimeException(BaseSubSelector.class.getSimpleName()
          + ".getResourcesContext() : No Instance created yet.");
    }
    mInstance.checkTriggerUpdate();
    return mInstance;
  }

  /**
   * Returns null for malformed JSON, which leaves the field it is assigned to unset, as if nothing
   * had been stored.
   */
  private SubscriptionCoreModel parse(String json) {
    SubscriptionCoreModel model = null;
    try {
      model = mGson.fromJson(json, SubscriptionCoreModel.class);
    } catch (Exception ex) {
      // ignore exception - if the stored string cannot be parsed no subscription is restored
    }
    return model;
  }

  private String toString(SubscriptionCoreModel subscription) {
    String s = null;
    try {
      s = mGson.toJson(subscription);
    } catch (Exception ex) {
      return null;
    }

    return s;
  }

  /**
   * Requests run only for a logged-in user and a context that is a BaseNavDrawerActivity but not a
   * LoginActivity; failure and cancel leave the current state untouched, and successful data goes
   * straight into update.
   */
  private void checkTriggerUpdate() {
    if (LoginData.getInstance(mContext).isLoggedIn() && mContext instanceof BaseNavDrawerActivity
        && !(mContext instanceof LoginActivity)) {
      SubsAuthorizedRequest subsrequest
      = new SubsAuthorizedRequest(mContext, false) {
          @Override
          public void onData(RequestResult requestResult) {
            update((SubscriptionsAuthorized) requestResult.getDataModel());
          }

          @Override
          public void onFailure(RequestResult requestResult) {
          }

          @Override
          public void onCancel() {
          }
        };
      subsrequest.Execute(false);
    }
  }

  private void saveCurrentSubscription() {
    if (mCurrentSubscription != null) {
      mDataStorage.PutPersistentString("FIELD30", toString(mCurrentSubscription),
          true, true);
    } else {
      mDataStorage.RemovePersistentKey("FIELD30");
    }
  }

  private void saveMySubscription() {
    if (mMySubscription != null) {
      mDataStorage.PutPersistentString("FIELD35", toString(mMySubscription),
          true, true);
    } else {
      mDataStorage.RemovePersistentKey("FIELD35");
    }
  }


  /**
   * The handler is added before the immediate call, so it also receives later changes; the
   * immediate call may pass null when nothing is selected.
   */
  public void addSubscriptionSelectedEventHandler(
      SubscriptionSelectedEventHandler handler) {
    subscriptionSelectedEventHandlers.add(handler);
    if (!initialSubscriptionSelectedEventFired) {
      handler.onSubscriptionSelected(mCurrentSubscription);
      initialSubscriptionSelectedEventFired = true;
    }
  }

  public void removeSubscriptionSelectedEventHandler(
      SubscriptionSelectedEventHandler handler) {
    subscriptionSelectedEventHandlers.remove(handler);
  }

  /**
   * Type change is computed before the assignment from the old type: switching from a MOBILE to a
   * DSL subscription gives "MOBILE" versus "DSL" and reloads tooltips for "DSL". Identity change
   * uses ids, and counts as changed whenever either side is null, so handlers are notified even
   * for null to null. The choice is persisted before handlers run, so they see the stored value.
   */
  private void setCurrentSubscription(SubscriptionCoreModel subscription) {
    mSubscriptionTypeChanged =  subscription != null && !getCurrentSubscriptionType().equals(subscription.getSubscriptionType().name());
    boolean subscriptionChanged = mCurrentSubscription == null || subscription == null || !mCurrentSubscription.getId().equals(subscription.getId());

    mCurrentSubscription = subscription;
    saveCurrentSubscription();

    if(subscriptionChanged){
      for (SubscriptionSelectedEventHandler handler : subscriptionSelectedEventHandlers) {
        handler.onSubscriptionSelected(subscription);
      }
    }
    if(mSubscriptionTypeChanged){
      ToolTipsProvider.getInstance(mContext).loadToolTips(getCurrentSubscriptionType());
    }
  }

  private void setMySubscription(SubscriptionCoreModel subscription) {
    mMySubscription = subscription;
    saveMySubscription();
  }

  public String getCurrentSubscriptionId() {
    return mCurrentSubscription != null ? mCurrentSubscription.getId() : "";
  }

  /**
   * Uses the flag on the current model rather than comparing ids with mMySubscription.
   */
  public boolean isCurrentSubscriptionMySub() {
    return mCurrentSubscription != null && mCurrentSubscription.isMySubscription();
  }

  public String getMySubscriptionId() {
    return mMySubscription != null ? mMySubscription.getId() : "";
  }

  public boolean isCurrentSubscriptionActive() {
    return mCurrentSubscription != null && mCurrentSubscription.isActive();
  }

  /**
   * Returns the enum constant name, or an empty string with no current subscription; the type
   * checks below and HighlightGroup compare against these names.
   */
  public String getCurrentSubscriptionType() {
    return mCurrentSubscription != null ? mCurrentSubscription.getSubscriptionType().name() : "";
  }

  public String getCurrentMigrationType() {
    return mCurrentSubscription != null ? mCurrentSubscription.getMigrationType() : "";
  }

  public boolean isUserBlocked() {
    return mUserBlocked;
  }

  public boolean isMigrated() {
    return mCurrentSubscription != null && mCurrentSubscription.isMigrated();
  }

  public boolean isSubscriptionTypeChanged() {
    return mSubscriptionTypeChanged;
  }

  public SubscriptionCoreModel getCurrentSubscription() {
    return mCurrentSubscription;
  }

  public String getCurrentSubscriptionTariffType() {
    return mCurrentSubscription != null ? mCurrentSubscription.getTariffType() : "";
  }

  public String getCurrentSubscriptionFrontendName() {
    return mCurrentSubscription != null ? mCurrentSubscription.getTariffInfo().getTariffFrontendName() : "";
  }

  /**
   * MOBILE and PREPAID_MOBILE share the mobile formatting; other types give an empty string.
   */
  private String getSubscriptionDisplayName(SubscriptionCoreModel subscription) {
    if (subscription != null) {
      switch (subscription.getSubscriptionType()) {
        case MOBILE:
        case PREPAID_MOBILE:
          return getMobileDisplayName(subscription);
        case DSL:
          return getDSLDisplayName(subscription);
        case HWONLY:
          return getHWOnlyDisplayName(subscription);
        default:
          break;
      }
    }
    return "";
  }

  public String getCustomerFullName() {
    return mFirstName + " " + mLastName;
  }

  public String getCurrentSubscriptionDisplayName() {
    return getSubscriptionDisplayName(mCurrentSubscription);
  }

  public String getLoginSubscriptionDisplayName() {
    return getSubscriptionDisplayName(mMySubscription);
  }

  /**
   * Built from the user's own subscription rather than the current one, and turned into an empty
   * string if formatting yields null.
   */
  public String getApp2SMSSourceNumber() {
    String res = getMobileDisplayName(mMySubscription);

    if (res == null) {
      res = "";
    }

    return res;
  }

  public String getDomesticMobileMsisdn() {
    return mMySubscription != null ? mMySubscription.getDomesticMobileMsisdn() : "";
  }

  public String getPhoneNumberWithSpace() {
    return mMySubscription != null ? mMySubscription.getPhoneNumberWithSpace() : "";
  }

  public String getNativeMsisdn() {
    return mMySubscription != null ? mMySubscription.getMsisdn() : "";
  }

  public boolean isCurrentSubscriptionPostpaid() {
    return getCurrentSubscriptionTariffType().equalsIgnoreCase("POSTPAID");
  }

  public boolean isCurrentSubscriptionPrepaid() {
    return getCurrentSubscriptionTariffType().equalsIgnoreCase("PREPAID");
  }

  /**
   * Compares the exact type name, so a PREPAID_MOBILE subscription never matches here even when
   * its tariff type is postpaid.
   */
  public boolean isCurrentSubscriptionPostpaidMobile() {
    return isCurrentSubscriptionPostpaid() && getCurrentSubscriptionType().equalsIgnoreCase("MOBILE");
  }

  public boolean isCurrentSubscriptionPostpaidDSL() {
    return isCurrentSubscriptionPostpaid() && getCurrentSubscriptionType().equalsIgnoreCase("DSL");
  }

  public boolean isCurrentSubscriptionPostpaidHWOnly() {
    return isCurrentSubscriptionPostpaid() && getCurrentSubscriptionType().equalsIgnoreCase("HWONLY");
  }

  public boolean isCurrentSubscriptionPrepaidMobile() {
    return isCurrentSubscriptionPrepaid()
        && getCurrentSubscriptionType().equalsIgnoreCase("PREPAID_MOBILE");
  }

  /**
   * Matches by id, unlike update, which matches with the model's equals.
   */
  private boolean equalsToCurrentSubscription(SubscriptionCoreModel sub) {
    return sub != null && mCurrentSubscription != null && sub.getId().equals(mCurrentSubscription.getId());
  }

  /**
   * Clears the persisted keys through the save methods and rearms the first-handler callback;
   * handlers, identity, forbidden use cases and popup items stay as they were.
   */
  public void reset() {
    mFirstName = "";
    mLastName = "";
    mUserBlocked = false;
    mMobileSubscriptions.clear();
    mDSLSubscriptions.clear();
    mHWOnlySubscriptions.clear();
    mCurrentSubscription = null;
    saveCurrentSubscription();
    mMySubscription = null;
    initialSubscriptionSelectedEventFired = false;
    saveMySubscription();
  }

  /**
   * Parse failures are logged and reported as false, leaving all state unchanged.
   */
  public boolean update(String json) {
    try {
      SubscriptionsAuthorized subscriptionsAuthorized = mGson.fromJson(
            json, SubscriptionsAuthorized.class);
      return update(subscriptionsAuthorized);
    } catch (Exception e) {
      L.e("Cannot parse content", e);
    }
    return false;
  }

  /**
   * Updates information about all available Customer Subscriptions from the given model. If the
   * current subscription is not contained anymore, the subscription of the logged in user becomes
   * the current one.
   * Return value indicates if a valid current subscription is present after this call.
   */
  public boolean update(SubscriptionsAuthorized subscriptionsAuthorized) {
    // Each entry is filed by type, may become the user's own subscription, and replaces the
    // current one when it equals it, so the current model is refreshed with the new data. If no
    // entry matches, the user's own subscription takes over; if the response flags none, the
    // previous own subscription is kept. Any exception, including a null argument or list, is
    // logged and leaves the state as far as it got; the return value then reflects whatever
    // current subscription remains.
    try {
      mFirstName = subscriptionsAuthorized.getFirstName();
      mLastName = subscriptionsAuthorized.getLastName();
      mUserBlocked = subscriptionsAuthorized.getUserBlocked();
      List<SubscriptionCoreModel> subs = subscriptionsAuthorized.getSubscriptionCoreModels();
      mMobileSubscriptions.clear();
      mDSLSubscriptions.clear();
      mHWOnlySubscriptions.clear();

      boolean currentSubscriptionValid = false;

      for (SubscriptionCoreModel sub : subs) {
        switch (sub.getSubscriptionType()) {
          case MOBILE:
          case PREPAID_MOBILE:
            mMobileSubscriptions.add(sub);
            break;
          case DSL:
            mDSLSubscriptions.add(sub);
            break;
          case HWONLY:
            mHWOnlySubscriptions.add(sub);
            break;
          default:
            break;
        } // ~switch

        if (sub.isMySubscription()) {
          setMySubscription(sub);
        }

        // setCurrentSubscription notifies handlers only if the id differs, so re-selecting the
        // same subscription here does not fire an event.
        if (mCurrentSubscription != null) {
          if (sub.equals(mCurrentSubscription)) {
            setCurrentSubscription(sub);
            currentSubscriptionValid = true;
          }
        }
      } // ~for

      // An absent identity keeps the identity from an earlier update.
      if (subscriptionsAuthorized.getIdentity() != null) {
        setIdentity(subscriptionsAuthorized.getIdentity());
      }

      if (!currentSubscriptionValid) {
        setCurrentSubscription(mMySubscription);
      }

      // sort mobile subscriptions by msisdn
      Collections.sort(mMobileSubscriptions, new Comparator<SubscriptionCoreModel>() {
        public int compare(SubscriptionCoreModel lhs, SubscriptionCoreModel rhs) {
          return lhs.getMsisdn().compareTo(rhs.getMsisdn());
        }
      });

      forbiddenUseCases = subscriptionsAuthorized.getForbiddenUseCases();
    } catch (Exception e) {
      L.e("Cannot parse content", e);
    }

    return mCurrentSubscription != null;
  }

  /**
   * Each call inflates a fresh popup view and item views; groups with no subscriptions are hidden,
   * and HighlightGroup needs mPopupView, so it runs after inflation.
   */
  public void showSubSelectDropdown(AbstractBaseNavActivity holderactivity, View anchorview) {
    if(holderactivity == null || anchorview == null) {
      return;
    }

    mHolderActivity = holderactivity;

    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mPopupView = layoutInflater.inflate(R.layout.o2theme_base_subselect, null);

    TextView loggedin_text = (TextView) mPopupView.findViewById(R.id.loggedin_text);

    View subs_mobile_layout = mPopupView.findViewById(R.id.subs_mobile_layout);
    View subs_mobile_items = mPopupView.findViewById(R.id.subs_mobile_items);

    View subs_dsl_layout = mPopupView.findViewById(R.id.subs_dsl_layout);
    View subs_dsl_items = mPopupView.findViewById(R.id.subs_dsl_items);

    View subs_hwonly_layout = mPopupView.findViewById(R.id.subs_hwonly_layout);
    View subs_hwonly_items = mPopupView.findViewById(R.id.subs_hwonly_items);

    String loginname = getLoginSubscriptionDisplayName();
    loggedin_text.setText(loginname);

    if (hasMobileSubs()) {
      createMobileItems((ViewGroup) subs_mobile_items);
    } else {
      subs_mobile_layout.setVisibility(View.GONE);
    }

    if (hasDSLSubs()) {
      createDSLItems((ViewGroup) subs_dsl_items);
    } else {
      subs_dsl_layout.setVisibility(View.GONE);
    }

    if (hasHWOnlySubs()) {
      createHWOnlyItems((ViewGroup) subs_hwonly_items);
    } else {
      subs_hwonly_layout.setVisibility(View.GONE);
    }

    HighlightGroup();

    // Focusable plus outside-touchable lets a tap outside reach the interceptor, which dismisses
    // the popup on ACTION_OUTSIDE.
    mPopupWindow = new PopupWindow(mContext.getApplicationContext());

    mPopupWindow.setTouchable(true);
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          mPopupWindow.dismiss();
          return true;
        }
        return false;
      }}
    );

    // The anchor must already be measured; with a 300 px anchor and an 8 px half shadow the popup
    // is 316 px wide and is shifted 8 px left, so the shadow overhangs both edges equally.
    int width = anchorview.getMeasuredWidth();
    int shadowsize = mContext.getResources().getDimensionPixelSize(R.dimen.o2ThemeSoftShadowSpaceHalf);

    // note: window is wider than the anchor view by the half shadow size on each side
    mPopupWindow.setWidth(width + shadowsize*2);
    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setContentView(mPopupView);
    mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));

    // note: have negated halfshadow size as x-offset
    mPopupWindow.showAsDropDown(anchorview, 0-shadowsize, 0);
  }

  /**
   * Clicking the checked item only closes the popup. If the holder shows back navigation alone and
   * has unsaved view state, the clicked view goes to the holder to ask about discarding instead of
   * switching at once.
   */
  private View.OnClickListener mItemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v != mCurrentSubscriptionItem) {

        if (mHolderActivity.hasBackNavigationOnly() && mHolderActivity.isViewStateChanged()) {
          mHolderActivity.askForDiscardBySubscriptionChange(v);
        } else {
          applySubscriptionChange(v);
        }

      } else {
        mPopupWindow.dismiss();
      }
    }
  };

  /**
   * Applies UI state according to provided 'list item view', and sends notification i.e. callback method {@link SubscriptionSelectedEventHandler#onSubscriptionSelected}. at the end
   * @param toItem the 'list item view' that should become selected item
   */
  public void applySubscriptionChange(View toItem) {
    // Items carry their subscription as the view tag, set in createSelectItem; an item without one
    // changes nothing but still closes the popup.
    SubscriptionCoreModel subscription = (SubscriptionCoreModel) toItem.getTag();

    if (subscription != null) {
      setItemSelected(mCurrentSubscriptionItem, false);
      setItemSelected(toItem, true);
      mCurrentSubscriptionItem = toItem;

      setCurrentSubscription(subscription);

      HighlightGroup();

      // Set new Tariff Type in GA Tracker
      GATracker.getInstance(mContext).UpdateTariffType();

      // Broadcast Subscription Change
      mHolderActivity.BroadcastAction("telefonica.de.blau_APP_SUBSCRIPTION_CHANGED_ACTION");
    }

    mPopupWindow.dismiss();
  }

  /**
   * Changes the selection without touching popup items, and needs mHolderActivity from an earlier
   * showSubSelectDropdown call for the broadcast.
   */
  public void applySubscriptionChange(SubscriptionCoreModel coreModel) {
    setCurrentSubscription(coreModel);

    // Set new Tariff Type in GA Tracker
    GATracker.getInstance(mContext).UpdateTariffType();

    // Broadcast Subscription Change
    mHolderActivity.BroadcastAction("telefonica.de.blau_APP_SUBSCRIPTION_CHANGED_ACTION");
  }

  /**
   * Accepts null, which covers the first switch when no item was checked yet.
   */
  private void setItemSelected(View item, boolean selected) {
    if (item != null) {
      ExtCheckedTextView checkedText = (ExtCheckedTextView) item.findViewById(R.id.checked_text);
      if (checkedText != null) {
        checkedText.setChecked(selected);
      }
    }
  }

  /**
   * Substring matching puts both MOBILE and PREPAID_MOBILE under the mobile title; with no current
   * subscription the type is an empty string and no title is selected.
   */
  private void HighlightGroup() {
    View subs_mobile_title = mPopupView.findViewById(R.id.subs_mobile_title);
    View subs_dsl_title = mPopupView.findViewById(R.id.subs_dsl_title);
    View subs_hwonly_title = mPopupView.findViewById(R.id.subs_hwonly_title);

    subs_mobile_title.setSelected(false);
    subs_dsl_title.setSelected(false);
    subs_hwonly_title.setSelected(false);

    String subtype = getCurrentSubscriptionType();
    if (subtype != null) {
      if (subtype.contains("MOBILE")) {
        subs_mobile_title.setSelected(true);
      } else if (subtype.contains("DSL")) {
        subs_dsl_title.setSelected(true);
      } else if (subtype.contains("HWONLY")) {
        subs_hwonly_title.setSelected(true);
      }
    }
  }

  /**
   * creates view (list item) that represents provided subscription
   * @param displayname information to be set on created view
   * @param sub the subscription object the view transports - is attached to view for later identification of the view (a.k.a. list item)
   * @return the created view
   */
  private View createSelectItem(String displayname, SubscriptionCoreModel sub) {
    // Each call inflates a new detached view; a view matching the current subscription's id is
    // checked and recorded as mCurrentSubscriptionItem.
    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View item = layoutInflater.inflate(R.layout.o2theme_base_subselect_item, null);

    ExtCheckedTextView checkedText = (ExtCheckedTextView) item.findViewById(R.id.checked_text);

    checkedText.setText(displayname);

    if (equalsToCurrentSubscription(sub)) {
      checkedText.setChecked(true);
      mCurrentSubscriptionItem = item;
    }

    // attach subscription data object to item
    item.setTag(sub);
    // set listener to be called on click, so change of subscription can be triggered
    item.setOnClickListener(mItemClickListener);
    return item;
  }

  // ------------------ Mobile Items -------------------------
  public boolean hasMultipleSubs() {
    // Counts across all types, so three mobile subscriptions give true here while
    // isMultiSubscription gives false.
    return mMobileSubscriptions.size() + mDSLSubscriptions.size() + mHWOnlySubscriptions.size() > 1;
  }

  public boolean hasMobileSubs() {
    return !mMobileSubscriptions.isEmpty();
  }

  /**
   * Previous item views are discarded; subscriptions whose display name is empty get no item.
   */
  private void createMobileItems(ViewGroup holderview) {
    mMobileItems.clear();
    holderview.removeAllViews();

    for (SubscriptionCoreModel sub : mMobileSubscriptions) {
      String displayname = getMobileDisplayName(sub);

      if (StringUtils.isNotEmpty(displayname)) {
        View item = createSelectItem(displayname, sub);
        mMobileItems.add(item);
        holderview.addView(item);
      }
    }
  }

  /**
   * Returns the internal list, which each update clears and refills in place.
   */
  public List<SubscriptionCoreModel> getMobileSubscriptions () {
    return mMobileSubscriptions;
  }

  public List<SubscriptionCoreModel> getHWOnlySubscriptions () {
    return mHWOnlySubscriptions;
  }

  public List<SubscriptionCoreModel> getDSLSubscriptions () {
    return mDSLSubscriptions;
  }
  /**
   * A new list, in the order mobile, DSL, HW-only, each part keeping its own order.
   */
  public List<SubscriptionCoreModel> getSubscriptions() {
    List<SubscriptionCoreModel> subscriptions = new ArrayList<>();
    subscriptions.addAll(mMobileSubscriptions);
    subscriptions.addAll(mDSLSubscriptions);
    subscriptions.addAll(mHWOnlySubscriptions);
    return subscriptions;
  }

  /**
   * True only when at least two of the three type lists are non-empty; the count within a type
   * does not matter.
   */
  public boolean isMultiSubscription() {
    boolean result = false;
    boolean hasDslAndMobile = !mMobileSubscriptions.isEmpty() && !mDSLSubscriptions.isEmpty();
    boolean hasMobileAndHWOnly =!mMobileSubscriptions.isEmpty() && !mHWOnlySubscriptions.isEmpty();
    boolean hasDslAndHWOnly = !mDSLSubscriptions.isEmpty() && !mHWOnlySubscriptions.isEmpty();
    result = hasDslAndMobile || hasMobileAndHWOnly || hasDslAndHWOnly;
    return result;
  }

  public int getMobileSubsCount() {
    return mMobileSubscriptions.size();
  }

  public int getHWOnlySubsCount() {
    return mHWOnlySubscriptions.size();
  }

  /**
   * DSL names below use the same formatting; both read the domestic number, while sorting uses
   * getMsisdn.
   */
  private String getMobileDisplayName(SubscriptionCoreModel sub) {
    return sub != null ? formatForDisplay(sub.getDomesticMsisdn()) : "";
  }

  private String getMsisdn(SubscriptionCoreModel sub) {
    return sub != null ? sub.getMsisdn() : "";
  }

  // ------------------ DSL Items -------------------------
  public boolean hasDSLSubs() {
    return !mDSLSubscriptions.isEmpty();
  }

  private void createDSLItems(ViewGroup holderview) {
    mDSLItems.clear();
    holderview.removeAllViews();

    for (SubscriptionCoreModel sub : mDSLSubscriptions) {
      String displayname = getDSLDisplayName(sub);

      if (StringUtils.isNotEmpty(displayname)) {
        View item = createSelectItem(displayname, sub);
        mDSLItems.add(item);
        holderview.addView(item);
      }
    }
  }

  private String getDSLDisplayName(SubscriptionCoreModel sub) {
    return sub != null ? formatForDisplay(sub.getDomesticMsisdn()) : "";
  }

  // ------------------ HW-Only Items -------------------------
  public boolean hasHWOnlySubs() {
    return !mHWOnlySubscriptions.isEmpty();
  }

  private void createHWOnlyItems(ViewGroup holderview) {
    mHWOnlyItems.clear();
    holderview.removeAllViews();

    for (SubscriptionCoreModel sub : mHWOnlySubscriptions) {
      String displayname = getHWOnlyDisplayName(sub);

      if (StringUtils.isNotEmpty(displayname)) {
        View item = createSelectItem(displayname, sub);
        mHWOnlyItems.add(item);
        holderview.addView(item);
      }
    }
  }

  /**
   * Uses the article name without number formatting, so an empty article name hides the item in
   * the popup.
   */
  private String getHWOnlyDisplayName(SubscriptionCoreModel sub) {
    return sub != null ? sub.getSubTypeModel().getArticleName() : "";
  }

  /**
   * Splits on "/" first and on "-" if that yields one part: "0176/12345678" gives "0176 " plus the
   * second part passed through formatMsisdnToGroup4. With neither separator the whole string is
   * formatted, with three or more parts only the first two are kept, and on any exception the
   * input is returned unchanged.
   */
  private String formatForDisplay(String msisdn) {
    try {
      if (msisdn != null && ! msisdn.isEmpty() ) {
        String[] parts = msisdn.split("/");
        if (parts.length < 2) {
          parts = msisdn.split("-");
        }
        msisdn = parts.length > 1 ? parts[0] + " " + StringUtils.formatMsisdnToGroup4(parts[1]) : StringUtils.formatMsisdnToGroup4(msisdn);
      }
      else {
        msisdn = "";
      }
    } catch (Exception e) {
      // keep the unformatted value
    }
    return msisdn;
  }

  /**
   * Presence of the enum name as a key is all that is checked; a null argument or no loaded data
   * gives false.
   */
  public boolean hasForbiddenUseCase(ForbiddenUseCaseEnum forbiddenCase) {
    boolean sResult = false;
    if (forbiddenCase != null && forbiddenUseCases != null) {
      sResult = forbiddenUseCases.containsKey(forbiddenCase.name());
    }
    return sResult;
  }

  public void setIdentity(IdentityModel identity) {
    this.identity = identity;
  }

  public IdentityModel getIdentity() {
    return identity;
  }
}
