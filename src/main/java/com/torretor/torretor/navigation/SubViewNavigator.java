/*
 * Keeps a single shared back stack of secondary pages and drives the main activity's display from
 * it. Each push or root change records a page enum on the stack, builds the matching page object,
 * stores it in a map keyed by that enum, and then redraws whatever is on top. Popping releases the
 * top page and redraws the one below. The bottom tab bar is shown only when the root page is on
 * top. Because the stack, the page map and the parameter map are static, every navigator instance
 * and every caller works on the same state.
 */
package com.torretor.torretor.navigation;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.subview.AccountView;
import com.torretor.torretor.subview.ActivityListView;
import com.torretor.torretor.subview.AboutView;
import com.torretor.torretor.subview.AssetsSubView;
import com.torretor.torretor.subview.BalanceSubView;
import com.torretor.torretor.subview.BankCardSelectSubView;
import com.torretor.torretor.subview.BankChoiceView;
import com.torretor.torretor.subview.BaseSubView;
import com.torretor.torretor.subview.BindBankCardSubView;
import com.torretor.torretor.subview.BuyOrderView;
import com.torretor.torretor.subview.ChangePasswordSubView;
import com.torretor.torretor.subview.CouponPage;
import com.torretor.torretor.subview.CouponTabPage;
import com.torretor.torretor.subview.DetailInfoView;
import com.torretor.torretor.subview.ExchangeRecordPage;
import com.torretor.torretor.subview.ForgetPasswordSubView;
import com.torretor.torretor.subview.AwardDetailFragment;
import com.torretor.torretor.subview.HelpCenterView;
import com.torretor.torretor.subview.HomeView;
import com.torretor.torretor.subview.IntegralExchangeSubView;
import com.torretor.torretor.subview.InvestRecordView;
import com.torretor.torretor.subview.InvestListView;
import com.torretor.torretor.subview.MessageDetailView;
import com.torretor.torretor.subview.MessageListView;
import com.torretor.torretor.subview.MoneyDetailSubView;
import com.torretor.torretor.subview.MoreSubView;
import com.torretor.torretor.subview.MyAwardFragment;
import com.torretor.torretor.subview.IntegralExchangeFragment;
import com.torretor.torretor.subview.OnlineServiceView;
import com.torretor.torretor.subview.OpenChannelAccountView;
import com.torretor.torretor.subview.PasswordLoginView;
import com.torretor.torretor.subview.PayPasswordSubView;
import com.torretor.torretor.subview.PayPasswordView;
import com.torretor.torretor.subview.PaySuccessSubView;
import com.torretor.torretor.subview.PhoneRegisterView;
import com.torretor.torretor.subview.ProductAccountSubView;
import com.torretor.torretor.subview.ProductDescFragment;
import com.torretor.torretor.subview.ProductDetailFragment;
import com.torretor.torretor.subview.ProductDetailView;
import com.torretor.torretor.subview.ProductListView;
import com.torretor.torretor.subview.PurchaseFailedSubView;
import com.torretor.torretor.subview.RealNameAuthSubView;
import com.torretor.torretor.subview.RechargeRecordFragment;
import com.torretor.torretor.subview.RechargeSubView;
import com.torretor.torretor.subview.RedPacketPage;
import com.torretor.torretor.subview.RegisterView;
import com.torretor.torretor.subview.RiskControlFragment;
import com.torretor.torretor.subview.SetLoginPasswordSubView;
import com.torretor.torretor.subview.SetPasswordSubView;
import com.torretor.torretor.subview.SetPayPasswordView;
import com.torretor.torretor.subview.PurchaseView;
import com.torretor.torretor.subview.TestSubView;
import com.torretor.torretor.subview.TicketSelectSubView;
import com.torretor.torretor.subview.TransactionRecordView;
import com.torretor.torretor.subview.WebViewSubView;
import com.torretor.torretor.subview.WithdrawListSubView;
import com.torretor.torretor.subview.WithdrawSubView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类的作用是切换二级页面.
 */
public final class SubViewNavigator {
	
	/** The view stack. */
	private static List<SubViewEnum> viewStack = new ArrayList<>();
	
	/** The activity. */
	private CMMMainActivity activity;
	
	/**
	 * The Constructor.
	 *
	 * @param activity 平台Activity对象
	 */
	public SubViewNavigator(CMMMainActivity activity) {
		this.activity = activity;
	}
	
	/** The view map. */
	private static Map<SubViewEnum, BaseSubView> viewMap = new HashMap<>();
	
	/** The param map. */
	private static Map<String, Object> paramMap = new HashMap<>();
	
	/**
	 * Gets the current view.
	 *
	 * @return 当前二级页面界面对象
	 */
	public static BaseSubView getCurrentView(){
		// Looks up the page for the last enum on the stack. An empty stack makes ArrayList.get(-1)
		// throw, so showRootView must have run first.
		return viewMap.get(viewStack.get(viewStack.size() - 1 ));
	}
	
	/**
	 * Gets the param.
	 *
	 * @param key 参数名称
	 * @return 参数对象
	 */
	public static Object getParam(String key){
		return paramMap.get(key);
	}
	
	/**
	 * Put param.
	 *
	 * @param key 参数名称
	 * @param value 参数对象
	 */
	public static void putParam(String key, Object value){
		paramMap.put(key, value);
	}
	
	/**
	 * Gets the previous view enum.
	 *
	 * @return 上一个界面页面Enum
	 */
	public static SubViewEnum getPreviousViewEnum(){
		// Reads the entry just below the top. With only the root on the stack the index is -1 and
		// the call throws, so it is only usable while a pushed page is showing.
		return viewStack.get(viewStack.size() - 2 );
	}
	
	/**
	 * Refresh current view.
	 */
	private void refreshCurrentView(){
		// Passes both the enum and the page object to the activity, so the activity gets the enum
		// even when the page object is null.
		SubViewEnum enums =  viewStack.get(viewStack.size() - 1 );
		BaseSubView subView = viewMap.get( viewStack.get(viewStack.size() - 1 ));
		activity.setSubView(subView, enums);
		// A null page (an unmapped enum) is still handed to the activity, but its title bar setup
		// is skipped.
		if (null != subView) {
			subView.setupTitleBar();			
		}
	}

	/**
	 * 该函数入栈二级页面.
	 *
	 * @param viewEnum 二级页面enum
	 */
	public final void pushView(SubViewEnum viewEnum){
		// If the enum is anywhere on the stack, even below the top, the call does nothing: no page
		// is rebuilt, nothing is reordered and the screen is not refreshed.
		if(!viewStack.contains(viewEnum)){
			// The enum is added before the page is built so that refreshCurrentView below treats
			// it as the top.
			viewStack.add(viewEnum);
			
			BaseSubView subView;
			CMMMainActivity activity = this.activity;
			// Every push builds a new page object. An enum not listed here falls to the default
			// and maps to null.
			switch (viewEnum) {
			case PRODUCTDETAIL:
				subView = new ProductDetailView(activity);
				break;
			case TENDERINPUTMONEY:
				subView = new PurchaseView(activity);
				break;
			case ADDBANKCARD:
				subView = new BindBankCardSubView(activity);
				break;
			case CHOICELIST:
				subView = new BankCardSelectSubView(activity);
				break;
			case CONFIRMTENDER:
				subView = new BuyOrderView(activity);
				break;
			case INPUTPHONEREGISTER:
				subView = new PhoneRegisterView(activity);
				break;
			case SETPASSWORD:
				subView = new RegisterView(activity);
				break;
			case TRANSATIONRECORDS:
				subView = new ProductAccountSubView(activity);
				break;
			case PRODUCTDETAIL2:
				subView = new DetailInfoView(activity);
				break;
			case IDENTITYCONFIRM:
				subView = new RealNameAuthSubView(activity);
				break;
			case SUGUESS:
				subView = new OnlineServiceView(activity);
				break;
			case MESSAGECENTER:
				subView = new MessageListView(activity);
				break;
			case MESSAGEDETAIL:
				subView = new MessageDetailView(activity);
				break;
			case ABOUT:
				subView = new AboutView(activity);
				break;
			case LOGIN:
				subView = new PasswordLoginView(activity);
				break;
			case ACOUNTCENTER:
				subView = new AccountView(activity);
				break;
			case CHANGELOGINPASSWORDGETCODE:
				subView = new ChangePasswordSubView(activity);
				break;
			case RESETLOGINPASSWORD:
				subView = new SetLoginPasswordSubView(activity);
				break;
			case ACTIVITYCENTER:
				subView = new ActivityListView(activity);
				break;
			case PAYPASSWORD:
				subView = new SetPayPasswordView(activity);
				break;
			case INPUTPAYPASSWORD:
				subView = new PayPasswordView(activity);
				break;
			case HELPCENTER:
				subView = new HelpCenterView(activity);
				break;
			case WEBVIEW:
				subView = new WebViewSubView(activity);
				break;
			case FORGOTPASSWORD:
				subView = new ForgetPasswordSubView(activity);
				break;
			case FORGETPWDANDSETPWD:
				subView = new SetPasswordSubView(activity);
				break;
			case TENDERRECODERLIST:
				subView = new TransactionRecordView(activity);
				break;
			case CHOOSEBANKCARD:
				subView = new BankChoiceView(activity);
				break;
			case BUYFAILED:
				subView = new PurchaseFailedSubView(activity);
				break;
			case RESETPAYPASSWORD:
				subView = new PayPasswordSubView(activity);
				break;
			case GOODSLIST:
				subView = new IntegralExchangeSubView(activity);
				break;
			case BUYSUCCESS:
				subView = new PaySuccessSubView(activity);
				break;
			case MYINTEGRALEXCHANGELIST:
				subView = new ExchangeRecordPage(activity);
				break;
			case PROJECTDES:
				subView = new RiskControlFragment(activity);
				break;
			case PROJECTDESOR:
				subView = new ProductDetailFragment(activity);
				break;
			case PROJECTCONTROL:
				subView = new ProductDescFragment(activity);
				break;
			case OPENCHANNELACCOUNT:
				subView = new OpenChannelAccountView(activity);
				break;
			case RECHARGE:
				subView = new RechargeSubView(activity);
				break;
			case RECHARGE_LIST:
				subView = new RechargeRecordFragment(activity);
				break;
			case WITHDRAW:
				subView = new WithdrawSubView(activity);
				break;
			case WITHDRAW_LIST:
				subView = new WithdrawListSubView(activity);
				break;
			case INVEST_LIST:
				subView = new InvestListView(activity);
				break;
			case AVAILABLE_AMOUNT:
				subView = new BalanceSubView(activity);
				break;
			case MYGOOD:
				subView = new IntegralExchangeFragment(activity);
				break;
			case GOODDETAIL:
				subView = new AwardDetailFragment(activity);
				break;
			case INVEST_RECORD:
				subView = new InvestRecordView(activity);
				break;
			case DEALRECORD:
				subView = new MoneyDetailSubView(activity);
				break;
			case MYREDPACKGE:
				subView = new RedPacketPage(activity);
				break;
			case MYAWARD:
				subView = new MyAwardFragment(activity);
				break;
			case MYVOUCHER:
				subView = new CouponTabPage(activity);
				break;
			case MYBUYING:
				subView = new CouponPage(activity);
				break;
			case CANVOUCHER:
				subView = new TicketSelectSubView(activity);
				break;
			case CESHI:
				subView = new TestSubView(activity);
				break;
			default:
				subView = null;
				break;
			}
			// The map entry must exist before refreshCurrentView, because the refresh looks up the
			// top enum in this map.
			viewMap.put(viewEnum, subView);
			// Pushed pages always hide the bottom tab bar. Only showRootView and popping back to
			// the root bring it back.
			this.activity.hideBottomTab();
			refreshCurrentView();
		}
	}
	
	/**
	 * 该函数执行二级页面根节点.
	 *
	 * @param rootView 二级页面根节点
	 */
	public final void showRootView(SubViewEnum rootView){
		// Drops every stacked enum and page object, so the new root starts a one-entry stack.
		// Pages removed this way are not passed to onRelease.
		viewStack.clear();
		viewMap.clear();
		viewStack.add(rootView);
		BaseSubView subView;
		CMMMainActivity activity = this.activity;
		// MY_PLACE and MYASSETS both build an AssetsSubView. Any other enum maps to null but still
		// becomes the root.
		switch (rootView) {
		case HOME_PAGE:
			subView = new HomeView(activity);
			break;
		case PRO_LIST:
			subView = new ProductListView(activity);
			break;
		case MY_PLACE:
			subView = new AssetsSubView(activity);
			break;
		case MOER:
			subView = new MoreSubView(activity);
			break;
		case MYASSETS:
			subView = new AssetsSubView(activity);
			break;
		default:
			subView = null;
			break;
		}
		viewMap.put(rootView, subView);
		// The root is the only level where the bottom tab bar is visible.
		this.activity.showBottomTab();
		refreshCurrentView();
	}
	
	/**
	 * Pop view.
	 *
	 * @return true, if successful
	 */
	public final boolean popView(){
		// The keyboard is hidden on every call, even when nothing is popped.
		this.activity.hideKeyboard();
		// A false result tells the caller that only the root is left and nothing was popped. The
		// caller can then handle the back action itself.
		if(viewStack.size() == 1){
			return false;
		}else{
			SubViewEnum top = viewStack.get(viewStack.size() - 1);
			// The top page is released before it leaves the map, so it can free its resources
			// while it can still be reached.
			viewMap.get(top).onRelease();
			viewMap.remove(top);
			// This removes by value. Enums are unique on the stack, so this is always the last
			// entry.
			viewStack.remove(top);
			// Back at the root, the tab bar hidden by pushView is shown again.
			if(viewStack.size() == 1){
				this.activity.showBottomTab();
			}
			refreshCurrentView();
			return true;
		}
	}
	
	/**
	 * Pop to root.
	 */
	public final void popToRoot(){
		// Runs size - 1 times and always removes the current last entry, not the one at index i.
		// For a stack of HOME, A, B, it removes B when i is 2 and A when i is 1, leaving only
		// HOME. Each removed page is released first, as in popView.
		for(int i = viewStack.size() - 1 ; i > 0 ; i--){
			if(i != 0){
				SubViewEnum top = viewStack.get(viewStack.size() - 1);
				viewMap.get(top).onRelease();
				viewMap.remove(top);
				viewStack.remove(top);
			}
		}
		// The tab bar is shown and the root redrawn even when the stack already held only the
		// root. The redraw still needs the root entry to be present.
		this.activity.showBottomTab();
		refreshCurrentView();
	}
}
