-- Stand-in (not part of the product): the data warehouse's SLA on-line functions, which
-- mnp.database.dao.SlaDAO calls after SLAOnLineManager has filled the DWH staging tables. The data
-- warehouse is an outside system and its computation is not known here: each function takes no
-- argument and returns '1' when its own staging table holds rows, '0' when it is empty.
-- Loaded after db/ by .ci/run and bin/mnp-start.sh.
SET sql_mode=ORACLE;
DELIMITER //
CREATE OR REPLACE FUNCTION DWH.DONOR_PORTING_ONLINE_ID() RETURN VARCHAR2
AS
  n NUMBER;
BEGIN
  SELECT COUNT(*) INTO n FROM DWH.MNP_DW_DONOR_TP_IN_RICHIESTA;
  RETURN CASE WHEN n > 0 THEN '1' ELSE '0' END;
END;
//
CREATE OR REPLACE FUNCTION DWH.DONOR_PORTING_ONLINE_MSISDN() RETURN VARCHAR2
AS
  n NUMBER;
BEGIN
  SELECT COUNT(*) INTO n FROM DWH.MNP_DW_DONOR_TP_IN_MSISDN;
  RETURN CASE WHEN n > 0 THEN '1' ELSE '0' END;
END;
//
CREATE OR REPLACE FUNCTION DWH.RECIPIENT_ONLINE_ID() RETURN VARCHAR2
AS
  n NUMBER;
BEGIN
  SELECT COUNT(*) INTO n FROM DWH.MNP_DW_REC_IN_RICHIESTA;
  RETURN CASE WHEN n > 0 THEN '1' ELSE '0' END;
END;
//
CREATE OR REPLACE FUNCTION DWH.RECIPIENT_ONLINE_MSISDN() RETURN VARCHAR2
AS
  n NUMBER;
BEGIN
  SELECT COUNT(*) INTO n FROM DWH.MNP_DW_REC_IN_MSISDN;
  RETURN CASE WHEN n > 0 THEN '1' ELSE '0' END;
END;
//
DELIMITER ;
