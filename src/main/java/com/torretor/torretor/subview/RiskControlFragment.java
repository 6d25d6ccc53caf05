/*
 * Shows a product's risk-control description and image list, fetched by product id. setupTitleBar
 * first runs the base title bar setup, then reads the id from the SubViewNavigator params and
 * starts the load. Pull-to-refresh re-reads the id and loads again, while the reload button reuses
 * the stored id. Responses arrive in onSuccess, onError or onNetworkError, and each of these ends
 * the pull-to-refresh spinner, so initView must have run first.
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

public final class RiskControlFragment extends BaseSubView implements WebRequestCallback
{
	private TextView descriptionView;
	private LinearLayout imageContainer;
	private PullToRefreshScrollView refreshView;
	/**
	 * Urls of the images now shown; cleared and refilled on each successful load.
	 */
	private List<String> imageUrls;
	/**
	 * Id of the last request. This class and RiskControlRefreshListener set it, and the reload
	 * listener reads it; it stays null until an id param is found.
	 */
	String productId;
	
	public RiskControlFragment(CMMMainActivity activity) 
	{
		super(activity);
		imageUrls = new ArrayList<String>();
	}

	@Override
	final void initView()
	{
		contentView = inflater.inflate(R.layout.risk_control, null);
		descriptionView = (TextView)contentView.findViewById(R.id.risk_description);
		imageContainer = (LinearLayout)contentView.findViewById(R.id.imageContainer);
		refreshView = (PullToRefreshScrollView)contentView.findViewById(R.id.refreshview_container);
		refreshView.setOnRefreshListener(new RiskControlRefreshListener(this));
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
		// Old images go first, so the container only ever holds the latest response's images.
		imageContainer.removeAllViews();
		JSONObject data = response.data.getJSONObject("data");
		JSONObject riskContronl = data.getJSONObject("productRiskControl");
		JSONArray imageArray = data.getJSONArray("picUrls");
		// A missing productRiskControl keeps the previous description text.
		if(riskContronl != null)
		{
			descriptionView.setText(riskContronl.getString("riskControlDescription"));
		}
		imageUrls.clear();
		// Each url becomes one image_item row, added in array order.
		for(int i = 0; i < imageArray.size(); i++)
		{
			String imageUrl = imageArray.getString(i);
			imageUrls.add(imageUrl);
			View view = View.inflate(activity, R.layout.image_item, null);
			((SmartImageView)view.findViewById(R.id.img)).setImageUrl(imageUrl);
			imageContainer.addView(view);			
		}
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
	public final String getTitle()
	{
		return "风控措施";
	}
	
	@Override
	public final void setupTitleBar()
	{
		// Unlike ProductDescFragment, the base title bar setup runs before the load is started.
		super.setupTitleBar();
		// Without an id param a toast is shown, but the load still goes out with whatever
		// productId already holds.
		if(SubViewNavigator.getParam(ExtraKeys.proIdKey) == null)
		{
			AppUtils.showToast(activity, "产品Id为空！");
		}
		else
		{
			productId = (String)SubViewNavigator.getParam(ExtraKeys.proIdKey);
		}
		WebTaskLauncher.loadProductWindControl(activity, "正在加载数据", this, productId);
	}

	@Override
	public final View.OnClickListener getLeftButtonListener()
	{
		return new RiskControlBackListener(this);
	}

	@Override
	public final String getLeftButtonText()
	{
		return "返回";
	}

	@Override
	public final View.OnClickListener getRightButtonListener()
	{
		return new RiskControlReloadListener(this);
	}

	@Override
	public final String getRightButtonText()
	{
		return "刷新";
	}	

}
