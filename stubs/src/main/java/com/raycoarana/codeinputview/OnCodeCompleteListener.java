// Stand-in for the code input library (not served): told the code once all its digits are in.
package com.raycoarana.codeinputview;

public interface OnCodeCompleteListener {
    void onCompleted(String code);
}
