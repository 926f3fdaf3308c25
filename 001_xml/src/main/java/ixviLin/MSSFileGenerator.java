/*
 * Writes an MSS test file of outcome records for one test. The constructor empties the MSS test
 * directory. generateFiles then takes the file name from the MSS flow prefix plus the current time
 * in the configured date pattern. It obtains the records from the DAO or builds them here, and
 * writes one line per record. Generated cessation records are also stored in the test process
 * cache.
 */
package ixviLin;

import base.FileGenerator;

import conf.MSSProperties;

import db.ManagerDAO;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.SistemiInterniPatternInfo;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

import testUtil.TestProcessCache;

import tools.ToolsState;

public class MSSFileGenerator extends FileGenerator implements SistemiInterniIF{

  static MSSProperties properties;
  String nomeFile="";

  static {

    properties = MSSProperties.getInstance();
  }

  public MSSFileGenerator(String testId) {
    super(testId);
    managerDAO = new ManagerDAO();

    svuotaDirectory(properties.get_PATH_TEST_MSS());


  }

  public void generateFiles(Vector params) throws Exception{

    Date now = new Date();
    // The prefix lookup uses flow ID 15. The loop below keeps the pattern of the last entry whose
    // type is "data", and at least one such entry must exist, because a null pattern makes the
    // SimpleDateFormat constructor throw.
    String prefix=this.managerDAO.getPrefixSistemiInterni(ID_FLUSSO_MSS);
    SistemiInterniPatternInfo [] sisInfo=this.sisDao.getSistemiPatternInfo(prefix);

    String dataPattern=null;
    for(int i=0;i<sisInfo.length;i++)
    {
      if(sisInfo[i].getTipo().equalsIgnoreCase("data"))
        dataPattern=sisInfo[i].getPattern();
    }
    SimpleDateFormat sdf = new SimpleDateFormat(dataPattern);
    nomeFile=prefix+sdf.format(now);
    System.out.println("Nome file generato -> "+nomeFile);

    EsitoMSS[] esiti =null;
    // params holds the process name at index 0 and a code at index 1; CESSAZIONE_PORTING also
    // reads indexes 2 and 3.
    String processo=(String)params.elementAt(0);
    String cod=(String)params.elementAt(1);

    //per query su collection
    if (processo.equalsIgnoreCase("DONOR"))
      esiti = this.managerDAO.generateMSSDonor(cod);
    if (processo.equalsIgnoreCase("RECIPIENT"))
      esiti = this.managerDAO.generateMSSRecipient(cod);
    if (processo.equalsIgnoreCase("PORTING"))
      esiti = this.managerDAO.generateMSSPorting(cod);
    if (processo.equalsIgnoreCase("CESSAZIONE"))
      esiti = this.managerDAO.generateMSSCessazione(cod);

    //per creazione ad hoc
    if (processo.equalsIgnoreCase("CESSAZIONE_PORTING"))
      esiti = generateMSSCessazionePorting(params);
    if (processo.equalsIgnoreCase("ANNULLAMENTO_CESS_PORT"))
      esiti = this.managerDAO.generateMSSAnnullamentoCess(cod);

    // An unrecognized process name leaves esiti null, so no file is written.
    if (esiti!=null) {

      writeFile(esiti);
    }
  }



  //crea un set di Cessazioni Porting
  private EsitoMSS[] generateMSSCessazionePorting(Vector params) {

    // The cache is cleared first, so it holds only the records of this batch.
    testProcessCache.clear();
    String _prefix = null, tipo = null;
    EsitoMSS esitoMSS = null;

    tipo = (String) params.elementAt(2);

    // With a count of 0 an empty array is returned, and writeFile then still creates an empty
    // file.
    int numRichieste = Integer.parseInt( (String) params.elementAt(3));

    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    if (tipo.equalsIgnoreCase("TIM"))
      _prefix = "39335";
    else
      _prefix = "39328";

    EsitoMSS[] result = new EsitoMSS[numRichieste];

    for (int i = 0; i < numRichieste; i++) {

      esitoMSS = new EsitoMSS();
      esitoMSS.setCod("D");

      // The number is the TIM or other prefix followed by the 1-based index passed through addZero
      // with width 7.
      String _num = _prefix + addZero("" + (i + 1), 7);

      esitoMSS.setMsisdn(_num);

      Date _dr = new Date();
      esitoMSS.setData_ora_richiesta(df.format(_dr));
      // Both timestamps come from the same Date, so request and cessation times are equal.
      esitoMSS.setData_ora_cessazione(df.format(_dr));
      result[i] = esitoMSS;

      // salva in cache
      testProcessCache.addItem(TestProcessCache.MSS, esitoMSS);
    }

    return result;


  }


  private void writeFile(EsitoMSS[] esitiMSS)  throws Exception {
    try {

      PrintWriter pw = new PrintWriter(new FileOutputStream(properties.get_PATH_TEST_MSS() +"/"+ nomeFile));

        try {
        for (int i = 0; i < esitiMSS.length; i++) {
          EsitoMSS esito = esitiMSS[i];
          pw.println(creaTracciato(esito));
        }
        pw.flush();
        } finally {
        pw.close();
        }
        // svuota hash delle chiavi
        ToolsState.svuotaHash();

      }
      catch (FileNotFoundException ex) {
        throw ex;
      }
   }

  private String creaTracciato(EsitoMSS esitoMSS){

    String tracciato="";
    // The first two characters are dropped, so "393350000001" becomes "3350000001".
    String _msisdn=esitoMSS.getMsisdn().substring(2);

    tracciato+=Func.fill(esitoMSS.getCod(),esitoMSS.getCod().length()+1);
    tracciato+=Func.fill(_msisdn,_msisdn.length()+1);

      // Records with code "D" carry no RGN or IMSI field. The others carry RGN when it is non-null
      // and IMSI otherwise.
      if (!esitoMSS.getCod().equalsIgnoreCase("D")){
        if (esitoMSS.getRgn()!=null){
           tracciato+=Func.fill(esitoMSS.getRgn(),esitoMSS.getRgn().length()+1);
        } else {
           tracciato+=Func.fill(esitoMSS.getImsi(),esitoMSS.getImsi().length()+1);
        }
      }

    tracciato+=Func.fill(esitoMSS.getData_ora_richiesta(),esitoMSS.getData_ora_richiesta().length()+1);
    // Unlike the earlier fields, the last one is filled to its exact length.
    tracciato+=Func.fill(esitoMSS.getData_ora_cessazione(),esitoMSS.getData_ora_cessazione().length());

    return tracciato;

  }
}
