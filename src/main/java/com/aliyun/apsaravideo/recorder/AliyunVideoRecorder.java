/*
 * Picks and opens a camera from the options in the launch intent, previews it full screen, and
 * turns touches on the preview into one MediaRecorder session whose file path becomes the activity
 * result. Touches and the auto mode hand off to a RecordTask, startRecording sets up the recorder,
 * and stopRecording returns the result. A non-null recorder field is what the touch listener takes
 * as recording, and startTime decides whether a stop comes too early.
 */
package com.aliyun.apsaravideo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.IOException;

/** Records one video; record mode 0: a tap starts, the next stops; 1: while pressed; 2: from opening to a tap. */
public class AliyunVideoRecorder extends Activity {

    private AliyunSnapVideoParam param;
    private Camera camera;
    private MediaRecorder recorder;
    private String output;
    private long startTime;
    private int recordType;

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class).putExtra("param", param), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (AliyunSnapVideoParam) getIntent().getSerializableExtra("param");
        boolean front = param.getCameraType() == CameraType.FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Searches down from the highest id for a camera facing the requested way, and ends on id
        // 0 if none does: with back 0 and front 1, FRONT opens 1 and BACK opens 0.
        int id = Camera.getNumberOfCameras();
        do {
            Camera.getCameraInfo(--id, info);
        } while (id > 0 && front != (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT));
        camera = Camera.open(id);
        if (param.getFlashType() != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Lowercased names such as off or auto are the flash mode values Camera.Parameters
            // uses.
            parameters.setFlashMode(param.getFlashType().name().toLowerCase());
            camera.setParameters(parameters);
        }
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The preview is started here because it needs the created surface.
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) { }
        });
        int mode = param.getRecordMode();
        preview.setOnTouchListener((view, event) -> {
            int action = event.getActionMasked();
            // Stopping needs an up in mode 1, a down otherwise, and the minimum duration: with a
            // minimum of 2000, a tap 1000 ms in is dropped and one at 2000 stops.
            if (recorder == null && action == MotionEvent.ACTION_DOWN && mode != 2) {
                new RecordTask(this).run();
            } else if (recorder != null && action == (mode == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN)
                    && SystemClock.uptimeMillis() - startTime >= param.getMinVideoDuration()) {
                stopRecording();
            }
            // Consuming the down keeps the gesture's later events, such as mode 1's ACTION_UP,
            // coming to this listener.
            return true;
        });
        setContentView(preview);
        if (mode == 2) {
            preview.post(new RecordTask(this));
        }
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void startRecording() {
        // Unlocking lets MediaRecorder use the camera, and the setters below follow
        // MediaRecorder's required order before prepare and start.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Resolution mode 3 gives width 720, and ratio mode 2 then gives height 720 * 16 / 9 =
        // 1280; an index past either table throws.
        int width = new int[] {360, 480, 540, 720}[param.getResolutionMode()];
        recorder.setVideoSize(width, new int[] {width * 4 / 3, width, width * 16 / 9}[param.getRatioMode()]);
        if (param.getFrameRate() > 0) {
            recorder.setVideoFrameRate(param.getFrameRate());
        }
        if (param.getVideoQuality() != null) {
            // The rate doubles per ordinal step, so ordinal 2 gives 4,000,000 bits per second.
            recorder.setVideoEncodingBitRate(1000000 << param.getVideoQuality().ordinal());
        }
        // In milliseconds; reaching it ends the activity through the listener, as a user stop
        // would.
        recorder.setMaxDuration(param.getMaxVideoDuration());
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecording();
            }
        });
        output = new File(getExternalFilesDir(null), "VID_" + System.currentTimeMillis() + ".mp4").getPath();
        recorder.setOutputFile(output);
        try {
            recorder.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        recorder.start();
        // Read after start, so the minimum counts from when recording actually began.
        startTime = SystemClock.uptimeMillis();
    }

    private void stopRecording() {
        recorder.stop();
        setResult(RESULT_OK, new Intent().putExtra("result_type", 4002).putExtra("output_path", output));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            recorder.release();
        }
        camera.release();
        super.onDestroy();
    }
}
