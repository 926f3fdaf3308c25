#!/bin/sh
# Stand-in for the outside report programs that the console starts (LanciaReport.do), written from
# that caller: the console runs <directory utente><NOME_REPORT>.sh with
#   DATA_INIZIO DATA_FINE UTENTE ORACLE_HOME SQL_PATH   (dates dd/MM/yyyy)  or
#   ANNO UTENTE ORACLE_HOME SQL_PATH                    (year yyyy)
# in MNP's working directory and an environment holding only FROM_GUI_DBC=true. REPORT_DONOR.sh,
# REPORT_RECIPIENT.sh and REPORT_ALTRI.sh (the reports of MNP_REPORT) hand on to this script with
# their name. It counts with the mariadb client, on the database of MNP's settings
# (002_mnp/conf/mnp.properties: host.db.url, host.db.user, host.db.password), the requests of the
# report's tables received (DATARICEZIONERICHIESTA) in the period, per state, and writes the result
# as a text file into <directory utente><UTENTE>/, where VisualizzaListaReport.do lists it.
# The variant with an input file is not provided.
PATH=/usr/local/bin:/usr/bin:/bin
export PATH
NOME=$1
shift
case "$NOME" in
REPORT_DONOR) TABELLE="MNP_GESTIONE_RICHIESTA:Donor" ;;
REPORT_RECIPIENT) TABELLE="MNP_GESTIONE_RICHIESTA_REC:Recipient" ;;
REPORT_ALTRI) TABELLE="MNP_GESTIONE_RICHIESTA_PORTING:Porting MNP_GESTIONE_RICHIESTA_CESS:Cessazione MNP_GESTIONE_RICH_CESS_PORT:Cessazione_volontaria" ;;
*) echo "$NOME: report sconosciuto" >&2; exit 1 ;;
esac

DATA='[0-3][0-9]/[01][0-9]/[0-9][0-9][0-9][0-9]'
case "$1" in
[0-9][0-9][0-9][0-9])
	ANNO=$1; UTENTE=$2
	DAL="$ANNO-01-01"; AL="$((ANNO + 1))-01-01"; PERIODO="anno $ANNO" ;;
$DATA)
	INIZIO=$1; FINE=$1
	case "$2" in $DATA) FINE=$2; shift ;; esac
	UTENTE=$2
	DAL=$(date -d "$(echo "$INIZIO" | sed 's#\(..\)/\(..\)/\(....\)#\3-\2-\1#')" +%Y-%m-%d) || exit 1
	AL=$(date -d "$(echo "$FINE" | sed 's#\(..\)/\(..\)/\(....\)#\3-\2-\1#') + 1 day" +%Y-%m-%d) || exit 1
	PERIODO="dal $INIZIO al $FINE" ;;
*)
	echo "$NOME: variante con file di input non prevista" >&2; exit 1 ;;
esac
case "$UTENTE" in ''|*[!A-Za-z0-9_.-]*) echo "$NOME: utente non valido" >&2; exit 1 ;; esac

SETTINGS=002_mnp/conf/mnp.properties
setting() {
	sed -n "s/^$1=//p" "$SETTINGS" | tr -d '\r'
}
URL=$(setting host.db.url)
HOST=$(echo "$URL" | sed 's#^jdbc:[a-z]*://\([^:/]*\).*#\1#')
PORT=$(echo "$URL" | sed -n 's#^jdbc:[a-z]*://[^:/]*:\([0-9]*\)/.*#\1#p')
DB=$(echo "$URL" | sed 's#^jdbc:[a-z]*://[^/]*/\([^?;]*\).*#\1#')
MYSQL_PWD=$(setting host.db.password)
export MYSQL_PWD

DIR=$(dirname "$0")
mkdir -p "$DIR/$UTENTE" || exit 1
FILE="${NOME}_$(date +%Y%m%d%H%M%S).txt"
TMP="$DIR/.$FILE"
(
	echo "$NOME - richieste per stato ricevute $PERIODO"
	echo "Utente: $UTENTE - eseguito il $(date '+%d/%m/%Y %H:%M:%S')"
	for t in $TABELLE; do
		echo
		echo "Richieste $(echo "${t#*:}" | tr _ " ") (${t%%:*})"
		echo "STATO	RICHIESTE"
		mariadb -h "$HOST" -P "${PORT:-3306}" -u "$(setting host.db.user)" -N -B "$DB" -e "
			SET @dal = '$DAL', @al = '$AL';
			SELECT STATO, COUNT(*) FROM ${t%%:*}
			 WHERE DATARICEZIONERICHIESTA >= @dal AND DATARICEZIONERICHIESTA < @al GROUP BY STATO ORDER BY STATO;
			SELECT 'TOTALE', COUNT(*) FROM ${t%%:*}
			 WHERE DATARICEZIONERICHIESTA >= @dal AND DATARICEZIONERICHIESTA < @al" || exit 1
	done
) > "$TMP" || { rm -f "$TMP"; exit 1; }
mv "$TMP" "$DIR/$UTENTE/$FILE"
