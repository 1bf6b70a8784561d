#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL, then parse-server on localhost:1337/parse
# in the background, then loads the sample data afresh. Run `npm ci` in this folder first.
set -euo pipefail
cd "$(dirname "$0")"
health=http://localhost:1337/parse/health
pg_ctlcluster "$(ls /usr/lib/postgresql | sort -n | tail -n 1)" main start 2>/dev/null || true
until pg_isready -q; do sleep 1; done
if ! su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname = 'parse'\"" | grep -q 1; then
  su postgres -c "psql -c \"CREATE ROLE parse LOGIN PASSWORD 'parse'\""
  su postgres -c "createdb -O parse hotbollywoodactresses"
fi
if ! curl -sf "$health" >/dev/null; then
  nohup node_modules/.bin/parse-server config.json >parse-server.log 2>&1 &
  for _ in $(seq 60); do curl -sf "$health" >/dev/null && break; sleep 1; done
fi
curl -sf "$health" >/dev/null || { cat parse-server.log; exit 1; }
node load.js
