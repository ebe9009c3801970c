/*
 * A vertical, clickable layout holding the link text, a meta line, a status line and a button, in
 * that order. The link text comes from the layout's android:text attribute; the other three start
 * out GONE until their setters show them. setStatus only stores a ValidationResult for getStatus.
 * setReadOnly stops clicks on the row, and setDisabled also disables the row and the link text.
 */
package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import subclasses.ValidationResult;

/**
 * A link row: the link text (the layout's android:text), a meta line below it, a status marker
 * and an optional button. A read-only or disabled row takes no clicks.
 */
public class ExtTextLink extends LinearLayout {
    /**
     * The Android attribute namespace, used to read android:text from the layout's attributes.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final TextView mLink;
    private final TextView mMeta;
    private final TextView mStatus;
    private final Button mButton;
    /**
     * EMPTY until setStatus is called; setting it changes no view.
     */
    private ValidationResult mStatusResult = ValidationResult.EMPTY;

    public ExtTextLink(Context context) {
        this(context, null);
    }

    public ExtTextLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        mLink = new TextView(context);
        if (attrs != null) {
            // A resource id of 0 means android:text was written as plain text, or not at all. In
            // that case the raw value is read, which is null if the attribute is missing.
            int textRes = attrs.getAttributeResourceValue(ANDROID, "text", 0);
            mLink.setText(textRes != 0 ? context.getText(textRes) : attrs.getAttributeValue(ANDROID, "text"));
        }
        mMeta = new TextView(context);
        mMeta.setVisibility(GONE);
        mStatus = new TextView(context);
        mStatus.setVisibility(GONE);
        mButton = new Button(context);
        mButton.setVisibility(GONE);
        addView(mLink);
        addView(mMeta);
        addView(mStatus);
        addView(mButton);
    }

    public void setLinkText(CharSequence text) { mLink.setText(text); }
    public CharSequence getLinkText() { return mLink.getText(); }
    public void setMetaText(CharSequence text) { mMeta.setText(text); }
    public void setMetaVisible(boolean visible) { mMeta.setVisibility(visible ? VISIBLE : GONE); }
    public void setStatusVisible(boolean visible) { mStatus.setVisibility(visible ? VISIBLE : GONE); }
    public void setStatusText(CharSequence text) { mStatus.setText(text); }
    public void setStatus(ValidationResult status) { mStatusResult = status; }
    public ValidationResult getStatus() { return mStatusResult; }

    public void setButtonVisible(boolean visible, View.OnClickListener listener) {
        mButton.setVisibility(visible ? VISIBLE : GONE);
        // The listener is set even when the button is hidden.
        mButton.setOnClickListener(listener);
    }

    public void setReadOnly(Context context) {
        setClickable(false);
        setOnClickListener(null);
        // setOnClickListener(null) makes a view clickable again, so clickable has to be switched
        // off once more after it.
        setClickable(false);
    }

    public void setDisabled(Context context) {
        setReadOnly(context);
        setEnabled(false);
        // Disabling a LinearLayout does not pass on to its children, so the link text is disabled
        // on its own. The meta line, status line and button keep their state.
        mLink.setEnabled(false);
    }
}
