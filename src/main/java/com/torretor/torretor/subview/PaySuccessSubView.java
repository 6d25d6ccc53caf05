/*
 * Shows the result of a successful purchase: the product name and the amount paid, both read from
 * navigator params each time setupTitleBar runs. initView logs a userBuySuccess analytics event
 * and sets the confirm button to return to the root view. The title bar's left button pops just
 * one level.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.TermInfo;
import com.torretor.torretor.util.ExtraKeys;

public final class PaySuccessSubView extends BaseSubView
{
    private TextView amountText;
    private Button confirmButton;
    private TermInfo order;
    private String price;
    private TextView successText;
    
    public PaySuccessSubView(final CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }
    
    @Override
    final void initView() {
        // The event is sent once per instance, since BaseSubView calls initView from its
        // constructor.
        MobclickAgent.onEvent(this.activity, "userBuySuccess");
        this.contentView = this.inflater.inflate(R.layout.subview_pay_success, null);
        this.successText = (TextView)this.contentView.findViewById(R.id.success_text);
        this.amountText = (TextView)this.contentView.findViewById(R.id.amount_text);
        this.confirmButton = (Button)this.contentView.findViewById(R.id.confirm_button);
        this.confirmButton.setOnClickListener(new PaySuccessBackListener(this));
    }
    
    @Override
    public final String getTitle() {
        return "下单成功";
    }
    
    @Override
    public final void setupTitleBar() {
        this.order = (TermInfo)this.getDataStore().getParam(ExtraKeys.proDetailKey);
        this.price = (String)this.getDataStore().getParam(ExtraKeys.moneyCountKey);
        // moneyAmountKey takes priority over moneyCountKey whenever it is present. For example, an
        // amount of 100 shows "100元" even if the count key holds another value.
        if (this.getDataStore().getParam(ExtraKeys.moneyAmountKey) != null) {
            this.amountText.setText(this.getDataStore().getParam(ExtraKeys.moneyAmountKey) + "元");
        }
        else {
            this.amountText.setText(String.valueOf(this.price) + "元");
        }
        this.successText.setText("成功购买" + this.order.productName);
        super.setupTitleBar();
    }
    
    @Override
    public final View.OnClickListener getLeftButtonListener() {
        return new PaySuccessRefreshListener(this);
    }
    
    @Override
    public final String getLeftButtonText() {
        return "返回";
    }
}
