/*
 * Builds the home screen: an auto-scrolling banner pager, one recommended product with its
 * progress and terms, a buy or login button, and a version check. setupTitleBar requests the
 * recommendation with bannerRequestId, and onSuccess matches that code to fill in the banners and
 * the product. Request code 5 carries the version-check result, which may open an update dialog.
 * The dialog listeners, DownloadThread and DownloadHandler reach back into this view's
 * package-private fields to download and install the package, while banner paging runs through
 * BannerScrollHandler messages and PageChangeListener.
 */
package com.torretor.torretor.subview;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.GuideActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.PayRecord;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.util.UpdateFileProvider;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.widge.MyProgressBar;
import com.torretor.torretor.widge.ProductFormatter;
import com.torretor.torretor.widge.PullToRefreshScrollView;
import com.torretor.torretor.widge.SelectPoint;
import com.torretor.torretor.widge.SmartImageView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *首页包含轮播图以及推荐商品
 *点击购买后跳转到产品详情
 *点击注册后跳转到注册或者登录，根据本地是否保存手机号判断
 */
public final class HomeView extends BaseSubView implements WebRequestCallback {
	private Button buyButton;
	/**
	 * Rebuilt on every recommendation response, with one view per entry in banners so both lists
	 * share indexes.
	 */
	List<SmartImageView> bannerViews;
	ViewPager bannerPager;
	SelectPoint pointIndicator;//自定义view
	BannerScrollHandler bannerHandler;
	private MyProgressBar progressBar;//自定义进度条
	/**
	 * Request code for the recommendation call; onSuccess tells results apart by code, so this
	 * must differ from the version-check code 5.
	 */
	int bannerRequestId = 0;
	private TextView nameView;
	private TextView summaryView;
	private TextView periodView;
	private TextView saleView;
	List<PayRecord> banners = new ArrayList<PayRecord>();
	/**
	 * Set from the product JSON; BuyClickListener does nothing while it is null.
	 */
	String productId;
	private PullToRefreshScrollView refreshLayout;
	private boolean hasProduct;//判断是否有商品
	private final int pageLimit = 5;
	private int currentPage = 0;//当前页面
	/**
	 * Created along with this view, so it handles messages on that thread's looper even though
	 * DownloadThread sends to it from a background thread.
	 */
	Handler downloadHandler = new DownloadHandler(this);
	/**
	 * Created by the download click listeners, then updated and dismissed by the download thread.
	 */
	ProgressDialog downloadDialog;//进度条对话框
	
	public HomeView(CMMMainActivity activity) {
		super(activity);
	}

	/**
	 * Called from initView and again from setupTitleBar, so a change in AppConfig.enabledFlag
	 * shows the next time the title bar is set up.
	 */
	private void updateLoginButton() {//是否注册登陆
		if (AppConfig.enabledFlag) {
			buyButton.setText("立刻抢购");//购买按钮为"立刻抢购"
			buyButton.setOnClickListener(new BuyClickListener(this));//设置按钮点击监听器
		} else {
			buyButton.setText("注册登录");
			buyButton.setOnClickListener(new LoginClickListener(this));
		}
	}

	@Override
	final void initView() {//初始化
		this.contentView = this.inflater.inflate(R.layout.home_yrd, null);//根布局
		this.bannerHandler = new BannerScrollHandler(new WeakReference<HomeView>(this));//ViewPager自动轮播
		this.nameView = ((TextView) this.contentView.findViewById(R.id.tv_procut_name));
		this.buyButton = ((Button) this.contentView.findViewById(R.id.btn_home_buy));
		this.summaryView = ((TextView) this.contentView.findViewById(R.id.tv_product_summary));
		this.periodView = ((TextView) this.contentView.findViewById(R.id.tv_maturity_duration));
		this.saleView = ((TextView) this.contentView.findViewById(R.id.tv_sale_amount));
		this.pointIndicator = ((SelectPoint) this.contentView.findViewById(R.id.point_indicator));
		this.refreshLayout = ((PullToRefreshScrollView) this.contentView.findViewById(R.id.scrollv_refresh));
		this.progressBar = ((MyProgressBar) this.contentView.findViewById(R.id.progressBar1));//自定义进度条

		// The flag defaults to false when it was never written, so the guide opens until something
		// stores user_guide as true.
		boolean enabledFlag = this.activity.getSharedPreferences("user_info",
				Context.MODE_PRIVATE).getBoolean("user_guide", false);//SharedPreferences用于记录当前用户的信息
		if (!enabledFlag)
			this.activity.startActivity(new Intent(this.activity, (GuideActivity.class)).putExtra("key_type", "guide_home"));//跳转至GuideActivity

		this.refreshLayout.setOnRefreshListener(new PullToRefreshListener(this));//刷新页面
		updateLoginButton();
		this.bannerPager = ((ViewPager) this.contentView.findViewById(R.id.pager_banner));//轮播
		this.bannerViews = new ArrayList<SmartImageView>();//轮播图片

		this.bannerPager.setCurrentItem(this.currentPage);//跳转到当前页面
		this.bannerPager.setOnPageChangeListener(new PageChangeListener(this));//翻页监听

		// not_update defaults to true, so the check runs on every start until
		// IgnoreVersionClickListener writes false.
		Boolean version = this.activity.getSharedPreferences("user_info",
				Context.MODE_PRIVATE).getBoolean("not_update", true);//更新
		if (version) {
			// Code 5 routes the result to the version branch of onSuccess.
			WebTaskLauncher.checkClientVersion(this.activity,
					"正在加载数据", this, 5,
					AppUtils.getVersionCode(this.activity));//检查版本更新
		}
		this.bannerPager.setCurrentItem(1073741823);//跳转至该页
		// The first auto-scroll message goes out 3000 ms after setup, and PageChangeListener
		// schedules the next one each time scrolling reaches state 0.
		this.bannerHandler.sendEmptyMessageDelayed(1, 3000L);//延时发送轮播消息
	}

	@Override
	public final void onError(WebException e) {
		AppUtils.showToast(this.activity, e.msg);
	}

	/**
	 * Called by DownloadHandler with the file from a successful download, and opens a VIEW intent
	 * for it with the package-archive MIME type.
	 */
	protected final void installApk(File filename) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		// The package stays in the app's own folder; the installer reads it through the grant.
		Uri uri = UpdateFileProvider.getUri(filename);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		this.activity.startActivity(intent);
	}

	@Override
	public final void onSuccess(Object result, int requestCode) {
		int plusIndex;
		// Both banner lists are cleared and refilled together, one SmartImageView per banner
		// entry, so index i in bannerViews belongs to banners.get(i).
		if (requestCode == this.bannerRequestId) {//推荐产品请求
			this.refreshLayout.onRefreshComplete();
			this.bannerViews.clear();
			this.banners.clear();
			WebResponse response = (WebResponse) result;
			JSONArray jsonArray = response.data.getJSONObject("data").getJSONArray("bannerList");

			for (int i = 0; i < jsonArray.size(); i++) {//从Json中读banner
				JSONObject bannerJson = jsonArray.getJSONObject(i);
				PayRecord banner = new PayRecord(
						bannerJson.getString("id"),
						bannerJson.getString("name"), 
						bannerJson.getString("imageURI"),
						bannerJson.getString("htmlURL"), 
						bannerJson.getString("updateTime")
						);
				this.banners.add(banner);
				SmartImageView imageView = new SmartImageView(
						this.activity, true);
				this.bannerViews.add(imageView);
			}
			// With no banners the previous adapter stays set, while the indicator count drops to
			// 0.
			if (this.bannerViews.size() != 0)//图片数目不为零
				this.bannerPager.setAdapter(new BannerPagerAdapter(this));//适配器
			this.pointIndicator.setCount(this.bannerViews.size());//轮播图片的数目

			JSONObject productJson = response.data.getJSONObject("data").getJSONObject("product");
			// Without a product object the banners are updated, but the name, summary, progress
			// and sale text keep their earlier values.
			if (productJson == null) {
				return;
			}
			this.nameView.setText(productJson.getString("productName"));//产品名


			this.productId = productJson.getString("id");
			// The summary is used both as text and as a String, and everything from the first "+"
			// to the end is sized to 22; for "8.5%+1.5%" the "+" is at index 4, so the span runs
			// from 4 up to the length 9.
			Object summary = ProductFormatter.format(productJson);
			this.summaryView.setText((CharSequence) summary);
			plusIndex = ((String) summary).indexOf("+");
			if (plusIndex >= 0) {
				StringUtils.setTextSizeSpan(this.summaryView, plusIndex,
						((String) summary).length(), 22);
			}
			MyProgressBar bar = progressBar;
			Double finishRatio = productJson.getDouble("finishRatio");//完成率
			// getDouble gives null when the key is absent, and that case and zero both set
			// progress 0.
			if (finishRatio==null || finishRatio==0) 
				bar.setProgress(0);
			else 
				bar.setProgress(finishRatio.floatValue());//进度显示0或者finishRatio


			this.hasProduct = true;
			this.periodView.setText("期限" + productJson.getString("maturityDuration")
					+ ",每份" + productJson.getString("baseAmount")
					 + "元," + productJson.getString("minAmount") 
					 + "份起购");//期限、每份金额、起购份数
			// Zero gets the full "已售0份" text, while any other count shows only the number followed
			// by 份.
			if (productJson.getInteger("saleAmount") == 0)//售卖份额
				this.saleView.setText("已售0份");
			else
				this.saleView.setText(productJson.getInteger("saleAmount") + "份");
		}
		// The forced branch is checked first, so when both flags are true only the forced dialog
		// appears; a blank updateURL shows no dialog in either case.
		if (requestCode == 5) {//更新版本
			JSONObject dataJson=((WebResponse) result).data;
			JSONObject tempJson = dataJson.getJSONObject("data");
			boolean needupdate = tempJson.getBoolean("needUpdate");
			boolean forceupdate = tempJson.getBoolean("forceUpdate");
			String updateUrl = tempJson.getString("updateURL");
			
			if (forceupdate && !StringUtils.isBlank(updateUrl)) {
				// Both branches use the same file in the app's files folder and remove any earlier
				// copy first, so each download starts from an empty file.
				String mFileName = this.activity.getFilesDir().toString()
						+ File.separator + "exampleappupdate.apk";
	            File file = new File(mFileName);//新建更新文件
	            if (file.exists())
	              file.delete();//删除旧文件
	            try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();//打印出异常
				}
	            RelativeLayout layout = (RelativeLayout) View.inflate(this.activity,
	            		R.layout.dialog_update, null);
	            WebView update = (WebView) layout.findViewById(R.id.updata_CONTENT);//webview更新

	            update.setBackgroundColor(this.activity.getResources().
	            		getColor(R.color.transparent_background));
	            update.loadDataWithBaseURL(null, "是否更新到可用版本？", "text/html",
	            		"utf-8", null);
	            // The forced dialog cannot be canceled and has only the confirm button, so the
	            // only choice left to the user is to start DownloadClickListener.
	            AlertDialog.Builder builder = new AlertDialog.Builder(
	            		this.activity);
	            builder.setTitle("当前版本需要升级才能使用");
	            builder.setView(layout);
	            builder.setCancelable(false);
	            builder.setPositiveButton("确认升级", 
	              new DownloadClickListener(this, updateUrl, mFileName));
	              builder.show();
	          } else if (needupdate && !StringUtils.isBlank(updateUrl)) {
	        	  String mFileName = this.activity.getFilesDir().toString()
 						+ File.separator + "exampleappupdate.apk";//获取当前保存路径（应用自己的文件夹）
	            File file = new File(mFileName);//新建
	            if (file.exists())
	              file.delete();
	            try {
	              file.createNewFile();//创建
	            } catch (IOException e) {
	              e.printStackTrace();
	            }
	            RelativeLayout layout = (RelativeLayout)View.inflate(this.activity, R.layout.dialog_update, null);
	            WebView update = (WebView)layout.findViewById(R.id.updata_CONTENT);
	            update.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent_background));
	            String updateString = "是否下载新版本？";
	            update.loadDataWithBaseURL(null, updateString, "text/html", "utf-8", null);
	            // Offers three buttons: download through UpdateDownloadClickListener, close with
	            // no action, or ignore, which sets not_update to false so later starts skip the
	            // version check.
	            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	            AlertDialog.Builder titledBuilder = builder.setTitle("发现新版本");AlertDialog.Builder viewBuilder = titledBuilder.setView(layout);
	            AlertDialog.Builder fixedBuilder = viewBuilder.setCancelable(false);
	            AlertDialog.Builder buttonBuilder = fixedBuilder.setPositiveButton("立即升级", 
	              new UpdateDownloadClickListener(this, updateUrl, mFileName)).setNegativeButton("暂不更新", 
	              new EmptyDialogClickListener()).setNeutralButton("忽略此版本", 
	              new IgnoreVersionClickListener(this));
	            builder.show();
	          }
		}
	}

	@Override
	public final String getTitle() {
		return "示例金融";
	}

	@Override
	public final void onNetworkError(WebException e) {
	}

	@Override
	public final void setupTitleBar() {//设置标题栏，按钮状态
		// Runs each time the title bar is set up, so every visit requests the recommendation again
		// and re-reads the login flag before the base class builds the bar.
		this.activity.showTitleBar();
		WebTaskLauncher.loadRecommendedProducts(this.activity, "正在加载数据", this,
				this.bannerRequestId);
		updateLoginButton();
		super.setupTitleBar();
	}

	@Override
	public final View.OnClickListener getLeftButtonListener() {
		// With enabledFlag set the left button has no text and no listener; otherwise it becomes a
		// login entry that routes the same way as the login button.
		if (AppConfig.enabledFlag) {
			return null;
		}
		return new LoginEntryClickListener(this);
	}

	@Override
	public final String getLeftButtonText() {
		if (AppConfig.enabledFlag) {
			return "";
		}
		return "登录";
	}

	@Override
	public final View.OnClickListener getRightButtonListener() {
		// The right button repeats the recommendation request without moving the banner pager.
		return new RefreshClickListener(this);
	}

	@Override
	public final String getRightButtonText() {
		return "刷新";
	}

	@Override
	public final boolean isArrowVisible() {
		return false;
	}

}
