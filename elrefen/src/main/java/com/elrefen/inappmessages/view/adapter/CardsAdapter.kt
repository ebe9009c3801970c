/*
 * Supplies card pages to a ViewPager: setItems inflates one view per card view model up front, and
 * the pager then adds and removes those same views. Each card's image is loaded according to its
 * type. A shadow shows while the card's scroll content is taller than its viewport and can still
 * scroll down. Optional list items are inflated as rows under the card.
 */
package com.elrefen.inappmessages.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieCompositionFactory
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.interfaces.CacheStrategy
import com.elrefen.inappmessages.databinding.ItemCardBinding
import com.elrefen.inappmessages.databinding.ItemCardListItemBinding
import com.elrefen.inappmessages.domain.model.ImageType
import com.elrefen.inappmessages.viewmodel.CardListItemViewModel
import com.elrefen.inappmessages.viewmodel.CardViewModel

class CardsAdapter(
  private val context: Context,
  private val imageLoader: ImageLoader
) : PagerAdapter() {

  /**
   * Views are built once in setItems and reused; the pager never inflates them itself.
   */
  private var items: List<View> = emptyList()

  override fun getCount(): Int = items.size

  /**
   * instantiateItem returns the view itself as the page key, so an equality check is enough.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    return items[position].also { container.addView(it) }
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  fun setItems(cardViewModels: List<CardViewModel>) {
    this.items = cardViewModels.map {
      val x = ItemCardBinding.inflate(LayoutInflater.from(context)).apply {
        viewModel = it
        val image = it.card.image
        when (image.type) {
          ImageType.DRAWABLE -> {
            // The url holds a drawable resource name from this package; an unknown name yields 0.
            val drawableId = context.resources.getIdentifier(image.url, "drawable", context
                .packageName)
            imageView.setImageResource(drawableId)
          }
          ImageType.STATIC -> {
            imageLoader.load(image.url)
                .diskCacheStrategy(CacheStrategy.ALL)
                .into(imageView)
          }
          // The composition loads asynchronously and is set only when the listener fires.
          ImageType.LOTTIE -> {
            LottieCompositionFactory
                .fromUrl(context, image.url)
                .addListener { imageView.setComposition(it) }
          }
        }

        // Waits for the first layout so both heights are measured before the shadow is decided.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener{
                  override fun onGlobalLayout() {
                    // Removed at once so the check runs only on the first layout pass.
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // When the content fits, no shadow is shown and no scroll listener is added.
                    if (scrollContent.height > scrollView.height) {
                      it.showShadow()
                      val scrollListener =
                              ViewTreeObserver.OnScrollChangedListener {
                                // SCROLL_DOWN is positive, so this asks whether more content lies
                                // below; at the bottom the shadow hides.
                                if (!scrollView.canScrollVertically(SCROLL_DOWN)) {
                                  it.hideShadow()
                                } else {
                                  it.showShadow()
                                }
                              }
                      scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                      // Re-adds the listener on attach and removes it on detach, following the
                      // view's attachment to a window.
                      scrollView.addOnAttachStateChangeListener(
                              object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                  v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                  v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                                }
                              }
                      )
                    }
                  }

                }
        )

        // Null or empty listItems add nothing; each text gets its own inflated row.
        it.listItems?.takeUnless { it.isEmpty() }?.forEach { listItemText ->
          listItemsContainer.addView(
            ItemCardListItemBinding.inflate(LayoutInflater.from(context)).apply {
              viewModel = CardListItemViewModel(listItemText)
            }.root
          )
        }
      }
      x.root
    }
  }

  companion object {
    private const val DEFAULT_POSITION = 0
    const val SCROLL_DOWN = 1
  }
}
