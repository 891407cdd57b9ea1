#!/bin/bash
# Pruebas de los trabajos entre dos instancias: A (8080) envia a B (8081) y lee de B.
cd "$(dirname "$0")/.."
mvn -q package || exit 1
rm -rf target/repo-808*
mkdir -p target
A=http://localhost:8080/repositoriosync/api
B=http://localhost:8081/repositoriosync/api
PASS=0
FAIL=0
# espera hasta 150 s a que se cumpla la condicion
wait_for() { for i in $(seq 150); do eval "$1" > /dev/null && return 0; sleep 1; done; return 1; }
check() { if eval "$2"; then PASS=$((PASS + 1)); echo "ok: $1"; else FAIL=$((FAIL + 1)); echo "FALLA: $1"; fi; }
json() { curl -s -H 'Content-Type: application/json' "$@"; }
queue() { curl -s -G --data-urlencode "query={\"operation\":\"$1\"}" $A/sync/file/queue | sed 's/"id":[0-9]*,//g'; }
./run.sh 8080 > target/a.log 2>&1 &
PA=$!
trap 'kill $PA $PB' EXIT
wait_for "curl -sf $A/sync/file/queue"
./run.sh 8081 > target/b.log 2>&1 &
PB=$!
wait_for "curl -sf $B/sync/file/queue"

check "arranque: configuracion 1" '[ "$(curl -s $A/sync/setting/file)" = "{\"id\":1}" ]'

echo cinco > target/f5; echo seis > target/f6; echo nueve > target/f9
curl -s -F file=@target/f5 "$A/file?id=5"
curl -s -F file=@target/f5 "$A/file?id=5"
curl -s -F file=@target/f6 "$A/file?id=6"
curl -s -F file=@target/f9 "$B/file?id=9"
check "archivo cambiado encolado para enviar, una vez, con el indice siguiente" \
	'[ "$(queue SEND)" = "[{\"fileId\":5,\"index\":0,\"operation\":\"SEND\"},{\"fileId\":6,\"index\":1,\"operation\":\"SEND\"}]" ]'

R=$(json -d '{"fileId":9,"operation":"READ"}' $A/sync/file/queue)
ITEM=$(curl -s -G --data-urlencode 'query={"operation":"READ"}' $A/sync/file/queue)
ID=$(echo "$ITEM" | grep -o '"id":[0-9]*' | cut -d: -f2)
check "cola por REST: agregar, por id, por operacion" \
	'[[ $R == *"<b>9</b>"* ]] && [ "[$(curl -s "$A/sync/file/queue?id=$ID")]" = "$ITEM" ] && [ "$(queue READ)" = "[{\"fileId\":9,\"index\":0,\"operation\":\"READ\"}]" ]'

S=$(json -d '{"name":"B","backEnd":"http://localhost:8081/repositoriosync/api/"}' $A/sync/sistem | grep -o '"id":[0-9]*' | cut -d: -f2)
X=$(json -d "{\"name\":\"X\",\"backEnd\":\"$B/nada/\"}" $A/sync/sistem | grep -o '"id":[0-9]*' | cut -d: -f2)
json -X PUT -d "{\"fileSendId\":$X}" $A/sync/setting/file > /dev/null
wait_for '[ $(grep -c "Caused by: .*No se pudo enviar el archivo 5" target/a.log) -ge 2 ]'
check "envio rechazado (404) dos veces queda pendiente" '[[ $(queue SEND) != *endAt* ]]'
SETTING="{\"fileSend\":{\"backEnd\":\"$B/\",\"id\":$S,\"name\":\"B\"},\"id\":1}"
check "configuracion por REST: fileSend" \
	'[ "$(json -X PUT -d "{\"fileSendId\":$S}" $A/sync/setting/file)" = "$SETTING" ] && [ "$(curl -s $A/sync/setting/file)" = "$SETTING" ]'

wait_for '[ $(queue SEND | grep -o "\"endAt\"[^}]*\"startAt\"" | wc -l) = 2 ]'
check "envio programado: archivos en B" 'cmp target/repo-8080/5 target/repo-8081/5 && cmp target/repo-8080/6 target/repo-8081/6'

check "lectura sin fileRead queda pendiente" '[ "$(queue READ)" = "[{\"fileId\":9,\"index\":0,\"operation\":\"READ\"}]" ]'
json -X PUT -d "{\"fileSendId\":$S,\"fileReadId\":$X}" $A/sync/setting/file > /dev/null
wait_for 'grep -q "No se pudo leer el archivo 9" target/a.log'
check "lectura rechazada (404) queda pendiente" 'grep -q "No se pudo leer el archivo 9: 404" target/a.log && [[ $(queue READ) != *endAt* ]]'
json -X PUT -d "{\"fileSendId\":$S,\"fileReadId\":$S}" $A/sync/setting/file > /dev/null
wait_for '[[ $(queue READ) == *endAt* ]]'
check "lectura programada: archivo de B en A" 'cmp target/repo-8081/9 target/repo-8080/9'

echo "$PASS passed, $FAIL failed"
[ $FAIL = 0 ]
