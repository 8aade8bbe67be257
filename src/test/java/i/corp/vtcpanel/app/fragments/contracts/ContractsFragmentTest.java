/*
 * Tests for the one-day panel of the contracts screen. key-second has a running contract: the
 * arrow toggles a mini card showing its level and progress, and clicking the card opens the
 * contract detail. key-driver has no contract: the arrow toggles an options panel whose add button
 * opens a dialog. In that dialog, the positive button leads to the day list and the negative
 * button to the week list, each with its type_contract extra. chooseType opens the dialog, checks
 * its message, presses a button and returns the activity that was started.
 */
package i.corp.vtcpanel.app.fragments.contracts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.activities.ContractDetailActivity;
import i.corp.vtcpanel.app.activities.ContractListActivity;
import i.corp.vtcpanel.app.activities.ContractWeekListActivity;
import i.corp.vtcpanel.app.activities.MainActivity;

public class ContractsFragmentTest extends AppHarness {

    @Test
    public void runningContractShowsMiniCardThatOpensDetail() {
        signIn("key-second");
        MainActivity activity = openFromDrawer(R.id.nav_contracts);
        TextView level = activity.findViewById(R.id.tv_contract_level_mini_one_day);
        // The level text is filled in only once the running contract has loaded.
        waitFor(() -> level.length() > 0);
        View arrow = activity.findViewById(R.id.button_one_day);
        View info = activity.findViewById(R.id.hidden_view_one_day_info);

        arrow.performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hidden_view_one_day).getVisibility());
        assertEquals("Сложный", level.getText().toString());
        // The test contract is at the "Сложный" level with progress 20.
        assertEquals(20, ((ProgressBar) activity.findViewById(R.id.progress_bar_mini_one_day)).getProgress());

        activity.findViewById(R.id.card_view_one_day_mini).performClick();
        assertEquals(ContractDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second click on the arrow hides the panel the first click opened.
        arrow.performClick();
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void withoutContractTheOptionsPanelOpensDayOrWeekList() {
        signIn("key-driver");
        MainActivity activity = openFromDrawer(R.id.nav_contracts);
        View loaded = activity.findViewById(R.id.loading_view);
        // loading_view turns visible once the screen knows the member has no contract.
        waitFor(() -> loaded.getVisibility() == View.VISIBLE);
        View arrow = activity.findViewById(R.id.button_one_day);
        View options = activity.findViewById(R.id.hidden_view_one_day);

        arrow.performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hidden_view_one_day_info).getVisibility());

        // Each call opens a new dialog, so both buttons can be tried one after the other.
        Intent day = chooseType(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ContractListActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("oneDay", day.getStringExtra("type_contract"));
        Intent week = chooseType(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ContractWeekListActivity.class.getName(), week.getComponent().getClassName());
        assertEquals("oneWeek", week.getStringExtra("type_contract"));

        arrow.performClick();
        assertEquals(View.GONE, options.getVisibility());
    }

    private static Intent chooseType(MainActivity activity, int button) {
        activity.findViewById(R.id.img_button_add_one_day).performClick();
        // getLatestDialog returns the dialog just opened by the add button; it is cast to the
        // appcompat AlertDialog so its buttons can be found.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.select_the_type_of_contract),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // An AlertDialog button runs its listener through a posted message, so the looper must go
        // idle before the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
