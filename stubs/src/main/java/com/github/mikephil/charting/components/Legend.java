/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private List<LegendEntry> custom;

    public void setVerticalAlignment(LegendVerticalAlignment a) {}
    public void setHorizontalAlignment(LegendHorizontalAlignment a) {}
    public void setOrientation(LegendOrientation o) {}
    public void setDrawInside(boolean inside) {}
    public void setXEntrySpace(float space) {}
    public void setYEntrySpace(float space) {}
    public void setCustom(List<LegendEntry> entries) { custom = entries; }
    public List<LegendEntry> getCustom() { return custom; }
}
