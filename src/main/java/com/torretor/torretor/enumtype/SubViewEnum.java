package com.torretor.torretor.enumtype;

/**
 * Each constant names one sub-view screen, and its Javadoc gives the screen's title. Inserting a
 * constant in the middle shifts the ordinal of every later one. Any code relying on ordinal() or
 * values() order would then see different indices, so add new screens at the end. The trailing
 * comma after the last constant is legal Java.
 */
public enum SubViewEnum {

    /**
     * 主页面
     */
    HOME_PAGE,

    /**
     * 产品中心
     */
    PRO_LIST,

    /**
     * 我的地盘
     */
    MY_PLACE,

    /**
     * 更多
     */
    MOER,
    /**
     * 测试界面
     */
    TEST_SUBVIEW,

    /**
     * 项目详情
     */
    PRODUCTDETAIL,

    /**
     * 投标金额输入界面
     */
    TENDERINPUTMONEY,

    /**
     * 添加银行卡
     * */
    ADDBANKCARD,

    /**
     * 选择列表
     * */
    CHOICELIST,

    /**
     * 确认购买界面
     */
    CONFIRMTENDER,

    /**
     * 输入手机号码界面
     */
    INPUTPHONEREGISTER,

    /**
     * 设置密码界面
     */
    SETPASSWORD,
    /**
     * 我的资产界面
     */
    MYASSETS,

    /**
     * 交易记录界面
     * */
    TRANSATIONRECORDS,

    /**
     * 项目详情界面2
     * */
    PRODUCTDETAIL2,

    /***
     * 身份验证界面
     * */
    IDENTITYCONFIRM,


    /**
     * 意见反馈界面
     * */
    SUGUESS,

    /**
     * 消息中心
     * */
    MESSAGECENTER,

    /**
     * 消息详情界面
     * */
    MESSAGEDETAIL,

    /**
     * 设置关于界面
     * */
    ABOUT,

    /**
     * 登录界面
     * */
    LOGIN,

    /**
     * 帐户中心
     * */
    ACOUNTCENTER,

    /**
     * 更改登录密码，获取验证码界面
     * */
    CHANGELOGINPASSWORDGETCODE,


    /**
     * 重置登录密码界面
     * */
    RESETLOGINPASSWORD,

    /**
     * 活动中心
     * */
    ACTIVITYCENTER,

    /**
     * 支付密码设置页面
     * */
    PAYPASSWORD,

    /**
     * 支付密码输入页面
     * */
    INPUTPAYPASSWORD,

    /**
     * 帮助中心
     * */
    HELPCENTER,

    /**
     * WebView网页
     * */
    WEBVIEW,

    /**
     * 忘记密码界面
     * */
    FORGOTPASSWORD,

    /**
     * 重置密码界面
     * */
    FORGETPWDANDSETPWD,

    /**
     * 投标记录列表界面
     * */
    TENDERRECODERLIST,

    /**
     * 选择银行卡界面
     * */
    CHOOSEBANKCARD,

    /**
     * 购买失败界面
     * */
    BUYFAILED,

    /**
     * 重置支付密码界面
     * */
    RESETPAYPASSWORD,

    /**
     * 商品列表界面
     * */
    GOODSLIST,


    /**
     * 购买成功界面
     * */
    BUYSUCCESS,

    /**
     * 我的积分兑换界面
     */
    MYINTEGRALEXCHANGELIST,

    /**
     * 项目描述界面
     */
    PROJECTDES,

    /**
     * 项目优势界面
     */
    PROJECTDESOR,


    /**
     * 项目风险管理界面
     */
    PROJECTCONTROL,


    /**
     * 开通托管账户界面
     */
    OPENCHANNELACCOUNT,


    /**
     * 充值界面
     */
    RECHARGE,


    /**
     * 充值记录界面
     */
    RECHARGE_LIST,


    /**
     * 提现界面
     */
    WITHDRAW,


    /**
     * 提现记录界面
     */
    WITHDRAW_LIST,

    /**
     * 投资记录界面
     */
    INVEST_LIST,

    /**
     * 可提余额
     */
    AVAILABLE_AMOUNT,

    /**
     * 我的商品界面
     */
    MYGOOD,

    /**
     * 我的商品详情
     */
    GOODDETAIL,

    /**
     *我的投资记录
     */
    INVEST_RECORD,

    /**
     *交易记录
     */
    DEALRECORD,
    /**
     *  我的红包
     */
    MYREDPACKGE,
    /**
     *我的奖励
     */
    MYAWARD,
    /**
     * 我的加息券
     */
    MYVOUCHER,
    /**
     * 我要购买
     */
    MYBUYING,
    /**
     *我的优惠券
     */
    CANVOUCHER,

    /**
     *测试
     */
    CESHI,

}
