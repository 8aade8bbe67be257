/*
 * Shows a two-column grid of eight stat categories and, on a tap, opens StatsActivity with that
 * entry's getCupImage value and game number 0. onCreateView binds rvStat via initUI, fills
 * listCupType via initListOfStats, then passes that list to an EtsStatTypeAdapter whose clicks
 * come back to onItemClick, which reads the same list by position.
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
import i.corp.vtcpanel.app.adapters.EtsStatTypeAdapter;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.models.CupType;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TabEtsFragment extends Fragment implements OnItemClickListener {

    public TabEtsFragment() {
    }

    private RecyclerView rvStat;
    /**
     * Held by the adapter and read by onItemClick, so both must see this same list instance.
     */
    private List<CupType> listCupType = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_tab_ets, root, false);

        initUI(mainView);
        // initUI must come first because rvStat is used right below; the list is filled before the
        // adapter receives it, so the grid starts with all eight entries.
        initListOfStats();

        EtsStatTypeAdapter adapter = new EtsStatTypeAdapter(listCupType);
        adapter.setOnItemClickListener(this);
        rvStat.setHasFixedSize(true);
        rvStat.setLayoutManager(
                new GridLayoutManager(getActivity(), 2)
        );
        rvStat.setAdapter(adapter);

        return mainView;
    }


    public void initUI(View mainView) {
        rvStat = mainView.findViewById(R.id.rv_stat);
    }


    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(getActivity(), StatsActivity.class);

        // position must lie in 0..7; here each entry's constructor number equals its list
        // position, so position 2 is the entry built with 2.
        intent.putExtra(Utils.Constants.STATS_ID, listCupType.get(position).getCupImage());
        //Определяем ID игры
        intent.putExtra(Utils.Constants.GAME_ID, 0);

        startActivity(intent);
    }

    public void initListOfStats() {
        // The view may be recreated for the same fragment instance
        listCupType.clear();

        String leagueName = getResources().getString(R.string.top_league_name);
        String truckersName = getResources().getString(R.string.top_truckers_name);
        String scania = getResources().getString(R.string.truck_scania);
        String volvo = getResources().getString(R.string.truck_volvo);
        String man = getResources().getString(R.string.truck_man);
        String daf = getResources().getString(R.string.truck_daf);
        String renault = getResources().getString(R.string.truck_renault);
        String mercedes = getResources().getString(R.string.truck_mercedes);



        // Numbers 0 to 7 in the same order as the add calls below, so list position and
        // constructor number coincide.
        CupType leagueCup = new CupType(leagueName, 0);
        CupType truckersCup = new CupType(truckersName, 1);

        CupType scaniaCup = new CupType(scania, 2);
        CupType volvoCup = new CupType(volvo, 3);
        CupType manCup = new CupType(man, 4);
        CupType dafCup = new CupType(daf, 5);
        CupType renaultCup = new CupType(renault, 6);
        CupType mercedesCup = new CupType(mercedes, 7);


        listCupType.add(leagueCup);
        listCupType.add(truckersCup);

        listCupType.add(scaniaCup);
        listCupType.add(volvoCup);
        listCupType.add(manCup);
        listCupType.add(dafCup);
        listCupType.add(renaultCup);
        listCupType.add(mercedesCup);

    }



}
