package quadalia.myo2.app_navigation;

import android.view.View;
import android.view.ViewGroup;

/**
 * A navigation screen whose content is a tabs view (a tab bar above its pages), set with
 * setTabsView. The toolbar shadow sits below the tab bar, so the tab bar's height is asked for.
 */
public class BaseNavTabActivity extends BaseNavActivity {
    private View mTabsView;

    @Override
    public void setTabsView(View view) {
        super.setTabsView(view);
        mTabsView = view;
    }

    /**
     * The height of the tab bar: the first child of the tabs view, 0 without one.
     */
    public int getTabsSize() {
        if (mTabsView instanceof ViewGroup && ((ViewGroup) mTabsView).getChildCount() > 0) {
            return ((ViewGroup) mTabsView).getChildAt(0).getMeasuredHeight();
        }
        return 0;
    }
}
