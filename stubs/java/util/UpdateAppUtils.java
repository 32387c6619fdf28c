/*
 * Stand-in for UpdateAppUtils 1.x (util.UpdateAppUtils), written from this app's calls: the builder
 * AboutUsActivity fills in. update() compares the server's version code with the installed one;
 * when the server's is newer the apk link goes to the browser (ACTION_VIEW), as downloadBy(1004),
 * the app's only choice, says. Otherwise it says the app is up to date.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class UpdateAppUtils {

    private final Activity activity;
    private int serverVersionCode;
    private String apkPath;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        return this;
    }

    public void update() {
        if (serverVersionCode <= installedVersionCode()) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
