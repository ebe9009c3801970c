/*
 * Collects a crouton's title, text, state, tag, flags and buttons through chained setters, each
 * returning the builder. The defaults are the WARNING state, animated on, and no flags or buttons
 * set. build() turns the collected values into a Crouton, and show and showDelayed build a new one
 * on each call before showing it.
 */
package crouton;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what an alert crouton shows and how.
 */
public class CroutonBuilder {
    CharSequence title;
    CharSequence text;
    CroutonState state = CroutonState.WARNING;
    String tag;
    boolean dismissible;
    boolean layoutChild;
    boolean animated = true;
    boolean allowOthers;
    /**
     * Final, and copied by the Crouton constructor, so adding buttons after build() changes only
     * croutons built later.
     */
    final List<CroutonButton> buttons = new ArrayList<>();

    /**
     * Sets the same field as setText, so whichever of the two runs last decides the text.
     */
    public CroutonBuilder asSimpleView(CharSequence text) { this.text = text; return this; }
    public CroutonBuilder setTitle(CharSequence title) { this.title = title; return this; }
    public CroutonBuilder setText(CharSequence text) { this.text = text; return this; }
    public CroutonBuilder withState(CroutonState state) { this.state = state; return this; }
    public CroutonBuilder setTag(String tag) { this.tag = tag; return this; }
    public CroutonBuilder asDismissible() { dismissible = true; return this; }
    public CroutonBuilder asLayoutChild() { layoutChild = true; return this; }
    public CroutonBuilder withoutAnimation() { animated = false; return this; }
    public CroutonBuilder allowOthers() { allowOthers = true; return this; }
    public CroutonBuilder addButton(CroutonButton button) { buttons.add(button); return this; }

    public Crouton build() {
        return new Crouton(this);
    }

    public void show(Object container) {
        // Each call builds a new Crouton, and with it a new view, even when the builder has not
        // changed.
        build().show(container);
    }

    public void showDelayed(Object container, long delayMs) {
        build().showDelayed(container, delayMs);
    }
}
