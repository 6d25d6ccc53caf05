/*
 * Shows the user's asset summary: today's and total earnings, total assets and the withdrawable
 * amount, plus a six-entry grid of account shortcuts and a buy button. initView builds the views
 * and the grid. setupTitleBar either starts the asset request or, when the static needRefresh flag
 * is set, opens the account center with the last loaded UserInfo. Results from both the first load
 * and RefreshListener's pull-to-refresh arrive in onSuccess, which fills the text views and caches
 * the account. Grid clicks go to DrawerItemClickListener and the title bar's right button to
 * MessageCenterClickListener.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.UserInfo;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.widge.BottomTab.TabEnum;
import com.torretor.torretor.widge.MyGridView;
import com.torretor.torretor.widge.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的资产界面
 */
public final class AssetsSubView extends BaseSubView implements OnClickListener,
        WebRequestCallback {

    private final int tabIndex = 1;

    /**
     * Static, so other screens can set it; the next setupTitleBar consumes it by resetting it to
     * false and opening the account center instead of reloading assets.
     */
    public static boolean needRefresh = false;

    private PullToRefreshScrollView refreshView;

    private TextView todayEarningsText, totalEarningsText, totalAssetsText, servicePhoneView,
            withdrawableText;

    private Button buyButton;

    private LinearLayout earningsLayout;

    private MyGridView gridView;
    /**
     * Built from the last asset response and null until one arrives; a pending needRefresh
     * navigation does nothing while it is null.
     */
    UserInfo account;

    public AssetsSubView(CMMMainActivity act) {
        super(act);
    }


    @Override
    public void onError(WebException ex) {
        // Server-side errors show their message as a toast, while network errors are dropped
        // silently by the empty onNetworkError below.
        AppUtils.showToast(activity, ex.msg);
    }

    @Override
    public void onNetworkError(WebException ex) {}

    @Override
    public void onSuccess(Object result, int id) {
        // Only request 1 is handled and any other id is ignored; the pull-to-refresh indicator is
        // stopped before the fields are filled.
        if (id == 1) {
            refreshView.onRefreshComplete();
            WebResponse response = (WebResponse) result;
            // The payload is nested: response.data holds a data object, which holds
            // customerAccount and, beside it, ableWithdrawalAmount.
            JSONObject object = response.data.getJSONObject("data");
            JSONObject customerAccount = object.getJSONObject("customerAccount");
            String withdrawableString = object.getString("ableWithdrawalAmount");
            // An empty amount leaves the previous withdrawable text in place; otherwise it is
            // formatted with 2 decimals, like the other amounts below.
            if (!"".equals(withdrawableString)) {
                withdrawableText.setText(StringUtils.formatMoney(withdrawableString, 2));
            }
            // Users who have bought see the earnings block with today's earnings; the others see
            // the buy button, which onClick turns into a switch to the second tab.
            if (customerAccount.getBooleanValue("isBuy")) {
                earningsLayout.setVisibility(View.VISIBLE);
                todayEarningsText.setText(StringUtils.formatMoney(
                        customerAccount.getString("todayTotalEarnings"), 2));
            } else {
                buyButton.setVisibility(View.VISIBLE);
            }
            // Cached for setupTitleBar, which hands it to the account center when needRefresh is
            // set.
            account =
                    new UserInfo(customerAccount.getString("mobile"),
                            customerAccount.getString("realName"),
                            customerAccount.getString("idCardNumber"),
                            customerAccount.getBooleanValue("hasPayPwd"),
                            customerAccount.getBooleanValue("realNameAuthed"));
            totalEarningsText
                    .setText(StringUtils.formatMoney(customerAccount.getString("totalEarnings"), 2));
            totalAssetsText
                    .setText(StringUtils.formatMoney(customerAccount.getString("totalAssets"), 2));
        }
    }

    @Override
    public String getTitle() {
        return "我的资产";
    }

    @Override
    public void setupTitleBar() {
        // The flag is cleared before the null check, so it is consumed even when no account has
        // been loaded; in that case the method returns without calling super.setupTitleBar.
        if (needRefresh) {
            needRefresh = false;
            if (account == null) {
                return;
            }
            SubViewNavigator.putParam(ExtraKeys.userInfoKey, account);
            getDataStore().pushView(SubViewEnum.ACOUNTCENTER);
        } else {
            activity.showTitleBar();
            // Normal path: show the title bar and load the assets with a loading message; the
            // result arrives in onSuccess.
            WebTaskLauncher.loadMyAssets(activity, "正在加载数据", this);
        }
        super.setupTitleBar();
    }

    @Override
    public boolean isArrowVisible() {
        return false;
    }

    @Override
    void initView() {
        contentView = inflater.inflate(R.layout.sub_assets, null);
        refreshView = (PullToRefreshScrollView) contentView.findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(new RefreshListener(this));
        servicePhoneView = (TextView) contentView.findViewById(R.id.service_phone);
        servicePhoneView.setOnClickListener(this);
        buyButton = (Button) contentView.findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);
        earningsLayout = (LinearLayout) contentView.findViewById(R.id.earnings_layout);
        gridView = (MyGridView) contentView.findViewById(R.id.gridView);
        todayEarningsText = (TextView) contentView.findViewById(R.id.today_earnings);
        totalAssetsText = (TextView) contentView.findViewById(R.id.total_assets);
        totalEarningsText = (TextView) contentView.findViewById(R.id.total_earnings);
        withdrawableText = (TextView) contentView.findViewById(R.id.withdrawable_earnings);
        // 生成动态数组，并且转入数据
        String[] itemNames = new String[] {"个人中心", "交易明细", "投资记录", "我的奖励", "充值", "提现"};
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < itemNames.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Image ids are computed as wode_item_pic plus the index, so 充值 at index 4 uses
            // wode_item_pic + 4; this depends on the six drawables having consecutive resource
            // ids.
            map.put("ItemImage", R.drawable.wode_item_pic + i);// 添加图像资源的ID
            map.put("ItemText", itemNames[i]);// 按序号做ItemText
            lstImageItem.add(map);
        }
        // 生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
        SimpleAdapter saImageItems =
                new SimpleAdapter(contentView.getContext(), lstImageItem, R.layout.griditem,
                        new String[] {"ItemImage", "ItemText"}, new int[] {R.id.gridImg,
                                R.id.gridText});

        // The adapter binds each row's ItemImage and ItemText values to gridImg and gridText in
        // the griditem layout.
        gridView.setAdapter(saImageItems);

        // Item clicks are handled by DrawerItemClickListener, which is given this sub-view.
        gridView.setOnItemClickListener(new DrawerItemClickListener(this));
    }

    @Override
    public OnClickListener getRightButtonListener() {
        // A new listener bound to this sub-view is created on every call.
        return new MessageCenterClickListener(this);
    }

    @Override
    public int getRightButtonImgId() {
        return R.drawable.msg_icon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_btn:
                // The buy button leaves this screen for the second bottom tab.
                activity.selectTab(TabEnum.TAB2);
                break;
            case R.id.service_phone:
                // ACTION_CALL places the call at once rather than opening the dialer, and needs
                // the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
