/*
 * Receives the outcome of a request: success carries a parsed model and its name, failure the raw
 * content, cancel only the model name.
 */
package quadalia.myo2.app_requests._base;

import android.support.annotation.Nullable;

public interface RequestListener {
    void onRequestSuccess(int what, int statusCode, @Nullable Object dataModel, String dataModelName);

    void onRequestFailure(int what, int statusCode, String content, String dataModel);

    void onRequestCancel(String dataModel);
}
