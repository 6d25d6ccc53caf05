// Stands in for the app's backend: a local replacement for tests and runs, not the real service.
// What users do: register, log in and out, passwords, real-name check and bank cards, recharge,
// withdraw, buy, assets and records, points, prizes and vouchers.
package backend;

import static backend.Backend.fail;
import static backend.Backend.isMobile;
import static backend.Backend.mask;
import static backend.Backend.money;
import static backend.Backend.now;
import static backend.Backend.obj;
import static backend.Backend.page;

import backend.Backend.Req;
import backend.Backend.User;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {
    private Accounts() {}

    static void register(Backend b) {
        // ---- register, log in, passwords

        b.on("/mobile/mobileRegistered", false, r -> {
            String mobile = mobile(r, "mobile");
            boolean registered = b.users.containsKey(mobile);
            if (!registered) {
                b.sendCode("register", mobile);
            }
            return obj("registered", registered);
        });
        b.on("/mobile/registerCode", false, r -> {
            String mobile = mobile(r, "mobile");
            if (b.users.containsKey(mobile)) {
                throw fail("该手机号已注册");
            }
            b.sendCode("register", mobile);
            return obj("mobile", mobile);
        });
        b.on("/mobile/registerForadAndroid", false, r -> {
            String mobile = mobile(r, "mobile");
            if (b.users.containsKey(mobile)) {
                throw fail("该手机号已注册");
            }
            String password = password(r, "password", "passwordAgain");
            b.checkCode("register", mobile, r.s("code"));
            User u = new User(mobile);
            u.password = password;
            u.channelId = r.s("channelId");
            u.imei = r.s("imei");
            b.users.put(mobile, u);
            long end = System.currentTimeMillis();
            for (JSONObject rule : Content.each(b.seed, "newAccountVouchers")) {
                long until = end + 86400000L * rule.getIntValue("days");
                u.vouchers.add(obj("ticketType", "DJQ", "value", rule.getIntValue("value"),
                        "ticketName", rule.getString("ticketName"),
                        "endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(until)), "endTime", until,
                        "useCode", "DJQ" + (b.seq++), "useLimit", rule.getString("useLimit"), "used", false));
            }
            b.message(u, "注册成功，新手代金券已发放到您的账户。");
            return obj("mobile", mobile);
        });
        b.on("/mobile/login", false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入密码");
            User u = b.users.get(mobile);
            if (u == null) {
                throw fail("该手机号尚未注册");
            }
            if (!u.password.equals(password)) {
                throw fail("登录密码错误");
            }
            b.startSession(r, u);
            return obj("mobile", u.mobile, "realName", u.realName, "realNameAuthed", u.verified);
        });
        b.on("/mobile/logout", false, r -> {
            b.endSession(r);
            return obj();
        });
        b.on("/mobile/V2/updateCustomerMobileToken", true, r -> {
            r.user.token = r.s("token");
            return obj("token", r.user.token);
        });
        b.on("/mobile/resetLoginPasswordCode", false, r -> {
            String mobile = mobile(r, "mobile");
            if (!b.users.containsKey(mobile)) {
                throw fail("该手机号尚未注册");
            }
            b.sendCode("resetLogin", mobile);
            return obj("mobile", mobile);
        });
        b.on("/mobile/account/resetLoginPassword", false, r -> {
            User u = b.users.get(mobile(r, "mobile"));
            if (u == null) {
                throw fail("该手机号尚未注册");
            }
            String password = password(r, "password", "passwordAgain");
            b.checkCode("resetLogin", u.mobile, r.s("code"));
            u.password = password;
            return obj();
        });
        b.on("/mobile/updatePassword", true, r -> {
            if (!r.user.password.equals(r.need("password", "请输入原登录密码"))) {
                throw fail("原登录密码错误");
            }
            r.user.password = password(r, "newPassword", null);
            return obj();
        });
        b.on("/mobile/account/addPayPassword", true, r -> {
            r.user.payPassword = payPassword(r);
            return obj();
        });
        b.on("/mobile/account/resetPayPasswordCode", true, r -> {
            b.sendCode("resetPay", r.user.mobile);
            return obj("mobile", mask(r.user.mobile, 3, 4));
        });
        b.on("/mobile/account/resetPayPassword", true, r -> {
            User u = r.user;
            if (!u.verified) {
                throw fail("请先进行实名认证");
            }
            if (!r.need("idCardNumber", "请输入身份证号").equalsIgnoreCase(u.idCard)) {
                throw fail("身份证号码不正确");
            }
            String password = payPassword(r);
            b.checkCode("resetPay", u.mobile, r.s("code"));
            u.payPassword = password;
            return obj();
        });

        // ---- real-name check, bank cards, product accounts

        b.on("/mobile/account/identityVerification2", true, r -> {
            User u = r.user;
            String idCard = r.s("idCardNumber");
            boolean first = !u.verified;
            if (first) {
                String name = r.need("realName", "请输入真实姓名");
                idCard = r.need("idCardNumber", "请输入身份证号");
                if (!idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
                    throw fail("身份证号码格式不正确");
                }
                if (b.idCards.contains(idCard.toUpperCase())) {
                    throw fail("该身份证号已被认证");
                }
                card(b, r, u, "bankCardNum", "mobile", r.s("province"), r.s("city"), "branch");
                u.realName = name;
                u.idCard = idCard.toUpperCase();
                u.verified = true;
                b.idCards.add(u.idCard);
                b.message(u, "实名认证成功，银行卡已绑定。");
            } else {
                if (idCard != null && !idCard.isEmpty()) {
                    throw fail("您已完成实名认证");
                }
                card(b, r, u, "bankCardNum", "mobile", r.s("province"), r.s("city"), "branch");
            }
            return obj("realName", u.realName);
        });
        b.on("/mobile/userBankCard/bindBankCard", true, r -> {
            if (!r.user.verified) {
                throw fail("请先进行实名认证");
            }
            return card(b, r, r.user, "bankCardNumber", "reservePhoneNumber", r.s("bankCardProvince"),
                    r.s("bankCardCity"), "bankBranchName");
        });
        b.on("/mobile/userBankCard/listByChannelId", true, r -> obj("list", cards(r.user, r.s("productChannelId"))));
        b.on("/mobile/userBankCard/list", true, r -> obj("list",
                cards(r.user, Content.product(b, r).getString("productChannelId"))));
        b.on("/mobile/account/openProductAccount", true, r -> {
            if (!r.user.verified) {
                throw fail("请先进行实名认证");
            }
            r.user.channels.add(channel(r));
            return obj("productChannelId", channel(r));
        });

        // ---- buying

        b.on("/mobile/product/isCanBuy", true, r -> {
            JSONObject p = Content.product(b, r);
            return obj("hasPayPassword", r.user.payPassword != null, "idCardAuth", r.user.verified,
                    "subAccount", r.user.channels.contains(p.getString("productChannelId")),
                    "expectedRateCalValue", Content.rate(p));
        });
        b.on("/mobile/product/availableAndDjqCount", true, r -> obj("userDjqTicketCount", usable(r.user).size(),
                "available", r.user.balance.toPlainString()));
        b.on("/mobile/ticket/usableDJQ", true, r -> obj("list", vouchers(usable(r.user))));
        b.on("/mobile/product/buyWithTicket", true, r -> {
            User u = r.user;
            JSONObject p = Content.product(b, r);
            if (!u.verified) {
                throw fail("请先进行实名认证");
            }
            if (!u.channels.contains(p.getString("productChannelId"))) {
                throw fail("请先开通产品账户");
            }
            checkPayPassword(u, r.s("payPassword"));
            int share = r.i("share", 0);
            int left = Content.left(p);
            if (left <= 0) {
                throw fail("该产品已售罄");
            }
            if (share < p.getIntValue("minAmount")) {
                throw fail("最少申购" + p.getIntValue("minAmount") + "份");
            }
            if (share > p.getIntValue("maxAmount")) {
                throw fail("最多只能申购" + p.getIntValue("maxAmount") + "份");
            }
            if (share > left) {
                throw fail("剩余份数不足，最多还可申购" + left + "份");
            }
            BigDecimal principal = money(p.getBigDecimal("baseAmount").multiply(BigDecimal.valueOf(share)));
            JSONObject voucher = null;
            String ticketCode = r.s("ticketCode");
            if (ticketCode != null && !ticketCode.isEmpty()) {
                for (JSONObject v : usable(u)) {
                    if (v.getString("useCode").equals(ticketCode)) {
                        voucher = v;
                    }
                }
                if (voucher == null) {
                    throw fail("代金券不可用");
                }
                if (principal.compareTo(voucher.getBigDecimal("useLimit")) < 0) {
                    throw fail("购买金额必须大于代金券限额");
                }
            }
            BigDecimal off = voucher == null ? BigDecimal.ZERO : voucher.getBigDecimal("value");
            BigDecimal pay = money(principal.subtract(off).max(BigDecimal.ZERO));
            if (pay.compareTo(u.balance) > 0) {
                throw fail("余额不足，请先充值");
            }
            u.balance = money(u.balance.subtract(pay));
            p.put("saleAmount", p.getIntValue("saleAmount") + share);
            p.put("buyers", p.getIntValue("buyers") + 1);
            if (voucher != null) {
                voucher.put("used", true);
            }
            JSONObject card = u.cards.isEmpty() ? null : u.cards.get(0);
            JSONObject inv = obj("id", b.seq++, "productId", p.getString("id"), "productName", p.getString("productName"),
                    "share", share, "principal", principal, "paid", pay, "ticketCode", ticketCode,
                    "rate", Content.rate(p), "periodDays", p.getIntValue("periodDays"), "buyTime", now(),
                    "buyMillis", System.currentTimeMillis(),
                    "bankCardNumber", card == null ? "" : card.getString("bankCardNumber"),
                    "bankIco", card == null ? null : card.getString("bankPicPath"));
            u.investments.add(0, inv);
            b.deal(u, "购买" + p.getString("productName"), false, pay, 1);
            JSONObject rule = b.seed.getJSONObject("purchasePoints");
            int points = principal.divide(rule.getBigDecimal("perAmount"), 0, RoundingMode.DOWN).intValue()
                    * rule.getIntValue("points");
            if (points > 0) {
                u.score += points;
                u.scores.add(0, obj("scoreOperTypeName", "购买产品", "createTime", now(), "plus", true, "score", points));
            }
            b.message(u, "您已成功购买" + p.getString("productName") + share + "份，支付" + pay.toPlainString() + "元。");
            return obj("orderId", inv.get("id"), "amount", pay, "share", share, "score", points);
        });

        // ---- recharge, withdraw

        b.on("/mobile/pay/rechargeRounte", true, r -> {
            JSONObject card = userCard(r);
            BigDecimal amount = money(r.need("amount", "请输入充值金额"), "请输入正确的充值金额");
            if (!"WAP".equalsIgnoreCase(Content.bank(b, card.getString("bankId")).getString("route"))) {
                return obj("payWay", "SDK");
            }
            JSONObject order = order(b, r.user, card, amount);
            return obj("payWay", "WAP", "url", b.url() + "/wap/recharge?no_order=" + order.getString("no_order"));
        });
        b.on("/mobile/account/rechargeRequest", true, r -> {
            JSONObject card = userCard(r);
            JSONObject order = order(b, r.user, card, money(r.need("amount", "请输入充值金额"), "请输入正确的充值金额"));
            JSONObject param = obj("no_order", order.getString("no_order"), "money_order", order.getString("money_order"),
                    "dt_order", order.getString("dt_order"), "name_goods", "账户充值", "user_id", r.user.mobile);
            return obj("param", param.toJSONString());
        });
        b.on("/mobile/account/rechargeResult", true, r -> {
            JSONObject result;
            try {
                result = JSON.parseObject(r.need("response", "缺少支付结果"));
            } catch (RuntimeException e) {
                throw e instanceof Backend.Fail ? e : fail("支付结果无法识别");
            }
            JSONObject order = result == null ? null : b.orders.get(result.getString("no_order"));
            if (order == null || !order.getString("user").equals(r.user.mobile)) {
                throw fail("充值订单不存在");
            }
            if (order.getBooleanValue("paid")) {
                throw fail("该订单已入账");
            }
            if (!"0000".equals(result.getString("ret_code")) || !"SUCCESS".equalsIgnoreCase(result.getString("result_pay"))) {
                order.put("statusValue", "未支付");
                throw fail(result.getString("ret_msg") == null ? "支付未成功" : result.getString("ret_msg"));
            }
            BigDecimal amount = order.getBigDecimal("amount");
            String paid = result.getString("money_order");
            if (paid != null && (!paid.matches("\\d+(\\.\\d+)?") || new BigDecimal(paid).compareTo(amount) != 0)) {
                throw fail("支付金额与订单不符");
            }
            User u = r.user;
            u.balance = money(u.balance.add(amount));
            order.put("paid", true);
            order.put("statusValue", "充值成功");
            b.deal(u, "充值", true, amount, 2);
            b.message(u, "充值成功，" + amount.toPlainString() + "元已到账。");
            return obj("amount", amount, "available", u.balance);
        });
        b.on("/mobile/account/listRechargeRecord", true, r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : r.user.recharges) {
                list.add(obj("id", o.getString("no_order"), "createTime", o.getString("createTime"),
                        "amount", o.getBigDecimal("amount"), "statusValue", o.getString("statusValue")));
            }
            return obj("list", page(list, r), "total", list.size());
        });
        b.on("/mobile/account/available", true, r -> obj("available", r.user.balance));
        b.on("/mobile/account/withdrawApply", true, r -> {
            User u = r.user;
            JSONObject card = userCard(r);
            BigDecimal amount = money(r.need("amount", "请输入提现金额"), "请输入正确的金额");
            checkPayPassword(u, r.s("payPassword"));
            if (amount.compareTo(u.balance) > 0) {
                throw fail("提现金额超过可用余额");
            }
            u.balance = money(u.balance.subtract(amount));
            u.withdrawals.add(0, obj("id", String.valueOf(b.seq++), "applyTime", now(), "amount", amount,
                    "statusValue", "处理中", "bankCardNumber", card.getString("bankCardNumber")));
            b.deal(u, "提现", false, amount, 3);
            b.message(u, "提现申请已提交，金额" + amount.toPlainString() + "元。");
            return obj("amount", amount, "available", u.balance);
        });
        b.on("/mobile/account/listWithdrawalRecord", true, r -> obj("list", page(r.user.withdrawals, r),
                "total", r.user.withdrawals.size()));

        // ---- assets and records

        b.on("/mobile/account/indexNew", true, r -> {
            User u = r.user;
            BigDecimal today = BigDecimal.ZERO, earned = BigDecimal.ZERO, principal = BigDecimal.ZERO;
            for (JSONObject inv : u.investments) {
                today = today.add(earnings(inv, true));
                earned = earned.add(earnings(inv, false));
                principal = principal.add(inv.getBigDecimal("principal"));
            }
            return obj("ableWithdrawalAmount", u.balance.toPlainString(), "customerAccount", obj(
                    "isBuy", !u.investments.isEmpty(), "todayTotalEarnings", money(today).toPlainString(),
                    "mobile", u.mobile, "realName", u.realName, "idCardNumber", mask(u.idCard, 4, 4),
                    "hasPayPwd", u.payPassword != null, "realNameAuthed", u.verified,
                    "totalEarnings", money(earned).toPlainString(),
                    "totalAssets", money(u.balance.add(principal).add(earned)).toPlainString(),
                    "totalAvailable", u.balance));
        });
        b.on("/mobile/customerScore/score", true, r -> obj("customerScore", obj("availableScore", r.user.score)));
        b.on("/mobile/account/customerPointHistory", true, r -> obj("list", page(r.user.deals, r),
                "customerAccount", obj("totalAvailable", r.user.balance)));
        b.on("/mobile/myBankWaterList", true, r -> obj("list", page(r.user.deals, r)));
        b.on("/mobile/account/productAccountList", true, r -> {
            Map<String, JSONObject> accounts = new LinkedHashMap<>();
            for (JSONObject inv : r.user.investments) {
                JSONObject a = accounts.computeIfAbsent(inv.getString("productId"), id -> obj("id", id,
                        "productName", inv.getString("productName"), "productId", id,
                        "totalBuyAmount", BigDecimal.ZERO, "totalEarnings", BigDecimal.ZERO));
                a.put("totalBuyAmount", a.getBigDecimal("totalBuyAmount").add(inv.getBigDecimal("principal")));
                a.put("totalEarnings", money(a.getBigDecimal("totalEarnings").add(earnings(inv, false))));
            }
            return obj("productAccountList", page(new ArrayList<>(accounts.values()), r));
        });
        b.on("/mobile/account/productAccount", true, r -> {
            String id = r.need("productAccountId", "产品账户不存在");
            BigDecimal today = BigDecimal.ZERO, bought = BigDecimal.ZERO, earned = BigDecimal.ZERO;
            JSONArray subs = new JSONArray();
            for (JSONObject inv : r.user.investments) {
                if (inv.getString("productId").equals(id)) {
                    today = today.add(earnings(inv, true));
                    bought = bought.add(inv.getBigDecimal("principal"));
                    earned = earned.add(earnings(inv, false));
                    subs.add(obj("id", inv.getIntValue("id"), "buyTime", inv.getString("buyTime"),
                            "bankCardNumer", inv.getString("bankCardNumber"), "totalBuyAmount", inv.getBigDecimal("principal"),
                            "totalEarnings", money(earnings(inv, false)).toPlainString(), "bankIco", inv.getString("bankIco"),
                            "status", "持有中", "errorMsg", "", "success", true, "share", inv.getIntValue("share")));
                }
            }
            if (subs.isEmpty()) {
                throw fail("产品账户不存在");
            }
            return obj("productAccount", obj("todayTotalEarnings", money(today).toPlainString(),
                    "totalBuyAmount", money(bought).toPlainString(), "totalEarnings", money(earned).toPlainString()),
                    "productSubAccountList", subs);
        });
        b.on("/mobile/account/productAgreement", true, r -> {
            String id = r.need("productSubAccountId", "购买记录不存在");
            for (JSONObject inv : r.user.investments) {
                if (inv.getString("id").equals(id)) {
                    JSONObject values = inv.clone();
                    values.put("realName", r.user.realName);
                    values.put("mobile", r.user.mobile);
                    return obj("agreementTemplate", obj("agreementContent",
                            Content.fill(Content.agreement(b, "purchase"), values)));
                }
            }
            throw fail("购买记录不存在");
        });

        // ---- points, prizes, vouchers

        b.on("/mobile/customer/listMyAward", true, r -> obj("availableScore", r.user.score,
                "userTicketCount", usable(r.user).size(), "userDjqTicketCount", usable(r.user).size()));
        b.on("/mobile/prize/listNew", true, r -> obj("list", page(Content.each(b.seed, "prizes"), r),
                "availableScore", r.user.score));
        b.on("/mobile/winners/exchange", true, r -> {
            User u = r.user;
            JSONObject prize = null;
            for (JSONObject x : Content.each(b.seed, "prizes")) {
                if (x.getString("id").equals(r.s("prizeId"))) {
                    prize = x;
                }
            }
            if (prize == null) {
                throw fail("礼品不存在");
            }
            int need = prize.getIntValue("needScore");
            if (need > u.score) {
                throw fail("积分不足，还差" + (need - u.score) + "积分");
            }
            u.score -= need;
            u.scores.add(0, obj("scoreOperTypeName", "兑换" + prize.getString("prizeName"), "createTime", now(),
                    "plus", false, "score", need));
            u.exchanges.add(0, obj("id", b.seq++, "prizeName", prize.getString("prizeName"), "prizeTime", now(),
                    "status", "待发放", "score", need));
            b.message(u, "您已用" + need + "积分兑换" + prize.getString("prizeName") + "，礼品将于二个工作日内发放。");
            return obj("availableScore", u.score);
        });
        b.on("/mobile/winners/list", true, r -> obj("list", page(r.user.exchanges, r)));
        b.on("/mobile/customerScore/scoreRecordlist", true, r -> obj("list", page(r.user.scores, r),
                "availableScore", r.user.score));
        b.on("/mobile/ticket/listAllUsableDJQ", true, r -> obj("list", vouchers(usable(r.user))));
        b.on("/mobile/ticket/listAllOverDJQ", true, r -> {
            List<JSONObject> over = new ArrayList<>(r.user.vouchers);
            over.removeAll(usable(r.user));
            return obj("list", vouchers(over));
        });
    }

    // ---- checks and records

    private static String mobile(Req r, String name) {
        String mobile = r.need(name, "请输入手机号");
        if (!isMobile(mobile)) {
            throw fail("手机号码格式不正确");
        }
        return mobile;
    }

    /** The new login password (6 to 16 characters), equal to the repeat when one is sent. */
    private static String password(Req r, String name, String again) {
        String password = r.need(name, "请输入密码");
        if (password.length() < 6 || password.length() > 16) {
            throw fail("密码长度为6-16位");
        }
        if (again != null && r.s(again) != null && !r.s(again).equals(password)) {
            throw fail("两次输入的密码不一致");
        }
        return password;
    }

    private static String payPassword(Req r) {
        String password = r.need("password", "请输入支付密码");
        if (!password.matches("\\d{6}")) {
            throw fail("支付密码为6位数字");
        }
        if (r.s("passwordAgain") != null && !r.s("passwordAgain").equals(password)) {
            throw fail("两次输入的支付密码不一致");
        }
        return password;
    }

    private static void checkPayPassword(User u, String payPassword) {
        if (u.payPassword == null) {
            throw fail("请先设置支付密码");
        }
        if (payPassword == null || payPassword.isEmpty()) {
            throw fail("请输入支付密码");
        }
        if (!u.payPassword.equals(payPassword)) {
            throw fail("支付密码错误");
        }
    }

    private static String channel(Req r) {
        String channel = r.s("productChannelId");
        return channel == null || channel.isEmpty() || channel.equals("null") ? "2" : channel;
    }

    /** Adds a bank card for the user from the request's fields (names given), refusing a bound number. */
    private static JSONObject card(Backend b, Req r, User u, String numberField, String phoneField,
            String province, String city, String branchField) {
        JSONObject bank = Content.bank(b, r.s("bankId"));
        String number = r.need(numberField, "请输入银行卡号").replaceAll("\\s", "");
        if (!number.matches("\\d{10,19}")) {
            throw fail("银行卡号格式不正确");
        }
        if (!isMobile(r.s(phoneField))) {
            throw fail("请输入正确的预留手机号");
        }
        if (b.boundCards.contains(number)) {
            throw fail("该银行卡已被绑定");
        }
        JSONObject p = Content.province(b, r.s("provinceCode"));
        JSONObject c = Content.city(b, r.s("cityCode"));
        JSONObject card = Content.bankView(b, bank);
        card.put("bankId", card.remove("id"));
        card.put("id", String.valueOf(b.seq++));
        card.put("bankCardNumber", mask(number, 4, 4));
        card.put("province", province != null ? province : p == null ? null : p.getString("name"));
        card.put("city", city != null ? city : c == null ? null : c.getString("name"));
        card.put("branch", r.s(branchField));
        card.put("reservePhoneNumber", r.s(phoneField));
        card.put("productChannelId", channel(r));
        b.boundCards.add(number);
        u.cards.add(card);
        return card;
    }

    private static JSONArray cards(User u, String channel) {
        JSONArray out = new JSONArray();
        for (JSONObject c : u.cards) {
            if (channel == null || channel.equals(c.getString("productChannelId"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JSONObject userCard(Req r) {
        for (JSONObject c : r.user.cards) {
            if (c.getString("id").equals(r.s("userBankCardId"))) {
                return c;
            }
        }
        throw fail("请选择银行卡");
    }

    private static JSONObject order(Backend b, User u, JSONObject card, BigDecimal amount) {
        long t = System.currentTimeMillis();
        String dt = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t));
        String no = "R" + dt + (b.seq++);
        JSONObject order = obj("no_order", no, "money_order", amount.toPlainString(), "dt_order", dt,
                "createTime", Backend.time(t), "amount", amount, "statusValue", "未支付", "paid", false,
                "user", u.mobile, "userBankCardId", card.getString("id"));
        b.orders.put(no, order);
        u.recharges.add(0, order);
        return order;
    }

    private static List<JSONObject> usable(User u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : u.vouchers) {
            if (!v.getBooleanValue("used") && v.getLongValue("endTime") > System.currentTimeMillis()) {
                out.add(v);
            }
        }
        return out;
    }

    private static JSONArray vouchers(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject v : list) {
            out.add(obj("ticketType", v.getString("ticketType"), "value", v.getIntValue("value"),
                    "ticketName", v.getString("ticketName"), "endDate", v.getString("endDate"),
                    "useCode", v.getString("useCode"), "useLimit", v.getString("useLimit"),
                    "used", v.getBooleanValue("used"), "expire", v.getLongValue("endTime") <= System.currentTimeMillis()));
        }
        return out;
    }

    /** An investment's earnings: one day's, or all since it was bought (days held, up to its period). */
    private static BigDecimal earnings(JSONObject inv, boolean oneDay) {
        int period = inv.getIntValue("periodDays");
        long held = (System.currentTimeMillis() - inv.getLongValue("buyMillis")) / 86400000L;
        int days = oneDay ? (held < period ? 1 : 0) : (int) Math.min(held, period);
        return Content.interest(inv.getBigDecimal("principal"), inv.getBigDecimal("rate"), days);
    }
}
