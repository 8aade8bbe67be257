/*
 * Shows the user's one-day contract summary card and links to the contract screens. onCreateView
 * runs initUI first, which builds the presenter and the loading dialog that getData and every
 * later request depend on, then fetches data and wires the clicks. The presenter answers through
 * setInfoContract, onResponseFailure, showProgress and hideProgress. setInfoContract records in
 * oneDayStatus whether a contract exists, and the arrow button reads that flag to choose which
 * hidden panel to expand. Swipe-to-refresh and every resume call the presenter again with the same
 * SharedPreferences.
 */
package i.corp.vtcpanel.app.fragments.contracts;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ContractDetailActivity;
import i.corp.vtcpanel.app.activities.ContractListActivity;
import i.corp.vtcpanel.app.activities.ContractWeekListActivity;
import i.corp.vtcpanel.app.models.InfoContract;
import i.corp.vtcpanel.app.presenters.InfoContractPresenter;
import i.corp.vtcpanel.contracts.InfoContractContract;
import i.corp.vtcpanel.utils.Utils;

@SuppressWarnings({"unused", "JavaDoc"})
public class ContractsFragment extends Fragment implements
        InfoContractContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout hiddenViewOnDay;
    private LinearLayout hiddenViewInfoOneDay;
    private ProgressBar progressBarStatus;
    private ImageButton onDayArrowButton;
    private TextView tvLevelMini;
    private LinearLayout loadingView;
    private ImageView imgContract;

    private boolean oneDayStatus;
    private LinearProgressIndicator linearProgressIndicator;

    private SharedPreferences sharedPreferences;
    private MaterialButton showListContractButtonOneDay;
    private InfoContractPresenter infoContractPresenter;
    private AlertDialog alertDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CardView onDayCardView;
    private CardView onDayMiniCardView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.fragment_contracts, container, false);
        // Initializing UI elements
        initUI(root);

        // Getting info contract
        getData();

        //Clicks
        // Mostrar AlertDialog con los tipos de contratos
        showListContractButtonOneDay.setOnClickListener(v -> selectTypeContract());
        // Ir al detalle del contrato
        onDayMiniCardView.setOnClickListener(v -> {
            // No extras are added, so the detail screen gets no data from this card.
            Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
            startActivity(intent);
            onPause();
        });

        // Arrow button expand contracts menu
        Transition transition = new Fade();
        // This one 600 ms fade is shared by the expand and collapse paths of the arrow button.
        transition.setDuration(600);
        onDayArrowButton.setOnClickListener(v -> {
            // The single '|' evaluates both visibility checks. The card counts as expanded if
            // either hidden panel is visible, and a click then collapses it.
            if (hiddenViewOnDay.getVisibility() == View.VISIBLE | hiddenViewInfoOneDay.getVisibility() == View.VISIBLE){
                TransitionManager.beginDelayedTransition(onDayCardView, transition);
                // oneDayStatus picks the panel. It is the contract info panel when setInfoContract
                // found a contract, otherwise the options panel with the contract list button.
                if (oneDayStatus) {
                    hiddenViewInfoOneDay.setVisibility(View.GONE);
                }else {
                    hiddenViewOnDay.setVisibility(View.GONE);
                }
                onDayArrowButton.setImageResource(R.drawable.ic_baseline_expand_more_24);
            } else {
                TransitionManager.beginDelayedTransition(onDayCardView, transition);
                if (oneDayStatus) {
                    hiddenViewInfoOneDay.setVisibility(View.VISIBLE);
                }else {
                    hiddenViewOnDay.setVisibility(View.VISIBLE);
                }
                onDayArrowButton.setImageResource(R.drawable.ic_baseline_expand_less_24);

            }
        });

        return root;
    }

    public void initUI(@NonNull View root) {

        // The user data preferences are opened here and passed to the presenter on every
        // getInfoContract request.
        sharedPreferences = requireActivity().getSharedPreferences(Utils.Constants.USER_DATA, MODE_PRIVATE);
        // The presenter keeps this fragment as its view, so its callbacks update the views bound
        // below.
        infoContractPresenter = new InfoContractPresenter(this);

        loadingView = root.findViewById(R.id.loading_view);
        linearProgressIndicator = root.findViewById(R.id.linear_progress_bar);

        swipeRefreshLayout = root.findViewById(R.id.swipe_contracts);
        swipeRefreshLayout.setOnRefreshListener(this);

        //** ONE DAY VIEWS **//

        // CardViews
        onDayCardView = root.findViewById(R.id.on_day_cardview);
        onDayMiniCardView = root.findViewById(R.id.card_view_one_day_mini);

        // Arrow Button to expand contracts list
        onDayArrowButton = root.findViewById(R.id.button_one_day);

        // Hidden view to show options (Requirements, contracts list)
        hiddenViewOnDay = root.findViewById(R.id.hidden_view_one_day);

        hiddenViewInfoOneDay = root.findViewById(R.id.hidden_view_one_day_info);
        showListContractButtonOneDay = root.findViewById(R.id.img_button_add_one_day);

        // MiniMiniCardViews Contract

        // TextView level
        tvLevelMini = root.findViewById(R.id.tv_contract_level_mini_one_day);
        // ImageView
        imgContract = root.findViewById(R.id.img_contract_mini_one_day);
        // ProgressBar hours driven
        progressBarStatus = root.findViewById(R.id.progress_bar_mini_one_day);

        //SHOW ALERT DIALOG WITH LOADING VIEW
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        // The loading dialog is not cancelable, so the back key cannot close it. Only hideProgress
        // and onResume dismiss it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(R.layout.layout_loading_dialog);
        alertDialog  = alertDialogBuilder.create();

    }

    /**
     * Set contract info {@link InfoContractPresenter invoked getInfoContract()}
     */

    @Override
    public void setInfoContract(InfoContract contract) {
        // A null contract or a null field from it raises a NullPointerException here. The
        // exception is printed, and the views keep their previous state.
        try {
            // Non-empty contract text is taken to mean a contract is active.
            if (!contract.getTextContract().isEmpty()) {
                int percentProgress = Utils.calculatePercent(contract.getCurrentProgress(),
                        contract.getFullProgress());
                hiddenViewOnDay.setVisibility(View.GONE);
                tvLevelMini.setText(contract.getDifficult());
                progressBarStatus.setProgress(percentProgress);
                // The image loads only when checkHttps returns a non-empty URL. Otherwise
                // imgContract keeps whatever it showed before.
                String imgContractUrl = Utils.checkHttps(contract.getImgContact());
                if (!imgContractUrl.isEmpty()) {
                    Picasso.get().load(imgContractUrl).into(imgContract);
                }
                // Both branches show loadingView and hide the linear indicator. Only the flag and
                // the panel that is hidden differ.
                oneDayStatus = true;
                loadingView.setVisibility(View.VISIBLE);
                linearProgressIndicator.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                linearProgressIndicator.setVisibility(View.INVISIBLE);
                oneDayStatus = false;
                hiddenViewInfoOneDay.setVisibility(View.GONE);
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    // A failure is only printed. The indicator and the dialog stay as they are, and no message is
    // shown.
    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
        // showProgress and hideProgress drive the top indicator and the modal loading dialog
        // together.
        alertDialog.show();
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.GONE);
        alertDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        // The runnable is posted so it runs after the current frame. Because the refresh spinner
        // is turned off in that same runnable, it clears as soon as the request is issued, not
        // when the data arrives.
        showProgress();
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            onResume();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    // Actualizando estado de UI Elements
    @Override
    public void onResume(){
        // The dialog is shown and dismissed within this one call, so it closes as soon as
        // getInfoContract returns, before any presenter callback.
        alertDialog.show();
        // onResume also follows onCreateView on first display. On first open the contract info is
        // therefore requested twice: once by getData and once here.
        infoContractPresenter.getInfoContract(sharedPreferences);
        alertDialog.dismiss();
        super.onResume();
    }

    // The positive button opens the one-day list and the negative button opens the week list. Both
    // pass their type under the key "type_contract".
    public void selectTypeContract() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(R.string.select_the_type_of_contract)
                .setPositiveButton(R.string.one_day, (dialog, id) -> {
                    Intent oneDayIntent = new Intent(getActivity(), ContractListActivity.class);
                    oneDayIntent.putExtra("type_contract", Utils.Constants.ONE_DAY);
                    startActivity(oneDayIntent);
                }).setNegativeButton(R.string.one_week, (dialog, id) -> {
            Intent oneWeekIntent = new Intent(getActivity(), ContractWeekListActivity.class);
            oneWeekIntent.putExtra("type_contract", Utils.Constants.ONE_WEEK);
            startActivity(oneWeekIntent);
        });
        // Create the AlertDialog object and show it
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(R.string.type);
        alertDialog.show();
    }

    // initUI must have run first, because showProgress uses the dialog and the indicator and the
    // request uses the presenter and the preferences.
    public void getData() {
        showProgress();
        infoContractPresenter.getInfoContract(sharedPreferences);
    }

}
