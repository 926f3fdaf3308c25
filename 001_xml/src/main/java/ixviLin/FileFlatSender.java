package ixviLin;

import conf.BITProperties;
import conf.CRMProperties;
import conf.FTPProperties;
import conf.MSSProperties;
import conf.PitagoraProperties;

import db.ManagerDAO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import mnp.utility.ftp.FTPSessionFactory;
import mnp.utility.ftp.FTPSessionIF;

import tools.ToolsState;

/**
 * Classe che consente di inviare i file generati dal simulatore di CRM
 * e/o BIT verso il MSS simulatore.
 */
public class FileFlatSender {
  static MSSProperties mssproperties = null;
  static CRMProperties crmproperties = null;
  static BITProperties bitproperties = null;
  static FTPProperties ftpproperties = null;
  static PitagoraProperties pitagoraproperties = null;

  /**
   * Each properties singleton is fetched once, when the class loads.
   */
  static
  {
    mssproperties = MSSProperties.getInstance();
    crmproperties = CRMProperties.getInstance();
    bitproperties = BITProperties.getInstance();
    ftpproperties = FTPProperties.getInstance();
    pitagoraproperties = PitagoraProperties.getInstance();
  }

  private ManagerDAO managerDAO = null;

  public FileFlatSender() {
    managerDAO = new ManagerDAO();
  }

  /**
   * Keeps only the files whose names ToolsState recorded for testId. For example, a listing
   * {a.TXT, b.TXT} with saved {a.TXT} gives {a.TXT}. If the listing is null or nothing is
   * recorded, the list is returned unchanged.
   */
  private File[] checkFiles(File[] fileList, String testId) {
    // recupero lista nomi dei file salvati per il testId
    String[] savedFileNames = ToolsState.getFiles(testId);
    if ( (fileList != null) && (savedFileNames != null) && (savedFileNames.length > 0)) {
      // rimuovo dalla lista di file da inviare quelli generati da altri testId (non tracciati)
      Vector fileVector = new Vector();
      Vector savedFileNameVector = new Vector();
      for (int i = 0; i < fileList.length; i++) {
        fileVector.add(fileList[i]);
      }
      for (int i = 0; i < savedFileNames.length; i++) {
        savedFileNameVector.add(savedFileNames[i]);
      }
      for (int i = 0; i < fileVector.size(); i++) {
        String name = ( (File) fileVector.elementAt(i)).getName();
        if (! (savedFileNameVector.contains(name))) {
          fileVector.remove(i);
          // Steps back after a removal because the next element shifts into index i.
          i--;
        }
      }
      File[] f = new File[0];
      f = (File[]) fileVector.toArray(f);
      fileList = f;
      return fileList;
    }
    else {
      // non utilizzare un ToolsState file, oppure identificatori differenti
      return fileList;
    }
  }

  /**
   * tipo_flusso picks the source directory. Under 10, id_flusso "10", "11" or "12" selects CCRM,
   * CU or CCRMWEBCOOP, and any other id selects BIT. An unlisted tipo_flusso falls back to the MSS
   * get_PATH_TEST path.
   */
  public void sendFlatFile(String testId, // identificativo del test
                          int tipo_flusso, // tipo flusso per essere inviato al MSS
                          String id_flusso  // id_flusso per recuperare il prefisso del nome file in AT_FILE_FLUSSO
                          ) throws Exception {
    String path = null;

    switch (tipo_flusso) {
      case 10:
        if (id_flusso.equalsIgnoreCase(Integer.toString(SistemiInterniIF.ID_FLUSSO_CCRM)))
          path = crmproperties.get_PATH_TEST_CCRM();
       else {
          if (id_flusso.equalsIgnoreCase(Integer.toString(SistemiInterniIF.ID_FLUSSO_CU)))
            path = crmproperties.get_PATH_TEST_CU();
          else {
            if (id_flusso.equalsIgnoreCase(Integer.toString(SistemiInterniIF.ID_FLUSSO_CCRMWEBCOOP)))
              path = crmproperties.get_PATH_TEST_CCRMWEBCOOP();
            else
              path = crmproperties.get_PATH_TEST_BIT();
          }
       }
       break;
      case 14:
        path = mssproperties.get_PATH_TEST_MSS();
        break;
      case 30:
        path = bitproperties.get_PATH_TEST_UPCO();
        break;
      case 50:
        path = pitagoraproperties.get_PATH_TEST_NOTIFICA();
        break;
      default:
        path = mssproperties.get_PATH_TEST();
        break;
    }
    sendFile(testId, path, id_flusso);
  }

  /**
   * Opens, uses and disconnects a separate FTP session for every file.
   */
  private void ftpFile(String source, String dest) throws Exception { // con FTP
    String host = FTPProperties.getHostname();
    String user = FTPProperties.getUsername();
    String pwd = FTPProperties.getPassword();
    FTPSessionIF session = FTPSessionFactory.getFTPSession(host, user, pwd, false);
    session.connect();
    try {
      session.put(source, dest, "TYPE A");
    }
    finally {
      session.disconnect();
    }
  }

  private void sendFile(String testId, // identificativo del test
                       String path_from,  // directory di origine del file
                       String id_flusso  // id_flusso per recuperare il prefisso del nome file in AT_FILE_FLUSSO
                       ) throws Exception {
    File _file = new File(path_from);
    File[] fileList = _file.listFiles();
    // controllare che la lista di file da spostare appartenga al test corrente
    fileList = checkFiles(fileList, testId);

    // path_to is concatenated directly with the file name, so it must end with a separator.
    String path_to = managerDAO.getPathFile(id_flusso); // direttamente dal Database
    // A hostname of "localhost" in any case means a local copy is made instead of an FTP transfer.
    if (FTPProperties.getHostname().equalsIgnoreCase("localhost")) { // senza FTP
      for (int i = 0; i < fileList.length; i++) {
        moveFile(fileList[i].getAbsolutePath(), new StringBuffer(String.valueOf(path_to)).append(fileList[i].getName()).toString());
      }
    }
    else { // con FTP
      for (int i = 0; i < fileList.length; i++) {
        ftpFile(fileList[i].getAbsolutePath(), new StringBuffer(String.valueOf(path_to)).append(fileList[i].getName()).toString());
      }
    }
  }

  /**
   * Copies the file in 1024-byte chunks and leaves the source file in place.
   */
  private void moveFile(String sourceName, String destName) throws Exception {
    File _fileIn = new File(sourceName);
    File _fileOut = new File(destName);
    FileInputStream fis = new FileInputStream(_fileIn);
    try {
      FileOutputStream fos = new FileOutputStream(_fileOut);
      try {
        byte[] buf = new byte[1024];
        int y = 0;
        while ( (y = fis.read(buf)) != -1) {
          fos.write(buf, 0, y);
        }
      }
      finally {
        fos.close();
      }
    }
    finally {
      fis.close();
    }
  }

}
