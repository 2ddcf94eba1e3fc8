"""AI endpoints of the backend stand-in, plus the bury-point (tracking) services.

There is no model here: a reply is built from what was sent. A chat answer restates the question
and adds what data/scenics.json knows about a spot or city named in it (or the spot the request
names); a translation marks the text with the target language; recognition of speech or pictures
describes what arrived (its length or size). Streams use the server-sent-event form the app's
parsers read ("event: <name>" and "data: <json>" lines, a blank line after each event), with the
events create, meta_data, message_delta, message_full, message_end, recommend_question, closed and
done. Spoken answers are a short tone, sent base64-encoded in message_delta events. The app's web
sockets (speech recognition, interpretation, the older question socket) answer with the JSON
events the app reads (START_ACK, RECOGNIZED_TEXT, TRANSLATED_TEXT, TRANSLATED_TTS, FINISH_ACK...).
"""
import base64
import json
import os
import time

import base
import catalog as cat
import media
from base import AUDIO, IMG, Stream, ok, route

LANGS = [("zh", "中文"), ("en", "英语"), ("ja", "日语"), ("ko", "韩语"), ("fr", "法语"), ("es", "西班牙语")]


# --- building replies ---
def core_name(x):
    """A spot's name without its city and kind, as people say it: 北京故宫博物院 -> 故宫; 丽江古城 stays whole."""
    name = x["name"].replace(x["city"], "", 1) or x["name"]
    if name in x["type"]:  # only its kind (古城 of 古城古镇) is left: any such place would match
        return x["name"]
    for tail in ("风景名胜区", "遗址公园", "风景区", "博物院", "景区"):
        if name.endswith(tail) and len(name) > len(tail) + 1:
            return name[:-len(tail)]
    return name


def known_place(text, scenic_id=None):
    s = cat.scenic(scenic_id) if scenic_id else None
    for x in cat.scenics():
        if core_name(x) in text or (x.get("en") and x["en"].lower() in text.lower()):
            return x
    for c in cat.cities():
        if c["name"] in text:
            spots = [x for x in cat.scenics() if x["city"] == c["name"]]
            return {"city": c, "spots": spots}
    return s


def reply_text(question, scenic_id=None):
    q = (question or "").strip() or "（空白问题）"
    place = known_place(q, scenic_id)
    text = "你问的是：“%s”。" % q
    if isinstance(place, dict) and "spots" in place:
        names = "、".join(x["name"] for x in place["spots"]) or "暂无收录的景区"
        text += "%s值得一去的地方有：%s。" % (place["city"]["name"], names)
    elif place:
        text += "%s：%s开放时间%s，门票%s。推荐看点：%s。" % (
            place["name"], place["intro"], place["hours"], place["ticket"], "、".join(place["markers"][:3]))
    text += "（这是本地替身服务给出的示例回答。）"
    return text


def chunks(text, n=12):
    return [text[i:i + n] for i in range(0, len(text), n)] or [""]


def event(name, data):
    return "event: %s\ndata: %s\n\n" % (name, json.dumps(data, ensure_ascii=False) if not isinstance(data, str) else data)


def remember(text, conv=None):
    # Message ids are numbers that grow with time: the app makes a reply's id its row's primary key.
    last = max((int(k) for k in base.store("aiMessages") if k.isdigit()), default=0)
    mid = str(max(int(time.time() * 1000000), last + 1))
    base.store("aiMessages")[mid] = {"text": text, "conv": conv}
    base.save()
    return mid


def message_text(mid):
    m = base.store("aiMessages").get(mid or "")
    return m["text"] if m else ""


def text_stream(text, conv=None, questions=None, kind="text"):
    """A full text answer as a stream of events."""
    conv = conv or "conv" + base.new_id()[:12]
    mid = remember(text, conv)
    pieces = [event("create", {"conversationId": conv, "messageId": mid, "contentType": kind}),
              event("meta_data", {"conversationId": conv, "messageId": mid})]
    pieces += [event("message_delta", {"contentType": kind, "content": c, "messageId": mid}) for c in chunks(text)]
    pieces += [event("message_full", {"contentType": kind, "content": text}),
               event("message_end", {"conversation": {"id": conv}, "conversion": {"id": mid}, "id": mid,
                                     "conversationId": conv, "messageId": mid})]
    if questions:
        pieces.append(event("recommend_question", {"questions": questions}))
    pieces += [event("closed", {"messageId": mid}), event("done", {"messageId": mid})]
    return Stream(pieces)


def audio_chunks(seconds=2):
    data = media.wav(seconds, 392)
    step = 6000
    return [base64.b64encode(data[i:i + step]).decode() for i in range(0, len(data), step)]


def audio_stream():
    """A spoken answer: the tone, base64 in message_delta events."""
    pieces = [event("create", {"conversationId": "", "messageId": "", "contentType": "audio"})]
    pieces += [event("message_delta", {"contentType": "audio", "content": c}) for c in audio_chunks()]
    return Stream(pieces + [event("done", {})])


def suggestions(text):
    place = known_place(text)
    name = place["name"] if place and "name" in place else "这里"
    return ["%s有什么好吃的？" % name, "%s怎么去？" % name, "%s适合玩多久？" % name]


def question_of(req):
    inp = req.get("input", default={}) or {}
    return inp.get("text", "") if isinstance(inp, dict) else str(inp)


# --- chat, translation, speech ---
@route("chat/commonChat", "scenic/commonChat", "chat/plainChat")
def chat(req):
    q = question_of(req)
    text = reply_text(q, req.get("scenicId"))
    if req.path == "chat/plainChat":
        text = "路线建议：" + text
    return text_stream(text, req.get("conversationId"), suggestions(q))


@route("chat/translation", "scenic/translation")
def translation(req):
    lang = req.get("toLang", "to", default="en")
    src = message_text(req.get("messageId")) or req.get("text", default="")
    return text_stream("[%s] %s" % (lang, src), None)


@route("audio/streamTts", "scenic/streamTts")
def tts(req):
    return audio_stream()


@route("xf/tts/stream")
def xf_tts(req):
    """Text translation with speech: the translated text, then the spoken tone."""
    text, to = req.get("text", default=""), req.get("to", default="en")
    dst = "[%s] %s" % (to, text)
    pieces = [event("create", {"src": text, "dst": dst}), event("translation", {"src": text, "dst": dst})]
    pieces += [event("message_delta", {"contentType": "audio", "content": c}) for c in audio_chunks(1)]
    return Stream(pieces + [event("done", {})])


@route("audio/summarized")
def summarized(req):
    text = req.get("text", default="")
    summary = "内容摘要（%d字）：%s" % (len(text), text[:60] + ("……" if len(text) > 60 else ""))
    return text_stream(summary)


def picture(req):
    """The picture sent: the first file of the form, or the earlier upload that the "image" URL names."""
    d = next((d for parts in req.files.values() for _, d in parts), None)
    if d is None and req.get("image", default=""):
        path = os.path.join(base.run_dir, "uploads", os.path.basename(req.get("image")))
        d = open(path, "rb").read() if os.path.isfile(path) else b""
    return d or b""


def picture_text(req):
    """What the stand-in reads from a picture: its kind, its width and height (from its PNG or JPEG header), its size."""
    d = picture(req)
    kind, wh = "图片", None
    if d[:4] == b"\x89PNG" and len(d) >= 24:
        kind, wh = "PNG", (int.from_bytes(d[16:20], "big"), int.from_bytes(d[20:24], "big"))
    i = 2
    while d[:2] == b"\xff\xd8" and i + 9 <= len(d) and d[i] == 0xFF:
        kind = "JPEG"
        if d[i + 1] in (0xC0, 0xC1, 0xC2):
            wh = int.from_bytes(d[i + 7:i + 9], "big"), int.from_bytes(d[i + 5:i + 7], "big")
            break
        i += 2 + int.from_bytes(d[i + 2:i + 4], "big")
    return "收到一张%s%s（约%.1fKB）。" % ("%d×%d的" % wh if wh else "", kind, len(d) / 1024.0)


def identify_text(req):
    s = cat.scenic(req.get("scenicId", "museumId", default="")) or None
    text = picture_text(req)
    return text + ("它可能拍摄于%s，%s" % (s["name"], s["intro"]) if s else "图中的景物需要更多信息才能确定，这是本地替身服务的示例识别。")


@route("multimodal/identification", "museum/identify")
def identify(req):
    return text_stream(identify_text(req), req.get("conversationId"), ["这是什么年代的？", "还有哪些相似的景点？"])


@route("scenic/identification")
def relic_identify(req):
    """The headphones' relic recognition reads "data:" lines of {code 2, desc: the next piece of text}; status -4 ends it."""
    parts = chunks(identify_text(req))
    return Stream(["data: %s\n\n" % json.dumps({"code": 2, "desc": c, "status": -4 if k == len(parts) - 1 else 0},
                                                ensure_ascii=False) for k, c in enumerate(parts)])


@route("multimodal/ocr")
def ocr(req):
    return ok({"line_texts": [picture_text(req), "（本地替身服务不识别文字）"]})


@route("museum/upload-title")
def upload_title(req):
    name = media.save_upload(picture(req), "photo.png")
    return ok({"url": IMG + "upload/" + name, "title": "展品照片：" + picture_text(req).rstrip("。")})


@route("museum/openSession")
def open_session(req):
    s = cat.scenic(req.get("museumId", "scenicId", default="")) or next(x for x in cat.scenics() if x.get("museum"))
    return ok({"conversationId": "conv" + base.new_id()[:12], "sessionId": base.new_id()[:12], "museumId": s["id"],
               "museumName": s["name"], "greeting": "欢迎来到%s，拍下展品我来讲解。" % s["name"]})


@route("scenic/getScenicQuestion")
def scenic_questions(req):
    s = cat.scenic(req.get("scenicId", default="")) or cat.scenics()[0]
    return ok({"questionList": ["%s有什么历史？" % s["name"], "%s最值得看的是什么？" % s["name"],
                                "%s开放时间是？" % s["name"]]})


@route("chat/feedback")
def chat_feedback(req):
    base.store("aiFeedback", list).append({"messageId": req.get("messageId", default=""),
                                           "reaction": req.get("reaction", default=""), "time": base.now()})
    base.save()
    return ok("感谢反馈")


@route("api/device/register")
def device_register(req):
    base.store("devices")[str(req.get("registrationId", "userId", default="unknown"))] = base.now()
    base.save()
    return ok(None)


# --- AI assistants, roles, music, headsets ---
def langs():
    return [{"hint": h, "name": n, "icon": IMG + "lang/%s.png" % h} for h, n in LANGS]


@route("chat/configInfo")
def config_info(req):
    roles = [("r1", "导游图图", "travel_plan", "帮你规划行程"), ("r2", "历史老师", "history", "讲讲景点背后的历史"),
             ("r3", "美食达人", "food", "带你找好吃的")]

    def assistant(rid, name, scene, desc, **extra):
        d = {"id": rid, "name": name, "title": name, "avatarUrl": IMG + "ai/%s.png" % rid, "cover": IMG + "ai/%s_c.png" % rid,
             "introduction": desc, "description": desc, "questionExample": "试试问我：%s？" % desc,
             "recommendQuestionList": ["%s？" % desc, "附近有什么好玩的？"], "serviceType": "commonChat",
             "chatSceneEnum": scene, "interactCount": 1000 + len(rid) * 37, "audioUrl": AUDIO + "ai/%s.mp3" % rid,
             "interactAvatarUrl": IMG + "ai/%s_i.png" % rid, "greeting": "你好，我是%s，%s。" % (name, desc),
             "country": "中国", "city": "北京", "lat": 39.9, "lng": 116.4}
        d.update(extra)
        return d
    music = [{"id": "m%d" % k, "name": n, "cover": IMG + "music/m%d.png" % k, "length": 120, "label": [t],
              "musicUrl": AUDIO + "music/m%d.mp3" % k}
             for k, (n, t) in enumerate([("山间晨雾", "舒缓"), ("古城黄昏", "怀旧"), ("海边微风", "轻快")])]
    moods = [{"id": "mood%d" % k, "title": t, "introduction": "%s时听的音乐" % t, "cover": IMG + "music/mood%d.png" % k,
              "musicList": music, "typeList": [{"typeTitle": "推荐", "musicList": music}]}
             for k, t in enumerate(["放松", "出发", "回忆"])]
    spots = cat.scenics()[:3]
    return ok({"role": [assistant(*r) for r in roles],
               "travelAsst": [assistant("t1", "行程助手", "travel_plan", "帮我规划三天行程"),
                              assistant("t2", "同声传译", "si", "帮我翻译", serviceType="si")],
               "scenicSpotAsst": [assistant("s-" + s["id"][:6], s["name"] + "讲解员", "scenic", "讲讲" + s["name"],
                                            city=s["city"], lat=s["lat"], lng=s["lng"]) for s in spots],
               "moodMusic": moods, "newMoodMusic": moods, "transLanguage": langs(),
               "aiHeadsetConnectText": ["打开耳机盒盖", "长按耳机按键进入配对"],
               "aiGreetingAudioUrl": AUDIO + "ai/greeting.mp3", "aiHeadsetCenterImgUrl": IMG + "ai/headset.png",
               "xunFeiLanguage": {"freeConversation": langs(), "voiceTranslation": langs(), "textTranslation": langs(),
                                  "dialogueTranslation": langs(), "simultaneousInterpretation": langs()}})


@route("aiHeadset/getBannerAllAiBanner")
def headset_banners(req):
    return ok([{"jumpType": 1, "bannerName": n, "description": n, "imgUrl": IMG + "headset/banner%d.png" % k,
                "jumpUrl": base.PAGE + "headset%d" % k} for k, n in enumerate(["AI翻译耳机", "导览耳机"])])


@route("aiHeadset/getAllAiHeadsetProduct")
def headset_products(req):
    return ok([{"name": n, "imgUrl": IMG + "headset/%s.png" % m, "connectImgUrl": IMG + "headset/%s_c.png" % m, "model": m,
                "type": "1", "state": 1} for n, m in [("旅行翻译耳机", "T1"), ("导览骨传导耳机", "G2")]])


@route("aiHeadset/getAiHeadsetModelTypeByMac")
def headset_model(req):
    mac = req.get("macAddress", default="")
    return ok({"aiHeadsetMacModel": {"id": mac.replace(":", "")[-6:] or "0", "macAddress": mac, "modelType": "T1"}})


@route("aiHeadset/getMinePageAiHeadsetBanner")
def headset_mine_banner(req):
    return ok({"aiBannerMes": {"imgUrl": IMG + "headset/mine.png", "jumpUrl": base.PAGE + "headset", "isShow": 1}})


@route("ai/headset/activate")
def headset_activate(req):
    code = req.get("headsetCode", "macAddress", default="")
    if not code:
        return base.fail("激活码无效", 400)
    base.store("headsets")[code] = {"userId": (req.user or {}).get("userId", ""), "time": base.now()}
    base.save()
    return ok(None, "激活成功")


# --- the older question answering (TuTu) ---
@route("ai/getImageAndTextDetail")
def tutu_detail(req):
    def t(i, text):
        return {"id": i, "type": 1, "text": text, "enText": text}
    return ok({"aiTitle": t("1", "图图问答"), "tuTuBannerImgs": [IMG + "tutu/%d.png" % k for k in range(2)],
               "aiDefaultSalutation": t("2", "你好，我是图图，想问什么都可以"), "aiReplyTip": t("3", "图图正在思考……"),
               "aiDefaultQuestions": [t("q%d" % k, q) for k, q in enumerate(["故宫有多大？", "西湖有什么传说？", "长城有多长？"])],
               "aiWaiTTexts": [t("w1", "稍等一下哦"), t("w2", "马上就好")]})


def user_mode(req):
    u = req.user
    return base.store("aiModes").setdefault(u["userId"] if u else "visitor", {"mode": 0, "tips": []})


@route("ai/getUserSetMode", "ai/savetUserCurrentAnswerMode", "ai/saveUserAnswerModeTipRecord")
def answer_mode(req):
    m = user_mode(req)
    if req.path.endswith("savetUserCurrentAnswerMode"):
        m["mode"] = req.int("answerMode", default=0)
    elif req.path.endswith("saveUserAnswerModeTipRecord"):
        m["tips"].append(req.get("type", default=""))
    base.save()
    return ok({"isShowModeTip": 0 if m["tips"] else 1, "isShowsetTip": 0, "userSetMode": m["mode"],
               "maxWords": 300, "minWords": 100})


@route("ai/checkCompliance")
def compliance(req):
    q = req.get("questionContent", default="")
    qid = remember(reply_text(q))
    return ok({"isCompliance": 1, "noComplianceMes": "", "questionContent": q, "questionId": qid,
               "isShowModeTip": 0, "isShowsetTip": 0})


@route("ai/uploadVoiceDiscern")
def voice_discern(req):
    size = sum(len(d) for parts in req.files.values() for _, d in parts)
    heard = "语音提问（约%.1f秒）" % (size / 32000.0)
    qid = remember(reply_text(heard))
    return ok({"recognitionResults": heard, "questionId": qid, "isCompliance": 1, "noComplianceMes": "",
               "isShowModeTip": 0, "isShowsetTip": 0})


@route("ai/composeSpeech")
def compose_speech(req):
    return ok({"questionId": req.get("questionId", default=""), "answerAudioUrl": AUDIO + "answer/%s.mp3" % req.get("questionId", default="0")})


# --- tracking ---
@route("track/guide/br/add", "track/add", "track/common/add")
def bury_point(req):
    n = base.store("buryPoints").get(req.path, 0)
    base.store("buryPoints")[req.path] = n + 1
    return ok(None)


# --- web sockets ---
def socket_session(req, send):
    """The handler of one web socket: returns a function taking (opcode, payload) of each frame."""
    path = req.path
    state = {"audio": 0, "lang": "zh", "to": "en", "mid": "", "round": "", "finished": False}

    def out(name, **data):
        send(json.dumps({"event": name, "messageId": state["mid"], "data": dict(
            {"recognizedText": "", "text": "", "lg": state["lang"], "isSentenceEnd": False, "end": False, "fullText": "",
             "audioChunk": "", "message": "", "dst": "", "content": "", "type": 0, "audioId": "", "roundId": state["round"]},
            **data)}, ensure_ascii=False))

    def heard():
        return "语音内容（约%.1f秒）" % (state["audio"] / 32000.0)

    def finish():
        text = heard()
        out("RECOGNIZED_TEXT", recognizedText=text, fullText=text, isSentenceEnd=True, end=True)
        if path.startswith(("xf/", "translation/")):
            dst = "[%s] %s" % (state["to"], text)
            out("TRANSLATION", dst=dst, text=dst, type=0)
            out("TRANSLATED_TEXT", text=dst, dst=dst)
            for c in audio_chunks(1):
                out("TRANSLATED_TTS", audioChunk=c)
            out("TRANSLATED_TTS", end=True)
        state["audio"] = 0

    def on_frame(opcode, data):
        if path.startswith("socketTest"):
            return old_question(data)
        try:
            msg = json.loads(data.decode("utf-8"))
        except ValueError:
            msg = {"event": "SEND_AUDIO", "data": ""}
            state["audio"] += len(data)
        ev, d = msg.get("event"), msg.get("data")
        if ev == "SEND_AUDIO" and state["finished"]:
            state["audio"] = 0   # audio that a recorder still sent after FINISH belongs to no session: nothing hears it
            return
        if ev in ("START", "NEW_ROUND"):
            state["finished"] = False
        if ev == "START":
            d = d if isinstance(d, dict) else {}
            state["lang"] = msg.get("langHint") or d.get("fromLang") or (d.get("langHints") or ["zh"])[0]
            state["to"] = msg.get("targetLang") or d.get("toLang") or "en"
            state["mid"] = "msg" + base.new_id()[:12]
            out("START_ACK")
        elif ev == "NEW_ROUND":
            d = d if isinstance(d, dict) else {}
            state["lang"], state["to"] = d.get("fromLang", state["lang"]), d.get("toLang", state["to"])
            state["round"] = "round" + base.new_id()[:8]
            out("NEW_ROUND_ACK")
        elif ev == "SEND_AUDIO":
            chunk = d.get("audioChunk", "") if isinstance(d, dict) else (d or "")
            try:
                state["audio"] += len(base64.b64decode(chunk))
            except ValueError:
                state["audio"] += len(chunk)
            if str(msg.get("status")) == "2":
                finish()
            else:
                out("RECOGNIZED_TEXT", recognizedText=heard(), isSentenceEnd=False, type=1)
        elif ev == "FINISH":
            if state["audio"]:
                finish()
            state["finished"] = True
            out("FINISH_ACK")

    def old_question(data):
        """The older question socket: the answer text grows in steps, then "ok"."""
        try:
            q = json.loads(data.decode("utf-8")).get("data", "")
        except ValueError:
            q = data.decode("utf-8", "replace")
        text = reply_text(q)
        qid = remember(text)
        for k in range(1, 4):
            send(json.dumps({"id": "r1", "text": text[:len(text) * k // 3], "dataComplete": None, "questionId": qid},
                            ensure_ascii=False))
        send(json.dumps({"id": "r1", "text": text, "dataComplete": "ok", "questionId": qid}, ensure_ascii=False))

    if path.startswith("xf/speech/"):
        out("CONNECTED")
        out("READY")
    return on_frame
