/*
 * Shows the spin's score and a list of matches in a RecyclerView backed by IplTeamsAdapter. The
 * adapter receives the score, the used spins and this dialog's onDialogItemListener. The
 * listener's only effect is to dismiss the dialog, so any saving of runs happens outside this
 * class.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.IplTeamsAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.MatchesData;
import com.dortarel.foodybuddy.retrofit.pojo.UsedSpinsPojo;

import java.util.List;

/** After a spin, lists the matches so the runs won can be added to a team; picking one closes it. */
public class SpinScoreSubmissionDialog extends Dialog {

    public interface OnDialogItemListener {
        void onItemSelected();
    }

    public Context mContext;
    public String score;
    public List<MatchesData> matches;
    public List<UsedSpinsPojo> usedSpinsPojos;

    public SpinScoreSubmissionDialog(Context mContext, String score, List<MatchesData> matches, List<UsedSpinsPojo> usedSpinsPojos) {
        super(mContext);
        this.mContext = mContext;
        this.score = score;
        this.matches = matches;
        this.usedSpinsPojos = usedSpinsPojos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spin_score_submission);
        ((TextView) findViewById(R.id.spin_score_text_view)).setText("You won " + score + " runs! Add them to a team:");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.spin_score_matches_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // onDialogItemListener is a field initialiser and runs during construction, before
        // onCreate. So it is already set here, even though it is declared further down.
        IplTeamsAdapter adapter = new IplTeamsAdapter(mContext, score, usedSpinsPojos, onDialogItemListener);
        // The matches are added before the adapter is attached, so the list shows them in its
        // first layout.
        adapter.addAll(matches);
        recyclerView.setAdapter(adapter);
    }

    public OnDialogItemListener onDialogItemListener = new OnDialogItemListener() {
        @Override
        public void onItemSelected() {
            // A pick causes nothing here beyond closing the dialog.
            dismiss();
        }
    };
}
