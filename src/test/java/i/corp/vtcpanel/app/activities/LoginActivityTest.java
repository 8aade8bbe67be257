package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
