/*
 * Static entry points that start each server request the screens need. Every method builds one
 * task with the given context, tag string and callback, sets an integer tag on it, packs the
 * request fields into a RequestParameter array and calls execute. The methods return void, keep no
 * state of their own and do not call one another, so each call is independent of the others.
 */
package com.torretor.torretor.request;

import android.content.Context;

import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.AddIntegralExchangeTask;
import com.torretor.torretor.webtask.AvailableAmountTask;
import com.torretor.torretor.webtask.CheckClientVersionTask;
import com.torretor.torretor.webtask.CityListTask;
import com.torretor.torretor.webtask.LoginTask;
import com.torretor.torretor.webtask.LogoutTask;
import com.torretor.torretor.webtask.MsgListTask;
import com.torretor.torretor.webtask.MyAssetsNewTask;
import com.torretor.torretor.webtask.MyBankCardListTask;
import com.torretor.torretor.webtask.MyVoucherOne;
import com.torretor.torretor.webtask.MyVoucherTwo;
import com.torretor.torretor.webtask.ProductBankListTask;
import com.torretor.torretor.webtask.ProductDetailTask;
import com.torretor.torretor.webtask.ProductIntroductionTask;
import com.torretor.torretor.webtask.ProductWindControlTask;
import com.torretor.torretor.webtask.ProvinceListTask;
import com.torretor.torretor.webtask.RecommendedProductTask;
import com.torretor.torretor.webtask.SetNewPassTask;

public final class WebTaskLauncher {

    /**
     * 加载省列表
     */
    public static void loadProvinces(Context mContext, String tag,  WebRequestCallback callback) {
        // The boolean arguments are fixed at true and false here, as in most methods;
        // loadMessages, logout and loadMyVoucherOne instead pass the caller's showDialog as the
        // first one.
        ProvinceListTask task = new ProvinceListTask(mContext, true, false, tag, callback);
        // Provinces are tagged 1 and loadCities tags 2, keeping the two list requests
        // distinguishable by their integer tag.
        task.setTag(1);
        // An empty array sends no request fields.
        RequestParameter[] pairs = {};
        task.execute(pairs);
    }

    /**
     * 加载推荐项目列表
     */
    public static void loadRecommendedProducts(Context mContext, String tag,
                                                      WebRequestCallback callback, int page) {
        RecommendedProductTask task = new RecommendedProductTask(mContext, true, false, tag, callback);
        // The page number is only stored as the task tag; it is not among the request fields,
        // which always ask for channel 2.
        task.setTag(page);

        // The channel id is sent as the int 2 here but as a caller string in loadProductBanks and
        // loadMyBankCards.
        RequestParameter[] pairs = {new RequestParameter("productChannelId", 2)};
        task.execute(pairs);
    }

    /**
     * 加载银行列表
     */
    public static void loadProductBanks(Context mContext, String tag,
                                               WebRequestCallback callback, int pageIndex, String productChannelId) {
        ProductBankListTask task = new ProductBankListTask(mContext, true, false, tag,
                callback);
        // pageIndex goes only into the tag, not into the request.
        task.setTag(pageIndex);

        RequestParameter[] pairs = {new RequestParameter("productChannelId", productChannelId)};
        task.execute(pairs);
    }

    /**
     * 登入、账号验证
     */
    public static void login(Context mContext, String tag,
                                    WebRequestCallback callback, int taskType, String userName, String password) {
        LoginTask task = new LoginTask(mContext, true, false, tag, callback);
        // taskType is passed through unchanged as the tag.
        task.setTag(taskType);

        // The user name is sent under the mobile key.
        RequestParameter[] pairs = {new RequestParameter("mobile", userName),
                new RequestParameter("password", password)};
        task.execute(pairs);
    }

    /**
     * 加载项目详情请求
     */
    public static void loadProductDetail(Context mContext, String tag,
                                                WebRequestCallback callback, String productId) {
        ProductDetailTask task = new ProductDetailTask(mContext, true, false, tag, callback);
        // Fixed tag 1; only productId is sent.
        task.setTag(1);

        RequestParameter[] pairs = {new RequestParameter("productId", productId)};
        task.execute(pairs);
    }

    /**
     * 设置新密码请求
     */
    public static void setNewPassword(Context mContext, String tag,
                                 WebRequestCallback callback, String mobile, String password,
                                      String captcha) {
        SetNewPassTask task = new SetNewPassTask(mContext, true, false, tag, callback);
        task.setTag(0);

        // The same password value fills both password and passwordAgain, so the two always match;
        // the captcha is sent under the key code.
        RequestParameter[] pairs = {new RequestParameter("mobile", mobile),
                new RequestParameter("password", password),
                new RequestParameter("code", captcha),
                new RequestParameter("passwordAgain", password)};
        task.execute(pairs);
    }

    /**
     * 加载消息列表
     */
    public static void loadMessages(Context mContext, boolean showDialog, String tag,
                                           WebRequestCallback callback) {
        // showDialog is passed through in place of the fixed true that most other methods use.
        MsgListTask task = new MsgListTask(mContext, showDialog, false, tag, callback);
        task.setTag(0);
        RequestParameter[] pairs = {};
        task.execute(pairs);
    }

    /**
     * 签出，请求签出接口
     */
    public static void logout(Context mContext, boolean showDialog, String tag,
                              WebRequestCallback callback, int taskType) {
        // Logout sends no fields; taskType becomes the tag.
        LogoutTask task = new LogoutTask(mContext, showDialog, false, tag, callback);
        task.setTag(taskType);

        RequestParameter[] pairs = {};
        task.execute(pairs);
    }

    /**
     * 加载我的资产
     */
    public static void loadMyAssets(Context mContext, String tag,
                                               WebRequestCallback callback) {
        // No fields are sent; the tag is fixed at 1.
        MyAssetsNewTask task = new MyAssetsNewTask(mContext, true, false, tag, callback);
        task.setTag(1);
        RequestParameter[] pairs = {};
        task.execute(pairs);
    }

    /**
     * 加载可提余额
     */
    public static void loadAvailableAmount(Context mContext, String tag,
                                               WebRequestCallback callback, int taskType) {
        // taskType becomes the tag; no fields are sent.
        AvailableAmountTask task = new AvailableAmountTask(mContext, true, false, tag, callback);
        task.setTag(taskType);
        RequestParameter[] pairs = {};
        task.execute(pairs);
    }

    /**
     * 检查新版本
     */
    public static void checkClientVersion(Context mContext, String tag,
                                               WebRequestCallback callback, int pageIndex, String version) {
        // pageIndex is reused as the tag; the request carries the version string and the fixed
        // osType OS_ANDROID.
        CheckClientVersionTask task = new CheckClientVersionTask(mContext, true, false, tag, callback);
        task.setTag(pageIndex);

        RequestParameter[] pairs = {new RequestParameter("versionNumber", version),
                new RequestParameter("osType", "OS_ANDROID")};
        task.execute(pairs);
    }

    /**
     * 加载项目风控信息
     */
    public static void loadProductWindControl(Context mContext, String tag,
                                               WebRequestCallback callback, String productId) {
        ProductWindControlTask task = new ProductWindControlTask(mContext, true, false, tag, callback);
        task.setTag(0);
        // Tag 0 with productId as the only field, the same shape as loadProductIntroduction.
        RequestParameter[] pairs = {new RequestParameter("productId", productId)};
        task.execute(pairs);
    }

    /**
     * 加载优惠券列表1请求
     */
    public static void loadMyVoucherOne(Context mContext, boolean showDialog, String tag,
                                                   WebRequestCallback callback, int status) {
        // status only sets the tag; no field carries it to the server.
        MyVoucherOne task = new MyVoucherOne(mContext, showDialog, false, tag, callback);
        task.setTag(status);

        RequestParameter[] pairs = {};
        task.execute(pairs);
    }

    /**
     * 加载优惠券列表2请求
     */
    public static void loadMyVoucherTwo(Context mContext, String tag,
                                                   WebRequestCallback callback, int pageIndex) {
        // Same as loadMyVoucherOne apart from the first flag fixed at true and pageIndex as the
        // tag.
        MyVoucherTwo task = new MyVoucherTwo(mContext, true, false, tag, callback);
        task.setTag(pageIndex);
        RequestParameter[] pairs = {};
        task.execute(pairs);
    }


    /**
     * 加载我的银行卡列表
     */
    public static void loadMyBankCards(Context mContext, String tag,
                                              WebRequestCallback callback, int pageIndex, String productChannelId) {
        MyBankCardListTask task = new MyBankCardListTask(mContext, true, false, tag,
                callback);
        // Same request shape as loadProductBanks: pageIndex as tag, the caller's productChannelId
        // as the only field.
        task.setTag(pageIndex);

        RequestParameter[] pairs = {new RequestParameter("productChannelId", productChannelId)};
        task.execute(pairs);
    }

    /**
     * 加载产品介绍
     */
    public static void loadProductIntroduction(Context mContext, String tag,
                                                      WebRequestCallback callback, String productId) {
        ProductIntroductionTask task = new ProductIntroductionTask(mContext, true, false, tag, callback);
        task.setTag(0);
        RequestParameter[] pairs = {new RequestParameter("productId", productId)};
        task.execute(pairs);
    }

    /**
     * 积分兑换
     */
    public static void addIntegralExchange(Context mContext, String tag,
                                                  WebRequestCallback callback, int type, String prizeId) {

        // type sets the tag and prizeId is the only field sent.
        AddIntegralExchangeTask task = new AddIntegralExchangeTask(mContext, true, false, tag, callback);
        task.setTag(type);
        RequestParameter[] pairs = {new RequestParameter("prizeId", prizeId)};
        task.execute(pairs);
    }

    /**
     * 加载城市列表
     */
    public static void loadCities(Context mContext, String tag,
                                         WebRequestCallback callback, String provinceCode) {
        CityListTask task = new CityListTask(mContext, true, false, tag, callback);
        // Tag 2 separates this from loadProvinces, which uses 1; provinceCode selects the province
        // whose cities are asked for.
        task.setTag(2);
        RequestParameter[] pairs = {new RequestParameter("provinceCode", provinceCode)};
        task.execute(pairs);
    }
}
