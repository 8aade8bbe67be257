/*
 * Robolectric tests for the company screen, opened either from the drawer or through the nav
 * controller with a "userCompanyID" argument. openOwnCompany waits until the member's company ID
 * is stored before it opens the drawer item. openCompany navigates to a given company and waits
 * until loading_view is visible, which the tests treat as the point where that company's data is
 * shown. The tests cover the company card, awards, convoys, the Discord and join buttons, an
 * unknown company, "show more", convoy clicks and refresh. Rows are read from laidOutRow, which
 * forces a measure and layout so that the view holders exist.
 */
package i.corp.vtcpanel.app.fragments.company;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ConvoyDetailActivity;
import i.corp.vtcpanel.app.activities.JoinToCompanyActivity;
import i.corp.vtcpanel.app.activities.MainActivity;
import i.corp.vtcpanel.app.fragments.company_convoys.CompanyConvoysFragment;

public class CompanyFragmentTest extends AppHarness {

    @Test
    public void ownCompanyFromDrawerShowsProfileAwardsConvoysAndDiscordLink() {
        signIn("key-driver");
        MainActivity activity = openOwnCompany();
        View page = shownFragment(activity).requireView();
        RecyclerView awards = page.findViewById(R.id.rv_awards);
        RecyclerView convoys = page.findViewById(R.id.rvConvoys);
        // Company "1" has 3 awards and 10 convoys in the test data; both lists must be filled
        // before anything is checked.
        waitFor(() -> awards.getAdapter().getItemCount() == 3 && convoys.getAdapter().getItemCount() == 10);

        // loading_view ends up visible once the data has arrived; openCompany waits on the same
        // change.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_view).getVisibility());
        assertEquals("Северный Путь", text(page, R.id.tv_company_name));
        assertEquals("Северный Путь", text(page, R.id.tv_company_title));
        // Company "1" gets a background on img_pro_traker, while company "2" gets none, as the
        // next test checks.
        assertNotNull(page.findViewById(R.id.img_pro_traker).getBackground());
        assertEquals(View.GONE, page.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_join_company).getVisibility());

        View award = laidOutRow(awards, 0);
        assertEquals("Участник", text(award, R.id.tv_type_award));
        assertEquals("Зимний кубок 2026", text(award, R.id.tv_name_award));
        assertEquals("15.02.2026", text(award, R.id.tv_date));
        View plainAward = laidOutRow(awards, 1);
        // The second award has no type, so its type text is empty.
        assertEquals("", text(plainAward, R.id.tv_type_award));
        assertEquals("Лучшая компания месяца", text(plainAward, R.id.tv_name_award));

        assertEquals("Копенгаген", text(laidOutRow(convoys, 0), R.id.start));
        // Rows 0 and 6 are picked out by their start cities; laidOutRow makes even position 6
        // available.
        assertEquals("Стокгольм", text(laidOutRow(convoys, 6), R.id.start));

        page.findViewById(R.id.btn_discord).performClick();
        Intent discord = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, discord.getAction());
        // The invite link comes from company "1"'s data.
        assertEquals("https://chat.example/invite/north-way", discord.getDataString());
    }

    @Test
    public void companyFromArgumentsShowsJoinButtonOnlyForAnotherCompany() {
        signIn("key-driver");
        MainActivity activity = openOwnCompany();

        // key-driver belongs to company "1", so company "2" is another company and shows the join
        // button.
        View other = openCompany(activity, "2");
        assertEquals("Южный Рейс", text(other, R.id.tv_company_name));
        assertNull(other.findViewById(R.id.img_pro_traker).getBackground());
        assertEquals(View.VISIBLE, other.findViewById(R.id.btn_join_company).getVisibility());
        other.findViewById(R.id.btn_join_company).performClick();
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(JoinToCompanyActivity.class.getName(), join.getComponent().getClassName());
        // The join intent carries the ID of the company being shown.
        assertEquals("2", join.getStringExtra("companyID"));

        View own = openCompany(activity, "1");
        assertEquals("Северный Путь", text(own, R.id.tv_company_name));
        assertEquals(View.GONE, own.findViewById(R.id.btn_join_company).getVisibility());
    }

    @Test
    public void discordButtonOfACompanyWithoutLinkOpensNothing() {
        signIn("key-driver");
        MainActivity activity = openOwnCompany();
        View other = openCompany(activity, "2");
        // With checkActivities(true), starting an intent that no activity can handle throws
        // instead of being recorded. The null result below therefore means the click started
        // nothing and did not fail.
        shadowOf(activity.getApplication()).checkActivities(true);

        other.findViewById(R.id.btn_discord).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownCompanyShowsNoCompanyCard() {
        signIn("key-driver");
        MainActivity activity = openOwnCompany();
        // No company has ID "99", so the screen must show the no-company card.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_company, companyArgs("99"));
        shadowOf(getMainLooper()).idle();
        View page = shownFragment(activity).requireView();

        waitFor(() -> page.findViewById(R.id.mc_no_company).getVisibility() == View.VISIBLE);
        // When the company is unknown, loading_view stays gone.
        assertEquals(View.GONE, page.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void showMoreOpensConvoysOfTheShownCompany() {
        // key-second belongs to company "2" and views company "1" here. CompanyConvoysFragmentTest
        // shows that company "2" has no convoys, so 10 rows prove that the shown company's ID was
        // passed on.
        signIn("key-second");
        MainActivity activity = openOwnCompany();
        View other = openCompany(activity, "1");

        other.findViewById(R.id.btn_show_more).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(shownFragment(activity) instanceof CompanyConvoysFragment);
        RecyclerView convoys = shownFragment(activity).requireView().findViewById(R.id.rv_convoys);
        waitFor(() -> convoys.getAdapter().getItemCount() == 10);
    }

    @Test
    public void onlyAnAvailableConvoyOpensItsDetail() {
        signIn("key-driver");
        MainActivity activity = openOwnCompany();
        RecyclerView convoys = shownFragment(activity).requireView().findViewById(R.id.rvConvoys);
        waitFor(() -> convoys.getAdapter().getItemCount() == 10);

        // Row 1 is not available, so clicking it starts nothing. Row 0 is available and opens its
        // detail with convoyID "c125".
        laidOutRow(convoys, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        laidOutRow(convoys, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvoyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c125", detail.getStringExtra("convoyID"));
    }

    @Test
    public void refreshReloadsAwardsAndConvoysWithoutDoubling() {
        signIn("key-driver");
        MainActivity activity = openOwnCompany();
        CompanyFragment fragment = (CompanyFragment) shownFragment(activity);
        RecyclerView awards = fragment.requireView().findViewById(R.id.rv_awards);
        RecyclerView convoys = fragment.requireView().findViewById(R.id.rvConvoys);
        waitFor(() -> awards.getAdapter().getItemCount() == 3 && convoys.getAdapter().getItemCount() == 10);

        fragment.onRefresh();
        // One observer is shared by both adapters, so a count of 2 means each adapter reported one
        // change. Counts of 3 and 10, not 6 and 20, show that the rows were replaced.
        AtomicInteger reloaded = new AtomicInteger();
        RecyclerView.AdapterDataObserver replies = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.incrementAndGet();
            }
        };
        awards.getAdapter().registerAdapterDataObserver(replies);
        convoys.getAdapter().registerAdapterDataObserver(replies);
        waitFor(() -> reloaded.get() == 2);

        assertEquals(3, awards.getAdapter().getItemCount());
        assertEquals(10, convoys.getAdapter().getItemCount());
    }

    private MainActivity openOwnCompany() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the company screen is delayed until "userCompanyID" is saved in the "userData"
        // preferences.
        waitFor(() -> activity.getSharedPreferences("userData", Context.MODE_PRIVATE).contains("userCompanyID"));
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_company, 0);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private View openCompany(MainActivity activity, String companyId) {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_company, companyArgs(companyId));
        shadowOf(getMainLooper()).idle();
        View page = shownFragment(activity).requireView();
        // loading_view turning visible marks that the new company's data has been bound.
        waitFor(() -> page.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE);
        return page;
    }

    private static Bundle companyArgs(String companyId) {
        Bundle args = new Bundle();
        // The argument uses the same key name, "userCompanyID", as the stored preference.
        args.putString("userCompanyID", companyId);
        return args;
    }

    private static View laidOutRow(RecyclerView list, int position) {
        // An exact width of 1080 and an unspecified height let the list measure and lay out all
        // its rows, so findViewHolderForAdapterPosition returns a holder even for position 6 of
        // 10.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
