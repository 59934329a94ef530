/*
 * Opens a web page, titled as an agreement, whose URL comes from the intent extra stored under
 * XIE_YI. AgentWeb builds the web view inside ll_parent, filling it, with its default loading
 * indicator. initTooBar also resets the status bar to white with dark icons.
 */
package com.torvirex.bussiness.mine.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;

public class WebViewActivity extends BaseTooBarActivity {
    /**
     * Intent extra key under which callers must put the URL of the page to load.
     */
    public static final String XIE_YI = "XIE_YI_URL";
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @Override
    public int setContentViewID() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initTooBar() {
        setTitle("协议");
        // Resets any earlier bar setup, then sets a white status bar with dark icons and
        // fitsSystemWindows, so the page content starts below the status bar.
        ImmersionBar.with(this).reset()
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // Returns null when the caller did not set the extra; the value goes to go() unchanged.
        String intentUrl = getIntent().getStringExtra(XIE_YI);
        AgentWeb.with(this)
                .setAgentWebParent(ll_parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(intentUrl);
    }
}
