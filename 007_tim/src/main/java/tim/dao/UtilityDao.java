/*
 * Reads request rows keyed by MSISDN from the MNP tables through the pooled connection of BaseDao.
 * loadIccdSerialNumber tries three tables in turn and stops at the first one that has a row.
 * loadDonorRequestByProperty filters MNP_GESTIONE_RICHIESTA on a caller-chosen column and passes
 * the result set to caricaRichiestaDonor, which maps rows into a RichiestaDonor. Each query method
 * opens its own connection with getConnection and releases the result set, statement and
 * connection in finally through closeAll.
 */
package tim.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import mnp.objects.dao.RichiestaDonor;
import mnp.utility.DateUtils;

public class UtilityDao extends BaseDao{

    /**
     * Returns the serial read for msisdn with the character 1 appended, or null if none of the
     * three tables has a row for it.
     */
    public String loadIccdSerialNumber(String msisdn) throws Exception {

        String ret = null;
        String sqlLoad_mnp_gestione_richiesta = 
          "  SELECT * "+
          "  FROM MNP_GESTIONE_RICHIESTA "+
          "  WHERE MSISDN = ? ";

        String sqlLoad_mnp_gestione_richiesta_don_vir = 
            "  SELECT * "+
            "  FROM MNP_GEST_RICH_DONOR_VIRT "+
            "  WHERE MSISDN = ? ";

        String sqlLoad_mnp_gestione_richiesta_rec_vir = 
            "  SELECT * "+
            "  FROM MNP_GEST_RICH_REC_VIRT "+
            "  WHERE MSISDN = ? ";

        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // flConn is never set to 1 here, so finally closes the connection together with the
        // statement and result set.
        int flConn =0;

        try {

            // The connection comes back with auto-commit off; these queries only read, so nothing
            // is committed.
            c = getConnection();            
            pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta);
            pstmt.setString(1, msisdn);
            rs = pstmt.executeQuery();
            // The main table is checked first; its column is Iccd_serial_number, while both
            // virtual tables use Iccid_serial_number.
            if (rs.next()){
                // With a stored serial S the result is S followed by 1; any further matching row
                // is ignored because next is called once.
                ret = rs.getString("Iccd_serial_number")+'1';
            }else{
                //in caso di richiesta virtuale
                pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_don_vir);
                pstmt.setString(1, msisdn);
                rs = pstmt.executeQuery();
                if (rs.next()){
                    ret = rs.getString("Iccid_serial_number")+'1';
                }else{
                    // Last fallback; if this table has no row either, ret keeps its null.
                    pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_rec_vir);
                    pstmt.setString(1, msisdn);
                    rs = pstmt.executeQuery();
                    if (rs.next()){
                        ret = rs.getString("Iccid_serial_number")+'1';
                    }
                }

            }
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            
            if (flConn == 1)
                closeAll(rs, pstmt, null);
            else
                closeAll(rs, pstmt, c);
        }

        return ret;
    }

    /**
     * Returns the mapped request whose property column equals value, or null when no row matches.
     */
    public  RichiestaDonor loadDonorRequestByProperty( String property , String value) throws Exception, SQLException{

        // the column name cannot be bound as a parameter, so only plain identifiers are accepted
        if (property != null && !property.matches("[A-Za-z0-9_.]+"))
            throw new SQLException("Invalid column name: " + property);

        // property is concatenated into the SQL after the identifier check, while value travels as
        // a bound parameter.
        String sqlLoad_mnp_gestione_richiesta = 
          "  SELECT * "+
          "  FROM MNP_GESTIONE_RICHIESTA "+
          "  WHERE "+property+"= ? ";

        Connection c = null;
        PreparedStatement pstmt = null;
        RichiestaDonor ret = null;
        ResultSet rs = null;
        int flConn =0;

        try {

            c = getConnection();            
            pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta);
            // value is bound as text, so the column is compared with a string parameter.
            pstmt.setString(1, value);
            rs = pstmt.executeQuery();
            // caricaRichiestaDonor consumes rs here, before finally closes it.
            ret = caricaRichiestaDonor(rs);

        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            
            if (flConn == 1)
                closeAll(rs, pstmt, null);
            else
                closeAll(rs, pstmt, c);
        }

        return ret;
    }

    /**
     * Maps each row of rs into a fresh RichiestaDonor but keeps only the last one, so with several
     * matches the last row read wins; returns null when rs is empty. The caller owns rs and closes
     * it.
     */
    public RichiestaDonor caricaRichiestaDonor(ResultSet rs) throws SQLException, Exception{
        RichiestaDonor o = null;
        
        try {
            while (rs.next()) {      
                o = new RichiestaDonor();
                    o.setId_richiesta(rs.getString("ID_RICHIESTA"));
                    o.setAbbonato_prepagato(rs.getString("ABBONATO_PREPAGATO"));
                    o.setAddizionale_1(rs.getString("ADDIZIONALE_1"));
                    o.setAddizionale_2(rs.getString("Addizionale_2"));
                    // Numeric columns read with getInt become 0 when the database value is NULL.
                    o.setCod_controllo_presaincarico(rs.getInt("Cod_controllo_presaincarico"));
                    o.setCodice_analogico_digitale(rs.getString("Codice_analogico_digitale"));
                    o.setCodice_controllo_espletamento(rs.getInt("Codice_controllo_espletamento"));
                    o.setCodice_controllo_validazione(rs.getInt("Codice_controllo_validazione"));
                    o.setCodice_fiscale_partita_iva(rs.getString("Codice_fiscale_partita_iva"));
                    o.setCodice_gruppo(rs.getString("Codice_gruppo"));
                    o.setCodice_operatore_donating(rs.getString("Codice_operatore_donating"));
                    o.setCodice_operatore_recipient(rs.getString("Codice_operatore_recipient"));
                    o.setCodice_pre_post_pagato(rs.getString("Codice_pre_post_pagato"));
                    o.setCodice_richiesta_recipient(rs.getString("Codice_richiesta_recipient"));
                    o.setCodicerifiutovalidazione(rs.getInt("Codicerifiutovalidazione"));
                    o.setCognome_cliente(rs.getString("Cognome_cliente"));
                    o.setDa_inviare(rs.getInt("Da_inviare"));
                    o.setDa_notificare_a_npts(rs.getInt("Da_notificare_a_npts"));
                    // Date columns are cast to java.util.Date and turned into text by
                    // DateUtils.toStringBis.
                    o.setData_cut_over(DateUtils.toStringBis(  (Date) rs.getObject("Data_cut_over")));
                    o.setData_cut_over_calc(DateUtils.toStringBis(  (Date) rs.getObject("Data_cut_over_calc")));
                    o.setData_validazione_eff(DateUtils.toStringBis( (Date) rs.getObject("Data_validazione_eff")));
                    o.setData_validazione_max(DateUtils.toStringBis( (Date) rs.getObject("Data_validazione_max")) );
                    o.setDatalavorazioneaom(DateUtils.toStringBis( (Date) rs.getObject("datalavorazioneaom")));
                    o.setDataricezionerichiesta(DateUtils.toStringBis( (Date) rs.getObject("Dataricezionerichiesta")));
                    o.setHoc_updates(rs.getInt("Hoc_updates"));
                    o.setIccd_serial_number(rs.getString("Iccd_serial_number"));
                    o.setIccd_serial_number_ccrm(rs.getString("Iccd_serial_number_ccrm"));
                    o.setImsi(rs.getString("Imsi"));
                    o.setMsisdn(rs.getString("Msisdn"));
                    o.setNome_cliente(rs.getString("Nome_cliente"));
                    o.setNome_ot(rs.getString("Nome_ot"));
                    o.setNumero_documento(rs.getString("Numero_documento"));
                    o.setOra_cut_over(rs.getString("Ora_cut_over"));
                    o.setRagione_sociale(rs.getString("Ragione_sociale"));
                    o.setRichiestaadhoc(rs.getString("Richiestaadhoc"));
                    o.setRichiestaadhocaom(rs.getString("Richiestaadhocaom"));
                    o.setSist_comp(rs.getString("Sist_comp"));                  
                    o.setStato(rs.getInt("Stato"));
                    o.setTipo_cliente(rs.getString("Tipo_cliente"));
                    o.setTipo_documento(rs.getString("Tipo_documento"));
                    o.setTipo_messaggio(rs.getInt("Tipo_messaggio"));
                    o.setTipo_Porting_Out(rs.getInt("Tipo_porting_out"));
                    o.setUtenza_Dual(rs.getString("Utenza_dual"));
                    o.setIpotesi_rifiuto(rs.getInt("ipotesi_rifiuto"));
                    o.setMarcaggio(rs.getString("marcaggio"));
                    o.setSottomarcaggio(rs.getString("sottomarcaggio"));
                    o.setPriority(rs.getInt("priority"));
                    // The operatore_interno column feeds the CodiceOperatoreDonEff property.
                    o.setCodiceOperatoreDonEff(rs.getString("operatore_interno"));
                    o.setBusinessID("business_id");
             }
            return o;
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        }
    }
    
}
