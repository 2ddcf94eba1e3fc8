"""Shared parts of the backend stand-in: routing table, answer envelopes, the data files under
data/, the store of what the app sent (RUN_DIR/store.json), and small helpers."""
import json
import math
import os
import threading
import time
import uuid

HERE = os.path.dirname(os.path.abspath(__file__))
ROUTES = {}
lock = threading.RLock()   # one request at a time touches the data and the store
_store = {}
_store_path = None
_log_path = None
run_dir = None

IMG = "https://img.tourguide.example/img/"     # any path under it is a placeholder picture
AUDIO = "https://audio.example/audio/"         # any path under it is a two-minute placeholder tone
VIDEO = "https://cdn.example/video/"
PAGE = "https://www.tourguide.example/page/"   # plain web pages


class Request:
    def __init__(self, method, path, query, body, files, headers, raw):
        self.method, self.path, self.query, self.body = method, path, query, body
        self.files, self.headers, self.raw = files, headers, raw

    def get(self, *names, default=None):
        """First non-empty value among the names, from the body, then the query string."""
        for src in (self.body, self.query):
            for n in names:
                v = src.get(n)
                if v not in (None, ""):
                    return v
        return default

    def int(self, *names, default=0):
        try:
            return int(float(self.get(*names, default=default)))
        except (TypeError, ValueError):
            return default

    @property
    def token(self):
        return self.headers.get("Authorization") or ""

    @property
    def user(self):
        """The signed-in user's record, or None for a visitor."""
        uid = store("tokens").get(self.token)
        return store("users").get(uid) if uid else None


class Stream:
    """A streamed answer: pieces (str or bytes) are written and flushed one by one."""
    def __init__(self, pieces, ctype="text/event-stream;charset=UTF-8"):
        self.pieces, self.ctype = pieces, ctype


class Raw:
    def __init__(self, data, ctype):
        self.data, self.ctype = data, ctype


def route(*paths):
    def wrap(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return wrap


def ok(content=None, message="操作成功"):
    """The app's envelope: state 200 and success true; the payload under both content and data."""
    return {"state": 200, "success": True, "message": message, "content": content, "data": content}


def fail(message, state=500):
    return {"state": state, "success": False, "message": message, "content": None, "data": None}


def need_user(req):
    """The user, or the answer the app gets when a call needs a login (state 401)."""
    u = req.user
    return (u, None) if u else (None, fail("请先登录", 401 if req.token else 438))


# --- data files ---
_data = {}


def data(name):
    if name not in _data:
        with open(os.path.join(HERE, "data", name + ".json"), encoding="utf-8") as f:
            _data[name] = json.load(f)
    return _data[name]


# --- store of what the app sent ---
def open_store(path):
    global _store_path, _log_path, _store, run_dir
    run_dir = path
    os.makedirs(run_dir, exist_ok=True)
    _store_path = os.path.join(run_dir, "store.json")
    _log_path = os.path.join(run_dir, "server.log")
    if os.path.exists(_store_path):
        with open(_store_path, encoding="utf-8") as f:
            _store = json.load(f)


def store(section, default=dict):
    with lock:
        return _store.setdefault(section, default())


def save():
    with lock:
        if _store_path:
            tmp = _store_path + ".tmp"
            with open(tmp, "w", encoding="utf-8") as f:
                json.dump(_store, f, ensure_ascii=False)
            os.replace(tmp, _store_path)


def user_list(req, section):
    """A per-user list in the store (visitors share the key 'visitor')."""
    u = req.user
    return store(section).setdefault(u["userId"] if u else "visitor", [])


def log(text):
    line = time.strftime("%H:%M:%S ") + text
    print(line, flush=True)
    if _log_path:
        with lock, open(_log_path, "a", encoding="utf-8") as f:
            f.write(line + "\n")


def new_id():
    return uuid.uuid4().hex


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


# --- helpers ---
def page(items, req, size_names=("pageSize", "size", "limit"), page_names=("page", "pageNum", "pageNo", "current")):
    """One page of items by the request's page (from 1) and page size; and whether more follow."""
    size = max(1, req.int(*size_names, default=10))
    p = max(1, req.int(*page_names, default=1))
    chunk = items[(p - 1) * size: p * size]
    return chunk, len(items) > p * size


def distance_m(lat1, lng1, lat2, lng2):
    r = 6371000.0
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * r * math.asin(math.sqrt(a))


def distance_text(m):
    return "%.1fkm" % (m / 1000) if m >= 1000 else "%dm" % m


def matches(text, keyword):
    return not keyword or keyword.lower() in (text or "").lower()
