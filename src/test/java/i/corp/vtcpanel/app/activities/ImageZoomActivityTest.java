/*
 * Checks that ImageZoomActivity loads the address given in its "imageID" extra into its PhotoView,
 * and that the toolbar's Up control closes it. The first test builds a 30 by 20 PNG in memory with
 * ImageIO, serves it from a JDK HttpServer on the loopback address, and opens the activity with
 * that URL. It then advances the main looper until a bitmap drawable arrives, so the image's real
 * size can be compared. The second test opens with an empty id, expects no drawable, clicks the
 * toolbar's image buttons and expects the activity to be finishing.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class ImageZoomActivityTest extends AppHarness {

    private static ImageZoomActivity open(String imageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class)
                .putExtra("imageID", imageId);
        return Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageOfImageIdInTheZoomableView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/photo.png", exchange -> {
            // The exact PNG byte count is sent as the length, so the client reads the whole body.
            // Try-with-resources closes the body stream, which ends the exchange.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        images.start();
        try {
            ImageZoomActivity activity = open("http://127.0.0.1:" + images.getAddress().getPort() + "/photo.png");
            PhotoView photo = activity.findViewById(R.id.zoom_image);

            // Without advancing the main looper, a delivered bitmap would stay queued and the
            // condition could never become true.
            waitFor(() -> {
                // Picasso hands its results on in batches, 200 ms apart on the Android clock.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return photo.getDrawable() instanceof BitmapDrawable;
            });
            // Comparing width 30 and height 20 shows the drawable is the served image and not a
            // placeholder or error drawable.
            assertEquals(30, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
            assertEquals(20, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion above fails.
            images.stop(0);
        }
    }

    @Test
    public void emptyImageIdShowsNothingAndUpCloses() {
        ImageZoomActivity activity = open("");
        assertNull(((PhotoView) activity.findViewById(R.id.zoom_image)).getDrawable());

        Toolbar toolbar = activity.findViewById(R.id.zoom_toolbar);
        // Every ImageButton in the toolbar is clicked, so the Up button need not be found by id;
        // the test passes once any of them finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
