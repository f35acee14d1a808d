/*
 * A ConfirmDialog whose question names a match and a team, and whose yes action sends the score
 * through ContributeScoreMapper. The listener only hears about success; the failure callback is
 * left empty.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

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
public class ContributeScoreDialog extends ConfirmDialog {

    /**
     * Called once the server accepts the score, with the score parsed to an int and the chosen
     * side.
     */
    public interface ContributeScoreListener {
        void onSuccess(int score, Request request, boolean isTeam1);
    }

    public ContributeScoreDialog(Context mContext, String score, MatchesData matchesData, boolean isTeam1, List<UsedSpinsPojo> usedSpinsPojos,
                                 ContributeScoreListener contributeScoreListener) {
        // The texts are built once here; for example, score "12" with isTeam1 true gives "Add 12
        // runs to " plus team 1's name, and team 1's id is the one sent. The mapper is only
        // created when yes is tapped.
        super(mContext, matchesData.getTeam1Name() + " vs " + matchesData.getTeam2Name(),
                "Add " + score + " runs to " + (isTeam1 ? matchesData.getTeam1Name() : matchesData.getTeam2Name()) + "?", R.string.yes_string,
                () -> new ContributeScoreMapper(mContext).contributeScore(matchesData.getId(), score,
                        isTeam1 ? matchesData.getTeam1Id() : matchesData.getTeam2Id(), new ContributeScoreMapper.OnContributeScoreListener() {
                            @Override
                            public void onSuccess(ContributeScoreResponse response) {
                                // The score string is parsed only here, after success; the Request
                                // argument is always null from this dialog.
                                contributeScoreListener.onSuccess(Integer.parseInt(score), null, isTeam1);
                            }

                            @Override
                            public void onFailed() {
                            }
                        }));
    }
}
