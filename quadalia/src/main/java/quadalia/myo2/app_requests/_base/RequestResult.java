/*
 * Mutable container filled while a request runs, through chained setters that each return the same
 * instance. Setting content when the status code is already 400 or higher also parses that content
 * into an error model, so the status must be set before the content for errors to be picked up.
 * getErrorModel falls back to ErrorModel.EMPTY and so never returns null, while the other getters
 * may return null.
 */
package quadalia.myo2.app_requests._base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels._errors.ErrorModel;

/**
 * Baseklasse für alle Requestresults. Container für alle gebräuchlichen Informationen
 */

public class RequestResult {

    private String url;
    private int what;
    private String content;
    private int statusCode;
    private String filePath;
    private int contentVersion;
    private String json;
    private long cachedTime;
    private boolean isFailed;

    private ErrorModel errorModel;
    private BaseDataModel dataModel;

    public RequestResult(String url) {
        // -1 marks that no content version has been set.
        contentVersion = -1;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RequestResult setWhat(int what) {
        this.what = what;
        return this;
    }

    public int getWhat() {
        return what;
    }

    public RequestResult setContent(String content) {
        this.content = content;

        // Depends on statusCode being set first: setStatusCode(404).setContent(body) parses body,
        // but the reversed order leaves errorModel unset.
        if (statusCode >= 400) {
            setErrorModel(ErrorModel.fromJson(content));
        }

        return this;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public RequestResult setStatusCode(int statusCode) {
        this.statusCode = statusCode;

        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RequestResult setFilePath(String filePath) {
        this.filePath = filePath;

        return this;
    }

    @Nullable
    public String getFilePath() {
        return filePath;
    }

    public RequestResult setContentVersion(int contentVersion) {
        this.contentVersion = contentVersion;

        return this;
    }

    public int getContentVersion() {
        return contentVersion;
    }

    public RequestResult setJson(String json) {
        this.json = json;

        return this;
    }

    /**
     * Copies content as it is now; a later setContent does not change json.
     */
    public RequestResult setJsonFromContent() {
        this.json = content;

        return this;
    }

    @Nullable
    public String getJson() {
        return json;
    }

    public RequestResult setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;

        return this;
    }

    public long getCachedTime() {
        return cachedTime;
    }

    public RequestResult setAsFailed() {
        isFailed = true;

        return this;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public RequestResult setDataModel(BaseDataModel dataModel) {
        this.dataModel = dataModel;

        return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getDataModel() {
        // The cast is unchecked, so a mismatch between the stored model and the caller's type
        // fails with ClassCastException where the result is assigned, not here.
        return (T) dataModel;
    }

    public void setErrorModel(ErrorModel errorModel) {
        this.errorModel = errorModel;
    }

    @NonNull
    public ErrorModel getErrorModel() {
        return errorModel != null ? errorModel : ErrorModel.EMPTY;
    }
}
