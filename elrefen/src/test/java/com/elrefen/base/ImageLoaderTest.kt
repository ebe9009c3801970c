/*
 * Checks that the Glide image loader stores request options until applyOptions runs and only then
 * puts them on the Glide RequestBuilder. It also checks how avatar placeholders derive their
 * initials from a name.
 */
package com.elrefen.base

import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.common.imageloader.glide.GlideRequestCreator
import com.elrefen.common.imageloader.glide.GlideRequests
import com.elrefen.common.imageloader.interfaces.Priority as LoadPriority
import com.elrefen.common.imageloader.transformations.CircleTransformation
import com.elrefen.ui.utils.avatar.AvatarPlaceholder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buffersTheRequestsOptionsAndAppliesThemAtTheTerminalCall() {
        // Every option is set before any of them is applied; the cast gives access to the
        // creator's request manager and builder.
        val creator = GlideImageLoader(app, GlideMapper()).load("http://127.0.0.1/avatar.png")
            .placeholder(android.R.drawable.ic_menu_gallery)
            .error(android.R.drawable.ic_delete)
            .resizeDimen(android.R.dimen.app_icon_size, android.R.dimen.app_icon_size)
            .priority(LoadPriority.HIGH)
            .transform(CircleTransformation()) as GlideRequestCreator
        assertTrue(creator.requestManager is GlideRequests)
        val request = creator.requestBuilder as RequestBuilder<*>
        // Before applyOptions the builder still has no placeholder, no transformation and the
        // defaults for the other options.
        assertEquals(0, request.placeholderId)
        assertFalse(request.isTransformationSet)

        // Applies everything that was stored, and resizeDimen's dimension ids are turned into
        // pixel sizes here.
        creator.applyOptions()
        // The expected size is the dimension read through resources, truncated to whole pixels as
        // the override width and height are.
        val size = app.resources.getDimension(android.R.dimen.app_icon_size).toInt()
        assertEquals(android.R.drawable.ic_menu_gallery, request.placeholderId)
        assertEquals(android.R.drawable.ic_delete, request.errorId)
        assertEquals(size, request.overrideWidth)
        assertEquals(size, request.overrideHeight)
        assertEquals(Priority.HIGH, request.priority)
        assertTrue(request.isTransformationSet)
    }

    @Test
    fun avatarInitialsComeFromTheFirstTwoNamesWithoutAccentsOrSigns() {
        // Two or more words give the first letters of the first two, so "Ann Lee Smith" gives
        // "AL"; a single word gives its first letter in upper case and its second as written, so
        // "anna" gives "An".
        fun initials(name: String) = String(AvatarPlaceholder.fromContactOrUser(name).initials)
        assertEquals("AL", initials("Ann Lee Smith"))
        assertEquals("An", initials("anna"))
        // The accent is dropped and the hyphen separates the two names, giving "EL"; a name with
        // no letters at all gives "#".
        assertEquals("EL", initials("Élodie-Lou"))
        assertEquals("#", initials("!!"))
    }
}
