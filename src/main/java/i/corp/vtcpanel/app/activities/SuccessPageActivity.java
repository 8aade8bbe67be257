/*
 * Shows a result page built from two intent extras. The "status" boolean picks a success or an
 * error image and the button colour; it defaults to false, so the error look shows when the extra
 * is missing. The "message" string fills the text. The continue button only finishes this screen.
 */
package i.corp.vtcpanel.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import i.corp.vtcpanel.R;

public class SuccessPageActivity extends AppCompatActivity {

    private TextView tvMessage;
    private ImageView imageIsSuccess;
    private Button btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_page);
        boolean isSuccess = getIntent().getBooleanExtra("status", false);
        // When the extra is missing this is null, and setText shows null as empty text.
        String message = getIntent().getStringExtra("message");
        initUI();
        tvMessage.setText(message);
        // Finishing returns the user to whichever screen started this page.
        btnContinue.setOnClickListener(v -> this.finish());
        // Green goes with the success image and red with the error image; there is no third state.
        if (isSuccess) {
            imageIsSuccess.setImageResource(R.drawable.success);
            btnContinue.setTextColor(Color.GREEN);
        } else {
            imageIsSuccess.setImageResource(R.drawable.error);
            btnContinue.setTextColor(Color.RED);
        }
    }

    private void initUI() {
        tvMessage = findViewById(R.id.tv_message);
        // A link movement method lets link spans in the message respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        imageIsSuccess = findViewById(R.id.img_status);
        btnContinue = findViewById(R.id.btn_continue);
    }
}
