package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JMessage SDK (not served by any registry): a voice clip, kept as its local file.
 * JSON {"local_path", "duration"} with the duration in seconds.
 */
public class VoiceContent extends MessageContent {
    private final String localPath;
    private final int duration;

    public VoiceContent(File voice, int duration) throws FileNotFoundException {
        if (voice == null || !voice.isFile()) {
            throw new FileNotFoundException(voice == null ? "null" : voice.getPath());
        }
        this.localPath = voice.getAbsolutePath();
        this.duration = duration;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }

    @Override
    public String toJson() {
        try {
            return new JSONObject().put("local_path", localPath).put("duration", duration).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
