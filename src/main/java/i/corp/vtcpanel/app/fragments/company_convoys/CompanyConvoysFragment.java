package i.corp.vtcpanel.app.fragments.company_convoys;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ConvoyDetailActivity;
import i.corp.vtcpanel.app.adapters.ConvoysAdapter;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.app.presenters.CompanyConvoyPresenter;
import i.corp.vtcpanel.contracts.ConvoysContract;
import i.corp.vtcpanel.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unused", "JavaDoc"})
public class CompanyConvoysFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ConvoysContract.View, OnItemClickListener {

    private SharedPreferences sharedPreferences;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ConvoysContract.Presenter convoysPresenter;
    private final List<Convoy> convoysList = new ArrayList<>();
    private ConvoysAdapter convoysAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private String companyID;
    private View root;
    private LinearProgressIndicator linearProgressIndicator;
    private String userToken;
    private Bundle bundle;
    private MaterialCardView materialErrorCardView;
    private TextView tvRequestError;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        bundle = getArguments();

        root = inflater.inflate(R.layout.fragment_company_convoys, container, false);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar())
                .setTitle(R.string.menu_company_convoys);

        // initUI must run first because it assigns sharedPreferences, which initUserData reads.
        // initAdapter must run before subscribeForData, whose first emission ends in
        // convoysAdapter.addItems.
        initUI(root);
        initUserData();
        getData();
        initAdapter();
        setUpLoadMoreListener();
        subscribeForData();

        return root;
    }

    // Arguments take priority over stored preferences. If the arguments exist but lack
    // "userCompanyID", companyID is null rather than the stored value. A missing token becomes "".
    private void initUserData() {
        userToken = sharedPreferences.getString(Utils.Constants.USER_TOKEN, "");
        if (bundle != null) {
            companyID = bundle.getString(Utils.Constants.USER_COMPANY_ID);
        } else {
            companyID = sharedPreferences.getString(Utils.Constants.USER_COMPANY_ID, "");
        }
    }

    /**
     * Inicialización del Recycler View en el Fragment.
     */
    public void initAdapter() {
        convoysAdapter = new ConvoysAdapter(convoysList);
        recyclerView.setAdapter(convoysAdapter);
        convoysAdapter.setOnItemClickListener(this);
    }

    /**
     * Obteniendo la primera página de convoyes de la empresa.
     */
    public void getData() {
        // Posting defers the page-0 request until the view is attached, after onCreateView has
        // returned and the adapter exists.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            showProgress();
            // Page 0 comes only from here. dataFromNetwork refuses page 0 with "first_loaded".
            convoysPresenter.getConvoys(Utils.Constants.DEFAULT_PAGE, companyID, userToken);
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Inicialización de los elementos UI utilizados en el Fragment.
     * Se inicializan también siguientes Clases:
     * <ul>
     *     <li>{@link CompanyConvoyPresenter} para la obtención de datos.</li>
     *     <li>{@link LinearLayoutManager} para la vista del {@link RecyclerView}.</li>
     *     <li>{@link SharedPreferences} para información local del usuario.</li>
     * </ul>
     *
     * @param root {@link View} para la inicialización de los UI elements.
     */
    public void initUI(@NonNull View root) {
        linearProgressIndicator = root.findViewById(R.id.progress_bar);
        swipeRefreshLayout = root.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = root.findViewById(R.id.rv_convoys);
        linearLayoutManager = new LinearLayoutManager(requireActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        convoysPresenter = new CompanyConvoyPresenter(this);
        sharedPreferences = requireActivity().getSharedPreferences(Utils.Constants.USER_DATA, MODE_PRIVATE);
        materialErrorCardView = root.findViewById(R.id.mc_error);
        tvRequestError = root.findViewById(R.id.tv_error);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next load-more scroll request page 1 again. The paginator is
        // not re-emitted, so only getData reloads page 0.
        pageNumber = 0;
        convoysList.clear();
        convoysAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Set convoys to RecyclerView.
     */
    @Override
    public void setConvoys(List<Convoy> convoys) {
        // This expects a non-empty list. A total of -1 is treated as "company has no convoys", and
        // the list is still appended below.
        if (convoys.get(0).getTotalConvoys() == -1) {
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
            materialErrorCardView.setVisibility(View.VISIBLE);
            tvRequestError.setText(R.string.no_have_convoys);
        }
        convoysList.addAll(convoys);
        convoysAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        swipeRefreshLayout.setVisibility(View.INVISIBLE);
        materialErrorCardView.setVisibility(View.VISIBLE);
        tvRequestError.setText(R.string.not_join_company);
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }

    // Scroll state shared with the load-more listener. pageNumber is the last page emitted to
    // paginator.
    private int totalItemCount;

    private int lastVisibleItem;
    private static final int VISIBLE_THRESHOLD = 1;

    private int pageNumber = 0;

    /**
     * Método que detecta cuando se llega al final del RecyclerView y lanza una acción.
     */
    private void setUpLoadMoreListener() {
        recyclerView
                .addOnScrollListener(
                        new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(
                                    @NonNull RecyclerView recyclerView,
                                    int dx,
                                    int dy
                            ) {
                                super.onScrolled(recyclerView, dx, dy);
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem =
                                        linearLayoutManager
                                                .findLastVisibleItemPosition();
                                // loading blocks repeat triggers while a page is in flight.
                                // Example: 10 items, last visible index 9, threshold 1, so 10 <=
                                // 10 requests the next page.
                                if (!loading && totalItemCount <=
                                        (lastVisibleItem + VISIBLE_THRESHOLD)) {
                                    // The page number is incremented before emitting, so the first
                                    // scroll request after page 0 is page 1.
                                    pageNumber++;
                                    paginator.onNext(pageNumber);
                                    loading = true;
                                }
                            }
                        });
    }

    @Override
    public void onItemClick(int position, View v) {
        Intent intent = new Intent(getActivity(), ConvoyDetailActivity.class);
        // A position beyond the list is caught and logged instead of crashing the click. Only
        // convoys with getAvailable() == 1 open the detail screen.
        try {
            if (convoysList.get(position).getAvailable() == 1) {
                intent.putExtra(Utils.Constants.CONVOY_ID, convoysList.get(position).getKeyConv());
                startActivity(intent);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.w("CompanyConvoys", "IndexOutOfBoundsException: Index: 0, Size: 0");
        } finally {
            Log.w("CompanyConvoys", "IndexOutOfBoundsException: Index: 0, Size: 0");
        }

    }

    /**
     * Emite el número de página solicitado; cada emisión lanza la carga de esa página.
     */
    private final PublishProcessor<Integer> paginator = PublishProcessor.create();
    // Set both here, by the scroll listener, and in doOnNext; cleared only when a page result
    // reaches the subscriber.
    private boolean loading = false;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /***
     * Suscribe el paginador: cada página pedida se carga en segundo plano y sus elementos
     * se añaden al adaptador en el hilo principal. Un error se convierte en una lista vacía.
     */
    private void subscribeForData() {
        // onBackpressureDrop discards page requests beyond what concatMapSingle has asked for.
        // concatMapSingle loads pages one at a time in order. onErrorReturn turns every failure
        // into an empty list so the chain never terminates. Without it, one failed page would end
        // the subscription and later scrolls would load nothing.
        Disposable disposable =
                paginator
                        .onBackpressureDrop()
                        .doOnNext(page -> {
                            loading = true;
                            linearProgressIndicator.setVisibility(View.VISIBLE);
                        })
                        .concatMapSingle(page ->
                                dataFromNetwork(page)
                                        .subscribeOn(Schedulers.io())
                                        .doOnError(e -> {
                                            // A null error message makes requireNonNull throw.
                                            // Only "company_finished" shows a Snackbar;
                                            // "first_loaded" and other errors stay silent.
                                            switch (Objects.requireNonNull(e.getMessage())) {
                                                case "company_finished":
                                                    Snackbar.make(root, R.string.convoy_page_finished,
                                                            Snackbar.LENGTH_LONG).show();
                                                    break;
                                            }
                                        })
                                        .onErrorReturn(throwable -> new ArrayList<>()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> {
                            // Reached for errors too, as an empty list, so loading is always
                            // cleared and scrolling can request again.
                            loading = false;
                            convoysAdapter.addItems(items);
                            convoysAdapter.notifyDataSetChanged();
                            linearProgressIndicator.setVisibility(View.INVISIBLE);
                        });

        // Kept in compositeDisposable so the subscription can be disposed with the others.
        compositeDisposable.add(disposable);

        //Handling page 0 and other pages
        paginator.onNext(pageNumber);
    }

    @Override
    public void onDestroyView() {
        // onCreateView subscribes again for a new view.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Tras una espera de dos segundos pide al presenter la página indicada.
     * <p>
     * - Si el total de convoyes es 0, muestra el mensaje de error y devuelve una lista vacía.
     * <p>
     * - Lanza "company_finished" si la página supera el total y "first_loaded" para la página 0.
     *
     * @param requestedPage página a mostrar
     * @return {@link Single} con la lista de convoyes.
     */
    private Single<List<Convoy>> dataFromNetwork(int requestedPage) {
        // Every page request waits two seconds before checking totals, including the initial
        // page-0 emission.
        return
                Single
                        .just(
                                true)
                        .delay(
                                2,
                                TimeUnit.SECONDS)
                        // The wait ends on a background thread; the checks below read the list
                        // and set view text, so they run on the main thread.
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(aBoolean -> {
                            int pagesConvoy = 0;
                            // An empty convoysList makes get(0) throw rather than return null.
                            // That error becomes an empty result through onErrorReturn.
                            if (convoysList.get(0) != null) {
                                pagesConvoy = convoysList.get(0).getTotalConvoys();
                            }
                            // Here a total of 0 returns an empty list instead of raising an
                            // error.
                            if (pagesConvoy == 0) {
                                tvRequestError.setText(R.string.no_have_convoys);
                                return new ArrayList<>();
                            }
                            // The page index is compared with the first convoy's total. Example: a
                            // total of 3 lets pages 1 to 3 through and page 4 throws
                            // "company_finished".
                            if (requestedPage > pagesConvoy) {
                                throw new IllegalArgumentException("company_finished");
                            }
                            if (requestedPage == 0) {
                                throw new IllegalArgumentException("first_loaded");
                            }
                            // On success, the page itself arrives through setConvoys, so the
                            // subscriber receives an empty list and adds nothing.
                            convoysPresenter.getConvoys(String.valueOf(requestedPage), companyID, userToken);
                            return new ArrayList<>();
                        });
    }
}
