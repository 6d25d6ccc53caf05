/*
 * Opens a product's detail when a row of the product list is tapped: it records an analytics
 * event, puts the product id in the data store and pushes the detail view.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.ProductInfo;
import com.torretor.torretor.util.ExtraKeys;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListView host;

    ProductItemClickListener(ProductListView host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(this.host.activity, "userClickBuyInProductList");
        this.host.getDataStore().putParam(ExtraKeys.proIdKey,
                ((ProductInfo) this.host.productList.get(position - 1)).productId);
        this.host.getDataStore().pushView(SubViewEnum.PRODUCTDETAIL);
    }
}
