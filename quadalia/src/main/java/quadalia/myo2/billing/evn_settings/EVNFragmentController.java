package quadalia.myo2.billing.evn_settings;

import quadalia.myo2.app_datamodels.subscription.PhoneNumberMaskMode;

/**
 * The itemised-call-list settings screen that its parts report changes to.
 */
public interface EVNFragmentController {
    void onChangeEVNSettings(boolean isEnabled);

    void onMaskModeChanged(PhoneNumberMaskMode type);
}
