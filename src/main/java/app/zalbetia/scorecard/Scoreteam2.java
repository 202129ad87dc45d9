/*
 * Shows the other innings of a match, with the team ids swapped relative to Scoreteam1. The second
 * team's batting card sits beside the first team's bowling figures. onCreateView reads the ids
 * from ScoreCardActivity's static fields and builds two URLs. If a network is up, it starts a
 * batting task and a bowling task. Each task downloads JSON through JSONParser in the background.
 * It then parses the array on the UI thread into models, appends them to a fragment list and binds
 * that list to a list view through a ViewHolder-based ArrayAdapter.
 */
package app.zalbetia.scorecard;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scoreteam2 extends Fragment{
/**
 * Filled in onCreateView. team2 bats and team1 bowls here, and the tasks read the two URL fields
 * in doInBackground.
 */
private String currentmatchid,battingteamid,scoreurl,bowlingteamid,bowlerurl;
	ListView listscor,listbowling;
	
	/**
	 * Each task stores the array it parsed last here, and its loop walks it by index.
	 */
	JSONArray playerArray = null;
	JSONArray bowlerArray = null;
	
    /**
     * Shared with the adapters by reference, so appending here changes what the list views show.
     */
    private ArrayList<ScoreTeam1Model> scorboardlist = new ArrayList<ScoreTeam1Model>();
    private ArrayList<ScoreBowlerModel> scorebowlerlist = new ArrayList<ScoreBowlerModel>();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
	}
	    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Inflates the same scoreteam1 layout as the first-innings fragment, so both look up the
		// same list view ids.
		View rootView = inflater.inflate(R.layout.scoreteam1, container,false);
		currentmatchid = ScoreCardActivity.matchid;
		// The swap from Scoreteam1 is all in these two assignments. Everything after them is
		// driven by the two ids.
		battingteamid = ScoreCardActivity.team2id;
		bowlingteamid = ScoreCardActivity.team1id;
		listscor = rootView.findViewById(R.id.listscor);
		listbowling = rootView.findViewById(R.id.listbowling);
		// a recreated view loads both lists again
		scorboardlist.clear();
		scorebowlerlist.clear();
		// The bowling side's id goes in TimId beside the match id in mechid. The batting URL uses
		// matchid and TeamId.
		bowlerurl = "http://scores.example/api/APIScore/BowlerDetails?mechid="+ currentmatchid + "&TimId=" + bowlingteamid ;
		scoreurl = "http://scores.example/api/APIScore/BatsmanScore?matchid="+ currentmatchid +"&TeamId="+battingteamid ;
		// Without a network, only the toast is shown and neither list is filled.
		if(checkStatus())
		{
			// With execute() on the default serial executor, the batting request completes before
			// the bowling one starts. Each task puts up its own dialog.
			new ScoreBoard().execute();
			new Bowler().execute();
		}else{
			Toast.makeText(getActivity(), "not internet connection", Toast.LENGTH_LONG).show();
		}
		return rootView;
	}
    
    /**
     * True only for a non-null active network that is connected or connecting; false otherwise. It
     * must run while attached, because getActivity provides the connectivity service.
     */
    private boolean checkStatus(){
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()){
			return true;

		}
		else {
			return false;
		}
	}
    
    /**
     * Adapter for bowler rows. Rows are inflated once from the given layout, then recycled, with
     * their TextViews kept in a ViewHolder set as the view's tag.
     */
    private class ScoreBoardBowler extends ArrayAdapter<ScoreBowlerModel> {

    	 	
		private boolean b;
		int[] boxState;
		private Context context;
		LayoutInflater vi;
		private boolean playPause;
		private Integer pos;
		ViewHolder holder;
	
		ArrayList<ScoreBowlerModel> scorebowlerlist;
		int Resource;
		
		private boolean intialStage = true;
		int selectedPosition;

		/**
		 * Holds the six TextViews of a bowler row, so a reused row needs no new lookups.
		 */
		public class ViewHolder {
			public TextView txtbowlername,txtover,txtmaiden,txteco,txtWicket,txtrun;
		}
		public ScoreBoardBowler(Context context, int resource,ArrayList<ScoreBowlerModel> objects) {
			
			super(context, resource, objects);	
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Resource = resource;
			this.scorebowlerlist = objects;

			
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Null convertView: inflate a fresh row and cache its views. Non-null: reuse the
			// holder stored in its tag.
			if (v == null) {
				holder = new ViewHolder();
				v = vi.inflate(Resource, null);
			
			holder.txtbowlername = v.findViewById(R.id.txtbowlername);	
			holder.txtover = v.findViewById(R.id.txtover);	
			holder.txtmaiden = v.findViewById(R.id.txtmaiden);	
			holder.txtrun= v.findViewById(R.id.txtrun);
			holder.txtWicket= v.findViewById(R.id.txtWicket);
			holder.txteco= v.findViewById(R.id.txteco);
		v.setTag(holder);
			}else{
				holder = (ViewHolder) v.getTag();
			}
			// Each call rewrites all six fields, so a recycled row never keeps text from the
			// position it showed before.
			holder.txtbowlername.setText(scorebowlerlist.get(position).getName());
			
			holder.txtover.setText(scorebowlerlist.get(position).getover());
			holder.txtmaiden.setText(scorebowlerlist.get(position).getmaiden());
			holder.txtrun.setText(scorebowlerlist.get(position).getRun());
			holder.txtWicket.setText(scorebowlerlist.get(position).getwicket());
			holder.txteco.setText(scorebowlerlist.get(position).geteco());
			
			
			return v;

		}

	}
/**
 * Fetches bowler figures in the background and parses BowlerList on the UI thread.
 */
private class Bowler extends AsyncTask<String, String, JSONObject> {
    int[] downloadState;
    private SweetAlertDialog pDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set not cancelable, so only onPostExecute takes the dialog down.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#cce67b"));
        pDialog.setTitleText("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        JSONParser jParser = new JSONParser();
        // Runs on a background thread, and its result is passed directly to onPostExecute.
        JSONObject json = jParser.getJSONFromUrl(bowlerurl);
return json;
}
    
    @Override
    protected void onPostExecute(JSONObject json) {
        // Nothing is shown once the fragment has left its activity, whose window is gone.
        if (getActivity() == null) {
            return;
        }
        pDialog.dismiss();
    try {
        // If any entry lacks a key or has the wrong type, JSONException exits the loop. Entries
        // already added remain, the rest are skipped, and the stack trace is printed.
        bowlerArray = json.getJSONArray("BowlerList");
 for(int i = 0; i < bowlerArray.length(); i++){
	 ScoreBowlerModel appModel = new ScoreBowlerModel();
     JSONObject c = bowlerArray.getJSONObject(i);
     appModel.setName(c.getString("Name"));
     appModel.setover(c.getString("Over"));
     appModel.setmaiden(c.getString("Maiden"));
     appModel.setRun(c.getString("Run"));
     appModel.setwicket(c.getString("Wicket"));
     appModel.seteco(c.getString("ECO"));
        // The list is a fragment field that onCreateView clears before each load.
        scorebowlerlist.add(appModel);
        // A fresh adapter is created and set on every pass. With two bowlers, the second adapter
        // spans both rows. If BowlerList is empty, no adapter is set and the list stays blank.
        ScoreBoardBowler adapter = new ScoreBoardBowler(getActivity(),
        R.layout.scoreboradbowler, scorebowlerlist);
        listbowling.setAdapter(adapter);
    } 

} catch (JSONException e) {
e.printStackTrace();
}	     

}
}


    /**
     * Adapter for batting rows, using the same inflate-once, holder-in-tag scheme as the bowler
     * adapter.
     */
    private class ScoreBoardAdapter extends ArrayAdapter<ScoreTeam1Model> {

	 	
		private boolean b;
		int[] boxState;
		private Context context;
		LayoutInflater vi;
		private boolean playPause;
		private Integer pos;
		ViewHolder holder;
	
		ArrayList<ScoreTeam1Model> scorboardlist;
		int Resource;
		
		private boolean intialStage = true;
		int selectedPosition;

		public class ViewHolder {
			public TextView txtbatsman,txtsr1,txtb,txt4s,txt6s,txtsr,txtr,txtdismissal;
		}
		public ScoreBoardAdapter(Context context, int resource,ArrayList<ScoreTeam1Model> objects) {
			super(context, resource, objects);	
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Resource = resource;
			this.scorboardlist = objects;

			
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A null convertView leads to inflating a new row and caching its seven TextViews. A
			// recycled row reuses its tagged holder.
			View v = convertView;
			if (v == null) {
				holder = new ViewHolder();
				v = vi.inflate(Resource, null);
			
			holder.txtbatsman = v.findViewById(R.id.txtbatsman);	
			holder.txtr = v.findViewById(R.id.txtr);
			holder.txtb = v.findViewById(R.id.txtb);
			holder.txt4s = v.findViewById(R.id.txt4s);
			holder.txt6s = v.findViewById(R.id.txt6s);
			holder.txtsr = v.findViewById(R.id.txtsr);
			holder.txtsr1 = v.findViewById(R.id.txtsr1);
		v.setTag(holder);
			}else{
				holder = (ViewHolder) v.getTag();
			}
			holder.txtbatsman.setText(scorboardlist.get(position).getName());
			
			holder.txtr.setText(scorboardlist.get(position).getRun());
			holder.txtb.setText(scorboardlist.get(position).getBall());
			holder.txt4s.setText(scorboardlist.get(position).getFour());
			holder.txt6s.setText(scorboardlist.get(position).getSix());
			// The raw strike rate goes to txtsr first. The check that follows reads that view's
			// text to choose what txtsr1 shows.
			holder.txtsr.setText(scorboardlist.get(position).getStrikerate());
		
			// a missing strike rate is shown as "-"
			if(holder.txtsr.getText().toString().equals("null")){
				// Example: a strike rate of "150.00" appears in both txtsr and txtsr1. A stored
				// "null" appears as null in txtsr and as - in txtsr1.
				holder.txtsr1.setText("-");
			}else{
				holder.txtsr1.setText(scorboardlist.get(position).getStrikerate());
			}
			
			
			
			return v;

		}

	}
		/**
		 * Fetches the batting card from scoreurl and parses its Playerlist array.
		 */
		private class ScoreBoard extends AsyncTask<String, String, JSONObject> {
	        int[] downloadState;
	        private SweetAlertDialog pDialog;
	
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
	            pDialog.getProgressHelper().setBarColor(Color.parseColor("#cce67b"));
	            pDialog.setTitleText("Loading...");
	            pDialog.setCancelable(false);
	            pDialog.show();
	        }
	
	        @Override
	        protected JSONObject doInBackground(String... args) {
	            JSONParser jParser = new JSONParser();
	            JSONObject json = jParser.getJSONFromUrl(scoreurl);
	return json;
	}
	        
	        @Override
	        protected void onPostExecute(JSONObject json) {
	            // The adapter needs getActivity as its context, so parsing is skipped once the
	            // fragment is detached.
	            if (getActivity() == null) {
	                return;
	            }
	            pDialog.dismiss();
	        try {
	            // A JSONException on any entry ends the loop. Entries added before it stay, and
	            // the stack trace is printed.
	            playerArray = json.getJSONArray("Playerlist");
	     for(int i = 0; i < playerArray.length(); i++){
	         ScoreTeam1Model appModel = new ScoreTeam1Model();
	        JSONObject c = playerArray.getJSONObject(i);
	        appModel.setName(c.getString("Name"));
	        appModel.setRun(c.getString("Run"));
	        appModel.setBall(c.getString("Ball"));
	        appModel.setSix(c.getString("Six"));
	        appModel.setFour(c.getString("Four"));
	        // getString gives the text "null" for a JSON null, which getView then shows as "-" in
	        // txtsr1.
	        appModel.setStrikerate(c.getString("StrikeRate"));
	        
	            scorboardlist.add(appModel);
	            // Replaced on each pass. The final adapter covers every batsman, and an empty
	            // Playerlist leaves the list without one.
	            ScoreBoardAdapter adapter = new ScoreBoardAdapter(getActivity(),
	            R.layout.scoreborad, scorboardlist);
	            listscor.setAdapter(adapter);
	        } 
	
	    } catch (JSONException e) {
	    e.printStackTrace();
	}	     
	
	}
}

		
}
