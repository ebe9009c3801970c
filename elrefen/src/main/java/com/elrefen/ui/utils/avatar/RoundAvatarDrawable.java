/*
 * Draws a base drawable with centered text, such as avatar initials, painted over it. Text size
 * and position are worked out in onBoundsChange and kept in textX and textY, so draw only paints.
 * Alpha and color filter go to both the text paint and the base drawable, and intrinsic size comes
 * from the base.
 */
package com.elrefen.ui.utils.avatar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RoundAvatarDrawable extends Drawable {
  public final Paint paint;
  public final Drawable baseDrawable;
  /**
   * The constructor sets this to 0, so onBoundsChange takes the branch that scales the text to the
   * bounds.
   */
  public final int textSize;
  public final char[] text;
  public int textX;
  public int textY;

  public RoundAvatarDrawable(Drawable baseDrawable, char[] text, int textColor) {
    this.text = text != null ? text.clone() : new char[0];
    this.textSize = 0;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(textColor);
    paint.setTextAlign(Paint.Align.CENTER);
    this.baseDrawable = baseDrawable;
  }

  @Override public void draw(Canvas canvas) {
    baseDrawable.draw(canvas);
    if (text.length > 0) {
      canvas.drawText(text, 0, text.length, textX, textY, paint);
    }
  }

  @Override public final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    if (text.length > 0) {
      if (textSize == 0) {
        // No fixed size: scale the text to the bounds and place it at two thirds of the height
        paint.setTextSize((float) (bounds.height() >> 1) * 0.9F);
        textX = bounds.centerX();
        // For bounds 96 px high, the text size is 48 * 0.9 = 43.2 and the baseline y is 96 / 3 * 2
        // = 64.
        textY = (int) (((float) bounds.height() / 3.0F) * 2.0F);
      } else {
        paint.setTextSize((float) textSize);
        textX = bounds.centerX();
        float cy = (float) bounds.height() / 2.0F;
        // This centers the glyphs vertically: ascent is negative, so subtracting half of descent
        // plus ascent moves the baseline below the midpoint.
        textY = (int) (cy - (paint.descent() + paint.ascent()) / 2.0F);
      }
    }
    // The base drawable gets the same bounds, which draw relies on when it paints the background
    // under the text.
    baseDrawable.setBounds(bounds);
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    baseDrawable.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    baseDrawable.setColorFilter(colorFilter);
  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override public int getIntrinsicHeight() {
    return baseDrawable.getIntrinsicHeight();
  }

  @Override public int getIntrinsicWidth() {
    return baseDrawable.getIntrinsicWidth();
  }
}
