/*
 * Checks the one-day contract list. The three offers load from the server, and accepting one asks
 * for a game in a single-choice dialog before the contract is recorded on the server. A member
 * with a running contract is forwarded to the detail screen and refused a second contract.
 * Answering no shows a snackbar and leaves the server unchanged. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so each step idles or waits before reading the newest one.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class ContractListActivityTest extends AppHarness {

    @Test
    public void showsThreeOffersAndAcceptsWithTheChosenGame() throws Exception {
        signIn("key-driver");
        ContractListActivity activity = open();
        TextView easy = activity.findViewById(R.id.eazy_cargo_name);
        // Offers arrive asynchronously. The test waits on the easy offer and reads the other two
        // at once, relying on all three being filled in the same pass.
        waitFor(() -> easy.length() > 0);
        assertEquals("Мебель", easy.getText().toString());
        assertEquals("Стальные балки", text(activity, R.id.hard_cargo_name));
        assertEquals("Трансформатор", text(activity, R.id.legend_cargo_name));
        assertEquals("до 23:59 сегодня", text(activity, R.id.eazy_time_span));
        assertEquals("до 23:59 сегодня", text(activity, R.id.hard_time_span));
        assertEquals("до 23:59 сегодня", text(activity, R.id.legend_time_span));

        AlertDialog dialog = askToAccept(activity, R.id.btn_hard);
        ListView games = dialog.getListView();
        assertEquals("Euro Truck Simulator 2", games.getItemAtPosition(0));
        assertEquals("American Truck Simulator", games.getItemAtPosition(1));
        // Clicking position 1 selects the second game before the positive button is pressed, which
        // is why the server then records "ats".
        games.performItemClick(games.getChildAt(1), 1, games.getItemIdAtPosition(1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        assertEquals(ContractDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server's running contract carries the hard offer's description.
        JsonObject running = contractOnServer("key-driver");
        assertEquals("ats", running.get("IsGame").getAsString());
        assertEquals("Доставьте 5 грузов стальных балок без повреждений", running.get("TextContract").getAsString());
    }

    @Test
    public void runningContractGoesOnToDetailAndAFurtherAcceptIsRefused() {
        signIn("key-second");
        ContractListActivity activity = open();
        // key-second's running contract makes the screen start the detail screen on its own after
        // loading. getNextStartedActivity consumes that intent, so the later assertNull only sees
        // activities started afterwards.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ContractDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AlertDialog ask = askToAccept(activity, R.id.btn_legend);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm dialog is replaced by a new one only when the server's answer arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);

        assertEquals("У вас уже есть активный контракт", message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void answeringNoShowsTheSnackbarAndSendsNothing() throws Exception {
        signIn("key-driver");
        ContractListActivity activity = open();

        AlertDialog ask = askToAccept(activity, R.id.btn_week_accept);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // shows() searches the window for a visible TextView with exactly the snackbar's text.
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.no_accepted_contract_message)));
        // An empty contract text on the server proves nothing was accepted.
        assertEquals("", contractOnServer("key-driver").get("TextContract").getAsString());
    }

    private static ContractListActivity open() {
        // Every test here opens the list with the "oneDay" type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractListActivity.class)
                .putExtra("type_contract", "oneDay");
        return Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
    }

    private static AlertDialog askToAccept(ContractListActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Asserting here makes a missing or hidden dialog fail at the click, not later with a
        // NullPointerException.
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
