/*
 * Shows a product's description page: three text fields and a vertical list of images, all fetched
 * from the server by product id. setupTitleBar reads the id from the SubViewNavigator params and
 * starts the load. The pull-to-refresh listener and the right-hand reload button start the same
 * request again. Every response lands in onSuccess, onError or onNetworkError, and each of these
 * ends the pull-to-refresh spinner, so initView must run before any callback because the callbacks
 * use the views it finds.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.widge.PullToRefreshScrollView;
import com.torretor.torretor.widge.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public final class ProductDescFragment extends BaseSubView implements WebRequestCallback
{
	private TextView descView;
	private TextView mortgageView;
	private TextView titleView;
	private LinearLayout imageContainer;
	private PullToRefreshScrollView refreshView;
	/**
	 * Urls of the images now shown; cleared and refilled in onSuccess when a response has images.
	 */
	private List<String> imageUrls;
	/**
	 * Product id of the last request; package-visible so the refresh and reload listeners can read
	 * and set it. It stays null until an id param is found.
	 */
	String productId;
	
	public ProductDescFragment(CMMMainActivity activity) 
	{
		super(activity);
		imageUrls = new ArrayList<String>();
		productId = null;
	}

	@Override
	final void initView()
	{
		contentView = inflater.inflate(R.layout.product_desc, null);
		descView = (TextView)contentView.findViewById(R.id.lblDescription);
		titleView = (TextView)contentView.findViewById(R.id.lblTitle);
		mortgageView = (TextView)contentView.findViewById(R.id.lblMortgage);
		imageContainer = (LinearLayout)contentView.findViewById(R.id.imageContainer);
		refreshView = (PullToRefreshScrollView)contentView.findViewById(R.id.refreshview_container);
		refreshView.setOnRefreshListener(new ProductDescRefreshListener(this));
	}

	@Override
	public final void onError(WebException e)
	{
		refreshView.onRefreshComplete();
		AppUtils.showToast(activity, e.msg);	
	}

	@Override
	public final void onSuccess(Object result, int tag)
	{
		WebResponse response = (WebResponse)result;
		refreshView.onRefreshComplete();
		// Old images are removed before anything else, so a response with no picUrls leaves the
		// container empty.
		imageContainer.removeAllViews();
		JSONObject data = response.data.getJSONObject("data");
		JSONObject productInfo = data.getJSONObject("productInfo");
		// A missing productInfo keeps the texts from the previous load.
		if(productInfo != null)
		{
			descView.setText(productInfo.getString("desciption"));
			titleView.setText(productInfo.getString("desciptionTitle"));
			mortgageView.setText(productInfo.getString("mortgageDesc"));
		}
		JSONArray imageArray = data.getJSONArray("picUrls");
		if(imageArray == null || imageArray.size() == 0)
		{
			return;
		}
		imageUrls.clear();
		for(int i = 0; i < imageArray.size(); i++)
		{
			String url = imageArray.getString(i);
			imageUrls.add(url);
			// Each url gets its own inflated image_item row, appended in array order.
			View view = View.inflate(activity, R.layout.image_item, null);
			((SmartImageView)view.findViewById(R.id.img)).setImageUrl(url);
			imageContainer.addView(view);
		}
	}

	@Override
	public final String getTitle()
	{
		return "项目说明";
	}
	
	@Override
	public final void setupTitleBar()
	{
		// Without an id param a toast is shown, but the request below still goes out with whatever
		// productId already holds.
		if(SubViewNavigator.getParam(ExtraKeys.proIdKey) == null)
		{
			AppUtils.showToast(activity, "产品Id为空！");
		}
		else
		{
			productId = (String)SubViewNavigator.getParam(ExtraKeys.proIdKey);			
		}
		WebTaskLauncher.loadProductIntroduction(activity, "正在加载数据", this, productId);	
		super.setupTitleBar();
	}

	/**
	 * Network failures show no message here, unlike onError; the request has shown one.
	 */
	@Override
	public final void onNetworkError(WebException e)
	{
		refreshView.onRefreshComplete();
	}

	@Override
	public final View.OnClickListener getLeftButtonListener()
	{
		return new ProductDescBackListener(this);
	}
	
	@Override
	public final String getLeftButtonText()
	{
		return "返回";
	}
	
	@Override
	public final View.OnClickListener getRightButtonListener()
	{
		return new ProductDescReloadListener(this);
	}
	
	@Override
	public final String getRightButtonText()
	{
		return "刷新";
	}	
}
