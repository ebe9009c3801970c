/*
 * A vertical layout with an ExtSwitch on top and a meta TextView below it. The meta line starts
 * out GONE until setMetaVisible(true). Text, checked state and the change listener all go straight
 * to the switch, and getSwitcher gives callers the switch itself.
 */
package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import subclasses.ExtSwitch;

/**
 * A switch with its text and a meta line below it.
 */
public class ExtSwitcherBox extends LinearLayout {
    private final ExtSwitch mSwitch;
    private final TextView mMeta;

    public ExtSwitcherBox(Context context) {
        this(context, null);
    }

    public ExtSwitcherBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSwitch = new ExtSwitch(context);
        mMeta = new TextView(context);
        // GONE rather than INVISIBLE, so the hidden meta line takes up no space.
        mMeta.setVisibility(GONE);
        addView(mSwitch);
        addView(mMeta);
    }

    public ExtSwitch getSwitcher() { return mSwitch; }
    public void setSwitcherText(CharSequence text) { mSwitch.setText(text); }
    public void setMetaText(CharSequence text) { mMeta.setText(text); }
    public void setMetaVisible(boolean visible) { mMeta.setVisibility(visible ? VISIBLE : GONE); }
    /**
     * Like any CompoundButton, a change of state here also calls the checked-change listener.
     */
    public void setChecked(boolean checked) { mSwitch.setChecked(checked); }
    public boolean isChecked() { return mSwitch.isChecked(); }

    /**
     * Replaces any listener set on the switch before; only one is kept.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
