/*
 * Shows one innings of a match: the first team's batting card and the second team's bowling
 * figures, in two list views. onCreateView reads the match and team ids from ScoreCardActivity's
 * static fields and builds one request URL per list. When a network is up, it starts one AsyncTask
 * per list. Each task shows a progress dialog and fetches JSON through JSONParser on a background
 * thread. Back on the UI thread, it turns each array entry into a model, appends it to the
 * fragment's list and binds that list to its list view through a holder-based ArrayAdapter.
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

public class Scoreteam1 extends Fragment{
/**
 * Set in onCreateView on every view creation. Here team1 is the batting side and team2 the bowling
 * side. The two URL fields are read by the tasks' doInBackground, so they must be built before
 * execute is called.
 */
private String currentmatchid,battingteamid,scoreurl,bowlingteamid,bowlerurl;
	ListView listscor,listbowling;
	
	/**
	 * Hold the array each task parsed last. Each task overwrites only its own, and its loop
	 * indexes into it.
	 */
	JSONArray playerArray = null;
	JSONArray bowlerArray = null;
	
    /**
     * The adapters keep a reference to these same lists, so rows appended here are what the list
     * views draw.
     */
    private ArrayList<ScoreTeam1Model> scorboardlist = new ArrayList<ScoreTeam1Model>();
    private ArrayList<ScoreBowlerModel> scorebowlerlist = new ArrayList<ScoreBowlerModel>();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
	}
	    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.scoreteam1, container,false);
		// ScoreCardActivity must have set these static ids before this view is built. They are
		// concatenated into the URLs as they stand.
		currentmatchid = ScoreCardActivity.matchid;
		battingteamid = ScoreCardActivity.team1id;
		bowlingteamid = ScoreCardActivity.team2id;
		listscor = rootView.findViewById(R.id.listscor);
		listbowling = rootView.findViewById(R.id.listbowling);
		// a recreated view loads both lists again
		scorboardlist.clear();
		scorebowlerlist.clear();
		
		// The bowling team's id goes in TimId and the match id in mechid. The batting URL pairs
		// the match id with the batting team's id.
		bowlerurl = "http://scores.example/api/APIScore/BowlerDetails?mechid="+ currentmatchid + "&TimId=" + bowlingteamid ;
		scoreurl = "http://scores.example/api/APIScore/BatsmanScore?matchid="+ currentmatchid +"&TeamId="+battingteamid ;

		// With no active network neither task starts and only the toast appears. Both lists stay
		// empty.
		if(checkStatus())
		{
			// Both use execute(). On AsyncTask's default serial executor, the batting download
			// finishes before the bowling download starts, and each task shows its own progress
			// dialog.
			new ScoreBoard().execute();
			new Bowler().execute();
		}else{
			Toast.makeText(getActivity(), "not internet connection", Toast.LENGTH_LONG).show();
		}
		return rootView;
	}
    
    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * NetworkInfo, as when nothing is up, gives false. It needs an attached fragment, since
     * getActivity supplies the system service.
     */
    private boolean checkStatus(){
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) 
			return true;
		else 
			return false;
	}
    
    /**
     * Binds bowler rows. Each row view is inflated once from the given layout and then recycled,
     * with its TextViews cached in a ViewHolder stored as the view's tag.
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
		 * Caches the six TextViews of one bowler row, so a recycled row skips the findViewById
		 * lookups.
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
			// A null convertView means there is no row to recycle, so one is inflated and its
			// views cached. Otherwise the holder tagged at creation is read back.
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
			// All six fields are set on every call, recycled rows included, so no text from an
			// earlier position is left behind.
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
 * Loads the bowling list. It downloads in the background, then parses BowlerList on the UI thread.
 */
private class Bowler extends AsyncTask<String, String, JSONObject> {
    int[] downloadState;
    private SweetAlertDialog pDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#cce67b"));
        pDialog.setTitleText("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        JSONParser jParser = new JSONParser();
        // Runs off the UI thread. The returned object is handed straight to onPostExecute.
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
        // A missing key or wrong type throws JSONException, which leaves the loop. Rows added
        // before the failing entry stay in the list, later entries are dropped, and the exception
        // is only printed.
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
        // Rows are appended to the fragment's list, which onCreateView clears before each load.
        scorebowlerlist.add(appModel);
        // A new adapter is built and set on each pass, so after the last entry the list view
        // covers every row. For three bowlers, three adapters are set in turn, the third over all
        // three. An empty BowlerList sets none, leaving the list blank.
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
     * Binds batting rows in the same way as the bowler adapter, caching seven TextViews per row.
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
			public TextView txtbatsman,txtsr1,txtb,txt4s,txt6s,txtsr,txtr;
		}
		public ScoreBoardAdapter(Context context, int resource,ArrayList<ScoreTeam1Model> objects) {
			super(context, resource, objects);	
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Resource = resource;
			this.scorboardlist = objects;

			
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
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
			// The raw strike rate is written here first. The check below reads it back from this
			// view to decide what txtsr1 shows.
			holder.txtsr.setText(scorboardlist.get(position).getStrikerate());
		
			// a missing strike rate is shown as "-"
			if(holder.txtsr.getText().toString().equals("null")){
				// Example: StrikeRate "133.33" puts 133.33 in both txtsr and txtsr1. A JSON null
				// reaches the model as the text "null", so txtsr shows null while txtsr1 shows -.
				holder.txtsr1.setText("-");
			}else{
				holder.txtsr1.setText(scorboardlist.get(position).getStrikerate());
			}
			
			
			return v;

		}

	}
		/**
		 * Loads the batting list from scoreurl and parses its Playerlist array.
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
	            // The adapter below takes getActivity as its context, so a detached fragment
	            // returns before any parsing.
	            if (getActivity() == null) {
	                return;
	            }
	            pDialog.dismiss();
	        try {
	            // Failure follows the bowler task: a JSONException stops at the bad entry and
	            // keeps the rows before it.
	            playerArray = json.getJSONArray("Playerlist");
	     for(int i = 0; i < playerArray.length(); i++){
	         ScoreTeam1Model appModel = new ScoreTeam1Model();
	        JSONObject c = playerArray.getJSONObject(i);
	        appModel.setName(c.getString("Name"));
	        appModel.setRun(c.getString("Run"));
	        appModel.setBall(c.getString("Ball"));
	        appModel.setSix(c.getString("Six"));
	        appModel.setFour(c.getString("Four"));
	        appModel.setStrikerate(c.getString("StrikeRate"));
	        
	            scorboardlist.add(appModel);
	            // Rebuilt and set on each pass, as for bowlers. The last adapter spans the whole
	            // list, and an empty Playerlist sets none.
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
