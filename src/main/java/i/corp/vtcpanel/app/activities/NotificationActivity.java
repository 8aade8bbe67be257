/*
 * Shows the user's notifications in a RecyclerView. The list is loaded once when the screen opens
 * and again on every swipe down. NotificationPresenter delivers results through setNotification,
 * drives the linear progress bar through showProgress and hideProgress, and reports errors through
 * onResponseFailure, which shows a toast. The activity keeps one list that it hands to the
 * adapter, and it calls notifyDataSetChanged after each change.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.NotificationAdapter;
import i.corp.vtcpanel.app.models.Notification;
import i.corp.vtcpanel.app.presenters.NotificationPresenter;
import i.corp.vtcpanel.contracts.NotificationContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, NotificationContract.View {

    /**
     * Handed to the adapter in initUI, filled by setNotification and emptied by onRefresh.
     */
    private final List<Notification> listNotification = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NotificationContract.Presenter mPresenter;
    private SharedPreferences sharedPreferences;
    private LinearProgressIndicator linearProgressIndicator;
    private NotificationAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // initUI has to come first, because it opens the preferences that the posted load reads.
        initUI();
        mPresenter = new NotificationPresenter(this);

        // post delays the first load until the layout is attached. The spinner is turned on and
        // off inside the same runnable, so it only covers the call itself; the results arrive
        // later through setNotification.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            mPresenter.getNotification(sharedPreferences);
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void setNotification(List<Notification> notifications) {
        // Appends to the shared list; onRefresh empties it before asking again.
        listNotification.addAll(notifications);
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this, R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Showing and hiding use INVISIBLE, so the bar keeps its space and the layout does not
        // shift.
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        showProgress();
        // Clearing and notifying before the new request keeps old entries from staying next to the
        // fresh ones. The swipe spinner is then stopped right away, and the linear bar covers the
        // wait.
        listNotification.clear();
        notificationAdapter.notifyDataSetChanged();
        mPresenter.getNotification(sharedPreferences);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initUI() {
        Toolbar toolbar = findViewById(R.id.zoom_toolbar);
        toolbar.setTitle(getString(R.string.notification));

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow starts MainActivity instead of finishing this screen.
        toolbar.setNavigationOnClickListener(v -> startActivity(new Intent(getApplicationContext(), MainActivity.class)));

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        linearProgressIndicator = findViewById(R.id.linear_progress_bar);
        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.rvNotification);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        notificationAdapter = new NotificationAdapter(listNotification);
        recyclerView.setAdapter(notificationAdapter);
        notificationAdapter.notifyDataSetChanged();
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, MODE_PRIVATE);
    }

}
