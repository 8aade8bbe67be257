/*
 * Shows the signed-in member's profile in a fragment that acts as the view side of
 * ProfileContract. onCreateView binds the widgets and creates the presenter in initUI, then
 * getData hands the stored preferences to that presenter. The presenter answers through the View
 * methods. showProgress and hideProgress toggle the linear bar, and onResponseFailure prints the
 * error. setUserInfo fills the text views, sets the game cards and avatar, and wires the Steam and
 * TruckersMP links before revealing the content layout.
 */
package i.corp.vtcpanel.app.fragments.my_profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.Truck;
import i.corp.vtcpanel.app.models.UserProfile;
import i.corp.vtcpanel.app.presenters.ProfilePresenter;
import i.corp.vtcpanel.contracts.ProfileContract;
import i.corp.vtcpanel.utils.Utils;

public class MyProfileFragment extends Fragment implements ProfileContract.View {

    private SharedPreferences sharedPreferences;
    private TextView textViewUserNameAndSurname;
    private TextView textViewUserNicknameAndTag;
    private TextView textViewUserAge;
    private TextView textViewUserCountry;
    private TextView textViewUserLeague;
    private TextView textViewEtsMileage;
    private TextView textViewAtsMileage;
    private TextView textViewEtsFuelAvg;
    private TextView textViewAtsFuelAvg;
    private TextView textViewUserKarma;
    private TextView textViewUserIndicator;
    private TextView textViewUserScoreEts;
    private TextView textViewUserScoreAts;
    private CardView steamCardView;
    private CardView truckersMpCardView;
    private CardView atsCardView;
    private CardView etsCardView;
    private ProfileContract.Presenter mPresenter;
    private LinearProgressIndicator linearProgressIndicator;
    private LinearLayout truckLinearLayout;
    private LinearLayout loadingView;
    private ImageView userPhoto;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initUI(view);
        // initUI must come first, because getData needs mPresenter and sharedPreferences, which
        // are only assigned there.
        getData();
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUserInfo(@NonNull UserProfile userProfile) {

        /** Checking user indicator for getting league index  */
        int checkLeagueValue = Utils.checkLeague(userProfile.getIndicator());



        /** Checking user got trucks array  */
        boolean hasTrucks = false;
        // The trucks list must hold at least two entries: index 0 is read only for its ETS2 stats
        // and index 1 only for its ATS stats.
        Truck truckEts = userProfile.getTrucks().get(0);
        Truck truckAts = userProfile.getTrucks().get(1);

        /** Hide progress indicator progress bar  */
        linearProgressIndicator.setVisibility(View.INVISIBLE);

        /** Combine fields by filling texts views  */
        String combinedNameAndSurname = userProfile.getUserName() + " " + userProfile.getUserFamily();
        String combinedCountryAndCity = userProfile.getUserCountry() + " , " + userProfile.getUserCity();
        // A member without a company has no tag; MainActivity logs such a member out.
        String combinedNicknameAndTag = userProfile.getUserProfileCompany() == null ? userProfile.getNickname()
                : userProfile.getNickname() + " " + userProfile.getUserProfileCompany().getTagCompany();
        String userAvatarUrl =  Utils.checkHttps(userProfile.getUserAvatar());


        // The ETS2 card is filled and shown when that game's status flag is set, and hidden
        // otherwise; either game being active marks hasTrucks.
        if (truckEts.getEts2().isStatus()) {
            String etsMileage = "  " + truckEts.getEts2().getMileage() + " км";
            String etsFuelAvg = "  " + truckEts.getEts2().getFuelAVG() + " л/100км";
            textViewEtsMileage.setText(etsMileage);
            textViewEtsFuelAvg.setText(etsFuelAvg);
            hasTrucks = true;
            etsCardView.setVisibility(View.VISIBLE);
        } else {
            etsCardView.setVisibility(View.GONE);
        }

        // When the ATS flag is clear only its card is hidden; when it is set, the text views are
        // filled and the card keeps whatever visibility it already has.
        if (truckAts.getAts().isStatus()) {
            String atsMileage = truckAts.getAts().getMileage() + " миль";
            String atsFuelAvg = "    " + truckAts.getAts().getFuelAVG() + " миль/гал";

            textViewAtsMileage.setText(atsMileage);
            textViewAtsFuelAvg.setText(atsFuelAvg);
            hasTrucks = true;
        } else {
            atsCardView.setVisibility(View.GONE);
        }

        // The trucks section is only ever made visible here, never hidden, so with neither game
        // active it keeps its earlier visibility.
        if (hasTrucks) {
            truckLinearLayout.setVisibility(View.VISIBLE);
        }


        // An empty URL skips Picasso and leaves the avatar view as it was.
        if (!userAvatarUrl.isEmpty()) {
            Picasso.get()
                    .load(userAvatarUrl)
                    .into(userPhoto);
        }

        textViewUserNameAndSurname.setText(combinedNameAndSurname);
        // Karma, indicator and the league index are converted with String.valueOf before display.
        textViewUserKarma.setText(String.valueOf(userProfile.getKarma()));
        textViewUserIndicator.setText(String.valueOf(userProfile.getIndicator()));
        textViewUserNicknameAndTag.setText(combinedNicknameAndTag);
        textViewUserAge.setText(userProfile.getUserYear());
        textViewUserCountry.setText(combinedCountryAndCity);
        // Shows the index that Utils.checkLeague derived from the indicator at the top of this
        // method.
        textViewUserLeague.setText(String.valueOf(checkLeagueValue));
        textViewUserScoreAts.setText(userProfile.getPointsATS());
        textViewUserScoreEts.setText(userProfile.getPointsETS2());

        /** Steam buttons card view widget */
        steamCardView.getBackground().setAlpha(170);
        // Both link cards first get background alpha 170 on the 0 to 255 scale, which draws them
        // partly transparent. A zero Steam id leaves the card with no click listener. Otherwise a
        // tap opens STEAM_URL, a slash and the id through ACTION_VIEW; for example, id 42 gives
        // STEAM_URL + "/42".
        if (userProfile.getSteamID()!=0) {
            steamCardView.setOnClickListener(v -> {
                String steamUrl = Utils.Constants.STEAM_URL + "/" + userProfile.getSteamID();
                Intent steamUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(steamUrl));
                startActivity(steamUrlIntent);
            });
        }

        /** TruckersMP buttons card view widget */
        truckersMpCardView.getBackground().setAlpha(170);
        if (userProfile.getTruckersMPID()!=0) {
            truckersMpCardView.setOnClickListener(v -> {
                // Unlike the Steam link, the id is appended to TRUCKERS_URL with no separator
                // added here.
                String truckersMPUrl = Utils.Constants.TRUCKERS_URL + userProfile.getTruckersMPID();
                Intent truckersMpUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(truckersMPUrl));
                startActivity(truckersMpUrlIntent);
            });
        }

        // The content container is revealed last, after every field above has been set.
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Failures are only printed to the stack trace, and nothing on screen changes.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void showProgress() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }


    /**
     * Creates the presenter with this fragment as its view and looks up each widget; it runs on
     * every onCreateView, so the fields point at the current layout.
     */
    private void initUI(View view) {
        mPresenter = new ProfilePresenter(this);

        sharedPreferences = requireActivity().getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);

        linearProgressIndicator = view.findViewById(R.id.linear_progress_bar);
        textViewUserNameAndSurname = view.findViewById(R.id.tv_user_name_surname);
        userPhoto = view.findViewById(R.id.user_avatar);
        steamCardView = view.findViewById(R.id.card_view_steam);
        truckersMpCardView = view.findViewById(R.id.card_view_truckersMP);
        truckLinearLayout = view.findViewById(R.id.trucks);
        atsCardView = view.findViewById(R.id.ats_card);
        etsCardView = view.findViewById(R.id.ets_card);
        loadingView = view.findViewById(R.id.loading_view);
        linearProgressIndicator = view.findViewById(R.id.linear_progress_bar);
        textViewUserKarma = view.findViewById(R.id.user_karma);
        textViewUserIndicator = view.findViewById(R.id.user_indikator);
        textViewUserScoreEts = view.findViewById(R.id.user_score_ets);
        textViewUserScoreAts = view.findViewById(R.id.user_score_ats);
        textViewUserLeague = view.findViewById(R.id.user_league);
        textViewUserNicknameAndTag = view.findViewById(R.id.tv_nickname_and_tag);
        textViewUserAge = view.findViewById(R.id.tv_age);
        textViewUserCountry = view.findViewById(R.id.tv_city);
        textViewEtsMileage = view.findViewById(R.id.tv_ets_mileage);
        textViewAtsMileage = view.findViewById(R.id.tv_ats_mileage);
        textViewEtsFuelAvg = view.findViewById(R.id.tv_ets_fuel_avg);
        textViewAtsFuelAvg = view.findViewById(R.id.tv_ats_fuel_avg);
    }

    /**
     * Passes the stored preferences and an empty second argument to the presenter, which holds
     * this fragment as its view from initUI.
     */
    private void getData() {
        mPresenter.getUserInfo(sharedPreferences, "");
    }

}
