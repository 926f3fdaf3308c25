SET sql_mode=ORACLE;
-- Oracle functions that MariaDB lacks, used by the application's SQL.
DELIMITER //
-- TO_DATE(str, fmt): Oracle date format (yyyy, yy, mm, mon, dd, hh24, hh, mi, ss, any case)
-- turned into a STR_TO_DATE format. A string shorter than the format is read with the leading
-- part of the format that it fills; one that fails is read again without the format's separators, as
-- Oracle reads '20261220' with 'yyyy-mm-dd'.
CREATE OR REPLACE FUNCTION TO_DATE(str VARCHAR2, fmt VARCHAR2) RETURN DATETIME DETERMINISTIC
AS
  f VARCHAR2(100);
  d DATETIME;
BEGIN
  IF str IS NULL THEN
    RETURN NULL;
  END IF;
  f := LOWER(fmt);
  f := REPLACE(f, 'yyyy', '%Y');
  f := REPLACE(f, 'hh24', '%H');
  f := REPLACE(f, 'mi', '%i');
  f := REPLACE(f, 'ss', '%s');
  f := REPLACE(f, 'mon', '%b');
  f := REPLACE(f, 'mm', '%m');
  f := REPLACE(f, 'dd', '%d');
  f := REPLACE(f, 'yy', '%y');
  f := REPLACE(f, 'hh', '%h');
  d := STR_TO_DATE(str, f);
  IF d IS NULL AND LENGTH(str) < LENGTH(fmt) THEN
    d := STR_TO_DATE(str, SUBSTR(f, 1, INSTR(f || ' ', ' ') - 1));
  END IF;
  IF d IS NULL THEN
    d := STR_TO_DATE(str, REGEXP_REPLACE(f, '[-/:. ]', ''));
  END IF;
  RETURN d;
END;
//
-- TRUNC(date): the date at midnight.
CREATE OR REPLACE FUNCTION TRUNC(d DATETIME) RETURN DATETIME DETERMINISTIC
AS
BEGIN
  RETURN CAST(CAST(d AS DATE) AS DATETIME);
END;
//
-- DWH.FUN_GIORNI_PIU(d, n): the date n days after d (the data warehouse's schema DWH).
CREATE DATABASE IF NOT EXISTS DWH//
CREATE OR REPLACE FUNCTION DWH.FUN_GIORNI_PIU(d DATETIME, n NUMBER) RETURN DATETIME DETERMINISTIC
AS
BEGIN
  RETURN d + INTERVAL n DAY;
END;
//
DELIMITER ;
