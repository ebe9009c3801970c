/*
 * Shows the device's mobile data usage in three views: a bar chart of the last three billing
 * cycles, a daily chart for a chosen cycle (Android M and later only), and the top five apps for a
 * chosen cycle. Nothing loads until three gates pass: the usage-access app op, the
 * READ_PHONE_STATE runtime permission, and a persisted opt-in under key FIELD4001. Once they pass,
 * l_setupCycles derives the cycle ranges from the bill cycle end date supplied by the host
 * activity and fills both spinners. It then starts the loads. The months chart is built on the
 * main thread after a 100 ms post, while daily and per-app data come from AppUsageCollector in
 * AsyncTasks. The spinners and both loaders index into m_CycleList, so l_setupCycles must run
 * before any of them.
 */
package quadalia.myo2.usagemon.details;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v13.app.FragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.appusage.DataUsageApp;
import quadalia.myo2.app_datamodels.appusage.DataUsageDay;
import quadalia.myo2.app_datamodels.appusage.DataUsageHelper;
import quadalia.myo2.app_datamodels.appusage.DataUsageSummarized;
import quadalia.myo2.app_datamodels.appusage.DataUsageSummarizedArray;
import quadalia.myo2.app_datamodels.appusage.DataUsageTimeRange;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.appusage.AppUsageCollector;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQKeyFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQViewerActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pririmex.RenderUtils;

import subclasses.ExtSpinner;
import subclasses.ExtSwitch;

/**
 * Registers for the READ_PHONE_STATE request result and listens to value selection on the months
 * chart, only to put the fixed highlight back on the current bar.
 */
public class DataDetailStatsFragment extends BaseNavFragment
        implements FragmentCompat.OnRequestPermissionsResultCallback, OnChartValueSelectedListener {
    /**
     * Request code passed to requestPermissions in l_showMessage; onRequestPermissionsResult only
     * acts on this code and ignores any other.
     */
    private static final int DATA_DETAIL_PERM_REQUEST = 1;
    /**
     * Only permission requested at runtime; Permissions.canAccessPhoneState is the matching check
     * used throughout.
     */
    private static final String[] DATA_DETAIL_PERM = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Dialog ids passed to l_showMessage; only DIALOG_NO_PERM_BEFORE makes the OK button request
     * the permission, while DIALOG_NO_PERM_AFTER just closes the dialog.
     */
    private static final int DIALOG_NO_PERM_BEFORE = 98;
    private static final int DIALOG_NO_PERM_AFTER = 99;
    /**
     * Request code for the usage access settings screen opened from the confirm dialog;
     * onActivityResult re-checks the app op when that screen returns.
     */
    private static final int RESULT_CODE_USAGE_QUERY = 0;
    /**
     * Host activity cast in onAttach and cleared in onDetach; the bill cycle date and usage
     * figures come from its onGetUsageData.
     */
    private IDataDetailFragmentCom m_FragmentListener;
    private View m_MainLayout;
    private BarChart m_BarChartMonths;
    private BarChart m_BarChartDaily;
    /**
     * Up to three billing ranges, newest first, so index 0 is the current cycle; spinner positions
     * index straight into this list.
     */
    private ArrayList<DataUsageTimeRange> m_CycleList;
    /**
     * Read once in onCreate; when true the root view stays GONE and onStart and onResume skip all
     * permission and data work.
     */
    private boolean m_HideFragment;
    /**
     * Count onItemSelected callbacks per spinner so the first one, fired for the initial
     * selection, does not load a cycle that l_setupCycles already loads; they are never reset, so
     * only the first callback in the fragment's life is skipped.
     */
    private int spinnerPerAppCallCounter = 0;
    private int spinnerDailyCallCounter = 0;
    private DataStorage m_DataStorage;
    /**
     * Created lazily on the main thread by the delayed chart methods, so posted runnables run on
     * the UI thread; onStop clears whatever is still pending.
     */
    private Handler mHandler;
    /**
     * Screen name sent with click tracking; saved in onSaveInstanceState and restored in onCreate.
     */
    private String m_TrackScreenname = "data_roaming_details";

    //<editor-fold desc="Fragment LifeCycle Events">
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement IDataDetailFragmentCom; a failed cast is rethrown
            // with a message naming the activity.
            m_FragmentListener = (IDataDetailFragmentCom) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IDataDetailFragmentCom");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, l_getCurrentBillCycleEndDate returns null and
        // l_getCurrentMonthBarHack returns -1 instead of reaching a detached activity.
        m_FragmentListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps m_CycleList, the spinner counters and the running tasks
        // across configuration changes.
        setRetainInstance(true);
        m_HideFragment = AppUsageCollector.getShouldHide(getActivityContext());
        m_DataStorage = DataStorage.getInstance(getActivityContext());
        if (savedInstanceState != null) {
            // Restores the tracking name over the field's default when the fragment is recreated
            // from saved state.
            m_TrackScreenname = savedInstanceState.getString("trackscreenname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_MainLayout = inflater.inflate(R.layout.o2theme_usagemon_data_detail_stats, container, false);
        // The root starts GONE and is only shown at the end of this method when the fragment is
        // not hidden.
        m_MainLayout.setVisibility(View.GONE);
        m_BarChartMonths = (BarChart) m_MainLayout.findViewById(R.id.monthsChart);
        m_BarChartMonths.setNoDataText(getResources().getString(R.string.UMDataDetail_ChartLoading));
        // The info paint draws the no-data text, which here shows the loading string until setData
        // is called.
        Paint infopaint = m_BarChartMonths.getPaint(Chart.PAINT_INFO);
        infopaint.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
        // The daily chart exists only on M and later; below that its container is hidden and the
        // field stays null, which l_configureAndShowCurrentMonthChartDelayed checks before any
        // daily load starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            m_BarChartDaily = (BarChart) m_MainLayout.findViewById(R.id.currentMonthChart);
            m_BarChartDaily.setNoDataText(getResources().getString(R.string.UMDataDetail_ChartLoading));
            Paint infopaintDaily = m_BarChartDaily.getPaint(Chart.PAINT_INFO);
            infopaintDaily.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
        } else {
            LinearLayout layout_ChartDaily = (LinearLayout) m_MainLayout.findViewById(R.id.layout_chart_daily);
            layout_ChartDaily.setVisibility(View.GONE);
            m_BarChartDaily = null;
        }
        ExtSwitch view_Switch = (ExtSwitch) m_MainLayout.findViewById(R.id.switch_allow_usagestats);
        // The switch is bound here so the permission query layout reacts to the user's toggle.
        view_Switch.setOnCheckedChangeListener(onAllowSwitchClicked);
        // The charts are only shown when all three gates pass: usage access, the stored opt-in and
        // the phone state permission; otherwise the permission query layout is shown.
        if (hasUsageStatsPermission() && hasUserAllowed() && Permissions.canAccessPhoneState(getActivity())) {
            showChartLayout(true);
            // The per-app list and the daily chart stay hidden until their tasks deliver data;
            // their onPostExecute methods make them visible again.
            LinearLayout layout_HolderView = (LinearLayout) m_MainLayout.findViewById(R.id.layout_PerAppHolder);
            layout_HolderView.setVisibility(View.GONE);
            if (m_BarChartDaily != null) {
                m_BarChartDaily.setVisibility(View.GONE);
            }
        } else {
            l_initLayoutNoUsageStatsPermission();
        }
        if (!m_HideFragment) {
            m_MainLayout.setVisibility(View.VISIBLE);
        }
        return m_MainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!m_HideFragment) {
            // Data loading needs the phone state permission and both usage gates; l_setupCycles
            // runs on every resume, so cycles are rebuilt and all three loads restart each time.
            if (Permissions.canAccessPhoneState(getActivity())) {
                if (hasUsageStatsPermission() && hasUserAllowed()) {
                    l_setupCycles();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!m_HideFragment) {
            // Asks for the phone state permission only once usage access exists; because this runs
            // on every start, the explanation dialog can appear again after each return.
            if (hasUsageStatsPermission()) {
                queryForPermission();
            }
        }
    }

    @Override
    public void onStop() {
        if (mHandler != null) {
            // Drops the pending delayed chart runnables so they cannot build charts after the
            // fragment has stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (m_DataDailyTask != null) {
            // Only RUNNING tasks are cancelled; by AsyncTask's contract a cancelled task gets
            // onCancelled instead of onPostExecute, so its result never reaches the views.
            if (m_DataDailyTask.getStatus() == AsyncTask.Status.RUNNING) {
                m_DataDailyTask.cancel(true);
            }
        }
        if (m_DataPerAppTask != null) {
            if (m_DataPerAppTask.getStatus() == AsyncTask.Status.RUNNING) {
                m_DataPerAppTask.cancel(true);
            }
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles the return from usage access settings; onActivityResult runs before onResume, so
        // when the app op is now granted, onResume calls l_setupCycles if the phone permission is
        // also present.
        if (requestCode == RESULT_CODE_USAGE_QUERY) {
            if (!hasUsageStatsPermission()) {
                l_initLayoutNoUsageStatsPermission();
            } else {
                // Stores the opt-in so hasUserAllowed passes from now on.
                m_DataStorage.PutPersistentBoolean("FIELD4001", true);
                showChartLayout(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super so the screen name survives recreation.
        outState.putString("trackscreenname", m_TrackScreenname);
        super.onSaveInstanceState(outState);
    }


    //</editor-fold>

    //<editor-fold desc="Implements FragmentCompat.OnRequestPermissionsResultCallback">
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case DATA_DETAIL_PERM_REQUEST: {
                // The permission result is re-read through the helper rather than trusting
                // grantResults; on success the charts are shown and all data is loaded.
                if (Permissions.canAccessPhoneState(getActivity())) {
                    showChartLayout(true);
                    l_setupCycles();
                } else {
                    // Reads the FIELD5003 key before the next line writes it, so the first denial
                    // passes false and later denials pass true.
                    bzzzt(m_DataStorage.HasPersistentKey("FIELD5003"));
                }
                // Marks that the permission was requested at least once; queryForPermission and
                // bzzzt read only whether the key exists.
                m_DataStorage.PutPersistentInteger("FIELD5003", 1);
            }
            break;
            default:
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Permissions Handling">

    private void queryForPermission() {
        // Below M the permission is granted at install time, so nothing is asked there.
        if (!Permissions.canAccessPhoneState(getActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean sAskedBefore = m_DataStorage.HasPersistentKey("FIELD5003");
                boolean sCall = shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
                // On Android, the rationale flag is false both before the first request and after
                // the user chose not to be asked again; combined with the stored key, false plus
                // asked-before means the request would be refused silently, so only an information
                // message is shown.
                if (!sCall && sAskedBefore) {
                    l_showSimpleMessage("Hinweis", getString(R.string.Permission_DataDetail_AfterNever));
                } else {
                    // Otherwise the explanation dialog is shown, and its OK button starts the
                    // actual request.
                    l_showMessage("Hinweis", getString(R.string.Permission_DataDetail_Before), DIALOG_NO_PERM_BEFORE);
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog whose OK button only requests the phone permission when pId
     * is DIALOG_NO_PERM_BEFORE; pId is final so the click listener can capture it.
     */
    private void l_showMessage(String pTitle, String pText, final int pId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(pText)
                .setTitle(pTitle)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (pId == DIALOG_NO_PERM_BEFORE) {
                            requestPermissions(DATA_DETAIL_PERM, DATA_DETAIL_PERM_REQUEST);
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Non-cancelable information dialog whose OK button only closes it.
     */
    private void l_showSimpleMessage(String pTitle, String pText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(pText)
                .setTitle(pTitle)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reacts only to checking the switch; unchecking does nothing. Without usage access it asks
     * for confirmation before opening the settings screen. With access but no phone permission it
     * hides the charts and queries the permission. With both it stores the opt-in and loads the
     * data.
     */
    private CompoundButton.OnCheckedChangeListener onAllowSwitchClicked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (!hasUsageStatsPermission()) {
                    l_showDataStatsConfirmMessage();
                } else {
                    if (Permissions.canAccessPhoneState(getActivity())) {
                        m_DataStorage.PutPersistentBoolean("FIELD4001", true);
                        showChartLayout(true);
                        l_setupCycles();
                    } else {
                        // showChartLayout(false) also unchecks the switch, so the user has to
                        // toggle it again after granting the permission.
                        showChartLayout(false);
                        queryForPermission();
                    }
                }
            }
        }
    };

    /**
     * Confirmation dialog before leaving for usage access settings. Cancel tracks the click and
     * unchecks the switch without firing its listener. Confirm tracks the click and opens the
     * settings screen with RESULT_CODE_USAGE_QUERY, so onActivityResult handles the return.
     */
    private void l_showDataStatsConfirmMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(R.string.UMDataDetail_ConfirmText)
                .setTitle(R.string.UMDataDetail_ConfirmHeader)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.UMDataDetail_ConfirmButtonCancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(m_TrackScreenname, "use_device_data_cancel_clicked");
                        l_updateSwitch(false);
                    }
                })
                .setPositiveButton(getString(R.string.UMDataDetail_ConfirmButtonConfirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(m_TrackScreenname, "use_device_data_ok_clicked");
                        Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(i, RESULT_CODE_USAGE_QUERY);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the follow-up message after a denial unless the rationale flag is false and the
     * permission was asked before; it passes DIALOG_NO_PERM_AFTER, so its OK button requests
     * nothing.
     */
    private void bzzzt(boolean pAskedBefore) {
        boolean sCall = shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
        if (sCall || !pAskedBefore) {
            l_showMessage("Hinweis", getString(R.string.Permission_DataDetail_After), DIALOG_NO_PERM_AFTER);
        }
    }

    /**
     * Below M there is no usage-access app op, so this always returns true there; on M and later
     * only MODE_ALLOWED counts, and any other mode, including the default one, gives false.
     */
    private boolean hasUsageStatsPermission() {
        boolean sResult = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOps = (AppOpsManager) getActivityContext().getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getActivityContext().getPackageName());
            if (mode != AppOpsManager.MODE_ALLOWED) {
                sResult = false;
            }
        }
        return sResult;
    }

    /**
     * Returns false when the FIELD4001 key has never been written, so the user must opt in through
     * the switch once.
     */
    private boolean hasUserAllowed() {
        boolean sAskedBefore = m_DataStorage.HasPersistentKey("FIELD4001");
        boolean sStatsAllowed = false;
        if (sAskedBefore) {
            sStatsAllowed = m_DataStorage.GetPersistentBoolean("FIELD4001");
        }
        return sStatsAllowed;
    }
    //</editor-fold>

    //<editor-fold desc="Layout Handling">
    private void l_initLayoutNoUsageStatsPermission() {
        showChartLayout(false);
    }

    private void l_showDataGapMessage() {
        // The gap message is only shown for postpaid mobile subscriptions, as reported by
        // BaseSubSelector.
        if (isPostPaid()) {
            View msg_Container = m_MainLayout.findViewById(R.id.layout_message_container_data_gap);
            msg_Container.setVisibility(View.VISIBLE);
            TextView msg_Text = (TextView) m_MainLayout.findViewById(R.id.layout_message_text);
            msg_Text.setText(getString(R.string.UMDataDetail_UsageDataGap));
            String faqKey = FAQKeyFactory.constructFAQKey(FAQType.USAGEMONITOR, false, getContext());
            CMSResourceHelper cmsRH = CMSResourceHelper.getInstance(getContext());
            String cms = cmsRH.GetCMSResource(faqKey);
            // The message text only becomes a link to the usage monitor FAQ when the content store
            // holds a resource for the FAQ key.
            if (cms != null) {
                msg_Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivityContext(), FAQViewerActivity.class);
                        intent.putExtra("faqType", FAQType.USAGEMONITOR);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Reads the content store key usagedata_hide_apilevel as an API level and returns true when
     * the device level is at or below it; for example, "23" hides on API 23 and lower. A missing
     * value, a non-number (left at -1) or a value of 0 or less gives false.
     */
    private boolean l_getShouldHide() {
        boolean sResult = false;
        CMSResourceHelper cmsResourceHelper = CMSResourceHelper.getInstance(getActivityContext());
        String sHideDataUsageFromApi = cmsResourceHelper.GetCMSResource("usagedata_hide_apilevel");
        if (sHideDataUsageFromApi != null) {
            int sLevel = -1;
            try {
                sLevel = Integer.parseInt(sHideDataUsageFromApi);
            } catch (NumberFormatException e) {
            }
            if (sLevel > 0) {
                if (Build.VERSION.SDK_INT <= sLevel) {
                    sResult = true;
                }
            }
        }
        return sResult;
    }

    /**
     * Switches between the chart area with its usage hint and the permission query layout.
     */
    private void showChartLayout(boolean pShow) {
        LinearLayout layout_Charts = (LinearLayout) m_MainLayout.findViewById(R.id.layout_charts);
        LinearLayout layout_QueryPermission = (LinearLayout) m_MainLayout.findViewById(R.id.layout_query_for_usage);
        LinearLayout layout_HintUsageData = (LinearLayout) m_MainLayout.findViewById(R.id.layout_hint_usagedata);
        if (pShow) {
            layout_Charts.setVisibility(View.VISIBLE);
            layout_QueryPermission.setVisibility(View.GONE);
            layout_HintUsageData.setVisibility(View.VISIBLE);
        } else {
            layout_Charts.setVisibility(View.GONE);
            layout_HintUsageData.setVisibility(View.GONE);
            layout_QueryPermission.setVisibility(View.VISIBLE);
            // When hiding the charts, the switch inside the query layout is re-bound and unchecked
            // through l_updateSwitch, so the listener does not fire.
            ExtSwitch view_Switch = (ExtSwitch) layout_QueryPermission.findViewById(R.id.switch_allow_usagestats);
            view_Switch.setOnCheckedChangeListener(onAllowSwitchClicked);
            l_updateSwitch(false);
        }
    }

    /**
     * Both spinners get their own adapter built from m_CycleList, so a selected position maps
     * directly to a cycle index.
     */
    private void l_setupSpinner() {
        ExtSpinner spinner_UsagePerApp = (ExtSpinner) m_MainLayout.findViewById(R.id.spinner_PerApp);
        ExtSpinner spinner_UsageDaily = (ExtSpinner) m_MainLayout.findViewById(R.id.spinner_DailyUsage);
        spinner_UsagePerApp.setAdapter(l_getSpinnnerAdapter());
        spinner_UsagePerApp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback is skipped because l_setupCycles already calls
                // l_retrieveDataPerApp for the initial selection.
                if (spinnerPerAppCallCounter >= 1) {
                    l_retrieveDataPerApp();
                }
                spinnerPerAppCallCounter++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The adapter is null when there are no cycles, so selection is only set when there is at
        // least one entry.
        if (spinner_UsagePerApp.getAdapter() != null) {
            if (spinner_UsagePerApp.getAdapter().getCount() > 0) {
                spinner_UsagePerApp.setSelection(0);
            }
        }

        spinner_UsageDaily.setAdapter(l_getSpinnnerAdapter());
        spinner_UsageDaily.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback is skipped because l_setupCycles already posts the daily
                // chart for the initial selection.
                if (spinnerDailyCallCounter >= 1) {
                    l_configureAndShowCurrentMonthChartDelayed();
                }
                spinnerDailyCallCounter++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (spinner_UsageDaily.getAdapter() != null) {
            if (spinner_UsageDaily.getAdapter().getCount() > 0) {
                spinner_UsageDaily.setSelection(0);
            }
        }
    }

    private void l_updateSwitch(boolean pChecked) {
        ExtSwitch view_Switch = (ExtSwitch) m_MainLayout.findViewById(R.id.switch_allow_usagestats);
        // The listener is removed while setting the state, so a programmatic change never runs
        // onAllowSwitchClicked and cannot open dialogs or start loads.
        view_Switch.setOnCheckedChangeListener(null);
        view_Switch.setChecked(pChecked);
        view_Switch.setOnCheckedChangeListener(onAllowSwitchClicked);
    }

    /**
     * Builds the months chart 100 ms later on the main thread; the build later reads the chart's
     * measured height to size it.
     */
    private void l_configureAndShowMonthsChartDelayed() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                l_configureAndShowMonthsChart();
            }
        }, 100);

    }

    private void l_configureAndShowCurrentMonthChartDelayed() {
        // The null check covers devices below M; DataDailyTask uses m_BarChartDaily without
        // checking it, so it must only be started from here.
        if (m_BarChartDaily != null) {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    l_configureAndShowCurrentMonthChart();
                }
            }, 100);
        }
    }

    private void l_retrieveDataPerApp() {
        ExtSpinner spinner_UsagePerApp = (ExtSpinner) m_MainLayout.findViewById(R.id.spinner_PerApp);
        // getSelectedItemPosition returns -1 when the spinner has no adapter, for example when no
        // cycles were built, so nothing loads then.
        int sPos = spinner_UsagePerApp.getSelectedItemPosition();
        if (sPos >= 0) {
            DataUsageTimeRange sRange = m_CycleList.get(sPos);
            if (sRange != null) {
                ProgressBar layout_ProgressBar = (ProgressBar) m_MainLayout.findViewById(R.id.progress_PerApp);
                layout_ProgressBar.setIndeterminate(true);
                layout_ProgressBar.setVisibility(View.VISIBLE);
                LinearLayout layout_HolderView = (LinearLayout) m_MainLayout.findViewById(R.id.layout_PerAppHolder);
                // Old rows are cleared and the holder hidden while the task runs; the progress bar
                // stands in for it until onPostExecute.
                layout_HolderView.removeAllViews();
                layout_HolderView.setVisibility(View.GONE);
                m_DataPerAppTask = new DataPerAppTask();
                // The task receives the cycle's from and to dates in that order; doInBackground
                // reads them as params[0] and params[1].
                m_DataPerAppTask.execute(sRange.m_From, sRange.m_To);
            }
        }
    }

    /**
     * A null or empty cycle list shows the no-data layout. Otherwise the first three cycles are
     * summed by AppUsageCollector, drawn as three bars with the current cycle highlighted,
     * labelled with value, month and cycle, and given a dashed mean line.
     */
    private void l_configureAndShowMonthsChart() {
        if (m_CycleList == null) {
            l_setBarChartMonthsNoData();
        } else {
            if (m_CycleList.isEmpty()) {
                l_setBarChartMonthsNoData();
            } else {
                // Set when any bar has no value or a value under 10; it triggers the data gap
                // message after drawing.
                boolean sEmptyFound = false;
                DataUsageSummarized sItemCurrent = new DataUsageSummarized();
                DataUsageSummarized sItemInvoiceLast = new DataUsageSummarized();
                DataUsageSummarized sItemInvoiceLastLast = new DataUsageSummarized();
                // Reads indices 0, 1 and 2 of m_CycleList, newest first, and copies the dates into
                // fresh Date objects for the summary items.
                DataUsageTimeRange sRangeCurrent = m_CycleList.get(0);
                sItemCurrent.m_From = new Date(sRangeCurrent.m_From.getTime());
                sItemCurrent.m_To = new Date(sRangeCurrent.m_To.getTime());
                sItemCurrent.m_Highlight = true;
                DataUsageTimeRange sRangeInvoiceLast = m_CycleList.get(1);
                sItemInvoiceLast.m_From = new Date(sRangeInvoiceLast.m_From.getTime());
                sItemInvoiceLast.m_To = new Date(sRangeInvoiceLast.m_To.getTime());
                sItemInvoiceLast.m_Highlight = false;
                DataUsageTimeRange sRangeInvoiceLastLast = m_CycleList.get(2);
                sItemInvoiceLastLast.m_From = new Date(sRangeInvoiceLastLast.m_From.getTime());
                sItemInvoiceLastLast.m_To = new Date(sRangeInvoiceLastLast.m_To.getTime());
                sItemInvoiceLastLast.m_Highlight = false;

                // Added oldest first, so the current cycle ends up at x index 2, which the
                // highlight and getEntryForXIndex(2) below rely on.
                DataUsageSummarizedArray sItems = new DataUsageSummarizedArray();
                sItems.add(sItemInvoiceLastLast);
                sItems.add(sItemInvoiceLast);
                sItems.add(sItemCurrent);

                boolean sHasData = false;
                AppUsageCollector sCollector = new AppUsageCollector();
                // The collector fills each item's value for its range and returns whether it found
                // any data; on M and later it reads the Android API, below that the database.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sHasData = sCollector.getSummarizedForDeviceAndroid(getActivity(), sItems);
                } else {
                    sHasData = sCollector.getSummarizedForDeviceDatabase(getActivity(), sItems);
                }
                if (sHasData) {
                    m_BarChartMonths.removeAllViews();
                    m_BarChartMonths.setDescription(" ");
                    // MPAndroidChart draws value labels only while the visible entry count stays
                    // within this limit, so all three bar values are drawn.
                    m_BarChartMonths.setMaxVisibleValueCount(sItems.size());
                    m_BarChartMonths.setPinchZoom(false);
                    m_BarChartMonths.setDrawBarShadow(false);
                    m_BarChartMonths.setDrawGridBackground(false);
                    // Zooming and touch highlighting are off, so the only highlight is the
                    // programmatic one on the current bar.
                    m_BarChartMonths.setScaleEnabled(false);
                    m_BarChartMonths.setHighlightPerDragEnabled(false);
                    m_BarChartMonths.setHighlightPerTapEnabled(false);
                    m_BarChartMonths.setDrawValueAboveBar(true);

                    XAxis xAxis = m_BarChartMonths.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setSpaceBetweenLabels(0);
                    xAxis.setDrawGridLines(false);
                    xAxis.setTextColor(getResources().getColor(R.color.o2sg_brand_barchart_default));

                    YAxis axisLeft = m_BarChartMonths.getAxisLeft();
                    axisLeft.setDrawGridLines(false);
                    axisLeft.setDrawLabels(false);
                    axisLeft.setDrawAxisLine(false);
                    // Both y axes are hidden but start at zero, so bar heights stay proportional
                    // to usage.
                    axisLeft.setStartAtZero(true);

                    YAxis axisRight = m_BarChartMonths.getAxisRight();
                    axisRight.setDrawGridLines(false);
                    axisRight.setDrawLabels(false);
                    axisRight.setDrawAxisLine(false);
                    axisRight.setStartAtZero(true);

                    m_BarChartMonths.animateY(2500);
                    m_BarChartMonths.getLegend().setEnabled(false);
                    m_BarChartMonths.setDrawGridBackground(false);
                    List<BarEntry> yVals = new ArrayList<BarEntry>();
                    List<Highlight> highlights = new ArrayList<Highlight>();
                    for (int i = 0; i < sItems.size(); i++) {
                        DataUsageSummarized sData = sItems.get(i);
                        // A null value is drawn as a zero bar and counts as a gap.
                        if (sData.m_Value != null) {
                            if (sData.m_Highlight) {
                                // current cycle: take the MB value reported by the usage data, in bytes
                                long sValueInt = l_getCurrentMonthBarHack();
                                // The helper returns -1 without usage data, which keeps the
                                // collector's value; otherwise, for example, 150 MB becomes 150 *
                                // 1024 * 1024 = 157,286,400. This only happens when the collector
                                // produced a value, because the null check comes first.
                                if (sValueInt > 0) {
                                    sData.m_Value = (sValueInt * 1024) * 1024;
                                }
                            }
                            yVals.add(new BarEntry(sData.m_Value, i));
                            // Values below 10 are treated like missing data for the gap message.
                            if (sData.m_Value < 10) {
                                sEmptyFound = true;
                            }
                        } else {
                            yVals.add(new BarEntry(0, i));
                            sEmptyFound = true;
                        }
                        // Only the current cycle has m_Highlight set, so this adds a single
                        // Highlight at x index 2 in data set 0.
                        if (sData.m_Highlight) {
                            highlights.add(new Highlight(i, 0));
                        }
                    }

                    BarDataSet barDataSet = new BarDataSet(yVals, "");
                    barDataSet.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
                    barDataSet.setDrawValues(true);
                    barDataSet.setValueTextColor(getHighlightColor());
                    barDataSet.setHighLightColor(getHighlightColor());
                    barDataSet.setHighLightAlpha(255);
                    barDataSet.setHighlightEnabled(true);

                    List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                    dataSets.add(barDataSet);

                    ArrayList<String> xVals = new ArrayList<String>();
                    ArrayList<String> sMonths = new ArrayList<String>();
                    for (int i = 0; i < sItems.size(); i++) {
                        DataUsageSummarized sSummarizeItem = sItems.get(i);
                        // Each x label joins three parts with '|': the formatted usage, the short
                        // end month name and the cycle text.
                        String sValue = DataUsageHelper.getDataUsageDisplayString(sSummarizeItem.getDoubleValue());
                        xVals.add(sValue + "|" + sSummarizeItem.getShortEndMonthName() + "|" + sSummarizeItem.getCycleDisplay());
                        sMonths.add(sSummarizeItem.getShortEndMonthName());
                    }

                    BarData barData = new BarData(xVals, dataSets);

                    // Shrinks the chart height by 30 dp, taken from the measured height, before
                    // the three-line axis renderer is installed.
                    m_BarChartMonths.getViewPortHandler().setChartDimens(m_BarChartMonths.getViewPortHandler().getChartWidth(),
                            m_BarChartMonths.getMeasuredHeight() - RenderUtils.DpToPixel(getActivityContext(), 30));
                    // Besides the axis and transformer, the renderer gets the per-bar sums, the
                    // month names and the highlight colour.
                    BarChartThreeLineXAxisRenderer threeLineXAxisRendererBarChart = new BarChartThreeLineXAxisRenderer(
                            m_BarChartMonths.getViewPortHandler(), xAxis, m_BarChartMonths.getTransformer(null), m_BarChartMonths,
                            getSums(sItems), sMonths, getResources().getColor(R.color.o2sg_brand_barchart_highlight1));
                    m_BarChartMonths.setXAxisRenderer(threeLineXAxisRendererBarChart);
                    m_BarChartMonths.setData(barData);
                    // Kept in a field so onValueSelected and onNothingSelected can restore the
                    // same highlight.
                    highLightsArray = new Highlight[highlights.size()];
                    highlights.toArray(highLightsArray);
                    m_BarChartMonths.highlightValues(highLightsArray);

                    // The dashed line at the history mean is added only for a positive mean and is
                    // drawn over the bars.
                    long sMeanValue = sItems.getMeanHistoryValue();
                    if (sMeanValue > 0) {
                        LimitLine sEstimated = new LimitLine(sMeanValue, "");
                        sEstimated.enableDashedLine(8, 8, 1);
                        sEstimated.setLineColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
                        sEstimated.setLineWidth(1);
                        sEstimated.setTextColor(getResources().getColor(R.color.o2sg_brand_barchart_highlight1));
                        sEstimated.setTextSize(12);
                        axisLeft.setDrawLimitLinesBehindData(false);
                        axisLeft.addLimitLine(sEstimated);
                    }
                    m_BarChartMonths.setOnChartValueSelectedListener(this);
                    m_BarChartMonths.invalidate();

                    // x index 2 is the current cycle; its bar bounds give the centre pixel, for
                    // example left 200 and right 260 give 230.
                    BarEntry sEntry = barDataSet.getEntryForXIndex(2);
                    if (sEntry != null) {
                        RectF sLoc = m_BarChartMonths.getBarBounds(sEntry);
                        double sMiddle = sLoc.left + ((sLoc.right - sLoc.left) / 2);
                        l_showUsageData(sMiddle);
                    }
                    if (sEmptyFound) {
                        l_showDataGapMessage();
                    }
                } else {
                    // Without any data the chart is replaced by its no-data layout and the gap
                    // message is shown as well.
                    l_setBarChartMonthsNoData();
                    l_showDataGapMessage();
                }
            }
        }
    }

    /**
     * Holds the highlight built for the current cycle; it stays null until the months chart has
     * data.
     */
    private Highlight[] highLightsArray;

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Any selection resets the highlight to the current-cycle bar, so the highlighted bar
        // never changes.
        m_BarChartMonths.highlightValues(highLightsArray);
    }

    @Override
    public void onNothingSelected() {
        m_BarChartMonths.highlightValues(highLightsArray);
    }

    /**
     * Collects the bar values as floats and skips null values, so the list can be shorter than the
     * input.
     */
    private List<Float> getSums(ArrayList<DataUsageSummarized> billChartDatas) {
        List<Float> sums = new ArrayList<Float>();
        for (DataUsageSummarized billChartData : billChartDatas) {
            if (billChartData.m_Value != null) {
                sums.add((float) billChartData.m_Value);
            }
        }
        return sums;
    }

    /**
     * Runs from the handler post; it reads the daily spinner's position as an index into
     * m_CycleList and loads that cycle's days, and a position of -1 loads nothing.
     */
    private void l_configureAndShowCurrentMonthChart() {
        ExtSpinner spinner_UsageDaily = (ExtSpinner) m_MainLayout.findViewById(R.id.spinner_DailyUsage);
        int sPos = spinner_UsageDaily.getSelectedItemPosition();
        if (sPos >= 0) {
            DataUsageTimeRange sRange = m_CycleList.get(sPos);
            if (sRange != null) {
                m_DataDailyTask = new DataDailyTask();
                m_DataDailyTask.execute(sRange.m_From, sRange.m_To);
            }
        }
    }

    /**
     * Hides the chart, its container and the detail numbers, and shows the months no-data layout.
     */
    private void l_setBarChartMonthsNoData() {
        m_BarChartMonths.setVisibility(View.GONE);
        LinearLayout chartContainer = (LinearLayout) m_MainLayout.findViewById(R.id.monthsChartContainer);
        chartContainer.setVisibility(View.GONE);
        LinearLayout numbersContainer = (LinearLayout) m_MainLayout.findViewById(R.id.layout_ChartMonthsDetailNumbers);
        numbersContainer.setVisibility(View.GONE);
        LinearLayout layout_ChartMonthsNoData = (LinearLayout) m_MainLayout.findViewById(R.id.layout_ChartMonthsNoData);
        layout_ChartMonthsNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Only reached from DataDailyTask, so the daily chart is non-null here.
     */
    private void l_setBarChartDailyNoData() {
        m_BarChartDaily.setVisibility(View.GONE);
        LinearLayout layout_ChartDailyNoData = (LinearLayout) m_MainLayout.findViewById(R.id.layout_ChartDailyNoData);
        layout_ChartDailyNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the app list holder and shows the per-app no-data layout.
     */
    private void l_setPerAppNoData() {
        LinearLayout layout_Holder = (LinearLayout) m_MainLayout.findViewById(R.id.layout_PerAppHolder);
        LinearLayout layout_NoData = (LinearLayout) m_MainLayout.findViewById(R.id.layout_PerAppNoData);
        layout_Holder.setVisibility(View.GONE);
        layout_NoData.setVisibility(View.VISIBLE);
    }

    private Integer getHighlightColor() {
        return getResources().getColor(R.color.o2sg_brand_barchart_highlight1);
    }
    //</editor-fold>

    //<editor-fold desc="Data Collecting">
    DataDailyTask m_DataDailyTask = null;

    /**
     * Builds one DataUsageDay per calendar day in the range in the background, lets the collector
     * fill them, and draws the daily bar chart in onPostExecute; a null result means no data.
     */
    class DataDailyTask extends AsyncTask<Date, Integer, ArrayList<DataUsageDay>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the daily chart and shows the progress bar while the days load.
            m_BarChartDaily.removeAllViews();
            m_BarChartDaily.setVisibility(View.GONE);
            ProgressBar layout_ProgressDaily = (ProgressBar) m_MainLayout.findViewById(R.id.progress_Daily);
            layout_ProgressDaily.setIndeterminate(true);
            layout_ProgressDaily.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<DataUsageDay> result) {
            super.onPostExecute(result);
            // Views are only touched while the fragment is still added and not being removed or
            // detached.
            if (!isRemoving() && !isDetached() && isAdded()) {
                m_BarChartDaily.setVisibility(View.VISIBLE);
                ProgressBar layout_ProgressDaily = (ProgressBar) m_MainLayout.findViewById(R.id.progress_Daily);
                layout_ProgressDaily.setVisibility(View.GONE);
                if (result != null) {
                    if (result.size() > 0) {
                        m_BarChartDaily.removeAllViews();
                        m_BarChartDaily.setDescription(" ");
                        // One value label is allowed per day, so value labels are drawn for every
                        // bar.
                        m_BarChartDaily.setMaxVisibleValueCount(result.size());
                        m_BarChartDaily.setPinchZoom(false);
                        m_BarChartDaily.setDrawGridBackground(false);
                        m_BarChartDaily.setScaleEnabled(false);
                        m_BarChartDaily.setHighlightPerDragEnabled(false);
                        m_BarChartDaily.setHighlightPerTapEnabled(false);
                        m_BarChartDaily.setDrawValueAboveBar(true);


                        XAxis xAxis = m_BarChartDaily.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setSpaceBetweenLabels(0);
                        xAxis.setDrawGridLines(false);
                        xAxis.setTextColor(getResources().getColor(R.color.o2sg_brand_barchart_default));


                        YAxis axisLeft = m_BarChartDaily.getAxisLeft();
                        axisLeft.setDrawGridLines(false);
                        axisLeft.setDrawLabels(false);
                        axisLeft.setDrawAxisLine(false);
                        axisLeft.setStartAtZero(true);

                        YAxis axisRight = m_BarChartDaily.getAxisRight();
                        axisRight.setDrawGridLines(false);
                        axisRight.setDrawLabels(false);
                        axisRight.setDrawAxisLine(false);
                        axisRight.setStartAtZero(true);

                        m_BarChartDaily.animateY(2500);
                        m_BarChartDaily.getLegend().setEnabled(false);
                        m_BarChartDaily.setDrawGridBackground(false);

                        List<BarEntry> yVals = new ArrayList<BarEntry>();
                        for (int i = 0; i < result.size(); i++) {
                            DataUsageDay sData = result.get(i);
                            // Days without a value are drawn as zero-height bars.
                            if (sData.m_Value != null) {
                                yVals.add(new BarEntry(sData.m_Value, i));
                            } else {
                                yVals.add(new BarEntry(0, i));
                            }
                        }

                        BarDataSet barDataSet = new BarDataSet(yVals, "");
                        barDataSet.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
                        barDataSet.setDrawValues(true);
                        barDataSet.setValueTextColor(getHighlightColor());
                        barDataSet.setHighLightColor(getHighlightColor());
                        barDataSet.setHighLightAlpha(255);
                        barDataSet.setHighlightEnabled(true);

                        List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                        dataSets.add(barDataSet);


                        ArrayList<String> xVals = new ArrayList<String>();
                        // label every seventh day, counting back from the last one
                        int j = -1;
                        // With 27 days (indices 0 to 26), labels land on 26, 19, 12 and 5; j
                        // counts the unlabelled days since the last label and resets once it
                        // passes 5.
                        for (int i = result.size() - 1; i >= 0; i--) {
                            DataUsageDay sDayUsage = result.get(i);
                            if (j > 5 || j == -1) {
                                sDayUsage.m_ShowXLabel = true;
                                j = 0;
                            } else {
                                sDayUsage.m_ShowXLabel = false;
                                j++;
                            }
                        }

                        for (int i = 0; i < result.size(); i++) {
                            DataUsageDay sDayUsage = result.get(i);
                            if (sDayUsage.m_ShowXLabel) {
                                // Labelled days get a two-part label, date and month name,
                                // separated by '|'; every other day gets an empty string so the x
                                // values still line up with the bars.
                                xVals.add(sDayUsage.getDisplayDate() + "|" + sDayUsage.getMonthName());
                            } else {
                                xVals.add("");
                            }
                        }


                        BarData barData = new BarData(xVals, dataSets);

                        // Shrinks the chart height by 25 dp before the two-line axis renderer is
                        // installed.
                        m_BarChartDaily.getViewPortHandler().setChartDimens(m_BarChartDaily.getViewPortHandler().getChartWidth(),
                                m_BarChartDaily.getMeasuredHeight() - RenderUtils.DpToPixel(getActivityContext(), 25));
                        BarChartTwoLineXAxisRenderer twoLineXAxisRendererBarChart = new BarChartTwoLineXAxisRenderer(
                                m_BarChartDaily.getViewPortHandler(), xAxis, m_BarChartDaily.getTransformer(null), m_BarChartDaily,
                                getResources().getColor(R.color.o2sg_brand_barchart_highlight1));
                        m_BarChartDaily.setXAxisRenderer(twoLineXAxisRendererBarChart);
                        m_BarChartDaily.setData(barData);
                        m_BarChartDaily.invalidate();
                    } else {
                        // An empty list and a null result both show the daily no-data layout and
                        // the gap message.
                        l_setBarChartDailyNoData();
                        l_showDataGapMessage();
                    }
                } else {
                    l_setBarChartDailyNoData();
                    l_showDataGapMessage();
                }
            }
        }

        @Override
        protected ArrayList<DataUsageDay> doInBackground(Date... params) {
            // Expects exactly two dates, from and to, as passed by
            // l_configureAndShowCurrentMonthChart.
            Date sFrom = params[0];
            Date sTo = params[1];
            ArrayList<DataUsageDay> sItems = new ArrayList<>();


            // Calendar uses the device's default time zone and locale.
            Calendar start = Calendar.getInstance();
            start.setTime(sFrom);
            Calendar end = Calendar.getInstance();
            end.setTime(sTo);

            Date date = start.getTime();

            // The end day itself is excluded: for example, from Feb 16 to Mar 15 in a non-leap
            // year gives Feb 16 to Mar 14, which is 27 days. A from date that is not before the to
            // date gives an empty list.
            while (start.before(end)) {
                DataUsageDay sItem = new DataUsageDay();
                // Calendar.getTime returns a new Date on each call, so the days never share a Date
                // object.
                sItem.m_Date = date;
                sItems.add(sItem);

                start.add(Calendar.DATE, 1);
                date = start.getTime();
            }

            boolean sHasData = false;
            AppUsageCollector sCollector = new AppUsageCollector();
            // On M and later the collector reads the Android API, below that the database; either
            // way it fills the values in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sHasData = sCollector.getDailyUsageForDeviceAndroid(getActivityContext(), sItems);
            } else {
                sHasData = sCollector.getDailyUsageForDeviceDatabase(getActivityContext(), sItems);
            }
            // Returning null tells onPostExecute to show the no-data layout and the gap message.
            if (!sHasData) {
                sItems = null;
            }
            return sItems;
        }
    }

    DataPerAppTask m_DataPerAppTask = null;

    /**
     * Loads the per-app usage for one cycle in the background and lists at most five apps in
     * onPostExecute.
     */
    class DataPerAppTask extends AsyncTask<Date, Integer, ArrayList<DataUsageApp>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<DataUsageApp> result) {
            super.onPostExecute(result);
            // Views are only touched while the fragment is still added and not being removed or
            // detached.
            if (!isRemoving() && !isDetached() && isAdded()) {
                LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout layout_HolderView = (LinearLayout) m_MainLayout.findViewById(R.id.layout_PerAppHolder);
                layout_HolderView.removeAllViews();
                layout_HolderView.setVisibility(View.VISIBLE);
                if (result != null) {
                    if (result.size() > 0) {
                        // Shows the first five entries in the order the collector returns them;
                        // shorter lists are shown in full.
                        int sNumToShow = result.size();
                        if (sNumToShow > 5) {
                            sNumToShow = 5;
                        }
                        for (int i = 0; i < sNumToShow; i++) {
                            DataUsageApp sItem = result.get(i);
                            // Null entries are skipped, so fewer than five rows can appear.
                            if (sItem != null) {
                                LinearLayout sItemLayout = (LinearLayout) inflater.inflate(R.layout.o2theme_usagemon_data_detail_apps_item, null);

                                TextView lbl_Name = (TextView) sItemLayout.findViewById(R.id.appusageitem_appname);
                                TextView lbl_Percent = (TextView) sItemLayout.findViewById(R.id.appusageitem_percent);
                                ImageView img_Icon = (ImageView) sItemLayout.findViewById(R.id.appusageitem_icon);

                                if (sItem.m_Label != null) {
                                    lbl_Name.setText(sItem.m_Label);
                                }

                                if (sItem.m_Value != null) {
                                    // The percent is only shown when the app has a value; a
                                    // percent of 0 is shown as "< 1 %", and 12 as "12 %".
                                    if (sItem.m_Percent > 0) {
                                        lbl_Percent.setText(String.valueOf(sItem.m_Percent) + " %");
                                    } else {
                                        lbl_Percent.setText("< 1 %");
                                    }
                                }

                                if (sItem.m_Icon != null) {
                                    img_Icon.setAdjustViewBounds(true);
                                    img_Icon.setImageDrawable(sItem.m_Icon);
                                }

                                layout_HolderView.addView(sItemLayout);
                            }
                        }
                        layout_HolderView.setVisibility(View.VISIBLE);
                    } else {
                        l_setPerAppNoData();
                    }
                } else {
                    l_setPerAppNoData();
                }
                // The progress bar is hidden in every branch once the result is handled.
                ProgressBar layout_ProgressBar = (ProgressBar) m_MainLayout.findViewById(R.id.progress_PerApp);
                layout_ProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected ArrayList<DataUsageApp> doInBackground(Date... params) {
            Date sFrom = params[0];
            Date sTo = params[1];
            ArrayList<DataUsageApp> sData;

            AppUsageCollector sCollector = new AppUsageCollector();
            // On M and later the collector reads the Android API, below that the database; the
            // result may be null, which the UI handles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sData = sCollector.getUsagePerAppAndroid(getActivityContext(), sFrom, sTo);
            } else {
                sData = sCollector.getUsagePerAppDatabase(getActivityContext(), sFrom, sTo);
            }
            return sData;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Helpers">
    private void l_setupCycles() {
        // Builds up to three ranges ending on the bill cycle end date and on the same date one and
        // two months earlier, each beginning one day after the previous month's end. A null end
        // date adds nothing and leaves the list empty, because every later date is derived from
        // it.
        m_CycleList = new ArrayList<DataUsageTimeRange>();
        Date sEndDate = l_getCurrentBillCycleEndDate();
        Date sFromDate;
        // For example, an end of Mar 15 gives Feb 16 to Mar 15, then Jan 16 to Feb 15, then Dec 16
        // to Jan 15.
        sFromDate = l_getBeginCalculated(sEndDate);
        if (sFromDate != null && sEndDate != null) {
            DataUsageTimeRange sNewRange = new DataUsageTimeRange(sFromDate, sEndDate, false);
            m_CycleList.add(sNewRange);
        }

        sEndDate = l_getSameDateInLastMonth(sEndDate);
        sFromDate = l_getBeginCalculated(sEndDate);
        if (sFromDate != null && sEndDate != null) {
            DataUsageTimeRange sNewRange = new DataUsageTimeRange(sFromDate, sEndDate, false);
            m_CycleList.add(sNewRange);
        }

        sEndDate = l_getSameDateInLastMonth(sEndDate);
        sFromDate = l_getBeginCalculated(sEndDate);
        if (sFromDate != null && sEndDate != null) {
            DataUsageTimeRange sNewRange = new DataUsageTimeRange(sFromDate, sEndDate, false);
            m_CycleList.add(sNewRange);
        }

        // init layout
        l_setupSpinner();
        // The spinners were set up just above, so l_retrieveDataPerApp can read a selected
        // position; both charts are deferred through the handler while the per-app load starts at
        // once.
        l_configureAndShowMonthsChartDelayed();
        l_configureAndShowCurrentMonthChartDelayed();
        l_retrieveDataPerApp();
    }

    /**
     * Returns null for a null or empty cycle list; otherwise it lists the month name of each
     * range's end date in list order, so spinner position 0 is the current cycle.
     */
    private ArrayAdapter<String> l_getSpinnnerAdapter() {
        ArrayAdapter dataAdapter = null;
        if (m_CycleList != null) {
            if (!m_CycleList.isEmpty()) {
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < m_CycleList.size(); i++) {
                    DataUsageTimeRange sRange = m_CycleList.get(i);
                    if (sRange != null) {
                        list.add(sRange.getMonthNameEnd());
                    }
                }
                dataAdapter = new ArrayAdapter<String>(getActivityContext(), R.layout.o2theme_spinner_dropdown_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
        }
        return dataAdapter;
    }

    private boolean isPostPaid() {
        // Decides whether l_showDataGapMessage shows anything.
        BaseSubSelector subselector = BaseSubSelector.getInstance(getActivityContext());
        return subselector.isCurrentSubscriptionPostpaidMobile();
    }

    /**
     * The end date comes from the host's UsageData and its UsageMon; without a listener or usage
     * data it returns null, so l_setupCycles builds no cycles.
     */
    private Date l_getCurrentBillCycleEndDate() {
        Date date = null;
        if (m_FragmentListener != null) {
            UsageData sUsageData = m_FragmentListener.onGetUsageData();
            if (sUsageData != null) {
                UsageMon sUsageMon = sUsageData.getUsageMon();
                date = sUsageMon.getCurrentBillCycleEndDate();
            }
        }
        return date;
    }

    /**
     * Returns the usage in MB from the host's UsageData, or -1 when there is no listener or no
     * data; the months chart only uses positive values.
     */
    private long l_getCurrentMonthBarHack() {
        long sValue = -1;
        if (m_FragmentListener != null) {
            UsageData sUsageData = m_FragmentListener.onGetUsageData();
            if (sUsageData != null) {
                sValue = sUsageData.getDataUsageMB();
            }
        }
        return sValue;
    }

    /**
     * Takes the x pixel of the current bar's centre; in every branch it hides the detail line and
     * holder.
     */
    private void l_showUsageData(double pMiddle) {
        LinearLayout layout_Line = (LinearLayout) m_MainLayout.findViewById(R.id.layout_ChartMonthsDetailLine);
        LinearLayout sHolder = (LinearLayout) m_MainLayout.findViewById(R.id.layout_ChartMonthsDetailHolder);
        if (m_FragmentListener == null) {
            layout_Line.setVisibility(View.GONE);
            sHolder.setVisibility(View.GONE);
        } else {
            UsageData sUsageData = m_FragmentListener.onGetUsageData();
            if (sUsageData == null) {
                layout_Line.setVisibility(View.GONE);
                sHolder.setVisibility(View.GONE);
            } else {
                layout_Line.setVisibility(View.GONE);
                sHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the end date minus 30 days, for example Mar 15 gives Feb 13 in a non-leap year; a
     * null end date gives null.
     */
    private Date l_getCurrentBillCycleStartDateEstimation(Date pEndDate) {
        Date sResult = null;
        if (pEndDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(pEndDate);
            c.add(Calendar.DATE, -30);
            sResult = c.getTime();
        }
        return sResult;
    }

    /**
     * Goes back one month and forward one day, so an end of Mar 15 gives Feb 16; an end of Mar 31
     * gives Feb 28 after Calendar clamps the day, then Mar 1. A null end date gives null.
     */
    private Date l_getBeginCalculated(Date pEndDate) {
        Date sResult = null;
        if (pEndDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(pEndDate);
            c.add(Calendar.MONTH, -1);
            c.add(Calendar.DATE, 1);
            sResult = c.getTime();
        }
        return sResult;
    }

    /**
     * Goes back one calendar month with day clamping: Mar 15 gives Feb 15, and Mar 31 gives Feb 28
     * in a non-leap year, which then stays the end day for the older cycles. A null end date gives
     * null.
     */
    private Date l_getSameDateInLastMonth(Date pEndDate) {
        Date sResult = null;
        if (pEndDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(pEndDate);
            c.add(Calendar.MONTH, -1);
            sResult = c.getTime();
        }
        return sResult;
    }

    //</editor-fold>
}
