/*
 * Drives NotificationActivity for the "key-driver" member and checks its rows, the avatars it asks
 * for, reuse of a row holder, pull-to-refresh and the Up button. openNotifications signs in, sets
 * up the activity, keeps it and its list in fields for the helpers, and waits until the adapter
 * has rows. Row text comes from TextViews and from the HTML last loaded into each row's WebView.
 * Avatars are checked through Picasso's log, or through the drawable left on a holder bound by
 * hand.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.NotificationAdapter;

public class NotificationActivityTest extends AppHarness {

    private NotificationActivity activity;
    private RecyclerView list;

    private void openNotifications() {
        signIn("key-driver");
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        list = activity.findViewById(R.id.rvNotification);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    private View row(int position) {
        return row(list, position);
    }

    private static String webText(View row) {
        // getLastLoadData returns the arguments of the WebView's last loadData call, so webText
        // yields the markup the adapter loaded, and the tests match its end.
        return shadowOf((WebView) row.findViewById(R.id.webView)).getLastLoadData().data;
    }

    @Test
    public void showsMembersNotificationsWithDateTimeAuthorAndTextAndUpGoesToMain() {
        // Logging has to be on before the rows are bound, or the image requests made during
        // binding would not reach the "Picasso" log tag.
        Picasso.get().setLoggingEnabled(true);
        openNotifications();

        assertEquals(10, list.getAdapter().getItemCount());
        View newest = row(0);
        // The date view holds both the date and the time joined by "в", while the time view
        // repeats only the time.
        assertEquals("16.12.2026 в 07:55", text(newest, R.id.tvDate));
        assertEquals("07:55", text(newest, R.id.tvTime));
        assertTrue(webText(newest), webText(newest).endsWith("Система Доступны новые контракты"));
        View byMember = row(1);
        assertEquals("15.12.2026 в 18:30", text(byMember, R.id.tvDate));
        assertEquals("18:30", text(byMember, R.id.tvTime));
        assertTrue(webText(byMember), webText(byMember).endsWith("ConvoyKing Новогодний конвой: регистрация открыта"));
        // The avatars' hosts do not answer here; Picasso's log shows which images it was asked for.
        String picassoLog = ShadowLog.getLogsForTag("Picasso").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(picassoLog, picassoLog.contains("https://trucking-portal.example/img/system.png"));
        assertTrue(picassoLog, picassoLog.contains("https://trucking-portal.example/img/avatars/1004.png"));

        Toolbar toolbar = activity.findViewById(R.id.zoom_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Up must start MainActivity rather than only finish this screen.
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
    }

    @Test
    public void aReusedRowDropsTheAvatarOfTheNotificationBefore() {
        openNotifications();
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        // A holder created by hand lets the test bind positions directly, whatever the
        // RecyclerView has laid out.
        NotificationAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        ImageView avatar = holder.itemView.findViewById(R.id.image_notification);
        // Position 6 of the server list has an empty avatar address; the test confirms this from
        // the server before relying on it.
        assertEquals("", fetch("GET", "/api_v3_noti.php?key=key-driver&list=0").getAsJsonArray()
                .get(6).getAsJsonObject().get("AvatarAutor").getAsString());

        // Position 1 gives the holder an avatar first. Rebinding to 6 must show the placeholder
        // and not keep the previous notification's image.
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 6);
        assertEquals(R.drawable.ic_avatar_placeholder, drawableOf(avatar));
    }

    @Test
    public void pullToRefreshShowsEachNotificationOnce() {
        openNotifications();
        View progress = activity.findViewById(R.id.linear_progress_bar);
        waitFor(() -> progress.getVisibility() != View.VISIBLE);

        // onRefresh is called directly, as a pull gesture would call it, and the progress bar must
        // show at once, before the reload finishes.
        activity.onRefresh();
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() != View.VISIBLE);

        // Ten rows again, not twenty, show the refresh replaces the list instead of appending to
        // it.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("16.12.2026 в 07:55", text(row(0), R.id.tvDate));
    }
}
