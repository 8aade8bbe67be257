/*
 * Lists game server status in a RecyclerView, with swipe-to-refresh and a linear progress bar.
 * onCreateView finds the views and builds the presenter in initUI, posts the first status request
 * in getData, and then creates the adapter over serverStatusList. The presenter answers through
 * setServerStatusResponse, showProgress, hideProgress and onResponseFailure. The list is a field
 * of the fragment, so it outlives the view and is refilled on each reply.
 */
package i.corp.vtcpanel.app.fragments.server_status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.ServerStatusAdapter;
import i.corp.vtcpanel.app.models.GameTime;
import i.corp.vtcpanel.app.models.ServerStatusResponse;
import i.corp.vtcpanel.app.presenters.TruckersMPPresenter;
import i.corp.vtcpanel.contracts.TruckersMPContract;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TruckersMPContract.View {
    private TruckersMPContract.Presenter serverStatusPresenter;
    private ServerStatusAdapter serverStatusAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearProgressIndicator linearProgressIndicator;
    private RecyclerView serverRecyclerView;
    /**
     * Final, so every change is made in place on the same list that was handed to the adapter.
     */
    private final List<ServerStatusResponse.ServerStatus> serverStatusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_server, container, false);
        initUI(root);
        // getData only posts a Runnable, which runs after onCreateView returns, so initAdapter has
        // created the adapter before any status reply can reach it.
        getData();
        initAdapter();
        return root;
    }

    @Override
    public void onRefresh() {
        // Shows the linear bar at once; it stays visible until hideProgress is called.
        linearProgressIndicator.setVisibility(View.VISIBLE);
        // Clears and redraws first, so stale servers disappear while the new status is fetched.
        serverStatusList.clear();
        serverStatusAdapter.notifyDataSetChanged();
        // Asks for both server status and game time, whereas the first load in getData asks only
        // for status.
        serverStatusPresenter.getServerStatus();
        serverStatusPresenter.getGameTime();
        // The swipe spinner is hidden immediately; the linear bar marks the pending request
        // instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Takes its context from the RecyclerView, so it needs initUI to have run.
        Toast.makeText(serverRecyclerView.getContext(), R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTvGameTime(GameTime gameTimeResponse) {

    }

    @Override
    public void setServerStatusResponse(List<ServerStatusResponse.ServerStatus> serverStatusResponseList) {
        // Each reply lists every server, so it replaces what the list held, also when the view is
        // made again for the retained list.
        serverStatusList.clear();
        serverStatusList.addAll(serverStatusResponseList);
        serverStatusAdapter.notifyDataSetChanged();
    }

    public void initUI(View root) {
        serverRecyclerView = root.findViewById(R.id.rv_servers);
        linearProgressIndicator = root.findViewById(R.id.linear_progress_bar);
        swipeRefreshLayout = root.findViewById(R.id.server_status_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity().getApplicationContext());
        serverRecyclerView.setLayoutManager(layoutManager);
        serverRecyclerView.setNestedScrollingEnabled(true);
        // The fragment is passed as the view that receives replies; the second argument is null.
        serverStatusPresenter = new TruckersMPPresenter(this, null);
    }

    public void getData(){
        // The Runnable runs on the main thread after the layout pass, and the swipe spinner is
        // turned off as soon as the request is made.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            serverStatusPresenter.getServerStatus();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Must run before any status reply arrives, because setServerStatusResponse notifies this
     * adapter.
     */
    public void initAdapter(){
        serverStatusAdapter = new ServerStatusAdapter(serverStatusList);
        serverRecyclerView.setAdapter(serverStatusAdapter);
    }
}
