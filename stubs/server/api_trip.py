"""Trip endpoints of the backend stand-in: city walk (both versions), self-driving routes, travel
itineraries, the city "speed guides" and the study trips (research), from data/trips.json and the
spots of data/scenics.json. What the user does (settings, itineraries, custom routes, comments,
shares, study progress) is kept in the store."""
import json
import random

import base
import catalog as cat
from base import AUDIO, IMG, ok, route, need_user


def trips():
    return base.data("trips")


# ===================== city walk =====================
WALK_TYPES = {1: "景点", 2: "博物馆", 3: "美食", 4: "公园", 5: "文艺街区", 6: "其他", 11: "城市活动", 12: "游玩线路"}


def walk_cities():
    return [c for c in cat.cities() if c["name"] in trips()["citywalk"]]


def walk_city(req):
    key = str(req.get("cityId", "cityName", "currentCity", default=""))
    for c in walk_cities():
        if key in (c["pinyin"], c["name"]):
            return c
    lat, lng = cat.req_pos(req)
    if lat is not None:
        return min(walk_cities(), key=lambda c: base.distance_m(lat, lng, c["lat"], c["lng"]))
    return walk_cities()[0]


def walk_scenic(s):
    return {"scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s), "showType": "1",
            "jumpGuideUrl": cat.guide_url(s), "audioNum": str(len(s["markers"]))}


def walk_marker(mid, name, kind, lat, lng, text, req=None, scenic=None, extra=None):
    m = {"id": mid, "markerId": mid, "markerName": name, "markerType": kind, "markerSubType": kind,
         "markerSubTypeStr": WALK_TYPES.get(kind, "其他"), "scenic": scenic, "pictureUrl": [IMG + "walk/%s.png" % mid],
         "photoAlbum": [IMG + "walk/%s_%d.png" % (mid, k) for k in range(2)], "baiduCoor": [lat, lng],
         "address": name, "recommendReason": text, "businessHours": "", "ticketInfo": "",
         "pricePerPerson": "", "description": text, "recommendedDishes": [], "shapeType": 1,
         "audioCoorBaidu": [lat, lng], "audioRadiu": 80, "audioAreaBaidu": [], "audioUrl": AUDIO + "walk/%s.mp3" % mid,
         "isPlayer": False, "duration": 60, "text": text, "playTime": "1分钟", "distance": "", "distanceVal": "",
         "isMatchInterestTag": 0, "telephone": "", "isPlayCompletion": False, "isMarkerAudio": 1,
         "isWaypoint": 0}
    if req is not None:
        la, ln = cat.req_pos(req)
        if la is not None:
            d = base.distance_m(la, ln, lat, lng)
            m.update(distance=base.distance_text(d), distanceVal=str(int(d)))
    if extra:
        m.update(extra)
    return m


def walk_markers(c, req=None):
    """A city's points: its scenic spots (museums apart), foods, parks and streets around the centre, each with
    the hours, ticket and telephone that its data gives, its description and the text that its audio tells."""
    w = trips()["citywalk"][c["name"]]
    out = []
    for s in cat.scenics():
        if s["city"] == c["name"]:
            out.append(walk_marker("w-" + s["id"], s["name"], 2 if s.get("museum") else 1, s["lat"], s["lng"],
                                   s["intro"], req, walk_scenic(s), {"businessHours": s["hours"], "ticketInfo": s["ticket"],
                                                                     "text": "欢迎来到%s，一路可看%s。" % (s["name"], "、".join(s["markers"]))}))
    extras = [(3, f[0], "招牌：%s，%s" % (f[1], f[2]), {"pricePerPerson": f[2], "businessHours": f[3], "telephone": f[4],
                                                    "recommendedDishes": [{"name": f[1], "imgUrl": IMG + "dish/%s.png" % f[1]}],
                                                    "text": "来到%s，尝一尝这里的%s。" % (f[0], f[1])})
              for f in w["foods"]]
    extras += [(kind, p, "%s，%s" % (p, tag), {"businessHours": h, "ticketInfo": fee, "text": "%s开放时间%s，门票%s。" % (p, h, fee)})
               for kind, key, tag in ((4, "parks", "城市里的绿意。"), (5, "streets", "文艺青年的打卡地。")) for p, h, fee in w[key]]
    for k, (kind, name, text, extra) in enumerate(extras):
        lat = round(c["lat"] + 0.01 * ((k % 3) - 1), 6)
        lng = round(c["lng"] + 0.012 * ((k // 3) - 1), 6)
        out.append(walk_marker("w-%s-%d" % (c["pinyin"], k), name, kind, lat, lng, text, req, None, extra))
    return out


def walk_activities(c):
    return [{"id": "act-%s-%d" % (c["pinyin"], k), "activityName": n, "imgUrl": [IMG + "act/%s%d.png" % (c["pinyin"], k)],
             "photoAlbum": [], "activityTimeRange": t, "description": "%s，欢迎参加。" % n, "location": c["name"],
             "lat": c["lat"], "lng": c["lng"], "ticketPrice": "免费", "category": "城市活动", "status": 1,
             "isRemindMe": 1 if "act-%s-%d" % (c["pinyin"], k) in base.store("reminders", list) else 0}
            for k, (n, t) in enumerate(trips()["citywalk"][c["name"]]["activities"])]


def walk_routes(c, req=None):
    ms = walk_markers(c, req)
    out = []
    for k, picks in enumerate([ms[:4], ms[::2]]):
        rid = "wr-%s-%d" % (c["pinyin"], k + 1)
        out.append({"routeId": rid, "id": rid, "routeName": "%s漫步%s线" % (c["name"], "经典" if k == 0 else "轻松"),
                    "imgUrl": IMG + "walk/%s.png" % rid, "waypointCount": len(picks), "routeIntro": "途经%d处" % len(picks),
                    "routeMarkerAudio": picks, "sceneryImages": [IMG + "walk/%s_s.png" % rid],
                    "throughScenic": [m["scenic"] for m in picks if m["scenic"]],
                    "routeOverview": [{"markerId": m["markerId"], "markerName": m["markerName"], "transportMode": 1,
                                       "estimatedTime": 15, "scenic": m["scenic"], "pictureUrl": m["pictureUrl"],
                                       "baiduCoor": m["baiduCoor"]} for m in picks]})
    return out


def find_walk_route(rid):
    for c in walk_cities():
        for r in walk_routes(c):
            if r["routeId"] == rid:
                return r
    return walk_routes(walk_cities()[0])[0]


@route("citywalk/getCityWalkCityList")
def walk_city_list(req):
    name = req.get("cityName", default="")
    cs = [c for c in walk_cities() if base.matches(c["name"], name)]
    chunk, more = base.page(cs, req)
    return ok({"hasMore": 1 if more else 0, "citywalkData": [
        {"id": c["pinyin"], "cityName": c["name"], "imgUrl": IMG + "city/%s.png" % c["pinyin"],
         "audioCount": str(len(walk_markers(c))), "isV2": 1} for c in chunk]})


@route("citywalk/getCurrentCity")
def walk_current_city(req):
    lat, lng = cat.req_pos(req)
    here = min(cat.cities(), key=lambda c: base.distance_m(lat, lng, c["lat"], c["lng"])) if lat is not None else cat.cities()[0]
    walk = here["name"] in trips()["citywalk"]
    return ok({"currentCity": here["name"], "cityWalkCityId": here["pinyin"] if walk else None})


@route("citywalkV2/getIsCompanion")
def walk_companion(req):
    """Whether the user's city has a city walk in the data (1) or not (2)."""
    name = req.get("cityName", default="")
    c = cat.city(name) or {}
    walk = c.get("name") in trips()["citywalk"]
    return ok({"cityName": c.get("name", name), "cityId": c.get("pinyin", ""), "isCompanion": 1 if walk else 2, "isV2": 1})


@route("citywalk/getCityWalkDetail")
def walk_detail(req):
    c = walk_city(req)
    ms = walk_markers(c, req)
    tabs = [{"tabType": 0, "isMarker": 1, "markers": ms}]
    for kind in (1, 2, 3, 4, 5):
        picked = [m for m in ms if m["markerType"] == kind]
        if picked:
            tab = {"tabType": kind, "isMarker": 1, "markers": picked}
            if kind == 3:
                tab["foodRanking"] = [{"rankingType": 1, "rankingName": "必吃榜", "markers": picked}]
            tabs.append(tab)
    tabs.append({"tabType": 11, "isMarker": 0, "markers": [], "activities": walk_activities(c)})
    tabs.append({"tabType": 12, "isMarker": 0, "markers": [], "routes": walk_routes(c, req)})
    for t in tabs:
        t.update(tabIcon=IMG + "walk/tab%d.png" % t["tabType"], selectedTabIcon=IMG + "walk/tab%d_on.png" % t["tabType"])
        t.setdefault("foodRanking", [])
        t.setdefault("activities", [])
        t.setdefault("routes", [])
    return ok({"tabs": tabs, "tutuRecommendAudio": AUDIO + "walk/%s_intro.mp3" % c["pinyin"]})


@route("citywalk/getCityWalkRouteDetail")
def walk_route_detail(req):
    r = find_walk_route(req.get("routeId", default=""))
    return ok({"routeDetail": r})


@route("citywalkV2/getCitywalkRouteDetail")
def walk_route_detail2(req):
    return walk_route_detail(req)


def settings_of(req):
    u = req.user
    uid = u["userId"] if u else "visitor"
    return base.store("walkSettings").get(uid) or {"userId": uid, "interestTags": [], "mapStyle": 2,
                                                    "autoAudioMode": 1, "isOpenAiRecommend": 1, "isRadioStation": 1}


@route("citywalk/getUserSettings")
def walk_settings(req):
    return ok({"userSetting": settings_of(req)})


@route("citywalk/saveUserSettings")
def save_walk_settings(req):
    s = settings_of(req)
    for k in ("interestTags", "mapStyle", "autoAudioMode", "isOpenAiRecommend", "isRadioStation"):
        if req.get(k) is not None:
            s[k] = req.get(k)
    base.store("walkSettings")[s["userId"]] = s
    base.save()
    return ok(None, "保存成功")


@route("citywalk/getInterestTags")
def walk_tags(req):
    return ok({"interestTagList": trips()["tags"]})


@route("citywalk/getVedio")
def walk_video(req):
    return ok({"vedioUrl": base.VIDEO + "walk/intro.mp4"})


@route("citywalk/recommend-markers")
def walk_recommend(req):
    """The next batch of the city's points nearest to the user, skipping those sent since the
    last reset; tagged with the user's interests."""
    c = walk_city(req)
    lat, lng = cat.req_pos(req)
    uid = str(req.get("userId", default="visitor"))
    sent = base.store("walkSent").setdefault(uid + c["pinyin"], [])
    if req.get("reset") in (True, "true"):
        sent.clear()
    ms = walk_markers(c, req)
    if lat is not None:
        ms.sort(key=lambda m: base.distance_m(lat, lng, m["baiduCoor"][0], m["baiduCoor"][1]))
    todo = [m for m in ms if m["markerId"] not in sent]
    cycle = not todo
    if cycle:
        sent.clear()
        todo = ms
    size = max(1, req.int("batchSize", default=5))
    batch = todo[:size]
    sent.extend(m["markerId"] for m in batch)
    base.save()
    tags = settings_of(req)["interestTags"]
    items = [{"markerId": m["markerId"], "markerName": m["markerName"], "markerType": m["markerType"],
              "baiduCoor": m["baiduCoor"], "interestTags": tags[:1], "source": "internal",
              "distanceKm": "%.1f" % (base.distance_m(lat, lng, *m["baiduCoor"]) / 1000) if lat is not None else ""}
             for m in batch]
    return ok({"source": "internal", "items": items, "userInterestTags": tags, "internalTotal": len(ms),
               "internalRemaining": len(todo) - len(batch), "aiRoundUsed": 0, "aiRoundsRemaining": 3,
               "cycleReset": cycle, "requestBatchSize": size})


@route("citywalk/recommend/reset")
def walk_recommend_reset(req):
    uid = str(req.get("userId", default="visitor"))
    for k in [k for k in base.store("walkSent") if k.startswith(uid)]:
        base.store("walkSent").pop(k)
    base.save()
    return ok(None, "已重置")


def walk_tab(c, tab_type, req):
    names = {1: "首页", 2: "附近", 3: "景点推荐", 4: "美食", 5: "活动", 6: "路线", 7: "文化"}
    ms = walk_markers(c, req)
    t = {"tabName": names.get(tab_type, "首页"), "tabType": tab_type, "tabIcon": IMG + "walk2/%d.png" % tab_type,
         "selectedTabIcon": IMG + "walk2/%d_on.png" % tab_type, "homePage": None, "nearby": None, "scenicRecommend": None,
         "food": None, "activity": None, "route": None, "culture": None}
    if tab_type == 1:
        spots = [m for m in ms if m["scenic"]]
        t["homePage"] = [
            {"moduleCode": "intro", "moduleName": "城市简介", "sort": 1, "introData": {
                "duration": 60, "imgUrl": [IMG + "city/%s.png" % c["pinyin"]], "audioUrl": AUDIO + "walk/%s_intro.mp3" % c["pinyin"],
                "content": "欢迎来到%s，跟着耳朵慢慢走。" % c["name"]}, "activityData": None, "routeData": None, "playScenicData": None,
             "h5Data": None, "foodData": None},
            {"moduleCode": "activity", "moduleName": "城市活动", "sort": 2, "introData": None, "activityData": walk_activities(c),
             "routeData": None, "playScenicData": None, "h5Data": None, "foodData": None},
            {"moduleCode": "route", "moduleName": "漫步路线", "sort": 3, "introData": None, "activityData": None,
             "routeData": [{"routeId": r["routeId"], "routeName": r["routeName"], "imgUrl": r["imgUrl"]} for r in walk_routes(c)],
             "playScenicData": None, "h5Data": None, "foodData": None},
            {"moduleCode": "scenic", "moduleName": "必游景点", "sort": 4, "introData": None, "activityData": None, "routeData": None,
             "playScenicData": [{"markerId": m["markerId"], "markerName": m["markerName"], "markerType": str(m["markerType"]),
                                 "scenic": m["scenic"], "pictureUrl": m["pictureUrl"]} for m in spots],
             "h5Data": None, "foodData": None}]
    elif tab_type == 2:
        t["nearby"] = [{"id": str(k), "value": WALK_TYPES[k], "data": [m for m in ms if m["markerType"] == k]}
                       for k in (1, 2, 3, 4, 5) if any(m["markerType"] == k for m in ms)]
    elif tab_type == 3:
        t["scenicRecommend"] = [{"id": "r1", "themeName": "必游景点", "markerRecommmendList": [m for m in ms if m["markerType"] in (1, 2)]},
                                {"id": "r2", "themeName": "城市绿意", "markerRecommmendList": [m for m in ms if m["markerType"] in (4, 5)]}]
    elif tab_type == 4:
        foods = [m for m in ms if m["markerType"] == 3]
        t["food"] = {"foodCultureIntro": {"themeName": c["name"] + "美食", "images": [IMG + "food/%s.png" % c["pinyin"]],
                                          "content": "%s的味道，藏在街巷里。" % c["name"]},
                     "foodTab": [{"id": "f1", "themeName": "必吃榜", "foods": foods}]}
    elif tab_type == 5:
        t["activity"] = [{"id": "a1", "value": "近期活动", "activitys": walk_activities(c)}]
    elif tab_type == 6:
        t["route"] = [{"id": "rt1", "tagName": "推荐路线", "routes": walk_routes(c, req)}]
    else:
        t["culture"] = [{"id": "c1", "tagName": "城市文化", "images": [IMG + "culture/%s.png" % c["pinyin"]],
                         "content": "%s的历史与文化。" % c["name"], "audioUrl": AUDIO + "walk/%s_culture.mp3" % c["pinyin"],
                         "duration": 90}]
    return t


@route("citywalkV2/getCityWalkTabDetail")
def walk2_detail(req):
    c = walk_city(req)
    return ok({"allMarkers": walk_markers(c, req), "tabs": [walk_tab(c, k, req) for k in range(1, 8)]})


@route("citywalkV2/getCityWalkTabTypeContent")
def walk2_tab(req):
    c = walk_city(req)
    return ok(walk_tab(c, req.int("tabType", default=1), req))


@route("citywalkV2/getCitywalkRadioStation")
def walk_radio(req):
    c = walk_city(req)
    out = []
    for k, (kind, titles) in enumerate(trips()["radio"]):
        stations = [{"title": t, "imgUrl": IMG + "radio/%d_%d.png" % (k, n), "audioUrl": AUDIO + "radio/%s_%d_%d.mp3" % (c["pinyin"], k, n),
                     "duration": 120, "category": kind} for n, t in enumerate(titles)]
        out.append({"type": k + 1, "typeName": kind, "categoryList": [{"category": kind, "imgUrl": IMG + "radio/%d.png" % k,
                                                                       "stationList": stations}]})
    return ok(out)


@route("citywalkV2/remindMe")
def walk_remind(req):
    aid = req.get("activityId", default="")
    rs = base.store("reminders", list)
    if aid in rs:
        rs.remove(aid)
        msg = "已取消提醒"
    else:
        rs.append(aid)
        msg = "已设置提醒"
    base.save()
    return ok(None, msg)


# ===================== self-driving =====================
def routes():
    return trips()["routes"]


def sd_route(rid):
    r = next((r for r in routes() if r["id"] == rid), None)
    if r:
        return r
    custom = base.store("customRoutes").get(rid)
    return custom or routes()[0]


def city_pos(name):
    c = cat.city(name)
    if c:
        return [c["lat"], c["lng"]]
    s = cat.scenic_by_name(name)
    return [s["lat"], s["lng"]] if s else [28.2282, 112.9388]


def route_item(r):
    spots = [cat.scenic(i) for i in r["scenics"]]
    return {"routeId": r["id"], "routeName": r["name"], "acrossImgUrl": IMG + "sd/%s_h.png" % r["id"],
            "verticalImgUrl": IMG + "sd/%s_v.png" % r["id"], "departureCity": r["from"], "destination": r["to"],
            "day": r["days"], "audioCount": str(sum(len(s["markers"]) for s in spots if s)),
            "viaCityCount": str(len({s["city"] for s in spots if s}))}


def route_markers(r):
    out = []
    for k, sid in enumerate(r["scenics"]):
        s = cat.scenic(sid)
        if not s:
            continue
        out.append({"id": k + 1, "markerName": s["name"], "markerType": 1, "isRoutingWaypoint": 1, "belongCity": s["city"],
                    "pictureUrl": [cat.img(s)], "baiduCoor": [s["lat"], s["lng"]], "isAudition": 1 if k == 0 else 0,
                    "isMustVisit": 1, "text": s["intro"], "audioScopeType": 1, "audioCoorBaidu": [s["lat"], s["lng"]],
                    "audioRadiu": 2000, "audioAreaBaidu": [], "audioUrl": AUDIO + "%s/intro.mp3" % s["id"],
                    "duration": 120, "isPlayCompletion": False})
    return out


@route("selfDrivingTour/getSelfDrivingTourRouteByType")
def sd_by_type(req):
    kind = req.int("type", default=0)
    picked = [r for r in routes() if r["type"] == kind] or routes()
    chunk, _ = base.page(picked, req)
    return ok({"type": kind, "listData": [route_item(r) for r in chunk]})


@route("selfDrivingTour/getSelfDrivingTourRouteDetails")
def sd_details(req):
    r = sd_route(req.get("routeId", default=""))
    a, b = city_pos(r["from"]), city_pos(r["to"])
    ms = route_markers(r)
    pts = [a] + [m["baiduCoor"] for m in ms] + [b]
    km = sum(base.distance_m(p[0], p[1], q[0], q[1]) for p, q in zip(pts, pts[1:])) / 1000
    comments = len(base.store("routeComments").get(r["id"], []))
    return ok({"routeDetail": dict(route_item(r), departureCoordinates=a, destinationCoordinates=b,
                                   totalMileage=str(int(km)), roadConditions="全程高速，路况良好",
                                   suggestedRestPoints="沿途服务区", tips="注意休息，安全驾驶", commentCount=comments),
               "routeMarker": ms, "leisureMusicTime": 600})


@route("selfDrivingTour/getSelfDrivingTourRouteViaCityWeather")
def city_weather(req, unit="℃"):
    """Three days' weather of each city; the self-driving screen reads the figures with their unit, the
    itinerary (xcgh/getWeatherByCitys) bare, adding its own."""
    names = req.get("cityName", default=None)
    if not names:
        r = sd_route(req.get("routeId", default=""))
        names = [r["from"]] + [cat.scenic(i)["city"] for i in r["scenics"]] + [r["to"]]
    if isinstance(names, str):
        names = [names]
    kinds = base.data("home")["weather"]
    days = ["周一", "周二", "周三", "周四", "周五", "周六", "周日"]
    out = []
    for n in dict.fromkeys(names):
        seed = sum(map(ord, n))
        out.append({"cityName": n, "weathers": [{"type": kinds[(seed + d) % 7][0], "low": "%d%s" % (kinds[(seed + d) % 7][1], unit),
                                                 "high": "%d%s" % (kinds[(seed + d) % 7][2], unit), "week": days[d],
                                                 "styleImg": IMG + "weather/%d.png" % ((seed + d) % 7)} for d in range(3)]})
    return ok({"weatherList": out})


@route("xcgh/getWeatherByCitys")
def trip_weather(req):
    return city_weather(req, "")


@route("selfDrivingTour/getSelfDrivingTourRouteMustVisit")
def sd_must_visit(req):
    r = sd_route(req.get("routeId", default=""))
    out = []
    for sid in r["scenics"]:
        s = cat.scenic(sid)
        out.append({"id": s["id"], "isInternalScenicType": 1, "name": s["name"], "imgs": [cat.img(s, k) for k in range(2)],
                    "description": s["intro"], "category": s["type"],
                    "scenic": {"scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s), "showType": "1",
                               "scenicType": s["type"], "audioNum": str(len(s["markers"]))}})
    return ok({"mustVisitData": out})


@route("selfDrivingTour/getSelfDrivingTourRouteMusic")
def sd_music(req):
    names = ["公路晨光", "山间清风", "夕阳归途"]
    return ok({"musicList": [{"id": k + 1, "markerName": n, "markerType": 9, "isRoutingWaypoint": 0, "belongCity": "",
                              "pictureUrl": [IMG + "music/%d.png" % k], "baiduCoor": [], "isAudition": 1, "isMustVisit": 0,
                              "text": n, "audioScopeType": 0, "audioCoorBaidu": [], "audioRadiu": 0, "audioAreaBaidu": [],
                              "audioUrl": AUDIO + "music/drive%d.mp3" % k, "duration": 180, "isPlayCompletion": False}
                             for k, n in enumerate(names)]})


@route("selfDrivingTour/getRouteComments")
def sd_comments(req):
    rid = req.get("routeId", default="")
    cs = list(reversed(base.store("routeComments").get(rid, [])))
    cs += [{"comment": "路线规划得很好，沿途讲解很有意思。", "createTime": "2024-05-02 09:00:00", "score": 5,
            "userName": "自驾达人", "headUrl": IMG + "head/3.png", "isHighQuality": 1}]
    chunk, _ = base.page(cs, req)
    return ok({"commentList": chunk})


@route("selfDrivingTour/submitRouteComment")
def sd_submit_comment(req):
    u, err = need_user(req)
    if err:
        return err
    base.store("routeComments").setdefault(req.get("routeId", default=""), []).append(
        {"comment": req.get("comment", default=""), "score": req.int("score", default=5), "createTime": base.now(),
         "userName": u["userName"], "headUrl": u["headUrl"], "isHighQuality": 0})
    base.save()
    return ok(None, "评价成功")


@route("selfDrivingTour/publishRouteSceneryShare")
def sd_share(req):
    u, err = need_user(req)
    if err:
        return err
    import media
    imgs = [IMG + "upload/" + media.save_upload(d, f) for parts in req.files.values() for f, d in parts]
    r = sd_route(req.get("routeId", default=""))
    base.user_list(req, "routeShares").insert(0, {"id": base.new_id()[:10], "routeId": r["id"], "routeName": r["name"],
                                                  "imgs": imgs, "description": req.get("description", default=""),
                                                  "createTime": base.now(), "state": 1})
    base.save()
    return ok(None, "发布成功")


@route("selfDrivingTour/getRouteSceneryShareList")
def sd_share_list(req):
    rid = req.get("routeId", default="")
    all_shares = [s for lst in base.store("routeShares").values() for s in lst if s["routeId"] == rid]
    chunk, _ = base.page(all_shares, req)
    return ok({"shareList": chunk})


@route("selfDrivingTour/getMyRouteSceneryShare")
def sd_my_shares(req):
    chunk, _ = base.page(base.user_list(req, "routeShares"), req)
    return ok({"shareList": chunk})


@route("selfDrivingTour/deleteMyRouteSceneryShare")
def sd_delete_share(req):
    sid = req.get("id", default="")
    lst = base.user_list(req, "routeShares")
    lst[:] = [s for s in lst if s["id"] != sid]
    base.save()
    return ok(None, "已删除")


def waypoint(name, lat, lng, wid=None):
    return {"id": wid or base.new_id()[:8], "name": name, "lat": lat, "lng": lng}


@route("selfDrivingTour/getRouteCustomizeWayPoint")
def sd_waypoints(req):
    rid = req.get("routeId", default="")
    saved = base.store("customRoutes").get(rid)
    r = sd_route(rid)
    if saved and saved.get("waypoints"):
        wps = saved["waypoints"]
    else:
        a, b = city_pos(r["from"]), city_pos(r["to"])
        wps = ([waypoint(r["from"], a[0], a[1], "o")] +
               [waypoint(cat.scenic(i)["name"], cat.scenic(i)["lat"], cat.scenic(i)["lng"], i) for i in r["scenics"]] +
               [waypoint(r["to"], b[0], b[1], "d")])
    return ok({"customizeData": {"routeId": r["id"] if not saved else rid, "origin": wps[0], "destination": wps[-1],
                                 "waypoints": wps}})


@route("selfDrivingTour/saveRouteCustomizeWayPoint")
def sd_save_waypoints(req):
    u, err = need_user(req)
    if err:
        return err
    base_route = sd_route(req.get("routeId", default=""))
    wps = req.get("waypoints", default=[]) or []
    rid = base_route["id"] if base_route["id"].startswith("my-") else "my-" + base.new_id()[:8]
    custom = {"id": rid, "owner": u["userId"], "name": "我的" + base_route["name"], "type": base_route.get("type", 0),
              "from": wps[0]["name"] if wps else base_route["from"], "to": wps[-1]["name"] if wps else base_route["to"],
              "days": base_route["days"], "scenics": base_route["scenics"], "waypoints": wps}
    base.store("customRoutes")[rid] = custom
    base.save()
    return ok({"routeId": rid}, "保存成功")


@route("selfDrivingTour/getMyRouteCustomizeList")
def sd_my_routes(req):
    u = req.user
    mine = [r for r in base.store("customRoutes").values() if u and r["owner"] == u["userId"]]
    chunk, _ = base.page(mine, req)
    return ok({"myCustomizeList": [route_item(r) for r in chunk]})


@route("selfDrivingTour/deleteMyRouteCustomize")
def sd_delete_route(req):
    base.store("customRoutes").pop(req.get("routeId", default=""), None)
    base.save()
    return ok(None, "已删除")


@route("scenic/waypointRecommend")
def ai_waypoints(req):
    """Scenic spots close to the straight line from origin to destination, nearest first."""
    o, d = req.get("origin", default={}) or {}, req.get("destination", default={}) or {}
    try:
        a, b = (float(o["lat"]), float(o["lng"])), (float(d["lat"]), float(d["lng"]))
    except (KeyError, TypeError, ValueError):
        a = b = (cat.cities()[0]["lat"], cat.cities()[0]["lng"])

    def off_line(s):
        return base.distance_m(a[0], a[1], s["lat"], s["lng"]) + base.distance_m(s["lat"], s["lng"], b[0], b[1])
    spots = sorted(cat.scenics(), key=off_line)
    if req.get("random") in (True, "true"):
        spots = spots[:8]
        random.shuffle(spots)
    return ok({"recommended_waypoints": [{"scenic_name": s["name"], "lat": s["lat"], "lng": s["lng"], "city": s["city"],
                                          "img_url": cat.img(s), "isSel": False,
                                          "distance": base.distance_text(base.distance_m(a[0], a[1], s["lat"], s["lng"]))}
                                         for s in spots[:5]]})


@route("scenic/optimizeRoute")
def ai_optimize(req):
    """Orders the waypoints by nearest neighbour from the origin, between the origin and the destination, and sums the legs."""
    o, d = req.get("origin", default={}) or {}, req.get("destination", default={}) or {}
    todo = list(req.get("waypoints", default=[]) or [])
    order, here = [], o
    while todo:
        nxt = min(todo, key=lambda w: base.distance_m(float(here["lat"]), float(here["lng"]), float(w["lat"]), float(w["lng"])))
        todo.remove(nxt)
        order.append(nxt)
        here = nxt
    pts = [p for p in [o] + order + [d] if p and "lat" in p]
    m = sum(base.distance_m(float(p["lat"]), float(p["lng"]), float(q["lat"]), float(q["lng"])) for p, q in zip(pts, pts[1:]))
    typed = [(o, "origin")] + [(w, "waypoint") for w in order] + [(d, "destination")]
    return ok({"optimized_waypoints": [{"id": w.get("id") or "", "name": w.get("name", ""), "lat": w["lat"], "lng": w["lng"],
                                        "type": t} for w, t in typed if w and "lat" in w],
               "total_distance": base.distance_text(m), "total_duration": "%d分钟" % (m / 1000 / 60 * 60 + 1),
               "route_polyline": ";".join("%s,%s" % (p["lat"], p["lng"]) for p in pts)})


# ===================== travel itinerary =====================
def trip_scenic(s, day=0):
    return {"scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s), "showType": "1", "scenicLevel": s["level"],
            "lat": str(s["lat"]), "lng": str(s["lng"]), "isSeparateUnlock": 0, "isEntered": 1, "drawNumber": day,
            "distanceStr": "", "dayStr": "第%d天" % day if day else "", "dayNumber": day, "jumpGuideUrl": cat.guide_url(s)}


def itinerary(trip_id, name, days, dests, user_trip_id=None, luggage="", note=""):
    out = []
    for n, (title, ids) in enumerate(days):
        spots = [cat.scenic(i) for i in ids if cat.scenic(i)]
        slots = [{"timePeriod": p, "activities": [{"title": "游览" + s["name"], "description": s["intro"],
                                                    "keywordArray": [{"key": s["name"], "scenic": trip_scenic(s, n + 1)}]}]}
                 for p, s in zip(["上午", "下午", "晚上"], spots)]
        out.append({"dayNumber": str(n + 1), "title": title, "timeSlots": slots,
                    "attractions": [trip_scenic(s, n + 1) for s in spots]})
    return {"tripName": name, "tripId": trip_id, "userTripId": user_trip_id, "days": out, "destinations": dests,
            "luggageText": luggage or "身份证、充电宝、雨伞、舒适的鞋", "noteText": note or "景区人多，注意保管好随身物品。"}


@route("xcgh/getCityList")
def trip_cities(req):
    import api_guide
    cs = [c for c in cat.cities() if c["country"] == "中国"]
    return ok({"hotCity": [api_guide.city_json(c) for c in cs if c["hot"]],
               "alephGoup": [{"firstLetter": g["firstLetter"], "citys": g["citys"]}
                             for g in api_guide.grouped(cs, lambda c: c["pinyin"][0].upper())]})


@route("xcgh/getTravelPreferences")
def trip_prefs(req):
    return ok({"travelPreferences": trips()["preferences"]})


@route("xcgh/getRecommendTripPlan")
def trip_presets(req):
    chunk, _ = base.page(trips()["presets"], req)
    return ok({"tripPlanPresetData": [{"tripId": p["id"], "title": p["title"], "destination": p["dest"], "preferences": p["prefs"],
                                       "imgUrl": IMG + "trip/%s.png" % p["id"]} for p in chunk]})


@route("xcgh/getScenicListByCitys")
def trip_scenics_by_city(req):
    names = req.get("cityName", default=[]) or []
    names = [names] if isinstance(names, str) else names
    return ok({"scenicList": [{"name": n, "scenics": [{"scenicName": s["name"], "imgUrl": cat.img(s), "isSel": False,
                                                       "scenicId": s["id"]} for s in cat.in_city(n)]} for n in names]})


@route("xcgh/getScenicByKeyWords")
def trip_scenic_search(req):
    kw = req.get("keyword", "keyWords", default="")
    return ok({"scenics": [{"scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s), "showType": "1",
                            "centralPoint": {"lat": s["lat"], "lon": s["lng"]}, "city": s["city"], "jumpGuideUrl": cat.guide_url(s)}
                           for s in cat.scenics() if kw and base.matches(s["name"] + s["city"], kw)]})


@route("xcgh/getTravelPlan")
def trip_plan(req):
    """A plan built from the request: the chosen cities' spots, must-visit ones first, spread
    over the days, preferring spots whose themes match the preferences."""
    cities = req.get("cities", default=[]) or ["北京"]
    days = max(1, min(7, req.int("days", default=2)))
    must = req.get("mustVisit", default=[]) or []
    prefs = req.get("preferences", default=[]) or []
    spots = [s for c in cities for s in cat.in_city(c)]
    spots.sort(key=lambda s: (s["name"] not in must, not any(p in s["themes"] or p == s["type"] for p in prefs)))
    per = max(1, -(-len(spots) // days))
    plan_days = [("第%d天 %s" % (d + 1, "、".join(s["city"] for s in spots[d * per:(d + 1) * per][:1]) or "自由活动"),
                  [s["id"] for s in spots[d * per:(d + 1) * per]][:3]) for d in range(days)]
    tid = "ai-" + base.new_id()[:10]
    plan = itinerary(tid, "%s%d日游" % ("、".join(cities), days), plan_days, cities)
    base.store("plans")[tid] = plan
    base.save()
    return ok(plan)


def find_plan(req):
    tid = req.get("tripId", default="")
    utid = req.get("userTripId", default=None)
    if utid not in (None, "", -1, "-1"):
        for p in base.user_list(req, "itineraries"):
            if str(p["userTripId"]) == str(utid):
                return p
    if tid in base.store("plans"):
        return base.store("plans")[tid]
    pre = next((p for p in trips()["presets"] if p["id"] == tid), trips()["presets"][0])
    return itinerary(pre["id"], pre["title"], pre["days"], [pre["dest"]])


@route("xcgh/getTravelPlanDetailByTripId")
def trip_detail(req):
    return ok(find_plan(req))


@route("xcgh/saveTravelPlan")
def trip_save(req):
    u, err = need_user(req)
    if err:
        return err
    plan = dict(find_plan(req))
    mine = base.user_list(req, "itineraries")
    old = next((p for p in mine if plan.get("userTripId") is not None and p["userTripId"] == plan["userTripId"]), None)
    edited = base.store("plans").get(req.get("tripId", default=""))
    if old and edited and edited["tripId"] != old["tripId"]:
        old.update(dict(edited, userTripId=old["userTripId"], saved=base.now()))
    if not old:
        plan["userTripId"] = max([p["userTripId"] for p in mine] + [0]) + 1
        plan["saved"] = base.now()
        mine.insert(0, plan)
        old = plan
    old["luggageText"] = req.get("luggageText", default=old["luggageText"])
    old["noteText"] = req.get("noteText", default=old["noteText"])
    base.save()
    return ok({"userTripId": old["userTripId"], "tripId": old["tripId"]}, "保存成功")


@route("xcgh/editTravelPlan")
def trip_edit(req):
    """Plans again from the days the app edited (dayScenicList: each day's spots): a new plan with
    the old one's name, cities, texts and, when it is the user's saved plan, its userTripId."""
    old = find_plan(req)
    mine = next((p for p in base.user_list(req, "itineraries") if p["tripId"] == old["tripId"]), None) if req.user else None
    days = [("第%s天" % d.get("dayNumber"), [a["scenicId"] for a in d.get("attractions") or [] if a and a.get("scenicId")])
            for d in req.get("dayScenicList", default=[]) or [] if d]
    plan = itinerary("ed-" + base.new_id()[:10], old["tripName"], days, old["destinations"],
                     mine["userTripId"] if mine else None, old["luggageText"], old["noteText"])
    base.store("plans")[plan["tripId"]] = plan
    base.save()
    return ok({"tripId": plan["tripId"], "userTripId": plan["userTripId"]}, "修改成功")


@route("xcgh/getUserTravelPlanList")
def trip_list(req):
    chunk, _ = base.page(base.user_list(req, "itineraries"), req)
    return ok({"dataList": [{"userTripId": str(p["userTripId"]), "timeDes": p.get("saved", ""), "destinations": p["destinations"]}
                            for p in chunk]})


@route("xcgh/deleteUserTravelPlan")
def trip_delete(req):
    mine = base.user_list(req, "itineraries")
    mine[:] = [p for p in mine if str(p["userTripId"]) != str(req.get("userTripId"))]
    base.save()
    return ok(None, "已删除")


# ===================== city speed guides (CityThematicActivity) =====================
def speed_city(req):
    key = str(req.get("guideId", "lineId", default=""))
    names = list(trips()["speedCity"])
    for n in names:
        c = cat.city(n)
        if key.startswith(c["pinyin"]) or key == n:
            return c
    return cat.city(names[0])


def speed_lines(c):
    spots = [s for s in cat.scenics() if s["city"] == c["name"]]
    out = []
    for k, picks in enumerate([spots[:3], spots[-2:]]):
        lid = "%s-line%d" % (c["pinyin"], k + 1)
        out.append({"lineId": lid, "guideId": c["pinyin"], "lineName": "%s王牌线路%d" % (c["name"], k + 1),
                    "lineIntro": "精选%d个景点" % len(picks), "lineUrl": IMG + "speed/%s.png" % lid, "lineFrom": "本地导游推荐",
                    "lineTrait": "部分景点需购票", "lineAmount": str(60 * len(picks)), "scNum": str(len(picks)),
                    "lineDuration": "%d小时" % (2 * len(picks)), "lineEvaluate": "4.8",
                    "scenics": [{"id": str(n), "type": 1, "scenicId": s["id"], "scenicName": s["name"], "intro": s["intro"],
                                 "imgUrl": cat.img(s), "walkDuration": "15分钟", "driveDuration": "10分钟",
                                 "guideScenic": {"scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s),
                                                 "audioNum": len(s["markers"]), "showType": "1", "scenicType": s["type"],
                                                 "scenicLevel": s["level"], "isSeparateUnlock": 0, "recommendWords": s["intro"]}}
                                for n, s in enumerate(picks)]})
    return out


def speed_recommends(c):
    w = trips()["citywalk"].get(c["name"], {"foods": []})
    return [{"id": "%s-rec%d" % (c["pinyin"], k), "guideId": c["pinyin"], "recName": f[0], "recUrl": IMG + "rec/%s.png" % f[0],
             "recUrlSmall": IMG + "rec/%s_s.png" % f[0], "recTypeName": "美食", "recType": 1,
             "restaurant": [{"name": f[0], "score": "4.7", "eferrals": f[1], "addr": c["name"], "url": IMG + "rec/%s.png" % f[0]}],
             "recommendReason": [{"name": f[1], "feature": "招牌菜", "url": [IMG + "dish/%s.png" % f[1]]}]}
            for k, f in enumerate(w["foods"])]


@route("cityGuide/getSpeedCity")
def speed_city_detail(req):
    c = speed_city(req)
    g = trips()["speedCity"][c["name"]]
    return ok({"id": c["pinyin"], "guideId": c["pinyin"], "cityName": c["name"], "bgUrl": IMG + "speed/%s_bg.png" % c["pinyin"],
               "hit": "9.8万", "onlineNum": "1203", "realMsg": g["msg"], "guideMem": g["mem"],
               "visitSpeedLine": speed_lines(c), "cityRecommendData": speed_recommends(c)})


@route("cityGuide/getSpeedCityReList")
def speed_city_recommends(req):
    return ok(speed_recommends(speed_city(req)))


@route("cityGuide/getSpeedCityHotSc")
def speed_city_hot(req):
    c = speed_city(req)
    return ok([{"scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s), "audioNum": len(s["markers"]),
                "showType": "1", "scenicType": s["type"], "scenicLevel": s["level"], "isSeparateUnlock": 0,
                "recommendWords": s["intro"]} for s in cat.scenics() if s["city"] == c["name"]])


@route("cityGuide/getSpeedCityAINatives")
def speed_city_ai(req):
    c = speed_city(req)
    g = trips()["speedCity"][c["name"]]
    return ok([{"avatarUrl": IMG + "ai/native_%s.png" % c["pinyin"], "name": g["guide"], "roleId": "native-" + c["pinyin"],
                "chatScene": "city", "sceneType": "1", "consultations": "%d人咨询过" % 3021,
                "guessAskList": ["%s有什么必吃的？" % c["name"], "%s一日游怎么安排？" % c["name"]],
                "guessAskChat": ["%s哪里适合拍照？" % c["name"]]}])


@route("cityGuide/getSpeedCityLine")
def speed_line(req):
    lid = req.get("lineId", default="")
    for c in [cat.city(n) for n in trips()["speedCity"]]:
        for ln in speed_lines(c):
            if ln["lineId"] == lid:
                return ok(ln)
    return ok(speed_lines(speed_city(req))[0])


@route("cityGuide/lineAppraiseList")
def speed_line_appraises(req):
    lid = req.get("lineId", default="")
    lst = list(reversed(base.store("lineAppraises").get(lid, [])))
    lst += [{"userId": "u0", "userName": "游客小李", "headUrl": IMG + "head/4.png", "appraise": "路线安排合理，值得推荐！",
             "appraiseBg": [], "createTimeStr": "2024-05-03"}]
    chunk, _ = base.page(lst, req)
    return ok({"appraisesList": chunk})


@route("cityGuide/submitLineAppraise")
def speed_line_submit(req):
    u, err = need_user(req)
    if err:
        return err
    import media
    imgs = [IMG + "upload/" + media.save_upload(d, f) for parts in req.files.values() for f, d in parts]
    base.store("lineAppraises").setdefault(req.get("lineId", default=""), []).append(
        {"userId": u["userId"], "userName": u["userName"], "headUrl": u["headUrl"], "appraise": req.get("appraise", default=""),
         "appraiseBg": imgs, "createTimeStr": base.now()[:10]})
    base.save()
    return ok(None, "评价成功")


@route("cityGuide/getSpeedCityShareMessage")
def speed_share(req):
    return ok({"appletQrImg": IMG + "share/qr.png"})


# ===================== study trips (research) =====================
def themes():
    return trips()["research"]


def theme(tid):
    return next((t for t in themes() if t["id"] == tid), None)


NO_THEME = base.fail("主题不存在", 404)
CARD_LEARN = 10   # the learn value that a won card adds


def stage_id(t, k):
    return "%s-s%d" % (t["id"], k + 1)


def scene_id(t, k, n):
    return "%s-s%d-c%d" % (t["id"], k + 1, n + 1)


def find_scene(sid):
    for t in themes():
        for k, st in enumerate(t["stages"]):
            for n, sc in enumerate(st["scenes"]):
                if sid in (scene_id(t, k, n), stage_id(t, k)):
                    return t, k, n, sc
    t = themes()[0]
    return t, 0, 0, t["stages"][0]["scenes"][0]


def progress(req):
    """The user's study state: profile, completed scenes, learn value, cards."""
    u = req.user
    uid = u["userId"] if u else "visitor"
    return base.store("research").setdefault(uid, {"nickname": u["userName"] if u else "小游客", "gender": 1, "ageId": 2,
                                                   "done": [], "learn": 0, "cards": [], "maps": [],
                                                   "isOpenAcousticsInside": 1, "isOpenAcousticsOperation": 1,
                                                   "isOpenAcousticsOutside": 1, "isOpenAutomatic": 1})


def stars(p, sid):
    """A finished scene's stars: three, less one for each question of it last answered wrong (one at least)."""
    if sid not in p["done"]:
        return 0
    return max(1, 3 - list(p.get("answers", {}).get(sid, {}).values()).count(False))


def level(p):
    lv = min(3, p["learn"] // 50)
    return lv, ["研学新人", "研学达人", "研学学者", "研学大师"][lv]


def research_user(p):
    return {"nickname": p["nickname"], "gender": p["gender"], "ageId": p["ageId"], "age": p["ageId"],
            "identityLevel": level(p)[0], "isOpenAcousticsInside": p["isOpenAcousticsInside"],
            "isOpenAcousticsOperation": p["isOpenAcousticsOperation"], "isOpenAcousticsOutside": p["isOpenAcousticsOutside"],
            "isOpenAutomatic": p["isOpenAutomatic"]}


def poem_json(sc):
    name, author, dynasty, lines = sc["poem"]
    return {"poetryName": name, "poetryAuthor": author, "dynasty": dynasty, "content": lines, "lineNumber": len(lines),
            "poetryImg": IMG + "poem/%s.png" % name, "characterImage": IMG + "research/character.png"}


@route("research/getThemeList")
def research_themes(req):
    p = progress(req)
    lst = [{"themeId": t["id"], "themeName": t["name"], "theme_id": t["id"], "theme_name": t["name"],
            "thumbnail": IMG + "research/%s_t.png" % t["id"], "smallImg": IMG + "research/%s_s.png" % t["id"],
            "coverImg": IMG + "research/%s.png" % t["id"], "mapImg": IMG + "research/%s_map.png" % t["id"],
            "coverBackgroundMusic": AUDIO + "research/%s_bg.mp3" % t["id"], "mapBackgroundMusic": AUDIO + "research/%s_map.mp3" % t["id"],
            "introduction": t["intro"], "characterName": t["character"], "characterImg": IMG + "research/character.png",
            "state": 1, "isUpdate": 0} for t in themes()]
    return ok({"TopImg": IMG + "research/top.png", "identityLevelImg": IMG + "research/level%d.png" % level(p)[0],
               "backgroundMusic": AUDIO + "research/bg.mp3", "isTanMes": 0,
               "introduction": json.dumps(["跟着诗词去旅行", "每个主题配有诗词讲解与闯关任务。"], ensure_ascii=False),
               "researchUser": research_user(p), "themeList": lst})


@route("research/getThemeDetails")
def research_theme(req):
    t, p = theme(req.get("themeId", default="")), progress(req)
    if not t:
        return NO_THEME
    return ok({"themeDetail": {"themeId": t["id"], "themeName": t["name"], "coverImg": IMG + "research/%s.png" % t["id"],
                               "coverBackgroundMusic": AUDIO + "research/%s_bg.mp3" % t["id"],
                               "mapImg": IMG + "research/%s_map.png" % t["id"],
                               "mapBackgroundMusic": AUDIO + "research/%s_map.mp3" % t["id"], "introduction": [t["intro"]]},
               "isIntoMap": 1 if t["id"] in p["maps"] else 0, "researchUser": research_user(p),
               "identityLevelImg": IMG + "research/level%d.png" % level(p)[0]})


@route("research/getAgeGroupList")
def research_ages(req):
    return ok([{"id": k + 1, "ageId": k + 1, "ageGroup": a} for k, a in enumerate(trips()["ages"])])


@route("research/saveResearchUserMes")
def research_save_user(req):
    p = progress(req)
    for k in ("nickname", "gender", "ageId", "isOpenAcousticsInside", "isOpenAcousticsOperation", "isOpenAcousticsOutside",
              "isOpenAutomatic"):
        if req.get(k) is not None:
            p[k] = req.int(k) if k != "nickname" else req.get(k)
    base.save()
    return ok({"researchUser": research_user(p)}, "保存成功")


@route("research/getStageList")
def research_stages(req):
    t, p = theme(req.get("themeId", default="")), progress(req)
    if not t:
        return NO_THEME
    stages = []
    open_next = True
    # as the app reads them: 0 locked, 1 done (its stars shown), 2 open now (the map's pointer), 3 coming soon
    for k, st in enumerate(t["stages"]):
        scenes = []
        for n, sc in enumerate(st["scenes"]):
            done = scene_id(t, k, n) in p["done"]
            status = 1 if done else (2 if open_next else 0)
            scenes.append({"sceneId": scene_id(t, k, n), "sceneName": sc["name"], "smallImg": IMG + "research/%s.png" % scene_id(t, k, n),
                           "stageId": stage_id(t, k), "unlockStatus": status, "obtainStar": stars(p, scene_id(t, k, n)),
                           "isCurrentStart": 1 if status == 2 else 0})
            open_next = open_next and done
        all_done = all(s["unlockStatus"] == 1 for s in scenes)
        stages.append({"stageId": stage_id(t, k), "stageName": st["name"], "stageImg": IMG + "research/%s.png" % stage_id(t, k),
                       "position": {"positionTop": 120 + 160 * k, "positionLeft": 60 + 90 * (k % 2)},
                       "unlockStatus": 1 if all_done else (2 if any(s["unlockStatus"] for s in scenes) else 0),
                       "obtainStar": sum(s["obtainStar"] for s in scenes) // max(1, len(scenes)), "serialNo": str(k + 1),
                       "isCurrentStart": 1 if any(s["isCurrentStart"] for s in scenes) else 0, "sceneList": scenes})
    return ok({"threadStage": stages, "hiddenStage": [], "identityLevelImg": IMG + "research/level%d.png" % level(p)[0],
               "isMovePanoramic": 1 if t["id"] in p["maps"] else 0,
               "dialogue": [{"dialogueId": t["id"] + "-d1", "characterName": t["character"], "characterImg": IMG + "research/character.png",
                             "characterPosition": 1, "audioUrl": AUDIO + "research/%s_d1.mp3" % t["id"],
                             "subtitleUrl": "https://files.tourguide.example/research/%s_d1.lrc" % t["id"]}]
               if t["id"] + "-d1" not in p.setdefault("dialogues", []) else []})


@route("research/record/saveUserMapOperation")
def research_map_op(req):
    p = progress(req)
    tid = req.get("themeId", default="")
    if tid and tid not in p["maps"]:
        p["maps"].append(tid)
    # completeFlag 1: the map's opening pan was watched; 2: its dialogue was heard
    did = req.get("dialogueId", default="")
    if did and did not in p.setdefault("dialogues", []):
        p["dialogues"].append(did)
    base.save()
    return ok(None)


@route("research/getSceneContent")
def research_scene(req):
    t, k, n, sc = find_scene(req.get("sceneId", default=""))
    p = progress(req)
    sid = scene_id(t, k, n)
    return ok({"isCompleteCurrentStage": 1 if sid in p["done"] else 0, "starNum": stars(p, sid),
               "currentStartContentId": sid + "-l1",
               "sceneDetail": {"sceneId": sid, "stageId": stage_id(t, k), "name": sc["name"],
                               "coverImg": IMG + "research/%s_cover.png" % sid, "smallImg": IMG + "research/%s.png" % sid,
                               "backgroundMusic": AUDIO + "research/%s_bg.mp3" % sid, "description": [cat.scenic(sc["scenic"])["intro"]],
                               "learnBackgroundMusic": AUDIO + "research/learn.mp3", "answerBackgroundMusic": AUDIO + "research/answer.mp3",
                               "learnEndCountdown": 5, "answerEndCountdown": 5}})


def scene_subjects(sid, sc):
    """A scene's questions: the poem's next line, and its poet."""
    name, author, dynasty, lines = sc["poem"]
    asks = [("“%s”的下一句是？" % lines[0], [lines[-1], "明月松间照", "清泉石上流"]), ("《%s》的作者是？" % name, [author, "李白", "杜甫"])]
    return [{"subjectId": "%s-q%d" % (sid, m + 1), "subjectName": ask, "description": ask, "subjectType": 0, "contentTitle": name,
             "options": json.dumps(opts, ensure_ascii=False), "answer": opts[0], "learnScore": 10, "countdownSeconds": 20,
             "subjectDetails": []} for m, (ask, opts) in enumerate(asks)]


@route("research/getStageSceneLinkContent")
def research_links(req):
    t, k, n, sc = find_scene(req.get("sceneId", default=""))
    sid, p = scene_id(t, k, n), progress(req)
    s = cat.scenic(sc["scenic"])
    poem = poem_json(sc)
    card = {"cardId": sid + "-card", "title": poem["poetryName"], "imgUrl": IMG + "card/%s.png" % sid, "cardType": "1",
            "description": "%s·%s" % (poem["dynasty"], poem["poetryAuthor"]), "poetry": poem}
    dialog = {"dialogueId": sid + "-d", "characterPosition": 1, "characterName": t["character"],
              "characterImg": IMG + "research/character.png", "audioUrl": AUDIO + "research/%s_d.mp3" % sid, "duration": 5,
              "subtitleUrl": "https://files.tourguide.example/research/%s_d.lrc" % sid}
    pos = {"positionTop": 200, "positionLeft": 120}

    def learn(m, kind, content):
        return {"stageId": stage_id(t, k), "sceneContentId": "%s-l%d" % (sid, m), "contentType": kind, "backgroundMoveType": 1,
                "background": IMG + "research/%s_bg%d.png" % (sid, m), "centerPosition": pos, "learnContent": content,
                "dialogues": [dialog]}
    geo = {"title": s["name"], "brief": s["intro"], "imgUrl": cat.img(s), "audioUrl": AUDIO + "%s/intro.mp3" % s["id"],
           "duration": 60, "subtitleUrl": "https://files.tourguide.example/research/%s_geo.lrc" % sid, "nextShowSecond": 3,
           "characterName": t["character"], "characterImg": IMG + "research/character.png", "poetry": None, "lineNumber": 0,
           "learnValue": 10, "rewards": []}
    read = dict(geo, title=poem["poetryName"], brief="、".join(poem["content"]), poetry=poem, lineNumber=poem["lineNumber"])
    explain = dict(read, rewards=[{"rewardId": sid + "-rw", "rewardType": "1", "cardId": card["cardId"], "card": card,
                                   "learnValue": str(CARD_LEARN), "seconds": 3}])
    subjects = scene_subjects(sid, sc)
    answer = {"stageId": stage_id(t, k), "sceneContentId": sid + "-a1", "sceneId": sid, "contentType": 4, "backgroundMoveType": 1,
              "background": IMG + "research/%s_answer.png" % sid, "centerPosition": pos,
              "dialogues": [dict(dialog, characterContent="学完了%s，<br>来答一道题吧！" % sc["name"])],
              "subjectContent": {"subjectNum": len(subjects), "subjects": subjects}}
    learns = [learn(1, 0, geo), learn(2, 1, None), learn(3, 2, read), learn(4, 3, explain)]
    # the user's run through this scene: where it stopped, or none yet (the app then starts at once)
    usid = p.setdefault("stage", {}).setdefault(sid, "us-" + base.new_id()[:10])
    base.save()
    ids = [c["sceneContentId"] for c in learns]
    last = p.setdefault("links", {}).get(usid)
    current, at = (None, None) if last is None else (0, ids[ids.index(last) + 1]) if last in ids[:-1] else (1, sid + "-a1")
    return ok({"userStageId": usid, "userCurrentLearnValue": str(p["learn"]),
               "identityLevelImg": IMG + "research/level%d.png" % level(p)[0],
               "learnLinkContent": learns, "answerLinkContent": [answer], "isCurrentLink": current, "isCurrentContentId": at})


@route("research/record/saveStageRecord")
def research_stage_record(req):
    p = progress(req)
    t, k, n, sc = find_scene(req.get("sceneId", "stageId", default=""))
    usid = "us-" + base.new_id()[:10]
    p.setdefault("stage", {})[scene_id(t, k, n)] = usid
    base.save()
    return ok({"userStageId": usid})


def add_learn(p, value):
    before = level(p)
    p["learn"] += value
    after = level(p)
    up = after[0] > before[0]
    return {"addLearnValue": value, "gainStarNum": 1,
            "levelDetails": {"levelName": after[1], "levelImg": IMG + "research/level%d.png" % after[0],
                             "levelDesc": "恭喜升级为%s" % after[1]} if up else None,
            "medalDetails": []}


@route("research/record/stageLinkContentRecord")
def research_link_record(req):
    p = progress(req)
    p.setdefault("links", {})[req.get("userStageId", default="")] = req.get("sceneContentId", default="")
    r = add_learn(p, 5)
    r["footstepsId"] = "fs-" + base.new_id()[:10]
    base.save()
    return ok(r)


@route("research/record/saveAnswerSubjectRecord")
def research_answer(req):
    """Checks the answer against the one the question has."""
    p = progress(req)
    qid = str(req.get("subjectId", default=""))
    sid = qid.rsplit("-q", 1)[0]
    t, k, n, sc = find_scene(sid)
    right = any(q["subjectId"] == qid and req.get("userAnswer", default="") == q["answer"] for q in scene_subjects(sid, sc))
    p.setdefault("answers", {}).setdefault(scene_id(t, k, n), {})[qid] = right
    r = add_learn(p, 10 if right else 0)
    r["isCorrect"] = 1 if right else 0
    base.save()
    return ok(r, "回答正确" if right else "回答错误")


@route("research/record/saveUserReward")
def research_reward(req):
    p = progress(req)
    rid = req.get("rewardId", default="")
    new = rid not in p["cards"]
    if new:
        p["cards"].append(rid)
        p["learn"] += CARD_LEARN
    base.save()
    return ok({"addLearnValue": CARD_LEARN if new else 0, "isAddUserCard": new})


@route("research/stageCompleteRecord")
def research_complete(req):
    p = progress(req)
    t, k, n, sc = find_scene(req.get("sceneId", default=""))
    sid = scene_id(t, k, n)
    if sid not in p["done"]:
        p["done"].append(sid)
    base.save()
    poem = poem_json(sc)
    return ok({"stageDetails": {"stageName": t["stages"][k]["name"], "serialNo": str(k + 1), "sceneName": sc["name"],
                                "geographyExplan": cat.scenic(sc["scenic"])["intro"], "gainStarNum": stars(p, sid),
                                "gainLearnValue": str(p["learn"])},
               "gainCards": [{"title": poem["poetryName"], "cardType": "1", "imgUrl": IMG + "card/%s.png" % sid,
                              "description": "%s·%s" % (poem["dynasty"], poem["poetryAuthor"]),
                              "poetry": dict(poem, lineNumber=str(poem["lineNumber"]))}]})


@route("research/user/userInfo")
def research_user_info(req):
    p = progress(req)
    lv, name = level(p)
    cards, scenes = [], []
    for t in themes():
        for k, st in enumerate(t["stages"]):
            for n, sc in enumerate(st["scenes"]):
                sid = scene_id(t, k, n)
                got = "1" if sid in p["done"] else "0"
                poem = poem_json(sc)
                cards.append({"title": poem["poetryName"], "cardType": "1", "imgUrl": IMG + "card/%s.png" % sid,
                              "description": poem["poetryAuthor"], "getEd": got, "poetry": poem})
                scenes.append({"title": sc["name"], "cardType": "2", "imgUrl": IMG + "research/%s.png" % sid,
                               "description": st["name"], "getEd": got})
    medals = [{"medalName": n, "medalIcon": IMG + "medal/%d.png" % k, "medalIconAchieve": IMG + "medal/%d_on.png" % k,
               "learnValue": str(50 * (k + 1)), "gainDate": "", "getEd": "1" if p["learn"] >= 50 * (k + 1) else "0"}
              for k, n in enumerate(["诗词新秀", "行走的诗人", "诗词大家"])]
    return ok({"nickname": p["nickname"], "gender": p["gender"], "ageId": str(p["ageId"]),
               "ageGroup": trips()["ages"][min(len(trips()["ages"]) - 1, max(0, int(p["ageId"]) - 1))],
               "learnValue": p["learn"], "identityLevel": lv, "identityLevelStr": name,
               "identityLevelImg": IMG + "research/level%d.png" % lv, "levelImg": IMG + "research/level%d.png" % lv,
               "starNum": sum(stars(p, s) for s in p["done"]), "nextLevelDesc": "再获得%d学习值升级" % (50 - p["learn"] % 50),
               "poetryCards": cards, "scenicCards": scenes, "peopleCards": [], "allMedals": medals,
               "userStageRes": [{"stageName": s["description"], "sceneName": s["title"], "serialNo": str(k + 1), "author": ""}
                                for k, s in enumerate(scenes) if s["getEd"] == "1"]})


@route("research/user/stage/record")
def research_records(req):
    p = progress(req)
    out = []
    for k, t in enumerate(themes()):
        done = len([s for s in p["done"] if s.startswith(t["id"] + "-")])
        out.append({"themeName": t["name"], "themeId": t["id"], "sort": k + 1, "desc": "已完成%d个场景" % done})
    return ok(out)


@route("research/record/userStageRecord")
def research_stage_records(req):
    p = progress(req)
    t = theme(req.get("themeId", default=""))
    if not t:
        return NO_THEME
    out = []
    for k, st in enumerate(t["stages"]):
        scs = []
        for n, sc in enumerate(st["scenes"]):
            sid = scene_id(t, k, n)
            fin = 1 if sid in p["done"] else 0
            scs.append({"finished": fin, "sceneId": sid, "stageId": stage_id(t, k), "tcName": sc["name"],
                        "tcCImg": IMG + "research/%s_c.png" % sid, "tcSImg": IMG + "research/%s.png" % sid, "tcState": fin,
                        "tgImg": IMG + "research/%s.png" % stage_id(t, k), "tgName": st["name"], "tgNo": k + 1, "tgState": fin})
        fin = 1 if all(s["finished"] for s in scs) else 0
        out.append({"finished": fin, "scenc": scs, "stageId": stage_id(t, k), "tgImg": IMG + "research/%s.png" % stage_id(t, k),
                    "tgName": st["name"], "tgNo": k + 1, "tgNoStr": "第%d关" % (k + 1), "tgState": fin})
    return ok(out)


@route("research/getUploadResources")
def research_resources(req):
    # no font files are served: the app keeps its built-in typefaces
    return ok({"typefaceResource": []})
