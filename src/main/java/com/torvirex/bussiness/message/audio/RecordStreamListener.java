/*
 * Callback handed a byte buffer plus begin and end positions of recorded data.
 */
package com.torvirex.bussiness.message.audio;

public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);
}
