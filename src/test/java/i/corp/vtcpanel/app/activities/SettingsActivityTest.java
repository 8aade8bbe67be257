/*
 * Checks SettingsActivity's toolbar title and version text, and that the Up control finishes the
 * screen. upButton finds Up as the toolbar's ImageButton whose drawable is the navigation icon,
 * and throws AssertionError if none matches.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class SettingsActivityTest extends AppHarness {

    @Test
    public void showsTitleAndVersionAndUpCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.zoom_toolbar);

        assertEquals("Настройки", toolbar.getTitle().toString());
        assertEquals("Версия 1.12", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        upButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    private static View upButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no Up button");
    }
}
