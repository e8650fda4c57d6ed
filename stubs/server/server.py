#!/usr/bin/env python3
"""Stand-in for the maker's servers (the app-config server and the SDK's event server).

GET /NAME answers with NAME.json (or NAME.html) from this folder (app_config: what WebAPI.loadAPPConfig reads;
online_config: the online parameters XmbOnlineConfigAgent reads). Every POST (XMBApi's events and
reports, feedback) is appended, one JSON line each, to the log file.

    python3 stubs/server/server.py [--port 8765] [--log stubs/server/posts.log]
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        name = os.path.basename(self.path.split("?")[0].strip("/"))
        found = [(os.path.join(HERE, name + ext), kind) for ext, kind in
                 ((".json", "application/json"), (".html", "text/html")) if name]
        found = [(path, kind) for path, kind in found if os.path.isfile(path)]
        if not found:
            self.send_error(404)
            return
        path, kind = found[0]
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace")
        with open(self.server.log_path, "a", encoding="utf-8") as log:
            log.write(json.dumps({"path": self.path, "body": body}, ensure_ascii=False) + "\n")
        self.send_response(200)
        self.send_header("Content-Length", "0")
        self.end_headers()


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--log", default=os.path.join(HERE, "posts.log"))
    args = parser.parse_args()
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    server.log_path = args.log
    print("stand-in server on localhost:%d, posts logged to %s" % (args.port, args.log), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
