/*
 * Drives the contract detail screen against the API server and checks both the screen and the
 * server's state afterwards. Most tests first set the server up with fetch calls that take a
 * contract directly, store the member's money in preferences, then open the activity and wait for
 * its load to end. Declining goes through a confirm dialog. The day and week cases charge 20 and
 * 45 against a server balance that starts at 100, as the shortfall test shows by leaving it at
 * 100.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class ContractDetailActivityTest extends AppHarness {

    @Test
    public void showsTheRunningContractWithItsProgress() {
        // key-second already has a running contract on the server, while key-driver starts with
        // none, as the refusal test shows.
        signIn("key-second");
        ContractDetailActivity activity = open();

        assertEquals("Доставьте 5 грузов стальных балок без повреждений", text(activity, R.id.name_contract));
        assertEquals("Сложный", text(activity, R.id.tv_contract_difficult));
        assertEquals("Прогресс: 20", text(activity, R.id.tv_progress));
        assertEquals(20, ((ProgressBar) activity.findViewById(R.id.progress_bar_contract)).getProgress());
    }

    @Test
    public void declineChargesTheDayCostAndReturnsToTheDayList() throws Exception {
        signIn("key-driver");
        storeMoney(100f);
        // Taking a day contract on the server directly makes it the running contract before the
        // screen loads.
        fetch("POST", "/api/v2/key-driver/TakeContract/?VariantContract=1&IsGame=ets2");
        ContractDetailActivity activity = open();

        assertEquals("Отказаться от контракта?\nСтоимость: 20 кр", message(askToDecline(activity)));
        confirm();
        waitFor(activity::isFinishing);

        assertEquals(ContractListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 100 on the server minus the day cost of 20 gives 80.
        assertEquals(80.0, moneyOnServer(), 0.001);
        // A successful decline leaves the server's contract text empty.
        assertEquals("", fetch("GET", "/api_v2_contracts.php?key_id=key-driver").getAsJsonObject().get("TextContract").getAsString());
    }

    @Test
    public void weekContractDeclineAsksAndChargesFortyFive() throws Exception {
        signIn("key-driver");
        storeMoney(100f);
        fetch("POST", "/api_v3_weekTakeContract.php?key_id=key-driver");
        ContractDetailActivity activity = open();

        assertEquals("Отказаться от контракта?\nСтоимость: 45 кр", message(askToDecline(activity)));
        confirm();
        waitFor(activity::isFinishing);

        // 100 minus the week cost of 45 gives 55.
        assertEquals(55.0, moneyOnServer(), 0.001);
    }

    @Test
    public void twentyStoredIsNotEnoughAndNothingIsSent() throws Exception {
        signIn("key-driver");
        // The stored 20 equals the day cost, yet the decline is refused with a shortfall of 20 −
        // 20 = 0.0. So the local check turns away a balance equal to the cost.
        storeMoney(20f);
        fetch("POST", "/api/v2/key-driver/TakeContract/?VariantContract=1&IsGame=ets2");
        ContractDetailActivity activity = open();

        askToDecline(activity);
        confirm();

        AlertDialog shortfall = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Что-то пошло не так.\nНедостаточно средств. Не хватает:  0.0 кр", message(shortfall));
        assertFalse(activity.isFinishing());
        // The server balance is still 100, so the local check stopped the decline before any
        // request.
        assertEquals(100.0, moneyOnServer(), 0.001);
    }

    @Test
    public void refusedDeclineShowsTheReasonAndRetrySendsItAgain() throws Exception {
        signIn("key-driver");
        storeMoney(100f);
        // No contract is taken here, so the server refuses the decline and sends its reason.
        ContractDetailActivity activity = open();

        askToDecline(activity);
        confirm();
        waitFor(() -> message((AlertDialog) ShadowDialog.getLatestDialog()).contains("Нет активного контракта"));
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Что-то пошло не так.\nНет активного контракта", message(refusal));

        // Taking a contract now makes the retry succeed; the refusal dialog's positive button
        // sends the decline again.
        fetch("POST", "/api/v2/key-driver/TakeContract/?VariantContract=1&IsGame=ets2");
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        assertEquals(ContractListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(80.0, moneyOnServer(), 0.001);
    }

    @Test
    public void declineThatCannotReachTheServerOffersARetry() throws Exception {
        signIn("key-driver");
        storeMoney(100f);
        fetch("POST", "/api/v2/key-driver/TakeContract/?VariantContract=1&IsGame=ets2");
        ContractDetailActivity activity = open();
        askToDecline(activity);

        // With the server stopped before confirming, the decline request cannot connect and the
        // app takes its failure path.
        server.stop();
        confirm();
        waitFor(() -> message((AlertDialog) ShadowDialog.getLatestDialog()).startsWith("Что-то пошло не так."));

        AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failure.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        assertFalse(activity.isFinishing());
    }

    private static ContractDetailActivity open() {
        ContractDetailActivity activity = Robolectric.buildActivity(ContractDetailActivity.class).setup().get();
        // The screen hides this bar once its load finishes, so returning earlier would read empty
        // views.
        waitFor(() -> activity.findViewById(R.id.linear_progress_bar).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static void storeMoney(float money) {
        // Same "userData" file as AppHarness.userData. The app reads "userMoney" for the local
        // balance check.
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE)
                .edit().putFloat("userMoney", money).commit();
    }

    private static AlertDialog askToDecline(ContractDetailActivity activity) {
        activity.findViewById(R.id.btn_decline_contract).performClick();
        // Idling lets the click's dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private double moneyOnServer() throws Exception {
        // Reads the balance from the server, so assertions see what the server charged rather than
        // the money stored in preferences.
        return fetch("GET", "/api_v3_user.php?id=key-driver").getAsJsonObject().get("Money").getAsDouble();
    }

}
