/*
 * Runs the number-swap flow as one activity that shows four fragments in R.id.fragment_container:
 * introduction, apply, e-mail and confirmation. Each fragment asks this activity, through
 * SwapNumberCommunicator, to show the next step by an int tag, so the fragments' own APPLY and
 * EMAIL constants must stay equal to the ones here. The e-mail step hands back an address, which
 * is posted as JSON. Success clears the back stack and shows the confirmation, whose close button
 * finishes the activity. The activity keeps a reference to the apply fragment so back navigation
 * can reset its switch.
 */
package quadalia.myo2.contract.swapNumber;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.sim.PostSwapNumberRequest;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONObject;

public class SwapNumberActivity extends BaseBackNavActivity implements SwapNumberCommunicator
{
    /**
     * Step tags passed to onStartFragment. The fragments hard-code 2 for apply and 3 for e-mail,
     * so renumbering here needs the same change in those fragments.
     */
    private static final int        APPLY          = 2;
    private static final int        CONFIRM        = 4;
    private static final int        EMAIL          = 3;

    private static final int        INTRODUCTION   = 1;
    /**
     * Set whenever the apply step is created or restored, and null if that step has not been shown
     * yet; only onBackPressed reads it.
     */
    private SwapNumberApplyFragment mApplyFragment;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainLayout = inflater.inflate(R.layout.o2theme_contract_swap_number, null);
        // On a fresh start the introduction is added as the root step, without a back-stack entry.
        // After recreation the fragment manager restores the fragments itself, so only the apply
        // fragment reference is looked up again by its tag.
        if (savedInstanceState == null)
        {
            onStartFragment(INTRODUCTION, false);
        }
        else
        {
            mApplyFragment = (SwapNumberApplyFragment) getSupportFragmentManager()
                    .findFragmentByTag(SwapNumberApplyFragment.TAG);
        }
        this.setContentView(mainLayout);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStartFragment(int tag, boolean addToBackStack)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The introduction is added into the empty container, while later steps replace whatever
        // is shown. An unknown tag commits an empty transaction.
        switch (tag)
        {
            case APPLY:
            {
                mApplyFragment = SwapNumberApplyFragment.newInstance();
                ft.replace(R.id.fragment_container, mApplyFragment, SwapNumberApplyFragment.TAG);
                break;
            }
            case EMAIL:
            {
                ft.replace(R.id.fragment_container, SwapNumberEmailFragment.newInstance(), SwapNumberEmailFragment.TAG);
                break;
            }
            case CONFIRM:
            {
                ft.replace(R.id.fragment_container, SwapNumberSuccessFragment.newInstance(),
                        SwapNumberSuccessFragment.TAG);
                break;
            }
            case INTRODUCTION:
            {
                ft.add(R.id.fragment_container, SwapNumberIntroductionFragment.newInstance(),
                        SwapNumberIntroductionFragment.TAG);
                break;
            }
            default:
                break;
        }

        if (addToBackStack)
        {
            ft.addToBackStack(null);
        }

        ft.commit();
        // Runs the commit at once, so the new fragment is attached before this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onSendNumberSwap(String mail)
    {
        // A null or empty address is dropped without a request; otherwise the body sent is the
        // string form of {"contactMail": mail}.
        if (StringUtils.isNotEmpty(mail))
        {
            this.putNumberSwap(this.createWriteData(mail).toString());
        }
    }

    private JSONObject createWriteData(String email)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("contactMail", email);
            return obj;
        }
        catch (Exception e)
        {
            // Wraps any JSON failure in an unchecked exception, so callers need not handle a
            // checked one.
            throw new RuntimeException("Cannot create Write Data", e);
        }
    }

    protected void putNumberSwap(String email)
    {
        PostSwapNumberRequest request = new PostSwapNumberRequest(this, true)
        {
            @Override
            protected void onSuccess(int what, int statusCode, String content)
            {
                // Clearing first means back from the confirmation cannot return to the e-mail or
                // apply step, and CONFIRM itself is not put on the back stack.
                clearFragmentBackStack();
                onStartFragment(CONFIRM, false);
            }

            @Override
            protected void onFailure(int what, int statusCode, String content)
            {
                GenericRequestFailedHandling(what, statusCode, content);
            }

            @Override
            protected void onCancel()
            {

            }
        };

        request.Execute(email);
    }

    @Override
    public void returnToOverview()
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Trace: introduction (no entry), apply (count 1), e-mail (count 2). Back pops to count 1,
        // so the apply step is visible again, and unchecking its switch disables its button, so
        // the user must opt in again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 && mApplyFragment != null)
        {
            mApplyFragment.toggleSwitcher(false);
        }
    }
}
