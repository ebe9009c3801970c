/*
 * Resolves a Deferred with DialogOutcome.Cancelled when the dialog it listens to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrefen.deferred.Deferred;

public final class DeferredCancelListener implements DialogInterface.OnCancelListener {

    public final Deferred deferred;

    public DeferredCancelListener(Deferred deferred) {
        this.deferred = deferred;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The dialog argument is ignored, so only the captured Deferred determines the effect.
        this.deferred.resolve(DialogOutcome.Cancelled.INSTANCE);
    }
}
