/*
 * Supplies the pages of a ViewPager, one per Android ad offer taken from the AdOffers passed in,
 * each page being an inflated offer layout whose image loads asynchronously and whose click is
 * routed by the offer's target. instantiateItem inflates a page, starts loadImage, wires addLink
 * and adds the page to the container; destroyItem removes it again. When the offer has no image
 * URL or its download fails, the image comes from a URL read as JSON from a CMS resource instead.
 * Clicks on WEB targets go back to the hosting activity through OnLinkClickedListener, other valid
 * targets go to OfferIdentifierDispatcher, and targets failing BenefitTargetValidator produce a
 * hint.
 */
package quadalia.myo2.benefitsoffers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.benefitsoffers.AdOffer;
import quadalia.myo2.app_datamodels.benefitsoffers.AdOffers;
import quadalia.myo2.app_navigation.OfferIdentifierDispatcher;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class AdOfferViewPagerAdapter extends PagerAdapter {

    /**
     * Callback the hosting activity must implement; the constructor casts the activity to it and
     * fails otherwise.
     */
    public interface OnLinkClickedListener
    {
        /**
         * Receives the offer's URL link and marketing name when a WEB target is clicked.
         */
        void onWebLinkClicked(String weblink, String marketingName);

        /**
         * Called when an offer has no target or its target fails validation for the current
         * subscription.
         */
        void showHintNoTargetFound();
    }

    private final OnLinkClickedListener mCallback;
    private final Context context;
    private final List<AdOffer> adOffers;
    private final BenefitTargetValidator benefitTargetValidator;

    /**
     * ctx supplies resources and the inflater service, while activity is only used as the click
     * callback; BenefitsActivity passes itself for both.
     */
    public AdOfferViewPagerAdapter(Context ctx, AdOffers offers, Activity activity) {
        try
        {
            mCallback = (OnLinkClickedListener) activity;
        } catch (ClassCastException e)
        {
            // Rethrows with the activity's description so the failure names the class that lacks
            // the interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnLinkClickedListener");
        }

        context = ctx;
        // getCount, every click and every image lookup index into this list, so page positions
        // follow its order.
        adOffers = offers.getAdOffersForAndroid();
        benefitTargetValidator = new BenefitTargetValidator(context);
    }

    @Override
    public int getCount() {
        return adOffers.size();
    }

    @Override
    public float getPageWidth(int position) {
        return (0.93f);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        L.v("Instantiate item for position: " + position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; addView below attaches it to the container.
        View baseView = inflater.inflate(R.layout.o2theme_o2offers_items, null);
        L.d(baseView.toString());
        loadImage(position, baseView);
        addLink(position, baseView);
        container.addView(baseView, 0);

        return baseView;
    }

    /**
     * Makes the offer image clickable; the offer and its target are looked up when the click
     * happens, using the position captured here.
     */
    private void addLink(final int position, final View baseView) {

        ImageView imageView = (ImageView) baseView.findViewById(R.id.offerIV);

        if (position >= 0 && imageView != null) {

            imageView.setClickable(true);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: a ROAMING target on a prepaid subscription fails isTargetValid, so
                    // the hint is shown instead of navigating.
                    BenefitTargets target = adOffers.get(position).getTarget();

                    if (target != null && benefitTargetValidator.isTargetValid(target)) {

                        // WEB targets always pass the validator and are handed to the activity
                        // with link and name; all other valid targets go to the dispatcher.
                        if (BenefitTargets.WEB == target)
                        {
                            String weblink = adOffers.get(position).getUrlLink();
                            String marketingName = adOffers.get(position).getMarketingName();

                           mCallback.onWebLinkClicked(weblink, marketingName);
                        } else
                        {
                            OfferIdentifierDispatcher.getInstance().offerIdentifierSelected(target);
                        }
                    } else
                    {
                        mCallback.showHintNoTargetFound();
                    }
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        L.v("Destroy item for position: " + position);
        // Removes the same view instantiateItem added, since that view is the key object.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void startUpdate(final ViewGroup container) {

    }

    @Override
    public void finishUpdate(final ViewGroup viewGroup) {

    }


    /**
     * Shows the spinner, then loads the offer's image URL; an empty URL goes straight to the
     * fallback, and so does a failed download through onLoadingFailed.
     */
    private void loadImage(int position, final View baseView) {

        final ImageView imageView = (ImageView) baseView.findViewById(R.id.offerIV);
        final ProgressBar progressBar = (ProgressBar) baseView.findViewById(R.id.offerInitProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        String imgUrl = adOffers.get(position).getImageUrl();
        if (StringUtils.isNotEmpty(imgUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();

            // With a NonViewAware target the loader does not bind to the ImageView itself; the
            // bitmap reaches the view only in onLoadingComplete.
            ImageSize size = new ImageSize(0,0);
            NonViewAware imageAware = new NonViewAware(size,ViewScaleType.fromImageView(imageView));
            imageLoader.displayImage(imgUrl, imageAware, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    L.e("Cannot load image from " + imageUri + " due to " + failReason.getCause());
                    loadFallbackImage(baseView);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // Wraps the bitmap with the context's resources so it is sized for the display
                    // density, then fades the view to full alpha over 500 ms and hides the
                    // spinner.
                    BitmapDrawable ob = new BitmapDrawable(context.getResources(), loadedImage);
                    imageView.setImageDrawable(ob);

                    imageView.animate().alpha(1.0f).setDuration(500);
                    imageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                // Cancellation leaves the spinner visible and does not try the fallback.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    L.d("Loading for imageUri " + imageUri + " is cancelled");
                }
            });
        } else {
            loadFallbackImage(baseView);
        }
    }

    /*
    Here we load the fallback image if the actual one fails.
     */
    private void loadFallbackImage(final View baseView) {
        final ImageView imageView = (ImageView) baseView.findViewById(R.id.offerIV);
        final ProgressBar progressBar = (ProgressBar) baseView.findViewById(R.id.offerInitProgressBar);

        // The CMS resource is expected to hold a JSON object whose urlAndroid field names the
        // fallback image; FallbackUrl below models it.
        final String fallbackJson = CMSResourceHelper.getInstance(context).GetCMSResource("adserver-promo-xl-failcase");

        L.d("Trying to load fallback image from " + fallbackJson);

        // Each dead end in this method hides the spinner and shows the ImageView with whatever
        // drawable it already has, so the page does not stay in the loading state.
        if (StringUtils.isEmpty(fallbackJson)) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {

            final String fallbackUrl;

            // Any exception, whether a parse error or a null parse result that makes getUrlAndroid
            // throw, ends the attempt the same way as an empty resource.
            try {
                fallbackUrl = GsonFactory.getGson().fromJson(fallbackJson, FallbackUrl.class).getUrlAndroid();
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                return;
            }

            if (StringUtils.isEmpty(fallbackUrl)) {
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();

                ImageSize size = new ImageSize(0, 0);
                NonViewAware imageAware = new NonViewAware(size,ViewScaleType.fromImageView(imageView));

                imageLoader.displayImage(fallbackUrl, imageAware, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {}

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed fallback is not retried; the page just drops the spinner.
                        L.e("Cannot load fallback image from " + imageUri + " due to " + failReason.getCause());
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        BitmapDrawable ob = new BitmapDrawable(context.getResources(), loadedImage);
                        imageView.setImageDrawable(ob);
                        imageView.animate().alpha(1.0f).setDuration(500);
                        imageView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        L.d("Loading fallback for imageUri " + imageUri + " is cancelled");
                    }
                });
            }
        }
    }

    /**
     * Gson target for the fallback JSON; only urlAndroid is read, and Gson skips any other fields.
     */
    private class FallbackUrl {

        @SerializedName("urlAndroid")
        String urlAndroid;

        public String getUrlAndroid() {
            return urlAndroid;
        }
    }
}
