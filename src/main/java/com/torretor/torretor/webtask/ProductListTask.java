/*
 * Loads a product list and builds one ProductInfo per JSON entry, filling in defaults where the
 * reply leaves values out. ProductFormatter derives the return-date text from each entry before
 * the model is built. The channel-2 fields and the interest rates are set on the model after
 * construction. A missing list gives an empty list rather than null.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.ProductInfo;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.widge.ProductFormatter;

import java.util.ArrayList;
import java.util.List;

public class ProductListTask extends WebRequestTask{

	private static final long serialVersionUID = 3006601845617680534L;

	public ProductListTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/product/list", true);
	}
	
	@Override
	public Object handleResult(WebResponse wResp) {
		List<ProductInfo> prodList = new ArrayList<>();
		JSONObject data = wResp.data.getJSONObject("data");
		JSONArray prodArray = data.getJSONArray("list");
		if(prodArray != null){
			for (int i = 0,length = prodArray.size(); i < length; i++) {
				JSONObject obj = (JSONObject) prodArray.get(i);
				String returnDate = ProductFormatter.formatReturnDate(obj);

				// The finish ratio is passed on as text: 0.75 becomes "0.75" through its float
				// value, while a missing or zero ratio becomes "0.0", the string form of 0.00f.
				StringBuilder builder = new StringBuilder();
				Double finish = obj.getDouble("finishRatio");
				if(null!= finish && finish != 0){
					builder.append(finish.floatValue());
				}else{
					builder.append(0.00f);
				}
				
				// remainingAmount falls back to 0 when the key is absent or its value is null.
				ProductInfo product = new ProductInfo(obj.getString("id"), 
						obj.getString("productName"), returnDate, 
						obj.getString("maturityDuration"),obj.getInteger("saleAmount"), obj.getFloat("minAmount"),  
						builder.toString(),
						obj.containsKey("remainingAmount") && obj.getLong("remainingAmount") != null ? obj.getLong("remainingAmount") : 0,
						obj.getString("cornerType"));
				//判断是不是多投标
				product.productChannelId = obj.getInteger("productChannelId");
				// For channel 2 entries, minAmount and maxAmount are read again as integer copy
				// counts. This is in addition to the float minAmount already passed to the
				// constructor.
				if(product.productChannelId == 2){
					product.totalCopies = obj.getInteger("totalCopies");
					product.baseAmount = obj.getFloat("baseAmount");
					product.minCopies = obj.getInteger("minAmount");
					product.maxCopies = obj.getInteger("maxAmount");
				}
				// Missing interest values become 0.00f, so a null from the reply is never stored
				// on the model.
				Float normalInterest = obj.getFloat("normalInterest");
				Float awardInterest = obj.getFloat("awardInterest");
				product.normalInterest = (normalInterest!= null)?normalInterest : 0.00f;
				product.awardInterest = (awardInterest != null)? awardInterest : 0.00f;
				
				prodList.add(product);
			}
			return prodList;
		}else{
			return prodList;
		}
	}
}
