/*
 * Turns the lines of a received file into EsitoMSS result records, one record per line, each
 * marked valid or discarded with a reason. format loads the routing-number table through OloDAO
 * once, then checks each line's length, splits it on spaces and passes each token to a private
 * check method. Each check stores the value on the record and, if the record is still valid, marks
 * it invalid with its own reason, so the earliest failing check's reason is usually the one kept.
 * Records that are still valid are then checked with MSSMapper.trovaFormatoRichiesta.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.database.dao.OloDAO;
import mnp.log.ProcessLogger;
import mnp.objects.MSSMapper;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;

public class MSSFormatController extends FormatController {

    /**
     * Both date fields must be exactly 17 characters, but only the first 14 are parsed, as
     * yyyyMMddHHmmss.
     */
    public static final int IN_MSS_CESS_DATA_ORA_RICHIESTA = 17;
    public static final int IN_MSS_CESS_DATA_ORA_CESSAZIONE = 17;
    /**
     * In a five-token line, the length of the third token alone decides how it is checked: 3
     * characters as a routing number, 15 as an IMSI.
     */
    public static final int IN_MSS_CESS_RGN = 3;
    public static final int IN_MSS_CESS_IMSI = 15;
    /**
     * Invalid field values are cut to this length before being stored on the record.
     */
    public static final int SCARTI_MAX_COLUMN_LENGTH_MSS = 70;
    /**
     * Inclusive bounds on the raw line length; a line of 46 or 65 characters is discarded without
     * being tokenized.
     */
    public static final int LUNGHEZZA_LINEA_MIN = 47;
    public static final int LUNGHEZZA_LINEA_MAX = 64;
    /**
     * Only lines rejected for their length are stored with this truncation.
     */
    public static final int LUNGHEZZA_MAX_RECORD_SCARTATO = 500;

    ProcessLogger log = null;


    public MSSFormatController(ProcessLogger log){

        this.log = log;

    }
    
   /*
    * Ogni elemento di tipo EsitoMSS corrisponde ad una riga del file.
    * Se la proprieta' valido e' false, significa che ci sono problemi di formato
    */
    public EsitoMSS[] format(Vector contenutoFile, String nomeFile)  throws Exception {

        // Returns one EsitoMSS per element of contenutoFile, in the same order; every element is
        // cast to String.
        String linea="";
        EsitoMSS appoggio=null;
        String app="";
        StringTokenizer st=null;
        Vector vettDiAppoggio=new Vector();
        EsitoMSS[] ret=null;
        int quanti=0;
        
        // Il nome file deve contenere "_"
        nomeFile.substring(0,nomeFile.indexOf("_"));
        
        // The routing table is read once per file and shared by every checkRGN call on its lines.
        OloDAO olodao=new OloDAO();
        Hashtable mnpRouting=olodao.getRoutingNumber();
        olodao=null;
        // An empty table stops the whole file with an exception before any line is processed.
        if(mnpRouting.isEmpty()){
            log.write("9999","Errore olodao.getRouting :Impossibile caricare il routing number dalla tabella MNP_OLO");
            throw new Exception("Errore olodao.getRouting :Impossibile caricare il routing number dalla tabella MNP_OLO") ;
        }
                        
        
        for(int i=0;i<contenutoFile.size();i++){
            
            linea=((String)contenutoFile.elementAt(i));

            appoggio=new EsitoMSS();
            // Records start valid; the checks below can only turn them invalid.
            appoggio.setValido(true);
            appoggio.setNome_file(nomeFile);
            appoggio.setDa_processare(0);
            
            if(linea.length()>=LUNGHEZZA_LINEA_MIN && linea.length()<=LUNGHEZZA_LINEA_MAX){
                try{
                    
                    // StringTokenizer merges runs of spaces, so extra spaces between fields never
                    // produce empty tokens.
                    st=new StringTokenizer(linea," ");
                                        
                    app="";
                    appoggio.setValido(true);
                    
                    quanti=st.countTokens();
                    // Five tokens are code, MSISDN, RGN or IMSI, request date and execution date;
                    // four tokens are the same without the third.
                    switch(quanti){
                    
                         case 5:
                             
                             app=st.nextToken().trim();
                             checkCod(app,appoggio);

                             app=st.nextToken().trim();
                             checkMSISDN(app,appoggio);

                             // RGN o IMSI, distinti dalla lunghezza
                             app=st.nextToken().trim();
                             switch(app.length()){
                                 case IN_MSS_CESS_RGN:
                                     checkRGN(app,appoggio,mnpRouting);
                                     break;                                  

                                 case IN_MSS_CESS_IMSI:
                                     checkIMSI(app,appoggio);
                                     break;
                                     
                                 default:
                                    appoggio.setValido(false);
                                    appoggio.setImsi(app);
                                    appoggio.setCausale_scarto("IMSI o RGN errato");
                                    break;   
                             }
                             app=st.nextToken().trim();
                             checkDataOraRicez(app,appoggio);

                             app=st.nextToken().trim();
                             checkDataEse(app,appoggio);
                             
                             break;
                             
                         case 4:
                                                             
                             app=st.nextToken().trim();
                             checkCod(app,appoggio);

                             app=st.nextToken().trim();
                             checkMSISDN(app,appoggio);

                             app=st.nextToken().trim();
                             checkDataOraRicez(app,appoggio);

                             app=st.nextToken().trim();
                             checkDataEse(app,appoggio);
                             
                             break;
                             
                         // With any other token count no field is checked, and the full line is
                         // kept as the discarded record.
                         default:
                            appoggio.setValido(false);
                            appoggio.setRecord_scartato(linea);
                            appoggio.setCausale_scarto("Numero elementi del record scorretto");
                            break;   
                    }
                    
                    // Controllo se il formato dell'esito e' ammesso
                    if (appoggio.isValido()) {
                        // Only records that passed every field check reach this lookup; a result
                        // of 0 means the format is not allowed.
                        if (MSSMapper.trovaFormatoRichiesta(appoggio)==0) {
                            appoggio.setValido(false);
                            appoggio.setCausale_scarto("Esito con formato non ammesso");                            
                        }
                    }
                    
                    
                }catch(Exception e){
                     // Any exception in this block is logged and rethrown, so one failing line
                     // ends the whole file and no array is returned.
                     log.write("9999","ATTENZIONE! Problemi nel formato del file ricevuto.");
                     log.write("9999",e.getMessage());
                     throw e;
                }    
                
             }else{
                  
                    // Lunghezza linea errata. Scarto il record
                    log.write("9999","ATTENZIONE! Esiste una riga di lunghezza "+linea.length());
                    log.write("9999","Da tracciato la lunghezza deve essere minimo di "+LUNGHEZZA_LINEA_MIN+" e massimo di "+LUNGHEZZA_LINEA_MAX);
                    // The raw line is written under code 0025 before being truncated below.
                    log.write("0025",linea);
                    appoggio.setNome_file(nomeFile);
                    appoggio.setValido(false);
                    appoggio.setCausale_scarto("Lunghezza record errata");
                    linea=truncString(linea,LUNGHEZZA_MAX_RECORD_SCARTATO);
                    appoggio.setRecord_scartato(linea);
                    
             }
             // Every line is added, valid or not, so output positions match input positions.
             vettDiAppoggio.addElement(appoggio);
             st=null;
             appoggio=null;
        }    
        
        ret=new EsitoMSS[vettDiAppoggio.size()];
        // The array passed in already has the right size, so toArray fills and returns it.
        ret=(EsitoMSS[])vettDiAppoggio.toArray(ret);
        
        return ret;
    }
    
    
    
    /**
     * verifica_COD_MSS decides validity; a rejected code is still stored, truncated, so the
     * discarded record shows what arrived.
     */
    private final void checkCod(String val,EsitoMSS esitomss)throws Exception{

        if(!verifica_COD_MSS(val)){
           esitomss.setCod(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
           if(esitomss.isValido()){
             esitomss.setValido(false);
             esitomss.setCausale_scarto("Codice attività non ammesso");
           }
        }
        else
            esitomss.setCod(val);
   }
        
    /**
     * The MSISDN is always stored with the "39" prefix, valid or not; for example "3331234567"
     * becomes "393331234567".
     */
    private final void checkMSISDN(String val,EsitoMSS esitomss)throws Exception{

        if(!verifica_MSISDN(val)){
           esitomss.setMsisdn("39"+truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
           if(esitomss.isValido()){
             esitomss.setValido(false);
             esitomss.setCausale_scarto("MSISDN scorretto");
           }  
        }
        else
            esitomss.setMsisdn("39"+val);
   }

    /**
     * A routing number is valid only if it is a key in the table loaded in format; no other format
     * check is made.
     */
    private final void checkRGN(String val,EsitoMSS esitomss,Hashtable mnpRouting)throws Exception{

        if(mnpRouting.get(val)==null){
           esitomss.setRgn(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
           if(esitomss.isValido()){
             esitomss.setValido(false);
             esitomss.setCausale_scarto("Routing number errato");
           }  
        }
        else
            esitomss.setRgn(val);
   }

    /**
     * Like checkCod, a rejected IMSI is stored truncated, and the reason is set only if no earlier
     * check failed.
     */
    private final void checkIMSI(String val,EsitoMSS esitomss)throws Exception{

        if(!verifica_IMSI(val)){
           esitomss.setImsi(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
           if(esitomss.isValido()){
             esitomss.setValido(false);
             esitomss.setCausale_scarto("IMSI errato");
           }  
        }
        else
            esitomss.setImsi(val);
   }

   
    /**
     * Any failure, whether a wrong length or a parse error, ends in the catch block, which stores
     * the raw value truncated.
     */
    private final void checkDataOraRicez(String val,EsitoMSS esitomss)throws Exception{
   
       try{
        
           // The bare exception only routes a wrong length to the same catch handling as a parse
           // error.
           if(val.length()!=IN_MSS_CESS_DATA_ORA_RICHIESTA)
               throw new Exception();
           
          // Of the 17 characters, the last three are never examined.
          String app_data=val.substring(0,14);  
          Date appo=DateUtils.toDate(app_data,"yyyyMMddHHmmss");
          // The parsed date is stored as the string DateUtils.toStringBis returns, not as the raw
          // input.
          esitomss.setData_ora_richiesta(DateUtils.toStringBis(appo));
       }
       catch(Exception ex){
           esitomss.setData_ora_richiesta(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
           if(esitomss.isValido()){
             esitomss.setValido(false);
             esitomss.setCausale_scarto("Data ricezione richiesta errata");
           }  
       }
   }
   
   
   /**
    * Works the same way as checkDataOraRicez, but fills the execution date and uses its own
    * discard reason.
    */
   private final void checkDataEse(String val,EsitoMSS esitomss)throws Exception{
   
       try{
           
            if(val.length()!=IN_MSS_CESS_DATA_ORA_CESSAZIONE)
               throw new Exception();
            
            String app_data=val.substring(0,14);  
            Date appo=DateUtils.toDate(app_data,"yyyyMMddHHmmss");
            esitomss.setData_ora_cessazione(DateUtils.toStringBis(appo));
       }
       catch(Exception ex){
           // The raw value is kept, truncated, so the discard shows the date text as received.
           esitomss.setData_ora_cessazione(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
           if(esitomss.isValido()){
             esitomss.setValido(false);
             esitomss.setCausale_scarto("Data esecuzione errata");
           }
       }
   }

}
