/*
 * Declares the database operations the rest of the program calls through one type. They cover
 * handing out and releasing connections, loading MNP request lists and OLO records, balancing,
 * capacity and distribution data, cut-over recalculation, and checks on whether a request or an
 * XML file is already present. The interface holds no state of its own; callers reach an
 * implementation as the existing comment describes.
 */
package mnp.database;

import java.sql.Connection;
import java.sql.SQLException;

import mnp.objects.BilanciamentoRichiesteRec;
import mnp.objects.ListaMNPRecord;
import mnp.objects.MNP_bit_update_in;
import mnp.objects.MNP_capacita;
import mnp.objects.Olo;
import mnp.objects.RipartizioneRichiesteRec;

/**
 * Operazioni di business sul Database, implementate da DBFrontEnd
 * (vedi DBFrontEnd.getInstance()).
 */
public interface BusinessOperation {

    public Connection getConnection();

    public void releaseConnection(Connection conn);

    public ListaMNPRecord[] getListaMNPRecord(int type) throws Exception;

    public ListaMNPRecord[] getListaMNPRecord(int type, String mittente, String destinatario) throws Exception;

    public Olo[] getAllOlo() throws Exception;

    public void setDaAcquisireRec(ListaMNPRecord[] recs, int olo) throws Exception;

    public void recalcDataCutOverRec() throws Exception;

    public BilanciamentoRichiesteRec getBilanciamentoObject(Olo gestore, boolean priority) throws Exception;

    public void resetContaEvaseRec() throws Exception;

    /**
     * Unlike most methods here, the two insert methods take the Connection to use from the caller
     * instead of obtaining one themselves.
     */
    public void insert_MNP_bit_update_dco(MNP_bit_update_in arr, Connection conn) throws Exception;

    public void insert_MNP_bit_update_dco_scarto(MNP_bit_update_in arr, Connection conn) throws Exception;

    public MNP_capacita[] getInfoCapacita(String suff) throws Exception;

    /**
     * These two checks declare only SQLException, while most other methods declare the wider
     * Exception.
     */
    public boolean isRichiestaIn(String id_richiesta, String tabella) throws SQLException;

    public boolean isFileXMLsendFor(String id_richiesta, String dest, int tipo_file, String proc) throws SQLException;

    public int getCapacitaRichiesta(MNP_capacita[] info) throws Exception;

    public RipartizioneRichiesteRec getRipartizioneObject(MNP_capacita infoCapacita, int capacitaMaxGestore) throws Exception;
}
