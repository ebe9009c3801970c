/*
 * Drives the fragment stack of the callback flow and holds the request that each new step fragment
 * is created with. A fixed map gives the next step for each step tag, and switchFragment follows
 * it. visitFragment instead jumps to a chosen step and remembers the visiting tag, so the next
 * continue or abort returns to a fresh summary. startNewCallbackFlow and bookedCallbackFlow drop
 * the back stack and start from a new or a booked request. abort asks the user before leaving
 * unless a visit can simply be ended.
 */
package quadalia.myo2.callback_engine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import java.util.HashMap;

/** Encapsulates navigation between fragments for the CallbackMainActivity */
class CallbackEngineFragmentNavigator {
    private int mContainerId;
    private FragmentManager mFragmentManager;
    /**
     * Maps a step's tag to the tag of the step that follows it; built once in the constructor.
     */
    private HashMap<String, String> mScreenFlow;
    private CallbackRequest mCallbackRequest;
    /**
     * Set while another step is opened from a visitor step. While it is non-null, continue and
     * abort end the visit. It is cleared by back, by ending the visit and by a new flow.
     */
    @Nullable
    private String mVisitorFragmentTag;  // fragment tag or null
    private Context mContext;

    CallbackEngineFragmentNavigator(Context context, @NonNull FragmentManager fragmentManager,
                                    int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        mScreenFlow = assembleScreenFlow();
    }

    /**
     * During a visit, aborting from any step except the summary ends the visit. Aborting from the
     * summary itself, or outside a visit, asks the user first.
     */
    void abort(String previousFragmentTag) {
        if (mVisitorFragmentTag != null && !previousFragmentTag.equals(BookCallbackSummaryFragment.TAG)) {
            finishFragmentVisit();
        } else {
            askForLeave();
        }
    }

    private void askForLeave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getString(R.string.CDEdit_MsgAskLeave))
                .setTitle(mContext.getString(R.string.CDEdit_MsgAskLeaveTitle))
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.CDEdit_MsgAskLeaveButtonLeave),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // A request that already has an id returns through the activity's
                                // back handling, so mContext must be the CallbackMainActivity
                                // here; a request without an id starts a new flow.
                                if (StringUtils.isNotEmpty(mCallbackRequest.getCallbackRequestId())) {
                                    ((CallbackMainActivity) mContext).onBackPressed();
                                } else {
                                    startNewCallbackFlow();
                                }
                            }
                        })
                .setNegativeButton(mContext.getString(R.string.CDEdit_MsgAskLeaveButtonCancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    void refreshCallback(CallbackRequest callbackRequest) {
        mCallbackRequest = callbackRequest;
    }

    /**
     * Clears the back stack and any visit, then shows the first step with a fresh request,
     * committed without a back stack entry.
     */
    void startNewCallbackFlow() {
        clearBackStack();
        mVisitorFragmentTag = null;
        mCallbackRequest = new CallbackRequest();
        final FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(mContainerId, BookNewCallbackFragment.newInstance(mCallbackRequest, false),
                BookNewCallbackFragment.TAG);
        ft.commit();
    }

    private void clearBackStack() {
        // Clear the back stack
        for(int i = 0; i < mFragmentManager.getBackStackEntryCount(); ++i) {
            mFragmentManager.popBackStack();
        }
    }

    void bookedCallbackFlow(CallbackRequest callbackRequest) {
        mCallbackRequest = callbackRequest;
        bookedCallbackFlow();
    }

    private void bookedCallbackFlow() {
        // Shows the fragment for the booked request and then empties the back stack, so back does
        // not return to earlier steps.
        final FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.fragment_container, BookCallbackFragment.newInstance(mCallbackRequest),
                BookCallbackFragment.TAG);
        ft.commit();

        // execute the transaction, then pop the whole back stack
        mFragmentManager.executePendingTransactions();
        mFragmentManager.popBackStackImmediate(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Outside a visit, the next step comes from the screen flow. Example:
     * CallbackContactDataFragment.TAG maps to BookCallbackSummaryFragment.TAG, which is then
     * pushed onto the back stack.
     */
    void switchFragment(final String previousFragmentTag) {
        if (mVisitorFragmentTag != null) {
            finishFragmentVisit();
        } else {
            String nextFragmentTag = mScreenFlow.get(previousFragmentTag);
            replaceFragmentAndAddToBackStack(nextFragmentTag);
        }
    }

    /**
     * A null request keeps the current one. The target is pushed onto the back stack so that
     * finishFragmentVisit can pop back over it.
     */
    void visitFragment(String visitorFragmentTag, String nextFragmentTag, CallbackRequest callbackRequest) {
        if (callbackRequest != null) {
            mCallbackRequest = callbackRequest;
        }

        mVisitorFragmentTag = visitorFragmentTag;
        replaceFragmentAndAddToBackStack(nextFragmentTag);
    }

    /**
     * Back ends any visit, so a later continue follows the normal screen flow.
     */
    void onBackPressed() {
        mVisitorFragmentTag = null;
    }

    /**
     * Pops two entries and pushes a newly created summary built from the current request.
     */
    private void finishFragmentVisit() {
        mFragmentManager.popBackStackImmediate(); // go back to BookCallbackSummaryFragment
        mFragmentManager.popBackStackImmediate(); // go to next Fragment
        // add entry BookCallbackSummaryFragment to backstack
        replaceFragmentAndAddToBackStack(BookCallbackSummaryFragment.TAG);
        mVisitorFragmentTag = null;
    }

    /**
     * Builds the fragment for the tag with the shared request and records each transaction on the
     * back stack without a name.
     */
    private void replaceFragmentAndAddToBackStack(final String fragmentTag) {
        final FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (fragmentTag.equals(BookCallbackCreatedFragment.TAG)) {
            ft.replace(mContainerId, BookCallbackCreatedFragment.newInstance(mCallbackRequest), fragmentTag);
        } else if (fragmentTag.equals(BookCallbackCategoryFragment.TAG)) {
            ft.replace(mContainerId, BookCallbackCategoryFragment.newInstance(mCallbackRequest), fragmentTag);
        } else if (fragmentTag.equals(BookCallbackDescriptionFragment.TAG)) {
            ft.replace(mContainerId, BookCallbackDescriptionFragment.newInstance(mCallbackRequest), fragmentTag);
        } else if (fragmentTag.equals(CallbackContactDataFragment.TAG)) {
            ft.replace(mContainerId, CallbackContactDataFragment.newInstance(mCallbackRequest), fragmentTag);
        } else if (fragmentTag.equals(BookCallbackTimeSlotFragment.TAG)) {
            ft.replace(mContainerId, BookCallbackTimeSlotFragment.newInstance(mCallbackRequest), fragmentTag);
        } else if (fragmentTag.equals(BookCallbackSummaryFragment.TAG)) {
            ft.replace(mContainerId, BookCallbackSummaryFragment.newInstance(mCallbackRequest), fragmentTag);
        } else if (fragmentTag.equals(BookNewCallbackFragment.TAG)) {
            ft.replace(mContainerId, BookNewCallbackFragment.newInstance(mCallbackRequest, false),
                    fragmentTag);
        } else if (fragmentTag.equals(BookCallbackFragment.TAG)) {
            ft.replace(mContainerId, BookCallbackFragment.newInstance(mCallbackRequest), fragmentTag);
        } else {
            L.e("CallbackEngineFragmentNavigator: Fragment tag " + fragmentTag + " not integrated");
        }
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Linear order: new callback, category, time slot, description, contact data, summary,
     * created. The booked callback screen also continues to the summary.
     */
    private HashMap<String, String> assembleScreenFlow() {
        HashMap<String, String> result = new HashMap<>();
        result.put(BookNewCallbackFragment.TAG, BookCallbackCategoryFragment.TAG);
        result.put(BookCallbackCategoryFragment.TAG, BookCallbackTimeSlotFragment.TAG);
        result.put(BookCallbackTimeSlotFragment.TAG, BookCallbackDescriptionFragment.TAG);
        result.put(BookCallbackDescriptionFragment.TAG, CallbackContactDataFragment.TAG);
        result.put(CallbackContactDataFragment.TAG, BookCallbackSummaryFragment.TAG);
        result.put(BookCallbackFragment.TAG, BookCallbackSummaryFragment.TAG);
        result.put(BookCallbackSummaryFragment.TAG, BookCallbackCreatedFragment.TAG);

        return result;
    }
}
