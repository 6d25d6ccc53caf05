/*
 * Adapter that turns ProductInfo entries into product_list_item rows for ProductListView.
 * setProducts swaps in a new list. Each getView call inflates a fresh row and fills in the rate,
 * term, minimum purchase, financed ratio, sold count, name and a status badge. Row positions map
 * straight to list indexes, and item ids are just the positions.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.ProductInfo;
import com.torretor.torretor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class ProductListAdapter extends BaseAdapter
{
	final ProductListView host;
	/**
	 * Starts empty. setProducts replaces the list rather than copying it, so later changes to the
	 * passed list show up here once the adapter is notified.
	 */
	private List<ProductInfo> products;
	
	ProductListAdapter(ProductListView host)
	{
		super();
		this.host = host;
		products = new ArrayList<ProductInfo>();
	}
	
	private ProductInfo getProduct(int index)
	{
		return products.get(index);
	}
	
	public final void setProducts(List<ProductInfo> _products)
	{
		// A null argument leaves the current list in place.
		if(_products != null)
		{
			products = _products;
		}
	}

	@Override
	public final int getCount()
	{
		return products.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getProduct(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is not reused; every call inflates a new row.
		View view = View.inflate(host.activity, R.layout.product_list_item, null);
		ProductInfo product = getProduct(position);
		TextView lblBuyRate = (TextView) view.findViewById(R.id.lblBuyRate);
		TextView lblLockTime = (TextView) view.findViewById(R.id.lblLockTime);
		TextView lblLeastAmount = (TextView) view.findViewById(R.id.lblLeastAmount);
		TextView lblReloan = (TextView) view.findViewById(R.id.lblReloan);
		TextView lblName = (TextView) view.findViewById(R.id.lblName);
		TextView lblSell = (TextView) view.findViewById(R.id.lblSell);
		//设置收益率
		String rate;
		// Rate text: normalInterest 8 gives "8.0%", and with awardInterest 1.5 it becomes
		// "8.0%+1.5%". A zero or negative awardInterest shows no extra part.
		if(product.awardInterest <= 0)
		{
			String s = String.format("%.1f", product.normalInterest);
			rate = new StringBuilder(String.valueOf(s)).append("%").toString();
		}
		else
		{
			String s1 = String.format("%.1f", product.normalInterest);
			String s2 = String.format("%.1f", product.awardInterest);
			rate = new StringBuilder(String.valueOf(s1)).append("%+").append(s2).append("%").toString();
		}
		lblBuyRate.setText(rate);
		// Only the text from "+" to the end gets the size-20 span, e.g. "+1.5%" in "8.0%+1.5%"; a
		// rate without a bonus gets no span.
		int index = rate.indexOf("+");
		if(index >= 0)
		{
			StringUtils.setTextSizeSpan(lblBuyRate, index, rate.length(), 20);
		}
		//设置期限
		lblLockTime.setText("期限" + product.maturityDuration);
		//设置最低金额
		if(product.productChannelId == 2)
		{
			// For productChannelId 2 the price is per share: minCopies 10 and baseAmount 100 show
			// "10份起购，每份100.00元". %.02f needs baseAmount to be a floating type.
			lblLeastAmount.setText(String.format("%s份起购，每份%.02f元", product.minCopies, product.baseAmount));
		}
		else
		{
			// Other channels pass minAmount as text to formatMoney with 2 as its second argument
			// and follow the result with 元起购.
			lblLeastAmount.setText(
					new StringBuilder(String.valueOf(StringUtils.formatMoney(String.valueOf(product.minAmount), 2))).append("元起购").toString());
		}
		//设置已融资比例
		try
		{
			// Any parse failure, including a null finishRatio, falls back to 0.0%. A parsed "45"
			// is passed on as "45.0".
			String disStr = new StringBuilder(String.valueOf(Float.parseFloat(product.finishRatio))).toString();
			// formatDecimal gets the parsed ratio as text with 2 as its second argument, and the
			// result is shown with a % suffix.
			lblReloan.setText("已融资" + StringUtils.formatDecimal(disStr, 2) + "%");
		}
		catch(Exception e)
		{
			lblReloan.setText("已融资0.0%");
		}
		//设置已售
		if(product.saleAmount != 0)
		{
			// Both branches print the count, so a saleAmount of 0 shows 已售0份 either way.
			lblSell.setText("已售" + product.saleAmount + "份");
		}
		else
		{
			lblSell.setText("已售0份");
		}
		lblName.setText(product.productName);
		//项目状态
		ImageView iv = (ImageView) view.findViewById(R.id.imgStat);
		// 0 means no badge: ACTIVITY, a null cornerType and any value not listed below all leave
		// it at 0.
		int resId = 0;
		String state = product.cornerType;
		if(TextUtils.equals("ACTIVITY", state))
		{
			resId = 0;
		}
		else if(TextUtils.equals("TASTE", state))
		{
			resId = R.drawable.status_taste;
		}
		else if(TextUtils.equals("SALE_OVER", state))
		{
			resId = R.drawable.status_sale_over;
		}
		else if(TextUtils.equals("LENDING", state))
		{
			resId = R.drawable.status_lending;
		}
		else if(TextUtils.equals("CLOSED", state))
		{
			resId = R.drawable.status_closed;
		}
		
		// setImageDrawable(null) clears the badge left from a previous state, so resource id 0
		// never reaches setImageResource.
		if(resId == 0)
		{
			iv.setImageDrawable(null);
		}
		else
		{
			iv.setImageResource(resId);
		}
		
		return view;
	}
}
