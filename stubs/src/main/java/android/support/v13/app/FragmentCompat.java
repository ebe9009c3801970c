// Stand-in for support-v13's FragmentCompat (support-v13 28.0.0 is not served): the permission
// result callback that the app's fragments implement.
package android.support.v13.app;

public class FragmentCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
