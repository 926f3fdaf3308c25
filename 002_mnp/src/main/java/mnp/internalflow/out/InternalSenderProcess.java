/*
 * Base class for processes that write outbound flat files. Subclasses build a timestamped name
 * with getNomeFile, write the lines with send, copy the result with backupFile, and on failure
 * remove the data file and its sync file with deleteFile. It also holds the shared DBFrontEnd
 * handle and small string helpers for fixed-width padding, dropping a "39" prefix and replacing
 * null.
 */
package mnp.internalflow.out;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.utility.Func;
import mnp.utility.Resources;

public abstract class InternalSenderProcess {

    /**
     * Taken from the DBFrontEnd singleton; it stays null when constructed with takeDbInstance
     * false.
     */
    protected BusinessOperation db = null;
    public static final String separatoreNote = "+";


    public static final String SEPARATORE_CVS = ";";

    public InternalSenderProcess() {
        db = DBFrontEnd.getInstance();
    }
    public InternalSenderProcess(boolean takeDbInstance) {
        if (takeDbInstance) db = DBFrontEnd.getInstance();
    }

    /**
     * Defaults: uppercase-as-configured sync extension (lowerExt false) and a sync file is written
     * (isCtr true).
     */
    public boolean send(String nomeFileDaInviare, String path, String[] righeFile) throws Exception {
        return this.send(nomeFileDaInviare, path, righeFile, false, true);
    }
    public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean lowerExt) throws Exception {
        return this.send(nomeFileDaInviare, path, righeFile, lowerExt, true);
    }

    /**
     * Names must have at least four characters, or substring throws. A name starting with A423
     * (any case) gets only the data file, even when isCtr is true.
     */
    public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean lowerExt, boolean isCtr) throws Exception {
        try {
            if (nomeFileDaInviare.substring(0, 4).equalsIgnoreCase("A423")) {
                File fileDaInviare;
                fileDaInviare = new File(new StringBuffer().append(path).append(nomeFileDaInviare).toString());
                PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));
                // Every line but the last is followed by the platform line separator; the last is
                // written with none. An empty array throws ArrayIndexOutOfBoundsException here.
                for (int i = 0; i < righeFile.length - 1; i++) {
                    pw.println(righeFile[i]);
                }
                pw.write(righeFile[righeFile.length - 1]);
                pw.close();
                // PrintWriter swallows I/O errors, so checkError after close is the only way a
                // failed write becomes an IOException.
                if (pw.checkError()) {
                    throw new IOException(new StringBuffer().append("Errore di scrittura del file ").append(nomeFileDaInviare).toString());
                }
            } else {
                File fileDaInviare;
                fileDaInviare = new File(new StringBuffer().append(path).append(nomeFileDaInviare).toString());
                PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));
                for (int i = 0; i < righeFile.length - 1; i++) {
                    pw.println(righeFile[i]);
                }
                pw.write(righeFile[righeFile.length - 1]);
                pw.close();
                if (pw.checkError()) {
                    throw new IOException(new StringBuffer().append("Errore di scrittura del file ").append(nomeFileDaInviare).toString());
                }
                if (isCtr) {
                    // Assumes the name ends with the data extension: that many trailing characters
                    // are cut and the sync extension is appended, lowercased when lowerExt is
                    // true.
                    String nomeFileDiSincro = nomeFileDaInviare.substring(0, nomeFileDaInviare.length() - Resources.getESTENSIONE_FILE_DATI().length());
                    nomeFileDiSincro = new StringBuffer().append(nomeFileDiSincro).append(lowerExt ? Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE().toLowerCase() : Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).toString();
                    File fileDiSincro = new File(new StringBuffer().append(path).append(nomeFileDiSincro).toString());
                    PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
                    // Creates the sync file, or truncates it, to zero length.
                    pwSincro.write("");
                    pwSincro.close();
                }
            }
            // Every path that does not throw returns true; exceptions are printed and rethrown
            // unchanged.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(new StringBuffer().append("ATTENZIONE!!Problemi nella creazione del file di uscita ").append(nomeFileDaInviare).toString());
            throw e;
        }
    }

    protected String getNomeFile(String prefisso) {
        return this.getNomeFile(prefisso, false);
    }

    /**
     * Reads one Calendar (local time, month made 1-based), so a month of 3 becomes "03".
     * ASP/MSPCOOP names use .txt whatever lowerExt is, GSTM names have a two-digit year and no
     * extension, and the default branch gives prefix + yyyyMMddHHmmss + data extension. Date-only
     * names repeat within a day, and default names repeat within the same second.
     */
    protected String getNomeFile(String prefisso, boolean lowerExt) {
        String nomeFile;
        Calendar dataAttuale = new GregorianCalendar();
        String sAnn = String.valueOf(dataAttuale.get(Calendar.YEAR));
        String sMes = String.valueOf(dataAttuale.get(Calendar.MONTH) + 1);
        String sGio = String.valueOf(dataAttuale.get(Calendar.DAY_OF_MONTH));
        String sOra = String.valueOf(dataAttuale.get(Calendar.HOUR_OF_DAY));
        String sMin = String.valueOf(dataAttuale.get(Calendar.MINUTE));
        String sSec = String.valueOf(dataAttuale.get(Calendar.SECOND));
        if (sMes.length() == 1) sMes = new StringBuffer().append("0").append(sMes).toString();
        if (sGio.length() == 1) sGio = new StringBuffer().append("0").append(sGio).toString();
        if (sOra.length() == 1) sOra = new StringBuffer().append("0").append(sOra).toString();
        if (sMin.length() == 1) sMin = new StringBuffer().append("0").append(sMin).toString();
        if (sSec.length() == 1) sSec = new StringBuffer().append("0").append(sSec).toString();
        if (prefisso.equals(Resources.getPitagoraAttivazionePrefix())) {
            nomeFile = new StringBuffer().append(prefisso).append(sAnn).append(sMes).append(sGio).append("01").append(lowerExt ? Resources.getESTENSIONE_FILE_DATI_CSV().toLowerCase() : Resources.getESTENSIONE_FILE_DATI_CSV()).toString();
        } else if (prefisso.equals(Resources.getASP_CESS_PREFIX_OUT()) || prefisso.equals(Resources.getMSPCOOP_CESS_PREFIX_OUT())) {
            nomeFile = new StringBuffer().append(prefisso).append(sAnn).append(sMes).append(sGio).append(".txt").toString();
        } else if (prefisso.equals(Resources.getGSTM_VALID_PREFIX_OUT())) {
            nomeFile = new StringBuffer().append(prefisso).append(sAnn.substring(2, 4)).append(sMes).append(sGio).toString();
        } else if (prefisso.equals(Resources.getSMS_L1_PREFIX_OUT()) || prefisso.equals(Resources.getSMS_L1V_PREFIX_OUT())) {
            nomeFile = new StringBuffer().append(prefisso).append(sAnn).append(sMes).append(sGio).append(lowerExt ? Resources.getESTENSIONE_FILE_DATI().toLowerCase() : Resources.getESTENSIONE_FILE_DATI()).toString();
        } else {
            nomeFile = new StringBuffer().append(prefisso).append(sAnn).append(sMes).append(sGio).append(sOra).append(sMin).append(sSec).append(lowerExt ? Resources.getESTENSIONE_FILE_DATI().toLowerCase() : Resources.getESTENSIONE_FILE_DATI()).toString();
        }
        return nomeFile;
    }

    /**
     * Pads with spaces or truncates to exactly lunghezza characters: fill("AB",4) gives "AB  ",
     * fill("ABCDE",3) gives "ABC", and null gives four spaces for length 4.
     */
    protected String fill(String nome, int lunghezza) throws Exception {
        String ret = "";
        char[] cAppo = new char[lunghezza];
        String sAppo = "";
        if (nome == null) {
            for (int i = 0; i < lunghezza; i++) cAppo[i] = ' ';
            return new String(cAppo);
        }
        if (nome.length() < lunghezza) {
            for (int i = 0; i < lunghezza; i++) {
                if (i < nome.length()) cAppo[i] = nome.charAt(i); else cAppo[i] = ' ';
            }
            ret = new String(cAppo);
        } else if (nome.length() == lunghezza) ret = nome; else ret = nome.substring(0, lunghezza);
        return ret;
    }

    /**
     * Removes one leading "39" only: "393471234567" becomes "3471234567", and "3939..." loses just
     * the first pair.
     */
    protected String togliPrefisso(String numeroLinea) {
        if (numeroLinea.startsWith("39")) numeroLinea = numeroLinea.substring(2, numeroLinea.length());
        return numeroLinea;
    }

    protected String noNull(String valore) {
        if (valore != null) {
            return valore;
        } else {
            return "";
        }
    }

    /**
     * Requires backupPath to exist and end with a separator, because the name is appended
     * directly. A missing directory throws a message-less Exception, and nothing is logged.
     */
    protected void backupFile(String backupPath, String backupName, String absFileName) throws Exception {
        File f = new File(absFileName);
        File filebck = new File(backupPath);
        if (!filebck.exists()) {
            throw new Exception();
        }
        File copiadif = new File(new StringBuffer().append(backupPath).append(backupName).toString());
        Func function = new Func();
        function.copyFile(f, copiadif);
    }

    /**
     * The delete result is ignored. The recursive call passes false, so only the data file and one
     * sync file, with the extension as configured, are removed.
     */
    protected void deleteFile(String name, boolean sincro) {
        File file = new File(name);
        if (file.exists()) file.delete();
        if (sincro) {
            String nomeFileDiSincro = name.substring(0, name.length() - Resources.getESTENSIONE_FILE_DATI().length());
            nomeFileDiSincro = new StringBuffer().append(nomeFileDiSincro).append(Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).toString();
            this.deleteFile(nomeFileDiSincro, false);
        }
    }

}
