/*
 * Shows the user's current contract (name, difficulty, progress and image) and lets the user
 * decline it. The info presenter loads the contract into setInfoContract on create, once more a
 * minute later, and on each swipe refresh. Declining goes through a confirmation dialog and a
 * local balance check, then the contract presenter reports back to declineSuccess or declineError.
 * The shared loading dialog built in initUI covers each decline request. Both a successful decline
 * and contract data that throw a NullPointerException lead back to ContractListActivity.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.InfoContract;
import i.corp.vtcpanel.app.presenters.InfoContractPresenter;
import i.corp.vtcpanel.app.presenters.UserContractPresenter;
import i.corp.vtcpanel.contracts.InfoContractContract;
import i.corp.vtcpanel.contracts.UserContractContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.Objects;

public class ContractDetailActivity extends AppCompatActivity implements InfoContractContract.View, UserContractContract.ViewDecline, SwipeRefreshLayout.OnRefreshListener {

    private InfoContractPresenter infoContractPresenter;
    /**
     * Built with this only as the decline view; the other three view slots are null.
     */
    private UserContractPresenter userContractPresenter;
    private SharedPreferences sharedPreferences;

    private TextView nameContract, levelContract, contractProgressTV;
    private ImageView imgContract;
    private ProgressBar contractProgress;
    private Button btnDeclineContract;

    /**
     * Null until setInfoContract sees difStatus 3 and sets it to "week"; nothing in this class
     * sets it back. The decline dialog reads it to choose the cost.
     */
    private String typeContract;
    /**
     * Non-cancelable loading dialog built once in initUI and reused by every decline request;
     * declineSuccess dismisses it.
     */
    private AlertDialog alertDialog;

    private LinearProgressIndicator linearProgressIndicator;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Main-looper handler that holds only the delayed reload, so onDestroy can clear it with one
     * call.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        // Must run first, because it creates the presenters, preferences and views that the next
        // lines use.
        initUI();

        showProgress();

        infoContractPresenter.getInfoContract(sharedPreferences);

        handler = new Handler(Looper.getMainLooper());

        // This is a single reload, posted to the main looper 60000 ms (one minute) after creation.
        // It does not repeat, and any exception it throws is printed rather than propagated.
        // onDestroy removes it if the screen closes before then.
        handler.postDelayed(() -> {
            try {
                infoContractPresenter.getInfoContract(sharedPreferences);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 60000);

        btnDeclineContract.setOnClickListener(v -> launchDeclineContractDialog());
    }

    @Override
    public void setInfoContract(InfoContract contract) {
        try {
            // The same percentage feeds both the label and the bar; for example, 40 gives the text
            // "Прогресс: 40" with no percent sign.
            int progress = Utils.calculatePercent(contract.getCurrentProgress(), contract.getFullProgress());

            String userProgress = "Прогресс: " + progress;
            contractProgressTV.setText(userProgress);
            levelContract.setText(contract.getDifficult());
            nameContract.setText(contract.getTextContract());
            contractProgress.setProgress(progress);

            // The URL first passes through Utils.checkHttps; an empty result skips Picasso and
            // leaves whatever image the view already shows.
            String image = Utils.checkHttps(contract.getImgContact());

            if (!image.isEmpty()) {
                Picasso.get().load(image).into(imgContract);
            }

            // Any other status leaves typeContract as it was, so the decline cost stays at the
            // default.
            if (contract.getDifStatus() == 3) {
                //неделя
                typeContract = "week";
            }
        } catch (NullPointerException e) {
            Intent intent = new Intent(this, ContractListActivity.class);
            // CLEAR_TOP removes any activities above an existing ContractListActivity in the back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Shows only a toast; the progress indicator is not hidden here.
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

    @Override
    public void declineSuccess(ErrorMessage msg) {
        // Closes the loading dialog before leaving, so it does not outlive the activity.
        alertDialog.dismiss();
        Intent intent = new Intent(this, ContractListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void declineError(ErrorMessage msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String something_was_wrong = getString(R.string.something_was_wrong);
        String update = getString(R.string.update);

        builder.setMessage(something_was_wrong + "\n" + msg.getReason())
                .setCancelable(false)
                .setPositiveButton(update, (dialog, id) -> {
                    alertDialog.show();
                    // Each time the loading dialog is shown for a request, its content is replaced
                    // by the progress-bar layout on a transparent window background.
                    alertDialog.setContentView(R.layout.layout_progress_bar);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    userContractPresenter.onDeclineContract(sharedPreferences);
                })
                .setNegativeButton("Закрыть", (dialog, id) -> {
                    alertDialog.cancel();
                    dialog.cancel();
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Ошибка...");
        alert.show();
    }

    public void initUI() {
        String contracts = getString(R.string.contracts);
        Toolbar mToolbar = findViewById(R.id.zoom_toolbar);
        mToolbar.setTitle(contracts);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> finish());

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Private preferences file that holds the user's data; both presenters receive it, and the
        // decline check reads the balance from it.
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
        infoContractPresenter = new InfoContractPresenter(this);
        userContractPresenter = new UserContractPresenter(null,null,this,null);

        imgContract = findViewById(R.id.img_contract);
        levelContract = findViewById(R.id.tv_contract_difficult);
        contractProgress = findViewById(R.id.progress_bar_contract);
        contractProgressTV = findViewById(R.id.tv_progress);
        nameContract = findViewById(R.id.name_contract);
        btnDeclineContract = findViewById(R.id.btn_decline_contract);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        alertDialog = builder.create();

        linearProgressIndicator = findViewById(R.id.linear_progress_bar);
    }

    private void launchDeclineContractDialog() {
        String costText = getString(R.string.cost_20);
        String Yes = getString(R.string.yes);
        String No = getString(R.string.no);
        String cancelContract = getString(R.string.cancel_contract_question);
        String accept_contract = getString(R.string.accept_contract);

        AlertDialog.Builder builder;
        // The shown cost and the balance check below come from the same type.
        boolean week = typeContract != null && typeContract.equals("week");
        if (week) {
            costText = getString(R.string.cost_45);
        }
        float cost = week ? 45 : Utils.Constants.CONTRACT_CANCEL_COST;

        builder = new AlertDialog.Builder(this);
        builder.setMessage(cancelContract + "\n" + costText)
                .setCancelable(false)
                .setPositiveButton(Yes, (dialog, id) -> {
                    // The balance is read from "userMoney", and a missing value counts as 0. Only
                    // a balance strictly above the shown cost (45 for a week contract, else 20)
                    // sends the decline, so exactly the cost is refused. Otherwise the shortfall
                    // is shown; for example, a balance of 12.5 against 20 gives remain 7.5, shown
                    // as "7.5 кр".
                    float balance = sharedPreferences.getFloat(Utils.Constants.USER_MONEY_KEY, 0);
                    if (balance > cost) {
                        alertDialog.show();
                        alertDialog.setContentView(R.layout.layout_progress_bar);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        userContractPresenter.onDeclineContract(sharedPreferences);
                    } else {
                        float remain = cost - balance;
                        ErrorMessage message = new ErrorMessage();
                        String reason= getString(R.string.no_money) + "  " + remain + " кр";
                        message.setReason(reason);
                        // Sends the locally built shortfall message through the same error dialog
                        // that server errors use.
                        declineError(message);
                    }
                })
                .setNegativeButton(No, (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.setTitle(accept_contract);
        alert.show();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending one-minute reload so that it cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        showProgress();
        infoContractPresenter.getInfoContract(sharedPreferences);
        // Stops the swipe spinner at once; the linear indicator shown above marks the load
        // instead.
        swipeRefreshLayout.setRefreshing(false);
    }
}
