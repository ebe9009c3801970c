/*
 * Maps a numeric position from one to three onto a list icon, with UNKNOWN as the fallback for any
 * other number.
 */
package quadalia.myo2.app_datamodels.contract.swapNumber;

import android.support.annotation.DrawableRes;

import quadalia.myo2.R;

public enum SwapNumeration {
    /**
     * UNKNOWN reuses the first icon and owns index 0, so an unknown value still draws an icon.
     */
    UNKNOWN(R.drawable.o2theme_ic_list_blue_icon_01, 0),
    NUM1(R.drawable.o2theme_ic_list_blue_icon_01, 1),
    NUM2(R.drawable.o2theme_ic_list_blue_icon_02, 2),
    NUM3(R.drawable.o2theme_ic_list_blue_icon_03, 3);

    @DrawableRes
    private final int drawable;
    private final int index;

    SwapNumeration(@DrawableRes int drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @DrawableRes
    public int getDrawable() {
        return drawable;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Searches linearly in declaration order: fromIndex(2) returns NUM2, while fromIndex(0) and
     * fromIndex(7) both return UNKNOWN.
     */
    public static SwapNumeration fromIndex(int index) {
        for (SwapNumeration numeration : SwapNumeration.values()) {
            if (numeration.getIndex() == index) {
                return numeration;
            }
        }
        return UNKNOWN;
    }
}
