/*
 * Lets the user pick one image for the store's sign, compress it and upload it, then saves the
 * returned address as the store's type 2 image. On open, the saved type 2 image for the stored
 * store id is fetched and shown in the first image view. A picked image goes selectImg → ImgTiny →
 * updaImg → presenter upload. The public callback upLoadSuccess keeps the returned address in
 * imgPath and shows it. The confirm button sends that address to the presenter only once an upload
 * has filled it, and AddSuccess reports the save with a toast.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.presenter.StoreVividPresenter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 店铺形象  sign
 */
public class StoreVividActivity extends BaseTooBarActivity {

    @BindView(R.id.store_photo)
    ImageView mStorePhoto;

    @BindView(R.id.store_photo1)
    ImageView mStorePhoto1;
    /**
     * Created in initView; both the image upload and the final save go through it, so it must
     * exist before any tap is handled.
     */
    private StoreVividPresenter mPresenter;
    /**
     * Records which photo view was tapped, 0 for the first and 1 for the second.
     */
    private int position =0;
    @Override
    public int setContentViewID() {
        return R.layout.activity_store_vivid;
    }

    @Override
    public void initTooBar() {
        setTitle("店铺形象");
    }


    @Override
    public void initView() {
        mPresenter =new StoreVividPresenter(this);
        // Fetches the saved sign image at once, so the screen shows the current image before the
        // user picks a new one.
        findStoreSignImage();
    }
    @OnClick({R.id.store_photo,R.id.store_photo1,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.store_photo:
                position=0;
                selectImg();
                break;
            case R.id.store_photo1:
                position=1;
                selectImg();
                break;
            case R.id.tv_sure:
                // imgPath stays empty until upLoadSuccess receives an uploaded address. The image
                // fetched at open is only displayed and never copied here, so a saved image alone
                // does not enable confirm.
                if (!TextUtils.isEmpty(imgPath)){
                    Map<String,Object> map=new HashMap<>();
                    map.put("imageUrl",imgPath);
                    map.put("storeId",SPUtil.getShareInt("storeid"));
                    // Same type value that findStoreSignImage passes when reading, so the image
                    // saved here is the one fetched on the next open.
                    map.put("type",2);
                    mPresenter.uploadStoreSignImage(map);
                }else {
                    toast(  "请先上传图片");
                }
                break;
        }
    }

    public void AddSuccess() {
        toast("设置成功");

    }

    /**
     * Local paths of the most recent pick; cleared on every result so paths from earlier picks
     * never mix in.
     */
    List<String> mDataPath =new ArrayList<>();
    String imgPath = "";//上传图片地址
    //    选择图片
    private void selectImg(){
        // multipleChoice with selectCount(1) still returns a list, which the result handler walks
        // in full; the camera option lets the user take a new photo instead.
        Album.image(this) // Image selection.
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))//设置图片选择页标题栏背景颜色
                        .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))//设置图片选择页状态栏背景颜色
                        .title("选择图片")
                        .build()
                )
                .onResult(result -> {
                    mDataPath.clear();//每次点击前先清空已选集合
                    ArrayList<String> imgPath=new ArrayList<>();
                    for (int i =0;i<result.size();i++){
                        AlbumFile mAlbumFile =result.get(i);
                        imgPath.add(mAlbumFile.getPath());
                    }
                    mDataPath.addAll(imgPath);
                    // Local file paths, not yet uploaded, go on to compression.
                    ImgTiny(imgPath);
                })
                .onCancel(result -> {
                    // No thing.
                })
                .start();
    }
    /**
     * Copies the paths into the array Tiny takes; a null list becomes an empty array.
     */
    private void ImgTiny(ArrayList<String> images){
        if (images ==null){
            images= new ArrayList<>();
        }
        String[] files =new String[images.size()];
        for(int t=0 ; t<images.size() ; t++){
            files[t] = images.get(t);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compresses all files as one batch and reports the output paths in a callback. When
        // isSuccess is false nothing is uploaded and no message is shown.
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
            if (isSuccess) {
                List<File> fileslist = new ArrayList<>();
                for (int i = 0;i<outfile.length;i++){
                    fileslist.add(new File(outfile[i]));
                    File file =new File(outfile[i]);
                    // Each compressed file becomes a multipart part named "file" with its own file
                    // name and gets its own upload request; with one selected image that is one
                    // request.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
                    updaImg(body);
                }
            }
        });
    }

    private void updaImg(MultipartBody.Part body) {
        mPresenter.uploadImage(body);
    }
    /**
     * Keeps the server address for the confirm button and shows it in the first view, replacing
     * any image fetched at open.
     */
    public void upLoadSuccess(String o) {
        imgPath=o;
        Glide.with(this).load(o).into(mStorePhoto);
    }

    /**
     * 获取门店形象接口
     *
     */
    public void findStoreSignImage() {
        // The blocking loader is dismissed in both onError and onNext, so a failed request does
        // not leave the screen locked.
        showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<String> mStoreVividBeanHttpResponseData) {
                dismissNotClickLoading();
                int code = mStoreVividBeanHttpResponseData.getCode();
                // Only a 200 code with non-empty data changes the view; any other code does
                // nothing and shows no message.
                if (code == 200) {
                    if (EmptyUtil.isNotEmpty(mStoreVividBeanHttpResponseData.getData())) {
                        Glide.with(StoreVividActivity.this).load(mStoreVividBeanHttpResponseData.getData()).into(mStorePhoto);
                    }
                }
            }
        });
        // The store id comes from the "storeid" shared preference, and type 2 picks the sign
        // image.
        RetrofitMethod.getInstance().findStoreSignImage(subscriber, SPUtil.getShareInt("storeid"), 2);
    }
}
