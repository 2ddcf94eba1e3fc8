"""Cities and scenic spots of the backend stand-in (data/cities.json, data/scenics.json) and the
list items the app's response classes read for them. Gson ignores fields a class lacks, so one
item carries the fields of the several scenic list classes; a field that differs in kind between
classes is added by the endpoint itself."""
import math
from urllib.parse import quote

import base
from base import AUDIO, IMG


def cities():
    return base.data("cities")


def city(name):
    for c in cities():
        if name and (c["name"] == name or name.startswith(c["name"]) or c["name"] in name):
            return c
    return None


def scenics():
    return base.data("scenics")


def scenic(sid):
    for s in scenics():
        if s["id"] == sid:
            return s
    return None


def scenic_by_name(name):
    for s in scenics():
        if name and (s["name"] == name or name in s["name"]):
            return s
    return None


def in_city(name):
    """Scenic spots of a city (by city, province or country name); all of them for no name."""
    c = city(name)
    if not name:
        return scenics()
    if c:
        return [s for s in scenics() if s["city"] == c["name"]]
    # a country or province; a place the data does not know gets every spot
    return [s for s in scenics() if name in (country(s), city_of(s).get("province"))] or scenics()


def city_of(s):
    return city(s["city"]) or {}


def country(s):
    return city_of(s).get("country", "中国")


def is_home(s):
    return country(s) == "中国"


def guide_url(s):
    return "https://www.tourguide.example/production/IndexMap?title=%s&scenicId=%s" % (quote(s["name"]), s["id"])


def img(s, n=0):
    return IMG + "scenic/%s/%d.png" % (s["id"], n)


def browse_text(n):
    return "%.1f万人听过" % (n / 10000.0) if n >= 10000 else "%d人听过" % n


def scenic_item(s, lat=None, lng=None):
    """The fields the scenic list classes share (ScenicRsp, HotScenicRsp, FootMark..., Search...)."""
    c = city_of(s)
    item = {
        "id": s["id"], "scenicId": s["id"], "scenicName": s["name"], "enName": s.get("en", ""),
        "country": c.get("country", "中国"), "province": c.get("province", ""), "city": s["city"],
        "scenicType": s["type"], "scenicLevel": s["level"], "showType": 1, "type": 1, "guideType": "1",
        "audioNum": len(s["markers"]), "avgScore": s["score"], "imgUrl": img(s),
        "browseAmount": s["browse"], "browseAmountString": browse_text(s["browse"]),
        "isAnchor": "0", "drawUrl": "", "typeIconUrl": IMG + "type/%s.png" % quote(s["type"]),
        "isSeparateUnlock": 0, "otherLabel": s["themes"][0], "scenicTypeColor": "#3B82C4",
        "jumpGuideUrl": guide_url(s), "recommendWords": s["intro"], "intro": s["intro"],
        "scenicAddr": "%s%s" % (c.get("province", ""), s["city"]), "businessHours": s["hours"],
        "lat": s["lat"], "lng": s["lng"], "museumFlag": s.get("museum", 0),
    }
    if lat is not None and lng is not None:
        d = base.distance_m(lat, lng, s["lat"], s["lng"])
        item.update(distanceValue=int(d), toDestinationDistance=base.distance_text(d),
                    distance=base.distance_text(d))
    return item


def sort_near(items, lat, lng):
    if lat is None or lng is None:
        return list(items)
    return sorted(items, key=lambda s: base.distance_m(lat, lng, s["lat"], s["lng"]))


def req_pos(req):
    try:
        lat, lng = float(req.get("lat", "blat", "latitude")), float(req.get("lng", "blng", "longitude"))
        return (lat, lng) if lat or lng else (None, None)
    except (TypeError, ValueError):
        return None, None


# --- the guide data of one scenic spot: markers (sights), their audio, lines and floors ---
def marker_pos(s, i):
    """Sights are laid out on a small circle round the spot's centre, in their order."""
    n = len(s["markers"])
    a = 2 * math.pi * i / n
    return [round(s["lat"] + 0.004 * math.sin(a), 6), round(s["lng"] + 0.005 * math.cos(a), 6)]


def marker_id(s, i):
    return "%s-m%d" % (s["id"], i + 1)


def find_marker(mid):
    for s in scenics():
        for i in range(len(s["markers"])):
            if marker_id(s, i) == mid:
                return s, i
    return None, None


def audio(s, i, en=False):
    name = s["markers"][i]
    return {
        "audioId": marker_id(s, i) + "-a", "audioName": name, "audioImg": IMG + "marker/%s.png" % marker_id(s, i),
        "description": "%s是%s的重要看点。%s" % (name, s["name"], s["intro"]),
        "audioUrl": AUDIO + "%s/%d.mp3" % (s["id"], i + 1), "duration": 120 + 15 * i, "audioLength": 120 + 15 * i,
        "audioIntro": ["%s位于%s。" % (name, s["name"]), "讲解时长约%d分钟。" % (2 + i // 2)],
        "type": "1", "category": "3", "belongType": "1", "belongParentId": s["id"], "belongScenicId": s["id"],
        "markerType": "sc", "baiduCoor": marker_pos(s, i), "isMustListen": 1 if i == 0 else 0,
        "copyright": "本地示例讲解", "isAudition": 1 if i < 2 else 0, "playStatus": 2, "picShowType": 1,
    }


def marker(s, i):
    m = {
        "id": marker_id(s, i), "markerId": marker_id(s, i), "markerName": s["markers"][i],
        "markerEnName": "%s %d" % (s.get("en", ""), i + 1), "markerIcon": IMG + "icon/marker.png",
        "markerType": "sc", "pictureUrl": IMG + "marker/%s.png" % marker_id(s, i),
        "intro": "%s：%s" % (s["markers"][i], s["intro"]), "description": s["intro"],
        "audioScopeType": "1", "audioRadiu": 50, "audioCoorBaidu": marker_pos(s, i),
        "baiduCoor": marker_pos(s, i), "realBaiduCoor": marker_pos(s, i), "viewType": "1",
        "viewIcon": IMG + "icon/view.png", "audio": audio(s, i), "isMustVisit": "1" if i == 0 else "0",
        "isAudition": 1 if i < 2 else 0, "picShowType": 1, "isRelatedInside": 0, "insideImg": "",
        "comprehensiveSort": i + 1, "jumpMapUrl": "", "tags": [{"tagId": 1, "tagName": s["themes"][0]}],
        "guideMarkerTypeStyle": {"sizeDp": 24, "color": "#3B82C4"},
        "scenic": {"scenicId": s["id"], "scenicName": s["name"], "imgUrl": img(s), "showType": "1",
                   "jumpGuideUrl": guide_url(s), "audioNum": str(len(s["markers"]))},
        "businessHours": s["hours"], "travelDuration": "30分钟",
    }
    if s.get("floors"):
        m["floorId"] = floor_id(s, i % len(s["floors"]))
    if s["markers"][i] in s.get("models", []):   # a sight with a 3D model (data/scenics.json "models")
        m["modelUrl"] = "https://files.tourguide.example/model/%s.glb" % marker_id(s, i)
    return m


def floor_id(s, k):
    return "%s-f%d" % (s["id"], k + 1)


def markers_of(s, floor=None):
    out = [marker(s, i) for i in range(len(s["markers"]))]
    if floor and s.get("floors"):
        out = [m for m in out if m.get("floorId") == floor] or out
    return out


def facilities(s):
    names = [("卫生间", "wc"), ("游客中心", "center"), ("停车场", "park")]
    out = []
    for k, (name, kind) in enumerate(names):
        p = marker_pos(s, k)
        out.append({"facilityName": name, "viewType": kind, "viewIcon": IMG + "icon/%s.png" % kind,
                    "baiduCoor": [round(p[0] + 0.0008, 6), round(p[1] + 0.0008, 6)],
                    "gaodeCoor": [round(p[0] + 0.0002, 6), round(p[1] + 0.0002, 6)]})
    return out


def lines_of(s):
    """Two walking lines through the sights: the full tour and a short one."""
    n = len(s["markers"])
    out = []
    for k, (name, picks) in enumerate([("经典全览线", list(range(n))), ("精华速览线", list(range(0, n, 2)))]):
        pts = [marker_pos(s, i) for i in picks]
        length = sum(base.distance_m(a[0], a[1], b[0], b[1]) for a, b in zip(pts, pts[1:]))
        out.append({"lineId": "%s-l%d" % (s["id"], k + 1), "id": "%s-l%d" % (s["id"], k + 1),
                    "lineName": name, "name": name, "lineIntro": "途经%d个景点" % len(picks),
                    "duration": "%d分钟" % (len(picks) * 20), "distance": base.distance_text(length),
                    "markerNum": len(picks), "lineColor": "#E0582B" if k == 0 else "#3B82C4",
                    "linePoints": pts, "points": pts,
                    "markers": [marker(s, i) for i in picks]})
    return out
