/*
 * Replaces the microphone in ShadowAudioRecord with a square wave of fixed amplitude, delivered at
 * the pace of a 16 kHz 16-bit mono recording. Tests pick the amplitude to simulate a quiet or a
 * noisy room.
 */
package com.baidu.speech.speakerrecognition;

import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Feeds the recorder a square wave of one amplitude, as fast as a 16 kHz 16-bit mono microphone. */
public final class ToneSource implements ShadowAudioRecord.AudioRecordSource {

    private final short amplitude;

    public ToneSource(int amplitude) {
        // The int is cast to short, so the amplitudes used here must fit in 16 bits.
        this.amplitude = (short) amplitude;
    }

    @Override
    public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        try {
            // 16000 samples per second at 2 bytes each is 32 bytes per millisecond, so a 3200-byte
            // read sleeps 100 ms.
            Thread.sleep(size / 32);
        } catch (InterruptedException e) {
            // An interrupted sleep restores the interrupt flag and still fills the buffer.
            Thread.currentThread().interrupt();
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, size).order(ByteOrder.nativeOrder());
        // Each 2-byte sample flips sign, +A, -A, +A and so on, in native byte order; an odd
        // trailing byte is left as it is.
        for (int i = 0; i + 1 < size; i += 2) {
            buffer.putShort(i % 4 == 0 ? amplitude : (short) -amplitude);
        }
        // Every read reports the full size as filled, so the recorder never sees a short read.
        return size;
    }
}
