// Stand-in for io.palaima.debugdrawer.commons.DeviceModule (the DebugDrawer library; the served
// 0.8.0 is built on android.support with another API): a drawer section about the device.
package io.palaima.debugdrawer.commons;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;

public class DeviceModule extends InfoModule {
    private final Context context;

    public DeviceModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    String title() {
        return "Device";
    }

    @Override
    LinkedHashMap<String, String> rows() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LinkedHashMap<String, String> rows = new LinkedHashMap<>();
        rows.put("Make", Build.MANUFACTURER);
        rows.put("Model", Build.MODEL);
        rows.put("Resolution", metrics.widthPixels + "x" + metrics.heightPixels);
        rows.put("Density", metrics.densityDpi + "dpi");
        rows.put("Release", Build.VERSION.RELEASE);
        rows.put("API", String.valueOf(Build.VERSION.SDK_INT));
        return rows;
    }
}
