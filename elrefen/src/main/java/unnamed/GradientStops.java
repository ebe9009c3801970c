/*
 * Holds a gradient as parallel arrays, where colors[i] is drawn at positions[i]. Two colors sit at
 * 0 and 1, and three colors add a center at 0.5.
 */
package unnamed;

import java.util.ArrayList;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The size comes from colorList, so positionList needs at least that many entries or get
     * throws. Any extra positions are ignored, and a null element fails on unboxing.
     */
    public GradientStops(ArrayList<Integer> colorList, ArrayList<Float> positionList) {
        int size = colorList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = colorList.get(i).intValue();
            this.positions[i] = positionList.get(i).floatValue();
        }
    }
}
