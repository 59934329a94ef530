// Stand-in for Tiny (com.zxy.tiny, not served), only the chain the app calls:
// Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress(cb). Each image
// is decoded and written again as JPEG to a new temporary file on a worker thread; the callback
// gets the new paths on the main thread, or isSuccess false when a file cannot be read.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /**
     * Only the JPEG quality is carried over. Tiny's own options also take a target size and
     * dimensions, and this stub has no fields for them, so each image is re-encoded at its full
     * decoded size.
     */
    public static class FileCompressOptions {
        public int quality = 76;
    }

    public BatchFileCompressEngine source(String[] paths) {
        return new BatchFileCompressEngine(paths);
    }

    public static class BatchFileCompressEngine {
        private final String[] paths;
        private FileCompressOptions options = new FileCompressOptions();

        BatchFileCompressEngine(String[] paths) {
            this.paths = paths == null ? new String[0] : paths;
        }

        public BatchFileCompressEngine batchAsFile() {
            return this;
        }

        public BatchFileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void batchCompress(FileBatchCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String[] out = new String[paths.length];
                Throwable error = null;
                try {
                    for (int i = 0; i < paths.length; i++) {
                        out[i] = compress(paths[i]);
                    }
                } catch (IOException e) {
                    error = e;
                }
                boolean ok = error == null;
                Throwable t = error;
                main.post(() -> callback.callback(ok, ok ? out : null, t));
            }, "tiny").start();
        }

        private String compress(String path) throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            File file = File.createTempFile("tiny", ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
            }
            return file.getAbsolutePath();
        }
    }
}
