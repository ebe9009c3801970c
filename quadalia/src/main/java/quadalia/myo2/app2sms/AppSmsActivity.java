package quadalia.myo2.app2sms;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.app2sms.SMSSendingData;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.sms.FreeSMSRequest;
import quadalia.myo2.common.GsonFactory;

/**
 * The free-SMS screen (drawer entry and offer target APP2SMS). Its send part is the first screen;
 * returnToSendFragment goes back to it from the parts opened on top.
 */
public class AppSmsActivity extends BaseNavActivity implements AppSmsFragmentComController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("app2sms");
        setContentView(getLayoutInflater().inflate(R.layout.o2theme_appsms_main, null));
        readFreeSms(false);
    }

    /** The account's free SMS (left and in all) go to the send part, which shows them. */
    private void readFreeSms(boolean reload) {
        new FreeSMSRequest(this, false) {
            @Override
            protected void onData(RequestResult requestResult) {
                SMSSendingData account = GsonFactory.getGson().fromJson(requestResult.getJson(), SMSSendingData.class);
                AppSmsSendFragment send = (AppSmsSendFragment) getSupportFragmentManager().findFragmentById(R.id.appSmsSendFragment);
                if (account != null && send != null) {
                    send.saveFreeSMS(account.getFreeSMSRemain());
                    send.saveTotalSMS(account.getTotalCount());
                    send.RefreshSmsCounter();
                }
            }

            @Override
            protected void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
            }
        }.execute(reload);
    }

    @Override
    public void onAfterSend() {
        readFreeSms(true);
    }

    public void returnToSendFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
