/*
 * Shows a paged news feed with the current in-game time, acting as the view for both NewsContract
 * and TruckersMPContract. onCreateView resets paging, requests the default page and the game time,
 * binds an adapter over the shared newsList, and starts a scroll-driven paginator. Page numbers
 * flow from the scroll listener through paginator into dataFromNetwork, which asks the news
 * presenter for that page, and setNews appends the posts to newsList. The loading flag keeps one
 * page request in flight. Network failures raise a single retry dialog that reloads everything
 * through onRefresh.
 */
package i.corp.vtcpanel.app.fragments.news;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ImageZoomActivity;
import i.corp.vtcpanel.app.adapters.NewsAdapter;
import i.corp.vtcpanel.app.interfaces.OnImageClickListener;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.interfaces.OnLikeButtonClickListener;
import i.corp.vtcpanel.app.models.GameTime;
import i.corp.vtcpanel.app.models.Post;
import i.corp.vtcpanel.app.models.ServerStatusResponse;
import i.corp.vtcpanel.app.presenters.NewsPresenter;
import i.corp.vtcpanel.app.presenters.TruckersMPPresenter;
import i.corp.vtcpanel.contracts.NewsContract;
import i.corp.vtcpanel.contracts.TruckersMPContract;
import i.corp.vtcpanel.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        NewsContract.View, OnItemClickListener, OnImageClickListener, OnLikeButtonClickListener,
        TruckersMPContract.View {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared by reference with the adapter built in initAdapter, so it is cleared and appended in
     * place rather than replaced.
     */
    private final List<Post> newsList = new ArrayList<>();
    private NewsAdapter newsAdapter;
    private TextView tvGameTime;
    private NewsContract.Presenter newsPresenter;
    private TruckersMPContract.Presenter truckersMPPresenter;
    private LinearProgressIndicator linearProgressIndicator;
    private SharedPreferences sharedPreferences;
    private String userID;
    private String userToken;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Carries page numbers from the scroll listener to the subscription made in subscribeForData;
     * being final, it lasts as long as the fragment, not the view.
     */
    private final PublishProcessor<Integer> paginator = PublishProcessor.create();
    /**
     * Set when a page number is emitted and cleared when that page's result reaches the
     * subscriber, so scrolling cannot request another page meanwhile.
     */
    private boolean loading = false;
    private int pageNumber = 0;
    /**
     * How many items may remain past the last visible one before the next page is requested.
     */
    private final int VISIBLE_THRESHOLD = 1;
    private int lastVisibleItem;
    private int totalItemCount;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initUI(view);
        // Read after initUI, which assigns sharedPreferences.
        userID = sharedPreferences.getString(Utils.Constants.USER_ID, "");
        // The fragment outlives its view on the back stack, so a new view starts again from
        // page 0, as onRefresh does.
        pageNumber = 0;
        newsList.clear();
        getData();
        // initAdapter must run before subscribeForData, whose subscriber calls
        // newsAdapter.addItems.
        initAdapter();
        setUpLoadMoreListener();
        subscribeForData();
        return view;
    }

    public void getData() {
        // Posting to the view's queue runs the requests once the layout is attached; the refresh
        // spinner is set and cleared inside the same runnable.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            newsPresenter.getNews(userID, Utils.Constants.DEFAULT_PAGE);
            truckersMPPresenter.getGameTime();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    public void initAdapter() {
        newsAdapter = new NewsAdapter(newsList);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnImageClickListener(this);
        newsAdapter.setOnItemClickListener(this);
        newsAdapter.setOnLikeButtonClickListener(this);
    }

    @Override
    public void onRefresh() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
        pageNumber = 0;
        newsList.clear();
        // Notifying right after clear empties the list on screen before the first page is
        // requested again.
        newsAdapter.notifyDataSetChanged();

        newsPresenter.getNews(userID, Utils.Constants.DEFAULT_PAGE);
        truckersMPPresenter.getGameTime();

        // Only the swipe spinner stops here; the linear indicator stays until hideProgress or the
        // paginator subscriber hides it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setNews(@NonNull List<Post> newsListResponse) {
        // Appends rather than replaces, which is how later pages asked for in dataFromNetwork join
        // the list; onRefresh and onCreateView empty it first.
        newsList.addAll(newsListResponse);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setServerStatusResponse(List<ServerStatusResponse.ServerStatus> serverStatusResponses) { }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTvGameTime(@NonNull GameTime gameTime) {
        // A reply flagged as an error changes nothing, so the previous time stays shown.
        if (!gameTime.isError()) {
            // Each unit of game time adds ten seconds to a fixed start, and 10L makes the product
            // a long. For example, 360 units add 3600 seconds, moving the start on one hour while
            // the minute stays the same.
            LocalDateTime localDateTime = LocalDateTime.of(
                    2015, Month.OCTOBER, 25,
                    15, 48, 32).plusSeconds(gameTime.getGameTime() * 10L);
            System.out.println(localDateTime);

            // The minute is zero-padded, so 15:05 shows as "15:05".
            String gamesTime = localDateTime.getHour() + ":" + String.format(Locale.ROOT, "%02d", localDateTime.getMinute());

            tvGameTime.setText(gamesTime);
        }
    }

    @Override
    public void onResponseFailure(@NonNull Throwable throwable) {
        // Only timeouts and unknown hosts open the retry dialog; other failures are ignored here.
        if (throwable instanceof SocketTimeoutException) {
            showError();
        }
        if (throwable instanceof UnknownHostException) {
            showError();
        }
    }

    public void showError() {
        // News and game time fail together when the network is down; one retry dialog reloads both.
        if (alertDialog != null && alertDialog.isShowing()) return;
        String message = getResources().getString(R.string.no_internet_connection),
                button1String = getString(R.string.update),
                titleString = getString(R.string.wow);

        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity());
        ad.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button1String, (dialog, arg1) -> {
                    // setContentView comes after show so that it replaces the content
                    // ProgressDialog builds on first show, and the transparent window leaves only
                    // the custom layout visible.
                    progressDialog.show();
                    progressDialog.setContentView(R.layout.layout_progress_bar);
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    onRefresh();
                });

        alertDialog = ad.create();
        alertDialog.setTitle(titleString);
        alertDialog.show();

    }


    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
        // The retry button shows progressDialog; the reply to its reload, or the failure, closes it.
        progressDialog.dismiss();
    }

    /**
     * Pagination methods
     */
    private void setUpLoadMoreListener() {
        // On each scroll the position is checked. For example, 10 items with item 9 last visible
        // gives 10 <= 9 + 1, so pageNumber rises and is emitted, and loading is then set so
        // further scrolls wait.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD)) {
                    pageNumber++;
                    paginator.onNext(pageNumber);
                    loading = true;
                }
            }
        });
    }

    /**
     * init Interfaces and UI
     * @param view inflated fragment layout
     */
    public void initUI(View view) {
        // userToken is read once here and later sent with each like.
        sharedPreferences = requireActivity().getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
        userToken = sharedPreferences.getString(Utils.Constants.USER_TOKEN, "");
        progressDialog = new ProgressDialog(getActivity());
        linearProgressIndicator = view.findViewById(R.id.linear_progress_bar);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = view.findViewById(R.id.rvConvoys);
        linearLayoutManager =
                new LinearLayoutManager(requireActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        tvGameTime = view.findViewById(R.id.game_time);

        newsPresenter = new NewsPresenter(this);
        truckersMPPresenter = new TruckersMPPresenter(this, null);
    }

    /**
     * Navigation to the author's company profile
     * @param position int => recyclerView item position
     */
    @Override
    public void onItemClick(int position, View view) {
        // Posts with typeLink 0 only show a centred toast. Any other value opens the company
        // screen with the author's id as a string under USER_COMPANY_ID; for example, id 42
        // becomes "42".
        if (newsList.get(position).getTypeLink() == 0) {
            Toast toast = Toast.makeText(requireActivity().getApplicationContext(),
                    "Профиль пока не сделан", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            String authorID = String.valueOf(newsList.get(position).getIdAuthor());
            Bundle bundle = new Bundle();
            bundle.putString(Utils.Constants.USER_COMPANY_ID, authorID);

            Navigation.findNavController(view).navigate(R.id.nav_company, bundle);
        }
    }

    @Override
    public void onImageClick(int position, View view) {
        Intent imageZoomActivity = new Intent(requireActivity().getApplicationContext(), ImageZoomActivity.class);
        // ImageZoomActivity receives the post's image value under IMAGE_ID.
        imageZoomActivity.putExtra(Utils.Constants.IMAGE_ID, newsList.get(position).getImgNews());
        startActivity(imageZoomActivity);
    }

    /**
     * Pagination methods
     */
    private void subscribeForData() {
        // onBackpressureDrop discards page numbers emitted while downstream has no outstanding
        // demand, and concatMapSingle fetches pages one at a time, in order.
        Disposable disposable = paginator
                .onBackpressureDrop()
                .doOnNext(page -> {
                    loading = true;
                    linearProgressIndicator.setVisibility(View.VISIBLE);
                })
                .concatMapSingle(page -> dataFromNetwork(page)
                        .subscribeOn(Schedulers.io())
                        .doOnError(throwable -> {})
                        .onErrorReturn(throwable -> new ArrayList<>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                            // dataFromNetwork hands back an empty list in both of its paths, so
                            // addItems adds nothing; this step resets loading and hides the
                            // indicator about two seconds after the request.
                            newsAdapter.addItems(posts);
                            newsAdapter.notifyDataSetChanged();
                            loading = false;
                            linearProgressIndicator.setVisibility(View.INVISIBLE);
                        }
                );
        compositeDisposable.add(disposable);
        //Initial
        paginator.onNext(pageNumber);
    }

    /**
     * clear is used instead of dispose because a disposed CompositeDisposable would at once
     * dispose anything added to it later.
     */
    @Override
    public void onDestroyView() {
        // onCreateView subscribes again for the new view.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private Single<List<Post>> dataFromNetwork(int page) {
        // Single.delay uses the computation scheduler by default, so the map, and the getNews call
        // inside it, runs there about two seconds after subscription.
        return Single.just(true)
                .delay(2, TimeUnit.SECONDS)
                .map(isSuccess -> {
                    // Page 0 becomes an error that onErrorReturn turns into an empty list, so the
                    // initial paginator emission requests nothing; the first page comes from
                    // getData instead.
                    if (page == 0) {
                        throw new IllegalArgumentException("first_loaded");
                    }
                    newsPresenter.getNews(userID, String.valueOf(page));
                    // The page itself arrives through setNews, so nothing is handed on to add.
                    return new ArrayList<>();
                });
    }



    @Override
    public void onLikeButtonClick(int position, View view) {
        // Sends the like with the stored token and the post's id as a string, and leaves the list
        // unchanged.
        newsPresenter.likePost(userToken, String.valueOf(newsList.get(position).getIdNews()));
    }
}
