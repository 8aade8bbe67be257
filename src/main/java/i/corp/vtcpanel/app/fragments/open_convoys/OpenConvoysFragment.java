/*
 * Shows convoys in three RecyclerViews that share one adapter and one backing list, with
 * swipe-to-refresh. onCreateView sets up the views, the presenter and the preferences in initUI,
 * attaches the adapter, starts a user-info request, and then posts the first convoy load. Each
 * load goes through the presenter with a page, a company id and a token read from preferences.
 * Results come back through setConvoys, and failures through onResponseFailure. initUI has to run
 * before initAdapters and before any load, because both read the fields it sets.
 */
package i.corp.vtcpanel.app.fragments.open_convoys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.ConvoysAdapter;
import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.app.models.UserProfile;
import i.corp.vtcpanel.app.presenters.CompanyConvoyPresenter;
import i.corp.vtcpanel.contracts.ConvoysContract;
import i.corp.vtcpanel.retrofit.ApiUtils;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenConvoysFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ConvoysContract.View {

    private RecyclerView rvNearest;
    private RecyclerView rvTomorrow;
    private RecyclerView rvLatest;
    /**
     * Shared by all three RecyclerViews, so one notify call redraws every list at once.
     */
    private ConvoysAdapter convoysAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in initUI; getConvoys and onRefresh read the company id and token from it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Null until the user-info reply in getCompanyId arrives with a body; it stays null on
     * failure.
     */
    private String globalCompanyID;
    /**
     * setConvoys and onRefresh change this list in place and then notify the adapter built over
     * it.
     */
    private List<Convoy> convoysList = new ArrayList<>();
    private ConvoysContract.Presenter convoysPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_open_convoys, container, false);
        initUI(root);
        initAdapters();
        // Its reply arrives later and only sets globalCompanyID; the convoy load does not wait for
        // it.
        getCompanyId();
        // post runs the load after the layout is attached, so the refresh indicator can be drawn;
        // setRefreshing(false) runs as soon as getConvoys returns, not when the data arrives.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getConvoys();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return root;
    }

    /**
     * Asks for the member whose id MainActivity stored in "userData"; the answer arrives
     * asynchronously, after onCreateView has returned.
     */
    private void getCompanyId(){
        // Opens the same preferences file as the field set in initUI, under a local name that
        // shadows that field.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
        String userID = sharedPreferences.getString(Utils.Constants.USER_ID, "");
        ApiUtils.getAPIService().getUserInfo(userID).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // An error status, e.g. for an expired token, has no body; the ID then stays unset.
                if (response.body() == null) return;
                // Appending an empty string turns the company id into text, for example 12 becomes
                // "12".
                globalCompanyID = response.body().getUserProfileCompany().getCompanyID()+"";
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                // Only logs the error; globalCompanyID keeps its previous value and no message is
                // shown.
                t.printStackTrace();
            }
        });
    }

    private void getConvoys() {
        swipeRefreshLayout.setRefreshing(true);
        // Always asks for DEFAULT_PAGE; the company id falls back to "1" and the token to an empty
        // string when their keys are absent.
        convoysPresenter.getConvoys(Utils.Constants.DEFAULT_PAGE, sharedPreferences.getString(Utils.Constants.USER_COMPANY_ID, "1")
                , sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));
    }

    @Override
    public void onRefresh() {
        // Empties the list and redraws before the new request, so old items vanish at once and the
        // append in setConvoys yields a single copy.
        convoysList.clear();
        convoysAdapter.notifyDataSetChanged();
        convoysPresenter.getConvoys(Utils.Constants.DEFAULT_PAGE, sharedPreferences.getString(Utils.Constants.USER_COMPANY_ID, "1")
                , sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));
        // The spinner is dismissed right after the request is made, not when results arrive.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setConvoys(List<Convoy> convoys) {
        // Appends to whatever the list already holds; only onRefresh clears it beforehand.
        convoysList.addAll(convoys);
        convoysAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Takes its context from rvNearest, so it relies on initUI having run.
        Toast.makeText(rvNearest.getContext(), R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run first, because initAdapters, the posted load and onRefresh all use the views,
     * presenter and preferences assigned here.
     */
    public void initUI(View root) {
        rvNearest = root.findViewById(R.id.rv_nearest_open_convoys);
        rvLatest = root.findViewById(R.id.rv_latest_open_convoys);
        rvTomorrow = root.findViewById(R.id.rv_tomorrow_open_convoys);
        // Each RecyclerView gets its own LinearLayoutManager, because one manager can be attached
        // to only one RecyclerView.
        rvNearest.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        rvLatest.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        rvTomorrow.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        swipeRefreshLayout = root.findViewById(R.id.swipe_container_nearest);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The presenter reports back to this fragment through the ConvoysContract.View methods.
        convoysPresenter = new CompanyConvoyPresenter(this);
        sharedPreferences = getActivity().getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
    }

    /**
     * Needs the three RecyclerViews from initUI; setConvoys and onRefresh need the adapter created
     * here.
     */
    public void initAdapters() {
        // One adapter over convoysList backs all three lists, so they show the same items.
        convoysAdapter = new ConvoysAdapter(convoysList);
        rvNearest.setAdapter(convoysAdapter);
        rvLatest.setAdapter(convoysAdapter);
        rvTomorrow.setAdapter(convoysAdapter);
    }
}
