/*
 * Handles messages for the handler that RechargeSubView passes to SecurePayer.pay. A message with
 * what 1 carries a JSON string, and its ret_code and result_pay choose which alert is shown. Only
 * a "0000" code with result_pay SUCCESS also sends the raw string on through RechargeResultTask.
 * That task is tagged 2, RechargeSubView's RECHARGE_WHAT, so its success closes the recharge
 * screen.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

import com.torretor.torretor.llpay.PayUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.RechargeResultTask;

import org.json.JSONObject;

final class RechargeResultHandler extends Handler {
        final RechargeSubView subView;

        RechargeResultHandler(RechargeSubView rechargeSubView) {
            this.subView = rechargeSubView;
        }

        public void handleMessage(Message message) {
            // obj is cast to String for every message, before what is checked.
            String str = (String) message.obj;
            switch (message.what) {
            case 1:
                JSONObject json = PayUtils.parseJson(str);
                String retCode = json.optString("ret_code");
		        String retMsg = json.optString("ret_msg");
                // The comparisons are on strings; a missing ret_code is read by optString as empty
                // and falls to the last branch.
                if ("0000".equals(retCode)) {
		            String resultPay  = json.optString("result_pay");
		            if ("SUCCESS".equalsIgnoreCase(resultPay)) {
		                String showMsg = "支付成功，交易状态码：" + retCode;
		                PayUtils.showAlert(this.subView.activity, "提示", showMsg);
		                
		                RechargeResultTask task = new RechargeResultTask(this.subView.activity, true, false,
		                        "正在加载数据", this.subView);
		                task.setTag(2);
		                task.execute(new RequestParameter[] { new RequestParameter("response", str) });
		            }else {
	    				String showMsg = retMsg + "，"+"交易状态码:" + retCode;
	    				PayUtils.showAlert(this.subView.activity, "提示", showMsg);
	    			}
                } else if ("2008".equals(retCode)) {
	    			if ("PROCESSING".equalsIgnoreCase(json.optString("result_pay"))) {
	    				String showMsg = json.optString("ret_msg") + "交易状态码：" + retCode;
	    				PayUtils.showAlert(this.subView.activity, "提示", showMsg);
	    			}
	    		} else {
	    			String showMsg = retMsg + "，"+"交易状态码:" + retCode;
	    			PayUtils.showAlert(this.subView.activity, "提示", showMsg);
	    		}
	    		break;
	    	}
            // Messages with any what other than 1 go straight to the base handler.
            super.handleMessage(message);
        }
    }
