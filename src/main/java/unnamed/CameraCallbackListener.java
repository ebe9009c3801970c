/*
 * Image callback that gets a target through holder.d and, if the target is present, passes an
 * ImageCloseTask for it to target.t.
 */
package unnamed;

public final class CameraCallbackListener implements androidx.camera.core.f.a {
    public final androidx.camera.core.g.b holder;

    public CameraCallbackListener(androidx.camera.core.g.b holder) {
        this.holder = holder;
    }

    @Override
    public final void e(androidx.camera.core.f image) {
        androidx.camera.core.g target = this.holder.d.get();
        // When the lookup returns null nothing is queued, and the image argument itself is never
        // used.
        if (target != null) {
            target.t.execute(new ImageCloseTask(target));
        }
    }
}
