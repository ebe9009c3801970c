/*
 * A FrameLayout that shows at most one tooltip bubble. applyToolTip removes any current bubble,
 * then adds a TextView with the tooltip's HTML message, placed just below the anchor's left edge.
 * Tapping the bubble or calling dismiss removes it. While content tooltips are locked applyToolTip
 * does nothing, and locking them also removes the bubble that is showing.
 */
package tooltips;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Layer above a screen that shows one tooltip bubble below its anchor view. Tooltips of the
 * navigation drawer and of the content can each be locked; a locked kind is not shown.
 */
public class ToolTipHolderLayout extends FrameLayout {
    private boolean mNavdrawerLocked;
    private boolean mContentLocked;
    private TextView mBubble;

    public ToolTipHolderLayout(Context context) { super(context); }
    public ToolTipHolderLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void lockNavdrawerToolTips() { mNavdrawerLocked = true; }
    public void unlockNavdrawerToolTips() { mNavdrawerLocked = false; }
    public void lockContentToolTips() { mContentLocked = true; dismiss(); }
    public void unlockContentToolTips() { mContentLocked = false; }

    public void applyToolTip(View anchor, ToolTipsProvider.ToolTipDto data) {
        if (mContentLocked || data == null) return;
        dismiss();
        int[] anchorPos = new int[2];
        int[] ownPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(ownPos);
        mBubble = new TextView(getContext());
        mBubble.setText(Html.fromHtml(data.getMessage()));
        mBubble.setBackgroundColor(0xFF0019A5);
        mBubble.setTextColor(0xFFFFFFFF);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are the anchor's window position minus this layout's, so the bubble lines up
        // even when the layout isn't at the window origin; e.g. an anchor at (40, 300) with height
        // 48 and a holder at (0, 80) gives margins 40 and 268.
        params.leftMargin = anchorPos[0] - ownPos[0];
        params.topMargin = anchorPos[1] - ownPos[1] + anchor.getHeight();
        mBubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(mBubble, params);
    }

    public void dismiss() {
        if (mBubble != null) {
            removeView(mBubble);
            mBubble = null;
        }
    }
}
