#!/bin/sh
# Stops the backend stand-in started by start.sh:  stop.sh [RUN_DIR]  (default target/server)
DIR=${1:-target/server}
if [ -f "$DIR/server.pid" ]; then
  kill "$(cat "$DIR/server.pid")" 2>/dev/null && echo "stopped pid $(cat "$DIR/server.pid")"
  rm -f "$DIR/server.pid"
else
  echo "not running"
fi
