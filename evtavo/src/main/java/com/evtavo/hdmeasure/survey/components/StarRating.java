/*
 * Shows a five-star rating picker inflated from a layout and records how many stars the user
 * tapped. The constructor inflates the layout, looks up the five star images by id and gives each
 * one the same click handler. That handler redraws the stars, updates the count and then calls any
 * listener registered through setOnClickListener. Callers read the chosen value with getStarCount
 * once that listener fires.
 */
package com.evtavo.hdmeasure.survey.components;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class StarRating extends LinearLayout {

    public ImageView star5Image;
    public ImageView star4Image;
    public ImageView star3Image;
    public ImageView star2Image;
    public ImageView star1Image;

    /**
     * Held by the overridden setOnClickListener and called after every star tap; when null, a tap
     * only updates the stars and the count.
     */
    public View.OnClickListener clickListener;

    /**
     * Current rating from 1 to 5. It starts at 1 before any tap and changes only when one of the
     * five star ids is clicked.
     */
    public int startCount = 1;

    public int getStarCount() {
        return startCount;
    }

    public StarRating(Context context) {
        super(context);

        View.OnClickListener ratingOnClick = view -> {
            int id = view.getId();

            // Every star is reset to the outline drawable first, so lowering a rating (say from 4
            // to 2) leaves no stale filled stars. Only stars 1 up to the tapped one are then
            // filled.
            star1Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp));
            star2Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp));
            star3Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp));
            star4Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp));
            star5Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp));

            // The tapped view's id picks the count. Tapping star 3 sets the count to 3 and fills
            // stars 1, 2 and 3.
            if (id == R.id.star_5) {
                startCount = 5;
                star5Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star4Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star3Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star2Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star1Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
            } else if (id == R.id.star_4) {
                startCount = 4;
                star4Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star3Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star2Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star1Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
            } else if (id == R.id.star_3) {
                startCount = 3;
                star3Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star2Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star1Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
            } else if (id == R.id.star_2) {
                startCount = 2;
                star2Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
                star1Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
            } else if (id == R.id.star_1) {
                startCount = 1;
                star1Image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp));
            }

            if (clickListener != null) {
                // The outer listener receives the root view of the hierarchy, not this component
                // or the tapped star, so its argument does not say which star was hit.
                clickListener.onClick(getRootView());
            }
        };

        // The star fields are assigned here, before any tap can arrive, because the handler built
        // above dereferences them.
        inflate(getContext(), R.layout.survey_component_star_rating, this);
        star1Image = findViewById(R.id.star_1);
        star2Image = findViewById(R.id.star_2);
        star3Image = findViewById(R.id.star_3);
        star4Image = findViewById(R.id.star_4);
        star5Image = findViewById(R.id.star_5);
        star1Image.setOnClickListener(ratingOnClick);
        star2Image.setOnClickListener(ratingOnClick);
        star3Image.setOnClickListener(ratingOnClick);
        star4Image.setOnClickListener(ratingOnClick);
        star5Image.setOnClickListener(ratingOnClick);
    }

    /**
     * A listener set on this component is not attached to the layout itself. It is kept and called
     * from the star handler, after the count has been updated.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
