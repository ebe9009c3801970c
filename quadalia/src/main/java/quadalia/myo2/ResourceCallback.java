/*
 * Single-method callback that O2Application.PreloadResources hands to the CMS data preloader.
 */
package quadalia.myo2;

public interface ResourceCallback {
	public void onActionPerformed();
}
