/*
 * Mutable holder that the porting steps fill through plain getters and setters. Every field starts
 * as null and each setter accepts null, with no checks. It is serializable through BaseDataModel,
 * which is what lets it travel between screens as a whole. The one derived value,
 * selectedProviderId, is copied from the provider only when setSelectedProviderID is called, so
 * that call must come after the provider is chosen.
 */
package quadalia.myo2.app_datamodels.contract.numberPortabilty;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;

import java.util.Date;

/**
 * What the number-porting steps collect, handed from step to step, until the last step writes it
 * into a NumberPortingModel for the request.
 */
public class NumberPortingObject extends BaseDataModel
{
    /**
     * The number to be ported, kept apart from oldNDC; nothing here joins the prefix and the
     * number.
     */
    private String oldNumber;
    private PhoneNumberPrefixModel oldNDC;
    private String number;
    /**
     * type and customerType are two independent fields; setting one never changes the other.
     */
    private CustomerType type;
    private ProviderModel provider;
    private String firstName;
    private String lastName;
    private String company;
    private String customerNumber;
    /**
     * The customer's current number, separate from phoneNumberForPorting; both can be set to
     * different values.
     */
    private PhoneNumber currentO2PhoneNumber;
    private Date birthdayDate;
    private String contactMail;
    private PhoneNumber phoneNumberForPorting;
    /**
     * change and portingMoment are also independent; nothing here derives one from the other.
     */
    private ChangeTime change;
    private String portingMoment;
    private String customerType;
    /**
     * Has no setter taking a value and no getter; it is written only by setSelectedProviderID.
     */
    private String selectedProviderId;

    public String getOldNumber()
    {
        return oldNumber;
    }

    public void setOldNumber(String oldNumber)
    {
        this.oldNumber = oldNumber;
    }

    public PhoneNumberPrefixModel getOldNDC()
    {
        return oldNDC;
    }

    public void setOldNDC(PhoneNumberPrefixModel oldNDC)
    {
        this.oldNDC = oldNDC;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public CustomerType getType()
    {
        return type;
    }

    public void setType(CustomerType type)
    {
        this.type = type;
    }

    public ProviderModel getProvider()
    {
        return provider;
    }

    public void setProvider(ProviderModel provider)
    {
        this.provider = provider;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getCompany()
    {
        return company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public String getCustomerNumber()
    {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber)
    {
        this.customerNumber = customerNumber;
    }

    public PhoneNumber getCurrentO2PhoneNumber()
    {
        return currentO2PhoneNumber;
    }

    public void setCurrentO2PhoneNumber(PhoneNumber currentO2PhoneNumber)
    {
        this.currentO2PhoneNumber = currentO2PhoneNumber;
    }

    public Date getBirthdayDate()
    {
        return birthdayDate;
    }

    public void setBirthdayDate(Date birthdayDate)
    {
        this.birthdayDate = birthdayDate;
    }

    public String getContactMail()
    {
        return contactMail;
    }

    public void setContactMail(String contactMail)
    {
        this.contactMail = contactMail;
    }

    public PhoneNumber getPhoneNumberForPorting()
    {
        return phoneNumberForPorting;
    }

    public void setPhoneNumberForPorting(PhoneNumber phoneNumberForPorting)
    {
        this.phoneNumberForPorting = phoneNumberForPorting;
    }

    public ChangeTime getChange()
    {
        return change;
    }

    public void setChange(ChangeTime change)
    {
        this.change = change;
    }

    public String getPortingMoment()
    {
        return portingMoment;
    }

    public void setPortingMoment(String portingMoment)
    {
        this.portingMoment = portingMoment;
    }

    public String getCustomerType()
    {
        return customerType;
    }

    public void setCustomerType(String customerType)
    {
        this.customerType = customerType;
    }

    /** Takes the id of the chosen provider; nothing when none is chosen. */
    public void setSelectedProviderID()
    {
        // Reads provider at the moment of the call. If setProvider runs later, this id stays at
        // the old provider's id until this method is called again. Calling it with no provider
        // clears the id to null.
        selectedProviderId = provider != null ? provider.getId() : null;
    }
}
