/*
 * Lists the vouchers that can be used for one product. initView reads the product id, starts a
 * BuyWithTicketTask for it and binds a CouponAdapter to the still-empty coupons list. onSuccess
 * later fills that same list from the response and notifies the adapter. A coupon chosen before,
 * read from ticketNameKey, is marked by its useCode, and TicketItemClickListener writes the new
 * choice back under that key and pops the view.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.adapter.CouponAdapter;
import com.torretor.torretor.model.AmountRecord;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.BuyWithTicketTask;

import java.util.ArrayList;
import java.util.List;

public final class TicketSelectSubView extends BaseSubView implements WebRequestCallback
{
    private CouponAdapter adapter;
    /**
     * Filled in place by onSuccess and read by list position in TicketItemClickListener.
     */
    List<AmountRecord> coupons;
    private ImageView emptyView;
    private ListView couponList;
    private String productId;
    /**
     * Never assigned, so it stays 0. It is set on the task and compared in onSuccess so that only
     * that task's result is accepted.
     */
    private int requestTag;
    AmountRecord selectedCoupon;
    
    public TicketSelectSubView(final CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }
    
    @Override
    final void initView() {
        this.coupons = new ArrayList<AmountRecord>();
        // A missing id only shows a toast; productId stays null and the request below is still
        // sent with it.
        if (this.getDataStore().getParam(ExtraKeys.proIdKey) == null) {
            AppUtils.showToast(this.activity, "产品Id为空！");
        }
        else {
            this.productId = (String)this.getDataStore().getParam(ExtraKeys.proIdKey);
        }
        this.contentView = this.inflater.inflate(R.layout.subview_buy_tickets, null);
        this.couponList = (ListView)this.contentView.findViewById(R.id.coupon_listview);
        this.emptyView = (ImageView)this.contentView.findViewById(R.id.tickets_has_nodata);
        final BuyWithTicketTask task = new BuyWithTicketTask(this.activity, true, false, "数据加载中...", this);
        task.setTag(this.requestTag);
        task.execute(new RequestParameter[] { new RequestParameter("productId", this.productId) });
        this.adapter = new CouponAdapter(this.activity, this.coupons);
        this.selectedCoupon = (AmountRecord)this.getDataStore().getParam(ExtraKeys.ticketNameKey);
        // The earlier choice comes from ticketNameKey, the same key TicketItemClickListener
        // writes; when none is stored, no row is marked.
        if (this.selectedCoupon != null) {
            this.adapter.setSelectedId(this.selectedCoupon.useCode);
        }
        this.couponList.setAdapter(this.adapter);
        this.couponList.setOnItemClickListener(new TicketItemClickListener(this));
    }
    
    @Override
    public final void onError(final WebException ex) {
        AppUtils.showToast(this.activity, ex.msg);
    }
    
    @Override
    public final void onNetworkError(final WebException ex) {
    }
    
    @Override
    public final void onSuccess(final Object result, final int tag) {
        if (tag == this.requestTag) {
            // The coupons sit at data.list inside the response's data object. A missing list is
            // treated as empty, so the loop is skipped and the empty image shows.
            JSONArray jsonArray = ((WebResponse)result).data.getJSONObject("data").getJSONArray("list");
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.size(); ++i) {
                final JSONObject object = jsonArray.getJSONObject(i);
                // Each JSON object maps field by field to an AmountRecord; fastjson's getIntValue
                // gives 0 when "value" is missing.
                final AmountRecord amountRecord = new AmountRecord(object.getString("ticketType"), object.getIntValue("value"), object.getString("ticketName"), object.getString("endDate"), object.getString("useCode"), object.getString("useLimit"));
                // Items are appended, so a second accepted response would add to the earlier ones
                // rather than replace them.
                this.coupons.add(amountRecord);
            }
            if (this.coupons.size() == 0) {
                // The empty image is never hidden again afterwards.
                this.emptyView.setVisibility(View.VISIBLE);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public final String getTitle() {
        return "可用代金券";
    }
    
    @Override
    public final View.OnClickListener getLeftButtonListener() {
        return new TicketRefreshListener(this);
    }
    
    @Override
    public final String getLeftButtonText() {
        return "返回";
    }
}
