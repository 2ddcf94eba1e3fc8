"""Plain files of the backend stand-in: placeholder pictures, sounds and video, the area-code
JSON and web pages. Pictures and sounds are made here, in memory, and never stored."""
import hashlib
import html
import io
import json
import math
import os
import struct
import zipfile
import zlib

import base

# Colours for placeholder pictures, picked by the path so different items look different.
COLOURS = [(0x3B, 0x82, 0xC4), (0x4C, 0xAF, 0x50), (0xE0, 0x8E, 0x2B), (0xC0, 0x39, 0x2B),
           (0x8E, 0x44, 0xAD), (0x16, 0xA0, 0x85), (0x7F, 0x8C, 0x8D), (0xD4, 0xAC, 0x0D)]
_cache = {}


def png(rgb, w=96, h=64):
    """A solid-colour PNG with a lighter disc in the middle."""
    key = ("png", rgb, w, h)
    if key not in _cache:
        light = tuple(min(255, c + 90) for c in rgb)
        rows = b""
        for y in range(h):
            row = b"\0"
            for x in range(w):
                inside = (x - w / 2) ** 2 + (y - h / 2) ** 2 < (min(w, h) / 3) ** 2
                row += bytes(light if inside else rgb)
            rows += row

        def chunk(kind, payload):
            return (struct.pack(">I", len(payload)) + kind + payload +
                    struct.pack(">I", zlib.crc32(kind + payload) & 0xFFFFFFFF))
        _cache[key] = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) +
                       chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
    return _cache[key]


def wav(seconds, freq=440, rate=8000):
    """A sine tone as 8 kHz mono 16-bit WAV: one second of it (whole cycles), repeated."""
    key = ("wav", seconds, freq)
    if key not in _cache:
        frames = b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * freq * i / rate)))
                          for i in range(rate)) * seconds
        _cache[key] = (b"RIFF" + struct.pack("<I", 36 + len(frames)) + b"WAVEfmt " +
                       struct.pack("<IHHIIHH", 16, 1, 1, rate, rate * 2, 2, 16) +
                       b"data" + struct.pack("<I", len(frames)) + frames)
    return _cache[key]


def glb(name):
    """A 3D model as binary glTF 2.0: one scene with one empty node named after the file."""
    doc = json.dumps({"asset": {"version": "2.0"}, "scene": 0, "scenes": [{"nodes": [0]}],
                      "nodes": [{"name": name}]}).encode()
    doc += b" " * (-len(doc) % 4)
    return b"glTF" + struct.pack("<III", 2, 20 + len(doc), len(doc)) + b"JSON" + doc


def page_html(title, text):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head>"
            "<body><h1>%s</h1><p>%s</p></body></html>" % (html.escape(title), html.escape(title),
                                                          html.escape(text))).encode()


PAGES = {"UserAgreementSst": "用户协议", "PrivacyAgreementSst": "隐私政策", "VIPAgreementSst": "会员服务协议",
         "autoRenewServiceAgreement": "自动续费服务协议", "BusinessCooperationSst": "商务合作",
         "Help": "帮助中心", "commonQuestions": "常见问题", "aiIntroduce": "AI 功能介绍",
         "activityRules": "活动规则", "IndexMap": "景区导览", "toTripPlanning": "行程规划"}


def save_upload(data, fname):
    """Keeps a file the app uploaded (head image, feedback picture...) in RUN_DIR/uploads."""
    ext = os.path.splitext(fname)[1].lower() or ".png"
    name = hashlib.md5(data).hexdigest()[:16] + ext
    os.makedirs(os.path.join(base.run_dir, "uploads"), exist_ok=True)
    with open(os.path.join(base.run_dir, "uploads", name), "wb") as f:
        f.write(data)
    return name


def offline_zip(sid):
    """A scenic spot's offline package: the guide answers the app reads from
    <scenicId>/InterfaceData/<call>[_<floorId>].json once unzipped."""
    import api_guide
    import catalog as cat
    s = cat.scenic(sid)
    if not s:
        return None
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        floors = [""] + [cat.floor_id(s, k) for k in range(len(s.get("floors") or []))]
        for fid in floors:
            req = base.Request("POST", "", {}, {"scenicId": sid, "floorId": fid}, {}, {}, b"")
            suffix = "_" + fid if fid else ""
            for call, fn in (("getScenicDetails", api_guide.scenic_details), ("getScenicLineList", api_guide.scenic_lines),
                             ("getScenicAllMarkerList", api_guide.scenic_markers)):
                z.writestr("%s/InterfaceData/%s%s.json" % (sid, call, suffix), json.dumps(fn(req), ensure_ascii=False))
        req = base.Request("POST", "", {}, {"scenicId": sid}, {}, {}, b"")
        z.writestr("%s/InterfaceData/getFloorList.json" % sid, json.dumps(api_guide.floors(req), ensure_ascii=False))
    return buf.getvalue()


def static(req):
    path = req.path.split("?")[0]
    name = path.rsplit("/", 1)[-1]
    if "/upload/" in path and base.run_dir:
        f = os.path.join(base.run_dir, "uploads", os.path.basename(name))
        if os.path.exists(f):
            with open(f, "rb") as fh:
                return base.Raw(fh.read(), "image/png" if name.endswith(".png") else "application/octet-stream")
    if path.startswith("offline/") and name.endswith(".zip"):
        data = offline_zip(name[:-4])
        return base.Raw(data, "application/zip") if data else None
    low = path.lower().split("!")[0]
    digest = hashlib.md5(path.encode()).digest()
    if low.endswith((".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp")) or "/img/" in low:
        # a red line's route picture is taller than the screen: the route's map scrolls over it (RedLineView);
        # a study trip's map picture is larger both ways than its window (at most 812 design px a side on a
        # portrait screen), so a drag pans it (MyBigView)
        size = ((600, 1100) if "/redline/" in low else (840, 1100) if "/research/" in low else ()) if name.endswith("_map.png") else ()
        return base.Raw(png(COLOURS[digest[0] % len(COLOURS)], *size), "image/png")
    if low.endswith((".mp3", ".wav", ".m4a", ".aac", ".amr", ".pcm")) or "/audio/" in low:
        return base.Raw(wav(120, 330 + digest[0] % 4 * 110), "audio/wav")   # two minutes: long enough to pause and seek
    if low.endswith((".mp4", ".m3u8", ".mov")) or "/video/" in low:
        # no video codec at hand: the clip is a short sound, which players take as audio-only media
        return base.Raw(wav(3, 262), "audio/wav")
    if low.endswith(".glb"):
        return base.Raw(glb(name[:-4]), "model/gltf-binary")
    if name == "phoneAreaCode.json":
        return base.Raw(json.dumps(base.data("area_codes"), ensure_ascii=False).encode(), "application/json")
    if name.endswith((".srt", ".lrc", ".txt")):
        # subtitles in the [mm:ss.xx] form the app's LRC reader takes; it reads .lrc files as GBK
        charset = "GBK" if name.endswith(".lrc") else "UTF-8"
        return base.Raw("[00:00.00]欢迎收听\n[00:01.00]这是一段示例讲解\n".encode(charset), "text/plain;charset=" + charset)
    title = PAGES.get(name) or req.query.get("title")
    if title or req.method in ("GET", "HEAD"):
        return base.Raw(page_html(title or "页面", "这是本地替身服务器提供的页面：" + path), "text/html;charset=UTF-8")
    return None
