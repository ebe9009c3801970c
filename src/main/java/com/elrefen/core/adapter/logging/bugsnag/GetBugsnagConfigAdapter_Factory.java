/*
 * Builds GetBugsnagConfigAdapter objects from two providers: one for the original WebView user
 * agent lookup and one for mapping the flavor name to a custom value. get resolves both in that
 * order and calls newInstance, which passes them to the adapter constructor in the same order.
 */
package com.elrefen.core.adapter.logging.bugsnag;

import inject.Factory;

import com.elrefen.common.FlavorNameToCustomValue;
import com.elrefen.messenger.web.logging.GetOriginalWebViewUserAgent;

import javax.inject.Provider;

public final class GetBugsnagConfigAdapter_Factory implements Factory<GetBugsnagConfigAdapter> {

    /**
     * Provider of the user agent lookup, read once for each adapter built.
     */
    public final Provider<GetOriginalWebViewUserAgent> agentProvider;
    /**
     * Provider of the flavor name mapping, resolved after agentProvider in get.
     */
    public final Provider<FlavorNameToCustomValue> flavorNameProvider;

    public GetBugsnagConfigAdapter_Factory(Provider<GetOriginalWebViewUserAgent> agentProvider,
            Provider<FlavorNameToCustomValue> flavorNameProvider) {
        this.agentProvider = agentProvider;
        this.flavorNameProvider = flavorNameProvider;
    }

    @Override
    public GetBugsnagConfigAdapter get() {
        return newInstance(agentProvider.get(), flavorNameProvider.get());
    }

    public static GetBugsnagConfigAdapter_Factory create(
            Provider<GetOriginalWebViewUserAgent> agentProvider,
            Provider<FlavorNameToCustomValue> flavorNameProvider) {
        return new GetBugsnagConfigAdapter_Factory(agentProvider, flavorNameProvider);
    }

    /**
     * Parameter order is the agent first, then the flavor mapping, matching the constructor.
     */
    public static GetBugsnagConfigAdapter newInstance(GetOriginalWebViewUserAgent agent,
            FlavorNameToCustomValue flavorNameToCustomValue) {
        return new GetBugsnagConfigAdapter(agent, flavorNameToCustomValue);
    }
}
