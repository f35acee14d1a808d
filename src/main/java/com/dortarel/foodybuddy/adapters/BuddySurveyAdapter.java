/*
 * Shows survey questions as radio-button rows and records each answer in questionOption, keyed by
 * question id with the chosen option id as value. Rows are recycled, so binding restores the
 * stored answer. A checked-change listener writes new choices back by matching the checked
 * button's index in the RadioGroup to the same index in the question's option list. Every tap on
 * an option reaches ViewHolder.onClick, which goes through optionCLicked to the
 * OptionClickListener and hands over the whole answer map. Question "3" shows six options, and its
 * option "6" opens a free-text box whose edits are reported through onOtherOptionSelected.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyOptionsData;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyQuestionData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.HashMap;

public class BuddySurveyAdapter extends RecyclerArrayAdapter<SurveyQuestionData, RecyclerView.ViewHolder> {

    /**
     * Answers so far, from question id to option id. Binding rebuilds each row's checked state
     * from this map.
     */
    public HashMap<String, String> questionOption = new HashMap<>();
    public HashMap<String, String> selectedOption = new HashMap<>();
    public OptionClickListener optionClickListener;
    public Context mContext;
    public String otherOptionSelectedString;

    /**
     * Bridges holder clicks to the outer listener. The position is ignored and the full map is
     * passed, so optionClickListener must be set before the first tap.
     */
    public OptionCLicked optionCLicked = new OptionCLicked() {
        @Override
        public void OnptionClicked(int position) {

            optionClickListener.onClicked(questionOption);

        }
    };

    public BuddySurveyAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        // items comes from RecyclerArrayAdapter, and getItem reads the same data.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.questionTextview.setText(getItem(position).getQuestion());
        // Buttons 1 to 3 each appear only if a matching option exists. A question with two options
        // hides the third button, and a null or empty list hides all three.
        if (getItem(position).getOptions()!=null &&getItem(position).getOptions().size()>0) {
            viewHolder.optionOne.setVisibility(View.VISIBLE);
            viewHolder.optionOne.setText(getItem(position).getOptions().get(0).getOption());
            if (getItem(position).getOptions()!=null &&getItem(position).getOptions().size()>1){
                viewHolder.optionTwo.setVisibility(View.VISIBLE);
                viewHolder.optionTwo.setText(getItem(position).getOptions().get(1).getOption());
            }else {
                viewHolder.optionTwo.setVisibility(View.GONE);

            }
            if (getItem(position).getOptions()!=null &&getItem(position).getOptions().size()>2){
                viewHolder.optionThree.setVisibility(View.VISIBLE);
                viewHolder.optionThree.setText(getItem(position).getOptions().get(2).getOption());
            }else {
                viewHolder.optionThree.setVisibility(View.GONE);

            }

        }else {
            viewHolder.optionOne.setVisibility(View.GONE);
            viewHolder.optionTwo.setVisibility(View.GONE);
            viewHolder.optionThree.setVisibility(View.GONE);

        }

        // Question "3" always shows buttons 4 to 6 and reads options at indexes 3 to 5, so its
        // option list needs at least six entries or get throws.
        if (getItem(position).getQuestionId().equals("3")){
            viewHolder.optionFour.setVisibility(View.VISIBLE);
            viewHolder.optionFive.setVisibility(View.VISIBLE);
            viewHolder.optionSix.setVisibility(View.VISIBLE);
            viewHolder.optionFour.setText(getItem(position).getOptions().get(3).getOption());
            viewHolder.optionFive.setText(getItem(position).getOptions().get(4).getOption());
            viewHolder.optionSix.setText(getItem(position).getOptions().get(5).getOption());
        }else {
            viewHolder.optionFour.setVisibility(View.GONE);
            viewHolder.optionFive.setVisibility(View.GONE);
            viewHolder.optionSix.setVisibility(View.GONE);
        }

        // setButtonTintList exists only from API 21, hence the check; only the first three buttons
        // are tinted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.optionOne.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.primary)));
            viewHolder.optionTwo.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.primary)));
            viewHolder.optionThree.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.primary)));
        }
        // Highlight color of the first option
        viewHolder.optionOne.setHighlightColor(mContext.getResources().getColor(R.color.primary));

        // The listener is removed before clearCheck and the restore loop, so resetting a recycled
        // row does not fire the listener left by its previous bind, which still holds the old
        // position.
        viewHolder.optioinButton.setOnCheckedChangeListener(null);
        viewHolder.optioinButton.clearCheck();
        String answeredOption = questionOption.get(getItem(position).getQuestionId());
        // Checks the button at the index whose option id equals the stored answer. For example, a
        // stored "2" matching the option at index 1 checks the group's second child. A null answer
        // skips the loop and leaves the group cleared.
        for (int k = 0; answeredOption != null && k < getItem(position).getOptions().size(); k++) {
            if (answeredOption.equals(getItem(position).getOptions().get(k).getOptionId())) {
                ((RadioButton) viewHolder.optioinButton.getChildAt(k)).setChecked(true);
            }
        }
        // On rebind, the free-text box is visible only for question "3" answered with option "6".
        viewHolder.otherTextView.setVisibility(getItem(position).getQuestionId().equals("3") && "6".equals(answeredOption) ? View.VISIBLE : View.GONE);
        viewHolder. optioinButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked button's child index in the RadioGroup is used as the option index,
                // so the layout's button order must match the option list order.
                int selectedId = viewHolder.optioinButton.getCheckedRadioButtonId();

                View radioButton = viewHolder.optioinButton.findViewById(selectedId);
                int idx = viewHolder.optioinButton.indexOfChild(radioButton);

                group.getId();
                // position was captured at bind time; each rebind installs a new listener with the
                // current position.
                String questionId=getItem(position).getQuestionId();
                String questionOp=getItem(position).getOptions().get(idx).getOptionId();

                // Option 6 of question 3 asks for free text
                if (questionId.equals("3") && questionOp.equals("6")){
                        viewHolder. otherTextView.setVisibility(View.VISIBLE);
                        viewHolder.otherTextView.requestFocus();
                        // Forwards every edit with its question id, passing an empty string once
                        // the box is cleared.
                        viewHolder.otherTextView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String otherText;
                                if (s.toString().length()>0){
                                    otherText = s.toString();
                                }
                                else {
                                    otherText ="";
                                }
                                optionClickListener.onOtherOptionSelected(otherText,getItem(position).getQuestionId());

                            }
                        });
                    }
                    else {
                        viewHolder. otherTextView.setVisibility(View.GONE);
                    }




                // The choice is stored after the text-box handling, keyed by question id, so a new
                // choice replaces the old answer.
                questionOption.put(questionId,questionOp);
            }
        });

    }

    /**
     * Must be called before any option is tapped, because optionCLicked and the text watcher call
     * this listener without a null check.
     */
    public void setOnOptionClickedListener(OptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    /**
     * onClicked receives the adapter's live answer map itself; onOtherOptionSelected receives the
     * free text and its question id.
     */
    public interface OptionClickListener {

        void onClicked(HashMap<String, String> questionOption);

        void onOtherOptionSelected(String selectedOption, String questionId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_buddy_survey, parent, false);

        return new ViewHolder(layoutView, optionCLicked);
    }

    public interface OptionCLicked {
        void OnptionClicked(int position);
    }




    /**
     * Static, so it cannot reach adapter fields; the click callback arrives through the
     * constructor instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView questionTextview;
        public RadioGroup optioinButton;
        public RadioButton optionOne;
        public RadioButton optionTwo;
        public RadioButton optionThree;
        public RadioButton optionFour;
        public RadioButton optionFive;
        public RadioButton optionSix;
        public TextView otherTextView;
        public BuddySurveyAdapter.OptionCLicked optionCLicked;

        public ViewHolder(View itemView, OptionCLicked optionCLicked) {
            super(itemView);

            questionTextview = itemView.findViewById(R.id.question);
            optioinButton = itemView.findViewById(R.id.options_group);
            optionOne = itemView.findViewById(R.id.option1);
            optionTwo = itemView.findViewById(R.id.option2);
            optionThree = itemView.findViewById(R.id.option3);
            optionFour = itemView.findViewById(R.id.option4);
            optionFive = itemView.findViewById(R.id.option5);
            optionSix= itemView.findViewById(R.id.option6);
            otherTextView = itemView.findViewById(R.id.other_text_box);

            this.optionCLicked = optionCLicked;

            // A RadioButton toggles, and so fires the group's checked-change listener, before its
            // click listener runs, so the map passed on from a button tap already holds the new
            // choice.
            optioinButton.setOnClickListener(this);
            optionOne.setOnClickListener(this);
            optionTwo.setOnClickListener(this);
            optionThree.setOnClickListener(this);
            optionFour.setOnClickListener(this);
            optionFive.setOnClickListener(this);
            optionSix.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Every listed id does the same thing; the switch only ignores views not listed, and
            // the position passed on is unused by the adapter's callback.
            switch (view.getId()) {
                case R.id.option1:

                    optionCLicked.OnptionClicked(getAdapterPosition());
                    break;
                case R.id.option2:
                    optionCLicked.OnptionClicked(getAdapterPosition());

                    break;

                case R.id.option3:

                    optionCLicked.OnptionClicked(getAdapterPosition());
                    break;
                case R.id.option4:

                    optionCLicked.OnptionClicked(getAdapterPosition());
                    break;
                case R.id.option5:

                    optionCLicked.OnptionClicked(getAdapterPosition());
                    break;
                case R.id.option6:

                    optionCLicked.OnptionClicked(getAdapterPosition());
                    break;
                case R.id.options_group:

                    optionCLicked.OnptionClicked(getAdapterPosition());
                    break;
            }

        }
    }
}
