/*
 * Switches the web view activity to a transparent action bar layout. It hides the regular action
 * bar, shows a transparent button that handles clicks, detaches the layout from the bar, and
 * applies insets to the container on all four sides.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.elrefen.messenger.ui.activity.WebViewActivity;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class WebViewActivityInitializer implements Function0 {
    public final WebViewActivity activity;
    public final RelativeLayout.LayoutParams layoutParams;

    public WebViewActivityInitializer(WebViewActivity activity, RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 8 is View.GONE, so the bar is hidden and takes no space; the 0 on the button below is
        // View.VISIBLE.
        this.activity.findViewById(IdResources.action_bar).setVisibility(8);
        View actionBarButton = this.activity.findViewById(IdResources.transparent_action_bar_button);
        actionBarButton.setVisibility(0);
        actionBarButton.setOnClickListener(new TransparentActionBarClickListener(this.activity));
        // Verb 3 is RelativeLayout.BELOW, and anchor 0 removes that rule, so the view no longer
        // sits below the hidden action bar.
        this.layoutParams.addRule(3, 0);
        View container = this.activity.findViewById(IdResources.container);
        ViewInsetsUtils.applyInsetsWithDefaults(container, SetsKt.setOf(new InsetType[]{InsetType.TOP, InsetType.BOTTOM, InsetType.LEFT, InsetType.RIGHT}), null, 4);
        return Unit.INSTANCE;
    }
}
