/*
 * Holds a button's text, click listener and link flag, fixed at construction. The nested Builder
 * collects them and passes them to the constructor in build(); anything left unset stays null or
 * false.
 */
package crouton;

/**
 * A button inside a crouton, or a button link on its own.
 */
public class CroutonButton {
    final CharSequence text;
    /**
     * May be null; the click handler in Crouton.makeView checks for that.
     */
    final CroutonButtonListener listener;
    final boolean link;

    CroutonButton(CharSequence text, CroutonButtonListener listener, boolean link) {
        this.text = text;
        this.listener = listener;
        this.link = link;
    }

    public static class Builder {
        private CharSequence mText;
        private CroutonButtonListener mListener;
        private boolean mLink;

        public Builder setText(CharSequence text) { mText = text; return this; }
        public Builder listenWith(CroutonButtonListener listener) { mListener = listener; return this; }
        public Builder asButtonLink() { mLink = true; return this; }

        public CroutonButton build() {
            return new CroutonButton(mText, mListener, mLink);
        }
    }
}
