package quadalia.myo2.app_datamodels.usagemon;

public class ProgressValues {

  private int progress;
  private int max;

  /**
   * For example, progress 6e9 and max 8e9 need two shifts and end as 1.5e9 and 2e9, which is still
   * 75%.
   */
  public ProgressValues(long progress, long max) {
    // halve both values until they fit into an int, keeping their ratio
    while (progress > Integer.MAX_VALUE || max > Integer.MAX_VALUE) {
      progress = progress >> 1;
      max = max >> 1;
    }

    this.progress = (int) progress;
    this.max = (int) max;

  }

  public int getProgress() {
    return progress;
  }

  public int getMax() {
    return max;
  }
}
