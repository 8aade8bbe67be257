/*
 * Shows join questions as rows of a label and an input field, and stores each typed answer in
 * listAnswers at the question's position. listAnswers needs an entry for every question index,
 * because binding reads it and the watcher writes to it by position. retrieveData returns that
 * same list, so the caller reads the answers after editing.
 */
package i.corp.vtcpanel.app.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.Question;

import java.util.List;

public class CompanyJoinQuestionAdapter extends RecyclerView.Adapter<CompanyJoinQuestionAdapter.ViewHolder> {
    private final List<Question> listQuestions;
    private final List<String> listAnswers;

    public CompanyJoinQuestionAdapter(List<Question> listQuestions, List<String> listAnswers) {
        this.listQuestions = listQuestions;
        this.listAnswers = listAnswers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = listQuestions.get(position);

        holder.question.setText(question.getQuestion());
        holder.editText.setHint(question.getPlaceHolder());
        // A reused field drops its previous watcher and shows this question's stored answer.
        holder.editText.removeTextChangedListener(holder.answerWatcher);
        holder.editText.setText(listAnswers.get(position));
        // The watcher is stored on the holder so that the next bind of this field can remove
        // exactly this watcher before it sets new text.
        holder.editText.addTextChangedListener(holder.answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not when the row is bound, so an
                // edit goes to the slot of the question the field shows now.
                listAnswers.set(holder.getBindingAdapterPosition(), holder.editText.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listQuestions.size();
    }

    /**
     * Returns the list passed to the constructor, with edits already written into it; it is not a
     * copy.
     */
    public List<String> retrieveData() {
        return listAnswers;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView question;
        private final EditText editText;
        /**
         * Null until the first bind; each bind replaces it with a new watcher for the question now
         * shown.
         */
        private TextWatcher answerWatcher;

        public ViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.tv_question);
            editText = view.findViewById(R.id.edit_text);
        }
    }
}
