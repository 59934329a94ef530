/*
 * Shows the current JMessage conversation list and handles the header buttons. initView starts the
 * login with credentials from shared preferences, then fills the list from
 * JMessageClient.getConversationList(). The list is fetched again each time the page becomes
 * visible and on pull-to-refresh. conData is shared between those reloads and the item click
 * handler, which reads a conversation's target id, app key and title from it to open ChatActivity.
 * A successful login registers a Bluetooth ACL receiver on the host activity, and onDestroyView
 * unregisters it.
 */
package com.torvirex.bussiness.message.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.message.activity.ChatActivity;
import com.torvirex.bussiness.message.activity.JbcfActivity;
import com.torvirex.bussiness.message.activity.MessageInfoActivity;
import com.torvirex.bussiness.message.adapter.getMessageListLeftAdapter;
import com.torvirex.bussiness.receiver.BlueToothReceiver;
import com.torvirex.bussiness.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MessageFragment extends LazyFragment {

    @BindView(R.id.tvSearch)
    EditText mTvSearch;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.toolbar_right_tv)
    ImageView mToolbarRightTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private getMessageListLeftAdapter mAdapter;


    /**
     * Last fetched conversation list; it is replaced on each reload and used by the click handler
     * to look up positions.
     */
    private List<Conversation> conData;
    /**
     * Non-null only between a successful login and onDestroyView, so the null check there skips
     * unregistering when login never succeeded.
     */
    private BlueToothReceiver blueToothConnectReceiver;

    /**
     * Stores the type under the "type" argument key; nothing in this class reads it back.
     */
    public static Fragment newInstance(String type) {
        MessageFragment fragmentCommon = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onUserVisible() {
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarDarkFont(true).init();



            // conData and the adapter get the same fresh list, so click positions keep matching
            // the shown rows.
            conData = JMessageClient.getConversationList();
            mAdapter.replaceData(conData);

    }

    @Override
    protected void initView(View view) {
        // This only starts the login; the callback runs later, so the list below is read without
        // waiting for it.
        initMessage();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        conData = JMessageClient.getConversationList();
        mAdapter = new getMessageListLeftAdapter(conData);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        // The position is looked up in conData, which is valid only while conData mirrors the
        // adapter's current data.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("targetid", conData.get(position).getTargetId());
                intent.putExtra("app_kay", conData.get(position).getTargetAppKey());
                intent.putExtra("title", conData.get(position).getTitle());
                mContext.startActivity(intent);
            }
        });

        // The reload runs after a fixed 1000 ms delay posted on the refresh layout's view.
        // finishRefresh then ends the refreshing state, and without it the header would stay in
        // that state.
        smartLayout.setOnRefreshListener(refreshLayout -> smartLayout.getLayout().postDelayed(() -> {
            conData = JMessageClient.getConversationList();
            mAdapter.replaceData(conData);

            smartLayout.finishRefresh();
        }, 1000));
    }

    /**
     * 登录极光IM，登录成功后注册蓝牙连接状态广播
     */
    private void initMessage() {
        // responseCode 0 counts as success, and any other code shows the failure toast instead.
        JMessageClient.login(SPUtil.getShareString("jmessage_name"), SPUtil.getShareString("jmessage_pwd"), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // An answer that arrives after this page's view is gone is dropped.
                if (getView() == null) {
                    return;
                }
                if (responseCode == 0) {
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    if (userInfo != null) {
                        Log.d("userInfo", userInfo + "");
                    }
                    // Runs even when userInfo is null, and then logs "null======success==".
                    Log.d("initMessage", userInfo + "======success==");
                    // The receiver is registered only after a successful login, and
                    // unregistered with this page's view.
                    register();
                    showToast("登录成功~", 0);
                } else {
                    showToast("登录失败~", 1);
                }
            }
        });
    }

    /**
     * One receiver instance handles both ACL connect and disconnect. It is registered on the host
     * activity, so it is tied to that activity's context, and unregistered in onDestroyView.
     */
    private void register() {
        blueToothConnectReceiver = new BlueToothReceiver();
        IntentFilter filter_connect = new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED");
        // Both registrations use the same receiver object, so the single unregisterReceiver call
        // in onDestroyView removes both of them.
        getActivity().registerReceiver(blueToothConnectReceiver, filter_connect);
        IntentFilter filter_disconnect = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
        getActivity().registerReceiver(blueToothConnectReceiver, filter_disconnect);
    }

    @Override
    public void onDestroyView() {
        if (blueToothConnectReceiver != null) {
            // Cleared after unregistering so that a later onDestroyView does not unregister a
            // second time.
            getActivity().unregisterReceiver(blueToothConnectReceiver);
            blueToothConnectReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * toolbar_right_tv is bound here but has no case of its own, so it falls to default and does
     * nothing.
     */
    @OnClick({R.id.ll_msg, R.id.report_message, R.id.return_message, R.id.bad_message, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_msg:
                DialogViews.showMoreMsgDialog(getActivity(), ll_msg, new DialogViews.DialogCallBack() {

                    @Override
                    public void dialogContent(int flag, String backContent) {
                        if ("取消".equals(backContent)) {

                        }
                    }
                });
                break;
            case R.id.report_message:
                startBaseActivity(JbcfActivity.class);
                break;
            case R.id.return_message:
                MessageInfoActivity.intentMessageInfoActivity(getContext(), 1);
                break;
            case R.id.bad_message:
                MessageInfoActivity.intentMessageInfoActivity(getContext(), 2);
                break;
            default:
                break;
        }
    }
}
