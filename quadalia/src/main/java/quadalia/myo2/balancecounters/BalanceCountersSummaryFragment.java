/*
 * Shows a prepaid mobile subscription's counter packs, per-counter usage, credit balance and an
 * optional recommendation card in one fragment. A refresh (onUpdateData) first loads the
 * subscription through SubscriptionRequest. Only when that subscription is present and not
 * deactivated does it load the prepaid balance counters. That result flows through showData into
 * UpdateLayout, which wraps it in CounterData and RecommData and fills the pack selector, the
 * counter tabs (SetupTabsLayout, then SetupCounterLayout), the balance block (SetupBalance) and
 * the recommendation holder. The fields subscription and balancecounter are written by the request
 * callbacks and read by the later layout steps, so those steps depend on the requests having
 * delivered first. The shown pack index lives in mCounterPackSelection, kept across recreation
 * through the saved-instance Bundle and across sessions through DataStorage.
 */
package quadalia.myo2.balancecounters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.balancecounters.Balance;
import quadalia.myo2.app_datamodels.balancecounters.BalanceCounter;
import quadalia.myo2.app_datamodels.subscription.IdentityModel;
import quadalia.myo2.app_datamodels.subscription.PackOfferPresentationType;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.usagemon.ProgressValues;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.ResponseCodes;
import quadalia.myo2.app_requests.balancecounters.PrePaidBalanceCountersRequest;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.app_utils.UsageMonUtils;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.recomms.RecommData;
import quadalia.myo2.recomms.RecommViewCreator;
import quadalia.myo2.tariffpacks.TPAddSelectedPackActivity;
import quadalia.myo2.tariffpacks.TariffPacksActivity;
import quadalia.myo2.utils.date.Days;

import crouton.Crouton;
import crouton.CroutonState;

import extcontrols.ExtCheckedTextView;

import java.text.SimpleDateFormat;
import java.util.List;

import subclasses.ExtButton;

public class BalanceCountersSummaryFragment extends BaseNavFragment
{
    /**
     * Bundle key for the pack index; only onCreate and onSaveInstanceState use it, while the
     * persistent copy uses a separate DataStorage key.
     */
    private static final String COUNTER_PACK_SELECTION_STATE = "counterPackSelection";
    private View mMainLayout;
    /**
     * Index into CounterData's pack list for the pack on screen; it may arrive out of range from
     * storage or a Bundle, so UpdateLayout clamps it before any list access.
     */
    private int mCounterPackSelection;
    /**
     * Latest counters result, assigned in ReadCountersData's onData even when null; showData
     * checks it for null, and SetupBalance relies on that check having passed.
     */
    private BalanceCounter balancecounter;
    /**
     * Latest subscription result, assigned in ReadSubData's onData; UpdateLayout passes it to
     * RecommData and setupBookableOptions reads its offers.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means the fragment is being recreated, so the in-memory index from
        // onSaveInstanceState is used; a fresh start falls back to the persisted value.
        if (savedInstanceState != null)
        {
            mCounterPackSelection = savedInstanceState.getInt(COUNTER_PACK_SELECTION_STATE);
        }
        else
        {
            restoreSelection();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the fragment hands the view back itself;
        // InitLayout then shows it in state 0 before any data has arrived.
        mMainLayout = inflater.inflate(R.layout.o2theme_balancecounters_summary, container, false);
        InitLayout();

        return mMainLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Keeps the current pack index so onCreate can restore it without going to DataStorage.
        outState.putInt(COUNTER_PACK_SELECTION_STATE, mCounterPackSelection);
        super.onSaveInstanceState(outState);
    }

    private void restoreSelection()
    {
        // Reads the same persistent key that saveSelection writes, so the two keys must stay
        // identical; any value is clamped later in UpdateLayout, so an out-of-range stored index
        // is harmless.
        mCounterPackSelection = DataStorage.getInstance(getActivityContext()).GetPersistentInteger("FIELD1102");
    }

    private void saveSelection()
    {
        // Called only from the pack popup's selection callback, so the stored index changes only
        // when the user picks another pack.
        DataStorage.getInstance(getActivityContext()).PutPersistentInteger("FIELD1102", mCounterPackSelection);
    }

    @Override
    public void onUpdateData(boolean userscroll)
    {
        // The userscroll flag is passed down unchanged; ReadSubData combines it with
        // isManualRefresh for the subscription request and passes it as-is to the counters
        // request.
        ReadData(userscroll);
    }

    @Override
    public void onSubscriptionChanged()
    {
        super.onSubscriptionChanged();
        // After a subscription switch the layout goes back to its initial state 0; fresh content
        // only comes from a later onUpdateData.
        InitLayout();
    }

    private boolean CanReadData()
    {
        // Both conditions must hold: the fragment is active and the selected subscription is
        // prepaid mobile. Otherwise ReadSubData starts no request and the screen keeps what it
        // shows.
        return isActive() && BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPrepaidMobile();
    }

    private void ReadData(boolean userscroll)
    {
        ReadSubData(userscroll);
    }

    private void ReadSubData(final boolean userscroll)
    {
        if (CanReadData())
        {
            // The request is executed with userscroll && isManualRefresh(), so a user-driven
            // refresh only counts as such when isManualRefresh also reports true.
            new SubscriptionRequest(getActivityContext(), true)
            {
                @Override
                public void onData(RequestResult result)
                {
                    // Stored before any checks so later steps (RecommData, setupBookableOptions)
                    // see the same object as the one examined here.
                    subscription = (Subscription)result.getDataModel();

                    if (subscription != null)
                    {
                        // A deactivated subscription is handed to failure handling with code 6,
                        // and the counters request is never started.
                        if (subscription.isDeactivated())
                        {
                            GenericRequestFailedHandling(6);
                        }
                        else
                        {
                            // The counters request is started only once the subscription is known,
                            // because UpdateLayout reads the subscription field when it draws the
                            // counters.
                            ReadCountersData(userscroll);
                            BirthdayInfoActivity.checkBirthdayInfo(getActivityContext(), subscription);
                        }
                    }
                    else
                    {
                        // An onData call without a data model goes to failure handling with code 5
                        // and loads no counters.
                        GenericRequestFailedHandling(5);
                    }
                }

                @Override
                public void onFailure(RequestResult result)
                {
                    GenericRequestFailedHandling(result);
                    // After failure handling, the layout is switched to the state given by the
                    // request's result code.
                    ShowLayout(mMainLayout, result.getWhat());
                }

                @Override
                public void onCancel()
                {
                }

            }.Execute(userscroll && isManualRefresh());
        }
    }

    private void ReadCountersData(final boolean userscroll)
    {
        new PrePaidBalanceCountersRequest(getActivityContext(), true)
        {
            @Override
            public void onData(RequestResult result)
            {
                // Assigned even when the model is null; showData then shows the layout with state
                // -50 instead of filling it.
                balancecounter = (BalanceCounter)result.getDataModel();

                // This success event is tracked on every onData call, before the result is checked
                // for cache or failure flags.
                GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "startpage_balance_counter_values_success");

                // The content-error event is only sent for fresh results, so replayed cached data
                // is not reported a second time.
                if (!ResponseCodes.isCachedData(result.getWhat()))
                    TrackContentError();

                // The layout is filled before failure handling runs, so a result flagged as failed
                // still shows whatever data it carries.
                showData(result.getWhat());

                // onData can receive a result that is still marked failed; failure handling then
                // runs after the data has been drawn.
                if (result.isFailed())
                    GenericRequestFailedHandling(result);

                // The return value is ignored here; the call only serves to show the identity
                // warning when the user is flagged.
                checkUserIdentity();
            }

            @Override
            public void onFailure(RequestResult result)
            {
                // When the identity warning is shown, generic failure handling is skipped, so the
                // user sees only that warning for this failure.
                if(!checkUserIdentity()){
                    GenericRequestFailedHandling(result);
                }
                ShowLayout(mMainLayout, result.getWhat());
            }

            @Override
            public void onCancel()
            {
            }

        }.Execute(userscroll);
    }

    private void TrackContentError()
    {
        // Each error status above zero sets the flag, and the two checks are ORed; a null balance
        // or null counter info adds nothing. Example: balance status 0 and counter-info status 2
        // give hasError true, so the failed event is sent.
        boolean hasError = false;

        if (balancecounter != null)
        {
            if (balancecounter.getBalance() != null)
                hasError = balancecounter.getBalance().getErrorStatus() > 0;

            if (balancecounter.getPrepaidCounterInfo() != null)
                hasError |= balancecounter.getPrepaidCounterInfo().getErrorStatus() > 0;
        }

        if (hasError)
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(getTrackScreenname(), "startpage_billingdata_failed");
        else
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackEvent(getTrackScreenname(), "startpage_billingdata_success");
    }

    private void showData(int responseStatus)
    {
        // Data is drawn only with a counters object; without one, the layout is shown with state
        // -50 and nothing is filled.
        if(balancecounter != null){
            UpdateLayout(responseStatus);
            ShowLayout(mMainLayout, responseStatus);
        }else {
            ShowLayout(mMainLayout, -50);
        }
    }

    private void InitLayout()
    {
        // State 0 is what the layout shows before any request result, both on creation and after a
        // subscription change.
        ShowLayout(mMainLayout, 0);
    }

    private void UpdateLayout(int responseStatus)
    {
        // Local class that builds and shows the pack popup entirely in its constructor; a new
        // instance is created on each click, so no popup state survives between clicks.
        class CounterPackSelector
        {
            /**
             * Index of the checked row, kept in step with mSelectedItem so a click can uncheck the
             * old row.
             */
            private int mSelection = 0;
            private ExtCheckedTextView mSelectedItem;
            private OnCounterPackSelectedListener mOnCounterPackSelectedListener;

            public CounterPackSelector(View anchorview, List<CounterData.CounterPack> packs, int selection)
            {
                // With no anchor or no pack list, no popup is built or shown.
                if (anchorview == null || packs == null)
                    return;

                // inflate layout
                mSelection = selection;
                // Clamps the start index to [0, size-1]; for example 3 packs with selection 5 give
                // 2. An empty list would end at -1, but the caller only builds this when there are
                // several packs.
                if (mSelection < 0) mSelection = 0;
                if (mSelection > packs.size() - 1) mSelection = packs.size() - 1;

                LayoutInflater inflater = (LayoutInflater)getActivityContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.o2theme_counter_packselect, null);

                // The popup is built on the application context, while its content is inflated
                // with the activity's inflater.
                final PopupWindow popup = new PopupWindow(getActivityContext().getApplicationContext());
                popup.setTouchable(true);
                // Focusable plus outside-touchable lets touches outside the popup reach the
                // interceptor below.
                popup.setFocusable(true);
                popup.setOutsideTouchable(true);
                popup.setTouchInterceptor(new View.OnTouchListener()
                {
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        boolean retval = false;
                        // Only ACTION_OUTSIDE is consumed, and it dismisses the popup; every other
                        // event returns false and is handled normally.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                        {
                            popup.dismiss();
                            retval = true;
                        }
                        return retval;
                    }
                });

                // get container layout
                ViewGroup counter_items = (ViewGroup)popupView.findViewById(R.id.counter_items);

                // add items
                for (int i = 0; i < packs.size(); i++)
                {
                    String packname = packs.get(i).getDisplayName();
                    // A pack without a display name is listed under the generic no-data text, so
                    // the row is never blank.
                    if (packname == null) packname = getResources().getString(R.string.Generic_NoDataAvailable);

                    // inflate item layout
                    View item = inflater.inflate(R.layout.o2theme_counter_packselect_item, null);
                    ExtCheckedTextView checkedText = (ExtCheckedTextView)item.findViewById(R.id.checked_text);
                    checkedText.setText(packname);
                    // The row for the start index is checked and remembered, so the first click on
                    // another row has something to uncheck.
                    if (i == mSelection)
                    {
                        mSelectedItem = checkedText;
                        mSelectedItem.setChecked(true);
                    }

                    // add it to container
                    item.setTag(Integer.valueOf(i));

                    // The divider is hidden only on the last row, so the list does not end with a
                    // trailing line.
                    if (i == packs.size() - 1)
                    {
                        View divider = item.findViewById(R.id.list_divider);
                        if (divider != null)
                            divider.setVisibility(View.GONE);
                    }

                    counter_items.addView(item);

                    // set click listener
                    item.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The row's position comes back from the Integer tag set when the row
                            // was built.
                            int pos = (Integer)v.getTag();
                            // Clicking the row that is already checked only dismisses the popup
                            // and fires no callback.
                            if (pos != mSelection)
                            {
                                mSelection = pos;
                                // The old row is unchecked before the clicked row is checked, so
                                // exactly one row stays checked.
                                mSelectedItem.setChecked(false);

                                mSelectedItem = (ExtCheckedTextView)v.findViewById(R.id.checked_text);
                                mSelectedItem.setChecked(true);

                                // The listener is set after the constructor has already shown the
                                // popup; that works because it is only read here, on a click.
                                if (mOnCounterPackSelectedListener != null)
                                    mOnCounterPackSelectedListener.onCounterPackSelected(mSelection);
                            }

                            popup.dismiss();
                        }
                    });
                }

                // Measured width of the anchor; the popup is never made narrower than this.
                final int anchorwidth = anchorview.getMeasuredWidth();
                popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                // The content is measured unconstrained to get its natural width; if that is
                // narrower than the anchor, the popup is stretched to the anchor width.
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                if (popupView.getMeasuredWidth() < anchorwidth)
                    popup.setWidth(anchorwidth);

                popup.setContentView(popupView);
                popup.setBackgroundDrawable(getResources().getDrawable(R.color.o2sg_brand_transparent));
                // The x offset centres a wider popup under the anchor. Example: anchor 200, popup
                // 260 gives (260-200)/2 = 30, so the offset is -30. A narrower popup gives max =
                // 200, so the offset is 0.
                popup.showAsDropDown(anchorview, 0 - (Math.max(popupView.getMeasuredWidth(), anchorwidth) - anchorwidth) / 2, 0);
            }

            public void setOnItemSelectedListener(OnCounterPackSelectedListener listener)
            {
                mOnCounterPackSelectedListener = listener;
            }
        }

        // CounterData wraps the counters result and RecommData wraps the subscription; both are
        // final because the click and selection callbacks below capture them.
        final CounterData counterData = new CounterData(balancecounter);
        final RecommData recommData = new RecommData(subscription);
        // Result codes 3 and 4, or a counter error further down, mark the data as stale; the
        // counter block is then drawn at alpha 0.4.
        boolean shouldNotTouch = (responseStatus == 3 || responseStatus == 4);

        // get layout elements
        final View counterpack_layout = mMainLayout.findViewById(R.id.counterpack_layout);
        final View counter_layout     = mMainLayout.findViewById(R.id.counter_layout);

        final View counter_packselect = mMainLayout.findViewById(R.id.counter_packselect);
        final TextView counter_packname = (TextView)mMainLayout.findViewById(R.id.counter_packname);
        final ProgressBar counter_progress = (ProgressBar)counter_layout.findViewById(R.id.counter_progress);
        final View recomm_holder = mMainLayout.findViewById(R.id.recomm_holder);
        final LinearLayout noPacksLL = (LinearLayout) mMainLayout.findViewById(R.id.noPacksLL);

        // error handling
        if (counterData.hasCounterError())
        {
            // On a counter error, the counters are replaced from cache and failure handling gets
            // the error and cache time; shouldNotTouch dims the result.
            counterData.setCountersFromCache();
            GenericRequestFailedHandling(3,
                    counterData.getCounterError(), null, counterData.getCachedDataTime());
            shouldNotTouch = true;
        }

        // all counter packs
        if (counterData.hasCounterPacks())
        {
            // With packs available, the no-packs hint is always hidden, whatever the user chose
            // earlier.
            noPacksLL.setVisibility(View.GONE);
            // check selection bounds
            if (mCounterPackSelection < 0)
            {
                // Clamps the stored index to the current list. Example: 2 packs with a stored 4
                // give 1, and a negative value gives 0.
                mCounterPackSelection = 0;
            }
            else if (mCounterPackSelection > counterData.getCounterPacks().size() - 1)
            {
                mCounterPackSelection = counterData.getCounterPacks().size() - 1;
            }

            // pack data
            if (counterData.hasMultipleCounterPacks())
            {
                // The click opens a fresh popup seeded with the current index each time, so it
                // reflects earlier choices.
                counter_packselect.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        CounterPackSelector selector = new CounterPackSelector(counter_packselect, counterData.getCounterPacks(), mCounterPackSelection);
                        selector.setOnItemSelectedListener(new OnCounterPackSelectedListener()
                        {
                            @Override
                            public void onCounterPackSelected(int position)
                            {
                                // The new index is kept in the field and persisted; the progress
                                // bar is reset and the name and tabs are redrawn for the chosen
                                // pack.
                                mCounterPackSelection = position;
                                saveSelection();

                                // prepare progress
                                counter_progress.setProgress(0);

                                // pack name
                                counter_packname.setText(counterData.getCounterPacks().get(mCounterPackSelection).getDisplayName());

                                // update counter
                                SetupTabsLayout(counterData.getCounterPacks().get(mCounterPackSelection), recommData);
                            }
                        });
                    }
                });

                // With several packs, the selector is clickable and shows the chosen pack's name.
                counter_packselect.setEnabled(true);
                counter_packname.setText(counterData.getCounterPacks().get(mCounterPackSelection).getDisplayName());
                counter_packselect.setVisibility(View.VISIBLE);
            }
            else
            {
                // With a single pack, the name is still shown but the selector is disabled.
                counter_packselect.setEnabled(false);
                counter_packname.setText(counterData.getCounterPacks().get(mCounterPackSelection).getDisplayName());
                counter_packselect.setVisibility(View.VISIBLE);
            }

            // counter data
            SetupTabsLayout(counterData.getCounterPacks().get(mCounterPackSelection), recommData);
            // The counter block is dimmed to 0.4 alpha for stale or cached data and drawn fully
            // opaque otherwise.
            counter_layout.setAlpha(shouldNotTouch ? 0.4f : 1.0f);
            counterpack_layout.setVisibility(View.VISIBLE);
            // Bookable options are hidden whenever packs exist; they are offered only in the
            // no-packs branch.
            setupBookableOptions(false);

            // Birthday-Info for PrePaid accounts
            BirthdayInfoActivity.applyBirthdayHint(getActivityContext(), balancecounter, counter_packselect);
        }
        else
        {
            //no packs
            final String keyForNoPacksInfo = UsageMonUtils.getKeyForNoPacksInfo(getActivityContext());
            // The per-user flag under keyForNoPacksInfo records whether the user dismissed the
            // hint.
            DataStorage storage = DataStorage.getInstance(getActivityContext());
            Boolean noPacksVisible = storage.GetPersistentUserBoolean(keyForNoPacksInfo);
            // The hint is shown only while the stored flag is false; once the close icon sets it
            // true, later refreshes keep the hint hidden.
            if (noPacksVisible == false)
            {
                noPacksLL.setVisibility(View.VISIBLE);

                ImageView removeNoPacksIV = (ImageView) mMainLayout.findViewById(R.id.removeNoPacksIV);
                removeNoPacksIV.setClickable(true);
                removeNoPacksIV.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        noPacksLL.setVisibility(View.GONE);
                        // The flag is persisted per user, so the dismissal outlives this view and
                        // the app session.
                        DataStorage.getInstance(getActivityContext()).PutPersistentUserBoolean(keyForNoPacksInfo, true);
                    }
                });
            }
            else
            {
                noPacksLL.setVisibility(View.GONE);
            }
            counterpack_layout.setVisibility(View.GONE);
            // Without packs, bookable options may appear, subject to the subscription having
            // offers.
            setupBookableOptions(true);
        }

        // balance data
        SetupBalance();

        // recommendation data
        if (recommData.hasRecomm())
        {
            ((ViewGroup)recomm_holder).removeAllViews();
            ((ViewGroup)recomm_holder).addView(RecommViewCreator.createOffer(getActivityContext(), getTrackScreenname(), recommData.getRecomm(), null, PackOfferPresentationType.HOME));
            // The holder is emptied before the offer view is added, so repeated UpdateLayout calls
            // keep only one card; without a recommendation the holder is hidden.
            recomm_holder.setVisibility(View.VISIBLE);
        }
        else
            recomm_holder.setVisibility(View.GONE);
    }

    /**
     * Returns true, after showing a dismissible warning, only when an identity exists and its
     * fraud status equals FRAUD; a missing identity or any other status returns false and shows
     * nothing.
     */
    private boolean checkUserIdentity() {
        IdentityModel identity = BaseSubSelector.getInstance(getActivityContext()).getIdentity();
        if (identity != null) {
            boolean isFraudulentUser = identity.getFraudStatus().equals(IdentityModel.FraudStatus.FRAUD);
            if (isFraudulentUser) {
                Crouton.with(this)
                        .forAlert()
                        .withState(CroutonState.WARNING)
                        .setTitle(getString(R.string.prepaid_identity_check_info_title))
                        .setText(getString(R.string.prepaid_identity_check_info_text))
                        .asDismissible()
                        .asLayoutChild()
                        .build().show(this);
                return true;
            }
        }
        return false;
    }

    /**
     * isAllowed comes from UpdateLayout and is true only when there are no counter packs; the
     * subscription must also report offers for the link to appear.
     */
    private void setupBookableOptions(boolean isAllowed)
    {
        LinearLayout bookableOptionsLL = (LinearLayout) mMainLayout.findViewById(R.id.bookableOptionsLL);

        if (isAllowed && subscription.hasOffers())
        {
            bookableOptionsLL.setVisibility(View.VISIBLE);
            bookableOptionsLL.setClickable(true);
            bookableOptionsLL.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The intent opens TariffPacksActivity with EXTRAS_GO_TO_PACKS set to true.
                    Intent intent = new Intent(getActivityContext().getApplicationContext(), TariffPacksActivity.class);
                    intent.putExtra(TariffPacksActivity.EXTRAS_GO_TO_PACKS, true);
                    startActivity(intent);
                }
            });
        }
        else
        {
            bookableOptionsLL.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one tab per counter type in the pack and draws the checked counter. The change
     * listener is installed before the tab is checked, so the check below also fills the counter
     * layout.
     */
    private void SetupTabsLayout(final CounterData.CounterPack counterPack, final RecommData recommData)
    {
        RadioGroup counterTabGroup = (RadioGroup)mMainLayout.findViewById(R.id.counterTabGroup);

        final RadioButton counterDataRB = (RadioButton)counterTabGroup.findViewById(R.id.counterDataRB);
        final RadioButton counterUnitsRB = (RadioButton)counterTabGroup.findViewById(R.id.counterUnitsRB);
        final RadioButton counterMinutesRB = (RadioButton)counterTabGroup.findViewById(R.id.counterMinutesRB);
        final RadioButton counterSmsRB = (RadioButton)counterTabGroup.findViewById(R.id.counterSmsRB);

        // Without a pack or counters, the tab group is hidden and the counter layout keeps its
        // previous content, since SetupCounterLayout is not called.
        if (counterPack == null || !counterPack.hasCounters())
        {
            counterTabGroup.setVisibility(View.GONE);
            return;
        }

        counterTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // clearCheck reports id -1, which matches no case, so only a real tab selection
                // redraws the counter.
                switch (checkedId)
                {
                    case R.id.counterDataRB:
                        SetupCounterLayout(counterPack.getDataCounter(), recommData, counterPack);
                        break;

                    case R.id.counterUnitsRB:
                        SetupCounterLayout(counterPack.getUnitsCounter(), recommData, counterPack);
                        break;

                    case R.id.counterMinutesRB:
                        SetupCounterLayout(counterPack.getMinutesCounter(), recommData, counterPack);
                        break;

                    case R.id.counterSmsRB:
                        SetupCounterLayout(counterPack.getSmsCounter(), recommData, counterPack);
                        break;
                }
            }
        });

        // show/hide selection
        counterTabGroup.clearCheck();

        // After clearCheck, the first available type in the order data, units, minutes, SMS is
        // checked; later blocks see a checked id and only set visibility. Example: a pack with
        // only minutes and SMS opens on minutes.
        if (counterPack.hasDataCounter())
        {
            if (counterTabGroup.getCheckedRadioButtonId() == -1)
                counterTabGroup.check(R.id.counterDataRB);

            counterDataRB.setVisibility(View.VISIBLE);
        }
        else
        {
            counterDataRB.setVisibility(View.GONE);
        }

        if (counterPack.hasUnitsCounter())
        {
            if (counterTabGroup.getCheckedRadioButtonId() == -1)
                counterTabGroup.check(R.id.counterUnitsRB);

            counterUnitsRB.setVisibility(View.VISIBLE);
        }
        else
        {
            counterUnitsRB.setVisibility(View.GONE);
        }

        if (counterPack.hasMinutesCounter())
        {
            if (counterTabGroup.getCheckedRadioButtonId() == -1)
                counterTabGroup.check(R.id.counterMinutesRB);

            counterMinutesRB.setVisibility(View.VISIBLE);
        }
        else
        {
            counterMinutesRB.setVisibility(View.GONE);
        }

        if (counterPack.hasSmsCounter())
        {
            if (counterTabGroup.getCheckedRadioButtonId() == -1)
                counterTabGroup.check(R.id.counterSmsRB);

            counterSmsRB.setVisibility(View.VISIBLE);
        }
        else
        {
            counterSmsRB.setVisibility(View.GONE);
        }

        // The tabs are shown only for several counters; with one, the check above has still drawn
        // it.
        if (counterPack.hasMultipleCounters())
            counterTabGroup.setVisibility(View.VISIBLE);
        else
            counterTabGroup.setVisibility(View.GONE);
    }

    /**
     * Fills the counter layout for one counter; a null counter hides the layout completely.
     */
    private void SetupCounterLayout(CounterData.CounterUsage counter, final RecommData recommData, final CounterData.CounterPack counterPack)
    {
        final View counter_layout = mMainLayout.findViewById(R.id.counter_layout);
        final ProgressBar counter_progress = (ProgressBar)counter_layout.findViewById(R.id.counter_progress);
        TextView counter_value = (TextView)counter_layout.findViewById(R.id.counter_value);
        TextView counter_unit = (TextView)counter_layout.findViewById(R.id.counter_unit);
        TextView counter_total = (TextView)counter_layout.findViewById(R.id.counter_total);
        TextView counter_enddate = (TextView)counter_layout.findViewById(R.id.counter_enddate);
        TextView counter_rollover_info = (TextView)counter_layout.findViewById(R.id.counter_rollover_info);
        ExtButton upsell_button = (ExtButton)counter_layout.findViewById(R.id.counter_upsell_button);

        int color_normal = getResources().getColor(R.color.o2sg_brand_primary_text);
        int color_warn = getResources().getColor(R.color.o2sg_brand_danger);
        int color_date_warn = getResources().getColor(R.color.o2sg_brand_warning);
        int color_button_normal = getResources().getColor(R.color.o2sg_brand_secondary_text);
        int color_button_warn = getResources().getColor(R.color.o2sg_brand_danger);

        if (counter != null)
        {
            // The counter's progress and maximum pass through ProgressValues before they are
            // applied to the bar.
            ProgressValues pv = new ProgressValues(counter.getProgress(), counter.getProgressMax());
            counter_progress.setMax(pv.getMax());
            counter_progress.setProgress(pv.getProgress());

            counter_value.setText(counter.getDisplayValue());
            counter_unit.setText(counter.getDisplayUnit());
            counter_total.setText(counter.getDisplayTotalInfo());
            counter_enddate.setText(counter.getDisplayEndDate());

            if (counter.hasRollover())
            {
                counter_rollover_info.setText(counter.getDisplayRolloverInfo());
                counter_rollover_info.setVisibility(View.VISIBLE);
            }
            else
            {
                counter_rollover_info.setVisibility(View.GONE);
            }

            // Three separate flags colour the ring, the value block and the end date, so each can
            // warn on its own.
            if (counter.shouldProgressWarn())
                counter_progress.setProgressDrawable(getResources().getDrawable(R.drawable.o2theme_circular_progress_warning));
            else
                counter_progress.setProgressDrawable(getResources().getDrawable(R.drawable.o2theme_circular_progress_normal));

            if (counter.shouldValueWarn())
            {
                counter_value.setTextColor(color_warn);
                counter_unit.setTextColor(color_warn);
                counter_total.setTextColor(color_warn);
            }
            else
            {
                counter_value.setTextColor(color_normal);
                counter_unit.setTextColor(color_normal);
                counter_total.setTextColor(color_normal);
            }

            if (counter.shouldEndDateWarn())
                counter_enddate.setTextColor(color_date_warn);
            else
                counter_enddate.setTextColor(color_normal);

            // The upsell button starts hidden on every call and is shown only for a DATA counter
            // when RecommData has a data upgrade offer.
            upsell_button.setVisibility(View.GONE);
            if (counter.getType() == CounterData.CounterType.DATA)
            {
                if (recommData.hasDataUpgradeOffer())
                {
                    upsell_button.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The click is tracked before the offer is handed to
                            // TPAddSelectedPackActivity under the "packdetails" extra.
                            GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "show_recommended_pack_info");

                            Intent intent = new Intent(getActivityContext().getApplicationContext(), TPAddSelectedPackActivity.class);
                            intent.putExtra("packdetails", recommData.getDataUpgradeOffer());
                            startActivity(intent);
                        }
                    });

                    // The button text turns to the danger colour when the counter value is in
                    // warning.
                    if (counter.shouldValueWarn())
                        upsell_button.setTextColor(color_button_warn);
                    else
                        upsell_button.setTextColor(color_button_normal);

                    upsell_button.setVisibility(View.VISIBLE);
                }
            }

            counter_layout.setVisibility(View.VISIBLE);
        }
        else
        {
            counter_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses balancecounter without a null check; it is only reached through UpdateLayout, which
     * showData calls only when balancecounter is non-null.
     */
    private void SetupBalance()
    {
        View balance_layout = mMainLayout.findViewById(R.id.balance_layout);
        TextView balance_sum = (TextView)balance_layout.findViewById(R.id.balance_sum);
        TextView balance_date = (TextView)balance_layout.findViewById(R.id.balance_date);
        TextView bonus_sum = (TextView)balance_layout.findViewById(R.id.bonus_sum);
        TextView bonus_date = (TextView)balance_layout.findViewById(R.id.bonus_date);
        ExtButton balance_topup_button = (ExtButton)balance_layout.findViewById(R.id.balance_topup_button);

        int color_normal = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_highlight1);
        int color_normal2 = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_secondary_text);
        int color_warn = ContextCompat.getColor(getActivityContext(), R.color.o2sg_brand_warning);

        Balance balance = balancecounter.getBalance();
        if (balance != null)
        {
            // The date pattern comes from a string resource, so each locale can define its own
            // format.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));

            // A missing amount or a missing expiry date shows the short no-data text for both
            // fields.
            if (balance.getAmount() == null || balance.getAmountExpiresAt() == null)
            {
                // no balance data
                balance_sum.setText(getString(R.string.Generic_NoDataAvailableShort));
                balance_date.setText(getString(R.string.Generic_NoDataAvailableShort));
            }
            else
            {
                // balance data available
                balance_sum.setText(balance.getAmount().getPriceForDisplay());

                // A negative day count means the credit has expired and uses the past-tense text;
                // zero or more uses the active text. In both, $DATE$ is replaced with the
                // formatted date.
                if(Days.daysTo(balance.getAmountExpiresAt()) < 0){
                    //credit expired.. display day with past format
                    balance_date.setText(getString(R.string.Balance_ActiveDateGone).replace("$DATE$", sdf.format(balance.getAmountExpiresAt())));
                }else{
                    //credit still active.. display
                    balance_date.setText(getString(R.string.Balance_ActiveDateLong).replace("$DATE$", sdf.format(balance.getAmountExpiresAt())));
                }
                // An amount below 3 turns the sum to the warning colour. A later check overrides
                // this: an expiry under 30 days away, or already past, turns both sum and date to
                // warning. Example: amount 2, 40 days left gives a warning sum and a normal date.
                if (balance.getAmount().getAmount() < 3)
                    balance_sum.setTextColor(color_warn);
                else
                    balance_sum.setTextColor(color_normal);

                // colors..
                if (Days.daysTo(balance.getAmountExpiresAt()) < 30)
                {
                    balance_sum.setTextColor(color_warn);
                    balance_date.setTextColor(color_warn);
                }
                else
                {
                    // keep the amount-based color of balance_sum
                    balance_date.setTextColor(color_normal2);
                }
            }

            // The bonus line appears only when the balance reports a bonus, using the same
            // past-or-active date wording as the credit.
            if (balance.hasBonus())
            {
                // bonus data available
                bonus_sum.setText(getString(R.string.Balance_BalanceBonusText).replace("$SUM$", balance.getBonus().getPriceForDisplay()));
                if(Days.daysTo(balance.getBonusExpiresAt()) < 0){
                    //bonus expired.. display day with past format
                    bonus_date.setText(getString(R.string.Balance_ActiveDateGone).replace("$DATE$", sdf.format(balance.getBonusExpiresAt())));
                }else{
                    //bonus still active.. display
                    bonus_date.setText(getString(R.string.Balance_ActiveDateLong).replace("$DATE$", sdf.format(balance.getBonusExpiresAt())));
                }
                bonus_sum.setVisibility(View.VISIBLE);
                bonus_date.setVisibility(View.VISIBLE);
            }
            else
            {
                // no bonus data
                bonus_sum.setVisibility(View.GONE);
                bonus_date.setVisibility(View.GONE);
            }
            // The balance block is visible whenever a Balance object exists, even if it shows only
            // no-data text; the top-up button opens BalanceActivity.
            balance_layout.setVisibility(View.VISIBLE);
            balance_topup_button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivityContext().getApplicationContext(), BalanceActivity.class);
                    startActivity(intent);
                }
            });
        }
        else
        {
            // Without a Balance object, the whole balance block is hidden.
            balance_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from CounterPackSelector, called with the new index only when the user picks a row
     * other than the one already checked.
     */
    private interface OnCounterPackSelectedListener
    {
        void onCounterPackSelected(int position);
    }
}
