package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.ContributeScoreMapper;
import com.dortarel.foodybuddy.retrofit.pojo.MatchesData;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.retrofit.pojo.UsedSpinsPojo;
import com.dortarel.foodybuddy.retrofit.responses.ContributeScoreResponse;

import java.util.List;

/**
 * Asks before adding the spin's runs to the chosen team of a match, then sends them through
 * ContributeScoreMapper and reports success to the listener.
 */
public class ContributeScoreDialog extends Dialog implements View.OnClickListener {

    public interface ContributeScoreListener {
        void onSuccess(int score, Request request, boolean isTeam1);
    }

    public Context mContext;
    public String score;
    public MatchesData matchesData;
    public boolean isTeam1;
    public List<UsedSpinsPojo> usedSpinsPojos;
    public ContributeScoreListener contributeScoreListener;
    public TextView yesTextView;
    public TextView noTextView;

    public ContributeScoreDialog(Context mContext, String score, MatchesData matchesData, boolean isTeam1, List<UsedSpinsPojo> usedSpinsPojos,
                                 ContributeScoreListener contributeScoreListener) {
        super(mContext);
        this.mContext = mContext;
        this.score = score;
        this.matchesData = matchesData;
        this.isTeam1 = isTeam1;
        this.usedSpinsPojos = usedSpinsPojos;
        this.contributeScoreListener = contributeScoreListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText(matchesData.getTeam1Name() + " vs " + matchesData.getTeam2Name());
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText("Add " + score + " runs to "
                + (isTeam1 ? matchesData.getTeam1Name() : matchesData.getTeam2Name()) + "?");
        yesTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        noTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        yesTextView.setText(mContext.getString(R.string.yes_string));
        noTextView.setText(mContext.getString(R.string.cancel));
        yesTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == yesTextView) {
            String teamId = isTeam1 ? matchesData.getTeam1Id() : matchesData.getTeam2Id();
            new ContributeScoreMapper(mContext).contributeScore(matchesData.getId(), score, teamId, new ContributeScoreMapper.OnContributeScoreListener() {
                @Override
                public void onSuccess(ContributeScoreResponse response) {
                    contributeScoreListener.onSuccess(Integer.parseInt(score), null, isTeam1);
                }

                @Override
                public void onFailed() {
                }
            });
        }
        dismiss();
    }
}
