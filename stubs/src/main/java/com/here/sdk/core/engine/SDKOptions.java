/* Stand-in for the HERE map SDK (a vendor AAR that no registry serves): the options the SDK's start hands over. */
package com.here.sdk.core.engine;

public class SDKOptions {
    public final String accessKeyId;
    public final String accessKeySecret;

    public SDKOptions(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
