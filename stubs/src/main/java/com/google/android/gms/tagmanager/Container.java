// Stand-in for Google Tag Manager (not served by the registry): an empty container, whose
// values are all the default "".
package com.google.android.gms.tagmanager;

public class Container {
    private final String mId;

    Container(String id) {
        mId = id;
    }

    public String getContainerId() {
        return mId;
    }

    public String getString(String key) {
        return "";
    }
}
