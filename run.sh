#!/bin/bash
# Arranca una instancia: ./run.sh [puerto], con su repositorio de archivos en target/repo-<puerto>
cd "$(dirname "$0")"
PORT=${1:-8080}
JAR=target/payara-micro-5.2022.5.jar
[ -f $JAR ] || mvn -q dependency:copy -Dartifact=fish.payara.extras:payara-micro:5.2022.5 -DoutputDirectory=target
mkdir -p target/repo-$PORT
exec java -Drepositorio.dir=$PWD/target/repo-$PORT -jar $JAR --nocluster --port $PORT --deploy 002_serv/target/repositoriosync.war
