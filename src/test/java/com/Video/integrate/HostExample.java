/*
 * Shared helpers, statically imported by the tests: startPage launches AliyunVideo with the
 * options in its datajson extra, openRecorder builds the recorder from the intent the page
 * started, and touch and returnResult stand in for the user and Android. They must run in that
 * order, since openRecorder takes the page's pending request. run is a manual driver whose options
 * can come from the datajson system property.
 */
package com.Video.integrate;

import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;

import com.aliyun.apsaravideo.recorder.AliyunVideoRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCamera;

/** The host's part, not a test: does what the HTML5+ runtime, Android and the user do. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    static final String SAMPLE = "{\"setResolutionMode\":\"720P\",\"setRatioMode\":\"9/16\",\"setRecordMode\":\"touch\","
            + "\"setBeautyLevel\":3,\"setBeautyStatus\":true,\"setCameraType\":\"front\",\"setFlashType\":\"off\","
            + "\"setNeedClip\":false,\"setMaxDuration\":15,\"setMinDuration\":2,\"setVideoQuality\":\"HD\",\"setGop\":5,"
            + "\"setMinVideoDuration\":2,\"setMaxVideoDuration\":15,\"setMinCropDuration\":2,\"setFrameRate\":25,"
            + "\"setNeedRecord\":true,\"setResulutionMode\":\"720P\",\"setCropMode\":\"fill\"}";

    static AliyunVideo startPage(String datajson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliyunVideo.class);
        return Robolectric.buildActivity(AliyunVideo.class, intent.putExtra("datajson", (CharSequence) datajson)).setup().get();
    }

    /** Android opens the recorder, on a phone with a back (id 0) and a front (id 1) camera. */
    static AliyunVideoRecorder openRecorder(AliyunVideo page) {
        // Registered before the recorder is built because its onCreate counts cameras and picks
        // one by facing.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // Taking the next started-for-result intent ties the recorder to this page's request.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AliyunVideoRecorder.class, request).setup().get();
    }

    static void touch(Activity recorder, int action) {
        // The point (1, 1) lands on the full-screen preview, so its touch listener sees the event.
        recorder.dispatchTouchEvent(obtain(0, 0, action, 1, 1, 0));
    }

    /** Android hands the recorder's result to AliyunVideo, which returns this to the web page. */
    static Intent returnResult(AliyunVideo page, Activity recorder) {
        // The recorder's launch intent identifies the request, so the page receives the matching
        // request code with the recorder's result.
        shadowOf(page).receiveResult(recorder.getIntent(), shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        return shadowOf(page).getResultIntent();
    }

    @Test
    public void run() {
        new AliyunServer().onStart(RuntimeEnvironment.getApplication(), null, new String[0]);
        AliyunVideo page = startPage(System.getProperty("datajson", SAMPLE));
        AliyunVideoRecorder recorder = openRecorder(page);
        touch(recorder, ACTION_DOWN);
        while (!recorder.isFinishing()) {
            SystemClock.sleep(1000);
            // Sending an up and then a down each second stops both tap and press modes once the
            // minimum has passed; earlier stop attempts are ignored.
            touch(recorder, ACTION_UP);
            touch(recorder, ACTION_DOWN);
        }
        System.out.println(returnResult(page, recorder).getExtras());
    }
}
