#!/bin/sh
# Starts MNP in the stand-in host (standin.host.Host, in stubs/), the plain host that replaces
# the application server. Run from anywhere; it works in the repository root.
#  1. creates the database mnp if needed and, when it has no tables, loads db/*.sql in name order
#     and then stubs/dwh_sla_online.sql (the data warehouse stand-in);
#  2. compiles the project (mvn -q compile: only what changed) and takes its class path;
#  3. makes the work/ folders that the settings and the flat-file configuration (db/70_jflat.sql)
#     name and puts the stand-ins of the report programs (stubs/report/) in the console's user
#     directory (BASE_REPORT_USER_DIR);
#  4. runs the host on MNP's application folder 002_mnp/src/main/app with the system properties
#     that the server and the code read (weblogic.Name, crontab_active, mnp_path_properties).
# Further application folders given as arguments (the simulator's 001_xml/src/main/app) start beside
# MNP in the same host, on the next ports.
# Stop it with Ctrl-C or kill (the host then runs preStop and postStop).
# Environment: MNP_SERVER_NAME (default mnpserver), MNP_CRONTAB_ACTIVE (default true),
# MNP_HTTP_PORT (default: host.http.port of the settings, 7001).
set -e
cd "$(dirname "$0")/.."

SETTINGS=002_mnp/conf/mnp.properties

bash bin/mariadb-up.sh
mariadb -uroot -e 'create database if not exists mnp'
TABLES=$(mariadb -uroot -N -e "select count(*) from information_schema.tables where table_schema='mnp'")
if [ "$TABLES" = "0" ]; then
	for f in db/*.sql; do
		[ -f "$f" ] || continue
		echo "loading $f"
		mariadb -uroot mnp < "$f"
	done
	mariadb -uroot mnp < stubs/dwh_sla_online.sql
fi

mvn -q compile
mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt

setting() {
	sed -n "s/^$1=//p" "$SETTINGS" | tr -d '\r'
}
grep -E '^[^#]*=work/.*/$' "$SETTINGS" | sed 's/^[^=]*=//' | while read -r d; do
	mkdir -p "$d"
done
grep -o "'work/[^']*/'" db/70_jflat.sql | tr -d "'" | while read -r d; do
	mkdir -p "$d"
done
CA_BASE=$(setting path_file_ca_base)
for k in path_file_ca_acquisiti path_file_ca_inviati path_file_ca_rinviati path_file_ca_zippati GUIFileUploadDir; do
	mkdir -p "$CA_BASE$(setting $k)"
done
cp -p stubs/report/*.sh "$(setting BASE_REPORT_USER_DIR)"

PORT_OPT=""
[ -n "$MNP_HTTP_PORT" ] && PORT_OPT="-Dhost.http.port=$MNP_HTTP_PORT"

exec java \
	--add-exports java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED \
	-Dweblogic.Name="${MNP_SERVER_NAME:-mnpserver}" \
	-Dcrontab_active="${MNP_CRONTAB_ACTIVE:-true}" \
	-Dmnp_path_properties="$SETTINGS" \
	$PORT_OPT \
	-cp "target/classes:$(cat target/classpath.txt)" \
	standin.host.Host 002_mnp/src/main/app "$@"
