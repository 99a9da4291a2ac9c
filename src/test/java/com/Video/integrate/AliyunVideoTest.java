/*
 * Runs the module under Robolectric: it starts the AliyunVideo page with JSON options through
 * HostExample's helpers, opens the recorder from the intent the page started, drives it with
 * touches, and checks what the page hands back. Other tests check that the server's onStart builds
 * the shared HTTP client and that the WeChat callback screen is exported and closes at once.
 */
package com.Video.integrate;

import static android.view.MotionEvent.*;
import static com.Video.integrate.HostExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.Video.integrate.wxapi.WXEntryActivity;
import com.aliyun.apsaravideo.recorder.AliyunVideoRecorder;
import com.aliyun.common.httpfinal.QupaiHttpFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AliyunVideoTest {

    @Test
    public void appStartBuildsTheSharedClient() {
        new AliyunServer().onStart(RuntimeEnvironment.getApplication(), null, new String[0]);
        assertNotNull(QupaiHttpFinal.getInstance().getOkHttpClient());
    }

    @Test
    public void weChatOpensItsCallbackScreen() {
        Intent intent = new Intent().setClassName("com.Video.integrate", WXEntryActivity.class.getName());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void recordsWithTheParsedOptions() throws Exception {
        AliyunVideo page = startPage(SAMPLE);
        AliyunVideoRecorder recorder = openRecorder(page);
        // SAMPLE asks for the front camera, which openRecorder registers as id 1.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        touch(recorder, ACTION_DOWN);
        // The recorder field is private, so reflection reads it to reach its shadow's settings.
        Field field = AliyunVideoRecorder.class.getDeclaredField("recorder");
        field.setAccessible(true);
        ShadowMediaRecorder media = shadowOf((MediaRecorder) field.get(recorder));
        // 720P at 9/16 gives 720 * 16 / 9 = 1280, and a maximum of 15 is expected to arrive as
        // 15000 ms.
        assertEquals(1280, media.getVideoHeight());
        assertEquals(15000, media.getMaxDuration());
        // One second is under the two-second minimum, so this tap must not stop the recording; a
        // second later the tap must.
        SystemClock.sleep(1000);
        touch(recorder, ACTION_DOWN);
        assertFalse(recorder.isFinishing());
        SystemClock.sleep(1000);
        touch(recorder, ACTION_DOWN);
        Intent result = returnResult(page, recorder);
        assertEquals("000000", result.getStringExtra("resultCode"));
        assertEquals("RECORD", result.getStringExtra("type"));
        assertEquals(media.getOutputPath(), result.getStringExtra("path"));
    }

    @Test
    public void pressStopsOnReleaseAndAutoStartsWithoutTap() {
        // Each replace changes only the record mode, the one place SAMPLE holds the word touch.
        AliyunVideoRecorder press = openRecorder(startPage(SAMPLE.replace("touch", "press")));
        touch(press, ACTION_DOWN);
        SystemClock.sleep(2000);
        touch(press, ACTION_UP);
        assertTrue(press.isFinishing());
        AliyunVideoRecorder auto = openRecorder(startPage(SAMPLE.replace("touch", "auto")));
        // No touch is sent, so the auto mode must set the record type on its own during setup.
        assertEquals(1, auto.getRecordType());
    }

    @Test
    public void mapsCancelCropAndOtherRequests() {
        AliyunVideo page = startPage(SAMPLE);
        AliyunVideoRecorder recorder = openRecorder(page);
        // A back press leaves the recorder's result cancelled with no data, which the page reports
        // as -1.
        recorder.onBackPressed();
        assertEquals("-1", returnResult(page, recorder).getStringExtra("resultCode"));
        page.onActivityResult(1002, -1, new Intent().putExtra("result_type", 4001).putExtra("crop_path", "/c.mp4"));
        assertEquals("CROP", shadowOf(page).getResultIntent().getStringExtra("type"));
        assertEquals("/c.mp4", shadowOf(page).getResultIntent().getStringExtra("path"));
        // Request code 1 is one the page does not handle.
        page.onActivityResult(1, -1, null);
        assertEquals("-2", shadowOf(page).getResultIntent().getStringExtra("resultCode"));
    }

    @Test
    public void jsonMistakeReturnsAnErrorWithoutRecording() {
        // Renaming setFlashType to an unknown key makes parsing fail, so no recorder is started.
        AliyunVideo page = startPage(SAMPLE.replace("setFlashType", "missing"));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("-3", shadowOf(page).getResultIntent().getStringExtra("resultCode"));
    }
}
