/*
 * Manages the store's environment photos in a three-column grid. It loads existing photos, lets
 * the user pick new images, compresses and uploads each one, deletes single photos, and finally
 * submits the whole set. mData is the adapter's own list, so adding to it or deleting through the
 * adapter changes both. Each compressed file is uploaded as a separate request. flag counts
 * finished uploads, successes and failures alike, and the grid redraws and loading is dismissed
 * once that count equals the number of picked images.
 */
package com.torvirex.bussiness.mine.activity;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.adapter.StoreVidoeImageAdapter;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.FindStoreEnvBean;
import com.torvirex.bussiness.mine.presenter.StoreEnvironmentPresenter;
import com.torvirex.bussiness.utils.SPUtil;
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

public class StoreEnvironmentActivity extends BaseTooBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private StoreVidoeImageAdapter adapter;
    /**
     * The same object the adapter returns from getList in initView, not a copy.
     */
    List<FindStoreEnvBean> mData;
    private StoreEnvironmentPresenter mPresenter;
    /**
     * Paths of the most recent batch picked. Its size is the number of upload replies to wait for.
     */
    List<String> mDataPath = new ArrayList<>();
    /**
     * Upload replies received for the current batch. It is reset to 0 whenever a new batch is
     * picked.
     */
    private int flag = 0;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_environment;
    }

    @Override
    public void initTooBar() {
        setTitle("店铺环境");
    }

    @Override
    public void initView() {
        GridLayoutManager layoutManagergg = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManagergg);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new StoreVidoeImageAdapter(mContext, new ArrayList<>());
        mData = adapter.getList();
        // A position of zero or more acts only on the close icon: the photo is deleted on the
        // server and removed from the adapter immediately. A negative position opens the picker.
        adapter.setOnMyItemClickListener((view, postion) -> {
            Log.e("pos", postion + "pos---");
            if (postion > -1) {
                if (view.getId() == R.id.niv_community_release_image_close) {
                    Log.e("pos", postion + "pos---" + mData.size());
                    List<FindStoreEnvBean> list = adapter.getList();
                    FindStoreEnvBean findStoreEnvBean = list.get(postion);
                    mPresenter.delPic(findStoreEnvBean.getId());
                    adapter.delList(postion);
                }
            } else {
                // Taps are ignored once the list holds ten or more photos.
                if (adapter.getList().size() >= 10) {
                    return;
                } else {
                    selectImg(adapter, postion);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mPresenter = new StoreEnvironmentPresenter(this);
        mPresenter.findStoreEnvImage();
    }


    private void selectImg(StoreVidoeImageAdapter adapter, int index) {
        Album.image(this) // Image selection.
                .multipleChoice()
                .selectCount(10)
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                        .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                        .title("选择图片")
                        .build()
                ).onResult(result -> {
            // Resets the counter and the expected-count list before the uploads start, so this
            // batch is counted from zero.
            flag = 0;
            mDataPath.clear();
            ArrayList<String> imgPath = new ArrayList<>();
            for (AlbumFile albumFile : result) {
                imgPath.add(albumFile.getPath());
            }
            mDataPath.addAll(imgPath);
            ImgTiny(imgPath);


        }).onCancel(result -> {

        }).start();
    }

    /**
     * Copies the paths into an array for Tiny and compresses them as one batch, with a null list
     * treated as empty. When compression succeeds, each output file is wrapped as a multipart part
     * named "file" and sent in its own upload request.
     */
    private void ImgTiny(ArrayList<String> images) {
        if (images == null) {
            images = new ArrayList<>();
        }
        String[] files = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = images.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, throwable) -> {

            if (isSuccess) {
                List<File> files1 = new ArrayList<>();
                ////处理回调数据
                for (int i = 0; i < outfile.length; i++) {
                    files1.add(new File(outfile[i]));
                    File file = new File(outfile[i]);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    updaImg(body);
                }
            }

        });


    }

    private void updaImg(MultipartBody.Part list) {
        mPresenter.uploadImage(list);
    }

    public void upLoadSuccess(String url) {

        // Wraps the returned url in a bean whose other fields are left blank or zero.
        FindStoreEnvBean findStoreEnvBean = new FindStoreEnvBean("", 0, "", 0, url, "", "");


        mData.add(findStoreEnvBean);
        flag++;


        // For example, with three images picked, two successes and one error bring flag to 3,
        // which equals mDataPath's size, so the grid redraws once.
        if (mDataPath.size() == flag) {
            dismissLoading();
            adapter.setList(mData);
        }


    }

    /**
     * Appends to the adapter's list, so loaded photos are added after any already present.
     */
    public void FindSuccess(List<FindStoreEnvBean> list) {

        mData.addAll(list);
        adapter.setList(mData);
    }

    public void upLoadErr() {
        flag++;

        if (mDataPath.size() == flag) {
            dismissLoading();
            adapter.setList(mData);
        }
    }

    /**
     * Builds one map per photo holding its url, environment id and the store id from shared
     * preferences, then sends them all in a single call. With no photos it only shows a toast.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        if (mData.size() <= 0) {
            toast("请上传店铺环境图片");
        } else {
            List<Map<String, Object>> maps = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("imageUrl", mData.get(i).getImageUrl());
                map.put("storeEnvId", mData.get(i).getId());
                map.put("storeId", SPUtil.getShareInt("storeid"));
                maps.add(map);
            }

            mPresenter.storeEnvImage(maps);
        }
    }

    /**
     * Only ends the loading state, since the item left the grid when its close icon was tapped.
     */
    public void deleSuccess(String data) {
        dismissLoading();
    }


    public void delErr() {
        dismissLoading();
    }
}
