/*
 * List callbacks of the product list: a pull refresh reloads from page 1, and load-more asks for
 * the next page.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

final class ProductListRefreshListener implements XListViewListener {
    final ProductListView owner;

    ProductListRefreshListener(ProductListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.refreshList();
    }

    @Override
    public final void onLoadMore() {
        // False is passed here, where refreshList passes true.
        owner.loadProducts(false);
    }
}
