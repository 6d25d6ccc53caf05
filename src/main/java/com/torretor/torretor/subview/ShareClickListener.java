/*
 * Title bar share button of the product detail: it opens the share activity with the id of the
 * product on screen.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.view.View;

import com.torretor.torretor.Share2Activity;

final class ShareClickListener implements View.OnClickListener {
    final ProductDetailView detailView;

    ShareClickListener(ProductDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v) {
    	Intent intent= new Intent(detailView.activity,Share2Activity.class);
		// Passes the detail view's productId, which is null if the detail view had no product id.
		intent.putExtra("proId", detailView.productId);
		detailView.activity.startActivity(intent);
    }
}
