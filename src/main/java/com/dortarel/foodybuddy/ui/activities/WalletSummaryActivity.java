/*
 * Fetches the user's wallet summary and fills the screen from it. onCreate starts the request with
 * the numeric user id. walletSummaryListener keeps the summary, saves its total in preferences as
 * the credits string, writes the three amounts and lists one row per transaction.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.WalletSummaryMapper;
import com.dortarel.foodybuddy.retrofit.pojo.WalletSummary;
import com.dortarel.foodybuddy.retrofit.pojo.WalletTransaction;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wallet: total, wallet and promotion amounts and the transactions, loaded through WalletSummaryMapper.
 * The total is kept as the app's copy of the credits (drawer, orders paid from the wallet).
 */
public class WalletSummaryActivity extends BaseActivity {

    public WalletSummary walletSummary;
    public ListView transactionsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_summary);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_wallet_summary));
        transactionsListView = findViewById(R.id.wallet_transactions_list);
        // getUserID must hold a number, since Integer.valueOf throws otherwise.
        new WalletSummaryMapper(this).fetchWalletSummary(walletSummaryListener, Integer.valueOf(preferences.getUserID()));
    }

    public WalletSummaryMapper.WalletSummaryListener walletSummaryListener = new WalletSummaryMapper.WalletSummaryListener() {
        @Override
        public void onSuccess(WalletSummary summary) {
            walletSummary = summary;
            // Saving the total here keeps the credits in preferences equal to the latest fetched
            // total.
            preferences.setFoodyBuddyCredits(String.valueOf(summary.getTotalWalletAmount()));
            ((TextView) findViewById(R.id.total_wallet_amount_text_view)).setText(getString(R.string.wallet_total_amount, summary.getTotalWalletAmount()));
            ((TextView) findViewById(R.id.wallet_amount_text_view)).setText(getString(R.string.p5c_wallet_money, summary.getWalletAmout()));
            ((TextView) findViewById(R.id.promotion_amount_text_view)).setText(getString(R.string.wallet_promotion_amount, summary.getPromotionAmount()));
            List<String> rows = new ArrayList<>();
            for (WalletTransaction txn : summary.getWalletTransactions()) {
                // The sign comes from the type's ending: CREDIT or RETURNED gives +, any other
                // ending gives -; the amount is shown as received.
                boolean credit = txn.getTxnType().endsWith("CREDIT") || txn.getTxnType().endsWith("RETURNED");
                rows.add(getString(R.string.p5c_wallet_transaction, credit ? "+" : "-", txn.getTxnAmount(), txn.getSource(),
                        new DateUtil().getDeliveryTimeString(WalletSummaryActivity.this, txn.getCreatedAt(), false)));
            }
            // A new adapter per response replaces all rows.
            transactionsListView.setAdapter(new ArrayAdapter<>(WalletSummaryActivity.this, android.R.layout.simple_list_item_1, rows));
        }

        // Errors are ignored: the screen keeps its empty or earlier values and no message appears.
        @Override
        public void onError(boolean isError) {
        }
    };
}
