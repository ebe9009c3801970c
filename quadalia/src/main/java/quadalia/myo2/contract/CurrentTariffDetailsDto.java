/*
 * Summary DTO extended with a monthly fee and a list of detail lines; both constructors copy every
 * summary field through its getter into the parent constructor. getContractMonthlyFee turns the
 * fee into display text, and the caller supplies the text to use when the amount is not positive.
 */
package quadalia.myo2.contract;

import quadalia.myo2.app_datamodels.common.Price;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class CurrentTariffDetailsDto extends CurrentTariffSummaryDto {

    /**
     * The one-argument constructor leaves these defaults: no fee, so the fee text is "", and an
     * empty detail list.
     */
    private Price monthlyFee = null;
    private List<String> details = Collections.emptyList();

    public CurrentTariffDetailsDto(CurrentTariffSummaryDto currentTariffSummaryDto){
        super(currentTariffSummaryDto.getMsisdn(),currentTariffSummaryDto.getTariffName(),currentTariffSummaryDto.getTariffId(),currentTariffSummaryDto.isContractExtensible(),currentTariffSummaryDto.isContractChangeable(),currentTariffSummaryDto.getContractStartDate(),currentTariffSummaryDto.getContractEndInfo(),currentTariffSummaryDto.contractEndInfoIsDate(),currentTariffSummaryDto.getGenionFLN(),currentTariffSummaryDto.getHomeZoneAddressDto(),currentTariffSummaryDto.getConditions());
    }

    public CurrentTariffDetailsDto(CurrentTariffSummaryDto currentTariffSummaryDto, Price monthlyFee, List<String> details){
        super(currentTariffSummaryDto.getMsisdn(),currentTariffSummaryDto.getTariffName(),currentTariffSummaryDto.getTariffId(),currentTariffSummaryDto.isContractExtensible(),currentTariffSummaryDto.isContractChangeable(),currentTariffSummaryDto.getContractStartDate(),currentTariffSummaryDto.getContractEndInfo(),currentTariffSummaryDto.contractEndInfoIsDate(),currentTariffSummaryDto.getGenionFLN(),currentTariffSummaryDto.getHomeZoneAddressDto(),currentTariffSummaryDto.getConditions());
        // The list is stored as given, so a null argument makes getDetails return null.
        this.details = details;
        this.monthlyFee = monthlyFee;
    }

    /**
     * A null fee returns "". A positive amount is formatted with two decimals, using the default
     * locale's separator, and followed by a euro sign for "EUR" or " EUR" for any other currency.
     * For example, 12.5 EUR becomes "12.50 €". An amount of zero or less returns the caller's zero
     * text.
     */
    public String getContractMonthlyFee(String zero){

        String monthlyFeeString = "";

        if (monthlyFee != null) {
            if(monthlyFee.getAmount() > 0){
                final DecimalFormat df = new DecimalFormat("0.00");
                monthlyFeeString = df.format(monthlyFee.getAmount());
                if(monthlyFee.getCurrency().equals("EUR"))
                    // build euro sign unicode
                    monthlyFeeString = monthlyFeeString + " \u20ac";
                else
                    monthlyFeeString = monthlyFeeString + " EUR";
            } else {
                // zero = free text shown instead of an amount
                monthlyFeeString = zero;
            }
        }
        return monthlyFeeString;
    }

    public List<String> getDetails(){
        return this.details;
    }


}
