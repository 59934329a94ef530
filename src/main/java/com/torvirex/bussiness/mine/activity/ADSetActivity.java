/*
 * Lets a store edit a free text ad and, once a paid service has been bought, a paid ad with a
 * title, content and image. onResume asks the presenter for the payment status until a purchase is
 * known, and loads the existing ads on every resume. The public methods addSuccess, findADSuccess,
 * upLoadSuccess, addChargeADSuccess and addADSuccess take the results and update the fields and
 * views. Picking a photo uploads it right away, and the returned URL is kept in imageUrl for the
 * paid-ad submit. A loaded free ad is updated and a missing one created, while the paid ad is
 * always sent as a new one.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.AdDetailBean;
import com.torvirex.bussiness.mine.bean.AddADBean;
import com.torvirex.bussiness.mine.presenter.ADSetPresenter;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.GlideUtils;
import com.torvirex.bussiness.utils.SPUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ADSetActivity extends BaseTooBarActivity {

    @BindView(R.id.store_photo)
    ImageView mStorePhoto;
    @BindView(R.id.tv_community_release_graphic_experience_size)
    TextView mTvCommunityReleaseGraphicExperienceSize;

    @BindView(R.id.tv_ad_time)
    TextView tvAdTime;
    @BindView(R.id.et_charge_content)
    EditText et_charge_content;
    @BindView(R.id.buy)
    ImageView buyBtn;
    @BindView(R.id.et_charge_title)
    EditText et_charge_title;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.business4)
    LinearLayout mBusiness4;
    private BasePopupView popWindow;

    @BindView(R.id.edit_guize)
    EditText mEditGuize;
    /**
     * Null until an upload returns or a loaded paid ad supplies its own image URL.
     */
    private String imageUrl;
    private ADSetPresenter adSetPresenter;
    private String editGuize;
    private String chargeTitle;
    private String chargeContent;
    /**
     * Starts false and is changed only by addSuccess. While it is false, onResume asks again for
     * the payment status and the paid-ad submit is refused.
     */
    private boolean isBuy = false;
    private AddADBean addADBean;
    private AdDetailBean.Type1Bean adBean;
    /**
     * Set by findADSuccess. A non-null freeAd makes AddFreeAD update that ad instead of creating
     * one, while adBean only fills the paid form.
     */
    private AdDetailBean.Type2Bean freeAd;

    @Override
    public int setContentViewID() {
        return R.layout.activity_a_d_set;
    }

    @Override
    public void initTooBar() {
        setTitleAndRight("广告设置", R.mipmap.icon_mark);
        rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(rightimg);
            }
        });


        et_charge_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("输入字数：", String.valueOf(editable.toString().length()));
                // Shows the count against 10, for example "4/10" after four characters.
                tv_1.setText(editable.toString().length()+"/10");
            }
        });

        mEditGuize.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("输入字数：", String.valueOf(editable.toString().length()));
                // Same counter against 30, for example "12/30" after twelve characters.
                mTvCommunityReleaseGraphicExperienceSize.setText(editable.toString().length()+"/30");
            }
        });
    }

    @Override
    public void initView() {
        adSetPresenter = new ADSetPresenter(this);


    }

    @OnClick({R.id.tv_sure1, R.id.buy,R.id.store_photo,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_photo:
                selectImg();
                break;
            case R.id.buy:
                startBaseActivity(AdvertisingActivity.class);
                break;
            case R.id.tv_sure:
                chargeTitle = et_charge_title.getText().toString().trim();
                chargeContent = et_charge_content.getText().toString().trim();
                // The title is checked first. Content and the uploaded image are required too once
                // the ad can be sent; imageUrl stays null until an upload has returned.
                if (EmptyUtil.isEmptyMore(chargeTitle) || isBuy && EmptyUtil.isEmptyMore(chargeContent, imageUrl)) {
                    toast("必填信息不能为空");
                } else {
                    // Example: title filled, content empty and isBuy false passes the check above
                    // and ends here with the not-bought toast.
                    if (isBuy) {
                        AddChargeAD();
                    } else {
                        toast("您还未购买服务，请先购买服务");
                    }

                }
                break;
            case R.id.tv_sure1:
                editGuize = mEditGuize.getText().toString().trim();
                if (EmptyUtil.isEmptyMore(editGuize)) {
                    toast("必填信息不能为空");
                } else {
                    AddFreeAD();
                }
                break;
        }
    }

    private void AddFreeAD() {
        addADBean = new AddADBean();
        addADBean.setContent(editGuize);
        // Free ads carry the store id in sid, while the paid ad uses storeId.
        addADBean.setSid(SPUtil.getShareInt("storeid"));
        // The update keeps the loaded ad's id and colours, and only the content comes from the
        // form.
        if (freeAd!=null){
            addADBean.setId(freeAd.getId());
            addADBean.setBackcolor(freeAd.getBackcolor());
            addADBean.setFontcolor(freeAd.getFontcolor());
            adSetPresenter.updateAdvert(addADBean);
        }else {
            adSetPresenter.AddFreeAD(addADBean);
        }

    }

    private void AddChargeAD() {
        // No id from a loaded adBean is passed, so even with a paid ad on screen this sends a new
        // one through AddChargeAD.
        addADBean = new AddADBean();
        addADBean.setContent(chargeContent);
        addADBean.setTitle(chargeTitle);
        addADBean.setImgUrl(imageUrl);
        addADBean.setStoreId(SPUtil.getShareInt("storeid"));
        addADBean.setTypeFace(0);
        adSetPresenter.AddChargeAD(addADBean);
    }

    private void selectImg() {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // With singleChoice only the first path is used. The preview loads from
                        // the local file while the upload runs, and imageUrl changes only when
                        // upLoadSuccess is called.
                        ArrayList<String> imgPath = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            imgPath.add(albumFile.getPath());
                        }

                        updaImg(new File(imgPath.get(0)));
                        GlideUtils.load(mStorePhoto, imgPath.get(0));

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    private void showPopup(View view) {
        // Attached below the toolbar's right icon, offset 30 to the right and 10 up, showing a tip
        // image; a tap outside it or the back key closes it.
        popWindow = new XPopup.Builder(this)
                .atView(view)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .offsetX(30)
                .offsetY(-10)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new FullScreenPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_img;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        LinearLayout clickAll = findViewById(R.id.click_all);
                        ImageView imgIv = findViewById(R.id.img);
                        GlideUtils.load(imgIv, R.mipmap.tip);

                    }
                })
                .show();
    }

    private void updaImg(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        adSetPresenter.uploadImage(body);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After addSuccess(true) the payment check stops, but the ads are still fetched again on
        // every resume.
        if (!isBuy) {
            adSetPresenter.CheckIsPayAD();
        }
        adSetPresenter.queryAds();
    }

    public void addSuccess(boolean isBuy) {
            this.isBuy = isBuy;
            // The buy button is hidden once the service is bought and shown again if false
            // arrives.
            buyBtn.setVisibility(isBuy?View.GONE:View.VISIBLE);
    }

    public void addChargeADSuccess() {
        toast("添加收费广告成功");
        // The form goes back to the placeholder image but imageUrl is left as it was, so a later
        // submit without a new pick sends the previous URL.
        et_charge_content.setText("");
        et_charge_title.setText("");
        GlideUtils.load(mStorePhoto, R.mipmap.add5);
        adSetPresenter.queryAds();
    }

    public void addADSuccess() {
        toast("添加免费广告成功");
        mEditGuize.setText("");
        adSetPresenter.queryAds();
    }

    public void findADSuccess(AdDetailBean bean
    ) {

        // Either part may be null: without a free ad the rule field is left alone, and without a
        // paid ad the paid form and time label stay as they were.
        freeAd = bean.getType2();

        if (freeAd!=null){
            mEditGuize.setText(freeAd.getContent());
        }
        adBean = bean.getType1();
        if (adBean!=null){
            tvAdTime.setText(adBean.getTime());
            tvAdTime.setVisibility(View.VISIBLE);
            et_charge_title.setText(adBean.getTitle());
            et_charge_content.setText(adBean.getContent());
            // The loaded ad's image is shown, and sent again unless another one has been uploaded.
            if (EmptyUtil.isNotEmpty(adBean.getImgUrl())) {
                GlideUtils.load(mStorePhoto, adBean.getImgUrl());
                if (imageUrl == null) {
                    imageUrl = adBean.getImgUrl();
                }
            }
        }
    }



    public void upLoadSuccess(String url) {
        // Replaces any URL taken earlier from a loaded ad, so the newly uploaded image is the one
        // sent.
        this.imageUrl = url;
    }

}
