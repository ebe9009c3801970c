/*
 * Callbacks through which the rating dialogs pass choices, the complaint text and completion back
 * to their host, which also supplies the prefilled email.
 */
package quadalia.myo2.rating;

public interface RatingDialogListener {

    void dismissRating();

    void handleRating();
    void handlePositiveChoice();
    void handleNegativeChoice();

    void sendMessage(String message, String email);
    String getCustomerEmail();
    void showEditDialog();

    void setRateMeDone();
}
