/*
 * Starts MainActivity after signing in with one of two keys and checks the profile screen it opens
 * on. The first test reads every field, both game cards and the two link cards. The second checks
 * that a game whose status is false hides its card, and that a TruckersMP id of zero starts
 * nothing. Each test uses loadedProfile to wait for the loading view to become visible before it
 * reads any view.
 */
package i.corp.vtcpanel.app.fragments.my_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.MainActivity;

public class MyProfileFragmentTest extends AppHarness {

    @Test
    public void startDestinationShowsProfileAndOpensSteamAndTruckersMp() {
        signIn("key-driver");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile fragment is the start destination, so setup alone shows it, with no drawer
        // tap.
        assertTrue(shownFragment(activity) instanceof MyProfileFragment);
        View profile = loadedProfile(activity);

        assertEquals("Иван Петров", text(profile, R.id.tv_user_name_surname));
        assertEquals("Driver_One [SP]", text(profile, R.id.tv_nickname_and_tag));
        assertEquals("29", text(profile, R.id.tv_age));
        assertEquals("Россия , Тверь", text(profile, R.id.tv_city));
        assertEquals("3", text(profile, R.id.user_league));
        assertEquals("12.0", text(profile, R.id.user_karma));
        assertEquals("812.5", text(profile, R.id.user_indikator));
        assertEquals("1520", text(profile, R.id.user_score_ets));
        assertEquals("640", text(profile, R.id.user_score_ats));
        // The leading spaces are part of the displayed text and are compared exactly: two before
        // the ETS kilometres and fuel average, none before the ATS miles, and four before the ATS
        // fuel figure.
        assertEquals("  48200 км", text(profile, R.id.tv_ets_mileage));
        assertEquals("  31.4 л/100км", text(profile, R.id.tv_ets_fuel_avg));
        assertEquals("21000 миль", text(profile, R.id.tv_ats_mileage));
        assertEquals("    7.2 миль/гал", text(profile, R.id.tv_ats_fuel_avg));
        assertTrue(profile.findViewById(R.id.ets_card).isShown());
        assertTrue(profile.findViewById(R.id.ats_card).isShown());

        profile.findViewById(R.id.card_view_steam).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by its own click.
        assertViewsUrl(activity, "https://steamcommunity.com/profiles/76561198000000001");
        profile.findViewById(R.id.card_view_truckersMP).performClick();
        assertViewsUrl(activity, "https://truckersmp.com/user/1234567");
    }

    @Test
    public void gameWithStatusFalseHasNoCardAndZeroTruckersMpIdOpensNothing() {
        signIn("key-second");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View profile = loadedProfile(activity);

        assertTrue(profile.findViewById(R.id.ets_card).isShown());
        // GONE rather than merely hidden, so the ATS card takes no space when that game's status
        // is false.
        assertEquals(View.GONE, profile.findViewById(R.id.ats_card).getVisibility());

        profile.findViewById(R.id.card_view_truckersMP).performClick();
        // Null means the click started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static View loadedProfile(MainActivity activity) {
        View profile = shownFragment(activity).requireView();
        waitFor(() -> profile.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE);
        return profile;
    }

    private static void assertViewsUrl(MainActivity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }
}
