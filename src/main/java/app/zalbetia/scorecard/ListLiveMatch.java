package app.zalbetia.scorecard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The start: lists the live matches; a tap opens that match's live score.
public class ListLiveMatch extends AppCompatActivity {

    private ListView lstmatch;
    private ArrayList<String> matchids = new ArrayList<String>();
    private ArrayList<String> matchnames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_live_match);

        lstmatch = findViewById(R.id.livematch);
        lstmatch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Common.match = matchids.get(position);
                startActivity(new Intent(ListLiveMatch.this, LiveScoreActivity.class));
            }
        });

        if (checkStatus()) {
            new LiveMatches().execute();
        } else {
            Toast.makeText(ListLiveMatch.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private class LiveMatches extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            // without a match id the server answers every live match
            return new JSONParser().getJSONFromUrl("http://api.livescore.example/api/APIScore/LiveScore");
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            matchids.clear();
            matchnames.clear();
            try {
                JSONArray matches = json.getJSONArray("Scorelist");
                for (int i = 0; i < matches.length(); i++) {
                    JSONObject c = matches.getJSONObject(i);
                    matchids.add(c.getString("MatchId"));
                    matchnames.add(c.getString("Team1") + " vs " + c.getString("Team2"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            lstmatch.setAdapter(new ArrayAdapter<String>(ListLiveMatch.this,
                    android.R.layout.simple_list_item_1, matchnames));
        }
    }
}
