/*
 * Callback that asks its implementer to show an empty page with a message.
 */
package quadalia.myo2.recharge.Helper;

public interface IEmptyPageRequest
{
    void onShowEmptyPage (String pMessage);
}
