"""Guide endpoints of the backend stand-in: start-up and home screen, cities, scenic lists and
search, recommendations and the map, one scenic spot's guide data (details, sights, lines,
floors, comments, videos), offline packages, collections and footprints."""
import math
from urllib.parse import quote

import api_user
import base
import catalog as cat
from base import IMG, AUDIO, VIDEO, ok, route


def home():
    return base.data("home")


# --- start-up and common switches ---
@route("common/version/getVersion")
def version(req):
    """The newest version is data/home.json's: an older app is offered it; one at it hears that it
    is up to date (state 20011), with the start-up switches (no ads) that InitActivity reads."""
    v = home()["appVersion"]
    newer = req.int("appVersion") < v["versionNo"]
    content = {"updateUrl": "https://files.tourguide.example/apk/walkman_%s.apk" % v["versionName"] if newer else None,
               "description": v["description"] if newer else "当前已是最新版本", "versionNo": str(v["versionNo"]),
               "versionName": v["versionName"], "isSYGuidePopUp": 0, "isForcedUpdate": 0, "isShowAdSwitchAZ": 0,
               "isDownloadType": 0}
    if newer:
        return ok(content)
    return dict(base.fail("当前已是最新版本", 20011), content=content, data=content)


@route("common/getHelpSwitch")
def help_switch(req):
    return ok({"isShowHelp": 1, "isShowTutuOptimalShop": 1, "isShowTravelRecommender": 1, "isShowAiHeadset": 1,
               "isPay": 1, "offlinePackageSwitch": 1, "scenicOfflineDownloadCount": 20,
               "noMemberDesc": "点击立即开通会员解锁全部权益"})


@route("common/getOffLinePackagerSwitch")
def offline_switch(req):
    return ok({"offlinePackageSwitch": 1, "scenicOfflineDownloadCount": 20})


@route("common/getPublicParam")
def public_param(req):
    p, s = home()["publicParam"], cat.scenics()[0]
    return ok({"customerServiceTelephone": p["customerServiceTelephone"], "defaultDescription": p["defaultDescription"],
               "auditionScenic": {"jumpGuideUrl": cat.guide_url(s), "scenicName": s["name"], "scenicId": s["id"],
                                  "showType": "1"}})


@route("common/getNavigationBubble")
def navigation_bubble(req):
    return ok({"isShowBubble": 1, "bubbleContent": home()["bubble"]})


@route("common/getVedioIntroList")
def video_intro_list(req):
    names = ["如何使用景区导览", "如何下载离线包", "如何与AI导游对话"]
    return ok({"videoIntroList": [{"title": n, "imgUrl": IMG + "help/%d.png" % i, "vedioUrl": VIDEO + "help/%d.mp4" % i}
                                  for i, n in enumerate(names)]})


@route("dn/getSwitch")
def dn_switch(req):
    # 0: stay on the app's own host names
    return ok({"automaticSwitchingDNSwitch": 0, "isShowManuallySwitchingDN": 0})


# --- cities ---
def city_json(c):
    n = len([s for s in cat.scenics() if s["city"] == c["name"]])
    return {"name": c["name"], "pinyin": c["pinyin"], "lat": str(c["lat"]), "lng": str(c["lng"]),
            "imgUrl": IMG + "city/%s.png" % c["pinyin"], "scenicNum": n, "isRecommend": c["hot"]}


def grouped(cities, key):
    groups = {}
    for c in cities:
        groups.setdefault(key(c), []).append(city_json(c))
    return [{"firstLetter": k, "citys": v, "selected": False} for k, v in sorted(groups.items())]


@route("city/list")
def city_list(req):
    home_c = [c for c in cat.cities() if c["country"] == "中国"]
    abroad = [c for c in cat.cities() if c["country"] != "中国"]

    def cities(cs):
        return {"hotCity": [city_json(c) for c in cs if c["hot"]],
                "alephGoup": grouped(cs, lambda c: c["pinyin"][0].upper())}
    return ok({"domesticCities": cities(home_c), "foreignCities": cities(abroad),
               "provinceCities": grouped(home_c, lambda c: c["province"]),
               "continentCities": grouped(abroad, lambda c: c["continent"])})


@route("city/getCityByLatAndLng")
def city_by_pos(req):
    lat, lng = cat.req_pos(req)
    if lat is None:
        return ok({"city": "北京"})
    c = min(cat.cities(), key=lambda c: base.distance_m(lat, lng, c["lat"], c["lng"]))
    return ok({"city": c["name"]})


@route("recommend/getHotCity")
def hot_city(req):
    return ok({"mapHotCity": [{"name": c["name"], "lat": c["lat"], "lng": c["lng"]} for c in cat.cities() if c["hot"]]})


@route("city/v2/getWeatherByCityName")
def weather(req):
    name = req.get("cityName", default="北京")
    kind, low, high = home()["weather"][sum(map(ord, name)) % len(home()["weather"])]
    return ok({"cityName": name, "type": kind, "low": "%d℃" % low, "high": "%d℃" % high})


# --- home screen ---
def banner_json(b, req):
    s = cat.scenic(b.get("scenic", "")) or cat.scenics()[0]
    return {"id": b["id"], "title": b["title"], "description": b["description"], "bannerType": b["bannerType"],
            "isSeparateUnlock": 0, "showType": "1", "scenicId": s["id"], "bannerUrl": IMG + b["img"],
            "jumpGuideUrl": cat.guide_url(s) if b["bannerType"] == 2 else base.PAGE + "activity",
            "ext1": b.get("ext1", req.get("cityName", default="")), "activityTopicType": "1", "styleColor": "#3B82C4"}


@route("city/getAllBannelByCity")
def banners(req):
    return ok([banner_json(b, req) for b in home()["banners"]])


@route("city/getJGQIconNew")
def home_icons(req):
    icons = [{"title": i["title"], "jumpType": i["jumpType"], "imgUrl": IMG + "icon/jgq%d.png" % i["jumpType"],
              "jumpUrl": base.PAGE + "icon%d" % i["jumpType"], "styleColor": "#333333", "isHot": i.get("isHot", 0),
              "isShowUpdateTip": 0, "ext1": ""} for i in home()["icons"]]
    return ok({"mapGuideName": "地图导览", "beginnerGuideTan": 0, "isShowUpdateTipsEarth": 0,
               "isShowUpdateTipsResearch": 0, "isShowTuTuGif": 1, "jgqBackgroundImgUrl": IMG + "home/jgq_bg.png",
               "JGQIconList": icons})


@route("homePage/getFeaturedList")
def featured(req):
    return ok({"featuredList": [dict(f, imgUrl=IMG + "home/%s.png" % f["id"], isHot="0", ext1="", ext2="",
                                     jumpUrl="", isShowUpdateTip="0", styleColor="#333333")
                                for f in home()["featured"]]})


@route("homePage/GetGreetings")
def greetings(req):
    return ok({"type": 1, "greetings": home()["greetings"]})


@route("homePage/getWonderfulRecommend")
def wonderful(req):
    w = home()["wonderful"]

    def item(x, pos):
        return {"id": x["id"], "positionType": pos, "jumpType": x["jumpType"], "title": x["title"],
                "subtitle": x["subtitle"], "description": x["subtitle"], "imgUrl": IMG + "home/%s.png" % x["id"],
                "jumpUrl": base.PAGE + x["id"], "themeId": x.get("themeId", "")}
    return ok({"title": w["title"], "leftList": [item(x, 1) for x in w["left"]],
               "rightList": [item(x, 2) for x in w["right"]]})


def theme_scenics(theme):
    return [s for s in cat.scenics() if theme in s["themes"]]


@route("homePage/getThemeTravelDetail")
def theme_travel(req):
    tid = req.get("themeId", default="t1")
    t = next((t for t in home()["themeTravel"] if t["id"] == tid), home()["themeTravel"][0])
    picked = theme_scenics(t["theme"])

    def item(s):
        return dict(cat.scenic_item(s), showType="1", imgList=[cat.img(s, k) for k in range(3)])
    rest = [s for s in cat.scenics() if s not in picked][:4]
    return ok({"title": t["title"], "subtitle": t["subtitle"], "imgUrl": IMG + "theme/%s.png" % t["id"],
               "scenicList": [item(s) for s in picked], "recommendScenicList": [item(s) for s in rest]})


@route("homePage/getPopupActivity")
def popup(req):
    # the home pop-up offers the first VIP product; the app shows it once
    p = home()["popup"]
    prod = api_user.products()[0]
    detail = {"coverImg": IMG + "vip/%s.png" % prod["id"], "description": prod["brief"], "productId": prod["id"],
              "ext1": "", "ext2": "", "ext3": "", "productName": prod["name"], "sellPrice": prod["price"],
              "crossedPrice": prod["crossed"], "isContinuousPay": 0}
    return ok({"popupActivityDetail": {
        "title": p["title"], "imgUrl": IMG + "popup/vip.png", "jumpType": p["jumpType"], "jumpPage": p["jumpPage"],
        "subProductImg": IMG + "popup/sub.png", "jumpPageType": p["jumpPageType"], "jumpTargetId": prod["id"],
        "scenicId": "", "scenicName": "", "showType": "1", "jumpUrl": base.PAGE + "vip", "buttonImgs": [IMG + "popup/btn.png"],
        "isFloating": p["floating"], "isPriorityShowPopupOrFloat": 1, "floatingImg": IMG + "popup/float.png",
        "isShowCountdown": 0, "floatingProduct": prod["id"], "countdownHour": 24, "productDetail": [detail]}})


@route("city/getPlayingScenicFirstPosition")
def first_position(req):
    """The picture that heads the requested city's spots on the home: its must-visit page (jumpType 17, which opens
    CityThematicActivity with ext1, the city's speed guide in data/trips.json); none for a city without one."""
    c = cat.city(req.get("cityName", default=""))
    if not c or c["name"] not in base.data("trips")["speedCity"]:
        return ok({"FirstPositionRes": None})
    f = home()["firstPosition"]
    return ok({"FirstPositionRes": dict(f, title=c["name"] + f["title"], imgUrl=IMG + "speed/%s_bg.png" % c["pinyin"],
                                        ext1=c["pinyin"], jumpUrl=base.PAGE + "first")})


@route("guideScenic/getThemeInfo")
def theme_info(req):
    return ok({"themeList": [{"id": t["id"], "title": t["title"], "imgUrl": IMG + "theme/%s.png" % t["id"],
                              "styleColor": "#3B82C4", "sort": k} for k, t in enumerate(home()["themeTravel"])]})


@route("guideScenic/getThemeDetail")
def theme_detail(req):
    tid = req.get("themeId", default="t1")
    t = next((t for t in home()["themeTravel"] if t["id"] == tid), home()["themeTravel"][0])
    return ok({"fontColor": "#333333", "text": t["subtitle"],
               "scenicList": [dict(cat.scenic_item(s), showType="1", baiduCoor="%s,%s" % (s["lat"], s["lng"]))
                              for s in theme_scenics(t["theme"])]})


@route("search/getRecommendSearchWords")
def search_words(req):
    return ok({"recommendSearchWords": home()["searchWords"]})


@route("search/v2")
def search(req):
    """Scenic spots (scenicType SCENIC) whose name, city, themes or kind hold the keyword, and sights
    (SCENIC_MARK) whose name holds it; scenicType filters by kind, none gives both."""
    kw = req.get("keyword", default="")
    kind = req.get("scenicType", default="")
    hits = []
    for s in cat.scenics():
        if kind != "SCENIC_MARK" and base.matches(s["name"] + s["city"] + " ".join(s["themes"]) + s["type"], kw):
            hits.append((s, None))
        if kind != "SCENIC" and kw:
            hits += [(s, k) for k, m in enumerate(s["markers"]) if base.matches(m, kw)]
    chunk, more = base.page(hits, req)
    items = [{"scenicId": s["id"], "scenicName": s["name"], "name": s["name"] if k is None else s["markers"][k],
              "targetId": s["id"] if k is None else cat.marker_id(s, k), "cities": [s["city"]], "country": cat.country(s),
              "province": cat.city_of(s).get("province", ""), "highWord": [kw] if kw else [], "internal": cat.is_home(s),
              "isSeparateUnlock": False, "jumpGuideUrl": cat.guide_url(s), "showType": 1,
              "scenicType": "SCENIC" if k is None else "SCENIC_MARK",
              "centralPoint": dict(zip(("lat", "lon"), [s["lat"], s["lng"]] if k is None else cat.marker_pos(s, k)))}
             for s, k in chunk]
    c = cat.city(kw)
    dest = ({"name": c["name"], "level": "city", "internal": c["country"] == "中国",
             "centralPoint": {"lat": c["lat"], "lon": c["lng"]}} if c else None)
    return ok({"destination": dest, "hasMore": more, "page": req.int("page", default=1),
               "size": req.int("size", default=10), "total": len(hits), "scenic": items})


# --- scenic lists ---
@route("guideScenic/getScenicList")
def scenic_list(req):
    """A city's (or country's) scenic spots, nearest first when a position is sent, by page."""
    lat, lng = cat.req_pos(req)
    spots = cat.sort_near(cat.in_city(req.get("cityName", "city", default="")), lat, lng)
    chunk, more = base.page(spots, req)
    return ok({"dataList": [cat.scenic_item(s, lat, lng) for s in chunk], "hasMore": 1 if more else 0})


@route("guideScenic/getHotScenicList")
def hot_scenic(req):
    spots = sorted(cat.scenics(), key=lambda s: -s["browse"])[:10]
    return ok([dict(cat.scenic_item(s), typeIconUrl=None) for s in spots])


@route("guideScenic/getRecentlyUpdatedScenic")
def recently_updated(req):
    return ok([{"name": s["name"], "scenicName": s["name"], "scenicId": s["id"]} for s in cat.scenics()[-5:]])


@route("guideScenic/getRecentlyScenicList")
def latest_tours(req):
    spots = list(reversed(cat.scenics()))
    items = [cat.scenic_item(s) for s in spots]
    return ok({"list": items, "guideScenicsList": items, "hasMore": 0})


@route("guideScenic/getNearlyScenic")
def nearly_scenic(req):
    lat, lng = cat.req_pos(req)
    spots = cat.sort_near(cat.scenics(), lat, lng)
    s = spots[0]
    near = lat is not None and base.distance_m(lat, lng, s["lat"], s["lng"]) < 3000
    return ok({"scenicUseNum": cat.browse_text(s["browse"]), "isNearlyScenics": "1" if near else "0",
               "jumpGuideUrl": cat.guide_url(s), "scenicName": s["name"], "scenicId": s["id"], "showType": 1,
               "audioNum": len(s["markers"]), "isSeparateUnlock": 0})


@route("guideScenic/getGNWRecommendScenicList")
def home_abroad(req):
    """Type 1: China by season; type 2: abroad by country."""
    domestic = str(req.get("type", default="2")) == "1"
    spots = [s for s in cat.scenics() if cat.is_home(s) == domestic]
    if domestic:
        seasons = ["春", "夏", "秋", "冬"]
        tabs = [(n + "季", spots[k::4]) for k, n in enumerate(seasons)]
    else:
        tabs = [(c, [s for s in spots if cat.country(s) == c]) for c in sorted({cat.country(s) for s in spots})]

    def item(s):
        return dict(cat.scenic_item(s), audioNum=str(len(s["markers"])))
    return ok({"titleName": "中国四季游" if domestic else "海外风景名胜", "titleIcon": IMG + "title/gnw.png",
               "value": [{"tabName": n, "tabImg": IMG + "tab/%s.png" % quote(n), "tabDes": "%s精选景区" % n,
                          "listData": [item(s) for s in lst]} for n, lst in tabs if lst]})


@route("guideScenic/getMuseumDetail")
def museums(req):
    return ok({"museumList": [{"scenicId": s["id"], "scenicName": s["name"], "scenicAddr": cat.scenic_item(s)["scenicAddr"],
                               "audioNum": len(s["markers"]), "isSeparateUnlock": 0, "showType": "1",
                               "lat": s["lat"], "lng": s["lng"],
                               "imgList": [{"url": cat.img(s, k), "name": s["markers"][k]} for k in range(3)]}
                              for s in cat.scenics() if s.get("museum")]})


# --- recommendations and the map ---
def recommend_guide(s, lat=None, lng=None):
    item = cat.scenic_item(s, lat, lng)
    marks = []
    for m in cat.markers_of(s)[:3]:
        a = dict(m["audio"], category=3, progress=0, max=0, position=None, relationGuideScenic=None,
                 gaodeCoor=m["baiduCoor"])
        marks.append(dict(m, audio=a, scenic=None, audioCoorGaode=m["baiduCoor"], gaodeCoor=m["baiduCoor"],
                          audioScopeBaidu="", audioScopeGaode="", copyright="本地示例讲解"))
    item.update(lat=str(s["lat"]), lng=str(s["lng"]), imgList=[cat.img(s, k) for k in range(3)], imgType=1,
                isShowMarkerImg=1, markerAudios=marks, distance=item.get("distance"),
                labels=[{"labelId": k + 1, "labelName": t, "labelType": 1,
                         "labelGuideScenic": [{"scenicId": x["id"], "scenicName": x["name"], "imgUrl": cat.img(x),
                                               "city": x["city"], "country": cat.country(x), "type": "1"}
                                              for x in theme_scenics(t) if x is not s][:3]}
                        for k, t in enumerate(s["themes"])])
    return item


@route("recommend/getScenicList", "recommend/getSYRecommendScenicList")
def recommend(req):
    lat, lng = cat.req_pos(req)
    chunk, _ = base.page(cat.sort_near(cat.scenics(), lat, lng), req)
    return ok({"isActivate": 0, "recommendGuide": [recommend_guide(s, lat, lng) for s in chunk],
               "recommendGuideScenic": None})


@route("recommend/getScenicByScenicId")
def recommend_one(req):
    s = cat.scenic(req.get("scenicId", default="")) or cat.scenics()[0]
    return ok({"isActivate": 0, "recommendGuide": [], "recommendGuideScenic": recommend_guide(s)})


@route("recommend/getNearScenicListToMap")
def near_to_map(req):
    lat, lng = cat.req_pos(req)
    out = []
    for s in cat.sort_near(cat.scenics(), lat, lng)[:15]:
        item = cat.scenic_item(s, lat, lng)
        item.update(audioNum=str(len(s["markers"])), lat=str(s["lat"]), lng=str(s["lng"]), showType="1",
                    imgList=cat.img(s, 1), imgDetail=cat.img(s, 2), imgType="1", markerAudios="",
                    browseAmount=str(s["browse"]), labels=[{"labelName": t} for t in s["themes"]])
        out.append(item)
    return ok({"mapGuideScenic": out})


# --- the map SDK's place search (stubs/java PoiSearch asks it) ---
def places():
    """Every place of the data: the scenic spots, their sights and facilities, the city-walk points;
    a place is found by its name, its kind (tag) and what else it is (kinds)."""
    import api_trip
    out = []
    for s in cat.scenics():
        out.append({"uid": s["id"], "name": s["name"], "tag": s["type"], "kinds": " ".join(["景点"] + s["themes"]),
                    "city": s["city"], "address": s["city"], "lat": s["lat"], "lng": s["lng"]})
        out += [{"uid": cat.marker_id(s, k), "name": m, "tag": "景点", "city": s["city"], "address": s["name"],
                 "lat": cat.marker_pos(s, k)[0], "lng": cat.marker_pos(s, k)[1]} for k, m in enumerate(s["markers"])]
        out += [{"uid": "%s-%s" % (s["id"], f["viewType"]), "name": f["facilityName"], "tag": f["facilityName"],
                 "city": s["city"], "address": s["name"], "lat": f["baiduCoor"][0], "lng": f["baiduCoor"][1]}
                for f in cat.facilities(s)]
    for c in api_trip.walk_cities():
        out += [{"uid": m["markerId"], "name": m["markerName"], "tag": m["markerSubTypeStr"], "city": c["name"],
                 "address": c["name"], "lat": m["baiduCoor"][0], "lng": m["baiduCoor"][1]}
                for m in api_trip.walk_markers(c) if not m["scenic"]]
    return out


@route("place/search")
def place_search(req):
    """Places whose name or kind holds one of the '$'-separated words: within a city (region; only
    there when city_limit is 1), a radius round a location, or a bound (lat,lng,lat,lng); nearest the
    location first, by page (page_num from 0)."""
    words = [w.strip() for w in req.get("query", default="").split("$") if w.strip()]
    region = cat.city(req.get("region", default=""))
    lat, lng = cat.req_pos(req)
    radius = req.int("radius")
    bound = [float(x) for x in req.get("bounds", default="").split(",") if x] or None
    found = []
    for p in places():
        d = base.distance_m(lat, lng, p["lat"], p["lng"]) if lat is not None else 0
        if not any(w in p["name"] + p["tag"] + p.get("kinds", "") for w in words) or (radius and d > radius) or (
                bound and not (bound[0] <= p["lat"] <= bound[2] and bound[1] <= p["lng"] <= bound[3])) or (
                region and req.int("city_limit") and p["city"] != region["name"]):
            continue
        found.append({k: v for k, v in dict(p, distance=int(d)).items() if k != "kinds"})
    found.sort(key=lambda p: (bool(region) and p["city"] != region["name"], p["distance"]))
    size = max(1, req.int("page_size", default=10))
    n = req.int("page_num")
    return ok({"total": len(found), "places": found[n * size:(n + 1) * size]})


# --- one scenic spot ---
def sid_of(req):
    return cat.scenic(req.get("scenicId", "id", default="")) or cat.scenics()[0]


def floor_of(req):
    """The floor asked for; the app asks with the text "null" for the spot's first floor."""
    f = req.get("floorId")
    return None if f == "null" else f


@route("guideScenic/getScenicDetails")
def scenic_details(req):
    s = sid_of(req)
    collected = s["id"] in base.user_list(req, "collections")
    if req.user:   # opening a guide leaves a footprint
        steps = base.user_list(req, "footmarks")
        if s["id"] in steps:
            steps.remove(s["id"])
        steps.insert(0, s["id"])
        base.save()
    floors = s.get("floors") or []
    fid = floor_of(req) or (cat.floor_id(s, 0) if floors else "")
    d = 0.012
    pts = [cat.marker_pos(s, i) for i in range(len(s["markers"]))]   # all its sights, on every floor
    level = int(math.log2(360 / max(max(c) - min(c) for c in zip(*pts))))   # the level at which they span 256 px at most
    scope = [[s["lat"] - d, s["lng"] - d], [s["lat"] + d, s["lng"] + d]]   # south-west and north-east corners
    return ok({
        "type": 1, "angle": 0, "scenicId": s["id"], "scenicName": s["name"],
        "floorId": fid,
        "scenicScope": scope, "scenicScopeBd": scope, "glat": str(s["lat"]), "glng": str(s["lng"]),
        "blat": str(s["lat"]), "blng": str(s["lng"]), "scenicType": s["type"], "imgUrl": cat.img(s),
        "drawUrl": floor_drawing(fid) if floors else "", "isFloor": 1 if floors else 0, "isShowMap": 1, "scenicLevel": s["level"],
        "appZoomLevel": "12,21", "appCurrentLevel": str(level), "visualCentralCoorGd": "%s,%s" % (s["lat"], s["lng"]),
        "visualCentralCoor": "%s,%s" % (s["lat"], s["lng"]), "notice": None, "subDetails": s["intro"],
        # a floor's drawing is one picture laid over the map (showType 2); other spots show the map (1)
        "isCollected": 1 if collected else 0, "showType": 2 if floors else 1, "isReportingLog": False,
        "isOfflinePackage": 1, "audioType": 0, "isSeparateUnlockEquity": 1 if api_user.owns(req, s) else 0,
        "isShowMarkerImg": 1,
        "category": 0, "guideType": "1", "museumFlag": s.get("museum", 0)})


@route("guideScenic/getScenicAllMarkerList")
def scenic_markers(req):
    """The guide tabs: the sights (tab "0") and the spot's overview and stories (other tabs)."""
    s = sid_of(req)
    markers = cat.markers_of(s, floor_of(req))
    if api_user.owns(req, s):   # a bought spot plays all its sights
        for m in markers:
            m["isAudition"] = m["audio"]["isAudition"] = 1
    intro_audio = dict(cat.audio(s, 0), audioId=s["id"] + "-intro", audioName=s["name"] + "概览",
                       audioUrl=AUDIO + "%s/intro.mp3" % s["id"], markerType="intro", isAudition=1)
    story = dict(cat.audio(s, len(s["markers"]) - 1), audioId=s["id"] + "-story", audioName=s["name"] + "的故事",
                 audioUrl=AUDIO + "%s/story.mp3" % s["id"], markerType="story", isAudition=1)
    tabs = [{"tabName": "景点", "tabType": "0", "markers": markers, "childAudio": [], "explainShowImg": "1",
             "markerId": ""},
            {"tabName": "概览", "tabType": "1", "markers": [], "childAudio": [intro_audio], "explainShowImg": "1",
             "markerId": markers[0]["markerId"]},
            {"tabName": "故事", "tabType": "2", "markers": [], "childAudio": [story], "explainShowImg": "0",
             "markerId": markers[-1]["markerId"]}]
    return ok({"tabs": tabs, "facilities": cat.facilities(s)})


@route("guideScenic/getScenicLineList")
def scenic_lines(req):
    s = sid_of(req)
    return ok([{"id": ln["lineId"], "lineName": ln["lineName"], "lineIcon": IMG + "icon/line%d.png" % k,
                "lineCoorBaidu": [{"pos": "%s,%s" % (p[0], p[1]), "mark": 1} for p in ln["points"]],
                "lineCoorGaode": [{"pos": "%s,%s" % (p[0], p[1]), "mark": 1} for p in ln["points"]]}
               for k, ln in enumerate(cat.lines_of(s))])


def floor_drawing(fid):
    return IMG + "floor/%s.png" % fid


@route("guideScenic/getFloorList")
def floors(req):
    s = sid_of(req)
    return ok({"floorList": [{"id": cat.floor_id(s, k), "scenicId": s["id"], "floorName": f,
                              "drawUrl": floor_drawing(cat.floor_id(s, k))}
                             for k, f in enumerate(s.get("floors") or [])]})


@route("guideScenic/getScenicIntro")
def scenic_intro(req):
    s = sid_of(req)
    return ok({"scenicId": s["id"], "scenicName": s["name"], "scenicAddr": cat.scenic_item(s)["scenicAddr"],
               "scenicType": s["type"], "scenicLevel": s["level"], "avgScore": s["score"], "businessHours": s["hours"],
               "duration": "约%d小时" % max(2, len(s["markers"]) // 2), "telPhone": "010-00000000",
               "ticket": s["ticket"], "traffic": "可乘坐公共交通到达%s。" % s["name"], "intro": s["intro"],
               "travelGuide": "建议按“%s”的顺序游览。" % "→".join(s["markers"]),
               "ticketGuide": "门票%s，请以景区公告为准。" % s["ticket"], "bestVisitSeason": "春秋两季"})


@route("guideScenic/getScenicComments")
def scenic_comments(req):
    s = sid_of(req)
    mine = [c for c in base.store("comments").get(s["id"], [])]
    given = [{"comment": "讲解很专业，跟着路线走一点也不累。", "createTime": "2024-05-01 10:00:00", "score": "5",
              "userName": "旅行者小周", "headUrl": IMG + "head/1.png", "isHighQuality": 1},
             {"comment": "景色很美，%s值得一去。" % s["name"], "createTime": "2024-04-12 15:30:00", "score": "4",
              "userName": "背包客", "headUrl": IMG + "head/2.png", "isHighQuality": 0}]
    chunk, _ = base.page(list(reversed(mine)) + given, req)
    return ok({"commentList": chunk})


@route("guideScenic/submitComment")
def submit_comment(req):
    u = req.user
    s = sid_of(req)
    base.store("comments").setdefault(s["id"], []).append({
        "comment": req.get("comment", "content", default=""), "createTime": base.now(),
        "score": str(req.get("score", default="5")), "userName": u["userName"] if u else "游客",
        "headUrl": u["headUrl"] if u else IMG + "head/0.png", "isHighQuality": 0})
    base.save()
    return ok(None, "评价成功")


@route("guideScenic/getVedio")
def scenic_video(req):
    s = sid_of(req)
    return ok({"isShowVedio": 1, "vedioUrl": VIDEO + "scenic/%s.mp4" % s["id"]})


@route("guideScenic/getVedioList")
def video_list(req):
    def video(s, k):
        return {"title": s["name"], "subTitle": s["markers"][k], "type": s["type"], "imgUrl": cat.img(s, k),
                "description": s["intro"], "videoUrl": VIDEO + "arch/%s.mp4" % s["id"], "state": 1,
                "scenicId": s["id"], "scenicName": s["name"], "showType": "1"}
    kinds = {}
    for s in cat.scenics():
        kinds.setdefault(s["type"], []).append(video(s, 0))
    first = cat.scenics()[0]
    return ok({"wxShareOriginalID": "", "wxShareDesc": "建筑之美", "wxShareWechatMomentsImg": IMG + "share/arch.png",
               "wxShareTitle": "建筑之美", "wxSharefriendImg": IMG + "share/arch.png", "wxSharePageUrl": base.PAGE + "arch",
               "isShowShareWxVedio": 0, "topBackgroundImg": IMG + "arch/top.png", "firstIntroVedio": video(first, 1),
               "dataList": [{"typeImg": IMG + "arch/%s.png" % quote(k), "vedioList": v} for k, v in kinds.items()]})


@route("guideScenic/getAnchorInfo")
def anchor_info(req):
    return ok({"hasAnchorEquity": False, "anchorEquityList": [
        {"anchorId": "an1", "isPermanent": 0, "expireTime": "", "userName": "主播小林", "headUrl": IMG + "head/anchor.png",
         "briefDesc": "资深文化讲解员"}]})


@route("guideScenic/getGuideScenicAiEquity")
def ai_equity(req):
    u = req.user
    return ok({"isUserScenicAiEquity": 1 if u and u.get("paid") else 0, "isDefaultOpenSoundAndroid": 0})


@route("guideScenic/getNavigationPosition")
def navigation_position(req):
    return ok({"navigationPosition": ["百度地图", "高德地图", "腾讯地图"]})


@route("guideScenic/getErrorCorrectionTypeList")
def error_types(req):
    return ok({"errorCorrectionTypes": ["位置不准", "讲解有误", "图片不符", "其他"]})


@route("guideScenic/markerToUserErrorCorrection", "guideScenic/uploadMarkerPicture")
def error_report(req):
    base.store("reports", list).append({"path": req.path, "time": base.now(), "files": sum(len(parts) for parts in req.files.values()),
                                        **{k: req.get(k, default="") for k in ("scenicId", "markerId", "markerName",
                                                                               "illustrate", "errorCorrectionType")}})
    base.save()
    return ok(None, "提交成功，感谢反馈")


# --- English guide ---
@route("guideScenic/getEnScenicTopBanner")
def en_banner(req):
    names = sorted({s["city"] for s in cat.scenics() if s.get("en_ok")})
    return ok({"topImg": IMG + "en/top.png",
               "cityEnList": [{"cityName": n, "cityNameEn": (c := cat.city(n)).get("en", c["pinyin"].capitalize())} for n in names]})


@route("guideScenic/getScenicListToEn")
def en_list(req):
    name = req.get("cityName", default="")
    spots = [s for s in cat.in_city(name) if s.get("en_ok")] or [s for s in cat.scenics() if s.get("en_ok")]
    chunk, _ = base.page(spots, req)
    return ok({"cityName": name, "isEn": 1, "dataList": [dict(cat.scenic_item(s), scenicName=s["en"], isOfflinePackage="1")
                                                         for s in chunk]})


@route("guideScenic/getScenicIsEn")
def scenic_is_en(req):
    return ok({"isEn": 1 if sid_of(req).get("en_ok") else 0})


# --- offline packages ---
def package(s):
    return {"scenicId": s["id"], "scenicName": s["name"], "city": s["city"], "showType": "1", "version": 1,
            "fileUrl": "https://files.tourguide.example/offline/%s.zip" % s["id"], "fileSize": "1.2",
            "isSeparateUnlock": 0, "imgUrl": cat.img(s)}


@route("guideScenic/getOLDownLoadScenicList")
def offline_list(req):
    name = req.get("scenicName", default="")
    spots = [s for s in cat.in_city(req.get("cityName", default="")) if base.matches(s["name"], name)]
    chunk, more = base.page(spots, req)
    return ok({"dataList": [package(s) for s in chunk], "hasMore": 1 if more else 0})


@route("guideScenic/getOLDownLoadScenicByScenicId")
def offline_one(req):
    p = package(sid_of(req))
    return ok(dict(p, dataList=[p]))


@route("guideScenic/getUpdateOfflinePackageTip")
def offline_updates(req):
    """Packages the app holds at an older version than the current one (1)."""
    held = req.get("packageList", default=[]) or []
    newer, gone = [], []
    for h in held:
        s = cat.scenic(h.get("scenicId", ""))
        if not s:   # the spot is no longer offered: its package has lost effect
            gone.append({"scenicId": h.get("scenicId", ""), "scenicName": "", "version": h.get("version") or 0,
                         "fileSize": "", "isSeparateUnlock": 0})
        elif int(h.get("version") or 0) < 1:
            newer.append(package(s))
    return ok({"packageUpdateList": newer, "loseEfficacyList": gone})


# --- collections, footprints ---
def record_list(req, section):
    ids = base.user_list(req, section)
    items = []
    for n, sid in enumerate(ids):
        s = cat.scenic(sid)
        if s:
            items.append(dict(cat.scenic_item(s), id=str(n + 1), isSelect=False))
    chunk, more = base.page(items, req)
    return ok({"list": chunk, "guideScenicsList": chunk, "hasMore": 1 if more else 0})


@route("guideRecord/getCollectGuideList")
def collections(req):
    return record_list(req, "collections")


@route("guideRecord/getFootMarkGuideList")
def footmarks(req):
    return record_list(req, "footmarks")


@route("guideRecord/saveGuideCollect")
def toggle_collect(req):
    """Collects the spot, or uncollects it when it is collected already."""
    u, err = base.need_user(req)
    if err:
        return err
    ids, sid = base.user_list(req, "collections"), sid_of(req)["id"]
    if sid in ids:
        ids.remove(sid)
        msg = "已取消收藏"
    else:
        ids.insert(0, sid)
        msg = "收藏成功"
    base.save()
    return ok(None, msg)


def batch_remove(req, section):
    ids = base.user_list(req, section)
    picked = {int(i) for i in req.get("ids", default=[]) or []}
    ids[:] = [sid for n, sid in enumerate(ids) if n + 1 not in picked]
    base.save()
    return ok(None, "删除成功")


@route("guideRecord/batchCancelCollect")
def batch_uncollect(req):
    return batch_remove(req, "collections")


@route("guideRecord/batchClearFootmark")
def batch_clear(req):
    return batch_remove(req, "footmarks")
