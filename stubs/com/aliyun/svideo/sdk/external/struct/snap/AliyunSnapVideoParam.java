/*
 * Holds recorder options: Builder writes straight into one instance and build returns that same
 * instance, so setters called after build still change it; getters exist for the nine options the
 * recorder reads.
 */
package com.aliyun.svideo.sdk.external.struct.snap;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;

/** Small replacement for the short video SDK's recorder options. */
public class AliyunSnapVideoParam implements java.io.Serializable {

    private int resolutionMode, ratioMode, recordMode, beautyLevel, maxDuration, minDuration, gop;
    private int minVideoDuration, maxVideoDuration, minCropDuration, frameRate, resulutionMode, sortMode;
    private boolean beautyStatus, needClip, needRecord;
    private CameraType cameraType;
    private FlashType flashType;
    private VideoQuality videoQuality;

    public int getResolutionMode() { return resolutionMode; }
    public int getRatioMode() { return ratioMode; }
    public int getRecordMode() { return recordMode; }
    public CameraType getCameraType() { return cameraType; }
    public FlashType getFlashType() { return flashType; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public int getMinVideoDuration() { return minVideoDuration; }
    public int getMaxVideoDuration() { return maxVideoDuration; }
    public int getFrameRate() { return frameRate; }

    public static class Builder {
        private final AliyunSnapVideoParam p = new AliyunSnapVideoParam();

        public Builder setResolutionMode(int v) { p.resolutionMode = v; return this; }
        public Builder setRatioMode(int v) { p.ratioMode = v; return this; }
        public Builder setRecordMode(int v) { p.recordMode = v; return this; }
        public Builder setBeautyLevel(int v) { p.beautyLevel = v; return this; }
        public Builder setBeautyStatus(boolean v) { p.beautyStatus = v; return this; }
        public Builder setCameraType(CameraType v) { p.cameraType = v; return this; }
        public Builder setFlashType(FlashType v) { p.flashType = v; return this; }
        public Builder setNeedClip(boolean v) { p.needClip = v; return this; }
        public Builder setMaxDuration(int v) { p.maxDuration = v; return this; }
        public Builder setMinDuration(int v) { p.minDuration = v; return this; }
        public Builder setVideoQuality(VideoQuality v) { p.videoQuality = v; return this; }
        public Builder setGop(int v) { p.gop = v; return this; }
        public Builder setMinVideoDuration(int v) { p.minVideoDuration = v; return this; }
        public Builder setMaxVideoDuration(int v) { p.maxVideoDuration = v; return this; }
        public Builder setMinCropDuration(int v) { p.minCropDuration = v; return this; }
        public Builder setFrameRate(int v) { p.frameRate = v; return this; }
        public Builder setNeedRecord(boolean v) { p.needRecord = v; return this; }
        public Builder setResulutionMode(int v) { p.resulutionMode = v; return this; }
        public Builder setSortMode(int v) { p.sortMode = v; return this; }
        public AliyunSnapVideoParam build() { return p; }
    }
}
