/*
 * Tests for the paged list of the member's company convoys and for binding rows in ConvoysAdapter.
 * The drawer test loads the first page of 10 and scrolls to the end after each page. More rows are
 * added (20, then 25) until a further scroll only shows the convoy_page_finished message. The
 * other tests cover a company without convoys, the rule that only available convoys open their
 * detail, and a single card reused for several convoys, which must not keep the time or logo of
 * the convoy shown before it. Scrolling, binding and dialog lookups run on the main looper and are
 * settled with idle().
 */
package i.corp.vtcpanel.app.fragments.company_convoys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ConvoyDetailActivity;
import i.corp.vtcpanel.app.activities.MainActivity;
import i.corp.vtcpanel.app.adapters.ConvoysAdapter;
import i.corp.vtcpanel.app.models.Convoy;

public class CompanyConvoysFragmentTest extends AppHarness {

    @Test
    public void drawerShowsFirstPageAndAppendsFurtherPagesOnScrollUntilTheEnd() {
        signIn("key-driver");
        MainActivity activity = openOwnCompanyConvoys();
        RecyclerView convoys = shownFragment(activity).requireView().findViewById(R.id.rv_convoys);
        String finished = activity.getString(R.string.convoy_page_finished);
        waitFor(() -> convoys.getAdapter().getItemCount() == 10);
        assertEquals("Копенгаген", startOf(convoys, 0));
        long firstRoundOver = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > firstRoundOver);

        scrollToEnd(convoys);
        // Each scroll adds the next page: 10 rows take the count to 20, then a short page of 5
        // takes it to 25. After that, a scroll adds nothing and the finished message appears.
        waitFor(() -> convoys.getAdapter().getItemCount() == 20);
        assertEquals("Москва", startOf(convoys, 10));
        // After a full page the end is not yet known, so the finished message must not be shown.
        assertFalse(shows(activity.getWindow().getDecorView(), finished));

        scrollToEnd(convoys);
        waitFor(() -> convoys.getAdapter().getItemCount() == 25);
        assertEquals("Берлин", startOf(convoys, 24));

        scrollToEnd(convoys);
        waitFor(() -> shows(activity.getWindow().getDecorView(), finished));
        assertEquals(25, convoys.getAdapter().getItemCount());
    }

    @Test
    public void companyWithoutConvoysShowsNoConvoysCard() {
        signIn("key-second");
        MainActivity activity = openOwnCompanyConvoys();
        View page = shownFragment(activity).requireView();

        waitFor(() -> page.findViewById(R.id.mc_error).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_have_convoys),
                ((TextView) page.findViewById(R.id.tv_error)).getText().toString());
        // When there are no convoys, swipe_container is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.swipe_container).getVisibility());
    }

    @Test
    public void onlyAnAvailableConvoyOpensItsDetail() {
        signIn("key-driver");
        MainActivity activity = openOwnCompanyConvoys();
        RecyclerView convoys = shownFragment(activity).requireView().findViewById(R.id.rv_convoys);
        waitFor(() -> convoys.getAdapter().getItemCount() == 10);

        // Row 1 is not available and starts nothing. Row 2 is available and opens its detail with
        // convoyID "c123".
        row(convoys, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(convoys, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvoyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c123", detail.getStringExtra("convoyID"));
    }

    @Test
    public void aReusedCardDropsTheTimeAndAvatarOfTheConvoyBefore() {
        Gson gson = new Gson();
        List<Convoy> convoys = new ArrayList<>();
        for (String vtc : new String[]{"1", "9"}) {
            // The rows from company "1" come first. With 10 of them on page 0, index 10 is the
            // first row from company "9".
            convoys.addAll(Arrays.asList(gson.fromJson(fetch("GET", "/api_convoysvtc.php?vtc=" + vtc + "&list=0"), Convoy[].class)));
        }
        ConvoysAdapter adapter = new ConvoysAdapter(convoys);
        ViewGroup parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // One holder is bound again and again, the way a recycled card would be.
        ConvoysAdapter.ViewHolder card = adapter.createViewHolder(parent, 0);
        TextView time = card.itemView.findViewById(R.id.user_name);
        ImageView avatar = card.itemView.findViewById(R.id.avatar_vtc);

        adapter.bindViewHolder(card, 2);
        assertFalse(time.getText().toString().isEmpty());
        // Row 2 has a time and row 1 has none, so the rebound card must clear the earlier text
        // rather than keep it.
        adapter.bindViewHolder(card, 1);
        assertEquals("", time.getText().toString());
        // The last card is the one an unknown company gets, without a logo.
        adapter.bindViewHolder(card, 10);
        // A company without a logo must get the placeholder drawable, not the logo left over from
        // the previous binding.
        assertEquals(R.drawable.ic_avatar_placeholder, drawableOf(avatar));
    }

    private MainActivity openOwnCompanyConvoys() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSharedPreferences("userData", Context.MODE_PRIVATE).contains("userCompanyID"));
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_company_convoys, 0);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // idle() lets the main looper process the scroll, which is when the list notices it has
        // reached the end and asks for the next page.
        shadowOf(getMainLooper()).idle();
    }

    private static String startOf(RecyclerView list, int position) {
        // Binding a new holder directly reads any position's start text, without needing that row
        // to be laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.start)).getText().toString();
    }
}
