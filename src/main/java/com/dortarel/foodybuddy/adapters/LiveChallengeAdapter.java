/*
 * Binds one card per live quest: its text, a progress bar filled from the completion percentage, a
 * days-left or end-date line, and task lines built as plain TextViews inside the card. The task
 * lines are rebuilt on every bind.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.LiveQuest;
import com.dortarel.foodybuddy.retrofit.pojo.Task;

import java.util.List;

/**
 * Live challenges of the user's level: name, description, progress, days left and the tasks with
 * their targets.
 */
public class LiveChallengeAdapter extends RecyclerView.Adapter<LiveChallengeAdapter.ViewHolder> {
    public List<LiveQuest> liveQuests;
    public int level;
    public boolean isBuddyChallenge;
    public Context context;

    public LiveChallengeAdapter(List<LiveQuest> liveQuests, int level, boolean isBuddyChallenge, Context context) {
        this.liveQuests = liveQuests;
        this.level = level;
        this.isBuddyChallenge = isBuddyChallenge;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null quest list shows no cards.
        return liveQuests == null ? 0 : liveQuests.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_challenge, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveQuest quest = liveQuests.get(position);
        holder.name.setText(quest.getQuestName());
        holder.description.setText(quest.getQuestDescription());
        // The percentage arrives as text and is truncated to a whole number, so "42.7" gives 42; a
        // null value leaves the bar empty.
        holder.progress.setProgress(quest.getPercentageCompletion() == null ? 0 : (int) Double.parseDouble(quest.getPercentageCompletion()));
        // When there is no days-left value, the raw end date is shown instead of the formatted
        // count.
        holder.daysLeft.setText(quest.getDaysLeft() == null ? quest.getEndDate() : context.getString(R.string.challenge_days_left, quest.getDaysLeft()));
        // Clearing first matters: a recycled card still holds the previous quest's task lines,
        // which would otherwise pile up.
        holder.tasks.removeAllViews();
        if (quest.getTasks() != null) {
            for (Task task : quest.getTasks()) {
                // Each task line is a plain TextView with default styling, created on every bind.
                TextView taskView = new TextView(context);
                // The task name and metric count fill the challenge_task format string, one line
                // per task.
                taskView.setText(context.getString(R.string.challenge_task, task.getTaskName(), task.getTaskMetricCount()));
                holder.tasks.addView(taskView);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView description;
        public ProgressBar progress;
        public TextView daysLeft;
        public LinearLayout tasks;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.live_challenge_name);
            description = itemView.findViewById(R.id.live_challenge_description);
            progress = itemView.findViewById(R.id.live_challenge_progress);
            daysLeft = itemView.findViewById(R.id.live_challenge_days_left);
            tasks = itemView.findViewById(R.id.live_challenge_tasks);
        }
    }
}
