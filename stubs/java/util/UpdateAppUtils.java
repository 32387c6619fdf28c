/*
 * Stand-in for UpdateAppUtils 1.x (util.UpdateAppUtils), written from this app's calls: the builder
 * AboutUsActivity fills in. update() compares the server's version code with the installed one;
 * when the server's is newer the apk is fetched as downloadBy says: DOWNLOAD_BY_BROWSER (1004)
 * opens the apk link in the browser (ACTION_VIEW), DOWNLOAD_BY_APP (1003, the default) hands it to
 * the system DownloadManager. Otherwise it says the app is up to date.
 */
package util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

public class UpdateAppUtils {

    public static final int DOWNLOAD_BY_APP = 1003;
    public static final int DOWNLOAD_BY_BROWSER = 1004;

    private final Activity activity;
    private int serverVersionCode;
    private String serverVersionName = "";
    private String apkPath;
    private int downloadBy = DOWNLOAD_BY_APP;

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
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;
    }

    public void update() {
        if (serverVersionCode <= installedVersionCode()) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(apkPath);
        if (downloadBy == DOWNLOAD_BY_BROWSER) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(serverVersionName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update_" + serverVersionCode + ".apk");
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
