/*
 * Holds one block of captured PCM bytes and whether it ends the stream.
 */
package com.baidu.speech.speakerrecognition.audio;

public class AudioChunk {
    public byte[] data;
    public boolean last;

    public AudioChunk(byte[] data, boolean last) {
        this.data = data;
        this.last = last;
    }
}
