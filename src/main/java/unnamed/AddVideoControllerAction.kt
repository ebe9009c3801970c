/*
 * Callable that adds its stored controller to the registry's controllers collection each time it
 * is invoked.
 */
package unnamed

import com.dranenor.speedtest.sdk.video.VideoTestControllerImpl

class AddVideoControllerAction(
    private val owner: VideoControllerRegistry,
    private val controller: VideoTestControllerImpl,
) : () -> Unit {
    override fun invoke() {
        owner.controllers.add(controller)
    }
}
