/*
 * Lets a store manage its media: one main video in an embedded player and a three-column grid of
 * further entries. On start the presenter loads existing entries, and findVideoSuccess puts the
 * type-1 entry into the player and the rest into the grid. Each picked file is uploaded through
 * the presenter, which reports back through upLoadSuccess or upLoadErr; the shared flag field
 * decides whether a returned URL becomes the player video or a new grid entry. The confirm button
 * sends only entries uploaded on this screen, and deleting a grid entry asks the presenter to
 * delete it while removing it locally at once.
 */
package com.torvirex.bussiness.mine.activity;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.adapter.StoreVidoeAdapter;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.VideoBean;
import com.torvirex.bussiness.mine.presenter.StoreVideoPresenter;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.widget.CustomJzvd.MyJzvdStd;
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

//店铺视频
public class StoreVideoActivity extends BaseTooBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.xingxiang_vieo)
    ImageView xingxiang_vieo;
    @BindView(R.id.select_tip)
    TextView select_tip;
    private StoreVideoPresenter mPresenter;
    /**
     * Routes upload callbacks: "video" sends them to the player, and any other value, including
     * this initial one, sends them to the grid.
     */
    private String flag = "flag";
    private String VideoPath = "";
    /**
     * imgList holds grid URLs in the same order as the adapter list, since findVideoSuccess and
     * upLoadSuccess feed both together. Removing by position therefore keeps them in step.
     */
    ArrayList<String> imgList = new ArrayList<String>();
    /**
     * imgPath holds the local paths of the current grid batch, and its size is how many upload
     * callbacks end that batch.
     */
    ArrayList<String> imgPath = new ArrayList<String>();
    /**
     * Video holds the uploaded type-1 entry now in the player. VideoList holds the uploaded type-0
     * entries still in the grid, after the ones loaded from the server.
     */
    ArrayList<VideoBean> Video = new ArrayList<VideoBean>();
    ArrayList<VideoBean> VideoList = new ArrayList<VideoBean>();
    /**
     * count tallies callbacks for the current batch, successes and failures alike; selectImg
     * resets it.
     */
    private int count = 0;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_video;
    }

    @Override
    public void initTooBar() {
        setTitle("店铺视频");
    }

    private StoreVidoeAdapter adapter;

    @Override
    public void initView() {
        //创建三列的网格LayoutManager
        GridLayoutManager layoutManagergg = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManagergg);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new StoreVidoeAdapter(mContext, new ArrayList<>());
        adapter.setOnMyItemClickListener((view, postion) -> {
            // A negative position opens the picker; any other position deletes the grid entry at
            // that position.
            if (postion > -1) {
                view.getId();
                List<VideoBean> list = adapter.getList();
                VideoBean videoBean = list.get(postion);
                // The delete request goes out and the entry leaves every local list at once,
                // without waiting for the server. An entry loaded from the server is not in
                // VideoList, so for it that removal changes nothing.
                mPresenter.delVideo(videoBean.getVideoId());
                VideoList.remove(videoBean);
                imgList.remove(postion);
                adapter.delList(postion);
            } else {
                selectImg(adapter, postion);
            }

        });

        //添加Adapter
        mRecyclerView.setAdapter(adapter);
        mPresenter = new StoreVideoPresenter(this);
        mPresenter.findVideo();
    }

    private void selectImg(StoreVidoeAdapter adapter, int postion) {
        Album.video(this)
                .multipleChoice()
                .selectCount(15)
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .toolBarColor(ContextCompat.getColor(this, R.color.color_060606))
                        .statusBarColor(ContextCompat.getColor(this, R.color.color_060606))
                        .title("选择视频")
                        .build())
                .onResult(result -> {
                    // flag, count and imgPath are reset before ImgTiny starts the uploads, because
                    // the upload callbacks read all three.
                    flag = "videoList";
                    count = 0;
                    imgPath.clear();
                    for (AlbumFile albumFile : result) {
                        imgPath.add(albumFile.getPath());
                    }
                    ImgTiny(imgPath);
                    showNotClickLoading();

                })
                .onCancel(result -> {
                }).start();
    }

    private void ImgTiny(ArrayList<String> imgList) {
        // A null list becomes empty, so no upload starts.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        String[] files = new String[imgList.size()];
        for (int i = 0; i < imgList.size(); i++) {
            files[i] = imgList.get(i);
        }
        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i]);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // One upload request is made per file, each under the form field "imgFile".
            MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBody);
            updaImg(body);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
        });
    }

    /**
     * The main video goes up through the same presenter call and form field as grid files. Only
     * the flag set beforehand tells the callbacks that it belongs to the player.
     */
    private void videoTiny(String videoPath) {
        File file = new File(videoPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBody);
        mPresenter.uploadVideo(body);
    }

    private void updaImg(MultipartBody.Part body) {
        mPresenter.uploadVideo(body);
    }

    @OnClick({R.id.store_video, R.id.tv_sure, R.id.jz_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_video:
                Album.video(this)
                        .singleChoice()
                        .widget(Widget.newDarkBuilder(this)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_060606))
                                .statusBarColor(ContextCompat.getColor(this, R.color.color_060606))
                                .title("上传视频")
                                .build())
                        .onResult(result -> {
                            select_tip.setVisibility(View.GONE);
                            xingxiang_vieo.setVisibility(View.GONE);
                            // These Jzvd fields are static, so they apply to every player in the
                            // process.
                            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            String imageUrl = result.get(0).getPath();
                            // flag is set before videoTiny starts the upload, so upLoadSuccess
                            // puts the result into the player.
                            flag = "video";
                            videoTiny(imageUrl);
                        })
                        .onCancel(result -> {
                        }).start();
                break;
            case R.id.jz_video:
                // The player's current URL is passed as both arguments of actionStart.
                VideoPlayActivity.actionStart(this, VideoPath, VideoPath);
                break;
            case R.id.tv_sure:
                // At least one entry uploaded on this screen is required. Entries loaded from the
                // server are never in Video or VideoList, so they are not sent.
                if (Video.size() > 0 || VideoList.size() > 0) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Map<String, Object> map;
                    for (int i = 0; i < VideoList.size(); i++) {
                        map = new HashMap<>();
                        map.put("coverUrl", VideoList.get(i).getCoverUrl());
                        map.put("type", 0);//0图片 1 视频
                        // videoId 0 is sent for every entry, and grid entries are listed before
                        // the player video.
                        map.put("videoId", 0);
                        map.put("videoUrl", VideoList.get(i).getVideoUrl());
                        map.put("storeId", SPUtil.getShareInt("storeid"));
                        list.add(map);
                    }
                    // Video holds only the last single video uploaded, the one in the player.
                    if (Video.size() > 0) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("coverUrl", Video.get(0).getCoverUrl());
                        map1.put("type", 1);//0图片 1 视频
                        map1.put("videoId", 0);
                        map1.put("videoUrl", Video.get(0).getVideoUrl());
                        map1.put("storeId", SPUtil.getShareInt("storeid"));
                        list.add(map1);
                    }
                    mPresenter.submitVideo(list);
                } else {
                    toast("请上传视频");
                }
                break;
        }
    }

    public void upVideoSuccess(String msg) {
        toast(msg);
    }

    /**
     * o is the uploaded file's URL, used both as the playback URL and as the thumbnail source. In
     * grid mode each result is added to the adapter list at once, but the grid is redrawn only
     * when the batch completes. With three files picked, imgPath has size 3, so the third callback
     * brings count to 3, dismisses the loading and notifies the adapter.
     */
    public void upLoadSuccess(String o) {
        Log.i("TAGG", o + "AAA");
        if (flag.equals("video")) {
            dismissNotClickLoading();
            VideoPath = o;
            myJzvdStd.setVisibility(View.VISIBLE);
            VideoBean videoBean = new VideoBean("", SPUtil.getShareInt("storeid"), 1, 0, o);
            Video.clear();
            Video.add(videoBean);
            myJzvdStd.setUp(o, "", 0);
            Glide.with(this)
                    .load(o)
                    .into(myJzvdStd.thumbImageView);
        } else {
            imgList.add(o);
            VideoBean videoBean = new VideoBean("", SPUtil.getShareInt("storeid"), 0, 0, o);
            VideoList.add(videoBean);
            adapter.getList().add(videoBean);
            count++;
            if (imgPath.size() == count) {
                dismissLoading();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Failures also advance count, so a batch with errors still completes: of three files, two
     * successes and one failure bring count to 3. In video mode count is never read.
     */
    public void upLoadErr() {
        count++;
        if (flag.equals("video")) {
            dismissLoading();
        } else {
            if (imgPath.size() == count) {
                dismissLoading();
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Each type-1 entry sets up the player, so when there are several the last one stays. The
     * other entries go to adapter.setList and are appended to imgList, while Video and VideoList
     * stay untouched.
     */
    public void findVideoSuccess(List<VideoBean> data) {
        List<VideoBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 1) {
                VideoPath = data.get(i).getVideoUrl();
                myJzvdStd.setVisibility(View.VISIBLE);
                myJzvdStd.setUp(data.get(i).getVideoUrl(), "", 0);
                select_tip.setVisibility(View.GONE);
                xingxiang_vieo.setVisibility(View.GONE);
                Glide.with(this)
                        .load(data.get(i).getVideoUrl())
                        .into(myJzvdStd.thumbImageView);
            } else {
                imgList.add(data.get(i).getVideoUrl());
                list.add(data.get(i));
            }
        }
        adapter.setList(list);

    }

    /**
     * Deletion callbacks only clear the loading state, because the entry already left the local
     * lists when it was tapped.
     */
    public void deleSuccess(String data) {
        dismissLoading();
    }

    public void delErr() {
        dismissLoading();
    }

}
