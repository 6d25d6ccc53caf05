/*
 * Title bar login button of the product list: it sends a user with no saved mobile number to
 * registration and any other user to login.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.UserPrefs;

final class ProductListLoginClickListener implements View.OnClickListener {
    final ProductListView host;

    ProductListLoginClickListener(ProductListView host) {
        this.host = host;
    }

    @Override
	public final void onClick(View v) {

        // An empty stored mobile number means registration; any other value, including null, means
        // login.
        if ("".equals(UserPrefs.getUserMobile(this.host.activity))) {

            this.host.getDataStore().pushView(SubViewEnum.INPUTPHONEREGISTER);

        } else {

            this.host.getDataStore().pushView(SubViewEnum.LOGIN);

        }

	}
}
