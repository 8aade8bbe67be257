/*
 * Drives the app's main screen: a navigation drawer wired to the nav graph, with a header that
 * shows the user's money, mail count, avatar and notification counter. Once a minute a Timer tick
 * is handed to the main thread, which asks ProfilePresenter for the profile. The presenter answers
 * through setUserInfo or onResponseFailure. setUserInfo stores the company id, money and user id
 * in shared preferences, then fills the header views. initUI must run before the first tick,
 * because it creates the presenter that getData uses.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.UserProfile;
import i.corp.vtcpanel.app.presenters.ProfilePresenter;
import i.corp.vtcpanel.contracts.ProfileContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ProfileContract.View {

    /**
     * Built in initUI from seven top-level destinations, and used again by onSupportNavigateUp.
     */
    private AppBarConfiguration mAppBarConfiguration;
    private DrawerLayout drawer;
    private ProfilePresenter profilePresenter;
    private SharedPreferences sharedPreferences;
    private TextView textViewUserMoney, textViewUserMailSum, textViewNotificationCounter;
    private ImageView imageViewUserAvatar;
    /**
     * Avatar address from the latest profile; a tap on the avatar passes it to ImageZoomActivity.
     */
    private String userImage;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Opened before the timer starts, because getData and safeUserData both read or write this
        // file.
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, MODE_PRIVATE);
        // Must come before scheduling: the first tick has no delay and calls getData, which needs
        // the presenter that initUI creates.
        initUI();
        // The Handler is built on the main thread here, so it is bound to the main looper. Timer
        // ticks run on the Timer's own thread, so each tick posts its work here to reach the
        // presenter and the views safely.
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    // Catching here keeps an exception from getData from escaping the posted
                    // runnable on the main thread.
                    try {
                        getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };
        // The first tick runs at once (delay 0), then every 60000 ms, which is one minute.
        // onDestroy cancels the timer.
        timer.schedule(doAsynchronousTask, 0, 60000);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks. A runnable that was already posted to the handler can
        // still run.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void getData() {
        // Results come back asynchronously through setUserInfo or onResponseFailure, not as a
        // return value.
        profilePresenter.getUserInfo(sharedPreferences, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer on a top-level destination or pops the nav stack; when it
        // returns false, the default handling runs.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View view) {
        // initUI registers this listener only on the notification icon, so in the shown code
        // clicks arrive from that view.
        switch (view.getId()) {
            case R.id.nav_user_bill:
                Log.i("Name", "Name is clicked");
                break;
            case R.id.nav_user_image:
                Intent intent = new Intent(this, ImageZoomActivity.class);
                intent.putExtra(Utils.Constants.IMAGE_ID, userImage);
                startActivity(intent);
                break;
            case R.id.notiIcon:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            default:
                Log.i("default", "default");
        }
    }

    /**
     * Both progress callbacks are empty, so the minute refresh shows no indicator.
     */
    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setUserInfo(UserProfile userProfile) {
        // Runs first. Even when it sends the user to login after a missing company, this method
        // goes on to fill the views.
        safeUserData(userProfile);
        userImage = userProfile.getUserAvatar();
        String money = "Cчет: " + userProfile.getMoney() + " кр";
        String mail = "Почта: " + userProfile.getMailSum();
        // An empty avatar string skips Picasso, so the image already shown stays in place.
        if (!userProfile.getUserAvatar().isEmpty()) {
            Picasso.get().load(userProfile.getUserAvatar()).into(imageViewUserAvatar);
        }
        textViewUserMoney.setText(money);
        textViewUserMailSum.setText(mail);
        // The number is turned into a String, because setText(int) would read it as a resource id.
        textViewNotificationCounter.setText(String.valueOf(userProfile.getNotificationCounter()));
    }

    /**
     * Stores the profile fields the other screens read back. An NPE from the company lookup clears
     * the whole "userData" file, opens LoginActivity, closes this task and returns, so nothing is
     * written back into the cleared file.
     */
    private void safeUserData(UserProfile userProfile) {
        // Starting from an empty string and appending turns whatever type the id has into text;
        // for example, id 42 becomes "42".
        String userCompanyID = "";
        try {
            userCompanyID += userProfile.getUserProfileCompany().getCompanyID();
        } catch (NullPointerException e) {
            sharedPreferences.edit().clear().apply();
            startActivity(new Intent(this, LoginActivity.class));
            finishAffinity();
            return;
        }
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putString(Utils.Constants.USER_COMPANY_ID, userCompanyID);
        editor.putFloat(Utils.Constants.USER_MONEY_KEY, userProfile.getMoney());
        // The user id is stored as a string, while money is kept as a float.
        editor.putString(Utils.Constants.USER_ID, String.valueOf(userProfile.getUserID()));
        editor.apply();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // A failure is only printed; the header keeps its last values, and the next tick tries
        // again.
        throwable.printStackTrace();
    }

    public void initUI() {
        Toolbar toolbar = findViewById(R.id.zoom_toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // All of the header widgets live in the drawer's first header view, at index 0.
        textViewUserMoney = navigationView.getHeaderView(0).findViewById(R.id.nav_user_bill);
        textViewUserMailSum = navigationView.getHeaderView(0).findViewById(R.id.nav_user_mail);
        imageViewUserAvatar = navigationView.getHeaderView(0).findViewById(R.id.nav_user_image);
        textViewNotificationCounter = navigationView.getHeaderView(0).findViewById(R.id.tv_notification_counter);
        ImageView imageViewNotification = navigationView.getHeaderView(0).findViewById(R.id.notiIcon);
        imageViewNotification.setOnClickListener(this);
        // On these destinations the toolbar shows the drawer icon instead of an up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_profile, R.id.nav_news,
                R.id.nav_contracts, R.id.nav_trucking,
                R.id.nav_company, R.id.nav_company_convoys,
                R.id.nav_server_status)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // A null tint keeps each menu icon in its own colours.
        navigationView.setItemIconTintList(null);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        profilePresenter = new ProfilePresenter(this);
    }

    @Override
    public void onBackPressed() {
        // With more than one fragment back-stack entry, one entry is popped: two entries become
        // one. With one entry or none, the default back behaviour runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else super.onBackPressed();
    }
}
