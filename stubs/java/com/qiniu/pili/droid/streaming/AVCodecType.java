package com.qiniu.pili.droid.streaming;

/**
 * Stand-in for the codec type of the Qiniu streaming SDK (com.qiniu.pili.droid.streaming), which no
 * registry serves. The app only declares a field of this type and names no value.
 */
public enum AVCodecType {
}
