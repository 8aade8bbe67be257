/*
 * Checks the week contract screen. It loads one weekly offer, confirms acceptance at a cost of 45,
 * and starts the detail screen once the server has recorded the contract. A member with a running
 * contract sees the server's refusal instead. An unreachable server ends loading with a toast.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class ContractWeekListActivityTest extends AppHarness {

    @Test
    public void showsTheWeekOfferAndAcceptsItForFortyFiveCredits() throws Exception {
        signIn("key-driver");
        ContractWeekListActivity activity = open();
        TextView description = activity.findViewById(R.id.tv_description_week_contract);
        // The description is filled only when the server's reply arrives, so the test waits for
        // non-empty text.
        waitFor(() -> description.length() > 0);
        assertEquals("Проедьте 5000 км с продуктами за неделю", description.getText().toString());
        assertEquals("до воскресенья 23:59",
                ((TextView) activity.findViewById(R.id.tv_time_week_contract)).getText().toString());

        AlertDialog ask = askToAccept(activity);
        assertEquals("Принять этот контракт?\nСтоимость: 45 кр", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        assertEquals(ContractDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject running = contractOnServer("key-driver");
        // The server's record of the accepted contract holds DifStatus 3 and the offer's
        // description.
        assertEquals(3, running.get("DifStatus").getAsInt());
        assertEquals("Проедьте 5000 км с продуктами за неделю", running.get("TextContract").getAsString());
    }

    @Test
    public void acceptWhileAContractRunsShowsTheServersReason() {
        // key-second already has a running contract, so the server refuses this accept.
        signIn("key-second");
        ContractWeekListActivity activity = open();

        AlertDialog ask = askToAccept(activity);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A new dialog replaces the confirm dialog only when the server's answer has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);

        assertEquals("У вас уже есть активный контракт", message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServerEndsTheLoadingAndSaysSo() {
        signIn("key-driver");
        // Stopping the server before opening makes the first load fail.
        server.stop();
        ContractWeekListActivity activity = open();
        // The latest toast text is null until some toast has been shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.something_was_wrong), ShadowToast.getTextOfLatestToast());
        // assertNotEquals accepts GONE as well as INVISIBLE for the ended loading bar.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.linear_progress_bar).getVisibility());
    }

    private static ContractWeekListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractWeekListActivity.class)
                .putExtra("type_contract", "oneWeek");
        return Robolectric.buildActivity(ContractWeekListActivity.class, intent).setup().get();
    }

    private static AlertDialog askToAccept(ContractWeekListActivity activity) {
        activity.findViewById(R.id.btn_week_accept).performClick();
        // Idling lets the click's dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
