// Stands in for the app's backend: a local replacement for tests and runs, not the real service.
// Public data from the seed and the live product state: home, products, version, start-up ads,
// device activation, banks and places, agreements, activities, help, messages, about, web pages.
package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.page;

import backend.Backend.Req;
import backend.Backend.User;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Content {
    private Content() {}

    static void register(Backend b) {
        JSONObject seed = b.seed;

        b.on("/ad/private/activation", false, r -> {
            String ukey = r.need("ukey", "缺少设备标识");
            return obj("ukey", ukey, "first", b.devices.add(ukey));
        });
        b.on("/mobile/V2/activity/recommend", false, r -> {
            JSONArray list = new JSONArray();
            for (JSONObject ad : each(seed, "startupAds")) {
                list.add(obj("id", ad.getString("id"), "homepicPath", b.abs(ad.getString("image")),
                        "url", b.abs(ad.getString("page"))));
            }
            return obj("list", list);
        });
        b.on("/mobile/recommend", false, r -> {
            JSONArray banners = new JSONArray();
            for (JSONObject x : each(seed, "banners")) {
                banners.add(obj("id", x.getString("id"), "name", x.getString("name"),
                        "imageURI", b.abs(x.getString("image")), "htmlURL", b.abs(x.getString("page")),
                        "updateTime", x.getString("updateTime")));
            }
            JSONObject pick = null;
            for (JSONObject p : inChannel(b, r.s("productChannelId"))) {
                if (left(p) > 0 && (pick == null || p.getBooleanValue("recommend") && !pick.getBooleanValue("recommend"))) {
                    pick = p;
                }
            }
            return obj("bannerList", banners, "product", pick == null ? null : view(pick));
        });
        b.on("/mobile/version/check", false, r -> {
            JSONObject v = seed.getJSONObject("version");
            int mine = r.i("versionNumber", 0);
            return obj("needUpdate", mine < v.getIntValue("latest"), "forceUpdate", mine < v.getIntValue("minimum"),
                    "updateURL", b.abs(v.getString("file")), "versionName", v.getString("latestName"),
                    "osType", r.s("osType"));
        });

        b.on("/mobile/product/list", false, r -> {
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject p : inChannel(b, r.s("productChannelId"))) {
                views.add(view(p));
            }
            return obj("list", page(views, r), "total", views.size());
        });
        b.on("/mobile/product/productInfo", false, r -> {
            JSONObject p = product(b, r);
            boolean open = left(p) > 0;
            return obj("product", view(p), "canBuy", open, "canBuMessage", open ? null : "该产品已售罄");
        });
        b.on("/mobile/product/productAgreementTemplate", false, r -> obj("agreementTemplate",
                obj("agreementContent", fill(agreement(b, "productTemplate"), values(product(b, r))))));
        b.on("/mobile/product/detailProduct", false, r -> obj("productDetail",
                fill(agreement(b, "productDetail"), values(product(b, r)))));
        b.on("/mobile/product/productRisk", false, r -> {
            JSONObject p = product(b, r);
            return obj("productRiskControl", obj("riskControlDescription", p.getString("riskControlDescription")),
                    "picUrls", pictures(b, p));
        });
        b.on("/mobile/product/productDesc", false, r -> {
            JSONObject p = product(b, r);
            return obj("productInfo", obj("desciption", p.getString("description"),
                    "desciptionTitle", p.getString("descriptionTitle"), "mortgageDesc", p.getString("mortgageDesc")),
                    "picUrls", pictures(b, p));
        });
        b.on("/mobile/product/countInterest", false, r -> {
            JSONObject p = product(b, r);
            BigDecimal amount = Backend.money(r.need("amount", "请输入投资金额"), "请输入正确的投资金额");
            return obj("productInterest", interest(amount, rate(p), p.getIntValue("periodDays")),
                    "bankInterest", interest(amount, seed.getBigDecimal("bankDepositRate"), p.getIntValue("periodDays")));
        });
        b.on("/wap/product/productDetail", false, r -> fill(agreement(b, "productDetail"), values(product(b, r))));

        b.on("/mobile/agreement/registerAgreement", false, r -> obj("agreement",
                obj("agreementContent", agreement(b, "register"))));
        b.on("/mobile/agreement/privacyAgreement", false, r -> obj("agreement",
                obj("agreementContent", agreement(b, "privacy"))));
        b.on("/mobile/agreement/sequestrateAgreement", false, r -> obj("agreement",
                obj("agreementContent", agreement(b, "sequestrate"))));

        b.on("/mobile/bank/listByProductChannel", false, r -> obj("list", banks(b, r.s("productChannelId"))));
        b.on("/mobile/province/list", false, r -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : each(seed, "provinces")) {
                list.add(obj("id", p.getIntValue("id"), "name", p.getString("name"), "code", p.getString("code")));
            }
            return obj("list", list);
        });
        b.on("/mobile/city/list", false, r -> {
            JSONObject p = province(b, r.need("provinceCode", "请选择省份"));
            if (p == null) {
                throw fail("省份不存在");
            }
            JSONArray list = new JSONArray();
            for (Object o : p.getJSONArray("cities")) {
                JSONObject c = (JSONObject) o;
                list.add(obj("id", c.getIntValue("id"), "name", c.getString("name"), "code", c.getString("code"),
                        "provinceId", p.getIntValue("id")));
            }
            return obj("list", list);
        });

        b.on("/mobile/activity/list", false, r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : each(seed, "activities")) {
                list.add(obj("id", a.getString("id"), "name", a.getString("name"),
                        "picPath", b.abs(a.getString("picPath")), "url", b.abs(a.getString("url")),
                        "createTime", a.getString("time")));
            }
            return obj("list", page(list, r), "total", list.size());
        });
        b.on("/mobile/help/list", false, r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject h : each(seed, "help")) {
                list.add(obj("helpTitle", h.getString("helpTitle"), "helpContent", h.getString("helpContent"),
                        "helpURL", b.abs(h.getString("helpURL"))));
            }
            return obj("list", page(list, r), "total", list.size());
        });
        b.on("/mobile/message/list", false, r -> {
            List<JSONObject> list = messages(b, r.user);
            JSONArray all = new JSONArray();
            all.addAll(list);
            return obj("list", r.s("pageNow") == null ? all : page(list, r));
        });
        b.on("/mobile/more/dot", false, r -> {
            long activity = 0;
            for (JSONObject a : each(seed, "activities")) {
                activity = Math.max(activity, Backend.millis(a.getString("time")));
            }
            List<JSONObject> messages = messages(b, r.user);
            return obj("lastActivity", activity,
                    "lastMessage", messages.isEmpty() ? 0L : messages.get(0).getLongValue("time"));
        });
        b.on("/mobile/rest/qianmamabout", false, r -> seed.getJSONObject("about"));

        for (String name : seed.getJSONObject("pages").keySet()) {
            b.on("/pages/" + name, false, r -> seed.getJSONObject("pages").getString(name));
        }
        b.on("/mobile/rest/customerservice/target", false, r -> seed.getJSONObject("pages").getString("service"));
        b.on("/mobile/mycurrPlan", false, r -> {
            StringBuilder html = new StringBuilder("<html><body><h3>投资记录</h3>");
            if (r.user == null) {
                html.append("<p>请先登录</p>");
            } else if (r.user.investments.isEmpty()) {
                html.append("<p>暂无投资记录</p>");
            }
            for (JSONObject inv : r.user == null ? List.<JSONObject>of() : r.user.investments) {
                html.append("<p>").append(inv.getString("productName")).append(" ").append(inv.getString("share"))
                        .append("份 ").append(inv.getString("principal")).append("元 ")
                        .append(inv.getString("buyTime")).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        b.on("/wap/recharge", false, r -> {
            JSONObject order = b.orders.get(r.need("no_order", "订单不存在"));
            if (order == null) {
                throw fail("订单不存在");
            }
            String over = b.url() + "/wap/rechargeOver?no_order=" + order.getString("no_order");
            // The page this stub returns takes no payment and leaves the order unchanged; it only
            // states that online banking is not available locally and links to /wap/rechargeOver,
            // which shows the order's existing status. A real payment page would presumably take
            // the payment.
            return "<html><body><h3>网银支付</h3><p>订单 " + order.getString("no_order") + "，金额 "
                    + order.getString("money_order") + " 元</p><p>本地没有网银，不能付款。</p><a href=\""
                    + over + "\">返回商户</a></body></html>";
        });
        b.on("/wap/rechargeOver", false, r -> {
            JSONObject order = b.orders.get(r.need("no_order", "订单不存在"));
            return "<html><body><p>充值" + (order == null ? "订单不存在" : order.getString("statusValue"))
                    + "</p></body></html>";
        });
    }

    // ---- products

    static JSONObject product(Backend b, Req r) {
        JSONObject p = b.products.get(r.s("productId"));
        if (p == null) {
            throw fail("产品不存在");
        }
        return p;
    }

    static int left(JSONObject p) {
        return p.getIntValue("totalCopies") - p.getIntValue("saleAmount");
    }

    static BigDecimal rate(JSONObject p) {
        return p.getBigDecimal("normalInterest").add(p.getBigDecimal("awardInterest"));
    }

    static BigDecimal interest(BigDecimal amount, BigDecimal rate, int days) {
        return amount.multiply(rate).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
    }

    private static List<JSONObject> inChannel(Backend b, String channel) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : b.products.values()) {
            if (channel == null || channel.equals(p.getString("productChannelId"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The product as the app reads it, with its live sold and remaining shares. */
    static JSONObject view(JSONObject p) {
        int total = p.getIntValue("totalCopies"), sold = p.getIntValue("saleAmount");
        BigDecimal base = p.getBigDecimal("baseAmount");
        String returnDate = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis() + 86400000L * p.getIntValue("periodDays")));
        return obj("id", p.get("id"), "productName", p.getString("productName"),
                "productChannelId", p.get("productChannelId"),
                "maturityDuration", p.getIntValue("periodDays") + "天", "periodDays", p.getIntValue("periodDays"),
                "normalInterest", p.getBigDecimal("normalInterest"), "awardInterest", p.getBigDecimal("awardInterest"),
                "maxInterest", rate(p).toPlainString(), "baseAmount", base,
                "minAmount", p.getIntValue("minAmount"), "maxAmount", p.getIntValue("maxAmount"),
                "totalCopies", total, "saleAmount", sold, "remainingAmount", total - sold,
                "totalAmount", base.multiply(BigDecimal.valueOf(total)).setScale(0, RoundingMode.DOWN),
                "finishRatio", BigDecimal.valueOf(sold * 100L).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP),
                "cornerType", total == sold ? "SALE_OVER" : p.getString("cornerType"),
                "descriptionTitle", p.getString("descriptionTitle"), "activityDescription", p.getString("activityDescription"),
                "remark", p.getString("remark"), "totalBuyNumber", p.getIntValue("buyers"),
                "description", p.getString("description"), "returnDate", returnDate);
    }

    private static JSONArray pictures(Backend b, JSONObject p) {
        JSONArray out = new JSONArray();
        for (Object o : p.getJSONArray("pictures")) {
            out.add(b.abs((String) o));
        }
        return out;
    }

    static String agreement(Backend b, String name) {
        return b.seed.getJSONObject("agreements").getString(name);
    }

    /** The template with each {key} replaced by the value of the object's key. */
    static String fill(String template, JSONObject values) {
        String out = template;
        for (String key : values.keySet()) {
            out = out.replace("{" + key + "}", String.valueOf(values.get(key)));
        }
        return out;
    }

    /** The product's view with its rate and period, for the templates. */
    static JSONObject values(JSONObject p) {
        JSONObject v = view(p);
        v.put("rate", rate(p).toPlainString());
        v.put("period", v.getString("maturityDuration"));
        return v;
    }

    // ---- banks, places, messages

    static JSONObject bank(Backend b, String id) {
        for (JSONObject x : each(b.seed, "banks")) {
            if (x.getString("id").equals(id)) {
                return x;
            }
        }
        throw fail("请选择银行");
    }

    static JSONObject bankView(Backend b, JSONObject x) {
        return obj("id", x.getString("id"), "bankCode", x.getString("bankCode"), "bankName", x.getString("bankName"),
                "bankPicPath", b.abs(x.getString("picture")), "bankTimeLimit", x.getString("bankTimeLimit"),
                "bankDayLimit", x.getString("bankDayLimit"));
    }

    private static JSONArray banks(Backend b, String channel) {
        JSONArray out = new JSONArray();
        for (JSONObject x : each(b.seed, "banks")) {
            if (channel == null || x.getJSONArray("channels").toJavaList(String.class).contains(channel)) {
                out.add(bankView(b, x));
            }
        }
        return out;
    }

    /** The province whose code or id this is, or null. */
    static JSONObject province(Backend b, String codeOrId) {
        for (JSONObject p : each(b.seed, "provinces")) {
            if (p.getString("code").equals(codeOrId) || p.getString("id").equals(codeOrId)) {
                return p;
            }
        }
        return null;
    }

    /** The city whose code or id this is, or null. */
    static JSONObject city(Backend b, String codeOrId) {
        for (JSONObject p : each(b.seed, "provinces")) {
            for (Object o : p.getJSONArray("cities")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("code").equals(codeOrId) || c.getString("id").equals(codeOrId)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The seed's messages and the user's own, newest first. */
    static List<JSONObject> messages(Backend b, User u) {
        List<JSONObject> out = new ArrayList<>(u == null ? List.of() : u.messages);
        for (JSONObject m : each(b.seed, "messages")) {
            JSONObject v = m.clone();
            v.put("time", Backend.millis(m.getString("createTime")));
            out.add(v);
        }
        out.sort((x, y) -> Long.compare(y.getLongValue("time"), x.getLongValue("time")));
        return out;
    }

    static List<JSONObject> each(JSONObject seed, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : seed.getJSONArray(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }
}
