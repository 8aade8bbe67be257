/*
 * Shows the ratings for one cup. The cup is chosen by the game-id and stat-id extras of the
 * intent. Stat ids 0 and 1 request user stats; any other id requests truck stats. The fourth list
 * shows money for user stats and mass for truck stats. onCreate runs initUI, getIntentData,
 * setCupImage, getStats and initAdapter in that order. BestStatPresenter answers through setStats,
 * setTruckStats or onResponseFailure, and those methods append to the lists and notify the
 * adapters. A swipe clears all five lists and asks again with the same ids.
 */
package i.corp.vtcpanel.app.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.StatsRatingKmAdapter;
import i.corp.vtcpanel.app.adapters.StatsRatingLiAdapter;
import i.corp.vtcpanel.app.adapters.StatsRatingMassAdapter;
import i.corp.vtcpanel.app.adapters.StatsRatingMoneyAdapter;
import i.corp.vtcpanel.app.adapters.StatsRatingPokazatelAdapter;
import i.corp.vtcpanel.app.models.BestTruckStat;
import i.corp.vtcpanel.app.models.BestUserStat;
import i.corp.vtcpanel.app.models.RatingKm;
import i.corp.vtcpanel.app.models.RatingLi;
import i.corp.vtcpanel.app.models.RatingMass;
import i.corp.vtcpanel.app.models.RatingMoney;
import i.corp.vtcpanel.app.models.RatingPokazatel;
import i.corp.vtcpanel.app.presenters.BestStatPresenter;
import i.corp.vtcpanel.contracts.BestStatContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StatsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BestStatContract.View {

    /**
     * Each list is handed to its adapter in initAdapter. The stats callbacks append to these
     * lists, and cleanArray empties all five.
     */
    private final List<RatingPokazatel> listRatingPokazatel = new ArrayList<>();
    private final List<RatingKm> listRatingKm = new ArrayList<>();
    private final List<RatingLi> listRatingLi = new ArrayList<>();
    private final List<RatingMoney> listRatingMoney = new ArrayList<>();
    private final List<RatingMass> listRatingMass = new ArrayList<>();
    /**
     * rvMoney shows either the money rating or the mass rating, depending on the stat id.
     */
    private RecyclerView rvMiddle, rvLi, rvKM, rvMoney;
    private TextView tvCupTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sharedPreferences;
    private ImageView statImage;
    private LinearProgressIndicator progressBar;
    private BestStatPresenter bestStatPresenter;
    private StatsRatingPokazatelAdapter statsRatingPokazatelAdapter;
    private StatsRatingKmAdapter statsRatingKmAdapter;
    private StatsRatingLiAdapter statsRatingLiAdapter;
    private StatsRatingMoneyAdapter statsRatingMoneyAdapter;
    private StatsRatingMassAdapter statsRatingMassAdapter;
    /**
     * GAME holds the game id as text, and cashStat holds the raw stat id as text. STAT is the stat
     * id after the remapping in getIntentData.
     */
    private String GAME, STAT, cashStat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        initUI();
        getIntentData();
        setCupImage();
        getStats();
        initAdapter();
    }

    private void getStats() {
        // The non-short-circuit | evaluates both equals calls, but it gives the same result as ||.
        // Only raw stat ids 0 and 1 take the user-stats branch.
        if (cashStat.equals("0") | cashStat.equals("1")) {
            tvCupTitle.setText(R.string.cup_title_4);
            // The token comes from shared preferences, with an empty string when it is missing;
            // the presenter answers later through setStats.
            bestStatPresenter.getStats(STAT, sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""), GAME);
        } else {
            tvCupTitle.setText(R.string.cup_title_5);
            // Answered through setTruckStats, which fills the mass list instead of the money list.
            bestStatPresenter.getTruckStats(STAT, sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""), GAME);

        }
    }

    private void getIntentData() {
        // A missing extra reads as 0, which selects the first game and the first stat.
        int gameID = getIntent().getIntExtra(Utils.Constants.GAME_ID, 0);
        int statID = getIntent().getIntExtra(Utils.Constants.STATS_ID, 0);
        GAME = String.valueOf(gameID);
        cashStat = String.valueOf(statID);
        // Worked cases. Game 0 with stat 1 gives STAT "1"; game 0 with stat 3 gives 3 − 2 = "1".
        // Game 1 with stat 0 gives "0"; game 1 with stat 3 gives 3 + 5 = "8". cashStat always
        // keeps the unmapped stat id.
        if (gameID == 0) {
            if (statID < 2) {
                STAT = String.valueOf(statID);
            } else {
                STAT = String.valueOf(statID - 2);
            }
        } else {
            if (statID < 2) {
                STAT = String.valueOf(statID);
            } else {
                statID += 5;
                STAT = String.valueOf(statID);
            }

        }

    }

    private void setCupImage() {
        // Reads the extras again instead of using GAME. Game 0 uses one set of cups, and any other
        // game id uses the other set.
        if (getIntent().getIntExtra(Utils.Constants.GAME_ID, 0) == 0) {
            setCupImageEts();
        } else {
            setCupImageAts();
        }
    }

    private void setCupImageAts() {
        // Stat ids outside 0–8 fall through to the generic background image.
        switch (getIntent().getIntExtra(Utils.Constants.STATS_ID, 0)) {
            case 0:
                statImage.setImageResource(R.drawable.cup_gr1);
                break;
            case 1:
                statImage.setImageResource(R.drawable.cup_gr2);
                break;
            case 2:
                statImage.setImageResource(R.drawable.cup_kenworth);
                break;
            case 3:
                statImage.setImageResource(R.drawable.cup_peterbilt);
                break;
            case 4:
                statImage.setImageResource(R.drawable.cup_volvo_ats);
                break;
            case 5:
                statImage.setImageResource(R.drawable.cup_international);
                break;
            case 6:
                statImage.setImageResource(R.drawable.cup_mack);
                break;
            case 7:
                statImage.setImageResource(R.drawable.cup_freightliner);
                break;
            case 8:
                statImage.setImageResource(R.drawable.cup_western);
                break;
            default:
                statImage.setImageResource(R.drawable.bg_image);
        }
    }

    private void setCupImageEts() {
        // For this game only ids 0–7 have cups; any other id shows the background image.
        switch (getIntent().getIntExtra(Utils.Constants.STATS_ID, 0)) {
            case 0:
                statImage.setImageResource(R.drawable.cup_gr1);
                break;
            case 1:
                statImage.setImageResource(R.drawable.cup_gr2);
                break;
            case 2:
                statImage.setImageResource(R.drawable.cup_scania);
                break;
            case 3:
                statImage.setImageResource(R.drawable.cup_volvo);
                break;
            case 4:
                statImage.setImageResource(R.drawable.cup_man);
                break;
            case 5:
                statImage.setImageResource(R.drawable.cup_daf);
                break;
            case 6:
                statImage.setImageResource(R.drawable.cup_renault);
                break;
            case 7:
                statImage.setImageResource(R.drawable.cup_mercedes);
                break;
            default:
                statImage.setImageResource(R.drawable.bg_image);
        }
    }

    private void initAdapter() {
        // All five adapters are created, but only one of money or mass is attached; cleanArray
        // still notifies both.
        statsRatingPokazatelAdapter = new StatsRatingPokazatelAdapter(listRatingPokazatel);
        statsRatingKmAdapter = new StatsRatingKmAdapter(listRatingKm);
        statsRatingLiAdapter = new StatsRatingLiAdapter(listRatingLi);
        statsRatingMoneyAdapter = new StatsRatingMoneyAdapter(listRatingMoney);
        statsRatingMassAdapter = new StatsRatingMassAdapter(listRatingMass);
        // The same raw-stat-id test as in getStats, so the fourth list always matches the kind of
        // data that was requested.
        if (cashStat.equals("0") | cashStat.equals("1")) {
            rvMoney.setAdapter(statsRatingMoneyAdapter);
        } else rvMoney.setAdapter(statsRatingMassAdapter);
        rvMiddle.setAdapter(statsRatingPokazatelAdapter);
        rvKM.setAdapter(statsRatingKmAdapter);
        rvLi.setAdapter(statsRatingLiAdapter);
    }

    private void initUI() {
        Toolbar toolbar = findViewById(R.id.zoom_toolbar);
        toolbar.setTitle(getString(R.string.menu_trucking));

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        rvMiddle = findViewById(R.id.rv_users_1);
        rvLi = findViewById(R.id.rv_users_2);
        rvKM = findViewById(R.id.rv_users_3);
        rvMoney = findViewById(R.id.rv_users_4);
        progressBar = findViewById(R.id.linear_progress_bar);
        rvMiddle.setHasFixedSize(true);
        rvLi.setHasFixedSize(true);
        rvKM.setHasFixedSize(true);
        rvMoney.setHasFixedSize(true);
        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView does not allow
        // one manager to be shared between views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rvMiddle.setLayoutManager(layoutManager);
        rvLi.setLayoutManager(layoutManager1);
        rvKM.setLayoutManager(layoutManager2);
        rvMoney.setLayoutManager(layoutManager3);
        bestStatPresenter = new BestStatPresenter(this);
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, MODE_PRIVATE);
        statImage = findViewById(R.id.cup_image);
        tvCupTitle = findViewById(R.id.tv_cup_4);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Appends to the lists instead of replacing them; onRefresh clears them first. The mass list
     * is left untouched here.
     */
    @Override
    public void setStats(BestUserStat bestUserStat) {
        listRatingPokazatel.addAll(bestUserStat.getListRatingPokazatel());
        listRatingKm.addAll(bestUserStat.getListRatingKM());
        listRatingLi.addAll(bestUserStat.getListRatingLi());
        listRatingMoney.addAll(bestUserStat.getRatingMoney());
        statsRatingPokazatelAdapter.notifyDataSetChanged();
        statsRatingKmAdapter.notifyDataSetChanged();
        statsRatingLiAdapter.notifyDataSetChanged();
        statsRatingMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTruckStats(BestTruckStat truckStat) {
        // The truck response fills the mass list instead of the money list, which fits the adapter
        // that initAdapter attached to rvMoney for these stat ids.
        listRatingPokazatel.addAll(truckStat.getRatingPokazatel());
        listRatingKm.addAll(truckStat.getRatingKm());
        listRatingLi.addAll(truckStat.getRatingLi());
        listRatingMass.addAll(truckStat.getRatingMass());
        statsRatingPokazatelAdapter.notifyDataSetChanged();
        statsRatingKmAdapter.notifyDataSetChanged();
        statsRatingLiAdapter.notifyDataSetChanged();
        statsRatingMassAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this, R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the bar's space in the layout.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off in the same call, so it only covers the synchronous part of
        // the request.
        swipeRefreshLayout.setRefreshing(true);
        cleanArray();
        getStats();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void cleanArray() {
        // All five lists are emptied, even though only four are in use, so switching between user
        // and truck data cannot leave stale rows.
        listRatingMass.clear();
        listRatingMoney.clear();
        listRatingKm.clear();
        listRatingPokazatel.clear();
        listRatingLi.clear();
        statsRatingPokazatelAdapter.notifyDataSetChanged();
        statsRatingKmAdapter.notifyDataSetChanged();
        statsRatingLiAdapter.notifyDataSetChanged();
        statsRatingMoneyAdapter.notifyDataSetChanged();
        statsRatingMassAdapter.notifyDataSetChanged();
    }
}
