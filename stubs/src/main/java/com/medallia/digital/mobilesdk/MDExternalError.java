// Stand-in for the Medallia SDK (not served by the registry): an error handed to MDResultCallback.
package com.medallia.digital.mobilesdk;

public class MDExternalError {
    private final Integer errorCode;
    private final String message;

    public MDExternalError(Integer errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
