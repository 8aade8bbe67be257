/*
 * Robolectric tests for the five drawer entries that follow the main seven and for the screens
 * they open: search, reports, statements, exam and open convoys. Each test signs in with a key,
 * builds MainActivity, opens a drawer item and inspects the fragment then shown, using waitFor for
 * work that finishes in the background. The open-convoys tests compare all three lists against a
 * page fetched straight from the test server, check that a refresh replaces rows rather than
 * adding to them, aim the app at a local server that always answers 500, and read the fragment's
 * company field by reflection. openAfterProfile navigates only after the signed-in user's ID is
 * stored in the "userData" preferences.
 */
package i.corp.vtcpanel.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.MainActivity;
import i.corp.vtcpanel.app.fragments.exam.ExamFragment;
import i.corp.vtcpanel.app.fragments.open_convoys.OpenConvoysFragment;
import i.corp.vtcpanel.app.fragments.reports.ReportsFragment;
import i.corp.vtcpanel.app.fragments.search.SearchFragment;
import i.corp.vtcpanel.app.fragments.statements.StatementsFragment;

public class OtherScreensTest extends AppHarness {

    /**
     * The three open-convoy lists; assertLists expects each of them to show the same page, row for
     * row.
     */
    private static final int[] LISTS = {R.id.rv_nearest_open_convoys, R.id.rv_tomorrow_open_convoys, R.id.rv_latest_open_convoys};

    @Test
    public void drawerListsTheOtherScreensAfterTheMainSeven() {
        signIn("key-driver");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Twelve items in all: the main seven at indexes 0 to 6 and the five checked here at 7 to
        // 11.
        assertEquals(12, menu.size());
        int[] ids = {R.id.nav_search, R.id.nav_reports, R.id.nav_statements, R.id.nav_exam, R.id.nav_open_convoys};
        String[] titles = {"Поиск", "Отчёты", "Заявления", "Экзамен", "Открытые конвои"};
        for (int i = 0; i < ids.length; i++) {
            // Position is 7 + i, so nav_exam, with i = 3, must be item 10.
            assertEquals(ids[i], menu.getItem(7 + i).getItemId());
            assertEquals(titles[i], menu.getItem(7 + i).getTitle().toString());
        }
    }

    @Test
    public void searchShowsItsViewModelsText() {
        signIn("key-driver");
        Fragment shown = shownFragment(openFromDrawer(R.id.nav_search));
        assertTrue(shown instanceof SearchFragment);
        assertEquals("This is Search fragment", text(shown, R.id.text_search));
    }

    @Test
    public void reportsShowsItsViewModelsText() {
        signIn("key-driver");
        Fragment shown = shownFragment(openFromDrawer(R.id.nav_reports));
        assertTrue(shown instanceof ReportsFragment);
        assertEquals("This is Reports fragment", text(shown, R.id.text_reports));
    }

    @Test
    public void statementsShowsItsLayout() {
        signIn("key-driver");
        Fragment shown = shownFragment(openFromDrawer(R.id.nav_statements));
        assertTrue(shown instanceof StatementsFragment);
        assertTrue(shown.requireView().isShown());
        ViewGroup layout = (ViewGroup) shown.requireView();
        assertEquals("Заявления", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("Раздел в разработке", ((TextView) layout.getChildAt(1)).getText().toString());
    }

    @Test
    public void examToastsTheMembersCompanyId() {
        signIn("key-second");
        // The toast ends with the member's company ID, which is "2" for key-second, as the last
        // test also shows through the fragment's field.
        Fragment shown = shownFragment(openAfterProfile(R.id.nav_exam));
        assertTrue(shown instanceof ExamFragment);
        assertEquals("ID IS = > 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openConvoysShowsTheCompanysConvoysInThreeListsAndRefreshesWithoutDoubling() throws Exception {
        signIn("key-driver");
        Fragment shown = shownFragment(openAfterProfile(R.id.nav_open_convoys));
        assertTrue(shown instanceof OpenConvoysFragment);
        // Expected contents, requested directly from the test server for company "1" with list=0
        // and key-driver's key.
        JsonArray page = convoys("1");
        RecyclerView nearest = shown.requireView().findViewById(LISTS[0]);
        waitFor(() -> nearest.getAdapter().getItemCount() > 0);
        assertLists(shown, page);

        // A one-element array lets the anonymous observer set the flag, because captured locals
        // must be effectively final.
        boolean[] reloaded = {false};
        ((SwipeRefreshLayout.OnRefreshListener) shown).onRefresh();
        nearest.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        waitFor(() -> reloaded[0]);
        assertLists(shown, page);
    }

    @Test
    public void openConvoysTellsOfAnErrorStatusFromTheServer() throws Exception {
        signIn("key-driver");
        // Opening the profile first makes sure the user ID is stored before the server address
        // changes. The open-convoys screen is then opened only after the failing server is in
        // place.
        MainActivity activity = openAfterProfile(R.id.nav_profile);
        // Port 0 asks for any free port on loopback. Every request gets status 500, and -1 means
        // no response body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Requests made from here on go to the failing server through the vtcpanel.server
            // property, so the screen's first load gets status 500.
            System.setProperty("vtcpanel.server", "http://127.0.0.1:" + failing.getAddress().getPort());
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_open_convoys, 0);
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // A further second of waiting gives any later toast time to replace the error toast
            // before the assertion below.
            long settled = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            // stop(0) in finally shuts the server down at once, even when a wait above fails.
            failing.stop(0);
        }
        assertEquals(activity.getString(R.string.something_was_wrong), ShadowToast.getTextOfLatestToast());
        RecyclerView nearest = shownFragment(activity).requireView().findViewById(LISTS[0]);
        // No rows are shown after the failed load.
        assertEquals(0, nearest.getAdapter().getItemCount());
    }

    @Test
    public void openConvoysAsksTheServerForTheStoredMembersCompany() throws Exception {
        signIn("key-second");
        Fragment shown = shownFragment(openAfterProfile(R.id.nav_open_convoys));
        // globalCompanyID is private, so it is read by reflection. The wait ends when it equals
        // "2", the company of key-second.
        Field companyId = OpenConvoysFragment.class.getDeclaredField("globalCompanyID");
        companyId.setAccessible(true);
        waitFor(() -> "2".equals(read(companyId, shown)));
    }

    private static MainActivity openAfterProfile(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The presence of "userID" in the "userData" preferences marks the point where the
        // signed-in profile has been saved.
        waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("userData", Context.MODE_PRIVATE).contains("userID"));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertLists(Fragment shown, JsonArray page) {
        for (int id : LISTS) {
            RecyclerView list = shown.requireView().findViewById(id);
            assertEquals(page.size(), list.getAdapter().getItemCount());
            for (int i = 0; i < page.size(); i++) {
                // A fresh holder of view type 0 is created and bound for each position, so rows
                // can be checked without laying out the list.
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
                bind(list.getAdapter(), holder, i);
                // Expected start text: a row with Available == 1 shows its Start value. Any other
                // value shows the closed_convoy string instead.
                String start = page.get(i).getAsJsonObject().get("Available").getAsInt() == 1
                        ? page.get(i).getAsJsonObject().get("Start").getAsString()
                        : RuntimeEnvironment.getApplication().getString(R.string.closed_convoy);
                assertEquals(start, ((TextView) holder.itemView.findViewById(R.id.start)).getText().toString());
            }
        }
    }

    /**
     * The adapter's holder type is unknown here, so the raw call compiles only with an unchecked
     * warning, which is suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.bindViewHolder(holder, position);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static Object read(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            // The field was made accessible, so this is not expected. If it happens, it fails the
            // test as an assertion error.
            throw new AssertionError(e);
        }
    }

    private JsonArray convoys(String company) {
        return fetch("GET", "/api_convoysvtc.php?vtc=" + company + "&key=key-driver&list=0").getAsJsonArray();
    }
}
