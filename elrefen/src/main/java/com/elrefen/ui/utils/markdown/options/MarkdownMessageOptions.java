/*
 * Immutable set of markdown rendering switches: markdown and links are always reported as enabled,
 * and only list support and link authentication depend on which constructor built the instance.
 */
package com.elrefen.ui.utils.markdown.options;

public class MarkdownMessageOptions {

    public final boolean listMarkdownEnabled;
    public final boolean linksRequireAuthentication;

    /**
     * The no-arg form is the only way to get links that do not require authentication, and it also
     * turns lists on.
     */
    public MarkdownMessageOptions() {
        this.listMarkdownEnabled = true;
        this.linksRequireAuthentication = false;
    }

    /**
     * Links always require authentication here, whatever the list flag, so
     * getCompleteMarkdownOptions and the without-lists variant both authenticate links.
     */
    public MarkdownMessageOptions(boolean listEnablementOption) {
        this.listMarkdownEnabled = listEnablementOption;
        this.linksRequireAuthentication = true;
    }

    public static MarkdownMessageOptions getCompleteMarkdownOptions() {
        return new MarkdownMessageOptions(true);
    }

    public static MarkdownMessageOptions getCompleteMarkdownOptionsWithNonAuthenticatedLinks() {
        return new MarkdownMessageOptions();
    }

    public static MarkdownMessageOptions getCompleteMarkdownOptionsWithoutLists() {
        return new MarkdownMessageOptions(false);
    }

    public boolean isMarkdownEnabled() {
        return true;
    }

    public boolean isLinkMarkdownEnabled() {
        return true;
    }

    public boolean isListMarkdownEnabled() {
        return listMarkdownEnabled;
    }

    public boolean linkNeedsAuthentication() {
        return this.linksRequireAuthentication;
    }
}
