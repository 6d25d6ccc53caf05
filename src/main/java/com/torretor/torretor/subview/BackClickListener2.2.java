package com.torretor.torretor.subview;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
    final ProductDetailView detailView;

    BackClickListener2(ProductDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * One tap pops two views off the stack.
     */
    @Override
    public final void onClick(View v) {
        this.detailView.getDataStore().popView();
        this.detailView.getDataStore().popView();
    }
}
