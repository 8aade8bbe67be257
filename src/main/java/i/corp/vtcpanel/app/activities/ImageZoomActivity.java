/*
 * Shows one image, given as an address in the IMAGE_ID intent extra, in a zoomable PhotoView under
 * a toolbar whose back arrow closes the screen.
 */
package i.corp.vtcpanel.app.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.utils.Utils;

public class ImageZoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        initUI();

        String imgStr = getIntent().getStringExtra(Utils.Constants.IMAGE_ID);

        PhotoView photoView = findViewById(R.id.zoom_image);

        // The extra must be present: a missing one is null and isEmpty throws, while an empty one
        // leaves the view blank.
        if (!imgStr.isEmpty()) {
            Picasso.get().load(imgStr).into(photoView);
        }

    }

    private void initUI() {
        Toolbar toolbarMain = findViewById(R.id.zoom_toolbar);
        toolbarMain.setTitle("");
        setSupportActionBar(toolbarMain);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setNavigationBarColor exists only from API 21, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        }
        toolbarMain.setNavigationOnClickListener(v -> finish());
    }
}
