package OKL

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Lays a pager's pages out as a carousel: each page is pulled towards the current one by twice
 * [offset] plus [pageMargin], so the neighbours show [offset] of themselves beside it, [pageMargin]
 * apart. [orientation] is the pager's (ViewPager2.ORIENTATION_HORIZONTAL or _VERTICAL).
 */
class CarouselPageTransformer(private val offset: Int, private val pageMargin: Int, private val orientation: Int) :
    ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val shift = -position * (2 * offset + pageMargin)
        if (orientation == ViewPager2.ORIENTATION_VERTICAL) page.translationY = shift else page.translationX = shift
    }
}
