#!/usr/bin/env python3
"""Stand-in for the app's backend servers, for local runs and tests only.

One program answers for every host name the app talks to (start.sh maps them all to 127.0.0.1):
the guide API (ApiService, LongTimeService), the AI API (AiService, its streams and web sockets),
the switch and bury-point services, and the plain URLs for images, audio, video, the area-code JSON and
web pages. Endpoints answer from the JSON files in data/ by the request's own parameters; what
the app sends (login, user info, collections, orders, ...) is kept in <run dir>/store.json.

Usage: server.py RUN_DIR   (needs RUN_DIR/server.pem and RUN_DIR/server.key from start.sh)
"""
import base64
import hashlib
import json
import os
import re
import ssl
import struct
import sys
import threading
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

import base
import media
# each of these registers its routes in base.ROUTES when imported
import api_guide  # noqa: F401
import api_topics  # noqa: F401
import api_user  # noqa: F401
import api_trip  # noqa: F401
import api_ai  # noqa: F401

# Path prefixes of the app's base URLs; the route is what follows them.
PREFIXES = ("ltsstnew/", "ltsstpre/", "testsstfour/", "aibotpro/", "aibotpre/", "aibottest/",
            "track-log/", "testtrack-log/")


def route_key(path):
    path = unquote(path).lstrip("/")
    for p in PREFIXES:
        if path.startswith(p):
            return path[len(p):]
    return path


def unwrap(v):
    """The app's request signer re-serialises nested org.json values with Gson, which wraps them
    as {"nameValuePairs": {...}} and {"values": [...]}; this takes the wrapping off again."""
    if isinstance(v, dict):
        if len(v) == 1 and isinstance(v.get("nameValuePairs"), dict):
            return unwrap(v["nameValuePairs"])
        if len(v) == 1 and isinstance(v.get("values"), list):
            return unwrap(v["values"])
        return {k: unwrap(x) for k, x in v.items()}
    if isinstance(v, list):
        return [unwrap(x) for x in v]
    return v


def parse_multipart(ctype, raw):
    """Fields and files of a multipart body: ({name: value}, {name: [(filename, bytes)]})."""
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, {}
    if not m:
        return fields, files
    for part in raw.split(b"--" + m.group(1).encode()):
        head, _, body = part.partition(b"\r\n\r\n")
        name = re.search(rb'name="([^"]*)"', head)
        if not name:
            continue
        body = body[:-2] if body.endswith(b"\r\n") else body
        fname = re.search(rb'filename="([^"]*)"', head)
        if fname:
            files.setdefault(name.group(1).decode(), []).append((fname.group(1).decode(), body))
        else:
            fields[name.group(1).decode()] = body.decode("utf-8", "replace")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "GuideStandIn/1.0"

    def log_message(self, fmt, *args):
        base.log("%s %s" % (self.headers.get("Host", "-") if hasattr(self, "headers") else "-",
                            fmt % args))

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def do_HEAD(self):   # answered as the GET, without the body (see send)
        self.handle_any()

    def handle_any(self):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            raw = self.read_chunked()
        ctype = self.headers.get("Content-Type", "")
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body, files = {}, {}
        if "multipart/" in ctype:
            body, files = parse_multipart(ctype, raw)
        elif raw:
            text = raw.decode("utf-8", "replace")
            try:
                body = json.loads(text)
            except ValueError:
                body = {k: v[-1] for k, v in parse_qs(text).items()} if "=" in text else {"_raw": text}
            body = unwrap(body)
            if not isinstance(body, dict):
                body = {"_list": body}
        req = base.Request(self.command, route_key(url.path), query, body, files,
                           self.headers, raw)
        if self.headers.get("Upgrade", "").lower() == "websocket":
            return self.websocket(req)
        handler = base.ROUTES.get(req.path)
        try:
            with base.lock:
                result = handler(req) if handler else media.static(req)
        except Exception:
            base.log("ERROR in %s\n%s" % (req.path, traceback.format_exc()))
            result = base.fail("服务异常", 500)
        if result is None:
            base.log("no route for %s %s" % (self.command, self.path))
            return self.send(404, b"not found", "text/plain")
        if isinstance(result, base.Stream):
            return self.stream(result)
        if isinstance(result, base.Raw):
            part = re.match(r"bytes=(\d+)-(\d*)$", self.headers.get("Range", ""))   # a file server sends the part asked for
            if part:
                data, start = result.data, int(part.group(1))
                end = min(int(part.group(2) or len(data) - 1), len(data) - 1)
                return self.send(206, data[start:end + 1], result.ctype, "bytes %d-%d/%d" % (start, end, len(data)))
            return self.send(200, result.data, result.ctype)
        self.send(200, json.dumps(result, ensure_ascii=False, separators=(",", ":")).encode(), "application/json;charset=UTF-8")

    def read_chunked(self):
        out = b""
        while True:
            size = int(self.rfile.readline().strip() or b"0", 16)
            if not size:
                self.rfile.readline()
                return out
            out += self.rfile.read(size)
            self.rfile.readline()

    def send(self, code, data, ctype, content_range=None):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        if content_range:
            self.send_header("Content-Range", content_range)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def stream(self, s):
        """A streamed answer (server-sent events or raw chunks), written as it is produced."""
        self.send_response(200)
        self.send_header("Content-Type", s.ctype)
        self.send_header("Cache-Control", "no-cache")
        self.send_header("Connection", "close")
        self.end_headers()
        self.close_connection = True
        for piece in s.pieces:
            self.wfile.write(piece if isinstance(piece, bytes) else piece.encode())
            self.wfile.flush()

    # --- web sockets (RFC 6455, text and binary frames, no extensions) ---
    def websocket(self, req):
        key = self.headers.get("Sec-WebSocket-Key", "")
        accept = base64.b64encode(hashlib.sha1(
            (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        self.close_connection = True
        self.connection.settimeout(None)   # sockets may stay idle while the app waits for input
        with base.lock:
            session = api_ai.socket_session(req, self.ws_send)
        while True:
            frame = self.ws_read()
            if frame is None:
                break
            opcode, data = frame
            if opcode == 8:
                self.ws_send(b"\x03\xe8", 8)
                break
            if opcode == 9:
                self.ws_send(data, 10)
            elif opcode in (1, 2):
                with base.lock:
                    session(opcode, data)

    def ws_read(self):
        head = self.rfile.read(2)
        if len(head) < 2:
            return None
        opcode, n = head[0] & 0x0F, head[1] & 0x7F
        if n == 126:
            n = struct.unpack(">H", self.rfile.read(2))[0]
        elif n == 127:
            n = struct.unpack(">Q", self.rfile.read(8))[0]
        mask = self.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
        data = bytearray(self.rfile.read(n))
        for i in range(len(data)):
            data[i] ^= mask[i % 4]
        return opcode, bytes(data)

    def ws_send(self, data, opcode=1):
        if isinstance(data, str):
            data = data.encode()
        n = len(data)
        head = bytes([0x80 | opcode])
        if n < 126:
            head += bytes([n])
        elif n < 65536:
            head += bytes([126]) + struct.pack(">H", n)
        else:
            head += bytes([127]) + struct.pack(">Q", n)
        try:
            self.wfile.write(head + data)
            self.wfile.flush()
        except OSError:
            pass


class TLSServer(ThreadingHTTPServer):
    """HTTPS: each connection's TLS handshake runs in its own thread, on its first read."""
    ctx = None

    def get_request(self):
        sock, addr = self.socket.accept()
        return self.ctx.wrap_socket(sock, server_side=True, do_handshake_on_connect=False), addr


def main():
    run_dir = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "target/server")
    base.open_store(run_dir)
    host = os.environ.get("STANDIN_ADDR", "127.0.0.1")
    TLSServer.ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    TLSServer.ctx.load_cert_chain(os.path.join(run_dir, "server.pem"), os.path.join(run_dir, "server.key"))
    https = TLSServer((host, int(os.environ.get("STANDIN_HTTPS_PORT", "443"))), Handler)
    http = ThreadingHTTPServer((host, int(os.environ.get("STANDIN_HTTP_PORT", "80"))), Handler)
    threading.Thread(target=http.serve_forever, daemon=True).start()
    base.log("serving on https://%s:%d and http://%s:%d" % (host, https.server_port, host, http.server_port))
    https.serve_forever()


if __name__ == "__main__":
    Handler.timeout = 120
    main()
