/*
 * Shows a company page: background, logo, title, Discord and join buttons, an awards strip and a
 * convoy list, with pull-to-refresh. onCreateView runs initUI, which sets up views, presenters,
 * preferences and empty lists. It then runs initUserData, which takes the token and company id
 * from the arguments or from stored user data. After that come initAdapter and getData, which asks
 * both presenters to load. The presenters answer through setCompanyInfo, setConvoys,
 * onResponseFailure and the progress methods. The fragment owns the two lists that its adapters
 * display. Results are appended into those lists and the adapters are then notified.
 */
package i.corp.vtcpanel.app.fragments.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ConvoyDetailActivity;
import i.corp.vtcpanel.app.activities.JoinToCompanyActivity;
import i.corp.vtcpanel.app.adapters.AwardAdapter;
import i.corp.vtcpanel.app.adapters.ConvoysAdapter;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.models.CompanyProfile;
import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.app.models.ListAward;
import i.corp.vtcpanel.app.presenters.CompanyConvoyPresenter;
import i.corp.vtcpanel.app.presenters.CompanyPresenter;
import i.corp.vtcpanel.contracts.CompanyContract;
import i.corp.vtcpanel.contracts.ConvoysContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CompanyFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
        ConvoysContract.View,
        CompanyContract.View,
        OnItemClickListener {

    /**
     * The stored user data supplies the token and the user's own company id.
     */
    private SharedPreferences sharedPreferences;

    private ImageView companyBackgroundImage;
    private ImageView companyLogo;
    private ImageView companyProTrakerImage;

    private SwipeRefreshLayout swipeRefreshLayout;
    private MaterialCardView materialCardView;
    private LinearLayout loadingView;
    private Button buttonDiscord;
    private Button buttonJoinToCompany;
    private LinearProgressIndicator linearProgressIndicator;

    private TextView textViewCompanyName;
    private TextView textViewCompanyTitle;

    private RecyclerView rvConvoys;
    private RecyclerView rvAwards;

    private List<Convoy> convoysList;
    private List<ListAward> listAwardList;

    private AwardAdapter awardAdapter;

    private CompanyContract.Presenter companyPresenter;
    private ConvoysContract.Presenter convoysPresenter;

    private ConvoysAdapter convoysAdapter;

    private String companyID;
    private String userToken;
    /**
     * Set when the company arrives through arguments. In that case setCompanyInfo leaves the join
     * button alone, and initUserData alone decides whether to hide it.
     */
    private boolean openedWithArguments;

    private Bundle bundle;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Arguments must be captured here, before initUserData reads them.
        bundle = getArguments();

        View view = inflater.inflate(R.layout.fragment_company, container, false);

        // The order matters. initUserData needs the preferences and join button set up in initUI,
        // and initAdapter needs the lists created there.
        initUI(view);

        initUserData();

        initAdapter();

        getData();

        return view;
    }

    public void initAdapter() {
        // The adapters wrap the same list objects that setCompanyInfo and setConvoys later append
        // to.
        awardAdapter = new AwardAdapter(listAwardList);
        convoysAdapter = new ConvoysAdapter(convoysList);
        rvConvoys.setAdapter(convoysAdapter);
        rvAwards.setAdapter(awardAdapter);
        convoysAdapter.setOnItemClickListener(this);
    }

    public void initUserData() {

        // An empty string is used when no token is stored.
        userToken = sharedPreferences.getString(Utils.Constants.USER_TOKEN, "");
        if (bundle != null) {
            // A missing argument gives a null id. Objects.equals handles null, and the join button
            // is hidden only when the id matches the user's own stored company.
            companyID = bundle.getString(Utils.Constants.USER_COMPANY_ID);
            if (Objects.equals(sharedPreferences.getString(Utils.Constants.USER_COMPANY_ID, ""), companyID)) {
                buttonJoinToCompany.setVisibility(View.GONE);
            }
            openedWithArguments = true;
        } else {
            // Without arguments this is the user's own company, or "" when none is stored.
            companyID = sharedPreferences.getString(Utils.Constants.USER_COMPANY_ID, "");
        }
    }

    public void getData() {

        // The progress bar and refresh spinner stay on until hideProgress is called.
        showProgress();
        companyPresenter.getCompanyProfile(companyID);

        // Requests the page given by Utils.Constants.DEFAULT_PAGE for this company, authorised
        // with the stored token.
        convoysPresenter.getConvoys(Utils.Constants.DEFAULT_PAGE, companyID, userToken);

    }

    @Override
    public void onRefresh() {

        // Both setters append, so the lists are emptied first. Otherwise a refresh would duplicate
        // the awards and convoys.
        listAwardList.clear();
        awardAdapter.notifyDataSetChanged();
        awardAdapter.notifyItemRangeInserted(0, listAwardList.size());

        convoysList.clear();
        convoysAdapter.notifyDataSetChanged();
        convoysAdapter.notifyItemRangeInserted(0, convoysList.size());

        getData();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setCompanyInfo(CompanyProfile companyProfile) {
        // An error response takes the else branch: the loading view is hidden and the no-company
        // card is shown instead.
        if (!companyProfile.isError()) {
            if (!companyProfile.getBackground().isEmpty()) {
                Picasso.get()
                        .load(companyProfile.getBackground())
                        .into(companyBackgroundImage);
            } else {
                // With no background, the image view is removed from the layout rather than left
                // blank.
                companyBackgroundImage.setVisibility(View.GONE);
            }

            if (!companyProfile.getLogo().isEmpty()) {
                Picasso.get()
                        .load(companyProfile.getLogo())
                        .into(companyLogo);
            }

            textViewCompanyName.setText(companyProfile.getTitle());
            textViewCompanyTitle.setText(companyProfile.getTitle());
            loadingView.setVisibility(View.VISIBLE);

            // A company without a Discord link has no address to open.
            buttonDiscord.setOnClickListener(view -> {
                // An empty Discord value means the click does nothing.
                if (!companyProfile.getDiscord().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(companyProfile.getDiscord())));
                }
            });

            // With no company id, or with an id equal to this profile's id, the join button hides
            // unless the page was opened with arguments. For example, a stored id "12" and profile
            // id 12 match, because String.valueOf(12) is "12".
            if (companyID.equals("") || companyID.equals(String.valueOf(companyProfile.getId()))) {
                if (!openedWithArguments) {
                    buttonJoinToCompany.setVisibility(View.GONE);
                }
            }

            buttonJoinToCompany.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), JoinToCompanyActivity.class);
                // The id is sent as a string under the plain "companyID" key.
                intent.putExtra("companyID", String.valueOf(companyProfile.getId()));
                startActivity(intent);

            });

            // A null award object or a null list throws NullPointerException. That case is handled
            // like a failed load: the content is hidden and the no-company card is shown.
            try {
                if (companyProfile.getAward().getCountAward() != 0) {
                    // Awards are added only when the count is non-zero. After a refresh they land
                    // in a freshly cleared list.
                    listAwardList.addAll(companyProfile.getAward().getListAward());
                    awardAdapter.notifyDataSetChanged();
                }

                // A non-zero pro flag sets the tick drawable as the image's background.
                if (companyProfile.getPro() != 0) {
                    companyProTrakerImage.setBackgroundResource(R.drawable.tickinsidecircle);
                }

            } catch (NullPointerException e) {
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                materialCardView.setVisibility(View.VISIBLE);
            }
        } else {
            loadingView.setVisibility(View.GONE);
            materialCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setConvoys(List<Convoy> convoysList) {
        // An empty batch is ignored, and so is a batch whose first item reports a getTotalConvoys
        // of -1.
        if (!convoysList.isEmpty() && convoysList.get(0).getTotalConvoys() != -1) {
            this.convoysList.addAll(convoysList);
            convoysAdapter.notifyDataSetChanged();
            convoysAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Any failure replaces the whole scrollable content with the no-company card. It does not
        // hide the progress indicators itself.
        swipeRefreshLayout.setVisibility(View.INVISIBLE);
        materialCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void initUI(View view) {
        @SuppressLint("VisibleForTests") final AdView adViewBanner = view.findViewById(R.id.adView);
        final AdRequest adRequestBanner = new AdRequest.Builder().build();
        // The listener is attached after loadAd. Only a load failure acts, by removing the banner
        // so that no empty space remains.
        adViewBanner.loadAd(adRequestBanner);
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                adViewBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        convoysPresenter = new CompanyConvoyPresenter(this);
        // The company presenter gets this fragment as its view and null for its two other
        // parameters.
        companyPresenter = new CompanyPresenter(this, null, null);

        // The user-data preferences file is opened in private mode.
        sharedPreferences = requireActivity().getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);

        companyBackgroundImage = view.findViewById(R.id.img_company_background);
        companyProTrakerImage = view.findViewById(R.id.img_pro_traker);
        companyLogo = view.findViewById(R.id.img_company_logo);

        materialCardView = view.findViewById(R.id.mc_no_company);

        loadingView = view.findViewById(R.id.loading_view);

        textViewCompanyName = view.findViewById(R.id.tv_company_name);
        textViewCompanyTitle = view.findViewById(R.id.tv_company_title);

        buttonDiscord = view.findViewById(R.id.btn_discord);
        buttonJoinToCompany = view.findViewById(R.id.btn_join_company);

        Button buttonShowMoreConvoys = view.findViewById(R.id.btn_show_more);
        // This local bundle shadows the field. It carries the current companyID to the
        // company-convoys destination.
        buttonShowMoreConvoys.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Utils.Constants.USER_COMPANY_ID, companyID);
            Navigation.findNavController(v).navigate(R.id.nav_company_convoys, bundle);
        });

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        rvConvoys = view.findViewById(R.id.rvConvoys);
        rvAwards = view.findViewById(R.id.rv_awards);

        // The convoy list scrolls vertically, and the awards strip scrolls horizontally without
        // reversal.
        LinearLayoutManager convoysLayoutManager = new LinearLayoutManager(requireActivity().getApplicationContext());
        LinearLayoutManager awardsLayoutManager = new LinearLayoutManager(requireActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        rvConvoys.setLayoutManager(convoysLayoutManager);
        rvAwards.setLayoutManager(awardsLayoutManager);

        // The lists are created on every view creation. A recreated view therefore starts empty
        // and reloads through getData.
        convoysList = new ArrayList<>();
        listAwardList = new ArrayList<>();

        linearProgressIndicator = view.findViewById(R.id.linear_progress_bar);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only convoys whose available value is 1 open the detail screen, which receives their key
        // under CONVOY_ID. Taps on other convoys are ignored.
        if (convoysList.get(position).getAvailable() == 1) {
            Intent intent = new Intent(getActivity(), ConvoyDetailActivity.class);
            intent.putExtra(Utils.Constants.CONVOY_ID, convoysList.get(position).getKeyConv());
            startActivity(intent);
        }
    }

}
