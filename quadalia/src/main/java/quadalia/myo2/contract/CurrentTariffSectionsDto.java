/*
 * Collects tariff section DTOs in the order they are added, skipping nulls, and returns the
 * internal list itself rather than a copy.
 */
package quadalia.myo2.contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurrentTariffSectionsDto {
    private List<CurrentTariffSectionDto> currentTariffSections = new ArrayList<>();

    public void addCurrentTariffDiscount( CurrentTariffSectionDto currentTariffDiscount) {
        if( currentTariffDiscount != null) {
            currentTariffSections.add(currentTariffDiscount);
        }
    }

    public List<CurrentTariffSectionDto> getCurrentTariffSections() {
        return ( currentTariffSections != null ) ? currentTariffSections : Collections.<CurrentTariffSectionDto>emptyList();
    }
}
