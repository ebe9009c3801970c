/*
 * Holds one message as built by CroutonBuilder, whose fields the constructor copies, and hands it
 * on to the container's controller for showing. Crouton.with(...).forAlert() returns a fresh
 * builder, and forButton() returns a button builder. show casts the container and calls the
 * controller, and showDelayed does the same later on the main thread. makeView builds the view the
 * first time the controller asks for it and caches it in the view field, so every later show
 * reuses that same view.
 */
package crouton;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A short message shown in a screen's message area: a title, a text and buttons, coloured by its
 * state. Crouton.with(container).forAlert()... builds one; show(container) hands it to the
 * container's controller.
 */
public class Crouton {
    final CharSequence title;
    final CharSequence text;
    final CroutonState state;
    final String tag;
    final boolean dismissible;
    final boolean layoutChild;
    final boolean allowOthers;
    /**
     * A copy of the builder's list (see the constructor), so buttons added to the builder after
     * build() do not reach this crouton.
     */
    final List<CroutonButton> buttons;
    final CroutonType type;
    /**
     * Null until makeView first runs; after that it is returned as is on every call.
     */
    View view;

    Crouton(CroutonBuilder b) {
        title = b.title;
        text = b.text;
        state = b.state;
        tag = b.tag;
        dismissible = b.dismissible;
        layoutChild = b.layoutChild;
        allowOthers = b.allowOthers;
        // Copied rather than shared, so the same builder can go on building other croutons without
        // changing this one.
        buttons = new ArrayList<>(b.buttons);
        // Every crouton made here is of type ALERT, so a controller's closeByType(ALERT) matches
        // all of them.
        type = CroutonType.ALERT;
    }

    public static Starter with(CroutonContainer container) {
        return new Starter();
    }

    public static class Starter {
        public CroutonBuilder forAlert() { return new CroutonBuilder(); }
        public CroutonButton.Builder forButton() { return new CroutonButton.Builder(); }
    }

    public CharSequence getTitle() { return title; }
    public CharSequence getText() { return text; }
    public CroutonState getState() { return state; }
    public String getTag() { return tag; }
    public CroutonType getType() { return type; }
    public View getView() { return view; }
    public boolean allowsOthers() { return allowOthers; }

    public void show(Object container) {
        // The cast throws ClassCastException if the object passed is not a CroutonContainer.
        CroutonContainer c = (CroutonContainer) container;
        c.getController().show(this, c);
    }

    public void showDelayed(final Object container, long delayMs) {
        // Posting to the main looper's Handler runs show on the UI thread after delayMs, whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(container);
            }
        }, delayMs);
    }

    /**
     * The crouton's view, made once for the given container.
     */
    public View makeView(CroutonContainer container, CroutonController controller) {
        // A second call, even for another container, returns the view built for the first one,
        // with that first container's activity.
        if (view != null) return view;
        LinearLayout layout = new LinearLayout(container.getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(state.getColor());
        if (title != null) {
            TextView t = new TextView(container.getActivity());
            t.setText(title);
            layout.addView(t);
        }
        if (text != null) {
            TextView t = new TextView(container.getActivity());
            t.setText(text);
            layout.addView(t);
        }
        for (final CroutonButton button : buttons) {
            Button b = new Button(container.getActivity());
            b.setText(button.text);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button built without a listener takes the click and does nothing.
                    if (button.listener != null) button.listener.onClick();
                }
            });
            layout.addView(b);
        }
        // Only a dismissible crouton gets a click on its whole layout, which takes the view out of
        // its parent.
        if (dismissible) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((android.view.ViewGroup) v.getParent()).removeView(v);
                }
            });
        }
        view = layout;
        return view;
    }
}
