/*
 * Opens the trucking screen from the drawer and checks its two tabs, ETS2 then ATS. Each tab's
 * grid must list its table's categories in order, with the right label, line count and cup image.
 * A tap on each cell must start StatsActivity with the tab's gameID and the row's statID. The ATS
 * grid exists only after its tab is selected and the main looper is idled.
 */
package i.corp.vtcpanel.app.fragments.trucking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.MainActivity;
import i.corp.vtcpanel.app.activities.StatsActivity;

public class TruckingFragmentTest extends AppHarness {

    /**
     * Each row holds a label, a cup drawable and the statID a tap must send. The ETS2 ids run from
     * 0 to 7 in order.
     */
    private static final Object[][] ETS2 = {
            {"Топ лиги", R.drawable.cup_gr1, 0},
            {"Водители\n в топе", R.drawable.cup_gr2, 1},
            {"Scania", R.drawable.cup_scania, 2},
            {"Volvo", R.drawable.cup_volvo, 3},
            {"MAN", R.drawable.cup_man, 4},
            {"DAF", R.drawable.cup_daf, 5},
            {"Renault", R.drawable.cup_renault, 6},
            {"Mercedes-Benz", R.drawable.cup_mercedes, 7}};

    /**
     * Here the statID column is not the row index: the last two rows carry 8 and 9.
     */
    private static final Object[][] ATS = {
            {"Топ лиги", R.drawable.cup_gr1, 0},
            {"Водители\n в топе", R.drawable.cup_gr2, 1},
            {"Kenworth", R.drawable.cup_kenworth, 2},
            {"Peterbilt", R.drawable.cup_peterbilt, 3},
            {"Volvo", R.drawable.cup_volvo_ats, 4},
            {"International", R.drawable.cup_international, 5},
            {"Renault", R.drawable.cup_mack, 6},
            {"Freightliner", R.drawable.cup_freightliner, 8},
            {"Western Star", R.drawable.cup_western, 9}};

    @Test
    public void bothTabsShowTheirCategoriesAndATapOpensTheRanking() {
        signIn("key-driver");
        MainActivity activity = openFromDrawer(R.id.nav_trucking);
        Fragment trucking = shownFragment(activity);
        TabLayout tabs = trucking.requireView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("ETS2", tabs.getTabAt(0).getText().toString());
        assertEquals("ATS", tabs.getTabAt(1).getText().toString());

        assertGrid(activity, grid(trucking, TabEtsFragment.class), ETS2, 0);

        tabs.getTabAt(1).select();
        // Idling lets the ATS tab fragment be created before grid looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertGrid(activity, grid(trucking, TabAtsFragment.class), ATS, 1);
    }

    private static RecyclerView grid(Fragment trucking, Class<? extends Fragment> tab) {
        for (Fragment f : trucking.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv_stat);
                // An exact 640 by 4000 measure and layout binds every cell.
                // findViewHolderForAdapterPosition then returns a holder for each row, and the
                // label line counts are known.
                rv.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 640, 4000);
                return rv;
            }
        }
        // Reached only when no child fragment is of the given tab class.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static void assertGrid(MainActivity activity, RecyclerView grid, Object[][] expected, int gameId) {
        assertEquals(expected.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView name = cell.findViewById(R.id.tv_cup_name);
            ImageView cup = cell.findViewById(R.id.img_cup);
            assertEquals(expected[i][0], name.getText().toString());
            // A label with a line break, as in the second row, must take two lines, and any other
            // label one line.
            assertEquals(name.getText().toString().contains("\n") ? 2 : 1, name.getLineCount());
            assertEquals((int) expected[i][1], shadowOf(cup.getDrawable()).getCreatedFromResId());

            cell.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StatsActivity.class.getName(), started.getComponent().getClassName());
            // A default of -1 makes a missing extra fail, since no expected id is negative.
            assertEquals(gameId, started.getIntExtra("gameID", -1));
            assertEquals(expected[i][2], started.getIntExtra("statID", -1));
        }
        // Each click started exactly one activity, so nothing is left queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
