/*
 * A developer settings screen that lets a tester switch the backend (Box7) and CMS modes, append a
 * version suffix, pick usage and world-zone simulations, and fire test actions. When the Box7 mode
 * is PROD it closes at once without showing anything. InitControls fills every control from the
 * current static settings in RequestUrls, SysUtils and DebugTools. Those settings are written back
 * only when the set button is pressed. That handler then refreshes the user agent, tracking
 * version and widgets, and closes the screen. The other buttons act at once, and the
 * FloatLabelInput fields are demo inputs for exercising validation states.
 */
package quadalia.myo2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.DebugTools;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.usagemon.widget.UMWidgetProvider;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.ViewUtils;

import subclasses.FloatLabelInput;
import subclasses.ValidationResult;

import tooltips.ToolTipsProvider;

public class DebugActivity extends BaseBackNavActivity {
    /**
     * Only assigned in the non-PROD branch of onCreate, so it is null if the activity finishes
     * immediately.
     */
    private LayoutInflater mInflater;
    /**
     * Root of the inflated layout; every view lookup in InitControls goes through it, not through
     * the activity.
     */
    private View mMainLayout;
    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched before the mode check; the set and migration handlers in InitControls use it.
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        // don't allow to debug in prod mode..
        if (AppGlobalSettings.BOX7_MODE != RequestUrls.box7Mode.PROD) {

            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so the root keeps no layout params from a container until
            // setContentView attaches it.
            mMainLayout = mInflater.inflate(R.layout.o2theme_aaa_debug, null);

            setContentView(mMainLayout);

            // Must run after mMainLayout is assigned, because each findViewById in InitControls is
            // called on it.
            InitControls();
        } else {
            finish();
        }
    }

    private void InitControls() {
        // fill the group with one radiobutton per box7 mode, tagged with its mode
        final ViewGroup box7grp = ((ViewGroup)mMainLayout.findViewById(R.id.radioGroup_box7));
        ViewUtils.populate(RequestUrls.box7Mode.class,
                           box7grp,
                           mInflater,
                           RequestUrls.GetBox7Mode(),
                           (ViewUtils.SelectionAction<RequestUrls.box7Mode>)null);

        // set the label for the sub-url
        TextView tv = (TextView) mMainLayout.findViewById(R.id.textViewBox7);
        // Shows the Box7 and MLAV base URLs for the current mode, one per line, each followed by
        // "*".
        String box7UrlLabel = RequestUrls.getBOX7_BASE_URL() + "*";
        box7UrlLabel += "\n" + RequestUrls.getMLAV_BASE_URL() + "*";
        tv.setText(box7UrlLabel);

        // pre-select the current mode..
        final RadioGroup cmsgrp = ((RadioGroup)mMainLayout.findViewById(R.id.radioGroup_CMS));
        // Pre-selection relies on the CMS radio buttons being laid out in the same order as the
        // cmsMode enum, since the child at the mode's ordinal is checked. The set handler maps the
        // checked child's index back through cmsMode.values().
        cmsgrp.check(((RadioButton)cmsgrp.getChildAt(RequestUrls.GetCMSMode().ordinal())).getId());

        tv = (TextView) mMainLayout.findViewById(R.id.textViewCMS);
        String cmsUrlLabel = RequestUrls.getRESOURCE_URL();
        cmsUrlLabel += "\n" + RequestUrls.getNATIONAL_AVAILABLE_PACKS_URL();
        cmsUrlLabel += "\n" + RequestUrls.getINTERNATIONAL_AVAILABLE_PACKS_URL();
        tv.setText(cmsUrlLabel);

        final EditText idedit = (EditText) mMainLayout.findViewById(R.id.version_extra_id);
        idedit.setText(SysUtils.GetVersionExt());

        tv = (TextView) mMainLayout.findViewById(R.id.textViewVersion);
        tv.setText(SysUtils.GetLongAppVersion(this));

        final Spinner simUsageSpinner = (Spinner) mMainLayout.findViewById(R.id.simUsageSpinner);
        ArrayAdapter<DebugTools.UsageSim> simUsageSpinnerAdapter = new ArrayAdapter<DebugTools.UsageSim>(this, android.R.layout.simple_spinner_item, DebugTools.UsageSim.values());
        simUsageSpinner.setAdapter(simUsageSpinnerAdapter);
        simUsageSpinner.setSelection(DebugTools.simUsage.ordinal());

        final Spinner simWorldZoneSpinner = (Spinner) mMainLayout.findViewById(R.id.simWorldZoneSpinner);
        ArrayAdapter<DebugTools.WorldZoneSim> simWorldZoneSpinnerAdapter = new ArrayAdapter<DebugTools.WorldZoneSim>(this, android.R.layout.simple_spinner_item, DebugTools.WorldZoneSim.values());
        simWorldZoneSpinner.setAdapter(simWorldZoneSpinnerAdapter);
        simWorldZoneSpinner.setSelection(DebugTools.simWorldZone.ordinal());

        Button setbutton = (Button) mMainLayout.findViewById(R.id.set_debug_options);
        setbutton.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
            	
            	// get the selected radiobutton and its mode
                RadioButton rb = ViewUtils.getSelectedRadioButton(box7grp);
                // If no button is selected, the current mode is kept, so the comparison below
                // finds no change.
                RequestUrls.box7Mode mode = rb != null? (RequestUrls.box7Mode)rb.getTag() : RequestUrls.GetBox7Mode();
                int cmsidx = cmsgrp.indexOfChild(cmsgrp.findViewById(cmsgrp.getCheckedRadioButtonId()));
                // now set modes if differ from curr

                if (RequestUrls.GetBox7Mode() != mode) {
                    RequestUrls.SetBox7Mode(mode);
                    // Switching Box7 mode also drops the cached customer data. This happens only
                    // on a real change; re-selecting the same mode keeps it.
                    mDataProvider.DropCustomerData();
                }
                // The index is read once and turned into a mode by position. For example, the
                // second child (index 1) selects cmsMode.values()[1].
                if (RequestUrls.GetCMSMode() != RequestUrls.cmsMode.values()[cmsidx]) {
                    RequestUrls.SetCMSMode(RequestUrls.cmsMode.values()[cmsidx]);
                }

                String ext = idedit.getText().toString();
                SysUtils.SetVersionExt(ext);

                // version ID may have changed, so update user agent and tracking version.
                mDataProvider.UpdateUserAgent();
                GATracker.getInstance(getApplicationContext()).UpdateTrackVersion();

                // Spinner positions equal enum ordinals because each adapter was built from the
                // enum's values() array.
                DebugTools.simUsage = DebugTools.UsageSim.values()[simUsageSpinner.getSelectedItemPosition()];
                DebugTools.simWorldZone = DebugTools.WorldZoneSim.values()[simWorldZoneSpinner.getSelectedItemPosition()];
                // Redraws the usage widgets so they pick up the simulation settings just stored.
                UMWidgetProvider.updateWidgets(getActivityContext(),
                false);
                // Closing the screen is the only feedback that the settings were applied.
                finish();
            }
        });

        Button resetttbutton = (Button) mMainLayout.findViewById(R.id.reset_tooltips);
        resetttbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolTipsProvider.getInstance(DebugActivity.this).resetStates();
            }
        });

        Button testpnbutton = (Button) mMainLayout.findViewById(R.id.test_notification);
        testpnbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GCMIntentService.TestNotification(DebugActivity.this);
            }
        });

        Button resetmigbutton = (Button) mMainLayout.findViewById(R.id.reset_migration_info);
        resetmigbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataProvider.SetMigationInfoShown(false);
            }
        });

        final FloatLabelInput disableInput = (FloatLabelInput) mMainLayout.findViewById(R.id.debug_input_test_disabled);
        Button disableInputButton = (Button) mMainLayout.findViewById(R.id.debug_disable_input_test_disabled);
        disableInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the enabled state, so repeated taps alternate between disabled and
                // enabled.
                disableInput.setEnabled(!disableInput.isEnabled());
            }
        });

        FloatLabelInput floatLabelInput = (FloatLabelInput) mMainLayout.findViewById(R.id.debug_input_test);
        floatLabelInput.setValidator(new FloatLabelInput.Validator() {
            @Override
            public ValidationResult validate(CharSequence theValue) {
                // Text is matched case-insensitively against the ValidationResult names. Typing
                // "success" yields SUCCESS, "xyz" yields ERROR, and blank text yields EMPTY.
                if (!StringUtils.isBlank(theValue)) {
                    for (ValidationResult result : ValidationResult.values()) {
                        if (result.name().equalsIgnoreCase(theValue.toString())) {
                            return result;
                        }
                    }
                    return ValidationResult.ERROR;
                } else {
                    return ValidationResult.EMPTY;
                }
            }

            @Override
            public String getValidationMessage(CharSequence theValue, ValidationResult theValidationResult) {
                // SUCCESS and EMPTY show no message; any other result shows its enum name as the
                // message text.
                if (theValidationResult.equals(ValidationResult.SUCCESS) || theValidationResult.equals(ValidationResult.EMPTY)) {
                    return null;
                }
                return theValidationResult.toString();
            }
        });

        final FloatLabelInput floatLabelInputExternal = (FloatLabelInput) mMainLayout.findViewById(R.id.debug_input_test_external_validation);
        // With the external validator the result is not computed from the text. It is set from
        // outside, here starting as EMPTY and then changed by the two buttons below.
        floatLabelInputExternal.setValidator(FloatLabelInput.EXTERNAL_VALIDATOR);
        floatLabelInputExternal.setValidationResult(ValidationResult.EMPTY);

        mMainLayout.findViewById(R.id.debug_input_test_external_validation_successful).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success case clears the message, while the error case sets a fixed German
                // hint.
                floatLabelInputExternal.setValidationResult(ValidationResult.SUCCESS);
                floatLabelInputExternal.setValidationMessage(null);
            }
        });

        mMainLayout.findViewById(R.id.debug_input_test_external_validation_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatLabelInputExternal.setValidationResult(ValidationResult.ERROR);
                floatLabelInputExternal.setValidationMessage("Bitte überprüfen Sie Ihre Eingaben.");
            }
        });
    }
}
