/*
 * Writes a fixed-format TXT file of cutover updates, one line per record returned by
 * managerDAO.getSuitableDonUPDCO(), plus an empty CTR file with the same name stem, into the UPCO
 * test directory. The constructor calls svuotaDirectory on that directory before anything is
 * written. generateFiles then builds the file name from a database prefix and date pattern, and
 * sets each record's cutover date to the current time plus the day offset passed in params.
 */
package ixviLin;

import base.FileGenerator;

import conf.BITProperties;

import db.ManagerDAO;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import mnp.objects.dao.SistemiInterniPatternInfo;

import brirorex.FILETracciatoBIT_UPDCO;
import brirorex.UpdateCutoverInfo;

public class BITFileGenerator extends FileGenerator
                      implements SistemiInterniIF
{

/**
 * Shared by all instances; it supplies the output directory used by both the constructor and
 * generateFiles.
 */
static BITProperties properties = BITProperties.getInstance();

/**
 * Set by generateFiles; both names are the prefix plus the same formatted timestamp and differ
 * only in extension.
 */
String nomeFileTXT = "";
String nomeFileCTR = "";


public BITFileGenerator(String testId)
{
  super(testId);
  managerDAO = new ManagerDAO();

  svuotaDirectory(properties.get_PATH_TEST_UPCO());

}

/**
 * Generazione dei file in formato Flat per i sistemi fornitori esterni.
 * Scrittura del file in formato .txt e la relativa "chiusura" con l'uscitura del file
 * ctr.
 * @param params Vector
 * @throws Exception
 */
public void generateFiles(Vector params) throws Exception{

  Date now = new Date();


  // Element 0 must be a numeric string; it is parsed before any file is opened, so a non-numeric
  // value fails with NumberFormatException and nothing is written.
  String days = (String) params.elementAt(0);  // # giorni di differimento

  String prefix = managerDAO.getPrefixSistemiInterni(ID_FLUSSO_BIT_CO, "H");
  SistemiInterniPatternInfo[] sisInfo = sisDao.getSistemiPatternInfo(prefix);
  String dataPattern = null;
  boolean trovato = false;

  // Takes the pattern of the first entry whose type is "data", ignoring case; if none matches,
  // dataPattern stays null and the SimpleDateFormat constructor below throws.
  for (int i=0;i< sisInfo.length && !trovato;i++){
    trovato = sisInfo[i].getTipo().equalsIgnoreCase("data");
    if (trovato){
      dataPattern = sisInfo[i].getPattern();
    }
  }

  SimpleDateFormat sdf = new SimpleDateFormat(dataPattern);

  nomeFileTXT = new StringBuffer(String.valueOf(prefix)).append(sdf.format(now)).append(".TXT").toString();
  nomeFileCTR = new StringBuffer(String.valueOf(prefix)).append(sdf.format(now)).append(".CTR").toString();


  String _path = null;
  int offset = Integer.parseInt(days);

  UpdateCutoverInfo[] UPDCOs = managerDAO.getSuitableDonUPDCO();
    _path = properties.get_PATH_TEST_UPCO();
    if (UPDCOs.length > 0){
      PrintWriter pw = new PrintWriter(new FileOutputStream(new StringBuffer(String.valueOf(_path)).append("/").append(nomeFileTXT).toString()));
      for (int k = 0;k< UPDCOs.length;k++){

  	   	/* Data cutover = data odierna + offset */
  		GregorianCalendar cal = new GregorianCalendar();
  		// A fresh calendar per record, so each line gets the current time plus the offset; with
  		// offset 5 the cutover is five days ahead, rolling over month or year ends as needed.
  		cal.add(Calendar.DAY_OF_YEAR, offset);
  		log(new StringBuffer().append("new cutover at: ").append(cal.getTime()).toString());

        FILETracciatoBIT_UPDCO tracciato = new FILETracciatoBIT_UPDCO(UPDCOs[k].id_richiesta, UPDCOs[k].codice_gruppo,
                                                                      UPDCOs[k].msisdn, cal.getTime());
        pw.println(tracciato.getTracciato());

      }
      pw.close();

      // The empty CTR is created only after the TXT writer is closed, and only when at least one
      // record exists.
      PrintWriter pwCtr = new PrintWriter(new FileOutputStream(new StringBuffer(String.valueOf(_path)).append("/").append(nomeFileCTR).toString()));
      pwCtr.close();

      System.out.println(new StringBuffer("Nome file generato -> ").append(nomeFileTXT).toString());
    }else System.out.println("Non esistono richieste per generare i file da CRM!");
}

public static void main(String[] args)
{
  try
  {
    Vector params = new Vector();
    params.add("5");
    System.out.println("BITFileGenerator generating files..");
    BITFileGenerator generator =
        new BITFileGenerator(
            "PIPPO"
            );
    generator.generateFiles(params);
  }
  catch (Exception ex)
  {
    System.out.println("Problem: ");
    ex.printStackTrace();
  }
}



}
