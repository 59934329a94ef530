/*
 * Three image slots backed by StoreBannerPresenter. On open the presenter fetches the saved
 * banners, and findSuccess fills the slots in order. Tapping a slot opens Album for one picture;
 * Tiny compresses it, and the file goes to the presenter as the multipart part "file" together
 * with the slot index and view. upLoadSuccess records the returned URL and shows it, and submit
 * sends the non-empty URLs with the stored store id.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.FindBannerBean;
import com.torvirex.bussiness.mine.bean.UploadImageBannerBean;
import com.torvirex.bussiness.mine.presenter.StoreBannerPresenter;
import com.torvirex.bussiness.utils.SPUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 店铺轮播图: up to three banner pictures. Each slot picks one picture, which is compressed and
 * uploaded; submitting saves the uploaded URLs in slot order, and they are shown again on open.
 */
public class StoreBannerActivity extends BaseTooBarActivity {
    @BindView(R.id.store_photo)
    ImageView mStorePhoto;
    @BindView(R.id.store_photo1)
    ImageView mStorePhoto1;
    @BindView(R.id.store_photo2)
    ImageView mStorePhoto2;
    private StoreBannerPresenter mPresenter;
    /**
     * The banner URL of each slot, from the last upload into it or from the saved banners.
     */
    private final String[] images = new String[3];

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_banner;
    }

    @Override
    public void initTooBar() {
        setTitle("店铺轮播图");
    }

    @Override
    public void initView() {
        // The presenter is created before the first request, so the find call and every later
        // click have it.
        mPresenter = new StoreBannerPresenter(this);
        mPresenter.findImageBanner();
    }

    @OnClick({R.id.store_photo, R.id.store_photo1, R.id.store_photo2, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_photo:
                selectImg(0, mStorePhoto);
                break;
            case R.id.store_photo1:
                selectImg(1, mStorePhoto1);
                break;
            case R.id.store_photo2:
                selectImg(2, mStorePhoto2);
                break;
            case R.id.tv_sure:
                // Empty slots are skipped, so URLs in slots 0 and 2 are sent as a two-item list
                // and come back in slots 0 and 1 on the next open.
                List<String> list = new ArrayList<>();
                for (String url : images) {
                    if (!TextUtils.isEmpty(url)) {
                        list.add(url);
                    }
                }
                // Nothing is sent when no slot holds a URL.
                if (list.isEmpty()) {
                    toast("请先上传图片");
                } else {
                    // The store id is read from shared preferences under "storeid".
                    mPresenter.uploadImageBanner(new UploadImageBannerBean(list, SPUtil.getShareInt("storeid")));
                }
                break;
        }
    }

    /**
     * sign is the slot index; it travels through the upload so that the answer lands in the right
     * array cell and view.
     */
    private void selectImg(int sign, ImageView target) {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                        .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                        .title("选择图片")
                        .build())
                .onResult(result -> {
                    // Default compress options; Tiny writes the compressed copy to a new file
                    // whose path comes back in outfile.
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    // The batch API is given one source, so outfile[0] is its only result.
                    Tiny.getInstance().source(new String[]{result.get(0).getPath()}).batchAsFile().withOptions(options)
                            .batchCompress((isSuccess, outfile, t) -> {
                                // A failed compression does nothing and shows no message.
                                if (isSuccess) {
                                    File file = new File(outfile[0]);
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    // The part is named "file" and keeps the compressed file's own
                                    // name.
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                    mPresenter.uploadImage(body, sign, target);
                                }
                            });
                })
                .onCancel(result -> {
                })
                .start();
    }

    public void upLoadSuccess(String url, int sign, ImageView target) {
        // The loader is dismissed here and in upLoadErr, so both outcomes end it.
        dismissNotClickLoading();
        // The slot is overwritten, so picking again replaces its URL.
        images[sign] = url;
        Glide.with(this).load(url).into(target);
    }

    public void upLoadErr() {
        // On failure the slot keeps its previous URL and picture.
        dismissNotClickLoading();
    }

    public void findSuccess(List<FindBannerBean> list) {
        ImageView[] slots = {mStorePhoto, mStorePhoto1, mStorePhoto2};
        // Stops at the shorter of the list and the three slots: a null list fills nothing, and
        // banners past the third are ignored.
        for (int i = 0; list != null && i < list.size() && i < slots.length; i++) {
            images[i] = list.get(i).getBannerUrl();
            Glide.with(this).load(images[i]).into(slots[i]);
        }
    }
}
