// Stand-in for the code input library (not served): a row of digits filled by digit key events
// (KEYCODE_0..9, DEL), a full row starting over on the next digit; when the last one is typed the listeners get the code, after the delay set.
package com.raycoarana.codeinputview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CodeInputView extends TextView {
    private final List<OnCodeCompleteListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder code = new StringBuilder();
    private int length = 4;
    private int completeDelay;
    private boolean editable = true;
    private String error;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    public void addOnCompleteListener(OnCodeCompleteListener listener) {
        listeners.add(listener);
    }

    public void setOnCompleteEventDelay(int delayMillis) {
        completeDelay = delayMillis;
    }

    public void setCodeLength(int length) {
        this.length = length;
    }

    public String getCode() {
        return code.toString();
    }

    public void setCode(String value) {
        code.setLength(0);
        if (value != null) code.append(value.length() > length ? value.substring(0, length) : value);
        render();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setError(String error) {
        this.error = error;
        render();
    }

    public void deleteLastDigit() {
        if (editable && code.length() > 0) {
            code.setLength(code.length() - 1);
            render();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLastDigit();
            return true;
        }
        if (keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9) return super.onKeyDown(keyCode, event);
        if (!editable) return true;
        if (code.length() >= length) code.setLength(0);
        code.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
        render();
        if (code.length() == length) {
            final String completed = code.toString();
            handler.postDelayed(() -> {
                for (OnCodeCompleteListener listener : new ArrayList<>(listeners)) listener.onCompleted(completed);
            }, completeDelay);
        }
        return true;
    }

    private void render() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < length; i++) shown.append(i < code.length() ? '\u2022' : '_');
        if (error != null && !error.isEmpty()) shown.append('\n').append(error);
        setText(shown);
    }
}
