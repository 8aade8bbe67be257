/*
 * Tests StatsActivity, which is opened with "gameID" and "statID" extras and shows a cup image
 * with its title and four ranked lists. Each test fetches the same ranking from the server with
 * ranking and compares every row of each list with the matching array of the reply. Rows are bound
 * through a freshly created holder, so off-screen positions are checked too. open waits for the
 * progress bar to leave, so the lists are filled before any assertion. LISTS pairs each list view
 * with the reply key of the same index passed to assertLists and reuseRows.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class StatsActivityTest extends AppHarness {

    /**
     * Order matters: LISTS[l] is checked against keys[l], so the first list takes
     * "RatingPokazatel" and the fourth takes "RatingMoney" or "RatingMass".
     */
    private static final int[] LISTS = {R.id.rv_users_1, R.id.rv_users_2, R.id.rv_users_3, R.id.rv_users_4};

    @Test
    public void memberRankingShowsTheServersRowsWithMoneyAndRefreshesWithoutDoubling() throws Exception {
        signIn("key-driver");
        StatsActivity activity = open(0, 1);

        assertCup(activity, R.drawable.cup_gr2, R.string.cup_title_4);
        // Game 0 with statID 1 is compared with the member ranking of type 1, the same pairing the
        // table in statIdPicksTheRankingTypeAndCupForEachGame lists.
        JsonObject reply = ranking(false, "1", "0");
        assertLists(activity, reply, "RatingPokazatel", "RatingLi", "RatingKm", "RatingMoney");

        RecyclerView first = activity.findViewById(R.id.rv_users_1);
        boolean[] reloaded = {false};
        activity.onRefresh();
        // The observer is added after onRefresh returns and still sees the reload, because the new
        // rows arrive asynchronously; onChanged marks that the whole data set was replaced.
        first.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        waitFor(() -> reloaded[0]);
        // The same comparison after the reload includes item counts, so rows must be replaced and
        // not appended.
        assertLists(activity, reply, "RatingPokazatel", "RatingLi", "RatingKm", "RatingMoney");
    }

    @Test
    public void aFailedRefreshTakesTheOldRowsOffScreenAndSaysSo() {
        signIn("key-driver");
        StatsActivity activity = open(0, 1);
        RecyclerView first = activity.findViewById(R.id.rv_users_1);
        // Idling one second lets the list lay out child views, so there is something for the
        // failed refresh to remove.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.getChildCount() > 0);

        server.stop();
        activity.onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(activity.getString(R.string.something_was_wrong), ShadowToast.getTextOfLatestToast());
        // No child views left means the failed refresh cleared the old rows from the screen
        // instead of leaving stale data.
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void truckRankingShowsMassAndCollapsesAnEmptyCompanyTag() throws Exception {
        signIn("key-driver");
        StatsActivity activity = open(1, 3);

        assertCup(activity, R.drawable.cup_peterbilt, R.string.cup_title_5);
        JsonObject reply = ranking(true, "8", "1");
        // The reply's first mass row has an empty company name, confirmed here, so assertRow's
        // collapsed-tag branch is exercised.
        assertEquals("", reply.getAsJsonArray("RatingMass").get(0).getAsJsonObject().get("nameVtc").getAsString());
        assertLists(activity, reply, "RatingPokazatel", "RatingLi", "RatingKm", "RatingMass");
    }

    @Test
    public void aReusedRowShowsItsCompanyTagAndNoAvatarLeftFromTheUserBefore() throws Exception {
        signIn("key-driver");
        reuseRows(open(0, 0), ranking(false, "0", "0"), "RatingPokazatel", "RatingLi", "RatingKm", "RatingMoney");
        reuseRows(open(0, 2), ranking(true, "0", "0"), "RatingPokazatel", "RatingLi", "RatingKm", "RatingMass");
    }

    @Test
    public void statIdPicksTheRankingTypeAndCupForEachGame() throws Exception {
        signIn("key-driver");
        // Each row is game id, statID, ranking type expected from the server, and cup drawable.
        // For example, {1, 3, 8, cup_peterbilt} means game 1 and statID 3 use truck ranking type
        // 8. The last row for each game, statID 8 for game 0 and 9 for game 1, expects bg_image.
        int[][] gameStatTypeCup = {
                {0, 0, 0, R.drawable.cup_gr1},
                {0, 1, 1, R.drawable.cup_gr2},
                {0, 2, 0, R.drawable.cup_scania},
                {0, 3, 1, R.drawable.cup_volvo},
                {0, 4, 2, R.drawable.cup_man},
                {0, 7, 5, R.drawable.cup_mercedes},
                {0, 8, 6, R.drawable.bg_image},
                {1, 0, 0, R.drawable.cup_gr1},
                {1, 2, 7, R.drawable.cup_kenworth},
                {1, 3, 8, R.drawable.cup_peterbilt},
                {1, 4, 9, R.drawable.cup_volvo_ats},
                {1, 8, 13, R.drawable.cup_western},
                {1, 9, 14, R.drawable.bg_image}};
        for (int[] row : gameStatTypeCup) {
            StatsActivity activity = open(row[0], row[1]);
            // The where prefix names the game and statID in every failure message, since one test
            // loops over all pairs.
            String where = "game " + row[0] + " statID " + row[1];
            ImageView cup = activity.findViewById(R.id.cup_image);
            assertEquals(where, row[3], shadowOf(cup.getDrawable()).getCreatedFromResId());
            // row[1] > 1 selects the truck endpoint, so statIDs 0 and 1 use the member ranking and
            // higher ones use trucks.
            JsonArray expected = ranking(row[1] > 1, String.valueOf(row[2]), String.valueOf(row[0]))
                    .getAsJsonArray("RatingPokazatel");
            RecyclerView first = activity.findViewById(R.id.rv_users_1);
            assertEquals(where, expected.size(), first.getAdapter().getItemCount());
            for (int i = 0; i < expected.size(); i++) {
                assertEquals(where, expected.get(i).getAsJsonObject().get("steam_name").getAsString(), text(boundRow(first, i), R.id.nickname));
            }
        }
    }

    private StatsActivity open(int gameId, int statId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatsActivity.class)
                .putExtra("gameID", gameId).putExtra("statID", statId);
        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.linear_progress_bar);
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        return activity;
    }

    /** Binds one holder of each list to a member with company and avatar, to one with neither, and back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void reuseRows(StatsActivity activity, JsonObject reply, String... keys) {
        // For each list, full is the first row with both company and avatar and bare the first
        // with neither; the reply must contain both kinds of row in every list.
        for (int l = 0; l < keys.length; l++) {
            JsonArray rows = reply.getAsJsonArray(keys[l]);
            int full = 0, bare = 0;
            while (!hasCompanyAndAvatar(rows.get(full).getAsJsonObject(), true)) full++;
            while (!hasCompanyAndAvatar(rows.get(bare).getAsJsonObject(), false)) bare++;
            RecyclerView list = activity.findViewById(LISTS[l]);
            RecyclerView.Adapter adapter = list.getAdapter();
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            ImageView avatar = holder.itemView.findViewById(R.id.author_image);
            TextView tag = holder.itemView.findViewById(R.id.company_tag);

            // Binding full and then bare checks that the avatar resets to the placeholder. Binding
            // full again and measuring at an exact 1000 px width with unspecified height checks
            // that the company tag regains a non-zero height after being collapsed for the bare
            // row.
            adapter.bindViewHolder(holder, full);
            adapter.bindViewHolder(holder, bare);
            assertEquals(keys[l], R.drawable.ic_avatar_placeholder, drawableOf(avatar));
            adapter.bindViewHolder(holder, full);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue(keys[l], tag.getMeasuredHeight() > 0);
        }
    }

    private static boolean hasCompanyAndAvatar(JsonObject row, boolean both) {
        // With both true, this holds when nameVtc and img are both non-empty; with false, when
        // both are empty. For nameVtc "A" and img "", the first test gives false != true, which is
        // true, and the second gives true != true, which is false, so a row with only one of them
        // matches neither search.
        return row.get("nameVtc").getAsString().isEmpty() != both && row.get("img").getAsString().isEmpty() != both;
    }

    private static void assertCup(StatsActivity activity, int cup, int title) {
        ImageView image = activity.findViewById(R.id.cup_image);
        assertEquals(cup, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.tv_cup_4)).getText().toString());
    }

    private static void assertLists(StatsActivity activity, JsonObject reply, String... keys) {
        for (int l = 0; l < keys.length; l++) {
            JsonArray rows = reply.getAsJsonArray(keys[l]);
            RecyclerView list = activity.findViewById(LISTS[l]);
            assertFalse(keys[l], rows.isEmpty());
            assertEquals(keys[l], rows.size(), list.getAdapter().getItemCount());
            for (int i = 0; i < rows.size(); i++) {
                assertRow(keys[l], rows.get(i).getAsJsonObject(), boundRow(list, i));
            }
        }
    }

    private static void assertRow(String list, JsonObject expected, View row) {
        // Some rows name the nickname field "steam_name" and others "steamName"; whichever is
        // present is compared with the nickname view.
        JsonElement nickname = expected.has("steam_name") ? expected.get("steam_name") : expected.get("steamName");
        String city = expected.get("city").getAsString();
        String company = expected.get("nameVtc").getAsString();
        assertEquals(list, nickname.getAsString(), text(row, R.id.nickname));
        assertEquals(list, expected.get("name").getAsString(), text(row, R.id.user_name));
        // The description is the year alone when city is empty, otherwise "year, city", so year
        // "25" and city "Берлин" give "25, Берлин".
        assertEquals(list, expected.get("year").getAsString() + (city.isEmpty() ? "" : ", " + city),
                text(row, R.id.user_description));
        TextView tag = row.findViewById(R.id.company_tag);
        if (company.isEmpty()) {
            // An empty company is checked through a max height of 0, meaning the tag is collapsed
            // and not merely showing empty text.
            assertEquals(list, 0, tag.getMaxHeight());
        } else {
            assertEquals(list, company, tag.getText().toString());
        }
        // Both figures are read as ints and shown after their prefixes, so a pokazatel of 12 must
        // appear as "П:12".
        assertEquals(list, "П:" + expected.get("pokazatel").getAsInt(), text(row, R.id.pokazatel));
        assertEquals(list, "K:" + expected.get("karma").getAsInt(), text(row, R.id.karma));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating a holder of the position's view type and binding it gives that row's views
        // whether or not the RecyclerView has laid the position out, so rows below the screen are
        // checked too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private JsonObject ranking(boolean trucks, String type, String game) {
        // The request hard-codes key-driver, the key every test here signs in with, so the reply
        // matches what the activity loaded.
        return fetch("GET", (trucks ? "/api_v3_rept_truck.php" : "/api_v3_rept.php")
                + "?key=key-driver&type=" + type + "&game=" + game).getAsJsonObject();
    }
}
