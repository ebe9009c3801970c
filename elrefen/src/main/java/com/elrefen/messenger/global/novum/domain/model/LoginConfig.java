/*
 * Immutable bundle of login settings: OpenID and SMS auto-fill configuration, terms, sign-up and
 * non-client URLs, legal links, and whether an SSO browser is used. The fields are public and
 * final and also have getters; nothing is checked or copied, so nulls and the given list pass
 * straight through.
 */
package com.elrefen.messenger.global.novum.domain.model;

import java.util.List;

public class LoginConfig {
    public final List<LegalLink> legalLinks;
    public final String nonClientsUrl;
    public final OpenIdConfig openIdConfig;
    public final String signUpUrl;
    public final SmsAutoFill smsAutoFill;
    public final String termsAndConditionsUrl;
    public final boolean useSsoBrowser;

    /**
     * The parameter order differs from the field order, and termsAndConditionsUrl and signUpUrl
     * are adjacent Strings, so swapping them at a call site still compiles.
     */
    public LoginConfig(OpenIdConfig openIdConfig, SmsAutoFill smsAutoFill, String termsAndConditionsUrl, String signUpUrl, boolean useSsoBrowser, List<LegalLink> legalLinks, String nonClientsUrl) {
        this.openIdConfig = openIdConfig;
        this.smsAutoFill = smsAutoFill;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.signUpUrl = signUpUrl;
        this.useSsoBrowser = useSsoBrowser;
        this.legalLinks = legalLinks;
        this.nonClientsUrl = nonClientsUrl;
    }

    public OpenIdConfig getOpenIdConfig() {
        return this.openIdConfig;
    }

    public String getTermsAndConditionsUrl() {
        return this.termsAndConditionsUrl;
    }

    public String getSignUpUrl() {
        return this.signUpUrl;
    }

    public SmsAutoFill getSmsAutoFill() {
        return this.smsAutoFill;
    }

    public boolean useSSOBrowser() {
        return this.useSsoBrowser;
    }

    public List<LegalLink> getLegalLinks() {
        return this.legalLinks;
    }

    public String getNonClientsUrl() {
        return this.nonClientsUrl;
    }
}
