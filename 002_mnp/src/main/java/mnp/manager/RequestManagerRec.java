package mnp.manager;

import java.sql.SQLException;
import java.util.Date;

import mnp.database.dao.FileXMLDAO;
import mnp.objects.ErrorCodesCA;
import mnp.objects.ProcessMapper;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.xml.parser.FileXML;

/**
 * Caricamento manuale (CA) dei file XML ricevuti per le richieste recipient: presa in carico,
 * validazione, espletamento.
 */
public class RequestManagerRec implements ErrorCodesCA
{

    /**
     * Salva il file ricevuto e ne elabora le richieste. Restituisce "OK" o il messaggio d'errore.
     * @param fileXML
     * @return String
     */
    public static String acquisizioneRichiesteCA(FileXML fileXML) {
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();
        try {
            String nomeFile = fileXML.getFileName().getNomeFile();
            int tipoFile = fileXML.getTipo_file();
            String processo = ProcessMapper.getProcessoByFileIn(tipoFile);

            try {
                filexmldao.salvaFileXMLIn(fileXML, processo, 1);
            }
            catch (SQLException sqlEx) {
                // chiave duplicata: il file viene scartato
                if (sqlEx.getErrorCode() == 1) {
                    filexmldao.scartaFile(nomeFile, 1, 1, tipoFile);
                    return "OK";
                }
                sqlEx.printStackTrace();
                return "Operazione nel Database non riuscita";
            }

            XMLFileControllerFactory.getXMLFileController(tipoFile).manageAcqFile(fileXML);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }
        return ret;
    }

    /**
     * @param nomefile
     * @param codice_scarto_xml
     * @param tipo_file
     * @return String
     */
    public static String scartaRichiestaCA(String nomefile, int codice_scarto_xml, int tipo_file) {
        FileXMLDAO filexmldao = new FileXMLDAO();
        try {
            filexmldao.scartaFile(nomefile, codice_scarto_xml, 1, tipo_file);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }
        return "OK";
    }

    /**
     * Oltre un'ora dalla data effettiva il file viene registrato come ripetuto, altrimenti
     * scartato come duplicato.
     * @param nomeFile
     * @param data_eff
     * @param tipo_file
     * @return String
     */
    public static String insertRipetizioniCA(String nomeFile, Date data_eff, int tipo_file) {
        FileXMLDAO filexmldao = new FileXMLDAO();
        Date now = new Date();
        try {
            if ((now.getTime() - data_eff.getTime()) > 3600000L)
                filexmldao.inserisciFileRipetuto(nomeFile);
            else
                filexmldao.scartaFile(nomeFile, 1, 1, tipo_file);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }
        return "OK";
    }
}
