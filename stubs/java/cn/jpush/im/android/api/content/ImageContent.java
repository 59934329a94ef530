package cn.jpush.im.android.api.content;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JMessage SDK (not served by any registry): an image message. Sender and
 * receiver share this process, so the sender's local file is also the receiver's downloaded file.
 * JSON {"local_path"}.
 */
public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File image) throws FileNotFoundException {
        if (image == null || !image.isFile()) {
            throw new FileNotFoundException(image == null ? "null" : image.getPath());
        }
        localPath = image.getAbsolutePath();
    }

    /**
     * No download happens, unlike the JMessage SDK: the callback gets the sender's own file and
     * code 0 while that file exists, otherwise code 3 and a null file.
     */
    public void downloadOriginImage(Message message, final DownloadCompletionCallback callback) {
        final File file = new File(localPath);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (file.isFile()) {
                callback.onComplete(0, "ok", file);
            } else {
                callback.onComplete(3, "image file not found: " + localPath, null);
            }
        });
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    @Override
    public String toJson() {
        try {
            return new JSONObject().put("local_path", localPath).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
