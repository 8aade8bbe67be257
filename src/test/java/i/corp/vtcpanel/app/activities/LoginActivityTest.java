/*
 * Covers LoginActivity: the login form, signing in against the harness server, the failure paths,
 * skipping straight to the main screen when a token is stored, and the register link. logIn fills
 * both fields and clicks the login button. Outcomes are read from Robolectric's shadow toasts and
 * dialogs, the activity's next started intent, and the userData preferences, where the key is kept
 * under "userToken". Tests that stop the server check how the screen recovers when the request
 * fails.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class LoginActivityTest extends AppHarness {

    @Test
    public void launcherShowsLoginFormWithBothButtons() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        EditText username = activity.findViewById(R.id.username);
        EditText password = activity.findViewById(R.id.password);
        Button login = activity.findViewById(R.id.login);
        Button register = activity.findViewById(R.id.register);
        assertEquals(View.VISIBLE, username.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        assertTrue(login.isShown());
        assertTrue(register.isShown());
    }

    @Test
    public void rightLoginAfterFailedMessagingTokenStoresKeyAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Task<String> messagingToken = FirebaseMessaging.getInstance().getToken();
        waitFor(messagingToken::isComplete);
        // The messaging token request must complete and fail first, so the login that follows
        // shows a failed token lookup does not block storing the key and opening the main screen.
        assertFalse(messagingToken.isSuccessful());

        logIn(activity, "driver", "truck123");
        // The reply arrives asynchronously, so finishing is awaited before the started intent and
        // the stored key are read.
        waitFor(activity::isFinishing);

        // These credentials yield "key-driver", the same key the other tests pass to signIn.
        assertEquals("key-driver", userData().getString("userToken", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(activity, "driver", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast carries the refusal text for a wrong password, and nothing else changes: the
        // screen stays, no activity starts and no key is stored.
        assertEquals("Неверный логин или пароль", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(userData().contains("userToken"));
    }

    @Test
    public void unreachableServerClosesTheSpinnerAndSaysSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.stop();

        logIn(activity, "driver", "truck123");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.something_was_wrong), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress spinner opened for the request; it must be dismissed
        // once the request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothing() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(activity, "driver", "");
        logIn(activity, "", "truck123");
        // Nothing changes when no request is sent, so there is no condition to wait for. The test
        // sleeps half a second and then drains the main looper; any request from either click
        // would have left a dialog, toast, intent or stored key behind.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // No dialog at all means the spinner never appeared for either attempt with an empty
        // field.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(userData().contains("userToken"));
    }

    @Test
    public void storedTokenOpensMainAtOnce() {
        signIn("key-driver");

        // With a token already stored, setup alone starts MainActivity, with no click and no
        // waiting.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerOpensRegisterActivityWhichViewsRegistrationUrl() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.register).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // RegisterActivity starts an ACTION_VIEW intent as soon as it is set up, and its data URI
        // is compared exactly.
        Intent view = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://panel.example/auch"), view.getData());
    }

    private static void logIn(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }
}
