package app.zalbetia.scorecard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class ScoreCardActivity extends AppCompatActivity {

    // read by Scoreteam1 and Scoreteam2 when their views are made
    public static String matchid, team1id, team2id;

    private String firstteam, secondteam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        matchid = getIntent().getStringExtra("matchid");
        team1id = getIntent().getStringExtra("team1id");
        team2id = getIntent().getStringExtra("team2id");
        firstteam = getIntent().getStringExtra("firstteam");
        secondteam = getIntent().getStringExtra("secondteam");

        setContentView(R.layout.activity_score_card);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ScorePagerAdapter(getSupportFragmentManager()));
    }

    private class ScorePagerAdapter extends FragmentPagerAdapter {

        public ScorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new Scoreteam1();
            }
            return new Scoreteam2();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? firstteam : secondteam;
        }
    }
}
