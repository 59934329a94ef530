/*
 * Collects identity-document photos for the current store and returns them to the calling screen.
 * On start it fetches any saved record by the store id kept in SPUtil, shows the three images and
 * fills imgMapResult. Tapping a photo area opens a one-image picker. The chosen image is
 * compressed with Tiny and uploaded through IdentityPresenter, and the returned URL fills the slot
 * that was tapped. Confirming either returns the fetched record unchanged or submits the merged
 * map, and on success it finishes with result code 1 and the map as the "result" extra.
 */
package com.torvirex.bussiness.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.FindIdentityBean;
import com.torvirex.bussiness.mine.bean.IdentityAddBean;
import com.torvirex.bussiness.mine.presenter.IdentityPresenter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentityActivity extends BaseTooBarActivity {

    /**
     * img1, img2 and img3 show the front, back and hand-held photos, which match slots 0, 1 and 2
     * and the map keys positive, negative and hold.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private IdentityPresenter mPresenter;
    private BasePopupView xppw;
    /**
     * imgMap holds only values set in this screen. imgMapResult also holds the fetched URLs, so it
     * is what gets submitted and returned.
     */
    Map<String, String> imgMap = new HashMap<>();
    Map<String, String> imgMapResult = new HashMap<>();

    /**
     * Document type code sent with the photos, one of "1" to "4". It starts at "1", the code of
     * the first entry in the type list.
     */
    private String zjstate = "1";//证件类型

    @Override
    public int setContentViewID() {
        return R.layout.activity_identity;
    }

    @Override
    public void initTooBar() {
        setTitle("身份认证");
    }

    @Override
    public void initView() {
        // Both maps start with the type code so it is part of any result, including the one
        // returned without a submit.
        imgMap.put("zjstate", zjstate);
        imgMapResult.put("zjstate", zjstate);
        // The presenter must exist before any photo is picked, since updaImg uploads through it.
        mPresenter = new IdentityPresenter(this);
        findIdcard();
    }


    @OnClick({R.id.positive, R.id.identity, R.id.otherside, R.id.hold_picture, R.id.tv_sure, R.id.img1, R.id.img2, R.id.img3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.positive://照片正面
                // Records which slot (0 front, 1 back, 2 hand-held) the image picked next fills.
                position = 0;
                selectImg();
                break;
            case R.id.otherside://照片反面
                position = 1;
                selectImg();
                break;
            case R.id.hold_picture://照片手持
                position = 2;
                selectImg();
                break;
            // Front ("positive") and back ("negative") are required, and the hand-held photo is
            // optional. With no photo uploaded in this screen, a fetched record in imgMapResult is
            // returned with no server call; otherwise imgMapResult, new photos over fetched ones,
            // is submitted.
            case R.id.tv_sure:
                //页面接口有值
                if (TextUtils.isEmpty(imgMap.get("positive")) && TextUtils.isEmpty(imgMap.get("negative")) && TextUtils.isEmpty(imgMap.get("hold")) && !TextUtils.isEmpty(imgMapResult.get("positive")) && !TextUtils.isEmpty(imgMapResult.get("negative"))) {
                    //点击确定后跳回
                    Intent intent = new Intent();
                    // The map goes out as a Serializable extra under "result" with result code 1,
                    // keyed by zjstate, positive, negative and hold.
                    intent.putExtra("result", (Serializable) imgMapResult);
                    setResult(1, intent);
                    finish();
                    //页面接口无值
                } else if (!TextUtils.isEmpty(imgMapResult.get("positive")) && !TextUtils.isEmpty(imgMapResult.get("negative"))) {
                    // The bean takes the back URL before the front. hold may be null when none was
                    // fetched or picked.
                    IdentityAddBean identityAddBean = new IdentityAddBean(imgMapResult.get("negative"), imgMapResult.get("positive"), imgMapResult.get("hold"), SPUtil.getShareInt("storeid"));
                    //调用添加身份认证接口
                    submitIdcard(identityAddBean);
                } else {
                    // Reached when the front or back URL is missing from imgMapResult, whether it
                    // was to be fetched or uploaded.
                    toast("请上传所有身份信息");
                }
                break;
            case R.id.identity://选择证件类型
                // Bottom list of four document types. The chosen text replaces tvIdentity's label.
                xppw = new XPopup.Builder(this).asBottomList("身份认证", new String[]{"居民身份证", "港澳居民来往内地居住证", "台胞证", "护照"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvIdentity.setText(text);
                                // The position indexes the array above and maps to a code one
                                // higher, so the fourth entry, index 3, gives "4".
                                switch (position) {
                                    case 0:
                                        zjstate = "1";
                                        break;
                                    case 1:
                                        zjstate = "2";
                                        break;
                                    case 2:
                                        zjstate = "3";
                                        break;
                                    case 3:
                                        zjstate = "4";
                                        break;
                                }
                                // Written to both maps so a later confirm sends the new type
                                // whichever branch it takes.
                                imgMap.put("zjstate", zjstate);
                                imgMapResult.put("zjstate", zjstate);
                            }
                        });
                xppw.show();
                break;
        }
    }

    /**
     * 添加修改身份认证
     */
    private void submitIdcard(IdentityAddBean identityAddBean) {
        // Any failure dismisses the blocking loader and shows the error text. A response with a
        // code other than 200 shows the server message and leaves the screen open.
        CommonSubscriber<HttpResponseData<String>> mCommonSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<String> stringHttpResponseData) {
                dismissNotClickLoading();
                // Only code 200 counts as success. It returns imgMapResult, what was submitted.
                if (stringHttpResponseData.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("result", (Serializable) imgMapResult);
                    setResult(1, intent);
                    finish();
                } else {
                    toast(stringHttpResponseData.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().submitIdcard(mCommonSubscriber, identityAddBean);
    }

    /**
     * 根据店铺id获取身份认证信息
     */
    private void findIdcard() {
        // On a code 200 answer the three images load into their views, and imgMapResult takes the
        // fetched URLs and the current type code.
        CommonSubscriber<HttpResponseData<FindIdentityBean>> mCommonSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<FindIdentityBean>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<FindIdentityBean> findIdentityBeanHttpResponseData) {
                dismissNotClickLoading();
                if (findIdentityBeanHttpResponseData.getCode() == 200) {
                    // Emptying imgMap marks that nothing has been uploaded in this screen, which
                    // lets confirm return the fetched record without a submit. It also removes
                    // imgMap's zjstate entry.
                    imgMap.clear();
                    Glide.with(IdentityActivity.this).load(findIdentityBeanHttpResponseData.getData().getFront()).into(img1);
                    Glide.with(IdentityActivity.this).load(findIdentityBeanHttpResponseData.getData().getBack()).into(img2);
                    Glide.with(IdentityActivity.this).load(findIdentityBeanHttpResponseData.getData().getOther()).into(img3);
                    imgMapResult.put("zjstate", zjstate);
                    imgMapResult.put("positive", findIdentityBeanHttpResponseData.getData().getFront());
                    imgMapResult.put("negative", findIdentityBeanHttpResponseData.getData().getBack());
                    imgMapResult.put("hold", findIdentityBeanHttpResponseData.getData().getOther());
                } else {
                    toast(findIdentityBeanHttpResponseData.getMessage());
                }
            }
        });
        // The store id saved under storeid selects whose record is fetched.
        RetrofitMethod.getInstance().findIdcard(mCommonSubscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * 选择单张图片
     */
    private void selectImg() {
        // The slot tapped now is the one the picked image fills, whenever its upload answers.
        int slot = position;
        // The picker allows one image and offers the camera. Cancelling does nothing, so the slot
        // keeps its previous image.
        Album.image(this)
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(result -> {
                    ArrayList<String> imgPath = new ArrayList<>();
                    // Only the first picked image is used, wrapped in a list for ImgTiny.
                    imgPath.add(result.get(0).getPath());
                    ImgTiny(imgPath, slot);
                })
                .onCancel(result -> {
                })
                .start();
    }


    /**
     * Compresses the given paths in one batch, and a null list becomes an empty batch. Each
     * compressed file is uploaded for the same slot. When compression fails, nothing is uploaded
     * and no message is shown.
     */
    private void ImgTiny(final ArrayList<String> images, int slot) {
        ArrayList<String> src;
        if (images != null) {
            src = images;
        } else {
            src = new ArrayList<>();
        }
        String[] files = new String[src.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = src.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        //batch compress
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
            if (isSuccess) {
                List<File> list = new ArrayList<>();
                for (int i = 0; i < outfile.length; i++) {
                    list.add(new File(outfile[i]));
                    updaImg(new File(outfile[i]), slot);
                }
            }
        });
    }

    /**
     * Set by the latest photo-area tap. It is read only when a picker opens, because selectImg
     * copies it at that point.
     */
    private int position = 0;

    /**
     * Called after an upload finishes, with the slot that was tapped when its image was picked.
     * Each URL goes into both maps so either submit path can see it.
     */
    public void upLoadSuccess(int slot, String url) {
        // A slot other than 0, 1 or 2 changes nothing.
        switch (slot) {
            case 0:
                setGlide(img1, url);
                imgMap.put("positive", url);
                imgMapResult.put("positive", url);
                break;
            case 1:
                setGlide(img2, url);
                imgMap.put("negative", url);
                imgMapResult.put("negative", url);
                break;
            case 2:
                setGlide(img3, url);
                imgMap.put("hold", url);
                imgMapResult.put("hold", url);
                break;
        }
    }

    /**
     * Sends the file as a multipart part named "file" with its own file name. The slot is passed
     * on so the result can be routed back to that slot.
     */
    private void updaImg(File file, int slot) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mPresenter.uploadImage(imgFile, slot);
    }

    /**
     * Shows an uploaded image by loading its URL into the given view.
     */
    private void setGlide(ImageView image, String url) {
        Glide.with(this)
                .load(url)
                .into(image);
    }
}
