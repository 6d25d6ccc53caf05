/*
 * Handles the download results that the two download threads post, on the thread whose looper the
 * handler uses. 0x06 shows a failure toast, 0x07 passes the attached File to
 * MoreSubView.installApk, and any other code is ignored. These codes must stay in step with the
 * values the threads send.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

import com.torretor.torretor.util.AppUtils;

import java.io.File;

final class UpdateHandler extends Handler {
    final MoreSubView owner;

    UpdateHandler(MoreSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x06:

                AppUtils.showToast(owner.activity, "文件下载失败");
                break;
            case 0x07:
                File file = (File) msg.obj;
                owner.installApk(file);
                break;
            default:
                break;
        }
    }
}
