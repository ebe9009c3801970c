package unnamed;

import java.util.ArrayList;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(int i, int i2) {
        this.colors = new int[]{i, i2};
        this.positions = new float[]{0.0f, 1.0f};
    }

    /**
     * Middle color sits at 0.5.
     */
    public GradientStops(int i, int i2, int i3) {
        this.colors = new int[]{i, i2, i3};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Length follows the color list; the position list needs at least that many entries, and any
     * extras are ignored.
     */
    public GradientStops(ArrayList<Integer> arrayList, ArrayList<Float> arrayList2) {
        int size = arrayList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = arrayList.get(i).intValue();
            this.positions[i] = arrayList2.get(i).floatValue();
        }
    }
}
