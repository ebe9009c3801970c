package quadalia.myo2.app_datamodels.balancecounters;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A prepaid account's credit and bonus credit, each with the date it expires. An errorStatus
 * above 0 means the balance could not be read.
 */
public class Balance extends BaseDataModel
{
    @SerializedName("amount")
    private Price amount;

    @SerializedName("amountExpiresAt")
    private Date amountExpiresAt;

    @SerializedName("bonus")
    private Price bonus;

    @SerializedName("bonusExpiresAt")
    private Date bonusExpiresAt;

    @SerializedName("errorStatus")
    private int errorStatus;

    public Price getAmount()
    {
        return amount;
    }

    public Date getAmountExpiresAt()
    {
        return amountExpiresAt;
    }

    /** A bonus counts only with its expiry date. */
    public boolean hasBonus()
    {
        return bonus != null && bonusExpiresAt != null;
    }

    public Price getBonus()
    {
        return bonus;
    }

    public Date getBonusExpiresAt()
    {
        return bonusExpiresAt;
    }

    public int getErrorStatus()
    {
        return errorStatus;
    }
}
