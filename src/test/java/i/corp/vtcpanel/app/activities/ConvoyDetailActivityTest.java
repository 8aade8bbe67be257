/*
 * Drives ConvoyDetailActivity under Robolectric for a signed-in key, with the convoy key passed as
 * the "convoyID" extra, and checks the text the screen shows for that convoy. openConvoy builds
 * and sets up the activity, then waits until the title view is non-empty, because the fields are
 * filled after setup returns. Every assertion reads views only after that wait. The first test
 * also clicks the convoy image and takes the next started intent from the application's shadow to
 * check the zoom screen and its "imageID" extra.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class ConvoyDetailActivityTest extends AppHarness {

    @Test
    public void showsRouteTimesServerAndLinkAndImageOpensZoom() {
        signIn("key-driver");
        ConvoyDetailActivity activity = openConvoy("c101");

        assertEquals("Конвой в ETS2 от Северный Путь", text(activity, R.id.tv_convoy_title));
        assertEquals("Берлин", text(activity, R.id.tv_city_start_name));
        assertEquals("Прага", text(activity, R.id.tv_city_finish_name));
        assertEquals("Склад-Норд", text(activity, R.id.tv_company_start_name));
        assertEquals("Транслог", text(activity, R.id.tv_company_finish_name));
        assertEquals("Расстояние ~ 820 км", text(activity, R.id.tv_сonvoy_distance));
        assertEquals("Потребуется ~ 2 ч.", text(activity, R.id.time_realize));
        assertEquals("Сервер: Simulation 1", text(activity, R.id.tv_server));
        // Strings are compared exactly, so the doubled space after the colon in the gathering and
        // start labels is part of what the screen must produce.
        assertEquals("Сборы:  19:30", text(activity, R.id.tv_gathering_time));
        assertEquals("Выезд:  20:00", text(activity, R.id.tv_start_time));
        assertEquals("Отдых: Дрезден", text(activity, R.id.tv_relax));
        assertEquals("Связь: https://chat.example/invite/north-way", text(activity, R.id.tv_discord_link));

        activity.findViewById(R.id.img_convoy).performClick();
        Intent zoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("https://trucking-portal.example/img/convoys/101.png", zoom.getStringExtra("imageID"));
    }

    @Test
    public void convoyWithoutRestStopOrImageShowsDashAndNoImage() {
        signIn("key-driver");
        ConvoyDetailActivity activity = openConvoy("c102");

        // With no rest stop, the label keeps its prefix and shows a dash framed by spaces instead
        // of a city.
        assertEquals("Отдых:  - ", text(activity, R.id.tv_relax));
        // GONE rather than INVISIBLE is expected, so a convoy without an image leaves no empty
        // space where the picture would be.
        assertEquals(View.GONE, activity.findViewById(R.id.img_convoy).getVisibility());
    }

    private ConvoyDetailActivity openConvoy(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvoyDetailActivity.class)
                .putExtra("convoyID", key);
        ConvoyDetailActivity activity = Robolectric.buildActivity(ConvoyDetailActivity.class, intent).setup().get();
        // The title is one of the fields filled from the loaded convoy, so a non-empty title shows
        // the data has arrived before any field is read.
        waitFor(() -> !text(activity, R.id.tv_convoy_title).isEmpty());
        return activity;
    }
}
