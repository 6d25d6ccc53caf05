/*
 * Title bar refresh button of the product list.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ProductListRefreshClickListener implements View.OnClickListener {
    final ProductListView host;

    ProductListRefreshClickListener(ProductListView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Reset to 0 because loadProducts adds one before sending, so the request is for page 1.
        this.host.pageNumber = 0;
        this.host.loadProducts(true);
    }
}
