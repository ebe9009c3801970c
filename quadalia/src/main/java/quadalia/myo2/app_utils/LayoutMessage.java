/*
 * Shows user messages in two ways: a banner inside a caller-supplied layout whose first display is
 * remembered through DataStorage, and an embedded message view kept as the first child of a holder
 * ViewGroup, opened and closed with grow-in and shrink-out animations. The banner methods key
 * their stored value on the hash of a caller-given tag, so AddMessage, RemoveMessage and
 * HideMessage act on the same entry only when given the same tag. The embedded view records its
 * animation phase in its View tag, which AddEmbeddedMessage, RemoveEmbeddedMessage and
 * ResetEmbeddedMessage read and write. When the holder cannot be used, the text falls back to a
 * modal AlertDialog.
 */
package quadalia.myo2.app_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;

public class LayoutMessage {

    /**
     * Picks the background, text appearance and, for embedded messages, the icon; a null mode
     * matches no branch and leaves the previous styling in place.
     */
    public enum MessageMode
    {
        INFO,
        WARN,
        ALERT
    }

    /**
     * SHOW always shows the long text, SHOWONCE shows it until its hash is stored and then hides
     * the layout, SHOWANDREDUCE shows the long text first and the short text afterwards; a null
     * mode leaves text and visibility unchanged.
     */
    public enum ShowMode
    {
        SHOW,
        SHOWONCE,
        SHOWANDREDUCE
    }

    // show long/short text by click with store to persistent store
    // show long/hide short text the first time with store to persistent store
    // persistent store contains hash from long text
    public static void AddMessage(final Context context, final View messagelayout, final String tag, final String messageshort, final String messagelong, final MessageMode messagemode, final ShowMode showmode)
    {
        // Any missing argument makes the call a no-op, so the layout keeps whatever visibility and
        // text it had.
        if (context == null || messagelayout == null || tag == null || messageshort == null || messagelong == null) return;

        final TextView messagetextview = (TextView) messagelayout.findViewById(R.id.layout_message_text);
        if (messagetextview == null) return;

        // The key is the prefix plus tag.hashCode(), so tags with equal hash codes share one
        // entry; "seen" means the stored hash equals the long text's hash, so any edit to the long
        // text makes it count as unseen again.
        String dataname = "FIELD2000_" + String.valueOf(tag.hashCode());
        int messagehash = messagelong.hashCode();
        int existinghash = DataStorage.getInstance(context).GetPersistentInteger(dataname);
        boolean was_shown = (messagehash == existinghash);

        if (messagemode == MessageMode.INFO)
        {
            messagelayout.setBackgroundResource(R.color.o2message_background_info);
            messagetextview.setTextAppearance(context, R.style.o2MessageTextAppearance);
        }
        else if (messagemode == MessageMode.WARN)
        {
            messagelayout.setBackgroundResource(R.color.o2message_background_warn);
            messagetextview.setTextAppearance(context, R.style.o2MessageTextAppearanceWarn);
        }
        else if (messagemode == MessageMode.ALERT)
        {
            messagelayout.setBackgroundResource(R.color.o2message_background_alert);
            messagetextview.setTextAppearance(context, R.style.o2MessageTextAppearanceAlert);
        }

        if (showmode == ShowMode.SHOW)
        {
            messagetextview.setText(messagelong);
            messagelayout.setVisibility((View.VISIBLE));
        }
        else if (showmode == ShowMode.SHOWONCE)
        {
            if (was_shown)
            {
                messagelayout.setVisibility(View.GONE);
            }
            else
            {
                messagetextview.setText(messagelong);
                messagelayout.setVisibility(View.VISIBLE);
            }
        }
        else if (showmode == ShowMode.SHOWANDREDUCE)
        {
            if (was_shown) messagetextview.setText(messageshort);
            else messagetextview.setText(messagelong);
            messagelayout.setVisibility(View.VISIBLE);
        }

        // Stored only after the display decision, so this call uses the previous value; e.g.
        // SHOWANDREDUCE shows the long text on the first call and the short text on every later
        // call with the same long text.
        DataStorage.getInstance(context).PutPersistentInteger(dataname, messagehash);

        // The listener is replaced on each call and never touches storage; it shows the long text
        // when the short one is displayed and the short one otherwise, so equal short and long
        // texts never change on click.
        messagelayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (messagetextview.getText().equals(messageshort))
                    messagetextview.setText(messagelong);
                else
                    messagetextview.setText(messageshort);
            }
        });
    }

    /**
     * Deleting the entry makes the next AddMessage with this tag treat its text as unseen; the
     * layout is hidden only if an entry existed.
     */
    public static void RemoveMessage(final Context context, final View messagelayout, final String tag)
    {
        if (context == null || messagelayout == null || tag == null) return;

        String dataname = "FIELD2000_" + String.valueOf(tag.hashCode());
        if (DataStorage.getInstance(context).HasPersistentKey(dataname))
        {
            DataStorage.getInstance(context).RemovePersistentKey(dataname);
            messagelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the layout only when AddMessage has stored an entry for this tag, and leaves that
     * entry in place.
     */
    public static void HideMessage(final Context context, final View messagelayout, final String tag)
    {
        if (context == null || messagelayout == null || tag == null) return;

        String dataname = "FIELD2000_" + String.valueOf(tag.hashCode());
        if (DataStorage.getInstance(context).HasPersistentKey(dataname))
        {
            messagelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Phase markers kept as an Integer in the embedded view's tag: NOTHING for a fresh or reset
     * view, OPEN once the grow-in has started, CLOSE once the shrink-out has started.
     */
    private static final int ANI_NOTHING = 0;
    private static final int ANI_OPEN = 1;
    private static final int ANI_CLOSE = 2;

    public static void AddEmbeddedMessage(final Context context, final View holderview, final String messagetext, final MessageMode messagemode)
    {
        // A null context makes the fallback return without showing anything.
        if (context == null || !(holderview instanceof ViewGroup) || messagetext == null)
        {
            FallbackAlert(context, messagetext);
            return;
        }
        if (context instanceof Activity)
        {
            // Nothing is added while the activity is finishing, so no view or dialog is attached
            // to a closing window.
            if (((Activity)context).isFinishing()) return;
        }

        // Child 0 of the holder is taken to be the message view and reused if present, so the
        // holder should contain nothing else.
        View view = ((ViewGroup) holderview).getChildAt(0);
        if (view == null)
        {
            // Inflated without a parent and attached further down; a tap on it runs the animated
            // close.
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_layout_message, null);
            view.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view) // close on touch
                {
                    RemoveEmbeddedMessage(context, holderview);
                }
            });
            view.setTag(Integer.valueOf(ANI_NOTHING));
        }
        else
        {
            // Stops any grow or shrink still running on the reused view before it is restyled.
            Animation currentanimation = view.getAnimation();
            if (currentanimation != null) currentanimation.cancel();
        }

        // The inflated layout must contain these three ids, or the styling calls below fail on
        // null.
        final View bodyview = view.findViewById(R.id.layout_message_body);
        final ImageView iconview = (ImageView)view.findViewById(R.id.layout_message_icon);
        final TextView textview = (TextView)view.findViewById(R.id.layout_message_text);

        if (messagemode == MessageMode.INFO)
        {
            bodyview.setBackgroundResource(R.drawable.o2theme_layout_message_info_bg);
            textview.setTextAppearance(context, R.style.o2MessageTextAppearance);
            iconview.setImageResource(R.drawable.o2theme_ic_alert_info);
        }
        else if (messagemode == MessageMode.WARN)
        {
            bodyview.setBackgroundResource(R.drawable.o2theme_layout_message_warn_bg);
            textview.setTextAppearance(context, R.style.o2MessageTextAppearanceWarn);
            iconview.setImageResource(R.drawable.o2theme_ic_alert_warn);
        }
        else if (messagemode == MessageMode.ALERT)
        {
            bodyview.setBackgroundResource(R.drawable.o2theme_layout_message_alert_bg);
            textview.setTextAppearance(context, R.style.o2MessageTextAppearanceAlert);
            iconview.setImageResource(R.drawable.o2theme_ic_alert_critical);
        }

        textview.setText(messagetext);

        // A fresh, reset or closing view gets the grow-in; a view already OPEN only gets new text
        // and style plus the AlphaFlasher call in the else branch.
        if (((Integer)view.getTag()).intValue() != ANI_OPEN)
        {
            // A view that is still shrinking has not yet been removed, and adding a view that
            // already has a parent throws IllegalStateException.
            if (view.getParent() == null)
            { ((ViewGroup) holderview).addView(view); }

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.o2theme_grow_in);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation anim)
                {
                }

                @Override
                public void onAnimationEnd(Animation anim)
                {
                    // Once the grow-in ends, icon and text are passed to AlphaFlasher with a count
                    // of 3, the same call the already-open branch makes at once.
                    AnimUtils.AlphaFlasher(context, iconview, textview, 3);
                }

                @Override
                public void onAnimationRepeat(Animation anim)
                {
                }
            });

            view.setAnimation(animation);
            view.animate();
            // Keeps the message drawn above any other children of the holder.
            view.bringToFront();

            // Marked OPEN before the animation starts, so a second call during the 500 ms grow
            // skips the animation branch.
            view.setTag(Integer.valueOf(ANI_OPEN));
            animation.start();
        }
        else
        {
            AnimUtils.AlphaFlasher(context, iconview, textview, 3);
        }
    }

    /**
     * Removes the view at once without animation and marks it NOTHING, so the next
     * AddEmbeddedMessage inflates a new one; holderview is cast unchecked and must be a ViewGroup.
     */
    public static void ResetEmbeddedMessage(final Context context, final View holderview)
    {
        if (context instanceof Activity)
        {
            if (((Activity) context).isFinishing()) return;
        }

        View view = ((ViewGroup)holderview).getChildAt(0);
        if (view != null)
        {
            Animation currentanimation = view.getAnimation();
            if (currentanimation != null) currentanimation.cancel();

            view.setTag(Integer.valueOf(ANI_NOTHING));
            ((ViewGroup)holderview).removeView(view);
        }
    }

    /**
     * The view leaves the holder only in onAnimationEnd, so for about 500 ms it is still child 0
     * and an AddEmbeddedMessage in that window reuses and reopens it.
     */
    public static void RemoveEmbeddedMessage(final Context context, final View holderview)
    {
        if (context == null || !(holderview instanceof ViewGroup))
            return;
        if (context instanceof Activity)
        {
            if (((Activity) context).isFinishing()) return;
        }

        final View view = ((ViewGroup)holderview).getChildAt(0);
        if (view != null)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.o2theme_shrink_out);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation anim)
                {
                }

                @Override
                public void onAnimationEnd(Animation anim)
                {
                    ((ViewGroup)holderview).removeView(view);
                }

                @Override
                public void onAnimationRepeat(Animation anim)
                {
                }
            });

            // Cancels a running grow-in before the shrink-out is installed in its place.
            Animation currentanimation = view.getAnimation();
            if (currentanimation != null) currentanimation.cancel();

            view.setAnimation(animation);
            view.animate();
            view.bringToFront();

            // CLOSE lets a following AddEmbeddedMessage take the grow branch again.
            view.setTag(Integer.valueOf(ANI_CLOSE));
            animation.start();
        }
    }

    /**
     * Supplies the generic hint title and makes the dialog cancelable; the null check comes first
     * because getString needs a context.
     */
    private static void FallbackAlert(final Context context, final String messagetext)
    {
        if (context == null) return;
        FallbackAlert(context, context.getString(R.string.Generic_MsgTitleHint), messagetext, true);
    }

    /**
     * A null context fails the instanceof test and reaches the null check below; the dialog has
     * one OK button that dismisses it, and cancancel controls whether the back button can dismiss
     * it too.
     */
    public static void FallbackAlert(final Context context, final String title, final String messagetext, final boolean cancancel)
    {
        if (context instanceof Activity)
        {
            if (((Activity) context).isFinishing()) return;
        }
        if (context == null || title == null || messagetext == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messagetext)
            .setTitle(title)
            .setCancelable(cancancel)
            .setPositiveButton(context.getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
