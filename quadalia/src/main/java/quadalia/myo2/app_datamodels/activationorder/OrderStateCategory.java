/*
 * Sorts order states into five categories, each tied to a ValidationResult that callers read back.
 */
package quadalia.myo2.app_datamodels.activationorder;

import subclasses.ValidationResult;

public enum OrderStateCategory {
    UNKNOWN(ValidationResult.EMPTY),
    SUCCESSFUL(ValidationResult.SUCCESS),
    FAILED(ValidationResult.ERROR),
    WARNING(ValidationResult.WARNING),
    IN_PROGRESS(ValidationResult.HINT)
    ;


    private final ValidationResult validationResult;

    OrderStateCategory(ValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    public static OrderStateCategory parse(String state) {
        for (OrderStateCategory item : values()) {
            // A null state matches nothing, because equalsIgnoreCase returns false for null, and
            // ends at UNKNOWN. The value "in_progress" gives IN_PROGRESS.
            if (item.name().equalsIgnoreCase(state)) return item;
        }
        return UNKNOWN;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }
}
