"""Account, feedback, VIP/pay and shop endpoints of the backend stand-in.

Login is by phone and a 6-digit code: user/vfcode/sendCode issues a code and writes it to the
log (server.log), user/login checks it and returns a token that later calls send as the
Authorization header. Nobody is VIP and no order is paid: pay answers stay unpaid, unless a
test's own call to the local admin endpoint /__standin/pay marks a user (or an order) as paid.
"""
import random
import time

import base
import catalog as cat
from base import IMG, ok, fail, route, need_user

CODE_TTL = 600


def products():
    return base.data("products")["vip"]


def product(pid):
    return next((p for p in products() if p["id"] == pid), None)


# --- users ---
def user_by_phone(phone):
    for u in base.store("users").values():
        if u["phone"] == phone:
            return u
    return None


def new_user(phone):
    uid = "u%06d" % (len(base.store("users")) + 1)
    u = {"userId": uid, "phone": phone, "userName": "旅行者" + phone[-4:], "headUrl": IMG + "head/default.png",
         "isDefaultHeadImg": 1, "paid": False, "logOffApplying": 0, "wx": 0, "created": base.now()}
    base.store("users")[uid] = u
    return u


def equity(u):
    """What the user has paid for: nothing, unless /__standin/pay marked them paid."""
    if not u or not u.get("paid"):
        return []
    p = product(u.get("paidProduct") or "vip-year")
    return [{"skuProductId": p["id"], "productCategory": p["category"], "expireTime": u.get("expireTime", ""),
             "isPermanent": p["permanent"], "isGn": p["gn"], "productContent": p["brief"]}]


def user_info(u, token=None):
    paid = bool(u.get("paid"))
    p = product(u.get("paidProduct") or "vip-year") if paid else None
    info = {"headUrl": u["headUrl"], "phoneNum": u["phone"], "userId": u["userId"], "userName": u["userName"],
            "isDefaultHeadImg": u["isDefaultHeadImg"], "equityList": equity(u),
            "levDesc": (p["name"] if p else "普通用户"), "hasAiEquity": paid, "isAnchor": 0, "isGiveRedLine": 0,
            "isGiveResearch": 0, "isPermanent": p["permanent"] if p else 0, "expireTime": u.get("expireTime", ""),
            "isActivate": 1 if paid else 0, "isExpertExclusiveEquity": 1 if u.get("expert") else 0, "isPurchasedContent": 1 if paid else 0,
            "readed": 1 if unread_reply(u) else 0, "earthAppDownloadAddr": "", "isAutomaticRenewal": 0, "myCoupon": None}   # VIP coupons: none given
    if token:
        info["access_token"] = token
    return info


def issue_token(u):
    token = "tk" + base.new_id()
    base.store("tokens")[token] = u["userId"]
    return token


def check_code(phone, code):
    c = base.store("codes").get(phone)
    return bool(c and c["code"] == str(code) and time.time() - c["at"] < CODE_TTL)


@route("user/vfcode/sendCode")
def send_code(req):
    phone = str(req.get("phone", default=""))
    if len(phone.lstrip("+")) < 6:
        return fail("请输入正确的手机号", 400)
    code = "%06d" % random.randint(0, 999999)
    base.store("codes")[phone] = {"code": code, "at": time.time(), "useType": req.get("useType", default="0")}
    base.save()
    base.log("verification code for %s: %s" % (phone, code))
    return ok(None, "验证码已发送")


@route("user/login")
def login(req):
    phone, code = str(req.get("phone", default="")), req.get("code", default="")
    if not check_code(phone, code):
        return fail("验证码错误或已过期", 400)
    base.store("codes").pop(phone, None)
    u = user_by_phone(phone) or new_user(phone)
    token = issue_token(u)
    base.save()
    return ok(user_info(u, token), "登录成功")


@route("user/getInfo")
def get_info(req):
    u, err = need_user(req)
    return err or ok(user_info(u))


@route("user/logout")
def logout(req):
    base.store("tokens").pop(req.token, None)
    base.save()
    return ok(None, "已退出登录")


@route("user/updateUserInfo")
def update_user(req):
    u, err = need_user(req)
    if err:
        return err
    name = req.get("userName", default="")
    if name:
        u["userName"] = name
    for fname, data in [f for parts in req.files.values() for f in parts]:
        u["headUrl"] = media_url(base_upload(data, fname))
        u["isDefaultHeadImg"] = 0
    base.save()
    return ok(user_info(u), "修改成功")


def base_upload(data, fname):
    import media
    return media.save_upload(data, fname)


def media_url(name):
    return IMG + "upload/" + name


@route("user/checkVerificationCode")
def check_old_phone(req):
    u, err = need_user(req)
    if err:
        return err
    phone = str(req.get("phone", default=""))
    if phone != u["phone"] or not check_code(phone, req.get("code")):
        return fail("验证码错误", 400)
    return ok({"phone": phone}, "验证成功")


@route("user/changeNewPhone")
def change_phone(req):
    u, err = need_user(req)
    if err:
        return err
    phone = str(req.get("phone", default=""))
    if not check_code(phone, req.get("code")):
        return fail("验证码错误或已过期", 400)
    other = user_by_phone(phone)
    if other and other is not u:
        no = base.new_id()[:12]
        base.store("confirmations")[no] = {"userId": u["userId"], "phone": phone}
        base.save()
        r = fail("该手机号已绑定其他账号，确认后原账号将解除绑定", 7004)
        r["content"] = r["data"] = {"confirmationNo": no, "phone": phone}
        return r
    return do_change(req, u, phone)


def do_change(req, u, phone):
    u["phone"] = phone
    token = issue_token(u)
    base.save()
    return ok({"phone": phone, "access_token": token}, "更换成功")


@route("user/confirmChangePhone")
def confirm_change(req):
    u, err = need_user(req)
    if err:
        return err
    c = base.store("confirmations").pop(req.get("confirmationNo", default=""), None)
    if not c or c["userId"] != u["userId"]:
        return fail("确认信息已失效", 400)
    other = user_by_phone(c["phone"])
    if other and other is not u:
        other["phone"] = ""
    return do_change(req, u, c["phone"])


@route("user/logOff")
def log_off(req):
    u, err = need_user(req)
    if err:
        return err
    if str(req.get("phone")) != u["phone"] or not check_code(u["phone"], req.get("code")):
        return fail("验证码错误", 400)
    desc = "注销后，您的会员权益、收藏与足迹将被清除。" if u.get("paid") else "注销后，您的收藏与足迹将被清除。"
    return ok({"logOffApplying": u.get("logOffApplying", 0), "equityDesc": desc})


@route("user/logOffConfirm")
def log_off_confirm(req):
    u, err = need_user(req)
    if err:
        return err
    u["logOffApplying"] = 1
    base.save()
    return ok(None, "注销申请已提交")


@route("user/cancelLogOff")
def cancel_log_off(req):
    u, err = need_user(req)
    if err:
        return err
    u["logOffApplying"] = 0
    base.save()
    return ok(None, "已取消注销")


@route("user/getLayerContent")
def layer_content(req):
    u = req.user
    paid = bool(u and u.get("paid"))
    return ok({"isPurchasedContent": 1 if paid else 0,
               "layerContent": ["全部景区讲解", "AI导游问答", "离线下载"] if paid else ["开通会员可解锁全部讲解"]})


# --- feedback ---
# id, the type (the picker's key and the records' typeDes) and what it covers (the picker's value)
QUESTION_TYPES = [("1", "功能建议", "想要的新功能或改进"), ("2", "讲解内容", "讲解里的错误或遗漏"), ("3", "地图定位", "地图、定位或路线不准"),
                  ("4", "会员与支付", "开通会员、支付或退款"), ("5", "其他", "其他问题")]


def type_name(kind):
    return next((n for k, n, _ in QUESTION_TYPES if k == str(kind)), "其他")


def unread_reply(u):
    """Whether a feedback of the user has a reply that the user has not read in the records yet."""
    return any(f.get("reply") and not f.get("replyRead") for f in base.store("feedback").get(u["userId"], []))


@route("user/opinion/getQuestionTypes")
def question_types(req):
    return ok({"list": [{"id": int(k), "key": n, "value": v, "check": False} for k, n, v in QUESTION_TYPES]})


@route("user/opinion/submitFeedback")
def submit_feedback(req):
    """Keeps the feedback; the service desk (this stand-in) replies to it at once, from its type."""
    kind = req.get("type", default="5")
    images = [base_upload(d, f) for parts in req.files.values() for f, d in parts]
    base.user_list(req, "feedback").insert(0, {
        "type": kind, "typeDes": type_name(kind), "content": req.get("content", default=""),
        "contactPhone": req.get("contactPhone", default=""), "images": [media_url(n) for n in images],
        "createTime": base.now(), "reply": "感谢您关于“%s”的反馈，我们已收到并会尽快处理。" % type_name(kind), "replyRead": False})
    base.save()
    return ok(None, "提交成功")


@route("user/opinion/questionRecord")
def feedback_records(req):
    """A page of the user's feedback; the replies on it are read once listed."""
    chunk, more = base.page(base.user_list(req, "feedback"), req)
    out = [dict(f) for f in chunk]
    for f in chunk:
        f["replyRead"] = True
    base.save()
    return ok({"feedlist": out, "hasMore": 1 if more else 0})


# --- VIP products and pay ---
def product_x(p, selected=False):
    return {"productId": p["id"], "productName": p["name"], "brief": p["brief"], "description": p["brief"],
            "coverImg": IMG + "vip/%s.png" % p["id"], "detailImg": [IMG + "vip/detail.png"], "discount": None,
            "endTime": "", "iosProductId": p["id"], "isLimitedTimeOffer": 0, "ext1": "", "ext2": p.get("period", ""), "ext3": "",
            "isGn": p["gn"], "isDiscount": 0, "coupon": None, "canPurchase": True, "city": "", "country": "中国",
            "crossedPrice": p["crossed"], "expireDay": p["days"], "giftContent": "", "isContinuousPay": 0,
            "isPermanent": p["permanent"], "numStr": "全部景区", "productCategory": p["category"],
            "purchaseNotes": ["虚拟商品，开通后不支持退款", "会员权益以页面说明为准"], "scenicId": "",
            "selected": selected, "skuNum": p["id"], "sellPrice": p["price"], "isCanPurchase": 1}


def product_detail(req, picked=None, days=30):
    """The VIP products (the retention offer apart) and a main product: the picked one, else the one
    of the given days. With popUpPlanType 1 the first-launch offer labels it a month's (月会员) and
    the retention offer prices it per day; the pay page selects the list's first, the month's."""
    ps = [p for p in products() if not p.get("retain")]
    main = product(picked) or next(p for p in products() if p["days"] == days)
    intro = [{"title": t, "des": d, "type": k + 1} for k, (t, d) in enumerate(base.data("products")["intro"])]
    return ok({"isRetentionSwitchOpen": 1, "popUpPlanType": 1, "productDetail": product_x(main, True),
               "productDetailList": [product_x(p, p is main) for p in ps], "productIntro": intro})


@route("sku/getApplicationProductDetail", "sku/getFirstLaunchProductDetail")
def vip_products(req):
    return product_detail(req)


@route("sku/getRetainProductDetail")
def retain_product(req):
    return product_detail(req, days=1)


@route("sku/getApplicationProductShopDetails")
def shop_product_detail(req):
    """One product by its skuNum: a VIP product, or a scenic spot's, city's or country's unlock."""
    pid = req.get("skuNum", "productId", "skuProductId", default="")
    if product(pid):
        return product_detail(req, pid)
    x = place_product(pid) or place_product("scenic-" + req.get("scenicId", default=""))
    if not x:
        return product_detail(req)
    x = dict(strip(x), selected=True)
    return ok({"isRetentionSwitchOpen": 0, "popUpPlanType": 1, "productDetail": x, "productDetailList": [x],
               "productIntro": []})


def place_product(pid):
    """The unlock product of a scenic spot (category 0), a city (1) or a country (2)."""
    kind, _, key = pid.partition("-")
    if kind == "scenic" and cat.scenic(key):
        s = cat.scenic(key)
        spots, name, category, city, country = [s], s["name"], 0, s["city"], cat.country(s)
    elif kind == "city" and cat.city(key):
        c = cat.city(key)
        spots, name, category, city, country = cat.in_city(c["name"]), c["name"], 1, c["name"], c["country"]
    elif kind == "country" and key:
        spots = [s for s in cat.scenics() if cat.country(s) == key]
        name, category, city, country = key, 2, "", key
    else:
        return None
    if not spots:
        return None
    audio = sum(len(s["markers"]) for s in spots)
    p = {"id": pid, "name": name + ("讲解" if category == 0 else "全部景区讲解"), "brief": spots[0]["intro"],
         "price": "%.1f" % (9.9 * (1 + 2 * category)), "crossed": "%.1f" % (19.9 * (1 + 2 * category)), "days": 365,
         "category": category, "gn": 1 if country == "中国" else 0, "permanent": 0}
    x = product_x(p)
    x.update(city=city, country=country, scenicId=spots[0]["id"] if category == 0 else "", coverImg=cat.img(spots[0]),
             numStr="%d个景区 %d个讲解" % (len(spots), audio), spots=spots)
    return x


def place_products(category):
    if category == 0:
        return [place_product("scenic-" + s["id"]) for s in cat.scenics()]
    if category == 1:
        return [place_product("city-" + c["name"]) for c in cat.cities()]
    return [place_product("country-" + n) for n in dict.fromkeys(cat.country(s) for s in cat.scenics())]


@route("sku/getApplicationProductList")
def shop_products(req):
    """Unlock products by category (0 spot, 1 city, 2 country), or all those matching a search
    word or city, by page."""
    word = req.get("searchWord", "cityName", default="")
    kinds = [req.int("productCategory")] if req.get("productCategory") is not None else [0, 1, 2]
    found = [x for k in kinds for x in place_products(k)
             if x and base.matches(x["productName"] + x["city"] + x["country"] + " ".join(s["name"] for s in x["spots"]), word)]
    chunk, more = base.page(found, req)
    import api_topics
    items = []
    for x in chunk:
        s = x["spots"][0]
        items.append({"audioNumStr": x["numStr"], "city": x["city"], "country": x["country"], "coverImg": x["coverImg"],
                      "productContentImg": cat.img(s, 1), "expireTime": "",
                      "guideScenic": api_topics.guide_scenic(s) if x["productCategory"] == 0 else None,
                      "isEffectiveEquity": 0, "isGn": str(x["isGn"]), "productCategory": x["productCategory"],
                      "productName": x["productName"], "description": x["brief"], "detailImg": [cat.img(s, 2)],
                      "expireDay": 365, "giftContent": "", "numStr": x["numStr"], "crossedPrice": x["crossedPrice"],
                      "skuNum": x["skuNum"], "isCanPurchase": 1, "sellPrice": x["sellPrice"], "productId": x["productId"]})
    return ok({"productList": items, "hasMore": more})


@route("sku/getRecommendCityOrCountryPro")
def recommend_product(req):
    s = cat.scenic(req.get("scenicId", default="")) or cat.scenics()[0]
    return ok({"recommendProduct": strip(place_product("city-" + s["city"]))})


def strip(x):
    return {k: v for k, v in x.items() if k != "spots"}


@route("sku/getMemberEquity")
def member_equity(req):
    spots = cat.scenics()[:6]
    return ok({"scenicExplain": {"intro": "会员可畅听全部景区讲解",
                                 "scenicList": [{"scenicId": s["id"], "scenicName": s["name"], "showType": "1",
                                                 "audioNum": str(len(s["markers"])), "imgUrl": cat.img(s), "drawUrl": ""}
                                                for s in spots]},
               "handDrawing": {"intro": "专属定制手绘图", "dataList": [{"name": s["name"], "original": cat.img(s, 5),
                                                                    "preview": cat.img(s, 6)} for s in spots[:3]]},
               "model": {"intro": "专属定制模型", "dataList": [{"modelName": s["name"], "modelUrl": "https://files.tourguide.example/model/%s.glb" % s["id"][:8],
                                                                 "preview": cat.img(s, 7)}
                                                         for s in spots[:2]]},
               "line": {"intro": "专属定制线路", "dataList": []}, "scenicpedia": {"intro": "专属百科词条", "dataList": []}})


def new_order(req, kind):
    u, err = need_user(req)
    if err:
        return None, err
    pid = req.get("skuProductId", default="vip-year")
    p = product(pid) or place_product(pid)
    if not p:
        return None, fail("商品不存在", 404)
    order = {"orderNo": time.strftime("%Y%m%d%H%M%S") + "%04d" % random.randint(0, 9999), "userId": u["userId"],
             "skuProductId": pid, "productName": p.get("name") or p["productName"], "totalPrice": req.get("totalPrice", default="0"),
             "totalCashPrice": float(req.get("totalCashPrice", "totalPrice", default=0) or 0),
             "couponId": req.get("couponId", default=""), "orderState": 1, "kind": kind, "time": base.now(), "payTime": ""}
    base.store("orders", list).append(order)
    base.save()
    return order, None


def pay_params(order):
    """WeChat pay parameters for the app's pay stand-in; the stand-in reports the pay unpaid."""
    return {"appId": "wx-standin", "timeStamp": str(int(time.time())), "nonceStr": base.new_id()[:16],
            "prepayId": "prepay-" + order["orderNo"], "partnerId": "standin", "packageStr": "Sign=WXPay",
            "signType": "MD5", "paySign": "unsigned", "orderno": order["orderNo"], "orderId": order["orderNo"]}


@route("appOrder/prepay", "wx/api/papay/payAndSign")
def prepay(req):
    order, err = new_order(req, "vip")
    return err or ok(pay_params(order), "下单成功")


@route("wx/api/papay/preentrustweb")
def pre_entrust(req):
    order, err = new_order(req, "sign")
    return err or ok({"preEntrustwebId": "entrust-" + order["orderNo"], "miniprogramUsername": "gh_standin",
                      "miniprogramPath": "pages/entrust?order=" + order["orderNo"]})


def order_json(o):
    p = product(o["skuProductId"])
    x = product_x(p) if p else place_product(o["skuProductId"]) or {}
    s = x["spots"][0] if x.get("spots") else None
    import api_topics
    return {"orderNo": o["orderNo"], "orderId": o["orderNo"], "productName": o["productName"], "time": o["time"],
            "payTime": o["payTime"], "payType": 1, "orderState": o["orderState"], "totalCashPrice": o["totalCashPrice"],
            "productCategory": x.get("productCategory", 3), "expireDay": x.get("expireDay", 0),
            "product": {"productName": o["productName"], "coverImg": x.get("coverImg", IMG + "vip/cover.png"),
                        "productContentImg": x.get("coverImg", ""), "expireTime": "", "audioNumStr": x.get("numStr", ""),
                        "isEffectiveEquity": 1 if o["orderState"] == 2 else 0, "city": x.get("city", ""),
                        "country": x.get("country", ""), "guideScenic": api_topics.guide_scenic(s) if s else None,
                        "productCategory": x.get("productCategory", 3), "sellPrice": x.get("sellPrice", "0"),
                        "detailImg": [], "isCanPurchase": 1, "skuNum": o["skuProductId"]}}


def my_orders(req):
    u = req.user
    return [o for o in base.store("orders", list) if u and o["userId"] == u["userId"] and o["kind"] != "shop"]


@route("sku/getOrderList")
def order_list(req):
    return ok({"orderList": [order_json(o) for o in reversed(my_orders(req)) if o["orderState"] == 2]})


@route("sku/getOrderByOrderNo")
def order_by_no(req):
    no = req.get("orderNo", default="")
    o = next((o for o in my_orders(req) if o["orderNo"] == no), None)
    return ok({"orderDetail": order_json(o)}) if o else fail("订单不存在", 404)


@route("sku/getPurchasedContent")
def owned_scenes(req):
    """The spots, cities and countries the user has paid for (categoryId 0, 1, 2)."""
    groups = {k: [] for k in (0, 1, 2)}
    for o in my_orders(req):
        if o["orderState"] == 2 and not product(o["skuProductId"]):
            j = order_json(o)["product"]
            groups[j["productCategory"]].append(dict(j, expireTime="", productName=o["productName"]))
    return ok({"purchasedOneScenicList": [{"categoryId": k, "proList": v} for k, v in groups.items()]})


def owns(req, s):
    """Whether the user has paid for this spot (alone, or with its city or country)."""
    keys = {"scenic-" + s["id"], "city-" + s["city"], "country-" + cat.country(s)}
    return any(o["orderState"] == 2 and o["skuProductId"] in keys for o in my_orders(req))


@route("activate/submitActivateOrder")
def activate_code(req):
    # activation codes are sold offline; none is valid here
    return fail("激活码无效", 400)


@route("__standin/pay")
def admin_pay(req):
    """For tests only: marks a user (by phone or userId) or an order (by orderNo) as paid, or with
    "paid": false as unpaid again; "expert": true gives the user the experts' exclusive rights (the
    Me tab's 专享翻译); with "afterSalesState" the merchant takes a shop order's after-sales request to
    that state. Only reachable on this local stand-in, never from the app."""
    no = req.get("orderNo")
    order = next((o for o in base.store("orders", list) if o["orderNo"] == no), None) if no else None
    u = (base.store("users").get(order["userId"]) if order else
         user_by_phone(str(req.get("phone", default=""))) or base.store("users").get(req.get("userId", default="")))
    if not u:
        return fail("no such user or order", 404)
    paid = str(req.get("paid", default="true")).lower() not in ("false", "0")
    u["expert"] = str(req.get("expert", default=u.get("expert", False))).lower() in ("true", "1")
    if order and order["kind"] == "shop" and req.get("afterSalesState") is not None:
        return review_after_sales(order, req.int("afterSalesState"))
    if order and order["kind"] == "shop":
        return pay_shop(order, paid, req.int("orderStatus", default=2))
    if order:
        order["orderState"], order["payTime"] = (2, base.now()) if paid else (1, "")
    u["paid"] = paid if not order or product(order["skuProductId"]) else u.get("paid", False)
    if order and product(order["skuProductId"]):
        u["paidProduct"] = order["skuProductId"]
    p = product(u.get("paidProduct") or "vip-year")
    u["expireTime"] = "" if p["permanent"] or not u["paid"] else time.strftime(
        "%Y-%m-%d", time.localtime(time.time() + p["days"] * 86400))
    base.save()
    return ok({"userId": u["userId"], "paid": u["paid"]})


def pay_shop(o, paid, status):
    """A shop order paid, and taken on by the shop to the given status (2 shipped, the default; 3
    received), or unpaid and waiting again."""
    o["payTime"] = base.now() if paid else ""
    o["orderStatus"] = status if paid else 1
    company = base.data("products")["logistics"][0]
    shipped = paid and status in (2, 3)
    o["expressCompany"], o["expressNo"] = (company[0], company[1] + o["orderNo"][-10:]) if shipped else ("", "")
    o["deliveryTime"] = base.now() if shipped else None
    o["completeTime"] = base.now() if paid and status == 3 else None
    base.save()
    return ok({"orderNo": o["orderNo"], "orderStatus": o["orderStatus"]})


# --- travel recommendation officer ---
def invitees(req):
    """The users who signed up on this user's invite page (see invite_page)."""
    return [base.store("users")[i] for i in base.user_list(req, "invites")]


def reward(v):
    """What an invited user earns the officer: a share (data/products.json) of the VIP they paid for."""
    if not v.get("paid"):
        return 0.0
    return round(float(product(v.get("paidProduct") or "vip-year")["price"]) * base.data("products")["inviteRewardRate"], 2)


def fund_entries(req):
    """The officer's rewards (type 2) and withdrawals (type 1), newest first, the balance and all earned."""
    earned = [{"id": "r-" + v["userId"], "userId": v["userId"], "time": v["created"], "timeStr": v["created"], "type": 2,
               "amount": reward(v), "userName": v["userName"]} for v in invitees(req) if reward(v)]
    taken = base.user_list(req, "withdrawals")
    balance = round(sum(e["amount"] for e in earned) - sum(e["amount"] for e in taken), 2)
    return sorted(earned + taken, key=lambda e: e["time"], reverse=True), balance, sum(e["amount"] for e in earned)


def invite_link(u):
    return base.PAGE + "invite?inviter=" + (u["userId"] if u else "")


@route("page/invite")
def invite_page(req):
    """The officer's share page: a friend who opens it and leaves a phone number not yet signed up
    becomes a user invited by the officer named in the link."""
    inviter = base.store("users").get(req.get("inviter", default=""))
    if req.method != "POST":
        import media
        return base.Raw(media.page_html("邀请好友", "留下手机号，和%s一起听景区讲解" % (inviter or {}).get("userName", "好友")),
                        "text/html;charset=UTF-8")
    phone = str(req.get("phone", default=""))
    if not inviter or len(phone) < 6 or user_by_phone(phone):
        return fail("邀请链接无效或该手机号已注册", 400)
    base.store("invites").setdefault(inviter["userId"], []).append(new_user(phone)["userId"])
    base.save()
    return ok(None, "注册成功")


@route("user/getTravelRecommenderDatail")
def recommender(req):
    u = req.user
    levels = [("见习推荐官", 0, 4), ("初级推荐官", 5, 19), ("高级推荐官", 20, 999)]
    invites = len(invitees(req))
    link = invite_link(u)
    # the poster loads qrLink as a picture: the code of the user's invite page (a placeholder picture, by the user)
    code = IMG + "qr/invite-%s.png" % (u["userId"] if u else "visitor")
    posters = [{"posterImg": IMG + "poster/%d.png" % k, "typeName": "海报%d" % (k + 1), "typeId": k,
                "userIcon": u["headUrl"] if u else IMG + "head/default.png", "content": "和我一起听景区讲解",
                "qrLink": code} for k in range(3)]
    return ok({"rechargeCount": len([v for v in invitees(req) if v.get("paid")]), "wxShareOriginalID": "",
               "travelCredit": round(fund_entries(req)[2], 2), "inviteCount": invites,
               "qrLink": code, "wxShareDesc": "邀请好友一起旅行", "isEligibilityCondition": 1,
               "wxShareWechatMomentsImg": IMG + "share/invite.png", "wxShareTitle": "旅行推荐官",
               "wxSharefriendImg": IMG + "share/invite.png", "wxSharePageUrl": link,
               "travelRecommender": {
                   "levelList": [{"levelId": str(k + 1), "levelName": n, "description": "邀请%d人以上" % lo,
                                  "requirement": "邀请%d-%d人" % (lo, hi), "minimumQuantity": lo, "maximumQuantity": hi,
                                  "isCurrectLevel": lo <= invites <= hi} for k, (n, lo, hi) in enumerate(levels)],
                   "activityRules": ["邀请好友开通会员可获得奖励", "奖励可申请提现"], "activityStartTime": "2024-01-01",
                   "activityEndTime": "2030-12-31", "activityTime": "2024-01-01 至 2030-12-31",
                   "topImg": IMG + "recommender/top.png",
                   "shareList": [{"shareType": 1, "shareTypeName": "链接分享", "description": "分享链接给好友", "posterList": []},
                                 {"shareType": 2, "shareTypeName": "海报分享", "description": "保存海报分享", "posterList": posters}]}})


@route("user/getInvoteUserDatail")
def invited_users(req):
    chunk, _ = base.page(invitees(req), req)
    out = []
    for v in chunk:
        p = product(v.get("paidProduct") or "vip-year") if v.get("paid") else {}
        out.append({"userId": v["userId"], "userName": v["userName"], "regTime": v["created"], "createTime": v["created"],
                    "skuProductId": p.get("id"), "productName": p.get("name"), "status": "已充值" if p else None})
    return ok({"InviteUserList": out})


@route("user/getUserFundDatail")
def funds(req):
    entries, balance, total = fund_entries(req)
    chunk, _ = base.page(entries, req)
    return ok({"cashBalance": balance, "lockRevenuey": "0.00", "totalRevenuey": "%.2f" % total, "fundList": chunk})


@route("user/applyWithdrawal")
def withdraw(req):
    """A withdrawal to the user's WeChat, confirmed by the code sent to their phone, within the balance."""
    u, err = need_user(req)
    if err:
        return err
    if not check_code(u["phone"], req.get("code")):
        return fail("验证码错误或已过期", 400)
    amount = round(float(req.get("amount", default=0) or 0), 2)
    if amount <= 0 or amount > fund_entries(req)[1]:
        return fail("可提现余额不足", 400)
    base.user_list(req, "withdrawals").append({"id": base.new_id()[:10], "userId": u["userId"], "time": base.now(),
                                              "timeStr": base.now(), "type": 1, "amount": amount, "userName": "提现至微信"})
    base.store("codes").pop(u["phone"], None)
    base.save()
    return ok(None, "提现申请已提交")


@route("user/getAPPIsBindWx")
def is_bind_wx(req):
    u = req.user
    return ok({"isBingingWx": u.get("wx", 0) if u else 0})


@route("user/appBindWx")
def bind_wx(req):
    u, err = need_user(req)
    if err:
        return err
    if not req.get("code"):
        return fail("微信授权失败", 400)
    u["wx"] = 1
    base.save()
    return ok(None, "绑定成功")


# --- shop (physical goods) ---
def goods():
    return base.data("products")["goods"]


def good(gid):
    return next((g for g in goods() if g["id"] == gid), goods()[0])


def style_of(gid, sid):
    g = good(gid)
    for k, st in enumerate(g["styles"]):
        if "%s-s%d" % (g["id"], k + 1) == sid:
            return g, k, st
    return g, 0, g["styles"][0]


@route("shop/getShopBanner")
def shop_banner(req):
    return ok([{"id": "sb%d" % k, "productId": g["id"], "bannerImg": IMG + "shop/banner_%s.png" % g["id"]}
               for k, g in enumerate(goods()[:3])])


@route("shop/getShopProductListByPage")
def shop_list(req):
    chunk, more = base.page(goods(), req)
    return ok({"hasMore": 1 if more else 0, "shopProductList": [
        {"productId": g["id"], "productName": g["name"], "mainImage": IMG + "shop/%s.png" % g["id"],
         "originalPrice": g["styles"][0][1], "currentPrice": g["styles"][0][2]} for g in chunk]})


@route("shop/getShopProductDetails")
def shop_detail(req):
    g = good(req.get("productId", "id", default=""))
    return ok({"customerServiceHotline": "400-000-0000", "shopProductDetails": {
        "id": g["id"], "name": g["name"], "recommendation": g["recommendation"], "category": g["category"],
        "serviceGuarantees": [{"code": 1, "name": "七天无理由", "icon": IMG + "icon/seven.png", "content": "签收后七天内可退换"},
                              {"code": 2, "name": "包邮", "icon": IMG + "icon/free.png", "content": "全国包邮"}],
        "mainImage": IMG + "shop/%s.png" % g["id"], "carouselImages": [IMG + "shop/%s_%d.png" % (g["id"], k) for k in range(3)],
        "detailImages": [IMG + "shop/%s_d%d.png" % (g["id"], k) for k in range(2)], "initialSales": "1200",
        "expressFee": 0.0, "status": g.get("status", 1),
        "productStyle": [{"styleId": "%s-s%d" % (g["id"], k + 1), "styleName": n, "styleImage": IMG + "shop/%s_s%d.png" % (g["id"], k),
                          "originalPrice": op, "currentPrice": cp, "stock": stock[0] if stock else 99}
                         for k, (n, op, cp, *stock) in enumerate(g["styles"])],
        "otherText": [{"title": "发货说明", "content": "付款后48小时内发货"}, {"title": "售后说明", "content": "质量问题包退换"}]}})


def reviews_of(gid):
    mine = [r for r in base.store("reviews", list) if r["productId"] == gid]
    given = [{"id": "r-%s-1" % gid, "userNickname": "旅行者小周", "userAvatar": IMG + "head/1.png", "content": "质量很好，物超所值。",
              "images": [], "isTop": "1", "createTime": "2024-05-01 10:00:00", "isShowStatus": 1}]
    return list(reversed(mine)) + given


@route("shop/getShopProductTopReviews")
def top_reviews(req):
    rs = reviews_of(req.get("productId", default=goods()[0]["id"]))
    return ok({"topReviews": rs[:2], "reviewsList": rs[:2], "oneReview": rs[0], "reviewsCount": len(rs), "reviewsTotal": len(rs)})


@route("shop/getShopProductReviewsByPage")
def reviews_page(req):
    rs = reviews_of(req.get("productId", default=goods()[0]["id"]))
    chunk, _ = base.page(rs, req)
    return ok({"topReviews": [], "reviewsList": chunk, "oneReview": rs[0], "reviewsCount": len(rs), "reviewsTotal": len(rs)})


@route("shop/getOrderReviewByUser")
def my_review(req):
    oid = req.get("orderId", default="")
    rs = [r for r in base.store("reviews", list) if r.get("orderId") == oid]
    return ok({"topReviews": [], "reviewsList": rs, "oneReview": rs[0] if rs else None, "reviewsCount": len(rs),
               "reviewsTotal": len(rs)})


@route("shop/submitReview")
def submit_review(req):
    u, err = need_user(req)
    if err:
        return err
    oid = req.get("orderId", default="")
    o = shop_order(req, oid)
    if not o:
        return fail("订单不存在", 404)
    imgs = [media_url(base_upload(d, f)) for parts in req.files.values() for f, d in parts]
    base.store("reviews", list).append({"id": base.new_id()[:10], "orderId": oid, "productId": o["productId"],
                                        "userNickname": u["userName"], "userAvatar": u["headUrl"],
                                        "content": req.get("content", default=""), "images": imgs, "isTop": "0",
                                        "createTime": base.now(), "isShowStatus": 1})
    o["isReviewed"] = 1
    base.save()
    return ok(None, "评价成功")


@route("shop/deleteUserOrderReview")
def delete_review(req):
    rid = req.get("reviewsId", default="")
    rs = base.store("reviews", list)
    for r in rs:
        if r["id"] == rid:
            o = shop_order(req, r["orderId"])
            if o:
                o["isReviewed"] = 0
    rs[:] = [r for r in rs if r["id"] != rid]
    base.save()
    return ok(None, "已删除")


@route("shop/getUserAddress")
def get_address(req):
    return ok({"userAddress": base.store("addresses").get((req.user or {}).get("userId", "visitor"))})


@route("shop/addOrEditUserAddress")
def save_address(req):
    u, err = need_user(req)
    if err:
        return err
    keys = ("province", "city", "district", "street", "detailAddress", "receiverName", "receiverPhone")
    a = {k: str(req.get(k, default="")) for k in keys}
    a["userAddressId"] = req.get("userAddressId", default="") or base.new_id()[:10]
    base.store("addresses")[u["userId"]] = a
    base.save()
    return ok({"userAddress": a}, "保存成功")


@route("shop/deleteUserAddress")
def delete_address(req):
    base.store("addresses").pop((req.user or {}).get("userId", "visitor"), None)
    base.save()
    return ok(None, "已删除")


def usable_coupons(price):
    """The coupons that an order of that price can use: it reaches each one's least spend."""
    return [c for c in base.data("products")["coupons"] if price >= c["minSpend"]]


@route("shop/getShopProductUseCoupon")
def coupons(req):
    cs = usable_coupons(min(st[2] for st in good(req.get("productId", default=""))["styles"]))
    # the default is the largest: the goods' 预计到手 is the price less maxCouponAmount
    best = max(cs, key=lambda c: c["amount"], default=None)
    return ok({"maxCouponAmount": max([c["amount"] for c in cs], default=0), "userCoupon": [
        {"userCouponId": "uc-" + c["id"], "couponId": c["id"], "name": c["name"], "amount": c["amount"], "validityType": 1,
         "usageLimitType": 0, "expireTime": "2030-12-31", "isApplicableProduct": 1, "excludedCouponIds": [],
         "isDefault": 1 if c is best else 0, "isCheck": False, "isSelect": False} for c in cs]})


@route("shop/prepayOrder")
def shop_prepay(req):
    u, err = need_user(req)
    if err:
        return err
    g, k, st = style_of(req.get("productId", default=""), req.get("styleId", default=""))
    qty = max(1, req.int("quantity", "num", default=1))
    picked = str(req.get("couponIds", default="")).split(",")
    coupon = sum(c["amount"] for c in usable_coupons(st[2] * qty) if c["id"] in picked or "uc-" + c["id"] in picked)
    a = base.store("addresses").get(u["userId"]) or {}
    o = {"orderNo": time.strftime("%Y%m%d%H%M%S") + "%04d" % random.randint(0, 9999), "kind": "shop", "userId": u["userId"],
         "productId": g["id"], "productName": g["name"], "styleId": "%s-s%d" % (g["id"], k + 1), "styleName": st[0],
         "styleImg": IMG + "shop/%s_s%d.png" % (g["id"], k), "quantity": qty,
         "totalCashAmount": max(0.0, st[2] * qty - coupon), "createTime": base.now(), "orderStatus": 1, "isReviewed": 0,
         "afterSalesStatus": 0, "expressNo": "", "remark": req.get("remark", default=""), "deliveryName": a.get("receiverName", ""),
         "deliveryPhone": a.get("receiverPhone", ""), "deliveryAddress": a.get("detailAddress", ""),
         "deliveryRegion": " ".join(a.get(x, "") for x in ("province", "city", "district"))}
    o["orderId"] = o["orderNo"]
    base.store("orders", list).append(o)
    base.save()
    return ok(pay_params(o), "下单成功")


def shop_orders(req):
    u = req.user
    return [o for o in base.store("orders", list) if u and o["userId"] == u["userId"] and o["kind"] == "shop"]


def shop_order(req, oid=None):
    """An order of the user by id; after-sales calls name it by afterSalesId, which is the order id."""
    oid = oid or req.get("orderId", "afterSalesId", default="")
    return next((o for o in shop_orders(req) if o["orderId"] == oid), None)


@route("shop/getShopOrderList")
def shop_order_list(req):
    status = req.int("orderStatus", "status", default=0)
    mine = [o for o in reversed(shop_orders(req)) if not status or o["orderStatus"] == status]
    chunk, more = base.page(mine, req)
    return ok({"shopOrderList": chunk, "hasMore": 1 if more else 0})


@route("shop/getOrderDetails")
def shop_order_detail(req):
    o = shop_order(req, req.get("orderId", default=""))
    if not o:
        return fail("订单不存在", 404)
    return ok({"customerServiceHotline": "400-000-0000", "orderDetails": dict(o, deliveryTime=o.get("deliveryTime"), completeTime=o.get("completeTime"), payType=1)})


@route("shop/getShopLogisticsCompany")
def logistics_companies(req):
    return ok({"shopLogisticsCompany": [{"name": n, "code": c, "companyName": n, "companyCode": c}
                                        for n, c in base.data("products")["logistics"]]})


@route("shop/getOrderLogisticsDetails")
def logistics(req):
    """The order's trace: its own events (ordered, paid, shipped, received) with their times, the newest first;
    state 0 (no trace) until shipped, 2 on the way, 3 received."""
    o = shop_order(req, req.get("orderId", default="")) or {}
    where = o.get("deliveryRegion", "")
    events = [("createTime", "订单已提交", ""), ("payTime", "订单已支付，商家正在备货", ""),
              ("deliveryTime", "商家已发货，%s %s" % (o.get("expressCompany", ""), o.get("expressNo", "")), ""),
              ("completeTime", "已签收，收货地址：%s" % where, where)]
    traces = [{"Action": k + 1, "AcceptStation": text, "AcceptTime": o[key], "Location": loc}
              for k, (key, text, loc) in enumerate(events) if o.get(key)][::-1]
    state = 3 if o.get("completeTime") else 2 if o.get("expressNo") else 0
    return ok({"deliveryName": o.get("deliveryName", ""), "deliveryPhone": o.get("deliveryPhone", ""),
               "deliveryAddress": o.get("deliveryAddress", ""), "expressNo": o.get("expressNo", ""),
               "expressCompany": o.get("expressCompany", ""),
               "tracesDetails": {"EBusinessID": "", "ShipperCode": "", "LogisticCode": o.get("expressNo", ""),
                                 "Location": where, "State": state, "state": state, "StateEx": "", "DeliveryManTel": "",
                                 "Traces": traces}})


# the kinds that the after-sales screen knows: 1 ends in a refund, every other kind in goods sent again (their parcel)
AFTER_SALES = [(1, "仅退款", ["不想要了", "拍错了"]), (2, "换货", ["尺寸不合适", "颜色不喜欢"]), (3, "补发", ["商品漏发", "商品破损"])]


@route("shop/getAfterSalesServiceState")
def after_sales_state(req):
    """1 (open) for a paid order that has no after-sales yet, with every reason to pick; else 0."""
    o = shop_order(req, req.get("orderId", default="")) or {}
    state = 1 if o.get("payTime") and o.get("orderStatus") != 4 and not o.get("afterSalesStatus") else 0
    return ok({"afterSalesState": state, "afterSalesOption": [
        {"type": t, "typeDesc": d, "isSel": False, "reasonList": [{"reason": r, "isClick": state} for r in rs]}
        for t, d, rs in AFTER_SALES]})


@route("shop/applicationAfterSalesService")
def apply_after_sales(req):
    o = shop_order(req, req.get("orderId", default=""))
    if not o:
        return fail("订单不存在", 404)
    o["afterSales"] = {"type": req.int("type", "afterSalesType", default=1),
                       "description": " ".join(str(req.get(k, default="")) for k in ("reason", "detailReason")).strip(),
                       "time": base.now()}
    o["afterSalesStatus"], o["returnShips"] = 1, 0
    base.save()
    return ok(None, "申请已提交")


def after_sales_steps(kind):
    """The states that a request of this kind passes (0 applied, 1 in review, 2 goods to send back, 3 goods on
    their way back, 4 done), with their names: only an exchange (2) has the goods sent back."""
    end = "退款完成" if kind == 1 else dict((t, d) for t, d, _ in AFTER_SALES).get(kind, "售后") + "完成"
    steps = [(0, "提交申请"), (1, "商家审核"), (2, "寄回商品"), (3, "商家收货"), (4, end)]
    return [st for st in steps if kind == 2 or st[0] not in (2, 3)]


def after_sales_text(a, desc, cur):
    """What the after-sales screen says in the current state."""
    if cur == 1:
        return "您的%s申请已提交，等待商家审核：%s" % (desc, a["description"])
    if cur == 2:
        return "商家已同意您的%s申请，请将商品寄回并填写退货物流" % desc
    if cur == 3:
        return "商品已寄回，等待商家收货"
    return "退款已原路退回，请留意到账" if a["type"] == 1 else "%s商品已寄出，请留意查收" % desc


@route("shop/getAfterSalesDetails")
def after_sales_details(req):
    o = shop_order(req) or {}
    a = o.get("afterSales") or {"type": 1, "description": "", "time": ""}
    desc = dict((t, d) for t, d, _ in AFTER_SALES).get(a["type"], "仅退款")
    cur = o.get("afterSalesStatus", 0)
    return ok({"afterSalesId": o.get("orderId", ""), "afterSalesType": a["type"], "description": after_sales_text(a, desc, cur),
               "reviewTime": a.get("reviewTime", a["time"]), "returnAddress": "北京市东城区示例路1号", "returnUser": "售后部",
               "returnMobile": "400-000-0000", "reExpressCompany": o.get("returnCompany", ""),
               "reExpressNo": o.get("returnExpressNo", ""), "reissueExpress": o.get("reissueExpress", ""),
               "isUpdateExpress": 0 if o.get("returnShips", 0) < 2 else 1, "refundType": "原路退回", "aftersalesTypeDesc": desc,
               "refundAmount": o.get("totalCashAmount", 0),
               # a step passed is flagged as ended, the state the request is in as current
               "afterSalesStateList": [{"afterSalesState": k, "afterSalesStateDesc": s, "isCurrent": 1 if k == cur else 0,
                                        "isEnd": 1 if k < cur else 0} for k, s in after_sales_steps(a["type"])]})


def review_after_sales(o, state):
    """The merchant takes an order's after-sales request to a state (for tests, by /__standin/pay): 2 agrees
    that the goods come back, 4 refunds or sends the goods again."""
    a = o.get("afterSales")
    if not a or state not in [k for k, _ in after_sales_steps(a["type"])]:
        return fail("no after-sales request can reach that state", 400)
    o["afterSalesStatus"], a["reviewTime"] = state, base.now()
    if state == 4 and a["type"] != 1:
        company = base.data("products")["logistics"][0]
        o["reissueExpress"] = "%s %sR%s" % (company[0], company[1], o["orderNo"][-9:])   # the parcel of the goods sent again
    base.save()
    return ok({"orderNo": o["orderNo"], "afterSalesState": state})


@route("shop/shipGoods")
def ship_back(req):
    """The buyer sends goods back for after-sales (once, and may change it once): keeps the express company
    and number; the goods are then on their way back."""
    o = shop_order(req)
    if not o:
        return fail("订单不存在", 404)
    code = req.get("reExpressCompany", default="")   # the app sends the company's code
    o["returnCompany"] = next((n for n, c in base.data("products")["logistics"] if c == code), code)
    o["returnExpressNo"] = req.get("reExpressNo", default="")
    o["returnShips"] = o.get("returnShips", 0) + 1
    if o.get("afterSalesStatus") == 2:
        o["afterSalesStatus"] = 3
    base.save()
    return ok(None, "提交成功")


@route("shop/cancelAfterSalesService")
def cancel_after_sales(req):
    o = shop_order(req)
    if o:
        o["afterSalesStatus"], o["afterSales"] = 0, None
        base.save()
    return ok(None, "已撤销申请")
