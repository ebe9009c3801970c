package tooltips;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

import quadalia.myo2.R;

/**
 * Holds the tooltips of the current subscription type and remembers which were shown: each
 * tooltip is handed out once, until resetStates().
 */
public class ToolTipsProvider {
    private static ToolTipsProvider sInstance;

    private final SharedPreferences mStates;
    private final Map<String, ToolTipDto> mToolTips = new HashMap<>();
    private String mSubscriptionType = "";

    public static class ToolTipDto {
        private final String mId;
        private final String mMessage;

        public ToolTipDto(String id, String message) {
            mId = id;
            mMessage = message;
        }

        public String getId() { return mId; }
        public String getMessage() { return mMessage; }
    }

    private ToolTipsProvider(Context context) {
        mStates = context.getSharedPreferences("tooltips", Context.MODE_PRIVATE);
    }

    public static synchronized ToolTipsProvider getInstance(Context context) {
        if (sInstance == null) sInstance = new ToolTipsProvider(context.getApplicationContext());
        return sInstance;
    }

    /**
     * The tooltips kept are those of the given subscription type; a new type drops the others.
     */
    public synchronized void loadToolTips(String subscriptionType) {
        if (subscriptionType == null || !subscriptionType.equals(mSubscriptionType)) {
            mToolTips.clear();
        }
        mSubscriptionType = subscriptionType == null ? "" : subscriptionType;
    }

    /**
     * The tooltips were updated: they are loaded again for the current subscription type.
     */
    public synchronized void update() {
        mToolTips.clear();
        loadToolTips(mSubscriptionType);
    }

    public synchronized void resetStates() {
        mStates.edit().clear().apply();
    }

    public ToolTipDto makeToolTip(JSONObject json) {
        JSONObject info = json.optJSONObject("messageInfo");
        return new ToolTipDto(json.optString("id"), info != null ? info.optString("message") : "");
    }

    /**
     * The tooltip for this key on this screen, or null when there is none or it was shown.
     */
    public synchronized ToolTipDto getToolTip(String screenId, String key) {
        ToolTipDto dto = mToolTips.get(screenId + "/" + key);
        if (dto == null || mStates.getBoolean(dto.getId(), false)) return null;
        mStates.edit().putBoolean(dto.getId(), true).apply();
        return dto;
    }

    public static void applyToolTip(Context context, View anchorView, ToolTipDto data) {
        if (context instanceof Activity && anchorView != null && data != null) {
            View holder = ((Activity) context).findViewById(R.id.tooltip_container);
            if (holder instanceof ToolTipHolderLayout) {
                ((ToolTipHolderLayout) holder).applyToolTip(anchorView, data);
            }
        }
    }
}
