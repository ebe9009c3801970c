/* Stand-in for the design-system library (see button/Button.kt): a card with a title, a description and a link button. */
package com.lordalin.mistica.card.datacard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DataCardView extends LinearLayout {
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button linkButton;
    private Function0<Unit> linkButtonOnClick;
    /** The kind of icon shown; this stand-in shows none. */
    private int iconType;

    public DataCardView(Context context) {
        this(context, null);
    }

    public DataCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18f);
        descriptionView = new TextView(context);
        linkButton = new Button(context);
        addView(titleView);
        addView(descriptionView);
        addView(linkButton);
    }

    public CharSequence getTitle() { return titleView.getText(); }

    public void setTitle(CharSequence title) { titleView.setText(title); }

    public CharSequence getDescription() { return descriptionView.getText(); }

    public void setDescription(CharSequence description) { descriptionView.setText(description); }

    public CharSequence getLinkButtonText() { return linkButton.getText(); }

    public void setLinkButtonText(CharSequence text) { linkButton.setText(text); }

    public Function0<Unit> getLinkButtonOnClick() { return linkButtonOnClick; }

    public void setLinkButtonOnClick(Function0<Unit> onClick) {
        linkButtonOnClick = onClick;
        linkButton.setOnClickListener(v -> { if (onClick != null) onClick.invoke(); });
    }

    public int getIconType() { return iconType; }

    public void setIconType(int type) { iconType = type; }
}
