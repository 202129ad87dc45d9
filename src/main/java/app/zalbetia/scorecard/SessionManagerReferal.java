package app.zalbetia.scorecard;

import android.content.Context;
import android.content.SharedPreferences;

// the app's stored preferences; the live-score screen only opens them
public class SessionManagerReferal {
    private static final String PREF_NAME = "referal";

    private final SharedPreferences pref;

    public SessionManagerReferal(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
