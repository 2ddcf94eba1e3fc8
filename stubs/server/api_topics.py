"""Topic endpoints of the backend stand-in: city guides and city raiders, country specials, the red
lines, the "funny" stories, universities (data/topics.json, with the spots of data/scenics.json)."""
import json
import math

import base
import catalog as cat
from base import AUDIO, IMG, ok, route


def topics():
    return base.data("topics")


def pick(kind, key, value):
    items = topics()[kind]
    return next((x for x in items if x[key] == value), items[0])


def guide_scenic(s):
    n = cat.scenics().index(s) + 1
    return {"id": n, "scenicId": s["id"], "scenicName": s["name"], "imgUrl": cat.img(s), "audioNum": len(s["markers"]),
            "jumpGuideUrl": cat.guide_url(s), "showType": 1, "browseAmount": s["browse"], "scenicLevelSort": n,
            "browseAmountString": cat.browse_text(s["browse"]), "scenicLevel": s["level"]}


def simple_audio(key, k, name, img_key=None):
    return {"audioId": "%s-a%d" % (key, k + 1), "audioName": name, "audioUrl": AUDIO + "%s/%d.mp3" % (key, k + 1),
            "audioImg": IMG + "%s/%d.png" % (img_key or key, k + 1), "duration": 90 + 10 * k,
            "description": "%s：本段讲解约%d分钟。" % (name, 2), "playStatus": 2, "category": 3,
            "playProgress": 0, "MaxProgress": 0, "endTime": ""}


# --- city guides (CityGuideActivity, NewCityGuideActivity) ---
def city_guide(req):
    key = req.get("guideId", "uuid", "cityName", default="")
    for g in topics()["cityGuides"]:
        if key in (g["id"], g["city"]) or (key and g["city"] in key):
            return g
    return topics()["cityGuides"][0]


@route("cityGuide/getCityGuideDetail")
def city_guide_detail(req):
    g = city_guide(req)
    c = cat.city(g["city"])
    spots = [s for s in cat.scenics() if s["city"] == g["city"]]
    scope, level = view_of(spots or [c])
    return ok({"cityGuide": {"name": g["name"], "uuid": g["id"], "drawUrl": IMG + "cityguide/%s.png" % g["id"],
                             "scenicScopeBd": scope, "zoomLevel": "%d,18" % min(11, level), "currentLevel": str(level)},
               "cityGuideMarkers": [dict(simple_audio(s["id"], 0, s["name"]), audioUrl=AUDIO + "%s/intro.mp3" % s["id"],
                                         baiduCoor=[str(s["lat"]), str(s["lng"])]) for s in spots],
               "cityGuideLines": [{"lineName": ln["name"], "scenicNum": str(len(ln["scenics"])), "days": ln["days"],
                                   "lineScenic": [cat.scenic(i)["name"] for i in ln["scenics"]]} for ln in g["lines"]]})


@route("cityGuide/getCityGuideSurveryList")
def surveys(req):
    g = city_guide(req)
    return ok({"cityGuideSurveys": [{"surveryName": v["name"], "surveryId": v["id"], "imgUrl": IMG + "survey/%s.png" % v["id"],
                                     "briefIntro": v["brief"], "yearInterval": v["years"], "description": v["brief"],
                                     "views": "1.2万", "showType": 2} for v in g["surveys"]]})


@route("cityGuide/getCityGuideSurveryById")
def survey(req):
    sid = req.get("surveryId", default="")
    v = next((v for g in topics()["cityGuides"] for v in g["surveys"] if v["id"] == sid), topics()["cityGuides"][0]["surveys"][0])
    audios = [simple_audio(v["id"], k, n) for k, n in enumerate(v["audios"])]
    return ok({"surveryName": v["name"], "surveryId": v["id"], "imgUrl": IMG + "survey/%s.png" % v["id"],
               "audioUrl": audios[0]["audioUrl"], "duration": str(audios[0]["duration"]), "showType": 2,
               "introDetail": [v["brief"], "时间跨度：" + v["years"]], "audio": audios[0], "childAudio": audios})


def view_of(spots):
    """The spots' bounds with a tenth of their span round them (room for the pins drawn at their edges and for the app's
    pull-back), [[south, west], [north, east]], and the map level that holds them: at level z a map shows
    360 / 2**z degrees in 256 px (stubs' map Projection; the guide's map shows more than that round its centre)."""
    lat, lng = ([s[k] for s in spots] for k in ("lat", "lng"))
    span = max(max(lat) - min(lat), max(lng) - min(lng))
    m = span / 10
    return [[min(lat) - m, min(lng) - m], [max(lat) + m, max(lng) + m]], min(12, int(math.log2(360 / (span + 2 * m))) if span else 12)


@route("guideCity/getGuideCityDeatils")
def guide_city_details(req):
    g = city_guide(req)
    c = cat.city(g["city"])
    spots = [s for s in cat.scenics() if s["city"] == g["city"]]
    best = sorted(spots, key=lambda s: -s["browse"])[:3]
    # the guide's scope holds its spots: the map opens on its centre, and the app pulls the scope's edges back into view
    scope, level = view_of(spots or [c])
    lat, lng = (scope[0][0] + scope[1][0]) / 2, (scope[0][1] + scope[1][1]) / 2
    return ok({"guideCityDetails": {
        "guideId": g["id"], "guideName": g["name"], "city": g["city"], "cityLight": "、".join(s["name"] for s in best),
        "imgUrl": IMG + "cityguide/%s.png" % g["id"], "drawUrl": "", "blat": str(c["lat"]), "blng": str(c["lng"]),
        "glat": str(c["lat"]), "glng": str(c["lng"]), "guideScope": scope, "guideScopeBd": scope,
        "appZoomLevel": "%d,18" % min(11, level), "appCurrentLevel": str(level), "visualCentralCoor": "%s,%s" % (lat, lng),
        "visualCentralCoorGd": "%s,%s" % (lat, lng)}})


def city_marker(s):
    m = cat.marker(s, 0)
    m.update(markerId="%s-city" % s["id"], markerName=s["name"], baiduCoor=[s["lat"], s["lng"]],
             realBaiduCoor=[s["lat"], s["lng"]], audioCoorBaidu=[s["lat"], s["lng"]], guideScenic=guide_scenic(s),
             jumpMapUrl=cat.guide_url(s),
             audio=dict(cat.audio(s, 0), audioName=s["name"], audioUrl=AUDIO + "%s/intro.mp3" % s["id"], isAudition=1),
             isAudition=1)
    return m


def city_overview(g, spots):
    c = cat.city(g["city"])
    names = "、".join(s["name"] for s in spots)
    audio = {"audioId": g["id"] + "-overview", "audioName": g["name"], "audioImg": IMG + "cityguide/%s.png" % g["id"],
             "audioUrl": AUDIO + "%s/overview.mp3" % g["id"], "duration": 120, "audioLength": 120,
             "audioIntro": ["%s带你走进%s。" % (g["name"], g["city"]), "收录%d处景点：%s。" % (len(spots), names)],
             "description": names, "type": "1", "category": "3", "belongType": "2", "belongParentId": g["id"],
             "belongScenicId": g["id"], "markerType": "city", "baiduCoor": [c["lat"], c["lng"]], "isAudition": 1,
             "playStatus": 2, "picShowType": 1}
    return {"id": g["id"] + "-overview", "markerId": g["id"] + "-overview", "markerName": g["name"],
            "markerIcon": IMG + "icon/marker.png", "markerType": "city", "pictureUrl": IMG + "cityguide/%s.png" % g["id"],
            "intro": audio["audioIntro"][0], "baiduCoor": [c["lat"], c["lng"]], "realBaiduCoor": [c["lat"], c["lng"]],
            "audioCoorBaidu": [c["lat"], c["lng"]], "audio": audio, "isAudition": 1, "comprehensiveSort": 0,
            "sortStatueStr": ""}


@route("guideCity/getGuideCityMarkerList")
def guide_city_markers(req):
    g = city_guide(req)
    spots = [s for s in cat.scenics() if s["city"] == g["city"]]
    # the guide's pages are the overview (tab 0) and two kinds of spot: CityGuideOtherFragment lists tabs 1 and 2 only
    kinds = sorted({s["type"] for s in spots})[:2]
    # each tab leads with the city's own overview: the audio sheet's top card, which the map leaves out
    top = city_overview(g, spots)
    tabs = [{"tabName": "全部", "tabType": 0, "checkedIcon": IMG + "tab/all_on.png", "uncheckedIcon": IMG + "tab/all.png",
             "markers": [top] + [city_marker(s) for s in spots]}]
    tabs += [{"tabName": k, "tabType": n + 1, "checkedIcon": IMG + "tab/%d_on.png" % n, "uncheckedIcon": IMG + "tab/%d.png" % n,
              "markers": [top] + [city_marker(s) for s in spots if s["type"] == k]} for n, k in enumerate(kinds)]
    return ok({"scTabList": tabs, "tagList": []})


@route("guideCity/getGuideCityLines")
def guide_city_lines(req):
    g = city_guide(req)
    out = []
    for n, ln in enumerate(g["lines"]):
        spots = [cat.scenic(i) for i in ln["scenics"]]
        per_day = max(1, -(-len(spots) // int(ln["days"])))
        days = []
        for d in range(int(ln["days"])):
            todo = spots[d * per_day:(d + 1) * per_day]
            details = []
            for k, s in enumerate(todo):
                prev = todo[k - 1] if k else None
                dist = base.distance_m(prev["lat"], prev["lng"], s["lat"], s["lng"]) if prev else 0
                m = city_marker(s)
                details.append({"tripType": 1, "tripIcon": IMG + "icon/walk.png", "destination": s["name"],
                                "distance": base.distance_text(dist), "tips": "建议游览2小时",
                                "markerDetail": {"markerId": m["markerId"], "markerName": s["name"], "intro": s["intro"],
                                                 "baiduCoor": [s["lat"], s["lng"]], "realBaiduCoor": [s["lat"], s["lng"]],
                                                 "tags": [{"tagId": "1", "tagName": t} for t in s["themes"]],
                                                 "guideScenic": guide_scenic(s), "businessHours": s["hours"],
                                                 "travelDuration": "2小时", "pictureUrl": cat.img(s),
                                                 "detailImg": [cat.img(s, 1), cat.img(s, 2)]}})
            days.append({"dayTime": "第%d天" % (d + 1), "lineDetails": details})
        out.append({"id": "%s-l%d" % (g["id"], n + 1), "lineName": ln["name"], "lineIntro": "%s天行程" % ln["days"],
                    "days": days})
    return ok({"guideCityLineList": out})


@route("guideCity/getCityAndCountryList")
def raiders(req):
    out = []
    for g in topics()["cityGuides"]:
        spots = [s for s in cat.scenics() if s["city"] == g["city"]]
        out.append({"guideType": "city", "title": g["name"], "guideName": g["city"], "imgUrl": IMG + "cityguide/%s.png" % g["id"],
                    "jumpUrl": "", "cityGuideId": g["id"], "countryGuideId": "", "cityFoodNum": "12",
                    "cityScenicNum": str(len(spots)), "cityLineNum": str(len(g["lines"])),
                    "countryMustClockNum": "", "countryMustExpNum": ""})
    for p in topics()["specials"]:
        out.append({"guideType": "country", "title": p["name"] + "攻略", "guideName": p["name"], "imgUrl": IMG + "special/%s.png" % p["id"],
                    "jumpUrl": "", "cityGuideId": "", "countryGuideId": p["id"], "cityFoodNum": "", "cityScenicNum": "",
                    "cityLineNum": "", "countryMustClockNum": str(len(p["cities"]) * 3), "countryMustExpNum": "5"})
    return ok({"dataList": out})


# --- country specials ---
def special_of(sid):
    """A country special, or (for "<special>-<city>") one of its cities."""
    for p in topics()["specials"]:
        if sid == p["id"]:
            return p, None
        for c in p["cities"]:
            if sid == "%s-%s" % (p["id"], c):
                return p, c
    return topics()["specials"][0], None


@route("special/getSpecialContentById")
def special_content(req):
    p, c = special_of(req.get("specialId", default=""))
    name = c or p["name"]
    key = "%s-%s" % (p["id"], c) if c else p["id"]
    res = {"name": name, "imgUrl": IMG + "special/%s.png" % key, "bannerUrl": IMG + "special/%s_gl.png" % key,
           "survey": p["survey"] if not c else "%s是%s的代表城市。%s" % (c, p["name"], p["survey"]),
           "audioIntro": [p["survey"], "本讲解为本地示例内容。"], "audio": simple_audio(key, 0, name + "概览")}
    return ok({"cityCount": len(p["cities"]), "specialRes": res,
               "specialHotCity": [{"specialId": "%s-%s" % (p["id"], x), "name": x, "imgUrl": IMG + "city/%s.png" % x,
                                   "survey": "%s城市概览" % x} for x in p["cities"]],
               "specialStrategy": {"strategyId": key, "strategyName": name + "旅行攻略"}})


@route("special/getSpecialCityList")
def special_cities(req):
    p, _ = special_of(req.get("specialId", default=""))
    return ok({"specialCitys": [{"specialId": "%s-%s" % (p["id"], x), "name": x, "imgUrl": IMG + "city/%s.png" % x,
                                 "survey": "%s城市概览" % x} for x in p["cities"]]})


@route("special/getSpecialStrategyDetails")
def special_strategy(req):
    p, c = special_of(req.get("strategyId", default=""))
    name = c or p["name"]
    spots = [s for s in cat.scenics() if cat.country(s) == p["name"] and (not c or s["city"] == c)]
    body = [{"type": "text", "title": name + "旅行攻略", "content": [p["survey"]], "imgUrl": ""}]
    for s in spots:
        body += [{"type": "text", "title": s["name"], "content": [s["intro"]], "imgUrl": ""},
                 {"type": "img", "title": s["name"], "content": [], "imgUrl": cat.img(s)}]
    return ok({"strategyDetails": {"strategyId": req.get("strategyId", default=p["id"]), "strategyName": name + "旅行攻略",
                                   "strategyContent": body}})


# --- red lines ---
def relation_scenic(s):
    return dict(cat.scenic_item(s), audioNum=str(len(s["markers"])), showType="1", type="1", isCenterMarker="0",
                markerId=cat.marker_id(s, 0), browseAmount=str(s["browse"]), isOfflinePackage="1")


def red_audio(line, k, name):
    s = cat.scenic(line["scenics"][k % len(line["scenics"])])
    a = simple_audio(line["id"], k, name)
    # where the audio's marker sits on the route's map picture (600x1100, media.py), as the app parses it, spread down
    # the picture; the route's first audio has no marker (the app gives it none: an empty position)
    pos = json.dumps({"positionLeft": 200 + 300 * (k % 2),
                      "positionTop": 1100 * k // (len(line["audios"]) + 1)}) if k else ""
    a.update(position=pos, relationGuideScenic={"markerId": cat.marker_id(s, 0), "scenicId": s["id"],
                                                       "scenicName": s["name"], "showType": "1", "isSeparateUnlock": 0,
                                                       "jumpGuideUrl": cat.guide_url(s)})
    return a


@route("redline/getRedLineList")
def red_lines(req):
    chunk, _ = base.page(topics()["redlines"], req)
    return ok({"redLineList": [{"lineName": x["name"], "coverImg": IMG + "redline/%s.png" % x["id"], "lineId": x["id"],
                                "scenicNum": len(x["scenics"])} for x in chunk]})


@route("redline/getRedLineImg")
def red_line_img(req):
    return ok({"redLineTopImg": IMG + "redline/top.png",
               "redLineIntroDetailImg": [IMG + "redline/intro%d.png" % k for k in range(3)]})


@route("redline/getOneRedLineDetails")
def red_line(req):
    x = pick("redlines", "id", req.get("lineId", default=""))
    return ok({"oneRedLineDetail": {"backgroundMusic": AUDIO + "redline/bg.mp3", "lineId": x["id"], "lineName": x["name"],
                                    "lineImg": IMG + "redline/%s_map.png" % x["id"], "coverImg": IMG + "redline/%s.png" % x["id"]},
               "redScenicAudioList": [red_audio(x, k, n) for k, n in enumerate(x["audios"])]})


@route("redline/getRedLineAudioDetails")
def red_line_audio(req):
    aid = req.get("redAudioId", default="")
    for x in topics()["redlines"]:
        audios = [red_audio(x, k, n) for k, n in enumerate(x["audios"])]
        a = next((a for a in audios if a["audioId"] == aid), None)
        if a:
            break
    else:
        x = topics()["redlines"][0]
        audios = [red_audio(x, k, n) for k, n in enumerate(x["audios"])]
        a = audios[0]
    return ok({"relationScenic": [relation_scenic(cat.scenic(i)) for i in x["scenics"]], "redScenicAudioList": audios,
               "redLineScenicAudioDetail": {"coverImg": a["audioImg"], "audioId": a["audioId"], "lineId": x["id"],
                                            "detailDrawing": [a["audioImg"]], "audioName": a["audioName"],
                                            "audioIntro": [a["description"]], "brief": a["description"], "audio": a}})


# --- funny stories ---
@route("funny/getFunnyListByPage")
def funny_list(req):
    chunk, more = base.page(topics()["funnies"], req)
    return ok({"hasMore": 1 if more else 0, "tuTuFunnyList": [{"funnyId": f["id"], "title": f["title"], "views": 1000 + 37 * n,
                                                                "coverImg": IMG + "funny/%s.png" % f["id"]}
                                                               for n, f in enumerate(chunk)]})


def funny_audio(f):
    return dict(simple_audio(f["id"], 0, f["title"]), audioId=f["id"])


@route("funny/getFunnyAllList")
def funny_all(req):
    return ok({"funnyAudioList": [funny_audio(f) for f in topics()["funnies"]]})


@route("funny/getFunnyBanner")
def funny_banner(req):
    b = topics()["funnyBanner"]
    f = pick("funnies", "id", b["recommend"])
    return ok({"isFunnyXinTopUp": b["isFunnyXinTopUp"], "funnyIntroAudioUrl": AUDIO + "funny/intro.mp3",
               "recommendAudio": {"funnyId": f["id"], "title": f["title"], "recommendAudioUrl": funny_audio(f)["audioUrl"]}})


@route("funny/getFunnyDetailsByFunnyId")
def funny_detail(req):
    f = pick("funnies", "id", req.get("funnyId", default=""))
    return ok({"relationScenic": [relation_scenic(cat.scenic(i)) for i in f["scenics"]],
               "tuTuFunnyDetail": {"funnyId": f["id"], "title": f["title"], "brief": f["brief"],
                                   "detailDrawing": [IMG + "funny/%s_%d.png" % (f["id"], k) for k in range(2)],
                                   "audioIntro": [f["brief"]], "audio": funny_audio(f)}})


# --- universities ---
def university(u):
    return {"universityId": u["id"], "type": u["type"], "name": u["name"], "logoUrl": IMG + "univ/%s.png" % u["id"],
            "detailImg": [IMG + "univ/%s_%d.png" % (u["id"], k) for k in range(2)], "brief": u["brief"],
            "isUpdate": 0, "isSeparateUnlock": 0}


def univ_audio(u, k, name):
    return {"audioId": "%s-a%d" % (u["id"], k + 1), "audioName": name, "audioUrl": AUDIO + "%s/%d.mp3" % (u["id"], k + 1),
            "audioImg": IMG + "univ/%s_%d.png" % (u["id"], k), "copyright": "本地示例讲解", "duration": 100 + 10 * k}


@route("university/getUniversityList")
def universities(req):
    kw = req.get("keyword", "name", "universityName", default="")
    kind = req.int("type", default=0)
    found = [u for u in topics()["universities"] if base.matches(u["name"], kw) and (not kind or u["type"] == kind)]
    chunk, _ = base.page(found, req)
    return ok({"topImg": IMG + "univ/top.png", "universityList": [university(u) for u in chunk]})


@route("university/getUniversityDetail")
def university_detail(req):
    return ok({"universityDetail": university(pick("universities", "id", req.get("universityId", "id", default="")))})


@route("university/getUniversityAudioList")
def university_audios(req):
    u = pick("universities", "id", req.get("universityId", "id", default=""))
    return ok({"audioList": [univ_audio(u, k, n) for k, n in enumerate(u["audios"])]})


@route("university/getUniversityAudioDetail")
def university_audio(req):
    aid = req.get("audioId", default="")
    u = next((u for u in topics()["universities"] if aid.startswith(u["id"] + "-")), topics()["universities"][0])
    k = max(0, int(aid.rsplit("a", 1)[-1]) - 1) if aid.startswith(u["id"] + "-a") else 0
    k = min(k, len(u["audios"]) - 1)
    s = cat.scenic(u["scenic"])
    return ok({"relationScenic": relation_scenic(s),
               "universityAudiosRes": {"audioIntro": [u["brief"], u["audios"][k]], "audio": univ_audio(u, k, u["audios"][k]),
                                       "universityName": u["name"]}})
