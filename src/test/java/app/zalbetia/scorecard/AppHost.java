package app.zalbetia.scorecard;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

// What the host does for the app under Robolectric: lets its background requests finish and their
// results reach the screen, and reads what the screen shows.
final class AppHost {

    private AppHost() {
    }

    // waits for the AsyncTasks started so far (they run one after another)
    static void drain() throws Exception {
        FutureTask<Void> marker = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(30, TimeUnit.SECONDS);
    }

    // waits for them, then runs what they posted to the main thread
    static void settle() throws Exception {
        drain();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the texts of the visible TextViews in a view, joined by "|"
    static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
        }
        List<String> parts = new ArrayList<String>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = texts(((ViewGroup) view).getChildAt(i));
                if (part != null) {
                    parts.add(part);
                }
            }
        }
        return String.join("|", parts);
    }

    // each row of a list as the app's adapter draws it
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }
}
