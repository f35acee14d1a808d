/*
 * Lists matches, one row per MatchesData item held by the RecyclerArrayAdapter base, each showing
 * both teams' current runs and one button per team. A button click goes from the static ViewHolder
 * to the adapter's teamSelectedListener field. That listener opens a ContributeScoreDialog for the
 * chosen match and team, passing the score and used-spin list given to the constructor, and then
 * notifies the caller's OnDialogItemListener. The dialog reports back to contributeScoreListener,
 * whose onSuccess does nothing.
 */
package com.dortarel.foodybuddy.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MatchesData;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.retrofit.pojo.UsedSpinsPojo;
import com.dortarel.foodybuddy.ui.dialogs.ContributeScoreDialog;
import com.dortarel.foodybuddy.ui.dialogs.SpinScoreSubmissionDialog;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MatchesData}
 */
@SuppressLint("SimpleDateFormat")
public class IplTeamsAdapter extends RecyclerArrayAdapter<MatchesData, RecyclerView.ViewHolder> {


    public Context context;
    public String score;

    public List<UsedSpinsPojo> usedSpinsPojos;

    public SpinScoreSubmissionDialog.OnDialogItemListener onDialogItemListener;

    public IplTeamsAdapter(Context context, String score, List<UsedSpinsPojo> usedSpinsPojos,SpinScoreSubmissionDialog.OnDialogItemListener onDialogItemListener)
    {
        this.context = context;
        this.score = score;

        this.usedSpinsPojos = usedSpinsPojos;

        this.onDialogItemListener =onDialogItemListener;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Only the last row hides its divider, and the else branch shows it again because holders
        // are reused; for example, with 3 items only position 2 has no divider. Each row is
        // labelled "Match n" with n = position + 1.
        if(position==getItemCount()-1)
        {
            ((ViewHolder)holder).dividerView.setVisibility(View.GONE);
        }
        else
        {
            ((ViewHolder)holder).dividerView.setVisibility(View.VISIBLE);
        }

        ((ViewHolder)holder).teamNamesTextView.setText("Match "+ (position+1)+" Live: "+getItem(position).getTeam1Name() + "(" + getItem(position).getTeam1Score() + " runs) vs " + getItem(position).getTeam2Name()+"(" + getItem(position).getTeam2Score() + " runs)");

        ((ViewHolder)holder).team1NameButton.setText("Add Runs to " + getItem(position).getTeam1Name());
        ((ViewHolder)holder).team2NameButton.setText("Add Runs to " + getItem(position).getTeam2Name());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_ipl_team, parent, false);
        // ViewHolder is static, so it gets the adapter's teamSelectedListener field through its
        // constructor; the field initializer has set it before any holder is created.
        return new ViewHolder(v,teamSelectedListener);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public Button team1NameButton;
        public Button team2NameButton;
        public TextView teamNamesTextView;
        public View dividerView;

        public TeamSelectedListener teamSelectedListener;

        public ViewHolder(View view, TeamSelectedListener teamSelectedListener) {
            super(view);

            team1NameButton = (Button) view.findViewById(R.id.team1_name);
            team2NameButton = (Button) view.findViewById(R.id.team2_name);

            teamNamesTextView = (TextView) view.findViewById(R.id.teamnames);
            dividerView = view.findViewById(R.id.divider);

            team1NameButton.setOnClickListener(this);
            team2NameButton.setOnClickListener(this);

            this.teamSelectedListener = teamSelectedListener;
        }

        /**
         * The button clicked picks the team, true for team 1 and false for team 2, and the adapter
         * position at click time picks the match.
         */
        @Override
        public void onClick(View v) {

            if(v==team1NameButton)
            {
                teamSelectedListener.onTeamSelected(true,getAdapterPosition());
            }
            else if(v==team2NameButton)
            {
                teamSelectedListener.onTeamSelected(false,getAdapterPosition());
            }

        }
    }

    public interface TeamSelectedListener {
        void onTeamSelected(boolean isTeam1, int position);
    }

    /**
     * Shows the dialog first and calls onItemSelected after show(). The position must still index
     * an item in the base list for getItem to return the match.
     */
    public TeamSelectedListener teamSelectedListener = new TeamSelectedListener() {
        @Override
        public void onTeamSelected(boolean isTeam1, int position) {

            ContributeScoreDialog contributeScoreDialog = new ContributeScoreDialog(context,score,getItem(position),isTeam1,usedSpinsPojos,contributeScoreListener);
            contributeScoreDialog.show();

            onDialogItemListener.onItemSelected();

        }
    };

    /**
     * Passed to every dialog this adapter opens; its onSuccess body is empty, so a successful
     * contribution triggers no change through this listener.
     */
    public ContributeScoreDialog.ContributeScoreListener contributeScoreListener = new ContributeScoreDialog.ContributeScoreListener() {
        @Override
        public void onSuccess(int score, Request request, boolean isTeam1) {

        }
    };

}
