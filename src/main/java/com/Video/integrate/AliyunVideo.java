/*
 * Reads recorder settings from a JSON string in the "datajson" extra and converts each key into a
 * field. It then launches the recorder for a result and turns what comes back into "resultCode",
 * "type" and "path" extras for its caller. onCreate fills every field in parsing order and only
 * then hands them all to the builder; onActivityResult runs once the recorder returns. Every
 * result it sets uses RESULT_OK, so callers must read the outcome from the "resultCode" string,
 * not the Android result code.
 */
package com.Video.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.aliyun.apsaravideo.recorder.AliyunVideoRecorder;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class AliyunVideo extends Activity {

    /**
     * Matched in onActivityResult; a result arriving under any other request code is reported as
     * "-2".
     */
    private static final int REQUEST_CODE_RECORD_VIDEO = 1002;
    private   int resolutionMode;
    /**
     * Unrecognised ratio text leaves this at the int default 0, the same value that "3/4" maps to.
     */
    private   int ratioMode;
    /**
     * Unknown mode text leaves 0, which is also what "touch" maps to.
     */
    private   int recordMode;
    private   int beautyLevel;
    private   boolean beautyStatus;
    private  CameraType    cameraType;
    /**
     * Stays null when the flash text is none of on, off, no or auto.
     */
    private   FlashType flashType;
    private   boolean     needClip;
    /**
     * Seconds from the JSON times 1000, e.g. 15 becomes 15000 ms; the same scaling applies to min
     * and the three later duration fields.
     */
    private  int         max;
    private  int         min;
    private    VideoQuality videoQuality;
    private  int         gop;
    private  int         minVideoDuration;
    private  int         maxVideoDuration;
    private int         resulutionMode;
    private  int         minCropDuration;
    private  int         frameRate;
    private  boolean     needRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called at the start of onCreate, where Android still accepts window feature requests.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent=getIntent();
        String   content=intent.getCharSequenceExtra("datajson").toString();
        // On a JSON error the page returns resultCode "-3" and the recorder is not started.
        try {
            JSONObject   jsonObject=new JSONObject(content);
         // Each getString, getInt and getBoolean below throws JSONException for a missing key or a
         // wrong type, which skips all remaining keys and jumps to the catch.
         resolutionMode=toResolutionMode(jsonObject.getString("setResolutionMode"));
         // Ratio text is compared exactly, without trimming or lowercasing, so " 1/1" matches
         // nothing.
         String  rm=jsonObject.getString("setRatioMode");
         //设置视频比例
         if(rm.equals("1/1"))
         {
             ratioMode= 1;
         }else if(rm.equals("3/4"))
         {
             ratioMode= 0;
         }else if(rm.equals("9/16"))
         {
             ratioMode= 2;
         }
        //设置录制模式
        String   mode=jsonObject.getString("setRecordMode");
         // Normalised so input such as " Press " still matches "press".
         mode=mode.trim().toLowerCase();

         if(mode.equals("auto"))
         {
             recordMode= 2;
         }else if(mode.equals("press"))
         {
             recordMode= 1;
         }else if(mode.equals("touch"))
         {
             recordMode= 0;

         }
        //设置美颜强度
        beautyLevel=jsonObject.getInt("setBeautyLevel");
        //设置是否开启美颜
        beautyStatus=jsonObject.getBoolean("setBeautyStatus");

         //设置前后摄像头
         String   cmode=jsonObject.getString("setCameraType");
         // Anything other than "front" after trimming and lowercasing selects the back camera.
         if(cmode.trim().toLowerCase().equals("front"))
         {
             cameraType= CameraType.FRONT;
         }else {
             cameraType= CameraType.BACK;
         }
         //设置闪光灯模式
         String  fm=jsonObject.getString("setFlashType");
         if(fm.trim().toLowerCase().equals("on"))
         {
             flashType= FlashType.ON;
         }else if(fm.trim().toLowerCase().equals("off") || fm.trim().toLowerCase().equals("no"))
         {
             flashType= FlashType.OFF;
         }else if(fm.trim().toLowerCase().equals("auto"))
         {
             flashType= FlashType.AUTO;
         }
         //是否需要分片段
        needClip=jsonObject.getBoolean("setNeedClip");
        //设置分片段录制的时候最大总时长（毫秒）
        max=jsonObject.getInt("setMaxDuration")  *   1000;
        //设置分片段录制的时候每个片段最小时长
        min= jsonObject.getInt("setMinDuration") * 1000;

        // Unknown text leaves videoQuality null.
        String  vmode=jsonObject.getString("setVideoQuality");
        //设置视频质量
        if(vmode.trim().toLowerCase().equals("ld"))
        {
            videoQuality= VideoQuality.LD;
        }else if(vmode.trim().toLowerCase().equals("sd"))
        {
            videoQuality= VideoQuality.SD;
        }else if(vmode.trim().toLowerCase().equals("hd"))
        {
            videoQuality= VideoQuality.HD;
        }else if(vmode.trim().toLowerCase().equals("ssd"))
        {
            videoQuality= VideoQuality.SSD;
        }
        //设置关键帧间隔
        gop=jsonObject.getInt("setGop");
        //最小录制时长，单位毫秒
         minVideoDuration=jsonObject.getInt("setMinVideoDuration") *1000;
        //最大录制时长，单位毫秒
         maxVideoDuration=jsonObject.getInt("setMaxVideoDuration") *1000;
      //设置裁剪模式最小时长
        minCropDuration=jsonObject.getInt("setMinCropDuration")  *1000;
        //帧率
        frameRate=jsonObject.getInt("setFrameRate");
        //是否需要录制
        needRecord=jsonObject.getBoolean("setNeedRecord");
        //设置录制的时候录制后视频分辨率
        // This is separate from resolutionMode. It comes from the key "setResulutionMode" and
        // feeds the builder's setResulutionMode.
        resulutionMode=toResolutionMode(jsonObject.getString("setResulutionMode"));
        //录制的时候的裁剪模式，读取但未使用
        jsonObject.getString("setCropMode");
        } catch (JSONException e) {
            // Reached on any missing or mistyped key; the caller gets resultCode "-3", and the
            // early return keeps the recorder from being launched with half-filled fields.
            e.printStackTrace();
            setResult(RESULT_OK, new Intent().putExtra("resultCode", "-3"));
            finish();
            return;
        }
        // All durations are in milliseconds by now and sort mode is fixed at 0; the recorder's
        // answer comes back through onActivityResult under REQUEST_CODE_RECORD_VIDEO.
        AliyunVideoRecorder  .startRecordForResult(this, REQUEST_CODE_RECORD_VIDEO, new AliyunSnapVideoParam.Builder()
                .setResolutionMode(resolutionMode)
                .setRatioMode(ratioMode)
                .setRecordMode(recordMode)
                .setBeautyLevel(beautyLevel)
                .setBeautyStatus(beautyStatus)
                .setCameraType(cameraType)
                .setFlashType(flashType)
                .setNeedClip(needClip)
                .setMaxDuration(max)
                .setMinDuration(min)
                .setVideoQuality(videoQuality)
                .setGop(gop)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .setMinCropDuration(minCropDuration)
                .setFrameRate(frameRate)
                .setNeedRecord(needRecord)
                .setResulutionMode(resulutionMode)
                .setSortMode(0)
                .build());
    }

    /**
     * Maps resolution text to the recorder's index after trimming and lowercasing: "360p" 0,
     * "480p" 1, "540p" 2, "720p" 3; e.g. " 720P " gives 3. Used for both resolutionMode and
     * resulutionMode.
     */
    public   int    toResolutionMode(String  resolution){
        if(resolution.trim().toLowerCase().equals("360p"))
        {
            return  0;
        }else if(resolution.trim().toLowerCase().equals("480p"))
        {
            return 1;
        }else if(resolution.trim().toLowerCase().equals("540p"))
        {
            return  2;
        }else if(resolution.trim().toLowerCase().equals("720p"))
        {
            return   3;
        }
           // Unrecognised text falls back to 0, which the caller cannot tell apart from "360p".
           return  0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts empty; if no branch below adds extras, for example RESULT_OK with an unknown
        // result_type or a null data intent, the caller receives no resultCode at all.
        Intent  intent=new Intent()   ;
        if (requestCode == REQUEST_CODE_RECORD_VIDEO)//选择视频返回
        {
            if (resultCode == RESULT_OK && data != null)
            {
                // A missing result_type reads as 0, which matches none of 4001, 4002 or 4003.
                int resultType = data.getIntExtra("result_type", 0);
                // 4001 is reported as CROP and reads the "crop_path" extra; 4002 (RECORD) and 4003
                // (PICTURE) read "output_path" instead.
                if (resultType == 4001)
                {
                    String path = data.getStringExtra("crop_path");

                    // "000000" marks success in all three branches.
                    intent.putExtra("resultCode", "000000");
                    intent.putExtra("type", "CROP");
                    intent.putExtra("path", path);
                } else if (resultType == 4002)
                {

                    String path = data.getStringExtra("output_path");
                    Log.d("路径",path);
                    intent.putExtra("resultCode", "000000");
                    intent.putExtra("type", "RECORD");
                    intent.putExtra("path", path);
                }else if(resultType == 4003)
                {
                    String path = data.getStringExtra("output_path");
                    Log.d("路径", path);
                    intent.putExtra("resultCode", "000000");
                    intent.putExtra("type", "PICTURE");
                    intent.putExtra("path", path);

                }
            }else  if(resultCode==RESULT_CANCELED)
            {
                // Cancelling the recorder yields "-1" with no type or path.
                intent.putExtra("resultCode", "-1");
            }
        }else
        {
            intent.putExtra("resultCode", "-2");
        }
        // The caller finds "000000", "-1" or "-2" here, "-3" from onCreate, or no resultCode as
        // described above.
        setResult(RESULT_OK,intent);
        finish();
    }
}
