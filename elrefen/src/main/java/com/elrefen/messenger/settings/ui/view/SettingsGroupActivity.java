/*
 * Hosts a UserSettingsListFragment for one settings group, whose key and title arrive as intent
 * extras. onCreate picks the white or standard layout from whiteNavBarsEnabled and puts the
 * fragment in its container. It then installs the action bar with a back button and sets the group
 * title on it. onResume reports the screen to screenTransitionController whenever a stats-screen
 * extra is present. Dependencies come from buildInjectionComponent, which casts the application
 * component.
 */
package com.elrefen.messenger.settings.ui.view;

import OKL.AppInjectionComponent;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.elrefen.common.ActivityExtKt;
import com.elrefen.commons.ui.BaseActivity;
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;
import com.elrefen.ioc.AppActivityModule;
import com.elrefen.ioc.Injector;
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent;

import telefonica.de.blau.R;

public class SettingsGroupActivity extends BaseActivity {

    /**
     * Must be non-null by the time onCreate reaches the nav-bar call, which reads it; the layout
     * choice reads it again.
     */
    public WhiteNavBarsEnabled whiteNavBarsEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityExtKt.applyWhiteNavBars(this, whiteNavBarsEnabled.invoke());
        setContentView(whiteNavBarsEnabled.invoke() ? R.layout.settings_group_activity_white : R.layout.settings_group_activity);
        // Either extra may be absent and is then null; both values are passed on unchanged to the
        // fragment builder and to setTitle.
        final String groupKey = getIntent().getStringExtra("setting_group_key_extra");
        final String groupTitle = getIntent().getStringExtra("setting_group_title_extra");
        UserSettingsListFragment fragment = UserSettingsListFragment.build(groupKey);
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.setting_group_fragment, fragment)
            .commit();

        setSupportActionBar(findViewById(R.id.action_bar));
        setActionBarHomeButtonWithDefaultBackAction();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(groupTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, not only the first, so the screen change is reported each time the
        // activity comes back to the front.
        String statsScreen = getIntent().getStringExtra("setting_group_stats_screen_extra");
        if (statsScreen != null) {
            screenTransitionController.onScreenChangedFromSettings(statsScreen);
        }
    }

    @Override
    public final Injector<SettingsGroupActivity> buildInjectionComponent(AppInjectionComponent applicationInjectionComponent) {
        // The cast throws ClassCastException if the application component is not an
        // ApplicationInjectionComponent.
        return ((ApplicationInjectionComponent) applicationInjectionComponent)
                .getSettingsGroupActivity(new AppActivityModule(this));
    }

    public interface SettingsGroupInjectionComponent extends Injector<SettingsGroupActivity>,
            UserSettingsListFragment.InjectionComponentProvider {
    }
}
