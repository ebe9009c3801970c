package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that can move to a new value step by step instead of at once.
 */
public class ExtProgressBar extends ProgressBar {
    private boolean mAnimate;

    public ExtProgressBar(Context context) {
        this(context, null);
    }

    public ExtProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setAnimate(boolean animate) {
        mAnimate = animate;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress, mAnimate);
    }
}
