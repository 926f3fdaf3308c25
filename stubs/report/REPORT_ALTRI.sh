#!/bin/sh
# Stand-in for the outside report program REPORT_ALTRI of MNP_REPORT ("Richieste di porting e cessazione"),
# started by the console's LanciaReport.do: report_richieste.sh beside it does the work.
exec /bin/sh "$(dirname "$0")/report_richieste.sh" REPORT_ALTRI "$@"
