/*
 * Supplies a camera preview with an off-screen Surface sized to the requested resolution.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.Preview;

public final class SurfaceTextureProvider implements Preview.SurfaceProvider {
    @Override
    public final void a(final CameraSurfaceRequest request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The buffer size follows the request, so frames arrive at the resolution asked for.
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        // Detaching frees the texture from the current GL context.
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Surface and texture both go to the listener for when the request is done.
        request.provideSurface(surface, CameraExecutors.defaultExecutor(), new SurfaceReleaseListener(surface, surfaceTexture));
    }
}
