/*
 * Drives the news screen through the first page, paging, pull to refresh, returning from a company
 * screen, likes, image zoom, author taps, the game clock and the retry dialog. The first page is
 * compared with what the server returns for the member. openNews fills the shared activity, list
 * and opening-time fields that every helper reads, so it must run first in each test.
 * backFromACompany resets the list and the time when the fragment's view is rebuilt.
 */
package i.corp.vtcpanel.app.fragments.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ImageZoomActivity;
import i.corp.vtcpanel.app.activities.MainActivity;
import i.corp.vtcpanel.app.fragments.company.CompanyFragment;

public class NewsFragmentTest extends AppHarness {

    private MainActivity activity;
    private RecyclerView posts;
    private long openedAt;

    private NewsFragment openNews() {
        signIn("key-driver");
        activity = openFromDrawer(R.id.nav_news);
        openedAt = System.currentTimeMillis();
        NewsFragment news = (NewsFragment) shownFragment(activity);
        posts = news.requireView().findViewById(R.id.rvConvoys);
        return news;
    }

    /** Also lets the paginator's first, 2-second turn end: until then a scroll asks for nothing. */
    private void waitForFirstPage(NewsFragment news) {
        View progress = news.requireView().findViewById(R.id.linear_progress_bar);
        // All three conditions must hold together: exactly ten rows, the bar not visible, and at
        // least half a second past the paginator's 2-second turn. onRefresh does not reset
        // openedAt, so after a refresh only the count and the bar matter.
        waitFor(() -> posts.getAdapter().getItemCount() == 10 && progress.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() - openedAt > 2500);
    }

    private View row(int position) {
        return row(posts, position);
    }

    /** The first page as the server gives it to the member (the news endpoint takes the UserID). */
    private JsonArray serverNews() {
        return fetch("GET", "/api_v3_news.php?keyid=1001&list=0").getAsJsonArray();
    }

    @Test
    public void firstPageShowsEachPostWithAuthorTextImageAndLikes() {
        NewsFragment news = openNews();
        waitForFirstPage(news);

        JsonArray expected = serverNews();
        for (int i = 0; i < 10; i++) {
            JsonObject post = expected.get(i).getAsJsonObject();
            View row = row(i);
            assertEquals(post.get("NameAutor").getAsString(), text(row, R.id.author_name));
            assertEquals(post.get("TextNews").getAsString(), text(row, R.id.news_desc));
            assertEquals(post.get("Like").getAsString(), text(row, R.id.like_count));
            // A height above zero stands for a loaded image. A post with an empty ImgNews must
            // leave its image at zero height, and the message names the post that fails.
            assertEquals("image of post " + post.get("IdNews"), !post.get("ImgNews").getAsString().isEmpty(),
                    row.findViewById(R.id.news_image).getHeight() > 0);
            assertEquals("avatar of post " + post.get("IdNews"), !post.get("ImgAutor").getAsString().isEmpty(),
                    row.findViewById(R.id.author_image).getHeight() > 0);
        }
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLast() {
        NewsFragment news = openNews();
        waitForFirstPage(news);

        // Reaching row 9, the last row of the first page, is the scroll that asks for the next
        // page.
        row(9);
        waitFor(() -> posts.getAdapter().getItemCount() == 20);
        assertEquals("Фото с последнего конвоя.", text(row(10), R.id.news_desc));
        row(19);
        // 23 is the 20 rows of two full pages plus the 3 rows on the last page.
        waitFor(() -> posts.getAdapter().getItemCount() == 23);
        assertEquals("Открыт набор в Северный Путь!", text(row(22), R.id.news_desc));

        View progress = news.requireView().findViewById(R.id.linear_progress_bar);
        // Even at 23 rows, one more load is expected to start and finish. One further second with
        // the count still at 23 shows that loading past the last page appends nothing.
        waitFor(() -> progress.getVisibility() == View.VISIBLE);
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(23, posts.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshStartsAgainFromTheFirstPage() {
        NewsFragment news = openNews();
        waitForFirstPage(news);
        row(9);
        waitFor(() -> posts.getAdapter().getItemCount() == 20);

        // Called directly, as the swipe gesture would call it. The count must fall from 20 back to
        // 10, and row 0 must again hold the first post.
        news.onRefresh();
        waitForFirstPage(news);
        assertEquals("Всем ровных дорог!", text(row(0), R.id.news_desc));

        row(9);
        waitFor(() -> posts.getAdapter().getItemCount() == 20);
        assertEquals("Фото с последнего конвоя.", text(row(10), R.id.news_desc));
    }

    /** Opens a company from an author and comes back: the news screen gets a new view. */
    private NewsFragment backFromACompany() {
        NewsFragment news = openNews();
        waitForFirstPage(news);
        // Row 3's author is a company, as memberAuthorShowsToastAndCompanyAuthorOpensItsCompany
        // checks, so this tap navigates to the company screen.
        row(3).findViewById(R.id.author_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The returning view restarts the 2-second turn, so the clock used by waitForFirstPage
        // starts again here.
        openedAt = System.currentTimeMillis();
        // The old RecyclerView belonged to the destroyed view, so row lookups must use the new
        // one.
        posts = news.requireView().findViewById(R.id.rvConvoys);
        return news;
    }

    @Test
    public void backFromACompanyShowsTheFirstPageOnce() {
        NewsFragment news = backFromACompany();
        waitForFirstPage(news);
        // Exactly ten rows with the first post on top means the first page was loaded once and not
        // appended to itself.
        assertEquals("Всем ровных дорог!", text(row(0), R.id.news_desc));
    }

    @Test
    public void backFromACompanyAScrollAppendsTheNextPageOnce() {
        NewsFragment news = backFromACompany();
        waitForFirstPage(news);

        row(9);
        // Using >= rather than == lets a doubled append be seen. The extra second gives it time to
        // arrive before the exact check of 20.
        waitFor(() -> posts.getAdapter().getItemCount() >= 20);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(20, posts.getAdapter().getItemCount());
    }

    @Test
    public void likeTogglesHeartAndCountAndTheServerFollows() {
        NewsFragment news = openNews();
        waitForFirstPage(news);
        View row = row(0);
        View heart = row.findViewById(R.id.like_btn);

        // Row 0 starts unliked with one like. The heart and the count change as soon as it is
        // clicked, before the server answers.
        heart.performClick();
        assertEquals(R.drawable.ic_liked_24, shadowOf(heart.getBackground()).getCreatedFromResId());
        assertEquals("2", text(row, R.id.like_count));
        // Polls the server until it records the like, then checks that its count went from 1 to 2.
        waitFor(() -> firstPost().get("isLiked").getAsBoolean());
        assertEquals(2, firstPost().get("Like").getAsInt());

        heart.performClick();
        assertEquals(R.drawable.ic_unliked, shadowOf(heart.getBackground()).getCreatedFromResId());
        assertEquals("1", text(row, R.id.like_count));
        waitFor(() -> !firstPost().get("isLiked").getAsBoolean());
        assertEquals(1, firstPost().get("Like").getAsInt());
    }

    /**
     * Fetches the first page again on each call, so waitFor sees the server's current state.
     */
    private JsonObject firstPost() {
        return serverNews().get(0).getAsJsonObject();
    }

    @Test
    public void postImageOpensZoomWithItsUrl() {
        NewsFragment news = openNews();
        waitForFirstPage(news);

        row(1).findViewById(R.id.news_image).performClick();

        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("https://trucking-portal.example/img/news/22.png", zoom.getStringExtra("imageID"));
    }

    @Test
    public void memberAuthorShowsToastAndCompanyAuthorOpensItsCompany() {
        NewsFragment news = openNews();
        waitForFirstPage(news);

        // Row 2's author is a member, so the tap only shows a toast and the news fragment stays
        // shown.
        row(2).findViewById(R.id.author_image).performClick();
        assertEquals("Профиль пока не сделан", ShadowToast.getTextOfLatestToast());
        assertSame(news, shownFragment(activity));

        row(3).findViewById(R.id.author_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CompanyFragment company = (CompanyFragment) shownFragment(activity);
        assertEquals("2", company.requireArguments().getString("userCompanyID"));
        TextView title = company.requireView().findViewById(R.id.tv_company_name);
        // The company title is filled from the server, so the test waits for it.
        waitFor(() -> title.getText().toString().equals("Южный Рейс"));
        assertTrue(company.requireView().findViewById(R.id.btn_join_company).isShown());
    }

    @Test
    public void gameClockShowsTheHourAndMinuteOfTheServersGameTime() {
        // Game time is read before and after opening because it can advance while the clock loads.
        // Any value in that range is accepted.
        int before = gameTime();
        NewsFragment news = openNews();
        TextView clock = news.requireView().findViewById(R.id.game_time);
        waitFor(() -> clock.getText().length() > 0);
        int after = gameTime();

        List<String> possible = IntStream.rangeClosed(before, after).mapToObj(NewsFragmentTest::clockAt)
                .collect(Collectors.toList());
        assertTrue(clock.getText() + " not in " + possible, possible.contains(clock.getText().toString()));
    }

    private int gameTime() {
        return fetch("GET", "/v2/game_time").getAsJsonObject().get("game_time").getAsInt();
    }

    private static String clockAt(int gameTime) {
        // Each unit of game time is 10 seconds after 15:48:32. The hour is unpadded and the minute
        // has two digits, so 0 gives 15:48 and 6 gives 15:49.
        LocalDateTime time = LocalDateTime.of(2015, 10, 25, 15, 48, 32).plusSeconds(gameTime * 10L);
        return time.getHour() + ":" + String.format("%02d", time.getMinute());
    }

    @Test
    public void unknownHostOrTimeOutShowsRetryDialogWhoseButtonReloads() throws IOException {
        // Port 0 takes any free port. The socket never accepts, so a request to it gets no answer
        // and times out. try-with-resources closes it at the end.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The .invalid top-level domain never resolves, which gives the unknown-host failure.
            System.setProperty("vtcpanel.server", "http://no-such-host.invalid");
            NewsFragment news = openNews();
            AlertDialog unknownHost = waitForRetryDialog(null);

            System.setProperty("vtcpanel.server", "http://127.0.0.1:" + silent.getLocalPort());
            // The retry now goes to the silent socket, so the second dialog must be a new one,
            // raised by the time-out.
            unknownHost.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AlertDialog timeOut = waitForRetryDialog(unknownHost);
            assertEquals(0, posts.getAdapter().getItemCount());

            System.setProperty("vtcpanel.server", server.baseUrl());
            timeOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForFirstPage(news);
            // Once the page has loaded, the latest dialog must no longer be showing.
            assertFalse("progress dialog left open", ShadowDialog.getLatestDialog().isShowing());
        }
    }

    private AlertDialog waitForRetryDialog(AlertDialog previous) {
        // Passing null as previous accepts the first alert shown. A later call needs a different
        // instance, so an old dialog shown again does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_internet_connection),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}

