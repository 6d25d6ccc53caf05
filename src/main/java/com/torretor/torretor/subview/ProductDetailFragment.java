/*
 * Shows a product's detail web page in a WebView with JavaScript enabled; initView builds it once.
 * The product id comes from the navigator param under productIdDescIdKey and is appended to the
 * page address as its productId query value. ProductDetailWebClient keeps followed links inside
 * the same WebView.
 */
package com.torretor.torretor.subview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

public final class ProductDetailFragment extends BaseSubView
{
	private WebView webView;
	
	public ProductDetailFragment(CMMMainActivity activity)
	{
		super(activity);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	final void initView()
	{
		contentView = inflater.inflate(R.layout.product_detail_web, null);
		String productId = (String)SubViewNavigator.getParam(ExtraKeys.productIdDescIdKey);
		webView = (WebView)contentView.findViewById(R.id.proDetailwebview);
		webView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
	 	webView.loadUrl("https://m.finance-portal.example/wap/product/productDetail?showNav=0&productId="+productId);//设置需要显示的网页
	 	// Links clicked on the page then load here rather than in an outside browser.
	 	webView.setWebViewClient(new ProductDetailWebClient(this));//设置Web视图
	}
	 

	@Override
	public final String getTitle()
	{
		return "项目详情";
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener()
	{
		return new ProductDetailBackListener(this);
	}
	
	@Override
	public final String getLeftButtonText()
	{
		return "返回";
	}
	
}
