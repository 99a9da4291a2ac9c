package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

/** Plain stand-in for the runtime's WeChat callback screen (a share service): it closes. */
public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
