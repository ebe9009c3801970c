/*
 * Feeds a ViewPager with one page per photo URL. instantiateItem inflates a layout holding a
 * zoomable photo view and a progress bar, adds it to the container, starts an image load through
 * the ImageLoader and stores that request in currentRequest. destroyItem removes the page and
 * cancels through whatever request currentRequest holds at that moment. The page view itself is
 * the object the pager tracks, so isViewFromObject compares it by equality.
 */
package com.elrefen.messenger.ui.component.view.photos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.common.imageloader.ImageLoaderRequestCreator;
import com.elrefen.common.imageloader.interfaces.Callback;

import java.util.List;

import telefonica.de.blau.R;

public class PhotoAdapter extends PagerAdapter {

  public final Context context;
  public final ImageLoader imageLoader;

  public final List<String> photoUrls;
  /**
   * Replaced on every instantiateItem call, so it holds the request for the page created last, not
   * one request per page.
   */
  public ImageLoaderRequestCreator currentRequest;

  public PhotoAdapter(Context applicationContext, ImageLoader imageLoader,
      List<String> photoUrls) {
    this.context = applicationContext;
    this.imageLoader = imageLoader;
    this.photoUrls = photoUrls;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // instantiateItem returned the page view itself, so the key object can be cast straight back
    // to a View.
    View photoLayout = (View) object;
    PhotoZoomView photoZoomView = photoLayout.findViewById(R.id.photo);
    container.removeView(photoLayout);

    currentRequest.cancel(photoZoomView);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View itemView =
        LayoutInflater.from(context).inflate(R.layout.photo_view_progress_feedback, container, false);
    itemView.setTag(position);
    final PhotoZoomView photoView = itemView.findViewById(R.id.photo);
    final ProgressBar loadingIndicator = itemView.findViewById(R.id.loading_indicator);
    container.addView(itemView);

    String photoUrl = photoUrls.get(position);
    currentRequest = imageLoader.load(photoUrl);
    final View zoomableImage = itemView;
    currentRequest.drawableInto(photoView, new Callback() {
      @Override public void onSuccess() {
        loadingIndicator.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        photoView.reset();
      }

      @Override public void onError() {
        // On failure only the spinner is hidden, and the photo view's visibility is left as the
        // layout set it.
        loadingIndicator.setVisibility(View.INVISIBLE);
      }
    });

    return zoomableImage;
  }

  @Override public int getCount() {
    return photoUrls.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  @Override public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so it
    // destroys and re-creates them all.
    return POSITION_NONE;
  }
}
