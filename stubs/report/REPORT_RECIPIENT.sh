#!/bin/sh
# Stand-in for the outside report program REPORT_RECIPIENT of MNP_REPORT ("Richieste recipient per stato"),
# started by the console's LanciaReport.do: report_richieste.sh beside it does the work.
exec /bin/sh "$(dirname "$0")/report_richieste.sh" REPORT_RECIPIENT "$@"
