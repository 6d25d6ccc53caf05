/*
 * Confirm handler of the WeChat follow prompt. It dismisses the dialog, then starts WeChat's
 * launcher activity by explicit component name. Any failure to start it, such as WeChat not being
 * installed, is logged and reported with a toast.
 */
package com.torretor.torretor.subview;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.torretor.torretor.util.AppUtils;

final class WeChatOpenListener implements DialogInterface.OnClickListener {
    final MoreSubView owner;

    WeChatOpenListener(MoreSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogW, int which) {
        // The dialog is dismissed first, so it closes whether or not the launch succeeds.
        dialogW.dismiss();
        try {
            Intent wechatIntent = new Intent();
            ComponentName cmp =
                    new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            wechatIntent.setAction(Intent.ACTION_MAIN);
            wechatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts WeChat in its own task rather than on top of this
            // app's activity stack.
            wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wechatIntent.setComponent(cmp);
            owner.activity.startActivity(wechatIntent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(owner.activity, "打开微信失败，请检查您是否安装微信！");
        }
    }
}
