/*
 * Shows a purchase failure: the product name from proDetailKey with a failure suffix, and the
 * error text stored under the literal key error_message. Both texts are set once in initView, so
 * the params must be in place before this sub view is built. The back button returns to the root
 * view.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.TermInfo;
import com.torretor.torretor.util.ExtraKeys;

public final class PurchaseFailedSubView extends BaseSubView
{
    private TextView errorText;
    private TextView messageText;
    
    public PurchaseFailedSubView(final CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }
    
    @Override
    final void initView() {
        final TermInfo termInfo = (TermInfo)this.getDataStore().getParam(ExtraKeys.proDetailKey);
        this.contentView = this.inflater.inflate(R.layout.subview_purchase_failed, null);
        this.messageText = (TextView)this.contentView.findViewById(R.id.failed_message_text);
        this.errorText = (TextView)this.contentView.findViewById(R.id.failed_error_text);
        this.messageText.setText(String.valueOf(termInfo.productName) + "购买失败");
        // This key is a plain string, not one of the ExtraKeys constants, so whoever stores the
        // message must use exactly this spelling.
        this.errorText.setText((String)this.getDataStore().getParam("error_message"));
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public final String getTitle() {
        return "购买失败";
    }
    
    @Override
    public final void setupTitleBar() {
        super.setupTitleBar();
    }
    
    @Override
    public final View.OnClickListener getLeftButtonListener() {
        return new PurchaseFailedBackListener(this);
    }
    
    @Override
    public final String getLeftButtonText() {
        return "返回";
    }
}
