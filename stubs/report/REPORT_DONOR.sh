#!/bin/sh
# Stand-in for the outside report program REPORT_DONOR of MNP_REPORT ("Richieste donor per stato"),
# started by the console's LanciaReport.do: report_richieste.sh beside it does the work.
exec /bin/sh "$(dirname "$0")/report_richieste.sh" REPORT_DONOR "$@"
