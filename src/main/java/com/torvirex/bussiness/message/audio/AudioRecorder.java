/*
 * Singleton microphone recorder driven by a status state machine. createDefaultAudio prepares the
 * AudioRecord and the file name (READY). startRecord moves to START and spawns a thread that
 * copies audio blocks to the pcm file. stopRecord and cancel set STOP, join that thread and
 * release the device back to NO_READY. stopRecord then wraps the raw samples in a 44-byte WAV
 * header and deletes the pcm file, while cancel only deletes the pcm file. The volatile status is
 * the only signal the writer thread watches, so each recording needs a fresh createDefaultAudio.
 */
package com.torvirex.bussiness.message.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone (16 kHz, mono, 16-bit PCM) to FileUtil's pcm file and, on stop, writes
 * the clip as FileUtil's wav file of the same name.
 */
public class AudioRecorder {
    /**
     * Samples per second, also written into the WAV header as the sample rate and as part of the
     * byte rate.
     */
    private static final int RATE = 16000;

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP
    }

    /**
     * One recorder is shared by all callers; getInstance is synchronized, so two threads cannot
     * create two of them.
     */
    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    private Thread writer;
    /**
     * Volatile because the writer thread polls it, so a change made on another thread reaches the
     * loop without locking.
     */
    private volatile Status status = Status.STATUS_NO_READY;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public Status getStatus() {
        return status;
    }

    public void createDefaultAudio(String fileName) {
        // The same minimum buffer size is used for the AudioRecord and for each read, so one read
        // returns at most one buffer's worth of bytes.
        bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        this.fileName = fileName;
        // Only this method reaches READY, so startRecord needs it first, and again after every
        // stop, cancel or release.
        status = Status.STATUS_READY;
    }

    /**
     * Starts writing the microphone to the pcm file on a thread of its own; listener, when given,
     * gets each block read.
     */
    public void startRecord(RecordStreamListener listener) {
        // A second start, or a start without createDefaultAudio, throws instead of starting a
        // second writer.
        if (status != Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未初始化");
        }
        audioRecord.startRecording();
        // The status is set before the thread starts; otherwise the loop condition would fail at
        // once and the thread would leave an empty file.
        status = Status.STATUS_START;
        String pcm = FileUtil.getPcmFileAbsolutePath(fileName);
        writer = new Thread(() -> {
            byte[] data = new byte[bufferSize];
            try (FileOutputStream out = new FileOutputStream(pcm)) {
                // The loop runs until another thread moves the status away from START;
                // finishWriting then stops the device, so a blocked read returns.
                while (status == Status.STATUS_START) {
                    int read = audioRecord.read(data, 0, bufferSize);
                    // Zero and negative results, which are AudioRecord error codes, are skipped
                    // rather than written.
                    if (read > 0) {
                        out.write(data, 0, read);
                        if (listener != null) {
                            // The listener runs on the writer thread, and the same buffer is
                            // refilled by the next read, so a listener must copy any bytes it
                            // keeps.
                            listener.recordOfByte(data, 0, read);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        writer.start();
    }

    /**
     * Ends the recording and writes the wav file.
     */
    public void stopRecord() {
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("录音尚未开始");
        }
        // The writer must finish and close the pcm file before conversion, or the WAV would miss
        // the last blocks.
        finishWriting();
        try {
            pcmToWav(new File(FileUtil.getPcmFileAbsolutePath(fileName)), new File(FileUtil.getWavFileAbsolutePath(fileName)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Release runs even when conversion failed, so the status always ends at NO_READY.
        release();
    }

    /**
     * Ends the recording and throws it away.
     */
    public void cancel() {
        finishWriting();
        // fileName is null only when createDefaultAudio has never run.
        if (fileName != null) {
            new File(FileUtil.getPcmFileAbsolutePath(fileName)).delete();
        }
        release();
    }

    public void release() {
        // Releasing during a recording first stops and joins the writer, so the device is never
        // released under a running read.
        if (status == Status.STATUS_START) {
            finishWriting();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    private void finishWriting() {
        // Setting STOP first ends the loop, stopping the AudioRecord then unblocks a read in
        // progress, and the join waits until the file is closed.
        status = Status.STATUS_STOP;
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        if (writer != null) {
            try {
                writer.join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller can still see it.
                Thread.currentThread().interrupt();
            }
            writer = null;
        }
    }

    private static void pcmToWav(File pcm, File wav) throws IOException {
        long length = pcm.length();
        try (RandomAccessFile out = new RandomAccessFile(wav, "rw");
             java.io.FileInputStream in = new java.io.FileInputStream(pcm)) {
            // Truncates an existing wav of the same name, so no stale bytes remain past the new
            // data.
            out.setLength(0);
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            // WAV fields are little-endian while RandomAccessFile writes big-endian, hence the
            // byte reversal. The RIFF size is the 36 header bytes after this field plus the data,
            // so one second of PCM (32000 bytes) gives 32036.
            out.writeInt(Integer.reverseBytes((int) (36 + length)));
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            // 16 is the size of the PCM fmt chunk; the two shorts that follow are format 1 (PCM)
            // and 1 channel.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            // The byte rate is the sample rate times 1 channel times 2 bytes, so 16000 x 2 =
            // 32000.
            out.writeInt(Integer.reverseBytes(RATE * 2));
            // Block align is 2 bytes per frame, followed by 16 bits per sample.
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.write(new byte[]{'d', 'a', 't', 'a'});
            // The data chunk size; the int casts keep the data under 2 GB, about 18 hours at 32000
            // bytes a second.
            out.writeInt(Integer.reverseBytes((int) length));
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // The pcm file is deleted only after the wav has been written; an IOException above skips
        // the delete.
        pcm.delete();
    }
}
