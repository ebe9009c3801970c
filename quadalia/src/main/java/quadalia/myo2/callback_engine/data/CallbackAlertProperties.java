package quadalia.myo2.callback_engine.data;

import java.io.Serializable;

/**
 * The case, title and text of a callback push, handed on to the callback screen.
 */
public class CallbackAlertProperties implements Serializable {
    private String type;
    private String title;
    private String text;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    /**
     * An alert can be shown once it has both a title and a text.
     */
    public boolean isValid() {
        return title != null && !title.isEmpty() && text != null && !text.isEmpty();
    }
}
