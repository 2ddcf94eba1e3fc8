#!/bin/sh
# Starts the stand-in for the app's backend (stubs/server/server.py) on a loopback address, ports
# 443 (HTTPS) and 80 (HTTP), for local runs and tests only.
#   start.sh [RUN_DIR]        (default target/server)
#   start.sh stop [RUN_DIR]
# In RUN_DIR it makes, at each start: a CA (ca.pem) and a server certificate for every host name
# the app uses (server.pem/server.key), the trust store truststore.p12 (PKCS12, password
# "changeit") holding the CA, and the hosts file "hosts" mapping those names to that address.
# The JVM that runs the app then needs:
#   -Djdk.net.hosts.file=RUN_DIR/hosts -Djavax.net.ssl.trustStore=RUN_DIR/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
# The server's pid is in RUN_DIR/server.pid, its log (with the login codes it issues) in
# RUN_DIR/server.log, and what the app sent in RUN_DIR/store.json.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
if [ "$1" = "stop" ]; then exec "$HERE/stop.sh" "${2:-target/server}"; fi
DIR=${1:-target/server}
mkdir -p "$DIR"
DIR=$(cd "$DIR" && pwd)

# Every host name in the app's URLs (its base URLs, web socket, pictures, audio and pages).
HOSTS="www.guide-service.example ai.guide-service.example www.app.example aibotpro.app.example
www.cloud-config.example www.cloud-anchor.example www.primary-host.example www.backup-host.example
track.event-log.example testtrack.event-log.example track.tracker.example ws.example
www.tourguide.example img.tourguide.example files.tourguide.example audio.example img.example
cdn.example www.travel-assets.example www.app-host.example www.vip-agreements.example
www.walkapp.example www.tour-guide.example www.tour-app.example www.tourapp.example
www.agreements.example www.travel-partner.example www.travel-app.example www.example-app.example
www.trip-share.example www.trip-planner.example www.share-fallback.example api.map.example"

if [ -f "$DIR/server.pid" ] && kill -0 "$(cat "$DIR/server.pid")" 2>/dev/null; then
  echo "already running (pid $(cat "$DIR/server.pid"))"; exit 0
fi

# The loopback address it serves on: STANDIN_ADDR, or the first 127.0.0.N whose ports 443 and 80
# are free, so that runs in other directories can go on side by side.
ADDR=${STANDIN_ADDR:-}
n=1
while [ -z "$ADDR" ] && [ $n -lt 64 ]; do
  if python3 -c 'import socket,sys
for p in (443, 80):
    s = socket.socket(); s.bind((sys.argv[1], p)); s.close()' "127.0.0.$n" 2>/dev/null; then ADDR=127.0.0.$n; fi
  n=$((n + 1))
done
export STANDIN_ADDR=$ADDR

# hosts file for -Djdk.net.hosts.file
: > "$DIR/hosts"
for h in $HOSTS; do echo "$ADDR $h" >> "$DIR/hosts"; done

# CA and server certificate (SANs: every host name)
SAN=$(for h in $HOSTS; do printf 'DNS:%s,' "$h"; done)IP:$ADDR
cd "$DIR"
rm -f ca.pem ca.key ca.srl server.pem server.key server.csr truststore.p12
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=Guide stand-in CA" \
  -keyout ca.key -out ca.pem -addext "basicConstraints=critical,CA:TRUE" \
  -addext "keyUsage=critical,keyCertSign,cRLSign" 2>/dev/null
openssl req -newkey rsa:2048 -nodes -subj "/CN=www.guide-service.example" \
  -keyout server.key -out server.csr 2>/dev/null
printf 'subjectAltName=%s\nextendedKeyUsage=serverAuth\nbasicConstraints=CA:FALSE\n' "$SAN" > server.ext
openssl x509 -req -in server.csr -CA ca.pem -CAkey ca.key -CAcreateserial -days 30 \
  -extfile server.ext -out server.pem 2>/dev/null
rm -f server.csr server.ext ca.srl
keytool -importcert -noprompt -alias guide-standin-ca -file ca.pem -keystore truststore.p12 \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1

# start in the background and wait until it answers
PYTHONDONTWRITEBYTECODE=1 nohup python3 "$HERE/server.py" "$DIR" >> "$DIR/server.out" 2>&1 &
echo $! > "$DIR/server.pid"
i=0
until curl -s -o /dev/null --cacert "$DIR/ca.pem" --resolve www.guide-service.example:443:$ADDR \
    -X POST -H 'Content-Type: application/json' -d '{}' \
    https://www.guide-service.example/ltsstnew/common/getHelpSwitch; do
  i=$((i + 1))
  if [ $i -gt 50 ] || ! kill -0 "$(cat "$DIR/server.pid")" 2>/dev/null; then
    echo "server did not start; see $DIR/server.out" >&2; exit 1
  fi
  sleep 0.2
done
echo "backend stand-in running (pid $(cat "$DIR/server.pid")), files in $DIR"
