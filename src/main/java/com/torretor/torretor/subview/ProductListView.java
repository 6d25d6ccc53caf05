/*
 * Shows a paged list of products from channel 2. refreshList resets the page counter, and
 * loadProducts moves it forward and requests that page. onSuccess clears the list when page 1
 * arrives, then appends the page and turns load-more on or off by the page size. A failed load
 * rolls the counter back. Tapping a row opens the product detail.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.ProductInfo;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.ProductListTask;
import com.torretor.torretor.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public final class ProductListView extends BaseSubView implements WebRequestCallback {
    private final int listTag = 0;
    /**
     * Shared with the item click listener, which maps row positions to indexes in this list.
     */
    List<ProductInfo> productList = new ArrayList<ProductInfo>();
    private ProductListAdapter adapter;
    /**
     * Number of the last page asked for; 0 means none, and the first request is for page 1.
     */
    int pageNumber = 0;
    private NewXListView listView;

    public ProductListView(CMMMainActivity p_activity) {
        super(p_activity);
    }

    public final void refreshList() {
		this.pageNumber = 0;
		this.loadProducts(true);
	}
    final void loadProducts(Boolean p_flag) {
        // Moved forward before the request, so onSuccess compares against the page that was just
        // asked for.
        this.pageNumber += 1;
        ProductListTask task = new ProductListTask(this.activity, p_flag, false,
                "正在加载数据", this);
        task.setTag(this.listTag);
        // Always asks for channel 2, with a page size of AppConfig.defaultCount.
        task.execute(new RequestParameter("productChannelId", 2),
                new RequestParameter("pageSize", "" + AppConfig.defaultCount),
                new RequestParameter("pageNow", "" + this.pageNumber));
    }

    @Override
   final void initView() {
        this.productList = new ArrayList<ProductInfo>();
        this.contentView = inflater.inflate(R.layout.include_productlistview, null);
        this.listView = (NewXListView) this.contentView.findViewById(R.id.product_list_view);
        // Load-more stays off until a full page arrives.
        this.listView.setPullLoadEnable(false);
        this.listView.setXListViewListener(new ProductListRefreshListener(this));
        this.adapter = new ProductListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    @Override
    public final void onNetworkError(WebException p_e) {
        // The failed page is asked for again by the next load, and the list stops waiting.
        this.pageNumber -= 1;
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
    }

    @Override
    public final void onError(WebException p_e) {
        // Shows the message, then rolls back like a network error.
        AppUtils.showToast(this.activity, p_e.msg);
        onNetworkError(p_e);
    }

    @Override
	public final void onSuccess(Object p_obj, int p_tag) {
		if (p_tag == this.listTag) {
			@SuppressWarnings("unchecked")
			List<ProductInfo> infoList = (List<ProductInfo>) p_obj;
			if (p_tag == this.listTag) {
				// Page 1 means a fresh load, so older rows are dropped before the new page is
				// appended.
				if (this.pageNumber == 1) {
					this.productList.clear();
					this.listView.stopRefresh();
				}
				
				// A short page ends paging: with a page size of 10, a reply of 7 items turns
				// load-more off and shows the "all loaded" toast.
				if(infoList.size()<AppConfig.defaultCount) {
					this.listView.stopLoadMore();
					this.listView.setPullLoadEnable(false);
					AppUtils.showToast(this.activity, "已全部加载");
				}else{
					this.listView.stopLoadMore();
					this.listView.setPullLoadEnable(true);
				}
				this.productList.addAll(infoList);
				
				// The adapter is handed the whole accumulated list, not just the new page.
				this.adapter.setProducts(this.productList);
				this.adapter.notifyDataSetChanged();
			}
		}

	}

    @Override
    public final String getTitle() {
        return "理财产品";
    }

    @Override
    public final void setupTitleBar() {
    	 this.activity.showTitleBar();    	
    	 // Each title bar setup reloads the list from page 1.
    	 refreshList();
        super.setupTitleBar();
    }

    @Override
    public final View.OnClickListener getLeftButtonListener() {
    	// With enabledFlag set there is no login button, and its text is empty.
    	return AppConfig.enabledFlag ? null : new ProductListLoginClickListener(this);
    }

    @Override
    public final String getLeftButtonText() {
    	return AppConfig.enabledFlag ? "" : "登录";
    }

    @Override
    public final View.OnClickListener getRightButtonListener() {
        return new ProductListRefreshClickListener(this);
    }

    @Override
    public final String getRightButtonText() {
        return "刷新";
    }

    @Override
    public final boolean isArrowVisible() {
        return false;
    }
}
