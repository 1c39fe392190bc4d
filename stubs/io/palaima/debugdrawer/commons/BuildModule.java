// Stand-in for io.palaima.debugdrawer.commons.BuildModule (the DebugDrawer library; the served
// 0.8.0 is built on android.support with another API): a drawer section about the app's build.
package io.palaima.debugdrawer.commons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;

public class BuildModule extends InfoModule {
    private final Context context;

    public BuildModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    String title() {
        return "Build";
    }

    @Override
    LinkedHashMap<String, String> rows() {
        LinkedHashMap<String, String> rows = new LinkedHashMap<>();
        rows.put("Package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            rows.put("Version", info.versionName);
            rows.put("Code", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            rows.put("Version", "?");
        }
        return rows;
    }
}
