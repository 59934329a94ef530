/*
 * Builds and shows PopupWindow dialogs over an Activity and reports each user choice through
 * DialogCallBack as a sign number plus a text. Each method inflates a layout and configures the
 * popup. It then shows the popup either over the view with id layout_father or dropped below an
 * anchor view, and wires click handlers that call the callback and dismiss. Every method stores
 * its popup in the one static pop field, which the click handlers read when clicked. Some methods
 * pass 0.5f to PoPUtils.backgroundAlpha after showing and 1f when a button closes the popup; most
 * install PoPUtils.poponDismissListener for other dismissals.
 */
package com.torvirex.bussiness.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.adapter.SelectCommodityTypeAdapter;
import com.torvirex.bussiness.mine.adapter.SelectStoreComAdapter;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.torvirex.bussiness.mine.bean.AllStoreDataBean;
import com.torvirex.bussiness.utils.DateUtils;
import com.torvirex.bussiness.utils.PoPUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;

/**
 * 弹框工具类
 */
public class DialogViews {
    /**
     * The click handlers read this field at click time, so they act on whichever popup was created
     * last by any method here.
     */
    private static PopupWindow pop;
    private static Intent intent;

    /**
     * Shows a centered wrap-content popup with content as the message and buttonText on its single
     * button. Clicking that button reports sign with "confirm", while touching outside dismisses
     * it without calling dialogCallBack.
     */
    public static void commonTextDialog(final Activity mActivity, final int sign, String content, String buttonText, final DialogCallBack dialogCallBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_common_text, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Requires the Activity's layout to contain a view with id layout_father, which is the
        // parent passed for centering the popup.
        pop.showAtLocation((View) mActivity.findViewById(R.id.layout_father), Gravity.CENTER, 0, 0);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView dct_tv = view.findViewById(R.id.dct_tv);

        title_tv.setText(content);
        dct_tv.setText(buttonText);

        dct_tv.setOnClickListener(v -> {
            dialogCallBack.dialogContent(sign, "confirm");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        // Applied after the popup is shown; the button handler restores 1f, while other dismissals
        // go through poponDismissListener.
        PoPUtils.backgroundAlpha(0.5f, mActivity);
    }

    /**
     * 显示删除成功，是否继续编辑弹框
     *
     * @param mActivity
     * @param sign      标示
     */
    public static void showDelSuccessfulDialog(final Activity mActivity, final int sign, String content, final DialogCallBack dialogCallBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_show_del_suc, null);
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches do not dismiss this full-screen popup, so its three controls are how it
        // closes, and each of them also restores the 1f alpha.
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation((View) mActivity.findViewById(R.id.layout_father), Gravity.CENTER, 0, 0);
        TextView dialog_show_tv = view.findViewById(R.id.dialog_show_tv);
        TextView dsds_cancel = view.findViewById(R.id.dsds_cancel);
        TextView dsds_confirm = view.findViewById(R.id.dsds_confirm);
        ImageView dsds_close = view.findViewById(R.id.dsds_close);
        dialog_show_tv.setText(content);

        dsds_cancel.setOnClickListener(v -> {
            dialogCallBack.dialogContent(sign + 1, "取消");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        dsds_close.setOnClickListener(v -> {
            dialogCallBack.dialogContent(sign + 1, "取消");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });

        dsds_confirm.setOnClickListener(v -> {
            dialogCallBack.dialogContent(sign, "确定");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        PoPUtils.backgroundAlpha(0.5f, mActivity);
    }


    /**
     * 选择货物商品弹框
     *
     * @param mActivity
     * @param data
     */
    public static void selectStoreCommodityDialog(final Activity mActivity, final ArrayList<AllStoreDataBean> data, final DialogCallBack dialogCallBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_select_store_commodity, null);
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        pop.showAtLocation((View) mActivity.findViewById(R.id.layout_father), Gravity.BOTTOM, 0, 0);

        ImageView dialog_ssc_close = view.findViewById(R.id.dialog_ssc_close);
        TextView dialog_ssc_release = view.findViewById(R.id.dialog_ssc_release);
        RecyclerView dialog_ssc_recycler = view.findViewById(R.id.dialog_ssc_recycler);

        final SelectStoreComAdapter mAdapter = new SelectStoreComAdapter(data);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        dialog_ssc_recycler.setLayoutManager(manager);
        dialog_ssc_recycler.setAdapter(mAdapter);
        // Holds the positions of checked items in the order they were checked; this order, not the
        // grid order, decides the order of ids in the result.
        final List<Integer> selectCom = new ArrayList<>();
        // Only taps on item_asc_checked_layout toggle an item; other child clicks match no case
        // and do nothing.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            switch (v.getId()) {
                case R.id.item_asc_checked_layout:
                    List<AllStoreDataBean> mData = mAdapter.getData();
                    AllStoreDataBean mBean = mData.get(position);
                    if (mBean.isChecked()) {
                        mBean.setChecked(false);
                        // Removes the first entry equal to position by its index; the Integer is
                        // unboxed for ==, so values are compared rather than references.
                        for (int i = 0; i < selectCom.size(); i++) {
                            if (selectCom.get(i) == position) {
                                selectCom.remove(i);
                                break;
                            }
                        }
                    } else {
                        selectCom.add(position);
                        mBean.setChecked(true);
                    }
                    // Writes the toggled bean back into the adapter's list and passes that list to
                    // refrushData.
                    mData.set(position, mBean);
                    mAdapter.refrushData(mData);
                    break;
            }

        });
        dialog_ssc_close.setOnClickListener(v -> {
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        dialog_ssc_release.setOnClickListener(v -> {
            //提交
            if (selectCom.size() == 0) {
                return;
            }
            String content = "";
            // Builds the list with no trailing comma. Selecting positions 2 then 0 gives the
            // goodId of item 2, a comma, then the goodId of item 0. Ids are read from data, the
            // list the adapter was built with.
            for (int i = 0; i < selectCom.size(); i++) {
                if (i == selectCom.size() - 1) {
                    content = content + data.get(selectCom.get(i)).getGoodId();
                } else {
                    content = content + data.get(selectCom.get(i)).getGoodId() + ",";
                }

            }
            Log.i("TAGGGG", content);
            dialogCallBack.dialogContent(0, content);
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        PoPUtils.backgroundAlpha(0.5f, mActivity);

    }


    /**
     * 选择商品类型弹框
     *
     * @param mActivity
     * @param viewGroup
     * @param data
     */
    public static void selectCommodityTypeDialog(final Activity mActivity, final ArrayList<AllCateGoryResponseBean> data, View viewGroup, final DialogCallBack dialogCallBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_select_commodity_type, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        // The popup appears at viewGroup's lower-left corner with no offset.
        pop.showAsDropDown(viewGroup, 0, 0);
        RecyclerView dialog_sct_recycler = view.findViewById(R.id.dialog_sct_recycler);
        final SelectCommodityTypeAdapter mAdapter = new SelectCommodityTypeAdapter(data);
        dialog_sct_recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        dialog_sct_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            switch (v.getId()) {
                case R.id.item_sct_tv:
                    // The two callbacks arrive in this order, so a caller needing both name and id
                    // receives sign 2 before sign 5.
                    dialogCallBack.dialogContent(2, data.get(position).getCateName());
                    dialogCallBack.dialogContent(5, data.get(position).getId() + "");
                    pop.dismiss();
                    break;
            }
        });
        // This replaces the PoPUtils listener set above. Every dismissal, including the one after
        // a category tap, therefore reports sign 3 with "取消" and skips poponDismissListener.
        pop.setOnDismissListener(() -> dialogCallBack.dialogContent(3, "取消"));
    }


    /**
     * 消息长按弹框
     *
     * @param mActivity   mActivity
     * @param viewGroup   父容器
     * @param nameSign    消息类型，决定显示哪些操作
     * @param isUp        是否向上
     * @param position    哪一条数据
     * @param time        时间
     * @param isMe        是否是我
     * @param dialogCallBack 回调
     */
    public static void messageLongClickDialog(final Activity mActivity, View viewGroup, int nameSign, boolean isUp, final int position, long time, boolean isMe, final DialogCallBack dialogCallBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_message_long_click, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        LinearLayout dmlc_up_layout = view.findViewById(R.id.dmlc_up_layout);
        LinearLayout dmlc_down_layout = view.findViewById(R.id.dmlc_down_layout);
        LinearLayout dmlc_send = view.findViewById(R.id.dmlc_send);
        LinearLayout dmlc_copy = view.findViewById(R.id.dmlc_copy);
        LinearLayout dmlc_back = view.findViewById(R.id.dmlc_back);
        LinearLayout dmlc_save = view.findViewById(R.id.dmlc_save);
        LinearLayout dmlc_del = view.findViewById(R.id.dmlc_del);
        // When isUp is true, dmlc_up_layout is shown and dmlc_down_layout hidden; when false, the
        // reverse.
        if (!isUp) {
            dmlc_up_layout.setVisibility(View.GONE);
            dmlc_down_layout.setVisibility(View.VISIBLE);
        } else {
            dmlc_down_layout.setVisibility(View.GONE);
            dmlc_up_layout.setVisibility(View.VISIBLE);
        }
        // nameSign decides which action rows become visible. Values not listed, such as 6 or 9,
        // change nothing and leave the layout's default visibility; the switch never changes
        // dmlc_del.
        switch (nameSign) {
            case 0:
                dmlc_copy.setVisibility(View.VISIBLE);
                break;
            case 1:
                dmlc_copy.setVisibility(View.VISIBLE);
                dmlc_back.setVisibility(View.VISIBLE);
                break;
            case 2:
                dmlc_send.setVisibility(View.VISIBLE);
                dmlc_copy.setVisibility(View.VISIBLE);
                break;
            case 3:
                dmlc_save.setVisibility(View.VISIBLE);
                break;
            case 4:
                dmlc_save.setVisibility(View.VISIBLE);
                dmlc_back.setVisibility(View.VISIBLE);
                break;
            case 5:
                dmlc_send.setVisibility(View.VISIBLE);
                break;
            case 7:
                dmlc_back.setVisibility(View.VISIBLE);
                break;
            case 8:
                dmlc_send.setVisibility(View.VISIBLE);
                break;
            case 10:
                dmlc_send.setVisibility(View.VISIBLE);
                break;
            case 12:
                dmlc_send.setVisibility(View.VISIBLE);
                break;
        }
        // Measures the content before it is shown, so its measured width and height are available
        // for the offsets below.
        pop.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetY;
        // When not up, the popup is moved up by its own height plus the anchor's height, which
        // puts it above the anchor: a 100 px popup over a 60 px anchor gives offsetY -160.
        if (!isUp) {
            offsetY = -(pop.getContentView().getMeasuredHeight() + viewGroup.getHeight());
        } else {
            offsetY = 0;
        }
        // Centers the popup on the anchor using integer division: anchor width 300 and popup width
        // 200 give offsetX 50.
        int offsetX = viewGroup.getWidth() / 2 - pop.getContentView().getMeasuredWidth() / 2;
        pop.showAsDropDown(viewGroup, offsetX, offsetY, Gravity.CENTER);
        dmlc_send.setOnClickListener(v -> {
            dialogCallBack.dialogContent(position, "重新发送");
            pop.dismiss();
        });
        dmlc_copy.setOnClickListener(v -> {
            dialogCallBack.dialogContent(position, "复制");
            pop.dismiss();
        });
        dmlc_back.setOnClickListener(v -> {
            // When DateUtils.curDataToTwoMin(time) is true, the callback gets "超时2分钟" instead of
            // "撤回". Every action in this dialog reports the message position as its sign.
            if (DateUtils.curDataToTwoMin(time)) {
                pop.dismiss();
                dialogCallBack.dialogContent(position, "超时2分钟");
            } else {
                dialogCallBack.dialogContent(position, "撤回");
                pop.dismiss();
            }

        });
        dmlc_save.setOnClickListener(v -> {
            dialogCallBack.dialogContent(position, "保存图片");
            pop.dismiss();
        });
        dmlc_del.setOnClickListener(v -> {
            dialogCallBack.dialogContent(position, "删除");
            pop.dismiss();
        });
    }

    /**
     * 选择日期弹框
     *
     * @param mActivity
     * @param viewGroup
     */
    public static void selectCalendarDialog(final Activity mActivity, View viewGroup, final DialogCallBack dialogCallBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_select_calendar, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        pop.showAsDropDown(viewGroup, 0, 0);
        MaterialCalendarView mCalendarView = view.findViewById(R.id.calendarView);
        int maxYear, maxMonth;
        // Adds six months with year rollover, with months numbered 1 to 12: month 8 gives month 2
        // of next year, and month 6 gives month 12 of the same year.
        if (CalendarDay.today().getMonth() > 6) {
            maxYear = CalendarDay.today().getYear() + 1;
            maxMonth = CalendarDay.today().getMonth() - 6;
        } else {
            maxYear = CalendarDay.today().getYear();
            maxMonth = CalendarDay.today().getMonth() + 6;
        }
        // Preselects today; the date-change listener is added afterwards, so this preselection
        // reports nothing.
        mCalendarView.setSelectedDate(LocalDate.now());
        mCalendarView.state().edit()
                .setFirstDayOfWeek(DayOfWeek.MONDAY)
                .setMinimumDate(CalendarDay.from(CalendarDay.today().getYear(), CalendarDay.today().getMonth(), 1))
                .setMaximumDate(CalendarDay.from(maxYear, maxMonth, 1))
                .commit();
        mCalendarView.setTopbarVisible(true);
        mCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        mCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        mCalendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(mActivity.getResources().getTextArray(R.array.custom_weekdays)));
        mCalendarView.addDecorator(new TodayDecorator(mActivity));
        mCalendarView.setOnDateChangedListener((widget, date, selected) -> {
            // Fields are joined without zero padding, so single-digit months and days appear as
            // one digit.
            dialogCallBack.dialogContent(0, date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
            pop.dismiss();
        });
    }

    /**
     * Colors only the day equal to today, as captured when the decorator is created, using
     * color_FF6B34.
     */
    private static class TodayDecorator implements DayViewDecorator {

        private final CalendarDay today;
        private Activity mActivity;

        public TodayDecorator(Activity mActivity) {
            this.mActivity = mActivity;
            today = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_FF6B34)));
        }
    }

    /**
     * Receives every choice from these dialogs. The meaning of sign depends on the method: it is a
     * caller-given sign, a fixed code, or a list position.
     */
    public interface DialogCallBack {
        /**
         * 获取弹框回调
         *
         * @param sign
         * @param content
         */
        void dialogContent(int sign, String content);
    }

    /**
     * 退单原因
     */
    public static void refuseCauseDialog(Activity mActivity, ViewGroup viewGroup, DialogCallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_refuse_cause, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        pop.showAsDropDown(viewGroup, 0, 0);
        TextView type_tv = view.findViewById(R.id.type_tv);
        TextView type_tv2 = view.findViewById(R.id.type_tv2);
        type_tv.setOnClickListener(v -> {
            callBack.dialogContent(0, "重新发起");
            pop.dismiss();
        });
        type_tv2.setOnClickListener(v -> {
            callBack.dialogContent(1, "取消");
            pop.dismiss();
        });
    }

    /**
     * 点击“更多”按钮弹框
     *
     * @param mActivity  Activity
     * @param viewGroup  父容器
     * @param callBack   弹框回调
     */
    public static void showMoreDialog(Activity mActivity, View viewGroup, final DialogCallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_show_more, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        pop.showAsDropDown(viewGroup, 0, -20);
        TextView tvQueryOrder = view.findViewById(R.id.tv_query_order);
        TextView tvAllOrder = view.findViewById(R.id.tv_all_order);
        TextView tvEvCenter = view.findViewById(R.id.tv_ev_center);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvQueryOrder.setOnClickListener(v -> {
            Log.i("TAGGG", "GGGGG");
            callBack.dialogContent(1, "查询订单");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        tvAllOrder.setOnClickListener(v -> {
            callBack.dialogContent(1, "全部订单");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        tvEvCenter.setOnClickListener(v -> {
            callBack.dialogContent(1, "评价中心");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
        tvCancel.setOnClickListener(v -> {
            callBack.dialogContent(1, "取消");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
    }

    /**
     * 点击消息“更多”按钮弹框
     *
     * @param mActivity  Activity
     * @param viewGroup  父容器
     * @param callBack   弹框回调
     */
    public static void showMoreMsgDialog(Activity mActivity, View viewGroup, final DialogCallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_show_more_msg, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PoPUtils.poponDismissListener(mActivity));
        pop.showAsDropDown(viewGroup, 0, 0);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            callBack.dialogContent(1, "取消");
            pop.dismiss();
            PoPUtils.backgroundAlpha(1f, mActivity);
        });
    }
}
