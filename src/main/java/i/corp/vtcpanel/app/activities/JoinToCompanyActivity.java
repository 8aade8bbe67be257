/*
 * Lets the user answer a company's join questions and submit them. onCreate reads the company id,
 * builds the views, lists and adapter, and asks the presenter for the questions;
 * setCompanyQuestion fills the shared lists and refreshes the adapter. The join button collects
 * the adapter's answers into a map and sends it with the company id and stored token.
 * setJoinToCompanyResult then opens SuccessPageActivity with the outcome.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.CompanyJoinQuestionAdapter;
import i.corp.vtcpanel.app.models.CompanyQuestion;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.Question;
import i.corp.vtcpanel.app.models.RequestJoinCompany;
import i.corp.vtcpanel.app.presenters.CompanyPresenter;
import i.corp.vtcpanel.contracts.CompanyContract;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinToCompanyActivity extends AppCompatActivity implements CompanyContract.ViewJoinToCompanyResult, CompanyContract.Question {

    private CompanyJoinQuestionAdapter qaAdapter;
    private CompanyContract.Presenter companyPresenter;
    private List<Question> listQuestion;
    private List<String> listAnswers;
    private Map<String, String> mapAnswers;
    private String companyID;
    private SharedPreferences sharedPreferences;
    private Button joinButton;
    private TextView title;
    private RecyclerView rvQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_to_company);

        // The key is the literal "companyID", not a Utils constant, so the caller must use exactly
        // that string.
        companyID = getIntent().getStringExtra("companyID");
        initUI();
        // initAdapter needs the lists and rvQuestions created in initUI, so this order matters.
        initAdapter();
        companyPresenter.getCompanyQuestions(companyID);
        // The token is read once here and captured by the click handler, so a later change in
        // preferences is not seen.
        String userToken = sharedPreferences.getString(Utils.Constants.USER_TOKEN, "");
        joinButton.setOnClickListener(view -> {
            listAnswers = qaAdapter.retrieveData();
            // Keys follow answer order: three answers give t0, t1 and t2. The map is kept between
            // clicks, and each click overwrites the keys it writes.
            for (int i = 0; i < listAnswers.size(); i++) {
                mapAnswers.put("t" + i, listAnswers.get(i));
            }
            RequestJoinCompany requestJoinCompany = new RequestJoinCompany(companyID, userToken, mapAnswers);
            companyPresenter.joinToCompany(requestJoinCompany);
        });
    }

    public void initAdapter() {
        // The adapter gets the same list objects, so items added by setCompanyQuestion reach it
        // once notifyDataSetChanged runs.
        qaAdapter = new CompanyJoinQuestionAdapter(listQuestion, listAnswers);
        rvQuestions.setAdapter(qaAdapter);
    }

    public void initUI() {
        companyPresenter = new CompanyPresenter(null, this, this);
        title = findViewById(R.id.tv_title);
        rvQuestions = findViewById(R.id.rv_questions);
        joinButton = findViewById(R.id.btn_accept_join_company);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rvQuestions.setLayoutManager(llm);
        sharedPreferences = getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);

        listQuestion = new ArrayList<>();
        listAnswers = new ArrayList<>();
        mapAnswers = new HashMap<>();
    }

    @Override
    public void setCompanyQuestion(CompanyQuestion companyQuestion) {
        // One empty answer is added per question, so the answer list matches the question list in
        // length and order.
        for (Question question : companyQuestion.getQuestions()) listAnswers.add("");
        listQuestion.addAll(companyQuestion.getQuestions());
        qaAdapter.notifyDataSetChanged();
    }

    @Override
    public void setJoinToCompanyResult(ErrorMessage errorMessage) {
        Intent intent = new Intent(JoinToCompanyActivity.this, SuccessPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result screen receives the success flag as "status" and the reason text as
        // "message".
        intent.putExtra("status", errorMessage.isSuccess());
        intent.putExtra("message", errorMessage.getReason());
        startActivity(intent);
    }
}
