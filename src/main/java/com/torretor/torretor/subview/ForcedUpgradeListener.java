/*
 * Positive-button handler of the forced upgrade dialog. When external storage reports
 * MEDIA_MOUNTED, it builds a non-cancelable horizontal progress dialog, stores it in the owner's
 * progressDialog field, shows it and starts ForcedDownloadThread with the package URL and path.
 * Otherwise it only shows a toast asking the user to check the SD card.
 */
package com.torretor.torretor.subview;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.torretor.torretor.util.AppUtils;

final class ForcedUpgradeListener implements DialogInterface.OnClickListener {
    final MoreSubView owner;
    private final String apkUrl;
    private final String apkPath;

    ForcedUpgradeListener(MoreSubView owner, String apkUrl, String apkPath) {
        this.owner = owner;
        this.apkUrl = apkUrl;
        this.apkPath = apkPath;
    }

    @Override
    public final void onClick(DialogInterface dlg, int i) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Assigned before the thread starts, because the thread reads owner.progressDialog as
            // soon as it runs and later dismisses it.
            owner.progressDialog = new ProgressDialog(owner.activity);
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.setCanceledOnTouchOutside(false);
            owner.progressDialog.setTitle("下载");
            owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            owner.progressDialog.setMessage("正在下载新的版本");
            owner.progressDialog.show();
            new ForcedDownloadThread(this, apkUrl, apkPath).start();

        } else {
            AppUtils.showToast(owner.activity, "检查sd卡状态");
        }

    }
}
