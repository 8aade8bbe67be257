/*
 * Opens the server status screen after signing in and compares each row with the /v2/servers
 * response, read straight from the harness server. Each row's names, player counts and bar, online
 * state and colour, speed limiter icon and four option flags are checked. Further tests check that
 * pull to refresh and coming back from another screen leave six rows rather than adding to them. A
 * last test checks that a refresh with the server stopped hides the progress bar and shows an
 * error toast. openServers stores the list in servers, which the row helper reads.
 */
package i.corp.vtcpanel.app.fragments.server_status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class ServerFragmentTest extends AppHarness {

    private RecyclerView servers;

    private ServerFragment openServers() {
        signIn("key-driver");
        ServerFragment fragment = (ServerFragment) shownFragment(openFromDrawer(R.id.nav_server_status));
        servers = fragment.requireView().findViewById(R.id.rv_servers);
        // At least one row means the first load has landed.
        waitFor(() -> servers.getAdapter().getItemCount() > 0);
        return fragment;
    }

    private View row(int position) {
        return row(servers, position);
    }

    private static String flag(JsonObject server, String option) {
        // Option booleans are shown as + for true and - for false.
        return server.get(option).getAsBoolean() ? "+" : "-";
    }

    @Test
    public void showsOneRowPerGameServerWithPlayersStateAndOptions() throws Exception {
        openServers();
        JsonArray expected;
        // The response is read with a plain URL connection, not through the app, so the expected
        // values do not depend on the code under test.
        try (InputStreamReader in = new InputStreamReader(
                new URL(server.baseUrl() + "/v2/servers").openStream(), StandardCharsets.UTF_8)) {
            expected = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("response");
        }

        assertEquals(expected.size(), servers.getAdapter().getItemCount());
        // Text colours are compared as ints, so the resource colour is resolved first.
        int green = ContextCompat.getColor(servers.getContext(), R.color.server_green);
        for (int i = 0; i < expected.size(); i++) {
            JsonObject server = expected.get(i).getAsJsonObject();
            View row = row(i);
            String name = server.get("name").getAsString();
            assertEquals(name, text(row, R.id.tv_server_name));
            assertEquals(server.get("shortname").getAsString(), text(row, R.id.tv_server_short_name));
            assertEquals(server.get("players").getAsString(), text(row, R.id.tv_current_server_players));
            assertEquals(server.get("maxplayers").getAsString(), text(row, R.id.tv_max_server_players));
            ProgressBar bar = row.findViewById(R.id.pg_server_players);
            // The bar's max is the server's maxplayers and its progress is players, so 40 players
            // of 100 gives max 100 and progress 40.
            assertEquals(name, server.get("maxplayers").getAsInt(), bar.getMax());
            assertEquals(name, server.get("players").getAsInt(), bar.getProgress());

            TextView state = row.findViewById(R.id.is_server_online);
            boolean online = server.get("online").getAsBoolean();
            assertEquals(name, row.getContext().getString(online ? R.string.online : R.string.offline),
                    state.getText().toString());
            // The online text uses server_green and the offline text uses plain Color.RED.
            assertEquals(name, online ? green : Color.RED, state.getCurrentTextColor());

            // Only a speedlimiter of 1 shows the icon. Any other value makes it INVISIBLE, which
            // keeps its space, rather than GONE.
            assertEquals(name, server.get("speedlimiter").getAsInt() == 1 ? View.VISIBLE : View.INVISIBLE,
                    row.findViewById(R.id.img_server_speed).getVisibility());
            assertEquals(name, flag(server, "carsforplayers"), text(row, R.id.is_car_for_player_enabled));
            assertEquals(name, flag(server, "policecarsforplayers"), text(row, R.id.is_police_car_user_enabled));
            assertEquals(name, flag(server, "afkenabled"), text(row, R.id.is_afk_system_enabled));
            assertEquals(name, flag(server, "collisions"), text(row, R.id.is_player_colision_enabled));
        }
    }

    @Test
    public void pullToRefreshReloadsWithoutDoubling() {
        ServerFragment fragment = openServers();
        View progress = fragment.requireView().findViewById(R.id.linear_progress_bar);

        fragment.onRefresh();
        // The bar shows synchronously inside onRefresh, before any answer arrives.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() != View.VISIBLE);

        // Six is the server's list size, so a refresh that appended would show 12.
        assertEquals(6, servers.getAdapter().getItemCount());
        assertEquals("Europe Simulation 1", text(row(0), R.id.tv_server_name));
    }

    @Test
    public void backOnTheScreenShowsEachServerOnce() {
        ServerFragment fragment = openServers();
        NavController navController = Navigation.findNavController(fragment.requireView());
        // Going to another destination and popping back rebuilds the fragment's view, so the list
        // must be looked up again.
        navController.navigate(R.id.nav_statements);
        shadowOf(Looper.getMainLooper()).idle();
        navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        servers = fragment.requireView().findViewById(R.id.rv_servers);
        View progress = fragment.requireView().findViewById(R.id.linear_progress_bar);
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(6, servers.getAdapter().getItemCount());
    }

    @Test
    public void failedRefreshHidesTheProgressAndSaysSo() {
        ServerFragment fragment = openServers();
        View progress = fragment.requireView().findViewById(R.id.linear_progress_bar);
        // With the server stopped, the refresh request fails and takes its error path.
        server.stop();

        fragment.onRefresh();
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(fragment.getString(R.string.something_was_wrong), ShadowToast.getTextOfLatestToast());
    }
}
