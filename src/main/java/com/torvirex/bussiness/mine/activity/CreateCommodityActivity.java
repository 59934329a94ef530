/*
 * Runs the screen that creates a new good or edits an existing one. It collects the name,
 * description, images, video, category, buy place, release type, prices, packing, stock and spec
 * rows. When an AddNewGoodBean arrives as the "addNewGoodBean" intent extra, setData pre-fills the
 * form and publish later sends an update; otherwise publish sends an add. Images are picked with
 * Album, compressed with Tiny and uploaded through RetrofitMethod, and the returned server paths
 * are kept in fields. The video goes through the presenter, and results come back through the
 * public methods upLoadSuccess, addGoodsSuccess and addStoreTypeSuccess. publish reads these
 * fields together with the widgets, and for each part it falls back to the edited bean when
 * nothing new was entered.
 */
package com.torvirex.bussiness.mine.activity;

import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.MulListBean;
import com.torvirex.bussiness.mine.adapter.FullyGridLayoutManager;
import com.torvirex.bussiness.mine.adapter.GridImageAdapter;
import com.torvirex.bussiness.mine.adapter.SkuAdapter;
import com.torvirex.bussiness.mine.adapter.SpecsAdapter;
import com.torvirex.bussiness.mine.adapter.StoreTypeAdapter;
import com.torvirex.bussiness.mine.bean.AddNewGoodBean;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.torvirex.bussiness.mine.bean.SkuFirstTypeBean;
import com.torvirex.bussiness.mine.bean.SkuSecondTypeBean;
import com.torvirex.bussiness.mine.bean.SpecsBean;
import com.torvirex.bussiness.mine.bean.VideoBean;
import com.torvirex.bussiness.mine.presenter.AddNewGoodPresenter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.GlideUtils;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.widget.CustomJzvd.MyJzvdStd;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.library.utils.GsonUtil;
import com.selmeria.library.widget.MyRadioButton;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateCommodityActivity extends BaseTooBarActivity implements DialogViews.DialogCallBack, TextWatcher, GridImageAdapter.onAddPicClickListener {
    /**
     * Main image preview. It stays hidden until setData finds a main image or until an upload for
     * slot 0 succeeds.
     */
    @BindView(R.id.def_img0)
    ImageView def_img0;
    @BindView(R.id.name_et)
    EditText name_et;
    /**
     * Counter under the name field, written as "length/20" by the name watcher in initView.
     */
    @BindView(R.id.def_tv5)
    TextView def_tv5;
    @BindView(R.id.def_img2)
    ImageView def_img2;
    @BindView(R.id.def_img3)
    ImageView def_img3;
    @BindView(R.id.def_img4)
    ImageView def_img4;
    @BindView(R.id.rcv_add_image)
    RecyclerView rcvAddImage;
    @BindView(R.id.describe_text_et)
    TextView describe_text_et;
    @BindView(R.id.spec_checkbox)
    MyRadioButton spec_checkbox;
    @BindView(R.id.spec_checkbox2)
    MyRadioButton spec_checkbox2;
    /**
     * In single-spec mode this holds the whole price; in multi-spec mode it holds the lower bound.
     * Its width is switched between minWidth and maxWidth by the spec radio buttons.
     */
    @BindView(R.id.min_price)
    EditText min_price;
    /**
     * Upper price bound, read only in multi-spec mode, where publish joins it to min_price as
     * "min-max".
     */
    @BindView(R.id.max_price)
    EditText max_price;
    /**
     * Shows descriptionLength, which the description watcher keeps up to date.
     */
    @BindView(R.id.describe_astrict_tv)
    TextView describe_astrict_tv;
    /**
     * Spec group editor backed by skuData and mAdapter.
     */
    @BindView(R.id.sku_recycler)
    RecyclerView sku_recycler;
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.store_type_recycler)
    RecyclerView store_type_recycler;
    @BindView(R.id.select_store_type_img)
    ImageView select_store_type_img;
    @BindView(R.id.tab_img)
    ImageView tab_img;
    @BindView(R.id.tab_img2)
    ImageView tab_img2;
    @BindView(R.id.describe_img_layout)
    RelativeLayout describe_img_layout;
    @BindView(R.id.describe_text_layout)
    ConstraintLayout describe_text_layout;
    @BindView(R.id.spec_layout)
    ConstraintLayout spec_layout;
    @BindView(R.id.def_layout)
    LinearLayout def_layout;
    @BindView(R.id.def_layout2)
    LinearLayout def_layout2;
    @BindView(R.id.pack_price_et)
    EditText pack_price_et;
    /**
     * Shows one row per spec combination, backed by specsBeans and specsAdapter. publish reads its
     * rows back from specsAdapter.getData().
     */
    @BindView(R.id.sku_spec_recycler)
    RecyclerView sku_spec_recycler;
    @BindView(R.id.total_num_et)
    EditText total_num_et;
    /**
     * Buy-place pair. The click handlers make purchase and purchase2 exclusive by setting both on
     * every tap.
     */
    @BindView(R.id.purchase)
    MyRadioButton purchase;
    @BindView(R.id.purchase2)
    MyRadioButton purchase2;
    /**
     * Release-type pair: issue_checkbox means release now, and issue_checkbox2 means timed release
     * and opens the time picker.
     */
    @BindView(R.id.issue_checkbox)
    MyRadioButton issue_checkbox;
    @BindView(R.id.issue_checkbox2)
    MyRadioButton issue_checkbox2;
    @BindView(R.id.type_name)
    TextView type_name;
    @BindView(R.id.tv_select_video)
    TextView tv_select_video;
    private AddNewGoodPresenter addNewGoodPresenter;
    /**
     * Flat list for the spec editor. Each row with item type 0 is a group header
     * (SkuFirstTypeBean), and the rows after it up to the next header are that group's values
     * (SkuSecondTypeBean).
     */
    private List<MultiItemEntity> skuData;
    private SkuAdapter mAdapter;
    /**
     * Combination rows. create_sku replaces them with a fresh cross product, and setData fills
     * them from the edited good's list.
     */
    private List<SpecsBean> specsBeans;
    private SpecsAdapter specsAdapter;
    /**
     * Non-empty value names of the first and second spec groups, rebuilt on each create_sku click.
     */
    private List<String> list, list2;
    /**
     * Widths from the layout, captured once in onResume: minWidth is min_price's own width and
     * maxWidth is pack_price_et's width. A value of 0 means they have not been captured yet.
     */
    private int minWidth = 0, maxWidth = 0;
    /**
     * describeSign is true while the image description panel is shown, and it starts that way.
     * storeTypeSing is true while the category list is open.
     */
    private boolean describeSign = true, storeTypeSing = false;
    private DialogViews.DialogCallBack dialogCallBack;
    private ArrayList<AllCateGoryResponseBean> storeTypeData;
    private StoreTypeAdapter storeTypeAdapter;
    /**
     * Null when the screen was opened without the extra. This null check is what chooses create
     * mode over edit mode throughout the class.
     */
    private AddNewGoodBean addNewGoodBean;
    private int flag = -1;
    private TimePickerView pvTime;
    /**
     * Set by the time picker to Date.toString() of the chosen date. It is sent as the timing only
     * when publish picks release type "2".
     */
    private String time;
    /**
     * Category sent by publish. It comes from the edited bean, from the first category when
     * creating, or from a tap in the category list.
     */
    private int categoryId;
    /**
     * Texts of every header row, gathered on create_sku. It stays null until then, and in that
     * case publish takes specsA/specsB from the edited bean.
     */
    private List<String> typeNames;
    private String videoFlag = "flag";
    /**
     * Server path of the uploaded video, set in upLoadSuccess. While it is empty, publish reuses
     * the edited bean's video.
     */
    private String VideoPath = "";
    ArrayList<VideoBean> Video = new ArrayList<>();
    /**
     * Server paths returned by updaImg for image slots 0, 1 and 2. An empty value makes publish
     * fall back to the edited bean's image.
     */
    private String image_path, image_path2, image_path3, image_path4, image_path5;


    @Override
    public void initTooBar() {
        setTitle("新增商品");
    }

    /**
     * Grid of description images, limited to 9 entries by setSelectMax in initView.
     */
    GridImageAdapter adapter;
    /**
     * Server paths of the description images. setData seeds it in edit mode, onAddPicClick clears
     * it, and each successful type-3 upload appends one path.
     */
    ArrayList imgs = new ArrayList<>();

    @Override
    public int setContentViewID() {
        return R.layout.activity_create_commodity;
    }

    /**
     * Captures the original widths only once, using minWidth == 0 as the "not yet captured" mark.
     * min_price then starts at pack_price_et's width, which fits the single-price layout, or keeps
     * its own width when a multi-spec good is being edited. A layout width of 0 in XML would make
     * this run on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (minWidth == 0) {
            LinearLayout.LayoutParams minParams = (LinearLayout.LayoutParams) min_price.getLayoutParams();
            minWidth = minParams.width;
            LinearLayout.LayoutParams maxParams = (LinearLayout.LayoutParams) pack_price_et.getLayoutParams();
            maxWidth = maxParams.width;
            minParams.width = spec_checkbox2.isChecked() ? minWidth : maxParams.width;
            min_price.setLayoutParams(minParams);
        }
    }

    @Override
    public void initView() {
        // getSerializableExtra returns null when the extra is absent, which leaves the screen in
        // create mode.
        addNewGoodBean = ((AddNewGoodBean) getIntent().getSerializableExtra("addNewGoodBean"));
        Log.d("传入的实体bean：", GsonUtil.toJson(addNewGoodBean));
        dialogCallBack = this;
        // pvTime is built first so it already exists before the issue_checkbox2 handler calls
        // pvTime.show().
        initTime();

        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter changes only while the name is shorter than 20 characters. Typing the
            // 20th character hits the return, so the label keeps showing "19/20".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 20) {
                    return;
                }
                def_tv5.setText(s.toString().length() + "/20");
            }
        });
        describe_text_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // descriptionLength holds the current length of the description. Before the
                // first edit it still shows its starting value of MAX_LENGTH.
                describe_astrict_tv.setText(String.valueOf(descriptionLength));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                descriptionLength = describe_text_et.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This writes the length that onTextChanged just read. For example, typing one
                // character into a 12-character description makes the label show 13.
                describe_astrict_tv.setText(String.valueOf(descriptionLength));
            }
        });

        // The editor starts with one header holding the placeholder text and one empty value row
        // under it.
        skuData = new ArrayList<>();
        skuData.add(new SkuFirstTypeBean("例如:颜色"));
        skuData.add(new SkuSecondTypeBean(""));
        mAdapter = new SkuAdapter(skuData);
        sku_recycler.setLayoutManager(new LinearLayoutManager(this));
        sku_recycler.setAdapter(mAdapter);

        specsBeans = new ArrayList<>();
        specsAdapter = new SpecsAdapter(specsBeans);
        sku_spec_recycler.setLayoutManager(new LinearLayoutManager(this));
        sku_spec_recycler.setAdapter(specsAdapter);

        // Each case edits the adapter's own list in place and then hands it back through
        // replaceData so the rows are redrawn. skuData is pointed at that same list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<MultiItemEntity> mData = mAdapter.getData();
            switch (view.getId()) {
                // Toggles editing of a header text. The field's focusable state doubles as the
                // edit/save mode. Each click also attaches this activity's TextWatcher, whose
                // methods are empty, together with a focus listener that locks the field and hides
                // the keyboard once it loses focus.
                case R.id.item_edit_linear:
                    EditText item_sku_et = (EditText) adapter.getViewByPosition(sku_recycler, position, R.id.item_sku_et);
                    item_sku_et.addTextChangedListener(this);
                    ImageView item_edit_img = (ImageView) adapter.getViewByPosition(sku_recycler, position, R.id.item_edit_img);
                    item_sku_et.setOnFocusChangeListener((v, hasFocus) -> {
                        if (!hasFocus) {
                            item_sku_et.setFocusable(false);
                            KeyboardUtils.hideSoftInput(CreateCommodityActivity.this);
                            GlideUtils.load(item_edit_img, R.mipmap.edit);
                        }
                    });
                    // The field is in edit mode, so this click saves: blank text is refused with a
                    // toast, and otherwise the field is locked and the edit icon comes back.
                    if (item_sku_et.isFocusable()) {
                        if (item_sku_et.getText().toString().equals("")) {
                            showToast("请输入内容", Toast.LENGTH_LONG);
                            return;
                        }
                        item_sku_et.setFocusable(false);
                        KeyboardUtils.hideSoftInput(CreateCommodityActivity.this);
                        GlideUtils.load(item_edit_img, R.mipmap.edit);
                    } else {
                        GlideUtils.load(item_edit_img, R.mipmap.ic_save);
                        item_sku_et.setFocusable(true);
                        // The field enters edit mode. The placeholder header text is cleared so
                        // the user starts from empty; any other text keeps the cursor placed at
                        // its end.
                        if (item_sku_et.getText().toString().equals("例如:颜色")) {
                            item_sku_et.setText("");
                        } else {
                            item_sku_et.setSelection(item_sku_et.getText().toString().length());
                        }
                        KeyboardUtils.showSoftInput(item_sku_et, 0);
                    }
                    break;
                case R.id.item_add_linear:
                    // The limit counts all rows, not groups. From the starting two rows one more
                    // group can be added (2 to 4 rows). A header with three values already makes 4
                    // rows, so no second group can be added after that.
                    if (mData.size() >= 4) {
                        return;
                    }
                    mData.add(new SkuFirstTypeBean("例如:颜色"));
                    mData.add(new SkuSecondTypeBean(""));
                    skuData = mData;
                    mAdapter.replaceData(skuData);
                    break;
                // The scan walks forward from the clicked row. If a later header is found, the new
                // value row goes directly below the clicked row; if the scan reaches the last row
                // first, it is appended at the end. For example, clicking row 1 in [H,V,V] appends
                // at index 3, while clicking row 1 in [H,V,V,H,V] inserts at index 2.
                case R.id.item_add:
                    for (int i = 0; i < mData.size() - position; i++) {
                        if (position + i == mData.size() - 1) {
                            mData.add(new SkuSecondTypeBean(""));
                            break;
                        }
                        if (mData.get(position + i).getItemType() == 0) {
                            mData.add(position + 1, new SkuSecondTypeBean(""));
                            break;
                        } else {
                            continue;
                        }
                    }
                    skuData = mData;
                    mAdapter.replaceData(skuData);
                    break;
                // The loop body runs only once with i = 0, because of the unconditional break.
                // Deleting a group's only value also removes its header. For example, deleting row
                // 3 of [H,V,H,V] leaves [H,V], and deleting row 1 leaves [H,V]. A list of exactly
                // two rows is left as it is.
                case R.id.item_del:
                    for (int i = 0; i < mData.size() - position; i++) {
                        if (position + i == mData.size() - 1) {
                            if (mData.size() == 2) {
                                return;
                            }
                            mData.remove(position);
                            if (mData.get(position - 1).getItemType() == 0) {
                                mData.remove(position - 1);
                            }
                        } else {
                            if (mData.get(position - 1).getItemType() == 0 && mData.get(position + 1).getItemType() == 0) {
                                mData.remove(position);
                                mData.remove(position - 1);
                            } else {
                                mData.remove(position);
                            }
                        }

                        break;
                    }
                    skuData = mData;
                    mAdapter.replaceData(skuData);
                    break;
                // Empties the value text in place and keeps the row. The cast expects the clicked
                // row to be a value row.
                case R.id.item_clear:
                    SkuSecondTypeBean mBean = (SkuSecondTypeBean) mData.get(position);
                    mBean.setSecondType("");
                    mData.set(position, mBean);
                    skuData = mData;
                    mAdapter.replaceData(skuData);
                    break;
                default:
                    break;
            }
        });
        // setData runs before getStoreType, so in edit mode categoryId is already set when
        // addStoreTypeSuccess looks up its name.
        addNewGoodPresenter = new AddNewGoodPresenter(this);
        // Description images are laid out in 3 columns, and onAddPicClick is routed back to this
        // activity.
        rcvAddImage.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, CreateCommodityActivity.this);
        adapter.setSelectMax(9);
        rcvAddImage.setAdapter(adapter);
        if (addNewGoodBean != null) {
            setData();
        }

        addNewGoodPresenter.getStoreType();
    }

    @OnClick({R.id.Rl_zhu_tu, R.id.def_img2, R.id.def_img3, R.id.def_layout6, R.id.release_layout, R.id.spec_checkbox, R.id.spec_checkbox2, R.id.tab_img, R.id.tab_img2, R.id.purchase, R.id.purchase2, R.id.issue_checkbox, R.id.issue_checkbox2, R.id.type_layout, R.id.create_sku, R.id.name_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Slots 0, 1 and 2 choose whether updaImg stores the result in image_path, image_path2
            // or image_path3 and which preview it shows.
            case R.id.Rl_zhu_tu:
                selectImg(0);
                break;
            case R.id.def_img2:
                selectImg(1);
                break;
            case R.id.def_img3:
                selectImg(2);
                break;
            case R.id.def_layout6:
                // Picks a single video and hides the placeholder views. It sets Jzvd's static
                // orientations, which apply to every player, and passes the path to ImgTiny, which
                // uploads it through the presenter. The player appears in upLoadSuccess.
                Album.video(CreateCommodityActivity.this)
                        .singleChoice()
                        .widget(
                                Widget.newDarkBuilder(CreateCommodityActivity.this)
                                        .toolBarColor(ContextCompat.getColor(CreateCommodityActivity.this, R.color.color_060606))
                                        .statusBarColor(ContextCompat.getColor(CreateCommodityActivity.this, R.color.color_060606))
                                        .title("上传视频")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                def_img4.setVisibility(View.GONE);
                                tv_select_video.setVisibility(View.GONE);
                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                String imageUrl = result.get(0).getPath();
                                videoFlag = "video";
                                ArrayList<String> videoList = new ArrayList<>();
                                videoList.add(imageUrl);
                                ImgTiny(videoList);
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {

                            }
                        })
                        .start();
                break;
            // typeSign counts the headers seen, starting at -1 so the first header makes it 0.
            // Non-empty values under the first header go to list and those under the second go to
            // list2; values under any later header are dropped. Both lists must be non-empty or
            // the click stops with a toast.
            case R.id.create_sku:
                list = new ArrayList<>();
                list2 = new ArrayList<>();
                int typeSign = -1;
                for (MultiItemEntity mEntity : mAdapter.getData()) {
                    if (mEntity.getItemType() == 0) {
                        typeSign++;
                        continue;
                    }
                    SkuSecondTypeBean mBean = (SkuSecondTypeBean) mEntity;
                    if (mBean.getSecondType().equals("")) {
                        continue;
                    } else {
                        if (typeSign == 0) {
                            list.add(mBean.getSecondType());
                        } else if (typeSign == 1) {
                            list2.add(mBean.getSecondType());
                        } else {

                        }
                    }
                }
                if (list.size() > 0 && list2.size() > 0) {

                } else {
                    toast("请填写规格");
                    return;
                }
                // Collects every header text. publish uses only the first two, and only when at
                // least two were collected.
                typeNames = new ArrayList<>();

                for (MultiItemEntity mEntity : mAdapter.getData()) {
                    if (mEntity.getItemType() == 0) {
                        SkuFirstTypeBean bean = (SkuFirstTypeBean) mEntity;
                        typeNames.add(bean.getFirstType());
                    }
                }

                // Builds the cross product with list as the outer loop. For example, list [S, M]
                // and list2 [A, B, C] give the six rows S-A, S-B, S-C, M-A, M-B, M-C. The new rows
                // carry only the two names, so ids, prices and stocks of earlier rows are dropped.
                List<SpecsBean> specsBeans2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list2.size(); j++) {
                        SpecsBean beanb = new SpecsBean();
                        beanb.setaName(list.get(i));
                        beanb.setbName(list2.get(j));
                        specsBeans2.add(beanb);
                    }
                }
                specsBeans = new ArrayList<>();
                specsBeans.addAll(specsBeans2);
                Log.d("sku----------------:", "-----" + GsonUtil.toJson(specsBeans2));
                specsAdapter.replaceData(specsBeans);
                break;
            case R.id.issue_checkbox2:
                issue_checkbox.setChecked(false);
                issue_checkbox2.setChecked(true);
                pvTime.show();
                break;
            case R.id.issue_checkbox:
                issue_checkbox.setChecked(true);
                issue_checkbox2.setChecked(false);
                break;
            case R.id.purchase:
                purchase.setChecked(true);
                purchase2.setChecked(false);
                break;
            case R.id.purchase2:
                purchase.setChecked(false);
                purchase2.setChecked(true);
                break;
            // Both tabs flip the same flag. When it is true the image description panel is shown
            // and the text panel is hidden; otherwise the reverse.
            case R.id.tab_img:
            case R.id.tab_img2:
                describeSign = !describeSign;
                if (describeSign) {
                    GlideUtils.load(tab_img, R.mipmap.ic_img_buttom);
                    GlideUtils.load(tab_img2, R.mipmap.ic_text_bg);
                    describe_text_layout.setVisibility(View.GONE);
                    describe_img_layout.setVisibility(View.VISIBLE);
                } else {
                    GlideUtils.load(tab_img, R.mipmap.ic_img_bg);
                    GlideUtils.load(tab_img2, R.mipmap.ic_text_bg);
                    describe_img_layout.setVisibility(View.GONE);
                    describe_text_layout.setVisibility(View.VISIBLE);
                }
                break;
            // Single-spec mode hides the spec editor and def_layout2 and widens min_price to
            // maxWidth, the width onResume took from pack_price_et.
            case R.id.spec_checkbox:
                spec_checkbox.setChecked(true);
                spec_checkbox2.setChecked(false);
                spec_layout.setVisibility(View.GONE);
                def_layout2.setVisibility(View.GONE);

                LinearLayout.LayoutParams minParams2 = (LinearLayout.LayoutParams) min_price.getLayoutParams();
                minParams2.width = maxWidth;
                min_price.setLayoutParams(minParams2);
                break;
            // Multi-spec mode shows the spec editor and def_layout2 and gives min_price back its
            // own captured width.
            case R.id.spec_checkbox2:
                spec_checkbox.setChecked(false);
                spec_checkbox2.setChecked(true);
                spec_layout.setVisibility(View.VISIBLE);
                def_layout2.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams minParams = (LinearLayout.LayoutParams) min_price.getLayoutParams();
                minParams.width = minWidth;
                min_price.setLayoutParams(minParams);
                break;
            // Each tap flips storeTypeSing, and showPop then either opens the list with the
            // current data or closes it.
            case R.id.type_layout:
                storeTypeSing = !storeTypeSing;
                showPop();
                break;
            case R.id.release_layout:
                publish();
                break;
            case R.id.name_et:
                name_et.setFocusable(true);
                KeyboardUtils.showSoftInput(name_et);
                break;
            default:
                break;

        }
    }

    /**
     * Copies the edited good into the form. Only the thumbnail of the existing video is loaded
     * here; the player is set up only after a new upload. VideoPath stays empty, so publish keeps
     * the old video.
     */
    private void setData() {
        name_et.setText(addNewGoodBean.getGoodName());
        describe_text_et.setText(addNewGoodBean.getDetails());
        if (addNewGoodBean.getPacking() != null) {
            pack_price_et.setText(addNewGoodBean.getPacking());
        }
        if (addNewGoodBean.getNum() != null) {
            total_num_et.setText(addNewGoodBean.getNum());
        }
        if (addNewGoodBean.getMainImage() != null) {
            def_img0.setVisibility(View.VISIBLE);
            GlideUtils.load(def_img0, addNewGoodBean.getMainImage());
        }
        if (addNewGoodBean.getImage2() != null) {
            GlideUtils.load(def_img2, addNewGoodBean.getImage2());
        }
        if (addNewGoodBean.getImage3() != null) {
            GlideUtils.load(def_img3, addNewGoodBean.getImage3());
        }

        Glide.with(this).load(addNewGoodBean.getVideo()).into(myJzvdStd.thumbImageView);

        // Seeding imgs lets publish send the existing description images again, unless the user
        // starts a new picture selection.
        if (addNewGoodBean.getImageDescs() != null) {
            imgs.addAll(addNewGoodBean.getImageDescs());
            adapter.setList(addNewGoodBean.getImageDescs());
        }
        // A null buy place leaves both radio buttons in their layout state. A value of 1 checks
        // purchase, and any other value checks purchase2.
        if (addNewGoodBean.getBuyPlace() != null) {
            if (1 == addNewGoodBean.getBuyPlace()) {
                purchase.setChecked(true);
            } else {
                purchase2.setChecked(true);
            }
        }

        // Only "1" means single spec. Any other value, including null, takes the multi-spec path.
        if ("1".equals(addNewGoodBean.getSpecsType())) {
            spec_checkbox.setChecked(true);
            spec_checkbox2.setChecked(false);
            if (addNewGoodBean.getPrice() != null) {
                min_price.setText(addNewGoodBean.getPrice());
            }
        } else {
            spec_checkbox2.setChecked(true);
            spec_checkbox.setChecked(false);
            spec_layout.setVisibility(View.VISIBLE);
            def_layout2.setVisibility(View.VISIBLE);

            String price = addNewGoodBean.getPrice();
            // A range such as "10-20" is split into "10" for min_price and "20" for max_price. A
            // price without "-" leaves both fields empty.
            if (!EmptyUtil.isEmptyMore(price)) {
                if (price.contains("-")) {
                    String[] split = price.split("-");
                    min_price.setText(split[0]);
                    max_price.setText(split[1]);
                }
            }
            // The maps remove repeated spec names across combinations. The value rows are rebuilt
            // from the map keys in HashMap iteration order, which need not follow the order of the
            // list.
            Map<String, String> mapA = new HashMap<>();
            Map<String, String> mapB = new HashMap<>();
            List<MulListBean> list = addNewGoodBean.getList();
            for (MulListBean bean : list) {
                Log.d("-----------bean：", GsonUtil.toJson(bean));
                mapA.put(bean.getSpecificationsa(), bean.getSpecificationsa());
                mapB.put(bean.getSpecificationsb(), bean.getSpecificationsb());

                // Each loaded row keeps its id, stock and price, so publish can send the ids back
                // and the server rows are matched on update.
                SpecsBean specsBean = new SpecsBean();
                specsBean.setId(String.valueOf(bean.getId()));
                specsBean.setNum(String.valueOf(bean.getStock()));
                specsBean.setPrice(bean.getPrice());
                specsBean.setaName(bean.getSpecificationsa());
                specsBean.setbName(bean.getSpecificationsb());
                specsBeans.add(specsBean);
            }
            specsAdapter.replaceData(specsBeans);
            // Rebuilds the editor as header A with its values and then header B with its values. A
            // group whose name is empty is left out entirely.
            skuData.clear();
            if (EmptyUtil.isNotEmpty(addNewGoodBean.getSpecsA())) {
                SkuFirstTypeBean aBean = new SkuFirstTypeBean(addNewGoodBean.getSpecsA());
                skuData.add(aBean);
                for (String key : mapA.keySet()) {
                    skuData.add(new SkuSecondTypeBean(key));
                }
            }
            if (EmptyUtil.isNotEmpty(addNewGoodBean.getSpecsB())) {
                SkuFirstTypeBean bBean = new SkuFirstTypeBean(addNewGoodBean.getSpecsB());
                skuData.add(bBean);
                for (String key : mapB.keySet()) {
                    skuData.add(new SkuSecondTypeBean(key));
                }
            }
            mAdapter.setNewData(skuData);
        }

        categoryId = addNewGoodBean.getCategoryId();
        // Only "1" checks the release-now button. In every other case timed release is checked,
        // while time stays null until the picker is used.
        if ("1".equals(addNewGoodBean.getReleaseType())) {
            issue_checkbox.setChecked(true);
            issue_checkbox2.setChecked(false);
        } else {
            issue_checkbox2.setChecked(true);
            issue_checkbox.setChecked(false);
        }
    }

    /**
     * Builds a new bean from the widgets and fields. Each optional part takes the new value when
     * one was entered and otherwise falls back to the edited bean. Missing required fields, or a
     * spec row without stock, stop it with a toast before anything is sent.
     */
    private void publish() {
        String goodName = name_et.getText().toString().trim();
        String details = describe_text_et.getText().toString().trim();

        AddNewGoodBean addNewGoodBean2 = new AddNewGoodBean();
        addNewGoodBean2.setCategoryId(categoryId);
        // The store id comes from shared preferences under "storeid".
        addNewGoodBean2.setStoreId(SPUtil.getShareInt("storeid"));

        if (!EmptyUtil.isEmptyMore(goodName)) {
            addNewGoodBean2.setGoodName(goodName);
        }
        if (!EmptyUtil.isEmptyMore(goodName)) {
            addNewGoodBean2.setGoodName(goodName);
        }
        // Unlike the other images, the main image is copied from the edited bean even when that
        // value is empty.
        if (!EmptyUtil.isEmptyMore(image_path)) {
            addNewGoodBean2.setMainImage(image_path);
        } else {
            if (addNewGoodBean != null) {
                addNewGoodBean2.setMainImage(addNewGoodBean.getMainImage());
            }
        }
        if (!EmptyUtil.isEmptyMore(image_path2)) {
            addNewGoodBean2.setImage2(image_path2);
        } else {
            if (addNewGoodBean != null && !EmptyUtil.isEmptyMore(addNewGoodBean.getImage2())) {
                addNewGoodBean2.setImage2(addNewGoodBean.getImage2());
            }
        }
        if (!EmptyUtil.isEmptyMore(image_path3)) {
            addNewGoodBean2.setImage3(image_path3);
        } else {
            if (addNewGoodBean != null && !EmptyUtil.isEmptyMore(addNewGoodBean.getImage3())) {
                addNewGoodBean2.setImage3(addNewGoodBean.getImage3());
            }
        }
        if (!EmptyUtil.isEmptyMore(VideoPath)) {
            addNewGoodBean2.setVideo(VideoPath);
        } else {
            if (addNewGoodBean != null && !EmptyUtil.isEmptyMore(addNewGoodBean.getVideo())) {
                addNewGoodBean2.setVideo(addNewGoodBean.getVideo());
            }
        }
        // A non-empty imgs wins. It is empty after onAddPicClick when no upload succeeded, and
        // then the bean's list is used.
        if (!EmptyUtil.isEmpty(imgs)) {
            addNewGoodBean2.setImageDescs(imgs);
        } else {
            if (addNewGoodBean != null && addNewGoodBean.getImageDescs() != null) {
                addNewGoodBean2.setImageDescs(addNewGoodBean.getImageDescs());
            }
        }

        if (!EmptyUtil.isEmptyMore(details)) {
            addNewGoodBean2.setDetails(details);
        } else {
            if (addNewGoodBean != null && !EmptyUtil.isEmptyMore(addNewGoodBean.getDetails())) {
                addNewGoodBean2.setDetails(addNewGoodBean.getDetails());
            }
        }
        if (purchase.isSelected()) {
            addNewGoodBean2.setBuyPlace(1);
        } else {
            addNewGoodBean2.setBuyPlace(2);
        }
        if (spec_checkbox.isChecked()) {
            addNewGoodBean2.setSpecsType("1");
            // Price, packing and total number are required. The price is sent as typed, for
            // example "15".
            if (EmptyUtil.isEmpty(min_price.getText().toString()) || EmptyUtil.isEmpty(pack_price_et.getText().toString().trim()) || EmptyUtil.isEmpty(total_num_et.getText().toString())) {
                toast("请输入必填参数");
                return;
            }
            addNewGoodBean2.setPrice(min_price.getText().toString().trim());
            addNewGoodBean2.setPacking(pack_price_et.getText().toString().trim());
            if (EmptyUtil.isEmpty(total_num_et.getText().toString())) {
                addNewGoodBean2.setNum("0");
            } else {
                addNewGoodBean2.setNum(total_num_et.getText().toString().trim());
            }
        } else {
            addNewGoodBean2.setSpecsType("2");
            if (EmptyUtil.isEmpty(max_price.getText().toString()) || EmptyUtil.isEmpty(min_price.getText().toString()) || EmptyUtil.isEmpty(pack_price_et.getText().toString().trim()) || EmptyUtil.isEmpty(total_num_et.getText().toString())) {
                toast("请输入必填参数");
                return;
            }
            // Sends the range as "min-max", for example "10" and "20" become "10-20". This is the
            // same form setData splits on "-".
            addNewGoodBean2.setPrice(min_price.getText().toString().trim() + "-" + max_price.getText().toString().trim());
            addNewGoodBean2.setPacking(pack_price_et.getText().toString().trim());
            if (EmptyUtil.isEmpty(total_num_et.getText().toString())) {
                addNewGoodBean2.setNum("0");
            } else {
                addNewGoodBean2.setNum(total_num_et.getText().toString().trim());
            }
        }
        if (issue_checkbox.isSelected()) {
            addNewGoodBean2.setReleaseType("1");
        } else {
            addNewGoodBean2.setReleaseType("2");
            addNewGoodBean2.setTiming(time);
        }
        if (spec_checkbox2.isChecked()) {
            // Spec names come from typeNames only after create_sku has run and found at least two
            // headers. Otherwise they come from the edited bean, and in create mode nothing is
            // set.
            if (typeNames != null) {
                if (typeNames.size() > 1) {
                    addNewGoodBean2.setSpecsA(typeNames.get(0));
                    addNewGoodBean2.setSpecsB(typeNames.get(1));
                }
            } else {
                if (addNewGoodBean != null) {
                    addNewGoodBean2.setSpecsA(addNewGoodBean.getSpecsA());
                    addNewGoodBean2.setSpecsB(addNewGoodBean.getSpecsB());
                }
            }
            List<SpecsBean> adapterData = specsAdapter.getData();
            Log.d("----------adapterData:", adapterData.toString());
            List<MulListBean> listBeanArrayList = new ArrayList<>();
            // Converts each combination row into a MulListBean. Rows from setData carry an id, and
            // rows from create_sku have none, so only the former send an id. The row price fills
            // both price and present price.
            for (SpecsBean bean : adapterData) {
                MulListBean listBeans = new MulListBean();
                if (addNewGoodBean != null) {
                    listBeans.setGoodId(addNewGoodBean.getGoodId());
                }
                if (EmptyUtil.isNotEmpty(bean.getId())) {
                    listBeans.setId(Integer.parseInt(bean.getId()));
                }
                listBeans.setSpecificationsa(bean.getaName());
                listBeans.setSpecificationsb(bean.getbName());
                listBeans.setPrice(bean.getPrice());
                listBeans.setPresentprice(bean.getPrice());
                // Every spec row needs a numeric stock value: a row whose stock was left blank
                // stops publishing with a toast.
                if (EmptyUtil.isEmpty(bean.getNum())) {
                    toast("请输入必填参数");
                    return;
                }
                listBeans.setStock(Integer.parseInt(bean.getNum()));
                listBeans.setVersion(1);
                listBeanArrayList.add(listBeans);
            }
            addNewGoodBean2.setList(listBeanArrayList);
        }

        // A non-null edited bean makes this an update keyed by its goodId; otherwise the good is
        // added.
        if (addNewGoodBean != null) {
            addNewGoodBean2.setGoodId(addNewGoodBean.getGoodId());
            Log.d("修改的实体bean：", GsonUtil.toJson(addNewGoodBean2));
            addNewGoodPresenter.UpdateGoods(addNewGoodBean2);
        } else {
            Log.d("添加的实体bean：", GsonUtil.toJson(addNewGoodBean2));
            addNewGoodPresenter.addGoods(addNewGoodBean2);
        }
    }

    /**
     * Used for the video picked in onViewClicked. A null list becomes empty, so nothing is sent.
     * Each path is read from disk as-is and sent as an "imgFile" form part through updaImg(body).
     */
    private void ImgTiny(ArrayList<String> images) {
        if (images == null) {
            images = new ArrayList<>();
        }
        String[] files = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = images.get(i);
        }
        //files为 要压缩的图片路径
        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i]);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBody);
            updaImg(body);
        }

        //batchAsFile()和Batch必须对应
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {

            }
        });
    }

    /**
     * Sends the part through the presenter's uploadVideo, whose result is delivered to
     * upLoadSuccess or upLoadErr.
     */
    private void updaImg(MultipartBody.Part body) {
        addNewGoodPresenter.uploadVideo(body);
    }

    /**
     * Local path of the first picked image. After an upload succeeds it is loaded into the preview
     * instead of the server path.
     */
    private String imageUrl;//单个图片路径

    /**
     * Single image pick with the camera allowed. The slot index i is carried through compression
     * and upload to decide where the result goes.
     */
    private void selectImg(int i) {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> imgPath = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            imgPath.add(albumFile.getPath());
                        }
                        imageUrl = imgPath.get(0);
                        ImgTiny2(imgPath, i);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * Picks up to 5 description images; the callers pass 3, which makes each upload append to
     * imgs. imageUrl is set here as well, but the type-3 branch doesn't read it.
     */
    private void selectImgs(int i) {
        Album.image(this) // Image selection.
                .multipleChoice()
                .selectCount(5)
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> imgPath = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            imgPath.add(albumFile.getPath());
                        }
                        imageUrl = imgPath.get(0);
                        ImgTiny2(imgPath, i);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * Compresses the chosen files with Tiny and, on success, uploads each output file as a "file"
     * form part, passing type along. When compression fails the callback does nothing, so no
     * upload happens.
     */
    private void ImgTiny2(ArrayList<String> images, int type) {

        if (images == null) {
            images = new ArrayList<>();
        }
        String[] files = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = images.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                //return的绝对路径
                if (isSuccess) {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < outfile.length; i++) {
                        files.add(new File(outfile[i]));

                        File file = new File(outfile[i]);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        updaImg(body, type);
                    }
                }
            }
        });
    }

    /**
     * Uploads one image through RetrofitMethod. A 200 reply carries the server path, which goes to
     * the slot chosen by type: 0, 1 and 2 fill image_path, image_path2 and image_path3 and show
     * the local preview, while 3 appends to imgs and refreshes the grid. Other codes show the
     * server message, and errors show their text.
     */
    private void updaImg(MultipartBody.Part body, int type) {
        CommonSubscriber<HttpResponseData<String>> stringCommonSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                dismissNotClickLoading();
                toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                dismissNotClickLoading();
                if (o.getCode() == 200) {
                    String imgData = o.getData();
                    if (type == 0) {
                        def_img0.setVisibility(View.VISIBLE);
                        image_path = imgData;
                        GlideUtils.load(def_img0, imageUrl);
                    } else if (1 == type) {
                        def_img2.setVisibility(View.VISIBLE);
                        image_path2 = imgData;
                        GlideUtils.load(def_img2, imageUrl);
                    } else if (2 == type) {
                        def_img3.setVisibility(View.VISIBLE);
                        image_path3 = imgData;
                        GlideUtils.load(def_img3, imageUrl);
                    } else if (3 == type) {
                        imgs.add(imgData);
                        adapter.setList(imgs);
                    }
                } else {
                    toast(o.getMessage());
                }
            }
        });

        RetrofitMethod.getInstance().uploadImage(stringCommonSubscriber, body);
    }

    /**
     * Builds the release-time picker once, with year, month, day and hour wheels and no minutes or
     * seconds. It cannot be dismissed by tapping outside. On confirm it stores Date.toString() in
     * time and toasts the date formatted down to the hour.
     */
    private void initTime() {
        //创建时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2020, 7, 5);
        endDate.set(2022, 12, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            time = date.toString();
            showToast(TimeUtils.date2String(date, "yyyy-MM-dd HH"), Toast.LENGTH_SHORT);
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(15)
                .setTitleSize(15)
                .setSubCalSize(13)
                .setTitleText("请选择发布时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.text_gray2))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_ED1C24))
                .setCancelColor(ContextCompat.getColor(this, R.color.gray_collect))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(this, R.color.text_gray2))
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void dialogContent(int sign, String content) {

    }

    /**
     * Shows a toast, dismisses the loading view and closes the screen.
     */
    public void addGoodsSuccess() {
        toast("添加成功");
        dismissNotClickLoading();
        finish();
    }

    /**
     * o is the server path of the uploaded video. It becomes VideoPath for publish, is loaded into
     * the player and its thumbnail, and is recorded as a VideoBean in Video.
     */
    public void upLoadSuccess(String o) {
        dismissNotClickLoading();
        VideoPath = o;
        myJzvdStd.setVisibility(View.VISIBLE);
        VideoBean videoBean = new VideoBean("", SPUtil.getShareInt("storeid"), 1, 0, o);
        Video.add(videoBean);
        myJzvdStd.setUp(o, "", 0);
        Glide.with(this).load(o).into(myJzvdStd.thumbImageView);
    }

    public void upLoadErr() {
        dismissNotClickLoading();
    }

    /**
     * Keeps the categories for showPop. In edit mode it shows the name whose id matches
     * categoryId; in create mode it selects the first category. An empty or null list leaves
     * categoryId and the label unchanged.
     */
    public void addStoreTypeSuccess(ArrayList<AllCateGoryResponseBean> storeTypeData) {
        this.storeTypeData = storeTypeData;

        if (addNewGoodBean != null) {
            if (storeTypeData != null) {
                for (AllCateGoryResponseBean bean : storeTypeData) {
                    if (categoryId == bean.getId()) {
                        type_name.setText(bean.getCateName());
                    }
                }
            }
        } else {
            if (storeTypeData != null && storeTypeData.size() > 0) {
                categoryId = storeTypeData.get(0).getId();
                type_name.setText(storeTypeData.get(0).getCateName());
            }
        }
    }

    /**
     * These watcher methods are the ones attached to header fields in the spec editor; all three
     * do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Clearing first makes a new selection replace the description images instead of adding to
     * them. If the user then cancels, imgs stays empty and publish falls back to the edited bean's
     * list.
     */
    @Override
    public void onAddPicClick() {
        imgs.clear();
        selectImgs(3);
    }


    /**
     * storeTypeData stays null until getStoreType() answers; the list then opens empty. A new
     * adapter and click listener are created each time the list opens.
     */
    private void showPop() {
        if (storeTypeSing) {
            GlideUtils.load(select_store_type_img, R.mipmap.ic_up2);
            store_type_recycler.setVisibility(View.VISIBLE);
            if (storeTypeData != null && storeTypeData.size() > 0) {
                storeTypeAdapter = new StoreTypeAdapter(storeTypeData);
                store_type_recycler.setLayoutManager(new LinearLayoutManager(this));
                store_type_recycler.setAdapter(storeTypeAdapter);
                // Tapping an unchecked category selects it, updates categoryId and the label, and
                // closes the list. The loop then leaves the tapped item checked and every other
                // item unchecked.
                storeTypeAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                    if (v.getId() == R.id.item_select_type_layout) {
                        List<AllCateGoryResponseBean> sData = storeTypeAdapter.getData();
                        AllCateGoryResponseBean mBean = sData.get(position);
                        sData.set(position, mBean);
                        if (mBean.isChecked()) {
                            mBean.setChecked(false);
                            type_name.setText("选择分类");
                        } else {
                            mBean.setChecked(true);
                            type_name.setText(mBean.getCateName());
                            categoryId = mBean.getId();
                            store_type_recycler.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < sData.size(); i++) {
                            if (i != position) {
                                sData.get(i).setChecked(false);
                            } else {
                                sData.get(i).setChecked(true);
                            }
                        }
                        storeTypeAdapter.replaceData(storeTypeData);
                    }
                });
            }

        } else {
            GlideUtils.load(select_store_type_img, R.mipmap.ic_down2);
            store_type_recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Starting value for descriptionLength, which the description counter shows until the first
     * text change.
     */
    int MAX_LENGTH = 5000;//设置输入字符个数

    int descriptionLength = MAX_LENGTH;

}
