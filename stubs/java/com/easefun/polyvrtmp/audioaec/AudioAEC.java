package com.easefun.polyvrtmp.audioaec;

/**
 * Stand-in for the streaming SDK's native echo and noise canceller (not served): a plain device
 * that leaves each audio frame as it is.
 */
public class AudioAEC {
    public void InitAudioDeNose(int frameSize, int sampleRate, int channels) {
    }

    public void AudioDeNose44KL(byte[] data) {
    }

    public void ExitAudioDeNose() {
    }
}
