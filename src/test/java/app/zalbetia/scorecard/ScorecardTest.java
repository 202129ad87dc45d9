package app.zalbetia.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalbetia.scorecard.stub.BackendServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScorecardTest {

    // one server for the whole run: the live-score screen's timers go on polling after each test
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start("src/test/resources/scores.json");
    }

    private static LiveScoreActivity live(String match) throws Exception {
        Common.match = match;
        LiveScoreActivity activity = Robolectric.buildActivity(LiveScoreActivity.class).setup().get();
        AppHost.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long requests(String part) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.contains(part)).count();
        }
    }

    // the match list's request is the only one to LiveScore without a query
    private static long listRequests() {
        return requests("/LiveScore") - requests("/LiveScore?");
    }

    // points the app at a port where nothing listens, so its requests fail; gives the server's port
    private static String serverDown() throws IOException {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        return port;
    }

    private static Intent scorecardIntent(String matchid) {
        return new Intent(RuntimeEnvironment.getApplication(), ScoreCardActivity.class)
                .putExtra("matchid", matchid).putExtra("team1id", "10").putExtra("team2id", "11")
                .putExtra("firstteam", "India").putExtra("secondteam", "Australia");
    }

    @Test
    public void listShowsLiveMatchesAndTapOpensTheMatch() throws Exception {
        ListLiveMatch activity = Robolectric.buildActivity(ListLiveMatch.class).setup().get();
        AppHost.settle();
        ListView list = activity.findViewById(R.id.livematch);
        assertEquals(Arrays.asList("India vs Australia", "England vs Pakistan"), AppHost.rows(list));

        list.performItemClick(null, 1, 1);
        assertEquals("2", Common.match);
        assertEquals(LiveScoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scoreBoardShowsTheMatchCuttingDecimals() throws Exception {
        LiveScoreActivity activity = live("1");
        assertEquals("India|Australia", text(activity, R.id.team1) + "|" + text(activity, R.id.team2));
        assertEquals("145", text(activity, R.id.score));
        assertEquals("45", text(activity, R.id.player1run));
        assertEquals("12", text(activity, R.id.player2run));
        assertEquals("Rohit", text(activity, R.id.player1));
        assertEquals("30.5", text(activity, R.id.firstboxsessionrun));
        assertEquals("31", text(activity, R.id.secondboxsessionrun));
        assertEquals("6 Over Session", text(activity, R.id.currentsessionover));
        assertEquals("Target: ", text(activity, R.id.targetname));
        assertEquals("250", text(activity, R.id.target));
        assertEquals("India", text(activity, R.id.favourite));
        assertEquals("Need 105", text(activity, R.id.status));
        assertEquals("10|11|1", text(activity, R.id.team1id) + "|" + text(activity, R.id.team2id)
                + "|" + text(activity, R.id.matchid));

        // a failed reload leaves the board as it was
        String port = serverDown();
        try {
            shadowOf(activity).clickMenuItem(R.id.refresh);
            AppHost.settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("145", text(activity, R.id.score));
    }

    @Test
    public void scoreBoardStopsPollingOnceTheScreenIsGone() throws Exception {
        Common.match = "gone";
        ActivityController<LiveScoreActivity> controller = Robolectric.buildActivity(LiveScoreActivity.class).setup();
        AppHost.settle();
        controller.pause().stop().destroy();
        AppHost.settle();
        AppHost.drain();
        long polls = requests("LiveScore?matchid=gone");
        Thread.sleep(1500);
        AppHost.settle();
        AppHost.drain();
        assertEquals(polls, requests("LiveScore?matchid=gone"));
    }

    @Test
    public void scoreBoardShowsNullsAsDashOrBlank() throws Exception {
        LiveScoreActivity activity = live("2");
        assertEquals("-", text(activity, R.id.player1));
        assertEquals("-", text(activity, R.id.player2));
        assertEquals("-", text(activity, R.id.favourite));
        assertEquals(" ", text(activity, R.id.status));
        assertEquals(" ", text(activity, R.id.target));
        assertEquals("", text(activity, R.id.targetname));
        assertEquals("-", text(activity, R.id.secondboxsessionrun));
    }

    @Test
    public void commentaryIsListedDecodedTwice() throws Exception {
        LiveScoreActivity activity = live("1");
        ListView list = activity.findViewById(R.id.livecomment);
        assertEquals(Arrays.asList("Four & out", "dot ball"), AppHost.rows(list));

        // the next poll (5 s on) fails: the list empties, and the list view knows it
        String port = serverDown();
        try {
            Thread.sleep(5500);
            AppHost.settle();
            AppHost.settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(0, list.getCount());
    }

    @Test
    public void adsAnswerFillsTheBannerAndTheInterstitial() throws Exception {
        LiveScoreActivity activity = live("1");
        LinearLayout container = activity.findViewById(R.id.adViewContainer);
        assertEquals(1, container.getChildCount());
        assertEquals("test-banner", ((AdView) container.getChildAt(0)).getAdUnitId());

        Field interstitialField = LiveScoreActivity.class.getDeclaredField("interstitialAd");
        interstitialField.setAccessible(true);
        Object interstitial = interstitialField.get(activity);
        Field unitField = interstitial.getClass().getDeclaredField("adUnitId");
        unitField.setAccessible(true);
        assertEquals("test-interstitial", unitField.get(interstitial));
    }

    @Test
    public void scorecardTapPassesTheMatchAndItsTeams() throws Exception {
        LiveScoreActivity activity = live("1");
        activity.findViewById(R.id.scorecard).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1|10|11|India|Australia", next.getStringExtra("matchid") + "|"
                + next.getStringExtra("team1id") + "|" + next.getStringExtra("team2id") + "|"
                + next.getStringExtra("firstteam") + "|" + next.getStringExtra("secondteam"));
    }

    @Test
    public void scorecardPagesPairEachTeamsBattingWithTheOthersBowling() throws Exception {
        ScoreCardActivity activity = Robolectric.buildActivity(ScoreCardActivity.class, scorecardIntent("1"))
                .setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        AppHost.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("India", pager.getAdapter().getPageTitle(0));
        assertEquals("Australia", pager.getAdapter().getPageTitle(1));
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(Arrays.asList("Rohit|45|40|6|1|112.5", "Gill|0|0|0|0|-"), rows(pages.get(0), R.id.listscor));
        assertEquals(Arrays.asList("Cummins|5|0|30|1|6.00"), rows(pages.get(0), R.id.listbowling));
        assertEquals(Arrays.asList("Warner|80|70|9|2|114.28"), rows(pages.get(1), R.id.listscor));
        assertEquals(Arrays.asList("Bumrah|10|2|35|3|3.50"), rows(pages.get(1), R.id.listbowling));

        // a page's view made again (as when paged far away and back) loads its rows once
        for (Fragment page : pages) {
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        }
        AppHost.settle();
        assertEquals(2, rows(pages.get(0), R.id.listscor).size());
        assertEquals(1, rows(pages.get(0), R.id.listbowling).size());
        assertEquals(1, rows(pages.get(1), R.id.listscor).size());
        assertEquals(1, rows(pages.get(1), R.id.listbowling).size());
    }

    @Test
    public void scorecardLeftBeforeItsRequestsEndShowsNothing() throws Exception {
        // holds the requests back until the screen is gone
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Robolectric.buildActivity(ScoreCardActivity.class, scorecardIntent("1")).setup().pause().stop().destroy();
        hold.countDown();
        AppHost.settle();
    }

    private static List<String> rows(Fragment page, int listId) {
        return AppHost.rows(page.getView().findViewById(listId));
    }

    @Test
    public void menuRefreshesRatesAndShares() throws Exception {
        LiveScoreActivity activity = live("1");
        AppHost.drain();
        long before = requests("LiveScore?matchid=1");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        AppHost.drain();
        assertEquals(before + 1, requests("LiveScore?matchid=1"));

        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.zalbetia.scorecard", rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_shareapp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void backArrowStartsTheMatchList() throws Exception {
        LiveScoreActivity activity = live("1");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(ListLiveMatch.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineScreensToastAndRequestNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        long posts = requests("POST ");
        long lists = listRequests();

        Robolectric.buildActivity(ListLiveMatch.class).setup();
        AppHost.settle();
        assertTrue(ShadowToast.showedToast("No internet connection"));
        assertEquals(lists, listRequests());

        ShadowToast.reset();
        live("offline");
        assertTrue(ShadowToast.showedToast("No internet connection"));
        Robolectric.buildActivity(ScoreCardActivity.class, scorecardIntent("offline")).setup();
        AppHost.settle();
        assertTrue(ShadowToast.showedToast("not internet connection"));

        assertEquals(0, requests("=offline"));
        assertEquals(posts, requests("POST "));
    }
}
