package quadalia.myo2.app_datamodels.contract.proofs;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import java.util.List;

/**
 * The proof the customer is sending, handed from screen to screen: its type, the documents that
 * may prove it, the one picked, and for a name change whether the billing name changes too.
 */
public class OptionModel extends BaseDataModel
{
    private OptionType optionType;
    private List<ElementModel> elements;
    private ElementModel element;
    private Boolean changeBankSettings;

    public OptionType getOptionType()
    {
        return optionType;
    }

    public void setOptionType(OptionType optionType)
    {
        this.optionType = optionType;
    }

    public List<ElementModel> getElements()
    {
        return elements;
    }

    public void setElements(List<ElementModel> elements)
    {
        this.elements = elements;
    }

    public ElementModel getElement()
    {
        return element;
    }

    public void setElement(ElementModel element)
    {
        this.element = element;
    }

    public void setChangeBankSettings(Boolean changeBankSettings)
    {
        this.changeBankSettings = changeBankSettings;
    }
}
