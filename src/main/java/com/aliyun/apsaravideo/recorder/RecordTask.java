/*
 * Runnable that, when run, sets its recorder's record type to 1, starts recording and logs the
 * type; the recorder is fixed at construction.
 */
package com.aliyun.apsaravideo.recorder;

import android.util.Log;

public class RecordTask implements  Runnable {
  private  AliyunVideoRecorder aliyunVideoRecorder;
    @Override
    public void run() {
            aliyunVideoRecorder.setRecordType(1);
            aliyunVideoRecorder.startRecording();
            Log.d("fcs", "run: startRecording"+aliyunVideoRecorder.getRecordType());

    }

    public RecordTask( AliyunVideoRecorder  aliyunVideoRecorder) {
        this.aliyunVideoRecorder=aliyunVideoRecorder;
    }
}
