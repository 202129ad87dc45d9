/*
 * Shows a live cricket score screen for one match by polling two JSON endpoints built from
 * Common.match: the score feed every second and the commentary feed every five seconds. Both polls
 * run on java.util.Timer threads. Each tick is posted through a main-thread Handler, so every
 * AsyncTask is started and every view is written on the UI thread. A single ads request at
 * start-up sets up an interstitial and a banner, and the refresh menu item loads the interstitial
 * again. The scorecard view reads the ids the last score answer left in hidden TextViews and
 * passes them to ScoreCardActivity. onDestroy cancels both timers.
 */
package app.zalbetia.scorecard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, but only the scorecard view is registered with it, so
 * onClick only ever sees that id.
 */
public class LiveScoreActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Created in onCreate without a unit id. The id is set only when the ads answer arrives, and
     * requestNewInterstitial refuses to load until impresn_id is non-null.
     */
    private InterstitialAd interstitialAd;

    /**
     * The container that the banner AdView is added to once the ads answer names a Banner unit.
     */
    private LinearLayout linearLayout;

    private ImageView imageView1, imageView;

    private LinearLayout adViewContainer1;

    /**
     * Livescore.onPostExecute rewrites these on every poll. team1 and team2 are also read back by
     * onClick as the team names for the scorecard.
     */
    TextView team1, team2, matchscore,
            matchwicket, matchover,matchscorecard,
            matchcomment, matchplayer1, matchplayer2,
            matchplayer1run, matchplayer2run, matchplayer1ball, matchplayer2ball, matchfirstsession, matchsecondsession,
            matchfavorite, matchstatus, Battingteam, matchball, matchtarget,
            matchsecondsessionrun, matchfirstsessionrun, matchsessionrun, matchsessionball;

    ImageView matchteam1logo, matchteam2logo2;
    /**
     * The hidden id views act as the handover store for onClick. Until the first score answer
     * arrives, they hold whatever text the layout gives them.
     */
    private TextView idmatch, idteam1, idteam2, matchtargetname, matchcurrentsessionover;

    AdView mAdView, mAdView1;
    /**
     * jsonArray keeps the last "Scorelist" array and jsonArray1 the last "Adlist" array. Each is
     * replaced on every parse.
     */
    JSONArray jsonArray = null;
    JSONArray jsonArray1 = null;
    /**
     * The interstitial unit id from the ads answer. It is null until that answer is parsed, and
     * that null is what gates requestNewInterstitial.
     */
    private String impresn_id;
    private String bannerid;
    private String name;
    private String url_ads;
    private String liveurl;
    int mynum, abc = 1;
    private String matchurl;
    /**
     * The single list behind the comment adapter. MatchList clears and refills it on the main
     * thread in onPostExecute, so the adapter never sees it change from another thread.
     */
    private ArrayList<CommentModel> matchlist = new ArrayList<CommentModel>();
    private SessionManagerReferal sessionManager;

    ListView lstlivematch;
    /**
     * Both are created in onCreate and cancelled in onDestroy. onDestroy relies on onCreate having
     * assigned them.
     */
    private Timer myTimer, myTimer1;
    String strMatch;
    public static String matchid ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);

        //region [set titlebar]
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));

        // The timers fire at once, but their work is posted to a Handler on this thread. It
        // therefore runs only after onCreate returns, when every view field below has been found.
        callAsynchronousTask();

        callAsynchronousTask1();

        // Back navigation starts ListLiveMatch as a new activity instead of finishing this one.
        // This instance stays on the back stack with its timers running until it is destroyed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LiveScoreActivity.this, ListLiveMatch.class);
                startActivity(i);
            }
        });
        //endregion

        matchurl = "http://api.livescore.example/api/APIScore/Comments?mid=" + Common.match;
        sessionManager = new SessionManagerReferal(this);

        lstlivematch = findViewById(R.id.livecomment);

        liveurl = "http://api.livescore.example/api/APIScore/LiveScore?matchid=" + Common.match;
        // The ads endpoint is Common.api with a fixed path appended. ImpressionAds posts to it
        // once.
        url_ads = Common.api + "/tgdbs-dgnvm-dsfgfjgnmfbCricketdsfdbfgndgmnvbAppdgbfmkcf";

        // One immediate fetch of each feed when a network is active. Ads are requested only here,
        // so if there is no network at start-up, this instance never loads ads.
        if (checkStatus()) {
            new MatchList().execute();
            new Livescore().execute();
            new ImpressionAds().execute();

        } else {
            Toast.makeText(LiveScoreActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }

        //region [Imageview]
        linearLayout = findViewById(R.id.adViewContainer);
        // The AsyncTasks started above deliver onPostExecute on this thread only after onCreate
        // returns. interstitialAd and mAdView therefore already exist when ImpressionAds uses
        // them.
        interstitialAd = new InterstitialAd(this);
        mAdView = new AdView(this);
        //endregion
        //region [Initialize]


        team1 = findViewById(R.id.team1);
        imageView = findViewById(R.id.imageView);

        // The empty listener makes the view clickable, so taps on it are consumed and do nothing.
        imageView.setAlpha(0.5f);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        team2 = findViewById(R.id.team2);

        Battingteam = findViewById(R.id.battingteam);

        matchscore = findViewById(R.id.score);

        matchwicket = findViewById(R.id.wicket);

        matchover = findViewById(R.id.over);

        matchplayer1 = findViewById(R.id.player1);

        matchplayer2 = findViewById(R.id.player2);

        matchplayer1run = findViewById(R.id.player1run);

        matchplayer2run = findViewById(R.id.player2run);

        matchplayer1ball = findViewById(R.id.player1ball);

        matchplayer2ball = findViewById(R.id.player2ball);

        matchfirstsession = findViewById(R.id.firstsessionrate);

        matchsecondsession = findViewById(R.id.secondsessionrate);

        matchfavorite = findViewById(R.id.favourite);

        matchstatus = findViewById(R.id.status);

        matchball = findViewById(R.id.ball);

        matchtarget = findViewById(R.id.target);

        idmatch = findViewById(R.id.matchid);

        matchscorecard = findViewById(R.id.scorecard);
        // Registers the scorecard view with onClick, which opens ScoreCardActivity with the
        // current match ids.
        matchscorecard.setOnClickListener(this);

        idteam1 = findViewById(R.id.team1id);

        idteam2 = findViewById(R.id.team2id);

        matchtargetname = findViewById(R.id.targetname);

        matchsessionrun = findViewById(R.id.sessionrun);

        matchsessionball = findViewById(R.id.sessionball);

        matchfirstsessionrun = findViewById(R.id.firstboxsessionrun);

        matchsecondsessionrun = findViewById(R.id.secondboxsessionrun);

        matchcurrentsessionover = findViewById(R.id.currentsessionover);
        //endregion

    }


    /**
     * Timer ticks run on a background thread, but AsyncTask.execute and Toast must be called from
     * the UI thread. The Handler is created here on the main thread, and each tick is posted to
     * it. A new Livescore starts every second whether or not the previous one has finished.
     */
    private void callAsynchronousTask() {
        final Handler handler = new Handler();
        myTimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (checkStatus()) {
                                new Livescore().execute();

                            } else {
                                Toast.makeText(LiveScoreActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // ignored; the next tick retries
                        }
                    }
                });
            }
        };
        // A delay of 0 gives the first tick immediately, then one every 1000 ms.
        myTimer.schedule(doAsynchronousTask, 0, 1000); //execute every 1000 ms
    }

    /**
     * Same scheme as callAsynchronousTask, but for the commentary feed, with its own Timer and
     * Handler.
     */
    private void callAsynchronousTask1() {
        final Handler handler = new Handler();
        myTimer1 = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (checkStatus()) {
                                new MatchList().execute();

                            } else {
                                Toast.makeText(LiveScoreActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // ignored; the next tick retries
                        }
                    }
                });
            }
        };
        // A delay of 0 gives the first tick immediately, then one every 5000 ms.
        myTimer1.schedule(doAsynchronousTask, 0, 5000); //execute every 5000 ms
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops future ticks from being posted. Tasks that have already started still
        // complete.
        myTimer.cancel();
        myTimer1.cancel();
        super.onDestroy();
    }

    /**
     * True when an active network exists and is connected or still connecting.
     * getActiveNetworkInfo returns null when no network is active. A connecting network counts, so
     * a fetch started on true can still fail.
     */
    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    @Override
    public void onClick(View v) {

        // The ids and names come from the views the last Livescore answer filled. For example,
        // after an answer with MatchId "12", the extra "matchid" is "12".
        switch (v.getId()) {
            case R.id.scorecard:
                String matchid = idmatch.getText().toString();
                String firstteam = team1.getText().toString();
                String secondteam = team2.getText().toString();
                String team1id = idteam1.getText().toString();
                String team2id = idteam2.getText().toString();
                Intent i = new Intent(LiveScoreActivity.this, ScoreCardActivity.class);
                i.putExtra("team1id", team1id);

                i.putExtra("team2id", team2id);

                i.putExtra("matchid", matchid);


                i.putExtra("firstteam", firstteam);
                i.putExtra("secondteam", secondteam);
                startActivity(i);

                break;

            default:
                break;
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_live, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu icon that is an Animatable is started on selection, not only the refresh icon.
        Drawable drawable = item.getIcon();

        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start(); //<< start
        }

        switch (item.getItemId()) {
            // action with ID refresh was selected
            case R.id.refresh:
                // Refresh also asks for a new interstitial. The listener set in ImpressionAds
                // shows it as soon as it loads.
                requestNewInterstitial();
                if (checkStatus()) {
                    new Livescore().execute();

                } else {
                    Toast.makeText(LiveScoreActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                }

                break;

            // action with ID action_rateus was selected
            case R.id.action_rateus:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                break;

            // action with ID action_shareapp was selected
            case R.id.action_shareapp:
                shareTextUrl();
                break;
            default:
                break;
        }

        // Returns true for every item, so unmatched ids are also reported as handled.
        return true;
    }

    private void shareTextUrl() {

        // The store listing address is appended straight after the closing colon when the intent
        // text is built.
        String add = "it's nice and incredible " + getString(R.string.app_name) + " to get fastest score.You should try it here:";

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, add + "https://play.google.com/store/apps/details?id=" + this.getPackageName());

        // Feed the message intent to Android and open the standard share dialog
        startActivity(Intent.createChooser(share, "Share link!"));
    }


    /**
     * The AdRequest is built each time but used only once the ads answer has supplied impresn_id
     * and set it as the unit id.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // the unit id comes with the ads answer; loading without it throws
        if (impresn_id != null) {
            interstitialAd.loadAd(adRequest);
        }

    }


    /**
     * Posts a form body to url_ads on a background thread and hands back either the first response
     * line or an error string. onPostExecute then sets up the ad views from it.
     */
    private class ImpressionAds extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            String s;
            try {
                URL url = new URL(url_ads);

                JSONObject postDataParams = new JSONObject();


                postDataParams.put("AdsType", "");
                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 15 s. A timeout surfaces as an exception
                // and becomes the "Exception:" result.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // Common.getPostDataString turns the JSON parameters into the body text written
                // here.
                writer.write(Common.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                // A response other than 200 becomes "false : <code>", for example "false : 500".
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    in.close();
                    s = sb.toString();

                } else {
                    s = "false : " + responseCode;
                }
            } catch (Exception e) {
                // The error strings here and for non-200 responses are not JSON. The JSONObject
                // constructor in onPostExecute throws on them, and the catch leaves the ads unset.
                s = "Exception: " + e.getMessage();
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                // The response must be a JSON object with an "Adlist" array, or the JSONException
                // catch ends processing with no ads configured.
                JSONObject obj = new JSONObject(result);
                jsonArray1 = obj.getJSONArray("Adlist");
                if (jsonArray1 != null) {
                    // Each entry is matched on its exact AdsType text. Only "Interstial" and
                    // "Banner", spelled as shown, do anything; other types are skipped.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject c = jsonArray1.getJSONObject(i);
                        String AdsType = c.getString("AdsType");

                        if (AdsType.equals("Interstial")) {
                            String adid = c.getString("AdId");
                            String sysid = c.getString("SysId");
                            impresn_id = adid;

                            // The unit id must be set before any load, which is why
                            // requestNewInterstitial waits for impresn_id.
                            interstitialAd.setAdUnitId(impresn_id);
                            if (impresn_id != null) {

                                // Showing on every load means each later refresh that loads an
                                // interstitial also displays it.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        if (interstitialAd.isLoaded()) {
                                            interstitialAd.show();
                                        }
                                    }

                                });

                                requestNewInterstitial();

                            }

                        }

                        if (AdsType.equals("Banner")) {
                            String adid = c.getString("AdId");
                            String sysid = c.getString("SysId");
                            bannerid = adid;

                            // Size and unit id are set before loadAd. The banner is then attached
                            // to the container from onCreate.
                            mAdView.setAdSize(AdSize.BANNER);
                            mAdView.setAdUnitId(bannerid);

                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                                mAdView.loadAd(adRequest);
                            }
                            linearLayout.addView(mAdView);


                        }


                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * A view-holder adapter over the comment list. It inflates the row layout only when no
     * recycled view is offered, and caches the row's TextView in the view tag so later binds skip
     * the lookup.
     */
    private class MatchListAdapter extends ArrayAdapter<CommentModel> {
        LayoutInflater vi;
        int Resource;
        ArrayList<CommentModel> matchlist;
        /**
         * The holder field is reassigned on every getView and used only within that call.
         */
        ViewHolder holder;
        int selectedPosition;

        public MatchListAdapter(Context context, int resource, ArrayList<CommentModel> objects) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.Resource = resource;
            matchlist = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {

                holder = new ViewHolder();
                // Inflated without a parent, so the row is not attached here. The ListView
                // attaches the returned view.
                v = vi.inflate(Resource, null);

                //region [holder]
                holder.txtlist = v.findViewById(R.id.commentlist);

                //endregion

                v.setTag(holder);

            } else {

                holder = (ViewHolder) v.getTag();
            }

            // the comment text is HTML-escaped, so it is decoded twice
            holder.txtlist.setText(Html.fromHtml(Html.fromHtml(matchlist.get(position).getComment()).toString()));
            return v;
        }


        public class ViewHolder {
            public TextView txtlist;
        }

    }


    //region [Comment list]
    private class MatchList extends AsyncTask<String, String, JSONObject> {
        int[] downloadState;
        private SweetAlertDialog pDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * getting comments JSON
         */
        protected JSONObject doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            // getting JSON from URL
            JSONObject json = jParser.getJSONFromUrl(matchurl);
            return json;
        }

        protected void onPostExecute(JSONObject json) {

            // The list is emptied and a fresh adapter set before parsing. If the answer lacks
            // "Comments", the list stays empty until the next five-second poll.
            matchlist.clear();
            lstlivematch.setAdapter(new MatchListAdapter(LiveScoreActivity.this, R.layout.comment, matchlist));


            try {
                // Getting JSON Array from URL
                JSONArray comments = json.getJSONArray("Comments");
                for (int i = 0; i < comments.length(); i++) {
                    CommentModel appModel = new CommentModel();
                    JSONObject c = comments.getJSONObject(i);
                    String comment = c.getString("Comment");

                    appModel.setComment(comment);

                    matchlist.add(appModel);

                    MatchListAdapter adapter = new MatchListAdapter(LiveScoreActivity.this, R.layout.comment, matchlist);
                    lstlivematch.setAdapter(adapter);

                }


            } catch (JSONException e1) {
                e1.printStackTrace();
            }


        }
    }


    //endregion

    private class Livescore extends AsyncTask<String, String, JSONObject> {
        private SweetAlertDialog pDialog;


        @Override

        protected void onPreExecute() {

            super.onPreExecute();

        }


        @Override

        protected JSONObject doInBackground(String... params) {

            JSONParser jParser = new JSONParser();

            // get JSON data from URL

            JSONObject json = jParser.getJSONFromUrl(liveurl);

            return json;

        }


        // After execution

        @Override

        protected void onPostExecute(JSONObject json) {

            try {

                // Getting JSON Array from URL

                jsonArray = json.getJSONArray("Scorelist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);


                    String matchid = c.getString("MatchId");

                    String t1 = c.getString("Team1");

                    String t2 = c.getString("Team2");

                    String battingteam = c.getString("BattingTeam");

                    String score = c.getString("Score");

                    String team1id = c.getString("Team1Id");

                    String team2id = c.getString("Team2Id");

                    String sessionrun = c.getString("SessionReminRun");

                    String sessionball = c.getString("SessionReminBall");

                    String sessionrunofmatch = c.getString("SessionRun");

                    String  currentover = c.getString("SessionOver");

                    // For example, SessionOver "20" shows "20 Over Session".
                    matchcurrentsessionover.setText(currentover+" Over Session");

                    // org.json returns a JSON null from getString as the text "null", which is why
                    // every optional field here is compared with that string.
                    if (sessionrunofmatch.equals("null")) {
                        matchsecondsessionrun.setText("-");
                    } else {
                        // a decimal is cut at its point, as the score is below
                        int number1 = Integer.parseInt(sessionrunofmatch.split("\\.")[0]);

                        // The second session box shows the integer part plus one. For example,
                        // SessionRun "45.0" splits to 45 and shows "46".
                        int sessionruninc = number1+1;

                        matchsecondsessionrun.setText(String.valueOf(sessionruninc));
                    }


                    // values arrive as decimals; only the integer part is shown
                    String[] splitrun = score.split("\\.");

                    // For example, Score "156.0" gives "156" here. A score without a point gives
                    // the whole string.
                    String firstSubString0 = splitrun.length > 0 ? splitrun[0] : "";
                    String secondSubString0 = splitrun.length > 1 ? splitrun[1] : "";


                    String wicket = c.getString("Wicket");

                    String over = c.getString("Overs");


                    String logo1 = c.getString("Team1logo");


                    String player1 = c.getString("Player1");
                    // Player names fall back to "-" when the feed sends null.
                    if (player1.equals("null")) {
                        matchplayer1.setText("-");
                    } else {
                        matchplayer1.setText(player1);
                    }

                    String player2 = c.getString("Player2");
                    if (player2.equals("null")) {
                        matchplayer2.setText("-");
                    } else {
                        matchplayer2.setText(player2);
                    }

                    String player1run = c.getString("Player1Run");

                    // For example, Player1Run "34.0" shows as "34".
                    String[] split = player1run.split("\\.");

                    String firstSubString = split.length > 0 ? split[0] : "";
                    String secondSubString = split.length > 1 ? split[1] : "";

                    player1run = firstSubString;

                    String player2run = c.getString("Player2Run");

                    split = player2run.split("\\.");

                    firstSubString = split.length > 0 ? split[0] : "";
                    secondSubString = split.length > 1 ? split[1] : "";

                    player2run = firstSubString;

                    //region [ball & session]
                    String player1ball = c.getString("Player1Ball");

                    String player2ball = c.getString("Player2Ball");

                    String firstsession = c.getString("MarketRateT1");

                    String secondsession = c.getString("MarketRateT2");
                    //endregion

                    //region [favourite]
                    String favourite = c.getString("Favorite");
                    // The favourite shows "-" when absent.
                    if (favourite.equals("null")) {
                        matchfavorite.setText("-");
                    } else {
                        matchfavorite.setText(favourite);
                    }
                    //endregion

                    //region [status]
                    String status = c.getString("Status");
                    // Status is blanked to a single space rather than "-" when absent.
                    if (status.equals("null")) {
                        matchstatus.setText(" ");
                    } else {
                        matchstatus.setText(status);
                    }
                    //endregion

                    //region [ball for next batsman]
                    String ball = c.getString("Ball");
                    //endregion

                    //region [target]
                    String target = c.getString("Target");
                    if (target.equals("null")) {
                        matchtarget.setText(" ");
                    } else {
                        // The label becomes "Target: " followed by an empty blue span. When the
                        // target is null, only the value is blanked and the label keeps its
                        // earlier text.
                        String text = "Target: <font color=\"blue\"></font>";
                        matchtargetname.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                        matchtarget.setText(target);
                    }
                    //endregion

                    team1.setText(t1);
                    team2.setText(t2);
                    idmatch.setText(matchid);

                    idteam1.setText(team1id);

                    idteam2.setText(team2id);

                    Battingteam.setText(battingteam);
                    matchscore.setText(firstSubString0);

                    matchwicket.setText(wicket);

                    matchover.setText(over);
                    matchplayer1run.setText(player1run);

                    matchplayer2run.setText(player2run);
                    matchplayer1ball.setText(player1ball);
                    matchplayer2ball.setText(player2ball);
                    matchfirstsession.setText(firstsession);
                    matchsecondsession.setText(secondsession);
                    matchball.setText(ball);
                    matchsessionrun.setText(sessionrun);

                    matchsessionball.setText(sessionball);

                    // Unlike the second box, which shows the value incremented by one, the first
                    // box shows SessionRun exactly as received.
                    matchfirstsessionrun.setText(sessionrunofmatch);


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
