package app.zalbetia.scorecard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalbetia.scorecard.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric, its host here, against the backend replacement in
 * stubs/ serving a data file, and prints what each screen shows. Not a test: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscorecard.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendServer.start(System.getProperty("scorecard.data", "stubs/matches.json"));
        Context app = RuntimeEnvironment.getApplication();

        // the manifest's launcher: the list of live matches
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ListLiveMatch list = Robolectric.buildActivity(ListLiveMatch.class, launch).setup().get();
        AppHost.settle();
        ListView matches = list.findViewById(R.id.livematch);
        System.out.println("== Live matches");
        for (String row : AppHost.rows(matches)) {
            System.out.println(row);
        }

        // tap the first match
        matches.performItemClick(null, 0, 0);
        LiveScoreActivity live = Robolectric.buildActivity(LiveScoreActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AppHost.settle();
        System.out.println("== Live score of match " + Common.match);
        board(live.findViewById(android.R.id.content));
        System.out.println("== Commentary");
        for (String row : AppHost.rows(live.findViewById(R.id.livecomment))) {
            System.out.println(row);
        }

        // tap the scorecard
        live.findViewById(R.id.scorecard).performClick();
        ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        AppHost.settle();
        ViewPager pager = card.findViewById(R.id.pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            Fragment fragment = card.getSupportFragmentManager().getFragments().get(page);
            System.out.println("== Scorecard page " + pager.getAdapter().getPageTitle(page));
            System.out.println("-- batting (name|runs|balls|4s|6s|strike rate)");
            for (String row : AppHost.rows(fragment.getView().findViewById(R.id.listscor))) {
                System.out.println(row);
            }
            System.out.println("-- bowling (name|overs|maidens|runs|wickets|economy)");
            for (String row : AppHost.rows(fragment.getView().findViewById(R.id.listbowling))) {
                System.out.println(row);
            }
        }
    }

    // "id: text" of each visible TextView of the score board
    private static void board(View view) {
        if (view instanceof TextView && view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && !(view instanceof Toolbar) && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                board(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
