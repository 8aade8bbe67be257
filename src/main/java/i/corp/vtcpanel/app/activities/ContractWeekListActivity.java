/*
 * Shows the week's contract and lets the user accept it, with an interstitial ad placed between a
 * successful accept and the detail screen. onCreate builds the views and presenter, starts an ad
 * load and requests the contract, and the presenter answers through setWeekContract,
 * acceptSuccess, acceptError and the progress methods. Accepting goes from the dialog to
 * onWeekAcceptContract with the stored user token, then to acceptSuccess. mInterstitialAd is the
 * state shared between the ad callbacks and acceptSuccess: non-null means a loaded ad is still
 * waiting to be shown.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.WeekContract;
import i.corp.vtcpanel.app.presenters.UserContractPresenter;
import i.corp.vtcpanel.contracts.UserContractContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.Objects;

public class ContractWeekListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, UserContractContract.ViewWeekContract, UserContractContract.ViewAccept {
    private final String TAG = this.getClass().toString();
    private SharedPreferences sharedPreferences;
    private UserContractPresenter userContractPresenter;
    private LinearProgressIndicator linearProgressIndicator;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until an ad loads, and null again after a load failure or once the loaded ad is
     * dismissed or fails to show; acceptSuccess reads it to choose between showing the ad and
     * opening the detail screen.
     */
    private InterstitialAd mInterstitialAd;
    private TextView tvTimeContract, tvDescriptionContract;
    private ImageView imgContractImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_week_list);
        // The initialization callback is empty, and the ad load below starts right away without
        // waiting for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // initUI must run before getData, which uses swipeRefreshLayout and the presenter that
        // initUI creates.
        initUI();
        loadAd();
        getData();

    }


    /**
     * Nothing is sent to the presenter unless the positive button is pressed; the negative button
     * only closes the dialog. The message puts the question and the cost text on two lines.
     */
    private void launchAcceptAlertDialog() {
        String accept = getString(R.string.accept);
        String accept_contract = getString(R.string.accept_contract_question);
        String costText = getString(R.string.cost_45);
        String ok = getString(R.string.yes);
        String cancel = getString(R.string.no);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(accept)
                .setMessage(accept_contract + "\n" + costText)
                .setPositiveButton(ok,
                        (dialog, which) -> {
                            // An empty string is sent when no token has been stored.
                            String userToken = sharedPreferences.getString(Utils.Constants.USER_TOKEN, "");
                            userContractPresenter.onWeekAcceptContract(userToken);
                        })
                .setNegativeButton(cancel,
                        (dialog, which) -> dialog.cancel())
                .show();
    }

    private void initUI() {
        Toolbar toolbarMain = findViewById(R.id.zoom_toolbar);
        toolbarMain.setTitle(getString(R.string.contracts));
        setSupportActionBar(toolbarMain);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarMain.setNavigationOnClickListener(v -> finish());
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
        userContractPresenter = new UserContractPresenter(null, this, null, this);
        linearProgressIndicator = findViewById(R.id.linear_progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        tvTimeContract = findViewById(R.id.tv_time_week_contract);
        tvDescriptionContract = findViewById(R.id.tv_description_week_contract);
        imgContractImage = findViewById(R.id.week_contract_image);
        Button btnAccept = findViewById(R.id.btn_week_accept);
        btnAccept.setOnClickListener(view -> launchAcceptAlertDialog());
    }

    @Override
    public void onRefresh() {
        getData();
    }

    public void getData() {
        // The runnable is posted to the view's queue, so it runs on the UI thread after the
        // current pass. It only starts the request: the spinner is switched off again in the same
        // runnable, while the progress bar stays visible until hideProgress is called.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            showProgress();
            userContractPresenter.getWeekContract();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * The errorMessage argument is never read, which lets the ad callbacks call this method with
     * null. Without a loaded ad, the detail screen opens on the first call.
     */
    @Override
    public void acceptSuccess(ErrorMessage errorMessage) {
        // if interstitial ad was loaded then show it
        if (mInterstitialAd != null) {
            // show() returns at once. The dismiss and fail callbacks clear the reference and call
            // this method again, so the detail screen opens once the ad has closed, and one loaded
            // ad is shown at most once.
            mInterstitialAd.show(ContractWeekListActivity.this);
            return;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        Intent intent = new Intent(ContractWeekListActivity.this, ContractDetailActivity.class);
        // With CLEAR_TOP, if a ContractDetailActivity is already in the task, the activities above
        // it are closed. finish() then removes this screen as well, so Back does not return to the
        // accept list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void acceptError(ErrorMessage errorMessage) {
        // The server's reason text becomes the message, and the dialog only offers dismissal.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ContractWeekListActivity.this);
        builder.setTitle(getString(R.string.wow))
                .setMessage(errorMessage.getReason())
                .setNegativeButton("Ok",
                        (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * The image is loaded only when its address is non-empty, so with an empty address the view
     * keeps whatever it showed before; getImage must not return null.
     */
    @Override
    public void setWeekContract(WeekContract contract) {
        tvTimeContract.setText(contract.getTimeSpan());
        tvDescriptionContract.setText(contract.getText());
        if (!contract.getImage().isEmpty()) {
            Picasso.get().load(contract.getImage()).into(imgContractImage);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Logs the stack trace and shows a short generic toast; the progress bar is left as it is.
        throwable.printStackTrace();
        Toast.makeText(this, R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.GONE);
    }

    /**
     * Each call starts one load. It is called only from onCreate, so once the ad has been shown no
     * further ad is loaded for this screen.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.contract_week_list_ad_code), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Log.i(TAG, "onAdLoaded");
                        // The callback is attached before the ad is stored, so any show() made
                        // through mInterstitialAd already has it.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ContractWeekListActivity.this.mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                // mInterstitialAd is null at this point, so acceptSuccess goes on
                                // to open the detail screen.
                                acceptSuccess(null);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ContractWeekListActivity.this.mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                // Like a dismissal, a failure to show still completes the accept
                                // flow and opens the detail screen.
                                acceptSuccess(null);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        ContractWeekListActivity.this.mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // With no ad stored, the next acceptSuccess opens the detail screen at
                        // once.
                        ContractWeekListActivity.this.mInterstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.i(TAG, error);
                    }
                });
    }
}
