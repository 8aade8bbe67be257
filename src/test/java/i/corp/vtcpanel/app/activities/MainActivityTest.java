/*
 * Checks MainActivity's navigation header and its links, navigation from the drawer, sending a
 * member without a company back to login, and stopping the minute timer on destroy. Tests sign in
 * with a key, set up the activity and wait until the header's money line ends with " кр", which
 * marks that the profile reply has been applied. Header views, userData preferences and started
 * intents are read only after that. nextStarted pops the next intent from the activity's shadow,
 * so successive calls see intents in the order they were started.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.fragments.server_status.ServerFragment;

public class MainActivityTest extends AppHarness {

    @Test
    public void headerShowsProfileAndStoresUserData() {
        signIn("key-driver");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView money = header(activity).findViewById(R.id.nav_user_bill);
        waitFor(() -> money.getText().toString().endsWith(" кр"));

        // The balance shows as 100.0, a number with one decimal place, and the same amount is
        // stored as the float 100 under "userMoney".
        assertEquals("Cчет: 100.0 кр", money.getText().toString());
        assertEquals("Почта: 3", text(header(activity), R.id.nav_user_mail));
        assertEquals("12", text(header(activity), R.id.tv_notification_counter));
        // Besides the header, the profile reply must be saved to preferences: company id "1",
        // balance and user id "1001".
        SharedPreferences userData = userData();
        assertEquals("1", userData.getString("userCompanyID", null));
        assertEquals(100f, userData.getFloat("userMoney", 0f), 0f);
        assertEquals("1001", userData.getString("userID", null));
    }

    @Test
    public void bellAvatarAndSettingsOpenTheirScreens() {
        signIn("key-driver");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView money = header(activity).findViewById(R.id.nav_user_bill);
        waitFor(() -> money.getText().toString().endsWith(" кр"));

        // Each click is followed by its own nextStarted, so each intent is matched to the view
        // that started it.
        header(activity).findViewById(R.id.notiIcon).performClick();
        assertEquals(NotificationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        header(activity).findViewById(R.id.nav_user_image).performClick();
        Intent zoom = nextStarted(activity);
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("https://trucking-portal.example/img/avatars/1001.png", zoom.getStringExtra("imageID"));

        // This screen's toolbar also uses the id zoom_toolbar. performIdentifierAction returns
        // true only when the menu item exists and is handled.
        Toolbar toolbar = activity.findViewById(R.id.zoom_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void drawerItemOpensItsScreen() {
        signIn("key-driver");

        MainActivity activity = openFromDrawer(R.id.nav_server_status);

        // Opening the server status item from the drawer must leave a ServerFragment on screen.
        assertTrue(shownFragment(activity) instanceof ServerFragment);
    }

    @Test
    public void memberWithoutCompanyIsLoggedOut() {
        signIn("key-nocompany");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For a member whose profile has no company, the activity finishes, starts LoginActivity
        // and removes the stored token.
        waitFor(activity::isFinishing);

        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(userData().contains("userToken"));
    }

    @Test
    public void closingTheScreenStopsTheMinuteRefresh() {
        signIn("key-driver");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The private "timer" field is read by reflection before teardown, because the activity
        // offers no other access to it.
        Timer timer = ReflectionHelpers.getField(controller.get(), "timer");

        controller.pause().stop().destroy();

        // java.util.Timer throws IllegalStateException from schedule once cancelled, so the throw
        // proves destroy cancelled the timer and did not leave it refreshing every minute.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    private static View header(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
