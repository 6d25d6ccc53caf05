/*
 * Negative-button handler of the optional upgrade dialog; it does nothing itself.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final MoreSubView owner;

    NoOpClickListener(MoreSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // 暂不更新：对话框自行关闭，无需处理
    }
}
