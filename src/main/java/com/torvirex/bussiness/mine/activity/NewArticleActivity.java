/*
 * Lets a store create a new article or edit an existing one. A StoreArticleBean passed in the
 * intent extras switches the screen into edit mode and prefills the form. A cover image is picked
 * with Album, compressed with Tiny and sent as a multipart part through NewStoreArticlePresenter,
 * and upLoadSuccess then records the returned URL in img. The publish and save buttons check that
 * img, title and content are present, then send a NewStoreArticleBean through the presenter with
 * flag 2 for publish or 1 for save. The public success and error methods close the screen or
 * dismiss loading once a result is reported back.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.XieYiTipDialog;
import com.torvirex.bussiness.mine.bean.NewStoreArticleBean;
import com.torvirex.bussiness.mine.bean.StoreArticleBean;
import com.torvirex.bussiness.mine.presenter.NewStoreArticlePresenter;
import com.torvirex.bussiness.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewArticleActivity extends BaseTooBarActivity {

    @BindView(R.id.ArticleTitle)
    EditText articleTitle;
    @BindView(R.id.store_photo)
    ImageView mStorePhoto;
    @BindView(R.id.article_url)
    EditText articleUrl;
    @BindView(R.id.ArticleContent)
    EditText articleContent;
    /**
     * Created only at the end of initView, so every upload and submit triggered by a click depends
     * on initView having run first.
     */
    private NewStoreArticlePresenter mPresenter;
    /**
     * Cover image URL. It is set from the existing article in edit mode or by upLoadSuccess after
     * an upload, and it must be non-empty before either submit method builds a request.
     */
    private String img;
    /**
     * Non-null only when an article to edit arrived in the extras. This single check decides edit
     * versus create everywhere in the class and supplies the id for modifyArticle.
     */
    private StoreArticleBean articleBean;

    @Override
    public int setContentViewID() {
        return R.layout.activity_new_article;
    }

    @Override
    public void initTooBar() {

    }

    @Override
    public void initView() {

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The key "articleBean" must match the one the starting screen used, or the screen
                // silently falls back to create mode.
                articleBean = (StoreArticleBean) extras.getSerializable("articleBean");
                if (articleBean != null) {
                    if (articleBean.getName() != null && !TextUtils.isEmpty(articleBean.getName().toString())) {
                        articleTitle.setText(articleBean.getName().toString());
                    }
                    if (articleBean.getContent() != null && !TextUtils.isEmpty(articleBean.getContent().toString())) {
                        articleContent.setText(articleBean.getContent().toString());
                    }
                    if (articleBean.getCoverImg() != null && !TextUtils.isEmpty(articleBean.getCoverImg().toString())) {
                        // Keeping the existing cover URL lets an edit be submitted without
                        // choosing a new image.
                        img = articleBean.getCoverImg();
                        Glide.with(this).load(img).into(mStorePhoto);
                    }
                    if (articleBean.getOriginalUrl() != null && !TextUtils.isEmpty(articleBean.getOriginalUrl().toString())) {
                        articleUrl.setText(articleBean.getOriginalUrl().toString());
                    }
                }
            }
        }
        if(articleBean==null){
            setTitle("新建文章");
        }else {
            setTitle("修改文章");
        }
        mPresenter = new NewStoreArticlePresenter(this);
    }

    @OnClick({R.id.published,
            R.id.save,
            R.id.store_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Publish sends flag 2 and save sends flag 1. Whether an article was passed in decides
            // if upArticle or modifyArticle builds the request.
            case R.id.published:
                if(articleBean==null){
                    upArticle(2);
                }else {
                    modifyArticle(2);
                }
                break;
            case R.id.save://保存
                if(articleBean==null){
                    upArticle(1);
                }else {
                    modifyArticle(1);
                }
                break;

            case R.id.store_photo:
                // The image picker opens only after the user confirms the tip dialog.
                XieYiTipDialog dialog = new XieYiTipDialog("温馨提示",
                        "图片尺寸大小3：1，不得超过-----MB，清晰高质的画面效果，更能吸引消费者，便于品牌传播。");
                dialog.setOnItemClickListener(new XieYiTipDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        selectImg();
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
        }
    }

    private void selectImg() {
        // selectCount(1) caps the choice at one file even in multiple-choice mode, so each pick
        // leads to one compression and one upload. Cancelling the picker does nothing.
        Album.image(this)
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .title("选择图片")
                                .build()
                ).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                ArrayList<String> imgPath = new ArrayList<>();
                for (AlbumFile albumFile : result) {
                    imgPath.add(albumFile.getPath());
                }
                ImgTiny(imgPath);
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(@NonNull String result) {

            }
        }).start();
    }

    /**
     * Copies the paths into the array Tiny expects, then compresses them in the background with
     * default file options. A null list becomes an empty batch.
     */
    private void ImgTiny(ArrayList<String> images) {
        if (images == null) images = new ArrayList<>();
        final String[] files = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = images.get(i);
        }

        Tiny.FileCompressOptions fileOptions = new Tiny.FileCompressOptions();

        Tiny.getInstance().source(files).batchAsFile().withOptions(fileOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                if (!isSuccess) {
                } else {
                    List<File> imageList = new ArrayList<>();
                    for (int j = 0; j < outfile.length; j++) {
                        imageList.add(new File(outfile[j]));
                    }

                    // Each compressed output becomes its own multipart part under form field
                    // "file", keeping the file's own name, and is uploaded separately. With one
                    // picked image, outfile has length 1 and uploadImage runs once.
                    for (int i = 0; i < outfile.length; i++) {
                        File file = new File(outfile[i]);

                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        updaImg(body);
                    }
                }
            }
        });
    }


    private void updaImg(MultipartBody.Part body) {
        mPresenter.uploadImage(body);
    }

    /**
     * Only the trimmed title and content are tested for emptiness, but the untrimmed text is what
     * gets sent; the URL field may be left blank. Id 0 marks a new article, and the store id is
     * read as the shared int stored under "storeid".
     */
    private void upArticle(int Flag){
        if(!TextUtils.isEmpty(img)&& !TextUtils.isEmpty(articleTitle.getText().toString().trim())
        && !TextUtils.isEmpty(articleContent.getText().toString().trim())){
            NewStoreArticleBean newStoreArticleBean=new NewStoreArticleBean(articleContent.getText().toString(),
                    img,0,Flag,articleTitle.getText().toString(),articleUrl.getText().toString(), SPUtil.getShareInt("storeid")
                    );
            mPresenter.addArticle(newStoreArticleBean);
        }else {
            toast("请补充完信息后提交");
        }

    }

    /**
     * Applies the same checks as upArticle but passes the edited article's id in place of 0.
     */
    private void modifyArticle(int Flag){
        if(!TextUtils.isEmpty(img)&& !TextUtils.isEmpty(articleTitle.getText().toString().trim())
                && !TextUtils.isEmpty(articleContent.getText().toString().trim())){
            NewStoreArticleBean newStoreArticleBean=new NewStoreArticleBean(articleContent.getText().toString(),
                    img,articleBean.getId(),Flag,articleTitle.getText().toString()
                    ,articleUrl.getText().toString(), SPUtil.getShareInt("storeid")
            );
            mPresenter.addArticle(newStoreArticleBean);
        }else {
            toast("请补充完信息后提交");
        }

    }

    /**
     * Entry point for reporting a successful creation; finishing the activity returns to the
     * previous screen.
     */
    public void upArticleSuccess() {
        toast("添加成功");
        finish();
    }

    public void modifySuccess() {
        toast("修改成功");
        finish();
    }

    /**
     * Replacing img with the uploaded URL satisfies the image check in both submit methods, and
     * the cover view shows the new picture.
     */
    public void upLoadSuccess(String url) {
        dismissLoading();
        img = url;
        Glide.with(this).load(img).into(mStorePhoto);

    }

    /**
     * On an upload error, img keeps its previous value, so any earlier cover stays in use.
     */
    public void upLoadErr() {
        dismissLoading();
    }
}
