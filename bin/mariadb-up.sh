#!/usr/bin/env bash
# MariaDB on 127.0.0.1:3306 (root, no password) with lower_case_table_names=1: Oracle's names are
# case-insensitive and MNP's SQL relies on it (the same alias or table in two cases). Starts the
# server when it is down, and restarts it with that option when it runs without.
lctn() { mariadb -uroot -h127.0.0.1 -N -e 'select @@lower_case_table_names' 2>/dev/null; }
v=$(lctn)
[ "$v" = "1" ] && exit 0
if [ -n "$v" ]; then
  mariadb-admin -uroot -h127.0.0.1 shutdown
  for i in $(seq 1 60); do lctn >/dev/null || break; sleep 1; done
fi
setsid /usr/sbin/mariadbd --lower-case-table-names=1 >/dev/null 2>&1 < /dev/null &
for i in $(seq 1 60); do [ "$(lctn)" = "1" ] && exit 0; sleep 1; done
echo "MariaDB did not start with lower_case_table_names=1" >&2
exit 1
