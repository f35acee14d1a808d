/*
 * Renders each survey question with a RadioGroup that is filled at bind time, one RadioButton per
 * option. Picks are recorded in questionOption as question id to option id. Because rows are
 * recycled, the buttons are rebuilt on every bind, and the stored answer is used to tick the right
 * one again. getOnOptionClickedListener hands out that same map, so the caller reads the answers
 * collected so far.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyOptionsData;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyQuestionData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * Charity survey questions, each with one radio button per option. Answers collect as question id
 * to option id.
 */
public class CharitySurveyQuestionsAdapter extends RecyclerArrayAdapter<SurveyQuestionData, CharitySurveyQuestionsAdapter.ViewHolder> {
    public Context context;
    public HashMap<String, String> questionOption = new HashMap<>();

    public CharitySurveyQuestionsAdapter(Context context) {
        this.context = context;
    }

    public HashMap<String, String> getOnOptionClickedListener() {
        return questionOption;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charity_survey_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SurveyQuestionData question = getItem(position);
        holder.question.setText(question.getQuestion());
        // Clear the group's listener and old buttons before rebuilding, so a recycled row never
        // keeps another question's options.
        holder.options.setOnCheckedChangeListener(null);
        holder.options.removeAllViews();
        // A question with null options shows only its text.
        if (question.getOptions() == null) {
            return;
        }
        for (final SurveyOptionsData option : question.getOptions()) {
            RadioButton button = new RadioButton(context);
            // RadioGroup tracks its checked button by view id, so each button gets a unique
            // generated id to keep the group single-choice.
            button.setId(View.generateViewId());
            button.setText(option.getOption());
            holder.options.addView(button);
            // With no stored answer, get returns null and equals gives false, leaving every button
            // unticked.
            if (option.getOptionId().equals(questionOption.get(question.getQuestionId()))) {
                button.setChecked(true);
            }
            // The answer is written on click, not on checked change, so restoring the tick above
            // never writes to the map.
            button.setOnClickListener(v -> questionOption.put(question.getQuestionId(), option.getOptionId()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView question;
        public RadioGroup options;

        public ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.charity_survey_question);
            options = itemView.findViewById(R.id.charity_survey_options);
        }
    }
}
