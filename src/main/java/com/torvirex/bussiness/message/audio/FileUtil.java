/*
 * Builds absolute paths for a recording's raw and finished files under the app's external files
 * directory, with each kind in its own sub-folder. Both getters create the folder if it is
 * missing; mkdirs just returns false when it already exists.
 */
package com.torvirex.bussiness.message.audio;

import com.torvirex.bussiness.MyApplication;

import java.io.File;

/**
 * Where AudioRecorder keeps its recordings: the app's files dir, raw PCM under pcm/ and the
 * finished clips under wav/.
 */
public class FileUtil {

    public static String getPcmFileAbsolutePath(String fileName) {
        // Both getters use the same base name, so "clip" maps to pcm/clip.pcm and wav/clip.wav.
        return path("pcm", fileName + ".pcm");
    }

    public static String getWavFileAbsolutePath(String fileName) {
        return path("wav", fileName + ".wav");
    }

    private static String path(String dir, String name) {
        File folder = new File(MyApplication.getContext().getExternalFilesDir(null), dir);
        folder.mkdirs();
        return new File(folder, name).getAbsolutePath();
    }
}
