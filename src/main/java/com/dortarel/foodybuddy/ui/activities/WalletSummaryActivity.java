package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.WalletSummaryMapper;
import com.dortarel.foodybuddy.retrofit.pojo.WalletSummary;

/**
 * The user's wallet: total, wallet and promotion amounts, loaded through WalletSummaryMapper.
 */
public class WalletSummaryActivity extends BaseActivity {

    public WalletSummary walletSummary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_summary);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_wallet_summary));
        new WalletSummaryMapper(this).fetchWalletSummary(walletSummaryListener, Integer.valueOf(preferences.getUserID()));
    }

    public WalletSummaryMapper.WalletSummaryListener walletSummaryListener = new WalletSummaryMapper.WalletSummaryListener() {
        @Override
        public void onSuccess(WalletSummary summary) {
            walletSummary = summary;
            ((TextView) findViewById(R.id.total_wallet_amount_text_view)).setText(getString(R.string.wallet_total_amount, summary.getTotalWalletAmount()));
            ((TextView) findViewById(R.id.wallet_amount_text_view)).setText(getString(R.string.wallet_amount, summary.getWalletAmout()));
            ((TextView) findViewById(R.id.promotion_amount_text_view)).setText(getString(R.string.wallet_promotion_amount, summary.getPromotionAmount()));
        }

        @Override
        public void onError(boolean isError) {
        }
    };
}
