package quadalia.myo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import quadalia.myo2.deeplink.DeepLinkMain;

/**
 * The launcher. It shows nothing itself: DeepLinkMain routes the launch intent (a link, a push or
 * widget action, else the login) and finishes this screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkMain.onNewIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DeepLinkMain.onNewIntent(this, intent);
    }
}
