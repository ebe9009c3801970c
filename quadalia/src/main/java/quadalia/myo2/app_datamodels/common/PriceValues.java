package quadalia.myo2.app_datamodels.common;

/**
 * What a price row shows of a pack or tariff: the price, its period and an info text, each with
 * whether it is there.
 */
public interface PriceValues
{
    String getPrice();

    boolean hasPrice();

    String getPricePeriod();

    boolean hasPricePeriod();

    String getPriceInfo();

    boolean hasPriceInfo();

    boolean isNumericPrice();

    boolean isFreePrice();
}
