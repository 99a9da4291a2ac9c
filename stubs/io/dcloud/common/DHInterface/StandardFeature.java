package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the HTML5+ runtime's feature base class (a host program, not rebuilt). */
public class StandardFeature {

    public void onStart(Context context, Bundle savedInstanceState, String[] pRuntimeArgs) { }
}
