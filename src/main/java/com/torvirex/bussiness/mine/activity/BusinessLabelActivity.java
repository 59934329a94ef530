/*
 * Lets a store edit its labels. The server list loads through BusinessLabelPresenter into data,
 * and annexAdapter shows data as wrapping tags. Typing text, picking a gradient swatch and tapping
 * release adds an unsaved label whose id is -1. Dragging a label onto the delete region removes
 * it, through the presenter for saved labels or locally for unsaved ones. tv_sure sends the whole
 * list, in its current order, as one AddLabelBean.
 */
package com.torvirex.bussiness.mine.activity;

import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.AnnexAdapter2;
import com.torvirex.bussiness.mine.adapter.ColorAdapter;
import com.torvirex.bussiness.mine.bean.AddLabelBean;
import com.torvirex.bussiness.mine.bean.ColorBean;
import com.torvirex.bussiness.mine.bean.LabelBeanlist;
import com.torvirex.bussiness.mine.bean.LabelListBean;
import com.torvirex.bussiness.mine.presenter.BusinessLabelPresenter;
import com.torvirex.bussiness.utils.SPUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selmeria.library.utils.GsonUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BusinessLabelActivity extends BaseTooBarActivity {

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.cancel)
    ImageView mCancel;
    @BindView(R.id.add)
    ImageView mAdd;
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.release)
    ImageView mRelease;
    private AnnexAdapter2 annexAdapter;
    private ColorAdapter colorAdapter;
    private BusinessLabelPresenter mPresenter;
    @BindView(R.id.deleate_view)
    ImageView deleate_view;
    @BindView(R.id.tvDeleteRegion)
    TextView tvDeleteRegion;

    @Override
    public int setContentViewID() {
        return R.layout.activity_business_label;
    }

    @Override
    public void initTooBar() {
        setTitle("商家标签");
    }
    @BindView(R.id.tv_1)
    TextView tv_1;
    /**
     * annexAdapter is built on this same list object, so adds, clears and removals here appear
     * after a notify call. The list order after drags is also the order tv_sure saves.
     */
    List<LabelListBean> data = new ArrayList<>();

    @Override
    public void initView() {
        mPresenter = new BusinessLabelPresenter(this);
        /**
         * 获取标签列表
         */
        mPresenter.labelList();

        annexAdapter = new AnnexAdapter2(data);

        // Dragging shows the delete region at the start and hides it at the end. The end handler
        // then refreshes the whole grid so every tag is redrawn after the move.
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 start");
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                //删除区域可见性
                tvDeleteRegion.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Logger.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 end");
                //删除区域可见性
                tvDeleteRegion.setVisibility(View.GONE);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;

                Logger.d("BusinessLabelActivity onItemDragEnd:" + GsonUtil.toJson(annexAdapter.getData()));
                annexAdapter.notifyDataSetChanged();
            }
        };

        //初始化删除时回调
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(annexAdapter) {

            // Marks a finger release. getAnimationDuration sets it when the dragged item starts
            // animating back, and onChildDraw clears it after every frame, so only the first frame
            // after release can delete.
            boolean isUp = false;

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                //获取被拖拽的item所在的位置
                int[] itemLocation = new int[2];
                viewHolder.itemView.getLocationInWindow(itemLocation);

                int[] deleteLocation = new int[2];
                //获取删除区域控件所在的位置
                tvDeleteRegion.getLocationInWindow(deleteLocation);

                // Compares the item's bottom edge with the delete region's top in window
                // coordinates. An item at y 800 with height 60 reaches 860, which is at least a
                // region top of 850, so the region switches to "松手删除".
                if ((itemLocation[1] + viewHolder.itemView.getHeight()) >= deleteLocation[1]) {   //当被拖拽项到达删除区域的位置时
                    //修改删除控件的标记和文字提示
                    tvDeleteRegion.setTag(true);
                    tvDeleteRegion.setText("松手删除");
                    //只有在手指松开并且在删除区域时对item进行删除操作
                    if (isUp) {
                        //已保存的标签走网络请求删除，未保存的直接从列表移除
                        if (data.get(viewHolder.getAdapterPosition()).getId() != -1) {
                            // The label is passed along so delLabelSuccess removes the same row
                            // once the server confirms, wherever the list has drawn it by then.
                            mPresenter.deleteLabel(data.get(viewHolder.getAdapterPosition()).getId(), data.get(viewHolder.getAdapterPosition()));
                        } else {
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            annexAdapter.remove(viewHolder.getAdapterPosition());
                        }
                    }
                } else {  //当被删除的项没有到达删除区域的位置时，修改控件的标记和文字提示
                    tvDeleteRegion.setTag(false);
                    tvDeleteRegion.setText("拖动到此处删除");
                }
                // Cleared on every frame, so a frame drawn while still dragging never deletes even
                // when over the region.
                isUp = false;
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                isUp = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }
        };

        //设置滑动类型标记
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        // The same helper drives both drag moves and the delete check, since enableDragItem below
        // uses it to start drags on annexAdapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Open the drag
        annexAdapter.enableDragItem(itemTouchHelper);
        annexAdapter.setOnItemDragListener(onItemDragListener);


        // Tags flow in rows that wrap, start at the left and are centred vertically, so labels of
        // different widths pack like chips.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        mRecyclerView.setAdapter(annexAdapter);

        List<ColorBean> data2 = new ArrayList<>();

        // Five gradient swatches with the first pre-checked. This matches clickPosition's default
        // of 0, so a label released without tapping a swatch gets color "1".
        ColorBean mBean = new ColorBean(R.drawable.jianbian_red);
        mBean.setCheck(1);


        data2.add(mBean);
        data2.add(new ColorBean(R.drawable.jianbian_zise));

        data2.add(new ColorBean(R.drawable.jianbian_green));
        data2.add(new ColorBean(R.drawable.jianbian_blue));
        data2.add(new ColorBean(R.drawable.jianbian_orange));


        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(data2);
        mRecyclerView2.setAdapter(colorAdapter);
        // Remembers the tapped swatch for the next release and lets the adapter move its check
        // mark.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickPosition = position;
            colorAdapter.setClickPosition(position);

        });
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against a limit of 30, e.g. "12/30" after twelve
                // characters.
                tv_1.setText(s.toString().length() + "/" + "30");
                if (s.toString().length() > 30){
                    return;
                }
            }
        });

    }

    /**
     * Zero-based index of the chosen swatch; release stores it plus one as the label's color.
     */
    private int clickPosition;

    public void addLabelSuccess(String data) {
        toast("发布成功");
    }

    public void delLabelSuccess(String data, LabelListBean label) {
        toast("删除成功");
        // Looks up the label's current index in data at callback time rather than reusing the drag
        // position, which may have shifted since the request was sent.
        annexAdapter.remove(this.data.indexOf(label));
    }

    @OnClick({R.id.tv_sure, R.id.cancel, R.id.release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:

                /**
                 * 新增标签
                 */

                List<LabelBeanlist> labelBeanlists = new ArrayList<>();
                // Each label is sent with its list index as its order, so the order left by
                // dragging becomes the saved order. backcolor is sent as a string, with text color
                // fixed to "#FFFFFF".
                for (int i = 0; i < data.size(); i++) {
                    LabelBeanlist labelBeanlist = new LabelBeanlist(data.get(i).getBackcolor() + "", data.get(i).getContent(), "#FFFFFF", i);
                    labelBeanlists.add(labelBeanlist);
                }
                AddLabelBean addLabelBean = new AddLabelBean(labelBeanlists,
                        SPUtil.getShareInt("storeid")
                );
                mPresenter.addLabel(addLabelBean);
                break;
            case R.id.cancel:
                mContent.setText("");
                break;
            case R.id.release:

                // Whitespace-only text counts as empty and adds nothing.
                if (TextUtils.isEmpty(mContent.getText().toString().trim())){
                    toast("请先添加标签");
                    return;
                }
                // New labels carry id -1 so the delete path knows they were never saved. Color is
                // the swatch index plus one (the third swatch gives "3"), and the order is the
                // current list size, putting the label at the end.
                data.add(new LabelListBean(
                        ""+(clickPosition + 1),
                        mContent.getText().toString(),
                        "",
                        0,
                        "#FFFFFF",
                        -1,
                        "",
                        data.size(),
                        SPUtil.getShareInt("storeid")
                        ));

                mContent.setText("");
                annexAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Replaces contents in place rather than assigning a new list, so the adapter, which holds
     * this same list object, keeps showing it.
     */
    public void LabelListSuccess(List<LabelListBean> o) {
        data.clear();
        data.addAll(o);
        annexAdapter.notifyDataSetChanged();
    }
}
