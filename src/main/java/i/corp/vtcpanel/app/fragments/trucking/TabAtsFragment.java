/*
 * Shows a two-column grid of nine stat categories and, on a tap, opens StatsActivity with that
 * entry's getCupImage value and game number 1. onCreateView binds rvStat through initUI, rebuilds
 * listCupType through initListOfStats, and only then hands that same list to a new
 * AtsStatTypeAdapter with this fragment as its click listener. The list is the state shared
 * between the adapter and onItemClick, so a tapped position indexes the entries the grid was built
 * from.
 */
package i.corp.vtcpanel.app.fragments.trucking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.StatsActivity;
import i.corp.vtcpanel.app.adapters.AtsStatTypeAdapter;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.models.CupType;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TabAtsFragment extends Fragment implements OnItemClickListener {


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_tab_ats, root, false);

        initUI(mainView);
        // Runs before the adapter is made so the adapter receives the filled list; getResources
        // inside it needs the fragment attached, which holds during onCreateView.
        initListOfStats();

        AtsStatTypeAdapter adapter = new AtsStatTypeAdapter(listCupType);
        adapter.setOnItemClickListener(this);

        // rvStat is set only by initUI, so that call must come before these lines or they throw a
        // NullPointerException.
        rvStat.setHasFixedSize(true);
        rvStat.setLayoutManager(
                new GridLayoutManager(getActivity(), 2)
        );
        rvStat.setAdapter(adapter);

        return mainView;
    }


    private RecyclerView rvStat;

    public void initUI(View mainView) {
        rvStat = mainView.findViewById(R.id.rv_stat);
    }


    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(getActivity(), StatsActivity.class);
        // position indexes listCupType directly, so it must lie in 0..8; position 7, for example,
        // picks the entry built with 8.
        intent.putExtra(Utils.Constants.STATS_ID, listCupType.get(position).getCupImage());
        intent.putExtra(Utils.Constants.GAME_ID, 1);
        startActivity(intent);

    }

    /**
     * Final, so the reference given to the adapter stays the one that initListOfStats clears and
     * refills.
     */
    private final List<CupType> listCupType = new ArrayList<>();

    public void initListOfStats() {
        // The view may be recreated for the same fragment instance
        listCupType.clear();

        String leagueName = getResources().getString(R.string.top_league_name);
        String truckersName = getResources().getString(R.string.top_truckers_name);
        String kw = getResources().getString(R.string.truck_kenworth);
        String pb = getResources().getString(R.string.truck_peterbilt);
        String volvo = getResources().getString(R.string.truck_volvo);
        String international = getResources().getString(R.string.truck_international);
        String renault = getResources().getString(R.string.truck_renault);
        String freightliner = getResources().getString(R.string.truck_freightliner);
        String westernStar = getResources().getString(R.string.truck_western_star);

        // Grid order follows the add calls below; the numbers given here run 0 to 6, then 8 and 9,
        // so from position 7 on they no longer equal the list position.
        CupType leagueCup = new CupType(leagueName, 0);
        CupType truckersCup = new CupType(truckersName, 1);
        CupType kenworthCup = new CupType(kw, 2);
        CupType peterbiltCup = new CupType(pb, 3);
        CupType volvoCup = new CupType(volvo, 4);
        CupType internationalCup = new CupType(international, 5);
        CupType renaultCup = new CupType(renault, 6);
        CupType freightlinerCup = new CupType(freightliner, 8);
        CupType westernStarCup = new CupType(westernStar, 9);


        listCupType.add(leagueCup);
        listCupType.add(truckersCup);
        listCupType.add(kenworthCup);
        listCupType.add(peterbiltCup);
        listCupType.add(volvoCup);
        listCupType.add(internationalCup);
        listCupType.add(renaultCup);
        listCupType.add(freightlinerCup);
        listCupType.add(westernStarCup);
    }


}
