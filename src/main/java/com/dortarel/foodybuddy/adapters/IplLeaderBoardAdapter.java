/*
 * Builds a leaderboard list for a RecyclerView from one IplLeaderBoardResponse. The rows are a
 * fixed top block, a panel with up to two of today's matches and their run gap, one row per top
 * weekly contributor, and a closing footer with a button. The constructor fixes listSize once from
 * the contributor count. getItemViewType maps each position to a row type using that size,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands each
 * holder to its fill method. listSize is never recomputed, so the contributor list is treated as
 * fixed after construction. Footer clicks travel from FooterViewHolder through the FplClick field
 * to the Navigator built in the constructor.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.TopWeeklyContributor;
import com.dortarel.foodybuddy.retrofit.responses.IplLeaderBoardResponse;
import com.dortarel.foodybuddy.utils.Navigator;

public class IplLeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType. They are only compared with one another, so
     * their values do not follow row order: the top block, type 3, is the first row.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_TOPSCORER = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    public static final int VIEW_TYPE_CONTENT_1 = 3;

    public IplLeaderBoardResponse iplLeaderBoardResponse;

    /**
     * Three fixed rows (top block, match panel, footer), plus one per contributor added in the
     * constructor; for example, 4 contributors give 7 rows.
     */
    public int listSize = 3;

    public Context mContext;
    public Navigator navigator;
    public Preferences preferences;

    public IplLeaderBoardAdapter(Context mContext, IplLeaderBoardResponse iplLeaderBoardResponse) {

        this.mContext = mContext;
        this.iplLeaderBoardResponse = iplLeaderBoardResponse;

        this.navigator = new Navigator(this.mContext);

        preferences = new Preferences(mContext);

        // Null data, a null contributor list or an empty one leave listSize at 3, so only the top
        // block, match panel and footer appear.
        if (this.iplLeaderBoardResponse.getData()!=null&&
        this.iplLeaderBoardResponse.getData().getTopWeeklyContributors()!=null&&
                !this.iplLeaderBoardResponse.getData().getTopWeeklyContributors().isEmpty()) {

            this.listSize += this.iplLeaderBoardResponse.getData().getTopWeeklyContributors().size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType ;

            // Position 0 is the top block, 1 the match panel, the last position the footer, and
            // every position in between a contributor row. With listSize 7: 0 is CONTENT_1, 1 is
            // HEADER, 2 to 5 are TOPSCORER and 6 is FOOTER. With listSize 3 the footer sits at 2
            // and there are no contributor rows.
            if (position == 0) {
                viewType = VIEW_TYPE_CONTENT_1;
            }
            else if(position == 1)
            {
                viewType = VIEW_TYPE_HEADER;
            }
            else if(position == listSize - 1) {
                viewType = VIEW_TYPE_FOOTER;
            }
            else {
                viewType = VIEW_TYPE_TOPSCORER;
            }

        return viewType;
    }

    /**
     * Turns the HTML in a string resource into styled text. On API 24 and later the flags separate
     * block elements (div, blockquote, headings, lists, list items, paragraphs) with a single line
     * break instead of a blank line. Older devices use the one-argument form, whose deprecation
     * warning is suppressed here.
     */
    @SuppressWarnings("deprecation")
    private Spanned getSpannedText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * Fills the match panel from the first two entries of the match list at most; further matches
     * are not shown. Each versus line reads like "Full(Short) : 150 runs VS Full(Short) : 142
     * runs". The lead line names the team with the higher parsed score and gives the gap from
     * difference, using "run" for a gap of 1 and "runs" above that.
     */
    private void todayMatch(HeaderViewHolder holder, final int position) {

        holder.winnerHintTextView.setText(getSpannedText(mContext.getString(R.string.be_the_top)));

        // A null or empty match list falls to the last else branch, which shows the no-matches
        // text and hides every match view and the divider.
        if(iplLeaderBoardResponse.getData().getMatches()!=null &&
                !iplLeaderBoardResponse.getData().getMatches().isEmpty()) {

            holder.noMatchesTextView.setVisibility(View.GONE);

            SpannableString matchOne = new SpannableString("Match 1");
            matchOne.setSpan(new UnderlineSpan(),0,matchOne.length(),0);
            holder.matchOne.setText(matchOne);

            // A missing short name for team 1 hides the versus line for this match.
            if(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1Name()==null)
            {
                holder.matchOneVersus.setVisibility(View.GONE);
            }
            else {
                holder.matchOneVersus.setText(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1FullName() + "(" + iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1Name() + ") : " + iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1Score() + " runs \n VS \n" +
                        iplLeaderBoardResponse.getData().getMatches().get(0).getTeam2FullName() + "(" + iplLeaderBoardResponse.getData().getMatches().get(0).getTeam2Name() + ") : " + iplLeaderBoardResponse.getData().getMatches().get(0).getTeam2Score() + " runs ");
            }

            // Scores are compared as integers through parseScore, so a tie such as 120 vs 120
            // takes the else branch; there difference(0) is 0 and the lead line is hidden.
            if (parseScore(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1Score()) > parseScore(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam2Score())) {

                // Example: 150 vs 142 gives a difference of 8 and the text "<team1> is leading by
                // 8 runs"; a 1-run gap gives "leading by 1 run".
                if(difference(0)!=0) {
                    holder.matchOnePoints.setVisibility(View.VISIBLE);
                    if(difference(0)>1) {
                        holder.matchOnePoints.setText(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1Name() + " is leading by " + difference(0) + " runs");
                    }
                    else
                    {
                        holder.matchOnePoints.setText(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam1Name() + " is leading by " + difference(0) + " run");
                    }
                }
                else
                {
                    holder.matchOnePoints.setVisibility(View.GONE);
                }

            } else {

                if(difference(0)!=0) {
                    holder.matchOnePoints.setVisibility(View.VISIBLE);
                    if(difference(0)>1) {
                        holder.matchOnePoints.setText(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam2Name() + " is leading by " + difference(0) + " runs");
                    }
                    else
                    {
                        holder.matchOnePoints.setText(iplLeaderBoardResponse.getData().getMatches().get(0).getTeam2Name() + " is leading by " + difference(0) + " run");
                    }
                }
                else
                {
                    holder.matchOnePoints.setVisibility(View.GONE);
                }
            }

            // A second match adds the divider, the plural heading (the today_s_match string with
            // "ES" appended) and a second block built the same way from index 1.
            if (iplLeaderBoardResponse.getData().getMatches().size() > 1) {

                holder.matchesDividerView.setVisibility(View.VISIBLE);
                holder.matchesCountTextView.setText(mContext.getString(R.string.today_s_match) + "ES");

                SpannableString matchTwo = new SpannableString("Match 2");
                matchTwo.setSpan(new UnderlineSpan(),0,matchOne.length(),0);
                holder.matchTwo.setText(matchTwo);

                if(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1Name()==null)
                {
                    holder.matchTwoVersus.setVisibility(View.GONE);
                }
                else {
                    holder.matchTwoVersus.setText(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1FullName() + "(" + iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1Name() + ") : " + iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1Score() + " runs \n VS \n" +
                            iplLeaderBoardResponse.getData().getMatches().get(1).getTeam2FullName() + "(" + iplLeaderBoardResponse.getData().getMatches().get(1).getTeam2Name() + ") : " + iplLeaderBoardResponse.getData().getMatches().get(1).getTeam2Score() + " runs ");

                }
                // For match two the lead text is set whatever the gap; equal scores take the else
                // branch and name team 2 with a gap of 0.
                if (parseScore(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1Score()) > parseScore(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam2Score())) {

                    if(difference(1)>1) {
                        holder.matchTwoPoints.setText(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1Name() + " is leading by " + difference(1) + " runs");
                    }
                    else
                    {
                        holder.matchTwoPoints.setText(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam1Name() + " is leading by " + difference(1) + " run");
                    }

                } else {

                    if(difference(1)>1) {
                        holder.matchTwoPoints.setText(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam2Name() + " is leading by " + difference(1) + " runs");
                    }
                    else
                    {
                        holder.matchTwoPoints.setText(iplLeaderBoardResponse.getData().getMatches().get(1).getTeam2Name() + " is leading by " + difference(1) + " run");
                    }
                }

            } else {
                // With exactly one match the heading stays singular, and all match-two views and
                // the divider are hidden.
                holder.matchesCountTextView.setText(mContext.getString(R.string.today_s_match));
                holder.matchTwo.setVisibility(View.GONE);
                holder.matchTwoVersus.setVisibility(View.GONE);
                holder.matchTwoPoints.setVisibility(View.GONE);
                holder.matchesDividerView.setVisibility(View.GONE);
            }

        }

        else
        {
            holder.noMatchesTextView.setVisibility(View.VISIBLE);
            holder.matchTwo.setVisibility(View.GONE);
            holder.matchTwoVersus.setVisibility(View.GONE);
            holder.matchTwoPoints.setVisibility(View.GONE);
            holder.matchOne.setVisibility(View.GONE);
            holder.matchOnePoints.setVisibility(View.GONE);
            holder.matchOneVersus.setVisibility(View.GONE);
            holder.matchesDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the absolute gap between the parsed scores of the match at this index by subtracting
     * the smaller from the larger; for example, team1 "98" and team2 "105" give 7. The index must
     * exist in the match list.
     */
    public Integer difference(Integer position) {

        if(parseScore(iplLeaderBoardResponse.getData().getMatches().get(position).getTeam1Score()) >  parseScore(iplLeaderBoardResponse.getData().getMatches().get(position).getTeam2Score())) {
                return parseScore(iplLeaderBoardResponse.getData().getMatches().get(position).getTeam1Score()) - parseScore(iplLeaderBoardResponse.getData().getMatches().get(position).getTeam2Score());
        }
        else
            return parseScore(iplLeaderBoardResponse.getData().getMatches().get(position).getTeam2Score()) - parseScore(iplLeaderBoardResponse.getData().getMatches().get(position).getTeam1Score());
    }

    // A missing or empty score counts as 0.
    private int parseScore(String score) {
        // Integer.valueOf throws NumberFormatException for any other non-numeric text, and neither
        // this method nor its callers catch it.
        return (score == null || score.isEmpty()) ? 0 : Integer.valueOf(score);
    }

    /**
     * Contributor rows start at position 2, so the list index is position - 2 and the shown rank
     * is position - 1; position 2 becomes index 0 and rank "1.". An entry whose isNotInLeaderboard
     * equals "1" shows only "Your score: N", with no rank or name. Other entries show rank,
     * upper-cased user name, hub name and score, and a null score is printed as 0. A null entry
     * sets no text.
     */
    private void topScorer(ContributorViewHolder holder, final int position) {

        TopWeeklyContributor topWeeklyContributor = iplLeaderBoardResponse.getData().getTopWeeklyContributors().get(position - 2);

        if(topWeeklyContributor!=null) {

            if(topWeeklyContributor.getIsNotInLeaderboard()!=null&&topWeeklyContributor.getIsNotInLeaderboard().equals("1"))
            {
                if(topWeeklyContributor.getContributedScore()!=null) {
                    holder.contributorDetailsTextView.setText("Your score: " + topWeeklyContributor.getContributedScore());
                }
                else
                {
                    holder.contributorDetailsTextView.setText("Your score : 0");
                }

            }
            else {
                if(topWeeklyContributor.getContributedScore()!=null) {
                    holder.contributorDetailsTextView.setText((position - 1) + ".  " + topWeeklyContributor.getUserName().toUpperCase() + " (" + topWeeklyContributor.getHubName() + ") : " + topWeeklyContributor.getContributedScore());
                }
                else
                {
                    holder.contributorDetailsTextView.setText((position - 1) + ".  " + topWeeklyContributor.getUserName().toUpperCase() + " (" + topWeeklyContributor.getHubName() + ") : 0" );
                }
            }
        }
    }

    /**
     * Called for the footer row and sets nothing, so the footer shows its layout as inflated; its
     * button is wired once when the holder is created.
     */
    private void header(FooterViewHolder holder, final int position)
    {
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v;

        // Each row type gets its own layout and holder. The footer holder also receives fplClick,
        // which already exists because field initializers run before the constructor body. The
        // final null is reached only for a type that getItemViewType never returns.
        if (viewType == VIEW_TYPE_CONTENT_1) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ipl_leaderboard_content_1, parent, false);
            return new Content1ViewHolder(v);
        }
        else if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_ipl_today_match, parent, false);
            return new HeaderViewHolder(v);

        }
        else if (viewType == VIEW_TYPE_TOPSCORER) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_top_scores, parent, false);
            return new ContributorViewHolder(v);

        }
         else if (viewType == VIEW_TYPE_FOOTER) {

             v = LayoutInflater.from(parent.getContext())
                     .inflate(R.layout.ipl_leaderboard_footer, parent, false);

             return new FooterViewHolder(v,fplClick);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, not position. Content1ViewHolder has no branch, so the
        // top block is shown exactly as inflated.
        if (holder instanceof  HeaderViewHolder) {
            todayMatch((HeaderViewHolder) holder, position);
        }
        else if(holder instanceof FooterViewHolder)
        {
            header((FooterViewHolder) holder, position);
        }
        else if(holder instanceof ContributorViewHolder) {
            topScorer((ContributorViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return listSize;
    }

    /**
     * Looks up the match panel's views once per inflated list_ipl_today_match layout, so
     * todayMatch can set them on every bind without searching the view tree again.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView matchesCountTextView;
        public TextView matchOne;
        public TextView matchOneVersus;
        public TextView matchOnePoints;
        public TextView matchTwo;
        public TextView matchTwoVersus;
        public TextView matchTwoPoints;
        public TextView winnerHintTextView;
        public View matchesDividerView;
        public TextView noMatchesTextView;


        public HeaderViewHolder(View view) {
            super(view);

            matchesCountTextView = (TextView) view.findViewById(R.id.matches_count);
            matchOne = (TextView) view.findViewById(R.id.match);
            matchTwo = (TextView) view.findViewById(R.id.match2);
            matchOneVersus = (TextView) view.findViewById(R.id.match_vs);
            matchTwoVersus = (TextView) view.findViewById(R.id.match_vs2);
            matchOnePoints = (TextView) view.findViewById(R.id.points);
            matchTwoPoints = (TextView) view.findViewById(R.id.points2);
            winnerHintTextView = (TextView) view.findViewById(R.id.br_the_top);
            matchesDividerView = view.findViewById(R.id.match_divider);
            noMatchesTextView = (TextView) view.findViewById(R.id.no_matches);

        }
    }

    public class Content1ViewHolder extends RecyclerView.ViewHolder {


        public Content1ViewHolder(View view) {
            super(view);

        }
    }

    public class ContributorViewHolder extends RecyclerView.ViewHolder {

        public TextView contributorDetailsTextView;

        public ContributorViewHolder(View view) {
            super(view);

            contributorDetailsTextView = (TextView)view.findViewById(R.id.contributor);
        }
    }

    /**
     * Registers itself as the button's click listener and forwards clicks on view_fpl_blog, with
     * the row's adapter position, to the FplClick given at creation.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {

        public Button viewFplButton;
        public FplClick listener;

        public FooterViewHolder(View view, FplClick listener) {
            super(view);

            viewFplButton = (Button)view.findViewById(R.id.view_fpl_blog);
            viewFplButton.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.view_fpl_blog)
            {
                listener.onFplClick(getAdapterPosition());
            }
        }
    }

    public interface FplClick {
        void onFplClick(int position);
    }

    /**
     * Ignores the position and opens a screen through Navigator with the fpl_web_url and fpl_blog
     * string resources. navigator is read at click time, after the constructor has set it.
     */
    public FplClick fplClick = new FplClick() {
        @Override
        public void onFplClick(int position) {
            navigator.goToFoodyBuddyDemoActivty(mContext.getString(R.string.fpl_web_url),
                    mContext.getString(R.string.fpl_blog));
        }
    };

}
