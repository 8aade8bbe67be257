/*
 * Exercises JoinToCompanyActivity, which loads a company's questions into a RecyclerView, sends
 * the typed answers and reports the outcome through SuccessPageActivity. openJoin starts it with a
 * "companyID" extra and waits for the question list to fill. submit types answers into the rows in
 * order, clicks accept, waits for the next started intent and builds SuccessPageActivity from it,
 * so each outcome is read from that page's message, status drawable and button colour. Signing in
 * with different keys selects who applies, and joinAgain calls the join endpoint directly to see
 * what the server has recorded.
 */
package i.corp.vtcpanel.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import i.corp.vtcpanel.AppHarness;
import i.corp.vtcpanel.R;

public class JoinToCompanyActivityTest extends AppHarness {

    @Test
    public void answeredQuestionsAreSentAndSuccessPageShowsServerMessage() throws Exception {
        signIn("key-second");
        JoinToCompanyActivity activity = openJoin("1");

        RecyclerView questions = activity.findViewById(R.id.rv_questions);
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals("Сколько вам лет?", ((TextView) row(questions, 0).findViewById(R.id.tv_question)).getText().toString());
        assertEquals("Например, 25", answerField(questions, 0).getHint().toString());
        assertEquals("Пара слов о себе", answerField(questions, 2).getHint().toString());
        // Answers go to rows 0, 1 and 2 in order, so "25" lands in the age question checked above.
        SuccessPageActivity result = submit(activity, "25", "Driver_Two", "Люблю конвои");

        assertEquals("Заявка в компанию «Северный Путь» отправлена", text(result, R.id.tv_message));
        assertEquals(R.drawable.success, imageOf(result));
        Button next = result.findViewById(R.id.btn_continue);
        assertEquals(Color.GREEN, next.getCurrentTextColor());
        // A second direct post with the same key is refused as already sent, which shows the first
        // submission reached the server and did more than open a success page.
        assertEquals("Заявка в компанию «Северный Путь» уже отправлена", joinAgain("1", "key-second"));

        next.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void emptyAnswerAndExistingMemberAreRefusedWithErrorPage() {
        signIn("key-second");
        // The third answer is left empty. The message names question 3, so questions are counted
        // from 1 while rows are indexed from 0.
        SuccessPageActivity missing = submit(openJoin("1"), "25", "Driver_Two", "");
        assertEquals("Нет ответа на вопрос 3", text(missing, R.id.tv_message));
        assertEquals(R.drawable.error, imageOf(missing));
        assertEquals(Color.RED, ((Button) missing.findViewById(R.id.btn_continue)).getCurrentTextColor());

        // Switching the key before the next openJoin makes the second application come from an
        // existing member, which is refused with its own message.
        signIn("key-driver");
        SuccessPageActivity member = submit(openJoin("1"), "30", "Driver", "Уже тут");
        assertEquals("Вы уже состоите в компании «Северный Путь»", text(member, R.id.tv_message));
        assertEquals(R.drawable.error, imageOf(member));
    }

    @Test
    public void aReusedAnswerFieldShowsTheAnswerOfItsNewQuestion() {
        signIn("key-second");
        RecyclerView questions = openJoin("1").findViewById(R.id.rv_questions);
        EditText field = answerField(questions, 0);
        field.setText("25");
        // The holder of row 0 is rebound to position 1 and then back to 0, the way RecyclerView
        // reuses one holder for another row. The field must be empty for the second question and
        // show "25" again for the first, so answers must be kept per position and not only in the
        // reused EditText.
        RecyclerView.ViewHolder holder = questions.findViewHolderForAdapterPosition(0);

        questions.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", field.getText().toString());
        questions.getAdapter().bindViewHolder(holder, 0);
        assertEquals("25", field.getText().toString());
    }

    @Test
    public void failedSubmitLeavesTheQuestionsOpen() {
        signIn("key-second");
        JoinToCompanyActivity activity = openJoin("1");
        // With the server stopped, the submit request cannot succeed.
        server.stop();

        activity.findViewById(R.id.btn_accept_join_company).performClick();
        // A failure gives no event to wait for, so waitFor gets a condition that only turns true
        // after one second and serves as a bounded pause before the checks.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // No started activity and no finishing mean the questions stay on screen for another try.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    private JoinToCompanyActivity openJoin(String companyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinToCompanyActivity.class)
                .putExtra("companyID", companyId);
        JoinToCompanyActivity activity = Robolectric.buildActivity(JoinToCompanyActivity.class, intent).setup().get();
        RecyclerView questions = activity.findViewById(R.id.rv_questions);
        // The adapter is empty until the questions arrive, so a non-zero count marks the end of
        // loading.
        waitFor(() -> questions.getAdapter().getItemCount() > 0);
        return activity;
    }

    private SuccessPageActivity submit(JoinToCompanyActivity activity, String... answers) {
        RecyclerView questions = activity.findViewById(R.id.rv_questions);
        for (int i = 0; i < answers.length; i++) {
            answerField(questions, i).setText(answers[i]);
        }
        activity.findViewById(R.id.btn_accept_join_company).performClick();
        // peekNextStartedActivity leaves the intent queued while polling. getNextStartedActivity
        // then removes it, so a later call sees only newer intents.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessPageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SuccessPageActivity.class, started).setup().get();
    }

    private static EditText answerField(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.edit_text);
    }

    private static int imageOf(SuccessPageActivity page) {
        // getCreatedFromResId gives the resource id the drawable was made from, so the status icon
        // can be compared with R.drawable.success or R.drawable.error.
        return shadowOf(((ImageView) page.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId();
    }

    private String joinAgain(String companyId, String keyId) {
        // The three t parameters are fixed answers, and only the Reason text of the reply is read.
        return fetch("POST", "/api_v3_joinAdd.php?v=" + companyId + "&k=" + keyId + "&t0=1&t1=2&t2=3")
                .getAsJsonObject().get("Reason").getAsString();
    }
}
