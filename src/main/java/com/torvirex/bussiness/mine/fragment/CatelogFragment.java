/*
 * Lets a store manage its custom product categories in a list: load them, select one, rename, add,
 * delete and reorder. Loading from the server builds a CatelogAdapter, and its child-click
 * listener drives each row through two states: item type 1 shows the row and item type 2 edits it,
 * alongside a checked flag. checkedPosition and editPosition hold the selected row and the edited
 * row, or -1 when there is none. Selecting a row turns on the move arrows and a delete button.
 * Moving rows reorders them only on the device and turns that button into a confirm that posts the
 * whole order. Add, rename and delete go to the server, and the list changes only after a 200
 * reply.
 */
package com.torvirex.bussiness.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.UpdateCategoryOrder;
import com.torvirex.bussiness.mine.activity.SellUploadActivity;
import com.torvirex.bussiness.mine.adapter.CatelogAdapter;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.torvirex.bussiness.mine.bean.UpdateCategoryBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.GlideUtils;
import com.torvirex.bussiness.utils.SPUtil;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class CatelogFragment extends LazyFragment implements DialogViews.DialogCallBack {

    /**
     * Which moves the selected row allows. Only showOperableMoveSign sets these, from the row's
     * position, and moveCatelog returns early when the requested one is false.
     */
    private boolean todown = false;
    private boolean toup = false;
    private boolean toend = false;
    private boolean tostart = false;

    @BindView(R.id.catelog_recycler)
    RecyclerView catelog_recycler;
    @BindView(R.id.child_layout_father)
    LinearLayout child_layout_father;
    @BindView(R.id.move_down_img)
    ImageView move_down_img;
    @BindView(R.id.move_end_img)
    ImageView move_end_img;
    @BindView(R.id.move_start_img)
    ImageView move_start_img;
    @BindView(R.id.move_up_img)
    ImageView move_up_img;
    @BindView(R.id.add_category)
    LinearLayout add_category;
    @BindView(R.id.del_and_confirm)
    TextView del_and_confirm;

    private LinearLayoutManager layoutManager;

    private SellUploadActivity sellUploadActivity;
    private List<AllCateGoryResponseBean> catelogData = new ArrayList<>();
    /**
     * Index of the row in edit mode (item type 2), or -1. It is set when a row's edit button is
     * tapped or a new row is appended, and cleared when editing is cancelled or another row takes
     * over.
     */
    private int editPosition = -1;//edit current position
    /**
     * Index of the selected row, or -1. Move, delete and order-confirm all read the row at this
     * index, so it must point at the same row until they finish.
     */
    private int checkedPosition = -1;//selected current position
    private CatelogAdapter mAdapter;
    private DialogViews.DialogCallBack dialogCallBack;

    @Override
    protected int setContentView() {
        return R.layout.fragment_catelog;
    }

    @Override
    protected void initView(View view) {
        // The host must be a SellUploadActivity, or this cast throws ClassCastException; the
        // fragment uses it for loading overlays and toasts.
        sellUploadActivity = (SellUploadActivity) getActivity();
        // Passed to DialogViews so that the delete confirmation comes back through dialogContent.
        dialogCallBack = this;

        layoutManager = new LinearLayoutManager(getContext());
        catelog_recycler.setLayoutManager(layoutManager);

        getCategoryData();
    }

    /**
     * Fetches the store's categories, using the store id kept in SPUtil, and rebuilds the adapter
     * and its click handling from the reply. It is also called again after a successful add.
     */
    private void getCategoryData() {
        sellUploadActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<AllCateGoryResponseBean>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<AllCateGoryResponseBean>>>() {
            @Override
            public void onError(String e, int code) {
                sellUploadActivity.dismissNotClickLoading();
                sellUploadActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<AllCateGoryResponseBean>> responseData) {
                sellUploadActivity.dismissNotClickLoading();
                // Any code other than 200 leaves the current list and adapter untouched and shows
                // "获取类别失败".
                if (responseData.getCode() == 200) {
                    // A null data field is treated as an empty list, so the adapter is still built
                    // and the add button keeps working.
                    ArrayList<AllCateGoryResponseBean> data = responseData.getData() != null ? responseData.getData() : new ArrayList<>();
                    // Every loaded row starts in display mode (type 1) and is marked as not new,
                    // so a later confirm on it takes the update path.
                    for (AllCateGoryResponseBean datum : data) {
                        datum.setItemType(1);
                        datum.setAdd(false);
                    }
                    catelogData = data;

                    // A new adapter and listener replace the old ones on each load;
                    // checkedPosition and editPosition are not reset here.
                    mAdapter = new CatelogAdapter(data);
                    catelog_recycler.setAdapter(mAdapter);

                    // One listener handles four child views: row body (select), edit, cancel and
                    // confirm. position is the row's index in the adapter data.
                    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        List<AllCateGoryResponseBean> mData = mAdapter.getData();
                        AllCateGoryResponseBean mBean = mData.get(position);
                        switch (view.getId()) {
                            case R.id.item_catelog_layout:
                                // An appended row that is still new and has no text yet is dropped
                                // before anything else. This keeps at most one blank draft at the
                                // end, and it is why editPosition is cleared.
                                if (mData.get(mData.size() - 1).isCreate() && mData.get(mData.size() - 1).getRecordContent().equals("")) {
                                    mData.remove(mData.size() - 1);
                                    editPosition = -1;
                                }

                                // Tapping the selected row again deselects it;
                                // showOperableMoveSign(-1) then disables the arrows and brings
                                // back the add button.
                                if (checkedPosition == position) {
                                    mBean.setChecked(false);
                                    mData.set(checkedPosition, mBean);
                                    catelogData = mData;
                                    mAdapter.refrushData(catelogData);
                                    checkedPosition = -1;
                                    showOperableMoveSign(-1);
                                    return;
                                } else {
                                    // Only one row is checked at a time, so the previous selection
                                    // is unchecked before the new one is checked.
                                    if (checkedPosition != -1) {
                                        //next option, inactive last selected item 下一步操作 取消上一次选中
                                        AllCateGoryResponseBean mBean2 = mData.get(checkedPosition);
                                        mBean2.setChecked(false);
                                        mData.set(checkedPosition, mBean2);
                                    }
                                }
                                // Selecting a row ends any edit in progress by setting that row
                                // back to type 1, without saving its text.
                                if (editPosition != -1) {
                                    AllCateGoryResponseBean mBean2 = mData.get(editPosition);
                                    mBean2.setItemType(1);
                                    mData.set(editPosition, mBean2);
                                    editPosition = -1; //取消编辑元素
                                }

                                mBean.setChecked(true);
                                mData.set(position, mBean);
                                catelogData = mData;
                                mAdapter.refrushData(catelogData);
                                checkedPosition = position;
                                // State 0 shows the red delete button. The arrows follow the row's
                                // position; for example, with 4 rows index 0 allows down and end,
                                // and index 3 allows up and start.
                                setButtonState(0);
                                showOperableMoveSign(checkedPosition);
                                break;

                            // Entering edit mode clears any selection, since move and delete apply
                            // only to a checked row.
                            case R.id.item_catelog_edit_layout:
                                if (mData.get(mData.size() - 1).isCreate() && mData.get(mData.size() - 1).getRecordContent().equals("")) {
                                    mData.remove(mData.size() - 1);
                                    editPosition = -1; //取消编辑元素
                                }
                                if (checkedPosition != -1) {
                                    //inactive last selected item 取消上一次选中
                                    AllCateGoryResponseBean mBean2 = mData.get(checkedPosition);
                                    mBean2.setChecked(false);
                                    mData.set(checkedPosition, mBean2);
                                    checkedPosition = -1;
                                }

                                // The previously edited row goes back to display; editPosition is
                                // then overwritten with the new row.
                                if (editPosition != -1) {
                                    AllCateGoryResponseBean mBean2 = mData.get(editPosition);
                                    mBean2.setItemType(1);
                                    mData.set(editPosition, mBean2);
                                }

                                mBean.setItemType(2);
                                mData.set(position, mBean);
                                catelogData = mData;
                                mAdapter.refrushData(catelogData);
                                editPosition = position; //reset editPosition
                                showOperableMoveSign(-1);
                                break;

                            // Cancel throws away the typed text. A row created by the add button
                            // is removed entirely, and an existing row returns to display with its
                            // old name.
                            case R.id.item_cancel_layout://cancel edit
                                mBean.setRecordContent("");
                                if (mBean.isCreate()) {
                                    mData.remove(position);
                                } else {
                                    mBean.setItemType(1);
                                    mData.set(position, mBean);
                                }

                                catelogData = mData;
                                mAdapter.refrushData(catelogData);
                                editPosition = -1; //reset editPosition
                                showOperableMoveSign(-1);
                                KeyboardUtils.hideSoftInput(getActivity());
                                break;

                            case R.id.item_confirm_layout://confirm edit
                                // Empty or null text is rejected with a toast before any request
                                // is made; otherwise AddCateLog sends the add or rename.
                                if (mBean.getRecordContent() == null ||
                                        mBean.getRecordContent().equals("")) {
                                    showToast("请填写内容", 1);
                                    return;
                                }
                                //update or add -> server
                                AddCateLog(mBean.getRecordContent(), position, mData, mBean);

                                break;
                        }
                    });

                } else {
                    sellUploadActivity.toast("获取类别失败");
                }

            }
        });

        // The same store id is used here and in AddCateLog, so the add and update requests target
        // the list that was loaded.
        RetrofitMethod.getInstance().listCustomCategory(subscriber, SPUtil.getShareInt("storeid"));
    }

    /*
     * 修改成功后刷新数据
     * */
    private void update(int position, List<AllCateGoryResponseBean> mData, AllCateGoryResponseBean mBean) {
        // Applied only after the server accepts the change. The typed text becomes the shown name,
        // and the row returns to an unchecked display row.
        mBean.setCateName(mBean.getRecordContent());
        mBean.setRecordContent("");
        mBean.setChecked(false);
        mBean.setItemType(1);
        // isAdd is left unchanged here, so the caller's isAdd check after this call still sees a
        // newly added row.
        if (mBean.isCreate()) mBean.setCreate(false);
        mData.set(position, mBean);

        catelogData = mData;
        mAdapter.refrushData(catelogData);
        showOperableMoveSign(-1);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /*
     * 接口请求发送修改和添加
     * */
    private void AddCateLog(String recordContent, int position, List<AllCateGoryResponseBean> mData, AllCateGoryResponseBean mBean) {
        // Builds the request from the typed text, the store id and the row's current item type,
        // sent as type.
        UpdateCategoryBean updateCategoryBean = new UpdateCategoryBean();
        updateCategoryBean.setCateName(recordContent);
        updateCategoryBean.setType(mBean.getItemType());
        updateCategoryBean.setStoreId(SPUtil.getShareInt("storeid"));

        sellUploadActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onNext(HttpResponseData<String> stringHttpResponseData) {
                sellUploadActivity.dismissNotClickLoading();
                if (stringHttpResponseData.getCode() == 200) {
                    // update() rewrites the row at the same index captured when confirm was
                    // tapped.
                    update(position, mData, mBean);
                    // addCategory answers no id: reload so the new row gets its id and can be
                    // renamed, deleted and ordered.
                    if (mBean.isAdd()) getCategoryData();
                } else {
                    sellUploadActivity.toast("编辑失败");
                }
            }

            @Override
            public void onError(String e, int code) {
                sellUploadActivity.dismissNotClickLoading();
                sellUploadActivity.toast(e);
            }
        });

        //add or update
        if (true == mBean.isAdd()) {
            // New rows carry no id yet, so they go to addCategory without one.
            RetrofitMethod.getInstance().addCategory(subscriber, updateCategoryBean);
        } else {
            // Renames send the row's server id, read from mData at the confirmed index.
            updateCategoryBean.setId(mData.get(position).getId());
            RetrofitMethod.getInstance().updateCategory(subscriber, updateCategoryBean);
        }

    }

    @OnClick({R.id.add_category, R.id.del_and_confirm, R.id.move_up_layout, R.id.move_start_layout, R.id.move_down_layout, R.id.move_end_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Appends a draft row in edit mode and scrolls to it; with 3 rows loaded, the draft
            // lands at index 3 and editPosition becomes 3.
            case R.id.add_category:
                // Nothing is added while the categories have not loaded.
                if (mAdapter == null) return;
                // setCreate(true) marks the row so that cancel removes it and so that the
                // blank-draft cleanup in the click handler can recognise it.
                AllCateGoryResponseBean mBean2 = new AllCateGoryResponseBean("", true, 2, true);
                mBean2.setCreate(true);
                mBean2.setRecordContent("");
                catelogData.add(mBean2);
                mAdapter.refrushData(catelogData);
                layoutManager.scrollToPosition(catelogData.size() - 1);
                editPosition = catelogData.size() - 1;
                break;
            case R.id.del_and_confirm:
                // The button's text tells the two modes apart. "确定" appears only through
                // setButtonState(1), called after a move, and saves the order. Otherwise the
                // button acts as delete: it does nothing with no selection, and otherwise opens a
                // dialog with sign 0 that dialogContent answers.
                if (del_and_confirm.getText().toString().equals("确定")) {
                    List<AllCateGoryResponseBean> mData = mAdapter.getData();
                    // A move leaves checkedPosition on the moved row, so this index is valid when
                    // the confirm text is showing; the row is unchecked before saving.
                    AllCateGoryResponseBean mBean = mData.get(checkedPosition);
                    mBean.setChecked(false);
                    mData.set(checkedPosition, mBean);
                    catelogData = mData;

                    List<UpdateCategoryOrder> list = new ArrayList<>();
                    // Each row's order is its current index; for rows [A, B, C] this sends (A,0),
                    // (B,1), (C,2).
                    for (int i = 0; i < catelogData.size(); i++) {
                        UpdateCategoryOrder order = new UpdateCategoryOrder();
                        order.setCategoryId(catelogData.get(i).getId());
                        order.setOrder(i);
                        list.add(order);
                    }
                    updateCategoryOrder(list);
                    return;
                }
                //delete
                if (checkedPosition == -1) return;
                //delete server data
                DialogViews.showDelSuccessfulDialog(getActivity(), 0, "该分类下存在商品，\n是否继续删除", dialogCallBack);
                break;

            /**
             * 上移*/
            case R.id.move_up_layout:
                // Each arrow button maps to a move code for moveCatelog: 0 down, 1 up, 2 to end, 3
                // to start. With nothing selected the arrows do nothing.
                if (checkedPosition == -1) return;
                moveCatelog(1);
                break;
            /**
             * 移到最前
             * */
            case R.id.move_start_layout:
                if (checkedPosition == -1) return;
                moveCatelog(3);
                break;
            /**
             * 下移
             * */
            case R.id.move_down_layout:
                if (checkedPosition == -1) return;
                moveCatelog(0);
                break;
            /**
             * 移到最后
             * */
            case R.id.move_end_layout:
                if (checkedPosition == -1) return;
                moveCatelog(2);
                break;
        }
    }

    /*
     * 各种移动
     * */
    private void moveCatelog(int moveSign) {
        // Moves the selected row in the adapter's list only; nothing is sent until the confirm
        // button is pressed. The selection follows the row to its new index.
        List<AllCateGoryResponseBean> mData = mAdapter.getData();
        AllCateGoryResponseBean mBean = mData.get(checkedPosition);
        int moveNum = -1;

        switch (moveSign) {
            case 0: //下移
                if (!todown) return;
                // Down and up also check the list bounds, besides the flags set by
                // showOperableMoveSign.
                if (checkedPosition + 1 >= catelogData.size()) return;
                moveNum = checkedPosition + 1;
                break;
            case 1: //上移
                if (!toup) return;
                if (checkedPosition - 1 < 0) return;
                moveNum = checkedPosition - 1;
                break;
            case 2: //最后
                if (!toend) return;
                // To end: with 5 rows and index 1 selected, moveNum is 4. After the removal 4 rows
                // remain, so adding at 4 appends the row last.
                moveNum = catelogData.size() - 1;
                break;
            case 3: //最前
                if (!tostart) return;
                moveNum = 0;
                break;
        }

        // The row is removed first and then inserted at moveNum. Moving down from 1 therefore puts
        // it at index 2, which swaps it with its lower neighbour.
        mData.remove(checkedPosition);
        checkedPosition = moveNum;
        mData.add(checkedPosition, mBean);
        catelogData = mData;
        mAdapter.refrushData(catelogData);
        layoutManager.scrollToPosition(moveNum);

        //每次都得刷新就得每次都重置
        showOperableMoveSign(checkedPosition);
        // Any move turns the delete button into the orange confirm, so the new order can be
        // posted.
        setButtonState(1);
    }

    /*
     * 移动标记
     * */
    private void showOperableMoveSign(int currentPosition) {
        // Sets each arrow icon to its active or inactive image and sets the matching flag from the
        // selected index. -1 turns everything off and also brings back the add button.
        if (currentPosition == -1) {
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down);
            GlideUtils.load(move_end_img, R.mipmap.ic_move_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up);
            GlideUtils.load(move_start_img, R.mipmap.ic_move_start);
            todown = false;
            toend = false;
            toup = false;
            tostart = false;
            setButtonState(-1);
        } else if (currentPosition == 0) {
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down_operable);
            GlideUtils.load(move_end_img, R.mipmap.icon_move_to_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up);
            GlideUtils.load(move_start_img, R.mipmap.ic_move_start);
            todown = true;
            toend = true;
            toup = false;
            tostart = false;
        } else if (currentPosition == catelogData.size() - 1) {
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down);
            GlideUtils.load(move_end_img, R.mipmap.ic_move_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up_operable);
            GlideUtils.load(move_start_img, R.mipmap.icon_move_to_start);
            todown = false;
            toend = false;
            toup = true;
            tostart = true;
        } else {
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down_operable);
            GlideUtils.load(move_end_img, R.mipmap.icon_move_to_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up_operable);
            GlideUtils.load(move_start_img, R.mipmap.icon_move_to_start);
            todown = true;
            toend = true;
            toup = true;
            tostart = true;
        }
    }

    /**
     * -1 shows add and hides the action button; 0 shows a red "删除"; any other value shows an
     * orange "确定". The click handler uses this text to choose between delete and saving the order.
     */
    private void setButtonState(int state) {
        if (state == -1) {
            del_and_confirm.setVisibility(View.GONE);
            add_category.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            del_and_confirm.setVisibility(View.VISIBLE);
            add_category.setVisibility(View.GONE);
            del_and_confirm.setText("删除");
            del_and_confirm.setBackground(ContextCompat.getDrawable(getContext(), R.color.color_ED1C24));
        } else {
            del_and_confirm.setVisibility(View.VISIBLE);
            add_category.setVisibility(View.GONE);
            del_and_confirm.setText("确定");
            del_and_confirm.setBackground(ContextCompat.getDrawable(getContext(), R.color.color_F58F22));
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dialogContent(int sign, String content) {
        // Only sign 0, the delete dialog opened by the action button, triggers a request; other
        // signs are ignored.
        if (sign == 0) {
            //确认删除后请求删除，成功后删除列表数据
            sellUploadActivity.showNotClickLoading();
            CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
                @Override
                public void onError(String e, int code) {
                    sellUploadActivity.dismissNotClickLoading();
                    sellUploadActivity.toast(e);
                }

                @Override
                public void onNext(HttpResponseData<String> responseData) {
                    sellUploadActivity.dismissNotClickLoading();
                    if (responseData.getCode() == 200) {
                        List<AllCateGoryResponseBean> mData = mAdapter.getData();
                        // checkedPosition is read again when the reply arrives, so this relies on
                        // it still pointing at the row that was sent for deletion.
                        mData.remove(checkedPosition);
                        catelogData = mData;
                        mAdapter.refrushData(catelogData);
                        showToast("删除成功", 0);
                        checkedPosition = -1;
                    } else {
                        sellUploadActivity.toast("删除失败");
                    }
                }
            });
            // The id comes from the selected row at the time the request is made.
            RetrofitMethod.getInstance().deleteCategory(subscriber, mAdapter.getData().get(checkedPosition).getId());
        }

    }

    /***
     * 更新列表后更新分类排序
     * @param list
     */
    private void updateCategoryOrder(List<UpdateCategoryOrder> list) {
        // Posts the full list of category ids with their new order. Only a 200 reply clears the
        // selection and returns the buttons to the add state.
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
            }

            @Override
            public void onNext(HttpResponseData<String> responseData) {
                if (responseData.getCode() == 200) {
                    showToast("修改成功", 0);
                    // The list was already reordered on the device by moveCatelog; this refresh
                    // redraws it with the selection unchecked.
                    mAdapter.refrushData(catelogData);
                    checkedPosition = -1;
                    showOperableMoveSign(-1);
                } else {
                    sellUploadActivity.toast("修改失败");
                }
            }
        });
        RetrofitMethod.getInstance().updateCategoryOrder(subscriber, list);
    }
}
