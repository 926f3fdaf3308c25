package db;

import mnp.database.dao.BaseDAO;

/**
 * These are SQL texts for looking up porting requests, split by side (donor or recipient), by real
 * or virtual tables and by operator group. Within each family the groups do not overlap: TIMG;
 * COOP with FLAG_ESP = 1; and TISC/NOVE or COOP with FLAG_ESP = 0. A new operator code has to be
 * added to every group query that should include it.
 */
public class ManagerDAO extends BaseDAO
{
    /**
     * This returns zero rows when the request is not in state 16 or was donated by a different
     * operator. Otherwise it returns at most the BUSINESS_ID of that single id.
     */
    private static final String SQL_DONOR_MSP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'TIMG' ";

    /**
     * A COOP row with FLAG_ESP NULL matches neither this query nor the FLAG_ESP = 0 branch of the
     * MVNO queries.
     */
    private static final String SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

    /**
     * The inner select exists so the outer WHERE can filter on the column aliases, which cannot be
     * referenced at the level where they are defined. The first placeholder is the request id and
     * the second is the TC state, so bind them in that order. Filtering on ID_RICH_TC = ? drops
     * every row the LEFT JOIN left unmatched, so only requests that already have a TC row can
     * match.
     */
    private static final String SQL_DONOR_MVNO_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from "
                    + "(  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, "
                    + " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GESTIONE_RICHIESTA.STATO as STATO, "
                    + " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC "
                    + " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";

    /**
     * This has the same two placeholders and join behaviour as the MVNO TC check above, restricted
     * to COOP with FLAG_ESP = 1.
     */
    private static final String SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from "
                    + "(  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, "
                    + " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GESTIONE_RICHIESTA.STATO as STATO, "
                    + " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC "
                    + " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

    /**
     * This has the same two placeholders and join behaviour as the MVNO TC check above, restricted
     * to TIMG.
     */
    private static final String SQL_DONOR_MSP_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from "
                    + "(  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, "
                    + " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GESTIONE_RICHIESTA.STATO as STATO, "
                    + " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC "
                    + " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND DON_EFF = 'TIMG' ";

    /**
     * This takes no parameter and returns every pending virtual donor request flagged for TC that
     * has no TC row yet. The IS NULL test on the LEFT JOIN is what selects "not yet in TC".
     */
    private static final String SQL_DONOR_MVNO_VIRT_ID_RICHIESTA_BUSINESSID =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";

    /**
     * This returns ids only, with no BUSINESS_ID, unlike the MVNO variant.
     */
    private static final String SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, "
                    + " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND (FLAG_ESP = 1 AND OP_DONATING = 'COOP')";

    /**
     * STATO here is the TC table's state, aliased over the main table's column. The ? binds a TC
     * state, not a request state. The plain JOIN means requests without a TC row never appear.
     */
    private static final String SQL_DONOR_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";

    /**
     * As with the MVNO by-state query, ? is the TC table's state and only requests with a TC row
     * are returned.
     */
    private static final String SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND FLAG_ESP = 1 AND DON_EFF = 'COOP'";

    /**
     * This is written as a complement, not as an operator list. It admits any donating operator,
     * TIMG included, except COOP with FLAG_ESP = 1. A COOP row with a NULL FLAG_ESP evaluates to
     * NULL and is excluded.
     */
    private static final String SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";

    private static final String SQL_DONOR_VIRT_MSP_COOP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP'";

    /**
     * The first placeholder is the id and the second is the TC state. The virtual donor state must
     * be 10 or 11, not 16 as on the non-virtual table.
     */
    private static final String SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, "
                    + " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11) AND ( (OP_DONATING IN ('TISC', 'NOVE')) OR (FLAG_ESP = 0 AND OP_DONATING = 'COOP'))";

    /**
     * Recipient requests also accept state 12, which the donor virtual queries do not.
     */
    private static final String SQL_RECIPIENT_VIRT_MVNO_ID_RICHIESTA_BUSINESSID =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND ( (OP_DONATING IN ('NOVE', 'TISC')) OR (OP_DONATING = 'COOP' AND FLAG_ESP = 0))";

    /**
     * This returns requests whose donating operator is TIMG, have no TC row yet and are flagged
     * for TC.
     */
    private static final String SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'TIMG' ";

    private static final String SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP_COOP =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'COOP' AND FLAG_ESP = 1";

    /**
     * Unlike the donor MVNO queries, FLAG_ESP = 0 is required for NOVE and TISC as well as for
     * COOP here. A NOVE or TISC row with FLAG_ESP = 1 or NULL matches none of the recipient
     * groups.
     */
    private static final String SQL_REC_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
            "select ID_RICH, BUSINESS_ID from ("
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";

    private static final String SQL_REC_VIRT_ID_RICHIESTA_MSP_BY_STATE =
            "select ID_RICH from ("
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";

    private static final String SQL_REC_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE =
            "select ID_RICH from ("
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

    /**
     * This uses the same operator and FLAG_ESP rule as the by-state recipient MVNO query, so both
     * must change together. BUSINESS_ID_DONATING is aliased to BUSINESS_ID so that callers read
     * the same column name as in the donor queries.
     */
    private static final String SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";

    private static final String SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'TIMG' ";

    private static final String SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'COOP' AND FLAG_ESP = 1";

}
