/*
 * Start screen that waits one timer period and then routes the user. With no saved token it opens
 * LoginActivity. Otherwise it logs into JMessage with the saved credentials and opens MainActivity
 * on success or LoginActivity on failure. onStart starts a daemon Timer, onStop cancels it, and
 * the countdown in timerNum picks the tick that does the routing.
 */
package com.torvirex.bussiness;

import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.message.listener.GlobalEventListener;
import com.torvirex.bussiness.mine.activity.LoginActivity;
import com.torvirex.bussiness.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

public class GuidePageActivity extends BaseTooBarActivity {
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Tick countdown: the first tick fires at once and takes it to 1, and the tick 2000 ms later
     * takes it to 0 and routes. Later ticks push it below 0, so the zero check matches only one
     * tick.
     */
    private int timerNum = 2;
    @BindView(R.id.start_layout)
    RelativeLayout start_layout;

    @Override
    public int setContentViewID() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this)
                .reset()
                .init();
    }

    @Override
    public void initView() {

    }

    /**
     * 开启定时器
     */
    @Override
    protected void onStart() {
        super.onStart();

        mTimer = new Timer(true);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                timerNum--;
                if (timerNum == 0) {
                    // Only an empty stored token counts as logged out; any other value goes on to
                    // the JMessage login.
                    if (SPUtil.getShareString("token").equals("")) {
                        //否则，跳转到登录界面
                        Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        Log.d("", "");
                    } else {
                        jMessageLogin();
                    }
                }
            }
        };

        // Delay 0 and period 2000 ms. Timer(true) makes the timer thread a daemon, so it does not
        // keep the process alive.
        mTimer.schedule(mTimerTask, 0, 2000);
    }

    /**
     * 停止定时器，页面再次开始时重新开启
     */
    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer cannot be scheduled again, which is why onStart builds a new Timer and
        // task each time.
        mTimer.cancel();
    }

    /**
     * JMessage登录
     */
    private void jMessageLogin() {
        // 判定MyInfo不为空
        UserInfo info = JMessageClient.getMyInfo();
        if (info != null) {
            Log.d("", info + "");
        }

        // The login is asynchronous: gotResult with 0 opens MainActivity, and any other code opens
        // LoginActivity.
        JMessageClient.login(SPUtil.getShareString("jmessage_name"), SPUtil.getShareString("jmessage_pwd"), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    Log.d("", "");
                    Intent intent = new Intent(GuidePageActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    //否则，跳转到登录界面
                    Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    Log.d("", "");
                }
            }
        });
        // The push alias is set with sequence 0 right after the login request is sent, without
        // waiting for its result.
        JPushInterface.setAlias(this, 0, SPUtil.getShareString("jmessage_name"));
    }

    /**
     * JMessage初始化
     */
    public void initJMessage() {

        JMessageClient.setDebugMode(true);//设置debug模式，true为打开，false为关闭
        JMessageClient.init(this);//初始化
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.d("jiguang-MyApplication", registrationID + "");
        // The listener receives the application context, not this activity.
        JMessageClient.registerEventReceiver(new GlobalEventListener(getApplicationContext()));


        // Creates the WeChat API object with signature checking on, then registers it.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "", true);
        mWxApi.registerApp("");
    }
}
