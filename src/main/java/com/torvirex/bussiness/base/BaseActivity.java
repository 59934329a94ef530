/*
 * Base for the app's screens. onCreate sets and binds the subclass layout, keeps the screen on,
 * pans the window for the soft keyboard, runs initView, applies the ImmersionBar status bar and
 * only then wires the presenter and model from TClassUtil. It also gives subclasses toast helpers,
 * launch helpers, keyboard hiding on outside taps, a fixed font scale, and one lazily created
 * loading dialog shared by the show and dismiss methods. onDestroy releases OkGo requests tagged
 * with the activity, the EventBus registration, the ButterKnife binding and the dialog.
 */
package com.torvirex.bussiness.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BoolRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.common.LoadDialog;
import com.torvirex.bussiness.utils.SPUserUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selmeria.library.basemvp.BaseModel;
import com.selmeria.library.basemvp.BasePresenter;
import com.selmeria.library.basemvp.BaseView;
import com.selmeria.library.utils.ActivityHelper;
import com.selmeria.library.utils.TClassUtil;
import com.selmeria.library.utils.ToastUtil;
import com.selmeria.library.utils.ToolUtil;
import com.selmeria.library.utils.UiUtils;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel>
        extends AppCompatActivity implements BaseView, IBaseView {

    //当前activity标签名
    public String TAG=getClass().getSimpleName();
    public Context mContext;
    /**
     * Paging counter for subclasses, set back to 1 on every onCreate; totalPage stays 0 until a
     * subclass assigns it.
     */
    public int pageNo=1;
    public int totalPage;

    //沉浸式状态栏
    public ImmersionBar mImmersionBar;

    //设置ContentView
    public abstract @LayoutRes
    int setContentViewID();


    //初始化View
    public abstract void initView(Bundle savedInstanceState);

    /**
     * Both stay null until initMVP runs at the end of onCreate, so code in initView cannot use
     * them yet.
     */
    public P mPresenter;
    public M mModel;

    private Unbinder unbinder;

    protected SPUserUtils config;

    //沉浸式状态栏View
    private View view_statusbar;

    /**
     * One dialog instance serves showLoading and showNotClickLoading; it is created on first use
     * and dismissed and cleared in onDestroy.
     */
    private LoadDialog loadDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind, which looks up the annotated views inside
        // it.
        setContentView(setContentViewID());
        config = SPUserUtils.sharedInstance();
        //初始化黄油刀控件绑定框架
        unbinder = ButterKnife.bind(this);
        ToastUtil.setJumpWhenMore(false);
        mContext=this;
        pageNo = 1;
        // 保持设备常亮
        keepScreenLongLight(this);

        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initView runs before setStatusBar and initMVP, so status bar settings made inside
        // initView are replaced right after, and mPresenter is still null there.
        initView(savedInstanceState);
        setStatusBar(false);
        initMVP();
    }
    /**
     * 当前界面是否是白色状态栏
     * @param isWhite
     */
    protected void setStatusBar(@SuppressLint("SupportAnnotationUsage") @BoolRes boolean isWhite) {

        // Both branches apply a transparent white bar with dark font and fitted system windows;
        // only the false branch calls reset() before applying them.
        if (isWhite){
            mImmersionBar = ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true);
        }else {
            mImmersionBar = ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true);
        }

        mImmersionBar.init();

    }


    /**
     * Index 0 is used for the presenter and 1 for the model, the same order as the type parameters
     * P and M. A null presenter skips all wiring, while the model goes to setMV even if null.
     * Registering the presenter as a lifecycle observer lets it receive this activity's lifecycle
     * events.
     */
    private void initMVP() {
        //获取实现的控制器和V对象
        mPresenter = TClassUtil.getT(this, 0);
        mModel = TClassUtil.getT(this, 1);

        if (mPresenter != null) {
            mPresenter.setContext(this);
            mPresenter.setMV(mModel, this);
            getLifecycle().addObserver(mPresenter);
        }
     }

    /**
     * 设置activity横竖屏
     * @param isAllowScreenRoate
     */
    public void setScreenVertical(@SuppressLint("SupportAnnotationUsage") @BoolRes boolean isAllowScreenRoate)
    {
        // true lets the system choose the orientation; false locks the screen to landscape.
        if (isAllowScreenRoate)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private boolean isAlwaysVertical = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 and later, a request is dropped when UiUtils reports this activity as
        // translucent or floating, so the orientation stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * 退出应用
     */
    public static void finishAll() {
        ActivityHelper.getInstance().finishAllActivity();
    }

    /**
     * 短toast
     * 简单消息提示
     *
     * @param text 要提示的文字
     */
    public void toast(@SuppressLint("SupportAnnotationUsage") @StringRes String text) {
        ToastUtil.showShortToast(this, text);
    }

    public void toast(Context context ,@SuppressLint("SupportAnnotationUsage") @StringRes String text) {
        ToastUtil.showShortToast(context, text);
    }

    /**
     * Uses mContext, which onCreate sets, so a call before onCreate passes null to ToastUtil.
     */
    public void toastView(View layoutView) {
        ToastUtil.show(mContext,layoutView, Gravity.CENTER);
    }

    public void toastView(String text) {
        // The layout must contain a TextView with id tv_view, otherwise setText fails on null.
        View layoutView = LayoutInflater.from(this).inflate(R.layout.view_receivables_sticker_toast, null);
        TextView tv_view = layoutView.findViewById(R.id.tv_view);
        tv_view.setText(text);
        ToastUtil.show(mContext,layoutView, Gravity.CENTER);
    }





    /**
     * 间隔 toast
     * 简单消息提示
     *
     * @param text     要提示的文字
     * @param duration 0代表短间隔
     */
    public void toast(@SuppressLint("SupportAnnotationUsage") @StringRes String text, @SuppressLint("SupportAnnotationUsage") @Nullable
            int duration) {
        // Only 0 is passed through unchanged; any other value, such as 2000, is passed as 1.
        if (duration == 0) {
            ToastUtil.showShortToast(this, text,0);
        } else {
            ToastUtil.showShortToast(this, text,1);
        }
    }

    /**
     * 短toast
     * 简单消息提示
     *
     * @param resId 要提示的文字资源
     */
    public void toast(@IdRes int resId) {
        ToastUtil.showShortToast(this, resId);
    }
    public void toast(Context context,@IdRes int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    /**
     * 间隔居中显示toast
     * 简单消息提示
     *
     * @param text     要提示的文字
     */
    public void toastSetCenter(@SuppressLint("SupportAnnotationUsage") @StringRes String text) {
        ToastUtil.setGravityToast(this,text);
    }



    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {

        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (ToolUtil.isShouldHideInput(v, ev))
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 跳转到相应的activity
     *
     * @param tarActivity
     * @param bundle
     */
    public void startBaseActivity(Class<?> tarActivity, Bundle bundle) {
        // A null bundle is replaced by an empty one, so putExtras always receives a value.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(this, tarActivity);
        intent.putExtras(bundle);
        startActivity(intent);
        // Passing 0, 0 turns off the enter and exit animations for this switch; the for-result
        // launchers below keep the default animation.
        overridePendingTransition(0, 0);
    }


    /**
     * 跳转到相应的activity
     *
     * @param tarActivity
     */
    public void startBaseActivity(Class<?> tarActivity) {

        Intent intent = new Intent(this, tarActivity);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    public void startBaseActivityForResult(Class<?> cls,int requestCode){
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        startActivityForResult(intent,requestCode);
    }

    public void startBaseActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //移除网络请求
        OkGo.getInstance().cancelTag(this);

        // Not every subclass registers with EventBus; the check limits unregister to those that
        // did.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        //解绑整个Activity
        if (unbinder != null)
            unbinder.unbind();

        // Dismissed rather than hidden because the activity is going away; the field is cleared so
        // it is not reused.
        if (null != loadDialog) {
            loadDialog.dismiss();
            loadDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public Context _getContext() {
        return this;
    }
    // 防止Android中修改系统字体大小导致应用界面控件变大
    @Override
    public Resources getResources() {
        // Every resource lookup goes through here. If the system font scale is anything but 1.0,
        // for example 1.3, it is set back to 1.0 and pushed into the Resources so sp sizes stay at
        // their defaults. Later calls read 1.0 and skip the update.
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * 弹出toast提示（短显示）
     *
     * @param content
     */
    public void showToast(String content, int show_time) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出toast提示（短显示）
     *
     * @param content
     */
    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds the flag to whichever activity is passed in; it holds while that window is shown.
     */
    public void keepScreenLongLight(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void showLoading() {
        if (null == loadDialog) {
            loadDialog = new LoadDialog(this);
        }

        loadDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already closed.
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
    @Override
    public void showNotClickLoading() {
        if (null == loadDialog) {
            loadDialog = new LoadDialog(this);
        }
        // Blocks closing by outside touches until dismissNotClickLoading allows them again.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
    }
    @Override
    public void dismissNotClickLoading() {
        if (null != loadDialog) {
            loadDialog.setCanceledOnTouchOutside(true);
            // hide keeps the instance for reuse, and onDestroy dismisses it later; outside touches
            // are re-enabled because showLoading does not reset that setting itself.
            loadDialog.hide();
        }
    }

}
