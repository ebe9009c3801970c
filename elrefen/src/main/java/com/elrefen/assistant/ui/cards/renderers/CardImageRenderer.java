/*
 * Turns a CardImage into an ImageView and sizes both the view and its parent container from the
 * image's CardImageSize. render sets up the view at once, then the image loader fetches the bitmap
 * asynchronously. SMALL, MEDIUM and NORMAL use fixed dimension resources and are sized inside
 * render, while ORIGINAL and DEFAULT are sized in the Target callback from the loaded bitmap.
 * createLayoutParams sizes the ImageView itself and applyImageSize resizes whatever ViewGroup
 * holds it, so the two are called together at each sizing point.
 */
package com.elrefen.assistant.ui.cards.renderers;

import telefonica.de.blau.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrefen.assistant.data.model.cards.CardImage;
import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.common.imageloader.glide.Target;
import com.elrefen.common.imageloader.interfaces.CacheStrategy;

public class CardImageRenderer {
  public final Context context;
  public final ImageLoader imageLoader;

  public CardImageRenderer(Context context, ImageLoader imageLoader) {
    this.context = context;
    this.imageLoader = imageLoader;
  }

  public View render(final CardImage image) {
    final ImageView view = new ImageView(context);
    // The max width takes effect only because adjustViewBounds is turned on further down, and it
    // caps the image at the card's maximum width.
    view.setMaxWidth(
        context.getResources().getDimensionPixelSize(R.dimen.assistant_card_max_width));
    view.setLayoutParams(
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

    // The load is asynchronous: render returns the view before the bitmap exists, and the Target
    // keeps references to view and image until the load finishes.
    imageLoader
        .loadAsBitmap(image.getUrl())
        .diskCacheStrategy(CacheStrategy.ALL)
        .into(
            new Target() {
              @Override
              public void onBitmapLoaded(Bitmap bitmap) {
                view.setImageDrawable(
                    new BitmapDrawable(context.getResources(), bitmap));
                // Only ORIGINAL and DEFAULT depend on the bitmap's size, because the other sizes
                // were laid out in render. A 400x300 bitmap makes both the ImageView and its
                // parent 400x300 pixels.
                switch (image.getImageSize()) {
                  case ORIGINAL:
                  case DEFAULT:
                    view.setLayoutParams(createLayoutParams(image.getImageSize(), bitmap));
                    // By the time the bitmap arrives the view may sit in a container, and
                    // applyImageSize resizes that container when it is a ViewGroup.
                    applyImageSize(
                        view.getParent(),
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        image);
                    break;
                  default:
                    // Do nothing
                }
              }

              @Override
              public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Do nothing
              }

              @Override
              public void onBitmapFailed(Drawable errorDrawable) {
                // Do nothing
              }
            });

    // SMALL and NORMAL centre the bitmap without scaling it, and MEDIUM crops it to fill its
    // square. ORIGINAL stretches it to the view's bounds, and DEFAULT or any other value scales it
    // down to fit inside.
    ImageView.ScaleType scaleType;
    switch (image.getImageSize()) {
      case SMALL:
      case NORMAL:
        scaleType = ImageView.ScaleType.CENTER;
        break;
      case MEDIUM:
        scaleType = ImageView.ScaleType.CENTER_CROP;
        break;
      case ORIGINAL:
        scaleType = ImageView.ScaleType.FIT_XY;
        break;
      default:
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
    }
    view.setScaleType(scaleType);
    view.setAdjustViewBounds(true);

    // These three sizes never read the bitmap in createLayoutParams, so null is passed. The 0
    // width and height are also ignored by applyImageSize for them.
    switch (image.getImageSize()) {
      case MEDIUM:
      case NORMAL:
      case SMALL:
        view.setLayoutParams(createLayoutParams(image.getImageSize(), null));
        applyImageSize(view.getParent(), 0, 0, image);
        break;
      default:
        // Do nothing
    }
    return view;
  }

  /**
   * SMALL and MEDIUM give a square of the matching dimension resource, and NORMAL fills the
   * parent's width at the large height. Any other size copies the bitmap's pixel size, so
   * smartBitmap must not be null for ORIGINAL and DEFAULT.
   */
  public final RelativeLayout.LayoutParams createLayoutParams(
      CardImageSize cardImageSize, Bitmap smartBitmap) {
    RelativeLayout.LayoutParams layoutParams;
    switch (cardImageSize) {
      case SMALL:
        layoutParams =
            new RelativeLayout.LayoutParams(
                context
                    .getResources()
                    .getDimensionPixelSize(R.dimen.assistant_card_image_small),
                context
                    .getResources()
                    .getDimensionPixelSize(R.dimen.assistant_card_image_small));
        break;
      case MEDIUM:
        layoutParams =
            new RelativeLayout.LayoutParams(
                context
                    .getResources()
                    .getDimensionPixelSize(R.dimen.assistant_card_image_medium),
                context
                    .getResources()
                    .getDimensionPixelSize(R.dimen.assistant_card_image_medium));
        break;
      case NORMAL:
        layoutParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                context
                    .getResources()
                    .getDimensionPixelSize(R.dimen.assistant_card_image_large));
        break;
      default:
        layoutParams =
            new RelativeLayout.LayoutParams(smartBitmap.getWidth(), smartBitmap.getHeight());
    }
    return layoutParams;
  }

  /**
   * Resizes the parent container rather than the ImageView, and does nothing unless the parent is
   * a ViewGroup. width and height are read only for ORIGINAL and DEFAULT, and any size not listed
   * sets the parent to 0 by 0.
   */
  public final void applyImageSize(
      ViewParent viewParent, int width, int height, CardImage image) {
    if (viewParent instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) viewParent;
      final ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();

      int w;
      int h;
      switch (image.getImageSize()) {
        case MEDIUM:
          w = context.getResources().getDimensionPixelSize(R.dimen.assistant_card_image_medium);
          h = context.getResources().getDimensionPixelSize(R.dimen.assistant_card_image_medium);
          break;
        case NORMAL:
          w = ViewGroup.LayoutParams.WRAP_CONTENT;
          h = context.getResources().getDimensionPixelSize(R.dimen.assistant_card_image_large);
          break;
        case SMALL:
          w = context.getResources().getDimensionPixelSize(R.dimen.assistant_card_image_small);
          h = context.getResources().getDimensionPixelSize(R.dimen.assistant_card_image_small);
          break;
        case ORIGINAL:
        case DEFAULT:
          // Keep the size that was passed in
          w = width;
          h = height;
          break;
        default:
          w = 0;
          h = 0;
      }

      // The parent's existing params object is edited in place and then set back, because
      // setLayoutParams triggers a new layout pass with the new size.
      layoutParams.width = w;
      layoutParams.height = h;
      parent.setLayoutParams(layoutParams);
    }
  }
}
