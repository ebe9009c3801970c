// Stand-in for the Medallia SDK (not served by the registry): callback of an SDK call.
package com.medallia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
