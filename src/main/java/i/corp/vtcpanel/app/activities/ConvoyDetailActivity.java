/*
 * Loads one convoy by the id passed in the launching intent and fills the detail views with it.
 * onCreate builds the views, presenter and preferences, and getConvoy then sends the id and the
 * stored user token to the presenter, which answers through setConvoy or onResponseFailure.
 * Pull-to-refresh repeats the same request. Tapping the image opens ImageZoomActivity with the
 * image address.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.ConvoyDetail;
import i.corp.vtcpanel.app.presenters.ConvoyPresenter;
import i.corp.vtcpanel.contracts.ConvoyContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.Objects;

public class ConvoyDetailActivity extends AppCompatActivity implements ConvoyContract.View, SwipeRefreshLayout.OnRefreshListener {

    private ConvoyPresenter convoyPresenter;
    private LinearProgressIndicator linearProgressIndicator;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sharedPreferences;
    private TextView tvCityStart, tvCityFinish, tvConvoyTitle, tvMileage,
            tvServer, tvRelax, tvTimeStart, tvLinkToDiscord, tvNameCompanyStart,
            tvNameCompanyFinish, tvGatheringTime, tvDurationTime;
    private ImageView imgConvoyImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convoy_detail);
        initUI();

        // initUI must run first, because getConvoy reads sharedPreferences and convoyPresenter,
        // which initUI creates.
        getConvoy();
    }


    private void getConvoy() {
        showProgress();
        // The id comes from the CONVOY_ID intent extra and is null if the caller left it out; the
        // token falls back to an empty string.
        String convoyID = getIntent().getStringExtra(Utils.Constants.CONVOY_ID);
        String userToken = sharedPreferences.getString(Utils.Constants.USER_TOKEN, "");
        convoyPresenter.getConvoy(convoyID, userToken);
    }

    private void initUI() {
        Toolbar toolbarMain = findViewById(R.id.zoom_toolbar);
        toolbarMain.setTitle(getString(R.string.convoy));
        setSupportActionBar(toolbarMain);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarMain.setNavigationOnClickListener(v -> finish());
        convoyPresenter = new ConvoyPresenter(this);
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
        linearProgressIndicator = findViewById(R.id.linear_progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        imgConvoyImage = findViewById(R.id.img_convoy);
        tvConvoyTitle = findViewById(R.id.tv_convoy_title);
        tvCityStart = findViewById(R.id.tv_city_start_name);
        tvCityFinish = findViewById(R.id.tv_city_finish_name);
        tvNameCompanyStart = findViewById(R.id.tv_company_start_name);
        tvNameCompanyFinish = findViewById(R.id.tv_company_finish_name);
        tvMileage = findViewById(R.id.tv_сonvoy_distance);
        tvDurationTime = findViewById(R.id.time_realize);
        tvGatheringTime = findViewById(R.id.tv_gathering_time);
        tvServer = findViewById(R.id.tv_server);
        tvTimeStart = findViewById(R.id.tv_start_time);
        tvRelax = findViewById(R.id.tv_relax);
        tvLinkToDiscord = findViewById(R.id.tv_discord_link);
    }

    @Override
    public void setConvoy(ConvoyDetail convoyDetail) {
        String title = "Конвой в " + convoyDetail.getGame() + " от " + convoyDetail.getNameVTC();
        // Integer division by 3600 truncates toward zero, so 5400 gives 1 and 3599 gives 0 in the
        // hours label.
        int timeDuration = convoyDetail.getTimeDuration() / 60 / 60;
        String setMileage = "Расстояние ~ " + convoyDetail.getMileage() + " км";
        String setDurationTime = "Потребуется ~ " + timeDuration + " ч.";
        String setServerName = "Сервер: " + convoyDetail.getServer();
        // substring(5, 11) keeps the six characters at positions 5 through 10; a value shorter
        // than 11 characters throws StringIndexOutOfBoundsException.
        String setGatheringTime = "Сборы: " + convoyDetail.getGatheringTime().substring(5, 11);
        String setStartTime = "Выезд: " + convoyDetail.getStartTime().substring(5, 11);
        String setRealyConvoy = "Отдых: " + convoyDetail.getRelax();
        String setTeamSpeakConvoy = "Связь: " + convoyDetail.getTeamSpeak();
        // Computed once and used both for loading and for the zoom screen, so the two show the
        // same address.
        String photoUrl = Utils.checkHttps(convoyDetail.getUrlInfo());
        // set text data
        tvConvoyTitle.setText(title);
        tvCityFinish.setText(convoyDetail.getCityFinish());
        tvCityStart.setText(convoyDetail.getCityStart());
        tvNameCompanyStart.setText(convoyDetail.getCompanyStart());
        tvNameCompanyFinish.setText(convoyDetail.getCompanyFinish());
        tvMileage.setText(setMileage);
        tvDurationTime.setText(setDurationTime);
        tvServer.setText(setServerName);
        tvGatheringTime.setText(setGatheringTime);
        tvTimeStart.setText(setStartTime);
        // An empty relax value gets " - " appended so the label is not left bare after its prefix.
        if (convoyDetail.getRelax().isEmpty()) {
            tvRelax.setText(setRealyConvoy + " - ");
        } else {
            tvRelax.setText(setRealyConvoy);
        }
        tvLinkToDiscord.setText(setTeamSpeakConvoy);
        // load image
        if (convoyDetail.getUrlInfo().isEmpty()) {
            imgConvoyImage.setVisibility(View.GONE);
        } else {
            if (!photoUrl.isEmpty()) {
                Picasso.get().load(photoUrl).into(imgConvoyImage);
            }
            // start zoom image activity
            imgConvoyImage.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), ImageZoomActivity.class);
                // The zoom screen calls isEmpty on this extra, so it must be non-null.
                intent.putExtra(Utils.Constants.IMAGE_ID, photoUrl);
                startActivity(intent);
            });
        }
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
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the bar and the spinner, starts the request, then hides both as soon as getConvoy
     * returns; the result arrives later through setConvoy.
     */
    @Override
    public void onRefresh() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        getConvoy();
        linearProgressIndicator.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
