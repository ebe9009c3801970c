/*
 * On a tap, puts the value on the system clipboard as plain text and shows a short toast naming
 * what was copied.
 */
package OKL;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Copies a value to the clipboard, labelled with its header's text, when its view is tapped. */
public final class CopyOnClickListener implements View.OnClickListener {
    private final Context context;
    private final View header;
    private final int flags;
    private final String value;

    public CopyOnClickListener(Context context, View header, int flags, String value) {
        this.context = context;
        this.header = header;
        this.flags = flags;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // A non-TextView header falls back to the label "value". For example, a header reading
        // "Email" gives the clip label "Email" and the toast "Email copied".
        String label = header instanceof TextView ? ((TextView) header).getText().toString() : "value";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, value));
        Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
    }
}
