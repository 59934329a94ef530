/*
 * Extends the base activity with a shared toolbar. After the base onCreate has set and bound the
 * subclass layout, the content is replaced by a base layout holding a Toolbar. The subclass layout
 * is then inflated again into that layout's root and bound a second time before initTooBar and
 * initView() run. The title setters inflate a default toolbar content layout into the Toolbar on
 * demand, look up its views, fill in the title, icons and texts, and attach click handling. Left
 * clicks reach onLeftClick, which finishes the activity unless overridden, and right clicks reach
 * onRightClick at most once per three seconds.
 */
package com.torvirex.bussiness.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.torvirex.bussiness.R;
import com.selmeria.library.basemvp.BaseModel;
import com.selmeria.library.basemvp.BasePresenter;
import com.selmeria.library.utils.DimenUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public abstract class  BaseTooBarActivity<P extends BasePresenter, M extends BaseModel>
        extends BaseActivity<P, M> {
    /**
     * These fields are filled by initBaseTooBarContent and stay null until one of the title
     * setters runs.
     */
    protected RelativeLayout mToobarView;

    protected TextView mTvStatusBar;
    protected TextView tvStatusBar;

    RelativeLayout leftView;
    public RelativeLayout rightView;
    protected TextView mToolTarTitle;
    protected ImageView rightimg;
    public ImageView leftimg;
    TextView leftTv;
    protected TextView righTv;
    protected View base_line;

    private LinearLayout rootLayout;
    private Toolbar mToolbar;

    /**
     * Called last in onCreate, after initTooBar. It differs from initView(Bundle), which the base
     * class calls before the toolbar layout exists.
     */
    public abstract void initView();

    public abstract void initTooBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //重置setContentView布局
        super.setContentView(R.layout.activity_base_too_bar);

        //初始化toolbar布局
        initBaseToolbar();

        //将内容布局添加到RootLayout中
        setContentView(View.inflate(this, setContentViewID(), null));

        //绑定黄油刀
        ButterKnife.bind(this);

        initTooBar();
        initView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        // If the current layout has no activity_base_too_bar root, the view is not attached at
        // all. Only this View overload is changed; setContentView(int) still goes straight to the
        // platform.
        rootLayout = findViewById(R.id.activity_base_too_bar);
        if (rootLayout != null) {
            rootLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            initBaseToolbar();
        }
    }

    private void initBaseToolbar() {
        mToolbar = findViewById(R.id.base_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    protected void setTooBarColor(@ColorRes int mColor) {
        // Requires a base_toolbar view in the layout; otherwise mToolbar is null and this call
        // throws.
        mToolbar.setBackgroundColor(getResources().getColor(mColor));
    }

    /**
     * Used only for its side effect; returning this merely allows chaining.
     */
    private BaseTooBarActivity<P, M> setTooBarBackground() {
        initBaseTooBarContent();
        return this;
    }

    private void initBaseTooBarContent() {
        // Inflates only while toobar_view has not been found yet, so repeated setter calls do not
        // add a second copy to the Toolbar. The lookups below run on every call.
        if (mToobarView == null) {
            getLayoutInflater().inflate(R.layout.toolbar_layout_default, mToolbar);
        }

        mToobarView = findViewById(R.id.toobar_view);
        mTvStatusBar = findViewById(R.id.tv_status_bar);
        leftView = findViewById(R.id.left_view);
        leftimg = findViewById(R.id.toolbar_left_iv);
        leftTv = findViewById(R.id.toolbar_left_tv);
        mToolTarTitle = findViewById(R.id.toolbar_title);
        rightView = findViewById(R.id.right_view);
        rightimg = findViewById(R.id.toolbar_right_iv);
        righTv = findViewById(R.id.toolbar_tv_right);
        base_line = findViewById(R.id.base_line);

    }

    public Toolbar getBaseToolBar() {
        return mToolbar;
    }

    /**
     * 左键点击事件
     */
    private void mLeftClick() {
        // setOnClickListener replaces any earlier listener, so several setters calling this still
        // leave one handler.
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
    }

    /**
     * 右键点击
     */
    private void mRightClick() {
        RxView.clicks(rightView)
                //3秒内只取第一次点击，避免连续点击重复触发
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onRightClick();
                    }
                });
    }


    /**
     * 子类重写，若不需要事件，继承此方法后不用写super.即不用事件
     */
    public void onRightClick() {
    }

    /**
     * The default left action closes the screen; an override that does not call super keeps the
     * activity open.
     */
    public void onLeftClick() {
        finish();
    }


    /**
     * 栏目隐藏
     */
    public void hitToolBar() {
        // Only the Toolbar view is hidden; the status bar then goes back to the base settings
        // through setStatusBar(false).
        mToolbar.setVisibility(View.GONE);
        setStatusBar(false);
    }


    /**
     * 左边返回
     *
     * @param leftimgs
     */
    public void setLeftImg(@DrawableRes int leftimgs) {
        // Each setter first makes sure the toolbar content exists; leftimg is null if the layout
        // lacks toolbar_left_iv.
        setTooBarBackground();
        leftimg.setImageResource(leftimgs);
        mLeftClick();
    }


    /**
     * 设置 返回和标题
     *
     * @param title
     */
    public void setTitle(@SuppressLint("SupportAnnotationUsage") @StringRes String title) {
        setTooBarBackground();
        // Returns early when the title view is missing, which leaves the left click unwired.
        // Unlike the int overload, this String version also hides base_line.
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(title);
        mLeftClick();
        base_line.setVisibility(View.GONE);

    }


    @Override
    public void setTitle(@StringRes int title) {
        setTooBarBackground();
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(getString(title));
        mLeftClick();
    }


    /**
     * 设置标题和左边返回,自定义显示
     *
     * @param leftimgs
     * @param title
     */
    public void setTitleAndBack(@DrawableRes int leftimgs, @SuppressLint("SupportAnnotationUsage") @StringRes String title) {
        setTooBarBackground();
        if (mToolTarTitle == null) return;
        leftimg.setImageResource(leftimgs);
        base_line.setVisibility(View.GONE);
        // Shows the left text next to the icon; the other setters leave it as the layout defines
        // it.
        leftTv.setVisibility(View.VISIBLE);
        mToolTarTitle.setText(title);
        mLeftClick();
    }

    /**
     * 设置标题和右边边返回,自定义显示
     *
     * @param title
     * @param rightText
     */
    public void setTitleAndRight(@SuppressLint("SupportAnnotationUsage") @StringRes String title, @SuppressLint("SupportAnnotationUsage") @StringRes String rightText) {

        setTooBarBackground();
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(title);
        // Text mode: the right image is hidden, the right text is shown, and the back icon is set
        // to back_black.
        rightimg.setVisibility(View.GONE);
        leftimg.setImageResource(R.drawable.back_black);
        righTv.setText(rightText);
        righTv.setVisibility(View.VISIBLE);
        mLeftClick();
        mRightClick();
    }

    /**
     * 设置标题和右边返回,自定义显示
     *
     * @param title
     * @param rightImg
     */
    public void setTitleAndRight(@SuppressLint("SupportAnnotationUsage") @StringRes String title, int rightImg) {

        setTooBarBackground();
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(title);
        rightimg.setVisibility(View.VISIBLE);
        rightimg.setImageResource(rightImg);
        leftimg.setImageResource(R.drawable.back_black);
        mLeftClick();
        mRightClick();
    }


    /**
     * 设置标题和右边,自定义显示
     *
     * @param title
     * @param rightImg
     */
    public void setTitleAndRightNoBack(@SuppressLint("SupportAnnotationUsage") @StringRes String title, int rightImg) {
        setTooBarBackground();
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(title);
        rightimg.setVisibility(View.VISIBLE);
        rightimg.setImageResource(rightImg);
        // The no-back variants hide the whole left area and pad the title 12 dp from the left,
        // converted to pixels for the screen density.
        leftView.setVisibility(View.GONE);
        mToolTarTitle.setPadding(DimenUtils.dp2px(this, 12), 0, 0, 0);
        mRightClick();
    }

    /**
     * 设置标题和右边,自定义显示
     *
     * @param title
     */
    public void setTitleAndRightNoBack(@SuppressLint("SupportAnnotationUsage") @StringRes String title) {
        setTooBarBackground();
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(title);
        // The right image is hidden, but clicks on rightView are still wired to onRightClick.
        rightimg.setVisibility(View.GONE);
        leftView.setVisibility(View.GONE);
        mToolTarTitle.setPadding(DimenUtils.dp2px(this, 12), 0, 0, 0);
        mRightClick();
    }

    /**
     * 设置标题和右边,自定义显示
     *
     * @param title
     */
    public void setTitleAndRightTextNoBack(@SuppressLint("SupportAnnotationUsage") @StringRes String title,@SuppressLint("SupportAnnotationUsage") @StringRes String right) {
        setTooBarBackground();
        if (mToolTarTitle == null) return;
        mToolTarTitle.setText(title);
        righTv.setVisibility(View.VISIBLE);
        righTv.setText(right);
        righTv.setTextColor(getResources().getColor(R.color.colorAccent));
        leftView.setVisibility(View.GONE);
        mToolTarTitle.setPadding(DimenUtils.dp2px(this, 12), 0, 0, 0);
        mRightClick();
    }
}
