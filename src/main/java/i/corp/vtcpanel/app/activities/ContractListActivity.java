/*
 * Shows the three contract offers of the day (easy, hard, legend) and lets the user accept one for
 * a chosen game. On start, one presenter fills the offers through setDayContract, while the info
 * presenter checks for a current contract and opens ContractDetailActivity if it finds one.
 * Accepting a contract opens a dialog to choose ets2 or ats2, then sends the game value, the type
 * string and the stored token. On success it shows a loaded interstitial ad and replaces this
 * screen with the detail screen. One interstitial ad is loaded on create; its reference stays null
 * until the ad loads and becomes null again after it is dismissed or fails to show.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.InfoContract;
import i.corp.vtcpanel.app.models.OpenContract;
import i.corp.vtcpanel.app.presenters.InfoContractPresenter;
import i.corp.vtcpanel.app.presenters.UserContractPresenter;
import i.corp.vtcpanel.contracts.InfoContractContract;
import i.corp.vtcpanel.contracts.UserContractContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.Objects;

public class ContractListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, InfoContractContract.View, UserContractContract.ViewDayContract, UserContractContract.ViewAccept {

    /**
     * Built with this as both the day-contract view and the accept view; the other two slots are
     * null.
     */
    private UserContractContract.Presenter userContractPresenter;
    private InfoContractPresenter infoContractPresenter;

    private SharedPreferences sharedPreferences;

    /**
     * Loading dialog built in initUI; acceptSuccess dismisses it.
     */
    private AlertDialog dialog;
    /**
     * Class.toString, so the tag reads "class " followed by the full class name.
     */
    private final String TAG = getClass().toString();

    /**
     * Set only by onAdLoaded and cleared after the ad is dismissed or fails to show; every use
     * checks it for null first.
     */
    private InterstitialAd mInterstitialAd;

    private TextView tvEazyCargoName, tvEazyTimeSpan, tvHardCargoName,
            tvHardTimeSpan, tvLegendCargoName, tvLegendTimeSpan;

    private ImageView imgEasy, imgHard, imgLegend;

    /**
     * Root view that anchors the Snackbar shown when the user declines to accept.
     */
    private View view;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearProgressIndicator linearProgressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);

        MobileAds.initialize(this, initializationStatus -> {
        });

        // initUI must run before the requests below, because it creates both presenters and the
        // preferences.
        initUI();
        loadAd();

        infoContractPresenter.getInfoContract(sharedPreferences);
        userContractPresenter.getContract();
    }

    private void initUI() {
        view = findViewById(android.R.id.content).getRootView();

        Toolbar mToolbar = findViewById(R.id.zoom_toolbar);
        mToolbar.setTitle(getString(R.string.contracts));
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> finish());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        dialog = builder.create();

        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);

        tvEazyCargoName = findViewById(R.id.eazy_cargo_name);
        tvEazyTimeSpan = findViewById(R.id.eazy_time_span);
        imgEasy = findViewById(R.id.week_contract_image);

        tvHardCargoName = findViewById(R.id.hard_cargo_name);
        tvHardTimeSpan = findViewById(R.id.hard_time_span);
        imgHard = findViewById(R.id.hard_contract_image);

        tvLegendCargoName = findViewById(R.id.legend_cargo_name);
        tvLegendTimeSpan = findViewById(R.id.legend_time_span);
        imgLegend = findViewById(R.id.legend_contract_image);

        Button accept_contract_easy = findViewById(R.id.btn_week_accept);
        Button accept_contract_hard = findViewById(R.id.btn_hard);
        Button accept_contract_legend = findViewById(R.id.btn_legend);

        // Each button passes its own type string to the accept request: "1" for easy, "2" for
        // hard, "3" for legend.
        accept_contract_easy.setOnClickListener(v -> launchAcceptAlertDialog("1"));
        accept_contract_hard.setOnClickListener(v -> launchAcceptAlertDialog("2"));
        accept_contract_legend.setOnClickListener(v -> launchAcceptAlertDialog("3"));

        infoContractPresenter = new InfoContractPresenter(this);
        userContractPresenter = new UserContractPresenter(this, this, null, null);

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        linearProgressIndicator = findViewById(R.id.linear_progress_bar);
    }

    /**
     * The labels shown and the values sent are parallel arrays, so index i of items maps to
     * values[i]. The single-choice listener stores the tapped index as the ListView's tag, and the
     * Yes button reads it back. For example, tapping the second item stores 1 and sends the ats2
     * value. If no item was tapped, the tag is null and index 0 is used, which matches the item
     * that starts checked.
     */
    private void launchAcceptAlertDialog(String type) {
//        DISPLAY CHOICES
        String ets2_fill_text = getString(R.string.ets2_full_text);
        String ats2_fill_text = getString(R.string.ats2_full_text);
        String ets2 = getString(R.string.ets2);
        String ats2 = getString(R.string.ats2);
        String accept_contract = getString(R.string.accept_contract_question);
        String alertBuilderMessage = getString(R.string.no_accepted_contract_message);
        String Yes = getString(R.string.yes);
        String No = getString(R.string.no);

        String[] items = {ets2_fill_text, ats2_fill_text};
        String[] values = {ets2, ats2};

        new MaterialAlertDialogBuilder(ContractListActivity.this)
                .setTitle(accept_contract)
                .setNegativeButton(No, (dialog, which) -> {
                    dialog.cancel();
                    Snackbar.make(view, alertBuilderMessage, Snackbar.LENGTH_LONG).show();
                })
                .setPositiveButton(Yes, (dialog, which) -> {
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    ListView lv = alertDialog.getListView();

                    Integer checkedItem = (Integer) lv.getTag();
                    if (checkedItem != null) {
                        // The token comes from preferences, and an empty string is sent if none is
                        // stored.
                        userContractPresenter.onAcceptContract(values[checkedItem], type, sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));
                    } else {
                        userContractPresenter.onAcceptContract(values[0], type, sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));
                    }
                })
                .setSingleChoiceItems(items, 0, (dialog, which) -> {
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    ListView lv = alertDialog.getListView();
                    lv.setTag(which);
                })
                .show();
    }

    @Override
    public void setInfoContract(InfoContract contract) {
        try {
            if (!contract.getTextContract().isEmpty()) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(ContractListActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

                if (!contract.getTextContract().isEmpty()) {
                    startActivity(new Intent(getApplicationContext(), ContractDetailActivity.class));
                }
            }
        } catch (NullPointerException npe) {
            Log.e("OnDayFragment", npe.getMessage());
        }
    }

    @Override
    public void setDayContract(OpenContract contract) {
        tvEazyCargoName.setText(contract.getEasy().getCargoName());
        tvEazyTimeSpan.setText(contract.getEasy().getTimeSpan());
        if (!contract.getEasy().getImage().isEmpty())
            Picasso.get().load(contract.getEasy().getImage()).into(imgEasy);

        tvHardCargoName.setText(contract.getHard().getCargoName());
        tvHardTimeSpan.setText(contract.getHard().getTimeSpan());
        if (!contract.getHard().getImage().isEmpty())
            Picasso.get().load(contract.getHard().getImage()).into(imgHard);


        tvLegendCargoName.setText(contract.getLegend().getCargoName());
        tvLegendTimeSpan.setText(contract.getLegend().getTimeSpan());
        if (!contract.getLegend().getImage().isEmpty())
            Picasso.get().load(contract.getLegend().getImage()).into(imgLegend);

    }

    @Override
    public void acceptSuccess(ErrorMessage msg) {
        dialog.dismiss();
        if (msg.isSuccess()) {
            showInterstitial();
            Intent intent = new Intent(ContractListActivity.this, ContractDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void acceptError(ErrorMessage msg) {
        // Shows the server's reason in a dialog that only closes itself; no retry is offered.
        new MaterialAlertDialogBuilder(ContractListActivity.this)
                .setTitle(getString(R.string.wow))
                .setMessage(msg.getReason())
                .setNegativeButton(getString(R.string.ok), (dialog, which) -> {
                    dialog.cancel();
                })
                .show();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this, R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the indicator's layout space, so the content does not shift while
        // loading.
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // Reloads both the current contract and the day's offers, then stops the swipe spinner at
        // once.
        showProgress();
        infoContractPresenter.getInfoContract(sharedPreferences);
        userContractPresenter.getContract();
        swipeRefreshLayout.setRefreshing(false);
    }


    //Загрузка рекламы
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an ad.
        InterstitialAd.load(this, getString(R.string.contract_list_ad_code), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // The callback clears mInterstitialAd after use, so the same ad object is never
                // shown twice.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;

                // Logs the error's domain, code and message together in one line.
                String error =
                        String.format("domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Log.i(TAG, error);

            }
        });
    }

    //показать объявление
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ContractListActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
