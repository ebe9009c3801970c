package quadalia.myo2.app2sms;

/**
 * What AppSmsSendFragment asks of the screen that hosts it.
 */
public interface AppSmsFragmentComController {
    /** Called once a sent SMS is stored and the counter shows the new free count. */
    void onAfterSend();
}
