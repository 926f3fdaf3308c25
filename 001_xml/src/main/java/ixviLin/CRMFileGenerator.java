/*
 * Writes a validation-result TXT file and an empty matching CTR file for one internal system,
 * choosing the output directory and the DAO query by the pair of system name and flow id found in
 * params. The constructor calls svuotaDirectory on all four output directories. generateFiles
 * reads the flow's file-name prefix and date pattern from the database, validates the outcome code
 * with checkEsito, fetches the lines and writes them one per line.
 */
package ixviLin;

import base.FileGenerator;

import conf.CRMProperties;

import db.ManagerDAO;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.SistemiInterniPatternInfo;

import peldeNor.CRMException;

public class CRMFileGenerator extends FileGenerator
                      implements SistemiInterniIF
{

static CRMProperties properties = CRMProperties.getInstance();

String nomeFileTXT = "";
String nomeFileCTR = "";

public CRMFileGenerator(String testId)
{
  super(testId);
  managerDAO = new ManagerDAO();

  svuotaDirectory(properties.get_PATH_TEST_BIT());
  svuotaDirectory(properties.get_PATH_TEST_CCRM());
  svuotaDirectory(properties.get_PATH_TEST_CU());
  svuotaDirectory(properties.get_PATH_TEST_CCRMWEBCOOP());

}

/**
 * Expects params to hold the numeric flow id at element 0, the system name at 1 and the outcome at
 * 2; the CCRM branches also read element 8, while the BIT branch hands the whole Vector to the
 * DAO.
 */
public void generateFiles(Vector params) throws Exception{

  Date now = new Date();
  int id_flusso = Integer.parseInt((String) params.elementAt(0)); // id_flusso
  String sistema = (String) params.elementAt(1);  //Sistema
  String prefix = "";

  System.out.println(new StringBuffer("sistema: ").append(sistema).toString());
  prefix = managerDAO.getPrefixSistemiInterni(id_flusso);
  SistemiInterniPatternInfo[] sisInfo = sisDao.getSistemiPatternInfo(prefix);
  String dataPattern = null;
  boolean trovato = false;
  // Only the first entry of type "data" counts; with none, dataPattern stays null and the
  // formatter constructor throws.
  for (int i=0;i< sisInfo.length && !trovato;i++){
    trovato = sisInfo[i].getTipo().equalsIgnoreCase("data");
    if (trovato){
      dataPattern = sisInfo[i].getPattern();
    }
  }

  SimpleDateFormat sdf = new SimpleDateFormat(dataPattern);

  nomeFileTXT = new StringBuffer(String.valueOf(prefix)).append(sdf.format(now)).append(".TXT").toString();
  nomeFileCTR = new StringBuffer(String.valueOf(prefix)).append(sdf.format(now)).append(".CTR").toString();

  String[] _esiti = (String[]) null;
  String _path = null;

  // The system name and flow id must agree: CCRM-CU with the CCRM id or the CU id selects the CCRM
  // or CU directory, CCRMWCOOP needs the web-coop id, and BIT or BIT_CO needs the BIT id. Any
  // other pair throws CRMException, but only after the prefix lookup above has run.
  if (sistema.equalsIgnoreCase("CCRM-CU") && id_flusso == ID_FLUSSO_CCRM){
     if (!checkEsito((String)params.elementAt(2), sistema))
        throw new CRMException(new StringBuffer("Esito ").append((String)params.elementAt(2)).append(" non consentito per il sistema CCRM_CU").toString());
     // The CCRM and CU branches make the same DAO call and differ only in output directory; the
     // web-coop branch passes "COOP" as the second argument instead.
     _esiti = managerDAO.generateListValidazioneCCRM((String)params.elementAt(2), "TIMG", (String)params.elementAt(8));
     _path = properties.get_PATH_TEST_CCRM();
  } else if (sistema.equalsIgnoreCase("CCRM-CU") && id_flusso == ID_FLUSSO_CU){
     if (!checkEsito((String)params.elementAt(2), sistema))
        throw new CRMException(new StringBuffer("Esito ").append((String)params.elementAt(2)).append(" non consentito per il sistema CCRM_CU").toString());
     _esiti = managerDAO.generateListValidazioneCCRM((String)params.elementAt(2), "TIMG",(String)params.elementAt(8));
     _path = properties.get_PATH_TEST_CU();
  } else if (sistema.equalsIgnoreCase("CCRMWCOOP") && id_flusso == ID_FLUSSO_CCRMWEBCOOP){
     if (!checkEsito((String)params.elementAt(2), sistema))
        throw new CRMException(new StringBuffer("Esito ").append((String)params.elementAt(2)).append(" non consentito per il sistema CCRM_CU").toString());
     _esiti = managerDAO.generateListValidazioneCCRM((String)params.elementAt(2), "COOP", (String)params.elementAt(8));
     _path = properties.get_PATH_TEST_CCRMWEBCOOP();
  } else if ((sistema.equalsIgnoreCase("BIT") || sistema.equalsIgnoreCase("BIT_CO")) && id_flusso == ID_FLUSSO_BIT){
      if (!checkEsito((String)params.elementAt(2), sistema))
        throw new CRMException(new StringBuffer("Esito ").append((String)params.elementAt(2)).append(" non consentito per il sistema BIT").toString());
     _esiti = managerDAO.generateListValidazioneBIT(params);
     _path = properties.get_PATH_TEST_BIT();
  } else throw new CRMException("Sistema CRM Sconosciuto");

  // A null list means no requests and produces no files, while an empty array still produces an
  // empty TXT and its CTR.
  if (_esiti != null){
    PrintWriter pw = new PrintWriter(new FileOutputStream(new StringBuffer(String.valueOf(_path)).append("/").append(nomeFileTXT).toString()));

    for (int k = 0;k< _esiti.length;k++){
      pw.println(_esiti[k]);
    }
    pw.close();

    PrintWriter pwCtr = new PrintWriter(new FileOutputStream(new StringBuffer(String.valueOf(_path)).append("/").append(nomeFileCTR).toString()));

    pwCtr.close();
     System.out.println(new StringBuffer("Nome file generato -> ").append(nomeFileTXT).toString());
  }
  else System.out.println("Non esistono richieste per generare i file da CRM!");
}

/**
 * Accepts ACCETTATA, RIFIUTATA or SOSPESA in any letter case; for example "sospesa" upper-cases to
 * SOSPESA and passes, while any other value returns false and the caller throws CRMException. A
 * null outcome throws NullPointerException.
 */
private boolean checkEsito(String esito, String sistema){
  if (esito.toUpperCase().equals("ACCETTATA")){
    return true;
  } else if (esito.toUpperCase().equals("RIFIUTATA")){
    return true;
  } else if (esito.toUpperCase().equals("SOSPESA")){
    return true;
  }
  return false;
}

}
