package com.torretor.torretor.llpay;

/**
 * 支付订单
 * A plain bean: fastjson fills it from the recharge reply's param, and PayUtils.toJsonString
 * writes it back through its getters for the pay service.
 */
public final class PayOrder {

	private String no_order;
	private String money_order;
	private String dt_order;
	private String name_goods;
	private String user_id;

	public PayOrder() {
	}

	public String getNo_order() {
		return no_order;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public String getMoney_order() {
		return money_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public String getDt_order() {
		return dt_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public String getName_goods() {
		return name_goods;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
