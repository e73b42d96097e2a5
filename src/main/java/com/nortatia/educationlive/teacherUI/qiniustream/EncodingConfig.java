/*
 * A serializable holder for encoding choices: audio-only mode, software and hardware codec flags,
 * and the streaming SDK's codec type.
 */
package com.nortatia.educationlive.teacherUI.qiniustream;

import com.qiniu.pili.droid.streaming.AVCodecType;

import java.io.Serializable;

/*
*
* 编码类型配置管理
* */
public class EncodingConfig implements Serializable {
    public boolean mIsAudioOnly;//是否仅仅支持音频播放

    //软编
    public boolean mCodecSW;
    public boolean mCodecHW;

    public AVCodecType mCodecType;
}
