/*
 * Loads one properties file, located by the mnp_path_properties system property, into a static
 * Properties cache and exposes each setting through a static getter. The static initializer calls
 * init once. init first passes the loaded entries to CryptoUtility.getCleanProperties; if that
 * throws, it reloads the file and keeps its entries as written. Every getter re-runs init while
 * the cache is still null, then reads one key, mostly through Trim so that a missing key yields
 * null. Boolean getters compare against yes or true, numeric getters parse with Integer, Long or
 * Float, and a few getters build keys from their arguments or return filtered copies of the cache.
 */
package mnp.utility;

import it.zentera.securityutility.CryptoUtility;

import java.io.FileInputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import mnp.exception.ProcessTimeException;

/* Class to manage all parameters in Properties file */
public class Resources {
    /**
     * Shared cache read by every getter and written only by init. It stays null if the file cannot
     * be opened or read before any assignment, and each getter then retries init before using it.
     */
    private static Properties props = null;
    /**
     * Path last read from the mnp_path_properties system property; init writes it and uses it only
     * to open the file, once or twice.
     */
    private static String propertiesPath = null;

    static {
        // Runs when the class is first initialized, so the file is normally loaded before any
        // getter runs. A failure inside init is only printed and never rethrown, so class
        // initialization itself still succeeds.
        init();
    }
    /**
     * Private constructor: the class is used only through its static members.
     */
    private Resources() {
    }

    /**
     * Initialization of the Properties
     */
    private static void init() {
        // At most two streams are opened. The first feeds the encrypted-properties path, and the
        // second is opened only when that path throws. Every exception is printed and swallowed,
        // so callers learn about a load failure only when a later getter finds props null.
        FileInputStream input = null;
        Properties appProps = new Properties();

        try {
            // An unset system property yields the empty path, and FileInputStream then throws
            // FileNotFoundException. The outer catch prints it and leaves props as it was.
            propertiesPath = System.getProperty("mnp_path_properties", "");
            System.out.println("Path delle Properties ottenuto: "+propertiesPath);
            input = new FileInputStream(propertiesPath);
            appProps.load(input);
            try {
                // props is assigned only if getCleanProperties returns normally, so when it
                // throws, any earlier cache stays in place until the fallback below replaces it.
                props = CryptoUtility.getInstance().getCleanProperties(appProps);
            }catch(Exception ex){
                System.out.println("ERRORE nella creazione del properties crifrato");
                ex.printStackTrace();
                
                // properties non cifrate: caricate cosi' come sono nel file
                input.close();
                // The first stream has already been consumed by load, so the file is read again
                // from a fresh stream. The old stream is closed first so that the finally block
                // has only the new one left to close.
                input = new FileInputStream(propertiesPath);
                // A new object is assigned before load runs. If this load throws, props is
                // non-null but holds only what was read, and later getters will not retry init
                // because their null check passes.
                props = new Properties();
                props.load(input);
            }
        }catch(Exception ex){
            System.out.println("ERRORE nella creazione del properties.");
            ex.printStackTrace();
        }finally {
            // Closes whichever stream is current, which is the reopened one in the fallback path;
            // an error on close is printed and ignored.
            try {
                if(input!=null){
                    input.close();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null-safe trim used by most getters. A missing key stays null instead of raising
     * NullPointerException, and surrounding whitespace is removed, including the trailing blanks
     * that Properties.load keeps in values.
     */
    private final static String Trim(String valore) {
        if (valore != null)
            return valore.trim();
        else
            return null;
    }

    /**
     * @return the capacita' giornaliera donor
     */
    public static String getCapacita() {
        // Pattern shared by most getters below: re-run init while the cache is null, read one
        // fixed key, trim it, and return null when the key is absent. Capacity values come back as
        // text, and any numeric parsing is left to the caller.
        if (props == null)
            init();
        String ret = Trim(props.getProperty("capacita_giornaliera"));
        return (ret);
    }

    /**
     * @return the fattore capacita' donor
     */
    public static String getFatt_Capacita() {
        if (props == null)
            init();
        String ret = Trim(props.getProperty("fattore_capacita_giornaliera"));
        return (ret);
    }

    /**
     * @return the capacita' giornaliera recipient
     */
    public static String getCapacitaRecipient() {
        if (props == null)
            init();
        // Recipient counterpart of getCapacita, read from the key that ends in Rec; the donor
        // factor and recipient factor getters pair up the same way.
        String ret = Trim(props.getProperty("capacita_giornalieraRec"));
        return (ret);
    }

    /**
     * @return the fattore capacita' recipient
     */
    public static String getFatt_Capacita_Recipient() {
        if (props == null)
            init();
        String ret = Trim(props.getProperty("fattore_capacita_giornalieraRec"));
        return (ret);
    }

    /**
     * @return SourceName scelto per il database
     */
    public static String getDATA_SOURCE() {
        if (props == null)
            init();
        // Only the configured name is returned; no lookup of the data source happens here.
        String ret = Trim(props.getProperty("DATA_SOURCE"));
        return (ret);
    }

    /**
     * @return percorso del properties file con chiavi SID id messaggio
     */
    public static String getPATH_SidMessageProp() {
        if (props == null)
            init();
        String ret = Trim(props.getProperty("SIDMESSAGEPROP"));
        return (ret);
    }

  /**
   * XML HEADER DA INSERIRE NEL FILE DI ACK
   *
   * @return the XML ACK header
   */
  public static String getXMLAckHeader() {
      if (props == null)
          init();
      // Header text is trimmed, so a leading or trailing newline stored in the value is dropped
      // before the ACK file is built; the request header below is handled the same way.
      String ret = Trim(props.getProperty("XMLAckHeader"));
      return (ret);
  }

  /**
   * XML HEADER DA INSERIRE NEL FILE DI REQUEST
   *
   * @return the XML Request header
   */
  public static String getXMLRequestHeader() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("XMLRequestHeader"));
      return (ret);
  }

  /**
   * @return percorso della directory dove si trovano tutti i files xsd che
   *         rappresentano i vari flussi
   */
  public static String getxsd_path() {
      if (props == null)
          init();
      // Directory for the flow schema files; the GUI has its own key, read by getxsd_gui_path.
      String ret = Trim(props.getProperty("xsd_path"));
      return (ret);
  }

  /**
   * @return percorso della directory locale dei files ftp
   */
  public static String getftp_localdir() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("ftp_localdir"));
      return (ret);
  }

  /**
   * @return nome della categoria
   */
  public static String getcategoria() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("categoria"));
      return (ret);
  }

  public static String getsottocategoria() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("sottocategoria"));
      return (ret);
  }

  /**
   * The three extension getters read independent keys and do not add or remove a leading dot; the
   * stored text is returned trimmed.
   */
  public static String getESTENSIONE_FILE_DATI() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("ESTENSIONE_FILE_DATI"));
      return (ret);
  }
  public static String getESTENSIONE_FILE_DATI_CSV() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("ESTENSIONE_FILE_DATI_CSV"));
      return (ret);
  }
  
  public static String getESTENSIONE_FILE_SINCRONIZZAZIONE() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("ESTENSIONE_FILE_SINCRONIZZAZIONE"));
      return (ret);
  }

  public static boolean getCANCELLAZIONE_FILES() {
      if (props == null)
          init();
      // Defaults to true when the key is absent; any present value other than yes, in any letter
      // case, yields false.
      String ret = Trim(props.getProperty("CANCELLAZIONE_FILES"));
      if (ret == null) {
          return (true);
      } else {
          return (ret.equalsIgnoreCase("yes"));
      }
  }
  /**
   * PREFISSI DEI FILE INBOUND/OUTBOUND
   *
   * @return the prefisso del file inbound ccrm
   */
  public static String getCCRM_VALID_PREFIX_IN() {
      // File name prefix getters in this block all follow the plain pattern and return null for an
      // absent key, so callers that build file names must handle null.
      if (props == null)
          init();
      String ret = Trim(props.getProperty("CCRM_VALID_PREFIX_IN"));
      return (ret);
  }

  /**
   * @return prefisso del file Validazioni da bit
   */
  public static String getCRMB_VALID_PREFIX_IN() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("CRMB_VALID_PREFIX_IN"));
      return (ret);
  }

  /**
   * @return prefisso del file dei dati dpps
   */
  public static String getDPPS_VALID_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("DPPS_VALID_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file dei dati gstm
   */
  public static String getGSTM_VALID_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("GSTM_VALID_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file dei dati simba
   */
  public static String getSIMBA_VALID_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SIMBA_VALID_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return percorso per il file dpps
   */
  public static String getPATH_DPPS_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_DPPS_OUT"));
      return (ret);
  }

  /**
   * @return percorso per il file gstm
   */
  public static String getPATH_GSTM_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_GSTM_OUT"));
      return (ret);
  }

  /**
   * @return percorso per il file simba
   */
  public static String getPATH_SIMBA_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_SIMBA_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file da spedire al BIT
   */
  public static String getCRMB_VALID_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("CRMB_VALID_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file retention da spedire al BIT
   */
  public static String getCRMB_RETENTION_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("CRMB_RETENTION_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file sms l1
   */
  public static String getSMS_L1_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SMS_L1_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file sms l1 validazione
   */
  public static String getSMS_L1V_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SMS_L1V_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file da spedire a CIRCE
   */
  public static String getCIRCE_NOTIF_PREFIX_OUT(int momento_flusso_circe) {
      if (props == null)
          init();
      // Maps a numeric flow moment to one of the prefix keys. Codes 5, 12 and 17 share
      // CIRCE_NOTIF_PREFIX_OUT. Any code without a case, such as 13 or a value below 5 or above
      // 20, leaves pref null, and the method returns null. Example: 8 selects the SCIVOLOVAL key.
      String pref = null;
      switch (momento_flusso_circe) {
          case 5:
              pref = props.getProperty("CIRCE_NOTIF_PREFIX_OUT");
              break;
          case 6:
              pref = props.getProperty("CIRCE_NOTIF_VAL_PREFIX_OUT");
              break;
          case 7:
              pref = props.getProperty("CIRCE_NOTIF_ATT_PREFIX_OUT");
              break;
          case 8:
              pref = props.getProperty("CIRCE_NOTIF_SCIVOLOVAL_PREFIX_OUT");
              break;
          case 9:
              pref = props.getProperty("CIRCE_NOTIF_SCIVOLOATT_PREFIX_OUT");
              break;
          case 10:
              pref = props.getProperty("CIRCE_NOTIF_ANNULL_PREFIX_OUT");
              break;
          case 11:
              pref = props.getProperty("CIRCE_NOTIF_ANNULL_SCIVOLO_PREFIX_OUT");
              break;
          case 12:
              pref = props.getProperty("CIRCE_NOTIF_PREFIX_OUT");
              break;
          case 14:
              pref = props.getProperty("CIRCE_NOTIF_ANNULL_REC_OUT");
              break;
          case 15:
              pref = props.getProperty("CIRCE_NOTIF_RITARDO_SCIVOLO_OUT");
              break;
          case 16:
              pref = props.getProperty("CIRCE_NOTIF_SCARTI");
              break;
          case 17:
              pref = props.getProperty("CIRCE_NOTIF_PREFIX_OUT");
              break;
          case 18:
              pref = props.getProperty("CIRCE_DONOR_ANNULL_OUT_PREFIX_OUT");
              break;
          case 19:
              pref = props.getProperty("CIRCE_NOTIF_PREFIX_CESS_OUT_AOM");
              break;
          case 20:
              pref = props.getProperty("CIRCE_NOTIF_PREFIX_CESS_OUT_TIM");
              break;
      }
      // Trim is applied once after the switch, so every branch gets the same null-safe handling.
      String ret = Trim(pref);
      return (ret);
  }

  /**
   * @return prefisso del file cessazione a ASP
   */
  public static String getASP_CESS_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("ASP_CESS_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file cessazione a MSPCOOP
   */
  public static String getMSPCOOP_CESS_PREFIX_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("MSPCOOP_CESS_PREFIX_OUT"));
      return (ret);
  }

  /**
   * @return percorso dove risiede il file di validazione da spedire
   */
  public static String getPATH_VALID_CRMB_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_VALID_CRMB_OUT"));
      return (ret);
  }

  /**
   * @return percorso dove risiede il file di retention da spedire
   */
  public static String getPATH_RETENTION_CRMB_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_RETENTION_CRMB_OUT"));
      return (ret);
  }

  /**
   * The SMS L1 output paths pair with the SMS L1 prefix getters above and with the backup paths
   * further down.
   */
  public static String getPATH_SMSL1_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_SMSL1_OUT"));
      return (ret);
  }

  public static String getPATH_SMSL1V_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_SMSL1V_OUT"));
      return (ret);
  }

  /**
   * Dipende da come bisogna spedire (FTP/FTP_Appo)
   *
   * @return percorso in cui si trova il file da spedire a CIRCE
   */
  public static String getPATH_NOTIF_CIRCE_OUT(boolean FTP_Appo) {
      // The flag only chooses between the key with the _APPO suffix and the plain key; both are
      // read and trimmed the same way.
      String ret = null;
      if (props == null)
          init();
      if (FTP_Appo)
          ret = Trim(props.getProperty("PATH_NOTIF_CIRCE_OUT_APPO"));
      else
          ret = Trim(props.getProperty("PATH_NOTIF_CIRCE_OUT"));
      return (ret);
  }

  public static boolean getAPPO_NOTIF_CIRCE_OUT(String momento_flusso) {
      String ret = null;
      if (props == null) {
          init();
      }
      // The key is built from the argument, so momento_flusso X reads APPO_X. The key must exist,
      // because a null result makes the next line throw NullPointerException.
      ret = Trim(props.getProperty("APPO_" + momento_flusso));
      // Only yes, in any letter case, gives true; any other present value gives false.
      if (ret.equalsIgnoreCase("yes")) {
          return (true);
      } else {
          return (false);
      }
  }

  /**
   * @return percorso in cui si trova il file da spedire a ASP per la
   *         cessazione
   */
  public static String getPATH_CESS_ASP_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_CESS_ASP_OUT"));
      return (ret);
  }

  /**
   * @return percorso in cui si trova il file da spedire a MSPCOOP per la
   *         cessazione
   */
  public static String getPATH_CESS_MSPCOOP_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_CESS_MSPCOOP_OUT"));
      return (ret);
  }

  /**
   * @return the percorso del file ccrm da prendere
   */
  public static String getPATH_CCRM_VALID_IN() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_CCRM_VALID_IN"));
      return (ret);
  }

  /**
   * @return percorso del file che arriva dal BIT
   */
  public static String getPATH_CRMB_VALID_IN() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_CRMB_VALID_IN"));
      return (ret);
  }

  /**
   * OLO server in cui chiamare il comando dell'inizio cessazione
   *
   * @param olo
   *            di cui si vuole conoscere l'url
   * @return url associata al donor
   */
  public static String getOLOurl(String olo) {
      if (props == null)
          init();
      String url = null;
      // The test key must be present. Its value is used without Trim, so a missing key throws
      // NullPointerException, and a value with trailing blanks does not equal yes. When it is yes,
      // testUrl is returned whatever olo is.
      if (props.getProperty("test").equalsIgnoreCase("yes")) {
          url = props.getProperty("testUrl");
      } else {
          // Outside test mode, olo is compared case-insensitively with four codes, each also used
          // as its own lookup key. An unmatched code returns null, and a null olo throws
          // NullPointerException here.
          if (olo.equalsIgnoreCase("h3gi")) {
              url = props.getProperty("h3gi");
          }
          if (olo.equalsIgnoreCase("opiv")) {
              url = props.getProperty("opiv");
          }
          if (olo.equalsIgnoreCase("wind")) {
              url = props.getProperty("wind");
          }
          if (olo.equalsIgnoreCase("npts")) {
              url = props.getProperty("npts");
          }
      }
      String ret = Trim(url);
      return (ret);
  }

  /**
   * Tipo di trasferimento dati (SFTP o no)
   * e Dati della Sessione FTP (HOST,USER,PWD,DIR)
   * verso il servizio
   * @return riceve in ingresso la destinazione e restituisce le properties
   */
  public static Properties getFTPSessionParams(String dest) {
      // Builds a fresh Properties on each call with the same entry names, HOST, USER, PWD,
      // REMOTEDIR and IS_SFTP, for every destination, so callers read a session the same way for
      // any target. Properties is a Hashtable, whose put rejects null values, so every key looked
      // up for the chosen destination must exist or NullPointerException is thrown.
      Properties FTPprops = new Properties();
      if (props == null)
          init();

      // Eleven destinations are matched case-insensitively and use keys that append the
      // destination to the entry name with no separator. REPORT_FC, however, reads HOSTREPORTFC
      // and SFTP_REPORTFC without its underscore. A null dest throws NullPointerException on this
      // first comparison.
      if (dest.equalsIgnoreCase("BIT")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTBIT")));
          FTPprops.put("USER", Trim(props.getProperty("USERBIT")));
          // The password is read from a key carrying the {3DES} prefix and is returned as held in
          // the cache, with only Trim applied in this class.
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDBIT")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRBIT")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_BIT")));
      } else if (dest.equalsIgnoreCase("ASP")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTASP")));
          FTPprops.put("USER", Trim(props.getProperty("USERASP")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDASP")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRASP")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_ASP")));
      } else if (dest.equalsIgnoreCase("MSPCOOP")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTMSPCOOP")));
          FTPprops.put("USER", Trim(props.getProperty("USERMSPCOOP")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDMSPCOOP")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRMSPCOOP")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_MSPCOOP")));
      }else if (dest.equalsIgnoreCase("DPPS")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTDPPS")));
          FTPprops.put("USER", Trim(props.getProperty("USERDPPS")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDDPPS")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRDPPS")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_DPPS")));
      } else if (dest.equalsIgnoreCase("MSC")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTMSC")));
          FTPprops.put("USER", Trim(props.getProperty("USERMSC")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDMSC")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRMSC")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_MSC")));
      }else if (dest.equalsIgnoreCase("GSTM")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTGSTM")));
          FTPprops.put("USER", Trim(props.getProperty("USERGSTM")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDGSTM")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRGSTM")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_GSTM")));
      }else if (dest.equalsIgnoreCase("SIMBA")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTSIMBA")));
          FTPprops.put("USER", Trim(props.getProperty("USERSIMBA")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDSIMBA")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRSIMBA")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_SIMBA")));
      }else if (dest.equalsIgnoreCase("REPORT_FC")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTREPORTFC")));
          FTPprops.put("USER", Trim(props.getProperty("USERREPORTFC")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDREPORTFC")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRREPORTFC")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_REPORTFC")));
      }else if (dest.equalsIgnoreCase("GISP")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTGISP")));
          FTPprops.put("USER", Trim(props.getProperty("USERGISP")));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWDGISP")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRGISP")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_GISP")));
      }else if (dest.equalsIgnoreCase("CCRM")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTCCRM")));
          FTPprops.put("USER", Trim(props.getProperty("USERCCRM")));
          // CCRM and CRM_AFFARI follow the same key layout; CRM_AFFARI keeps its underscore inside
          // the key names, as in HOSTCRM_AFFARI.
          FTPprops.put("PWD", Trim(props.getProperty("{3DES}PWDCCRM")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRCCRM")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_CCRM")));
      }else if (dest.equalsIgnoreCase("CRM_AFFARI")) {
          FTPprops.put("HOST", Trim(props.getProperty("HOSTCRM_AFFARI")));
          FTPprops.put("USER", Trim(props.getProperty("USERCRM_AFFARI")));
          FTPprops.put("PWD", Trim(props.getProperty("{3DES}PWDCRM_AFFARI")));
          FTPprops.put("REMOTEDIR", Trim(props.getProperty("REMOTEDIRCRM_AFFARI")));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_CRM_AFFARI")));
      } else {
          // Any other destination uses underscore-joined keys with dest appended exactly as given,
          // so its case matters here: dest ABC reads HOST_ABC, USER_ABC and so on. Only this
          // branch also fills REMOTEBACKUPDIR, which then must exist as well.
          FTPprops
                  .put("HOST", Trim(props.getProperty("HOST_" + dest)));
          FTPprops
                  .put("USER", Trim(props.getProperty("USER_" + dest)));
          FTPprops.put("PWD", Trim(props
                  .getProperty("{3DES}PWD_" + dest)));
          FTPprops.put("REMOTEDIR", Trim(props
                          .getProperty("REMOTEDIR_" + dest)));
          FTPprops.put("REMOTEBACKUPDIR", Trim(props
                  .getProperty("REMOTEBACKUPDIR_" + dest)));
          FTPprops.put("IS_SFTP", Trim(props.getProperty("SFTP_" + dest)));
      }
      return (FTPprops);
  }

  /* search all parameters to invoke the webservice from the properties */
  /* ALL SSL*/
  public static String getKeyFile() {
      // The three SSL file paths use fixed keys; unlike the keystore and alias getters below, they
      // take no server argument.
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SSL_KEY_FILE"));
      return (ret);
  }

  public static String getCertFile() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SSL_CERT_FILE"));
      return (ret);
  }

  public static String getCaCertFile() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SSL_CACERT_FILE"));
      return (ret);
  }

  public static String getKeyStore(String server) {
      if (props == null)
          init();
      // server is prepended without a separator, so the caller supplies the whole key prefix:
      // server X_ reads X_SSL_KEYSTORE. A null server turns into the text null through string
      // concatenation, and that key is read.
      String ret = Trim(props.getProperty(server + "SSL_KEYSTORE"));
      return (ret);
  }

  public static String getTrustKeyStore() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("SSL_TRUSTKEYSTORE"));
      return (ret);
  }

  public static String getPrivateKeyAlias(String server) {
      if (props == null)
          init();
      // Alias lookup uses the same server-prefixed key scheme as getKeyStore.
      String ret = Trim(props.getProperty(server
              + "SSL_PRIVATEKEY_ALIAS"));
      return (ret);
  }

  public static String getPrivateKeyAliasPwd(String server) {
      if (props == null)
          init();
      // The key is {3DES} followed by the server prefix and the alias suffix, matching the prefix
      // scheme used for the FTP passwords.
      String ret = Trim(props.getProperty("{3DES}"+server
              + "SSL_PRIVATEKEY_ALIAS_PWD"));
      return (ret);
  }

  /* proxy */
  public static String getHOSTPROXY() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("HOSTPROXY"));
      return (ret);
  }

  /**
   * The port is returned as text; the caller parses it.
   */
  public static String getPORTPROXY() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PORTPROXY"));
      return (ret);
  }

  public static Hashtable getAllFestivita() {
      // Scans every key, including any defaults of the cache, and copies those that start with
      // FESTIVITA, matched case-sensitively, into a new raw Hashtable. Values are copied
      // untrimmed, and an empty table is returned when nothing matches.
      Hashtable festivita = new Hashtable();
      if (props == null)
          init();
      Enumeration keys = props.propertyNames();
      while (keys.hasMoreElements()) {
          // The key is trimmed before the prefix test, and the trimmed form is also used for the
          // lookup and as the entry name.
          String key = Trim((String) keys.nextElement());
          if (key.startsWith("FESTIVITA"))
              festivita.put(key, props.getProperty(key));
      }
      return (festivita);
  }

  public static boolean withProxy() {
      if (props == null)
          init();
      // An absent key means enabled. A present value other than yes, in any case, disables the
      // proxy; withSSL below follows the same rule.
      String hasProxy = Trim(props.getProperty("EnableProxy"));
      if (hasProxy == null)
          return (true);
      if (!hasProxy.equalsIgnoreCase("yes"))
          return (false);
      return (true);
  }

  public static boolean withSSL() {
      if (props == null)
          init();
      String hasSSL = Trim(props.getProperty("EnableSSL"));
      if (hasSSL == null)
          return (true);
      if (!hasSSL.equalsIgnoreCase("yes"))
          return (false);
      return (true);
  }

  public static String getInternalSenderURL() {
      if (props == null) {
          init();
      }
      String url = Trim(props.getProperty("InternalSenderURL"));
      return (url);
  }

  public static boolean getInternalHttpsFlag() {
      if (props == null) {
          init();
      }
      // Unlike withProxy and withSSL, the three internal flags expect true rather than yes and
      // default to false when the key is absent.
      String s = Trim(props.getProperty("INTERNAL_HTTPS_FLAG"));
      if (s != null && s.equalsIgnoreCase("true")) {

          return true;
      } else {
          return false;
      }
  }

  public static boolean getInternalSslFlag() {
      if (props == null) {
          init();
      }
      // Same true-or-false rule as the HTTPS flag.
      String s = Trim(props.getProperty("INTERNAL_SSL_FLAG"));
      if (s != null && s.equalsIgnoreCase("true")) {

          return true;
      } else {
          return false;
      }
  }

  public static boolean getInternalProxyFlag() {
      if (props == null) {
          init();
      }
      String s = Trim(props.getProperty("INTERNAL_PROXY_FLAG"));
      if (s != null && s.equalsIgnoreCase("true")) {

          return true;
      } else {
          return false;
      }
  }

  /**
   * @return true se la notifica NPTS e' abilitata
   */
  public static boolean getNOTIFICA_NPTS() {
      if (props == null)
          init();
      // NPTS notification defaults to off: an absent key gives false, and only yes, in any case,
      // gives true.
      String not_NPTS = Trim(props.getProperty("NOTIFICA_NPTS"));
      if (not_NPTS == null)
          return (false);
      return (not_NPTS.equalsIgnoreCase("yes"));
  }

  /**
   * @return percorso per il backup del file di update ricevuto dal bit
   */
  public static String getPathBackupInBitUpdate() {
      if (props == null)
          init();
      // The backup path getters in this block return null for an absent key, so file moves built
      // on them must cope with null.
      String ret = Trim(props.getProperty("PATH_BACKUP_IN_BIT_UPDATE"));
      return (ret);
  }

  /**
   * @return percorso per il backup del file ricevuto da MSS
   */
  public static String getPathBackupInMSS() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_IN_MSS"));
      return (ret);
  }

  /**
   * @return percorso per il backup del file ricevuto dal bit
   */
  public static String getPathBackupInBIT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_IN_BIT"));
      return (ret);
  }

  /**
   * @return percorso per il backup del file ricevuto da CCRM
   */
  public static String getPathBackupInCCRM() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_IN_CCRM"));
      return (ret);
  }

  public static String getPathBackupOutASP() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_ASP"));
      return (ret);
  }

  public static String getPathBackupOutMSPCoop() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_MSPCOOP"));
      return (ret);
  }

  /**
   * @return percorso per il backup del file dei dati da mandare al bit
   */
  public static String getPathBackupOutBIT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_BIT"));
      return (ret);
  }

  /**
   * @return percorso per il backup del file dei dati da mandare a CIRCE
   */
  public static String getPathBackupOutCIRCE() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_CIRCE"));
      return (ret);
  }

  public static String getPathBackupOutDPPS() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_DPPS"));
      return (ret);
  }

  public static String getPathBackupOutGSTM() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_GSTM"));
      return (ret);
  }

  public static String getPathBackupOutSIMBA() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_SIMBA"));
      return (ret);
  }

  public static String getPATH_BACKUP_SMSL1_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_SMSL1_OUT"));
      return (ret);
  }

  public static String getPATH_BACKUP_SMSL1V_OUT() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_SMSL1V_OUT"));
      return (ret);
  }

  /**
   * @return prefisso del file di update che arriva dal BIT
   */
  public static String getBIT_UPDATE_VALID_PREFIX_IN() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("BIT_UPDATE_VALID_PREFIX_IN"));
      return (ret);
  }

  /**
   * @return percorso del file che arriva dal BIT
   */
  public static String getPATH_BIT_UPDATE_IN() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BIT_UPDATE_IN"));
      return (ret);
  }

  /**
   * @return percorso per il backup del file dei dati da mandare al crm affari
   */
  public static String getPathBackupOutCRM_AFFARI() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_CRM_AFFARI"));
      return (ret);
  }

  /**
   * @return numero massimo di reinvii
   */
  public static int getNumeroMaxReinvii() throws Exception{
      // The value must be a plain decimal int. A missing key or non-numeric text ends in
      // NumberFormatException from Integer.parseInt, which the throws clause lets through.
      if (props == null)
          init();
      String ret = Trim(props.getProperty("NUMERO_MAX_REINVII"));
      return (Integer.parseInt(ret));
  }

  /**
   * @return percorso dei log
   */
  public static String getLogPath() {
      String logPath = null;
      if (props == null)
          init();
      logPath = Trim(props.getProperty("LOG_PATH"));
      return (logPath);
  }

  /**
   * @return livello di log info
   */
  public static int getTypeInfo() {
      // No throws clause is needed, since NumberFormatException is unchecked; a missing TYPE_INFO
      // still fails the same way, as do TYPE_DEBUG and TYPE_ERROR below.
      if (props == null)
          init();
      String info = Trim(props.getProperty("TYPE_INFO"));
      return (Integer.parseInt(info));
  }

  /**
   * @return intervallo di tempo tra un tentativo di reinvio e il successivo
   */
  public static int getIntervalloReinvio() throws Exception{
      if (props == null)
          init();
      String ret = Trim(props.getProperty("INTERVALLO_REINVIO"));
      // The interval is returned as configured; no unit conversion is applied, unlike
      // getHttpTimeOut.
      return (Integer.parseInt(ret));
  }

  /**
   * @return livello di log di debug
   */
  public static int getTypeDebug() {
      if (props == null)
          init();
      String debug = Trim(props.getProperty("TYPE_DEBUG"));
      return (Integer.parseInt(debug));
  }

  /**
   * @return livello di LOG per la funzionalita' che gestisce l'errore
   */
  public static int getTypeError() {
      if (props == null)
          init();
      String error = Trim(props.getProperty("TYPE_ERROR"));
      return (Integer.parseInt(error));
  }

  /**
   * @return true se si desidera scrivere i messaggi di log nei log di sistema
   */
  public static boolean isAPPLICATION_LOG_ON() {
      if (props == null)
          init();
      // Application logging is on by default: an absent key gives true, and only a present value
      // other than yes turns it off.
      String appo = Trim(props.getProperty("APPLICATION_LOG_ON"));
      if (appo == null) {
          return (true);
      } else {
          return (appo.equalsIgnoreCase("yes"));
      }
  }

  public static String altFTPPath() {
      if (props == null)
          init();
      // trim is called directly instead of Trim, so a missing alt_ftp_path key throws
      // NullPointerException rather than returning null. The GUI path getters and the three input
      // path getters below behave the same way.
      return (props.getProperty("alt_ftp_path").trim());
  }

  // Parametri per i file contenti i CA
  /**
   * @return Directory dove risiedono i file contenti i CA -  ACQUISITI
   */
  public static String getPathFileCAAcquisiti() {
      String sPathFileCA = null;
      if (props == null)
          init();
      // The five CA directory getters read separate keys; no relation between the base directory
      // and the others is enforced here.
      sPathFileCA = Trim(props.getProperty("path_file_ca_acquisiti"));
      return (sPathFileCA);
  }

  /**
   * @return Directory dove risiedono i file contenti i CA -  INVIATI
   */
  public static String getPathFileCAInviati() {
      String sPathFileCA = null;
      if (props == null)
          init();
      sPathFileCA = Trim(props.getProperty("path_file_ca_inviati"));
      return (sPathFileCA);
  }

  /**
   * @return Directory dove si risiedono i file contenti i CA - RINVIATI
   */
  public static String getPathFileCARinviati() {
      String sPathFileCA = null;
      if (props == null)
          init();
      sPathFileCA = Trim(props.getProperty("path_file_ca_rinviati"));
      return (sPathFileCA);
  }


  /**
   * @return Directory dove si risiedono i file contenti i CA - ZIPPATI
   */
  public static String getPathFileCAZippati() {

      String sPathFileCA = null;
      if (props == null)
          init();
      sPathFileCA = Trim(props.getProperty("path_file_ca_zippati"));
      return (sPathFileCA);
  }

  /**
   * @return Directory dove si risiedono i file contenti i CA - BASE
   */
  public static String getPathFileCABase() {
      String sPathFileCA = null;
      if (props == null)
          init();
      sPathFileCA = Trim(props.getProperty("path_file_ca_base"));
      return (sPathFileCA);
  }


  //GUI Upload Directory
  public static String getGUIFileUploadDir() {

       String path = null;
       if (props == null) {
           init();
       }
       // Unlike the GUI path getters below, an absent upload directory key returns null instead of
       // throwing.
       path = Trim(props.getProperty("GUIFileUploadDir"));
       return (path);
       
   }

  public static String getmnp_gui_properties_path() {
      if (props == null)
           init();
      // The key is required here; without it, trim is called on null.
      return props.getProperty("mnp_gui_properties_path").trim();
  }

  public static String getmnp_gui_oracle_home_path() {
                if (props == null)
                        init();
                return props.getProperty("mnp_gui_oracle_home_path").trim();
  }
  
  public static String getmnp_gui_report_path() {
                if (props == null)
                        init();
                return props.getProperty("mnp_gui_report_path").trim();
  }

  public static String getmnp_gui_reportfileinput_path() {
                if (props == null)
                        init();
                return props.getProperty("mnp_gui_reportfileinput_path").trim();
  }


  public static String getPATH_FILE_IN() {
      if (props == null)
          init();
      // Input file path and discard path are both required keys, read with a direct trim.
      return props.getProperty("PATH_FILE_IN").trim();
  }

  public static String getPATH_SCARTI_FILE_IN() {
      if (props == null) {
          init();
      }
      return props.getProperty("PATH_SCARTI_FILE_IN").trim();
  }

  public static String getBCK_PATH_FILE_SYNC_IN() {
      if (props == null) {
          init();
      }
      return props.getProperty("BCK_PATH_FILE_SYNC_IN").trim();
  }
  /**
   * @return suffisso dei file FTP completati
   */
  public static String getSUFFIX_FTP_FILE_OK() {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("SUFFIX_FTP_FILE_OK"));
      return (ret);
  }

  /**
   * @return ora di schedulazione MSS
   */
  public static String getOraMSS() {
      if (props == null) {
          init();
      }
      // The schedule time is returned as stored text with no format check.
      return Trim(props.getProperty("ora_MSS"));
  }

  //PARAMETRI PER UNA GESTIONE DEL RECOVERY

  public static int getMaxRedelivery() {
      String param = null;
      if (props == null) {
          init();
      }
      // A missing key makes Trim return null, and Integer.parseInt then throws
      // NumberFormatException.
      param = Trim(props.getProperty("MaxRedelivery"));

      return Integer.parseInt(param);
  }

 /**
  * Se 'true' abilita la recovery
  */
    public static boolean isRecoveryOn() {
        if (props == null) {
            init();
        }
        // RecoveryON must be present, because equalsIgnoreCase is called on the trimmed value and
        // an absent key throws NullPointerException. Only true, in any case, enables recovery.
        String ret = Trim(props.getProperty("RecoveryON"));
        if (ret.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }


public static long getFtpOnTimeEventPeriod() {
    if (props == null)
        init();
    // Parsed as a long with no unit conversion, unlike getHttpTimeOut, which scales minutes to
    // milliseconds.
    String appo = Trim(props.getProperty("FtpInPeriod"));
    return (Long.parseLong(appo));
}

  // maschera x generazione file
  public static int[] getTimeOutMask() throws Exception {
      if (props == null)
          init();
      String appo = Trim(props.getProperty("TimeOutMask"));
      // The trimmed value must be exactly 12 characters. A missing key throws NullPointerException
      // on length, and any other length throws the checked Exception, whose message names the
      // count 12.
      if (appo.length() != 12) {
          throw new Exception("mancano parametri indispensabili [" + 12 + "] " +
			  "nella maschera per la generazione dei file");
      }
      int[] ret = new int[12];
      for (int i = 0; i < 12; i++) {
          // Each character is parsed on its own, so only digit characters are accepted and any
          // other character throws NumberFormatException.
          ret[i] = Integer.parseInt("" + appo.charAt(i));
      }
      // Position 7 is always set to 1 whatever digit is configured there: 101010101010 becomes
      // 1,0,1,0,1,0,1,1,1,0,1,0.
      ret[7] = 1;
      return ret;
  }


  /**
   * @return data di inizio del processo a cinque giorni
   */
  public static Date getDataNuovoProcesso() throws Exception{
      if (props == null)
          init();
      String appo = Trim(props.getProperty("datainizioprocessocinquegiorni"));
      // The trimmed text is handed to DateUtils.toDate unchanged; a missing key passes null to it.
      return DateUtils.toDate(appo);
  }

  public static int getHttpTimeOut() throws Exception {
      if (props == null)
          init();
      String app = Trim(props.getProperty("HTTP_TIMEOUT"));
      int ret = 0;
      try {
          ret = Integer.parseInt(app);
          // Configured in minutes and returned in milliseconds, so 5 becomes 300000. int
          // arithmetic wraps for values above 35791, since 35792 times 60000 exceeds
          // Integer.MAX_VALUE.
          ret = ret * 60000; //minuti
          return ret;
      } catch (Exception ex) {
          // Any parse failure, a missing key included, is printed as an absent property and
          // rethrown unchanged, so callers still see NumberFormatException.
          System.out.println("Proprieta' HTTP_TIMEOUT non presente");
          throw (ex);
      }
  }

  /**
   * @return the transcational timeout
   */
  public static int getTransactionTimeout() throws Exception{
      if (props == null)
          init();
      String app = Trim(props.getProperty("TRANSACTION_TIMEOUT"));
      int ret = 0;
      try {
          // The transaction timeout is returned as configured, without the minute scaling used for
          // the HTTP timeout.
          ret = Integer.parseInt(app);
          return ret;
      } catch (Exception ex) {
          System.out.println("Proprieta' TRANSACTION_TIMEOUT non presente");
          throw (ex);
      }
  }

  /**
   * @return percorso del file properties dei messaggi MSP
   */
  public static String getPATH_MspMessageProp() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("MSPMESSAGEPROP"));
      return (ret);
  }
  public static String getPATH_MspCoopMessageProp() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("MSPCOOPMESSAGEPROP"));
      return (ret);
  }
  public static String getftp_localdir_report() {
      if (props == null)
          init();
      // Reads PATH_FILE_IN_REPORT; the method name does not match the key.
      String ret = Trim(props.getProperty("PATH_FILE_IN_REPORT"));
      return (ret);
  }

  /**
   * @return ora di attivazione dei timer interni
   */
  public static String getOraAttivazioneTimerInterni() {
    if (props == null) {
        init();
    }
    // Activation time for internal timers is returned as text; any parsing is left to the caller.
    String ret = Trim(props.getProperty("ORA_ATTIVAZIONE_TIMER_INTERNI"));
    return (ret);
  }

  public static int getMssEventTimerDelay() throws Exception{
      if (props == null)
          init();
      String app = Trim(props.getProperty("MSS_EVENT_TIMER_DELAY"));
      int ret = 0;
      try {
          ret = Integer.parseInt(app);
          // Same minute-to-millisecond scaling and the same wrap limit as getHttpTimeOut; 2
          // becomes 120000.
          ret = ret * 60000; //minuti
          return ret;
      } catch (Exception ex) {
          System.out.println("Proprieta' MSS_EVENT_TIMER_DELAY non presente");
          throw (ex);
      }
  }

  public static String getASAP_DELAY() {
      if (props == null)
          init();
      // The delay is returned as text, with no unit conversion or parsing.
      String ret = Trim(props.getProperty("ASAP_DELAY"));
      return (ret);
  }

  public static boolean getCheckAnnullamentoON() {
      if (props == null) {
          init();
      }
      // The cancellation check defaults to on: an absent key gives true.
      String ret = Trim(props.getProperty("CHECK_ANNULLAMENTO_ON"));
      if (ret == null) {
          return (true);
      } else {
          return (ret.equalsIgnoreCase("yes"));
      }
  }

  /**
   * @return attesa per la cessazione del porting
   */
  public static int getAttesaCessazionePorting() throws Exception{
      if (props == null)
          init();
      String ret = Trim(props.getProperty("ATTESA_CESSAZIONE_PORTING"));
      // Must be a decimal int; a missing key throws NumberFormatException.
      return (Integer.parseInt(ret));
  }

  /**
   * PER LE LETTURE xsd  GUI
   *
   * @return percorso della directory
   *         dove sono contenuti dei files xsd che rappresentano i vari flussi
   */
  public static String getxsd_gui_path() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("xsd_path_GUI"));
      return (ret);
  }

  public static int getTimeOutObdenia() throws Exception{
      if (props == null) {
          init();
      }
      // Reads the TIMEOUTINFOBUS key and returns it as configured, without scaling; failures are
      // printed and rethrown as in getTransactionTimeout.
      String app = Trim(props.getProperty("TIMEOUTINFOBUS"));
      int ret = 0;
      try {
          ret = Integer.parseInt(app);
          return ret;
      } catch (Exception ex) {
          System.out.println("Proprieta' TIMEOUTINFOBUS non presente");
          throw (ex);
      }
  }
  /**
   * @return percorso chiave privata SFTP
   */
  public static String getSFTP_PRIVATEKEY_PATH() {
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SFTP_PRIVATEKEY_PATH"));
      return (ret);
  }
  /**
   * @return passphrase chiave privata SFTP
   */
  public static String getSFTP_PRIVATEKEY_PASSPHRASE() {
      if (props == null){
          init();
      }
      // The passphrase comes from a key with the {3DES} prefix, like the FTP passwords in
      // getFTPSessionParams.
      String ret = Trim(props.getProperty("{3DES}SFTP_PRIVATEKEY_PASSPHRASE"));
      return (ret);
  }

  /** SLA      */

  /**
   * @return percorso dei file SLA in ingresso
   */
  public static String getPATH_SLA_IN() {
      if (props == null){
          init();
      }
      // SLA input and backup paths and the four SLA prefixes are plain trimmed lookups that return
      // null when absent.
      String ret = Trim(props.getProperty("PATH_SLA_IN"));
      return (ret);
  }

  public static String getSLA_DONOR_IDRICHIESTA_PREFIX_IN() {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("SLA_DONOR_IDRICHIESTA_PREFIX_IN"));
      return (ret);
  }

    public static String getSLA_DONOR_MSISDN_PREFIX_IN() {
        if (props == null) {
            init();
        }
        String ret = Trim(props.getProperty("SLA_DONOR_MSISDN_PREFIX_IN"));
        return (ret);
    }

    public static String getSLA_RECIPIENT_IDRICHIESTA_PREFIX_IN() {
        if (props == null) {
            init();
        }
        String ret = Trim(props.getProperty("SLA_RECIPIENT_IDRICHIESTA_PREFIX_IN"));
        return (ret);
    }

    public static String getSLA_RECIPIENT_MSISDN_PREFIX_IN() {
        if (props == null) {
            init();
        }
        String ret = Trim(props.getProperty("SLA_RECIPIENT_MSISDN_PREFIX_IN"));
        return (ret);
    }
    public static String getPATH_SLA_BACKUP_IN() {
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("PATH_SLA_BACKUP_IN"));
      return (ret);
  }

  /**
   * @return numero massimo di scarti retention
   */
  public static int getNUM_MAX_SCARTI_RETENTION() throws Exception {
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("NUM_MAX_SCARTI_RETENTION"));
      // Must be a decimal int; a missing key throws NumberFormatException.
      return (Integer.parseInt(ret));
  }

  /**
   * @return percorso del file properties dei messaggi MSC
   */
  public static String getPATH_MscMessageProp() {
      if (props == null)
          init();
      String ret = Trim(props.getProperty("MSCMESSAGEPROP"));
      return (ret);
  }

  /**
   * @return numero massimo di acquisizioni recipient senza priorita'
   */
  public static int getNumMaxAcqRecipientNoPriority() throws Exception{
      if (props == null)
          init();
      String ret = Trim(props.getProperty("NUM_MAX_ACQ_RECIPIENT_NO_PRIORITY"));
      // Same parse rule as the other integer limits; surrounding blanks are removed by Trim first.
      return (Integer.parseInt(ret));
  }

  public static int getFTPTransactionTimeout() throws Exception{
      if (props == null) {
          init();
      }
      // FTP transaction timeout, returned as configured and rethrown on failure like the general
      // transaction timeout.
      String app = Trim(props.getProperty("FTP_TRANSACTION_TIMEOUT"));
      int ret = 0;
      try {
          ret = Integer.parseInt(app);
          return ret;
      } catch (Exception ex) {
          System.out.println("Proprieta' FTP TRANSACTION_TIMEOUT non presente");
          throw (ex);
      }
  }

  // CRON TIME
  public static String getDayLimitUpdateMovementRecipient() {
      if(props == null) init();
      // The day limits are returned as text and the report paths as trimmed strings; no parsing
      // happens here.
      String ret = Trim(props.getProperty("DAY_LIMIT_UPDATE_MOVEMENT_RECIPIENT"));
      return (ret);
  }
  public static String getDayLimitUpdateMovementDonor() {
      if(props == null) init();
      String ret = Trim(props.getProperty("DAY_LIMIT_UPDATE_MOVEMENT_DONOR"));
      return (ret);
  }
  public static String getPathReportCrontabDonor() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_DONOR"));
        return (ret);
  }
  public static String getPathReportCrontabRecipient() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_RECIPIENT"));
        return (ret);
  }
  public static String getPathReportCrontabAom() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_AOM"));
        return (ret);
  }
  public static String getPathReportCrontabSla() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_SLA"));
        return (ret);
  }
  public static String getPathReportCrontabBackup() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_BACKUP"));
        return (ret);
  }

  public static String getPathReportCrontabBEDonor() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_BE_DONOR"));
        return (ret);
  }
  public static String getPathReportCrontabBERecipient() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_BE_RECIPIENT"));
        return (ret);
  }
  public static String getPathReportCrontabBEAom() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_BE_AOM"));
        return (ret);
  }
  public static String getPathReportCrontabBESla() {
        if(props == null) init();
        String ret = Trim(props.getProperty("PATH_REPORT_CRONTAB_BE_SLA"));
        return (ret);
  }
  // restituisce il numero di giorni per la schedulazione del report online
  public static int getNunGiorniCrontabReportOnline()  throws Exception{
      if (props == null) {
          init();
      }
      // Must be a decimal int; a parse failure is printed as an absent property and rethrown.
      String app = Trim(props.getProperty("NUM_GIORNI_CRONTAB_REPORT_ONLINE"));
      int ret = 0;
      try {
          ret = Integer.parseInt(app);
          return ret;
      } catch (Exception ex) {
          System.out.println("Proprieta' NUM_GIORNI_CRONTAB_REPORT_ONLINE non presente");
          throw (ex);
      }
  }

  public static boolean isActiveMSC() {
        if (props == null)
            init();
        String active_dest = Trim(props.getProperty("ACTIVEMSC"));
        boolean ret = false;
        // An absent key gives false here, unlike withProxy, so the destination stays inactive
        // unless yes is set.
        ret =  (active_dest == null) ? false : active_dest.equalsIgnoreCase("yes");
        return ret;
  }

  public static String getPathBackupOutMSC() {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("PATH_BACKUP_OUT_MSC"));
      return (ret);
  }

  public static boolean checkJmsMessageID() {
      if (props == null)
          init();
      String app = Trim(props.getProperty("CHECK_JMS_MESSAGE_ID"));
      boolean ret = false;
      // JMS message ID checking is off unless the key holds yes, in any case.
      ret = (app == null) ? false : app.equalsIgnoreCase("yes");
      return ret;
  }

    /**
     * restituisce la lista di properties
     * log4j.%nomeappender%.%nomeattributo%=XXX
     *
     * @return Properties_Log4J
     */
    public static Properties getLog4jProperties() {
        if (props == null) {
            init();
        }
        // Copies every key that starts with log4j, matched case-sensitively and including any
        // defaults, into a new Properties with untrimmed values, so changes to the result do not
        // touch the cache.
        Properties p = new Properties();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String s = ((String) e.nextElement());
            if (s.startsWith("log4j")) {
                p.put(s, props.getProperty(s));
            }
        }
        return p;
    }

    public static String getTRACCIAMENTO_DIR() {
        if (props == null) {
        init();
        }
        // The three tracing settings are trimmed lookups that return null when absent.
        return Trim(props.getProperty("tracciamento.dir"));
    }

    public static String getTRACCIAMENTO_FILENAME() {
        if (props == null) {
            init();
        }
        return Trim(props.getProperty("tracciamento.filename"));
    }

    public static String getTRACCIAMENTO_PATTERN() {
        if (props == null) {
            init();
        }
        return Trim(props.getProperty("tracciamento.pattern"));
    }

    public static String getWLDbcgoServerContextFactory() {
        if (props == null){
            init();
        }
        // Four connection settings are each read from their own dotted key; the guest password key
        // carries the {3DES} prefix.
        String ret = Trim(props.getProperty("WLSERVER.DBCGO.CONTEXT.FACTORY"));
        return (ret);
    }

    public static String getWLServerDbcGoUrl() {
        if (props == null){
            init();
        }
        String ret = Trim(props.getProperty("WLSERVER.DBCGO.URL"));
        return (ret);
    }

    public static String getWLServerDbcgoGuestUser() {
        if (props == null){
            init();
        }
        String ret = Trim(props.getProperty("WLSERVER.DBCGO.GUEST.USER"));
        return (ret);
     }

    public static String getWLServerDbcgoGuestPwd() {
        if (props == null){
            init();
        }
        String ret = Trim(props.getProperty("{3DES}WLSERVER.DBCGO.GUEST.PWD"));
        return (ret);
    }

    public static String getDbcgoDispatcherSyncServiceJndiName() {
        if (props == null){
            init();
        }
        // The JNDI name is returned as text; no lookup is made here.
        String ret = Trim(props.getProperty("DBCGO_DISPATCHER.SYNCH_SERVICE.JNDI_NAME"));
        return (ret);
    }

    public static String getServizioObdenia(){
        if (props == null){
            init();
        }
        String ret = Trim(props.getProperty("SERVIZIO.OBDENIA"));
        return (ret);
    }

    public static int getObdeniaRedelivery() throws Exception{
        int redelivery = 0;
        if (props == null){
            init();
        }
        // Trim strips surrounding blanks before parsing, so a value of 3 with spaces around it
        // still parses as 3.
        String ret = Trim(props.getProperty("OBDENIA.REDELIVERY"));
        // A missing or malformed OBDENIA.REDELIVERY throws NumberFormatException.
        redelivery = Integer.parseInt(ret);
        return (redelivery);
    }

    public static String getDirectoryUtente() throws Exception{
      if (props == null) {
        init();
      }
      // The base report directory for users is a plain trimmed lookup; the throws clause adds
      // nothing to that.
      return Trim(props.getProperty("BASE_REPORT_USER_DIR"));
    }

  public static String getPathBackupInCCRMWEBCOOP() {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("PATH_BACKUP_IN_CCRMWEBCOOP"));
      return (ret);
  }

  public static String getGispFileNamePrefix() {
      if(props == null){
          init();
      }
      // The GISP prefix, output path and backup path getters return null when absent.
      return Trim(props.getProperty("GISP_CESS_PREFIX_OUT"));
  }


    public static String getGispCessazioneOutPath(){
        if(props == null){
            init();
        }
        return Trim(props.getProperty("PATH_CESS_GISP_OUT"));
    }

    public static String getGispCessazioneOutBackupPath(){
        if(props == null){
            init();
        }
        return Trim(props.getProperty("PATH_BACKUP_OUT_GISP"));
    }

    public static String getPitagoraAttivazionePrefix(){
        if (props == null){
            init();
        }
        // The Pitagora prefix and paths are plain trimmed lookups.
        String ret = Trim(props.getProperty("PITAGORA_ATTIVAZIONE_PREFIX"));
        return (ret);
    }

    public static String getPitagoraOutPath(){
        if (props == null){
            init();
        }
        String ret = Trim(props.getProperty("PATH_ATTIVAZIONE_PITAGORA_OUT"));
        return (ret);
    }

    public static String getPitagoraXmlFilePath(){
        if (props == null){
            init();
        }
        String ret = Trim(props.getProperty("PITAGORA_XML_FILE_PATH"));
        return (ret);
    }

  /**
   * @return orario di schedulazione HZ Attivazione
   */
  public static String getHZAttivazioneProcessTime() throws NumberFormatException, ProcessTimeException {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("HOME_ZONE_ATTIVAZIONE_PROCESS_TIME"));
      // Unlike most getters, absence is signalled by ProcessTimeException rather than null; any
      // present value is returned without a format check.
      if(ret != null) return ret;
      else throw new ProcessTimeException();
  }

  /**
   * @return orario di schedulazione HZ Cessazione Definitiva
   */
  public static String getHZCessazioneDefinitivaProcessTime() throws NumberFormatException, ProcessTimeException {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("HOME_ZONE_CESSAZIONE_DEFINITIVA_PROCESS_TIME"));
      // Same rule: an absent key throws ProcessTimeException.
      if(ret != null) return ret;
      else throw new ProcessTimeException();
  }

  /**
   * @return orario di schedulazione HZ Cessazione Rientro
   */
  public static String getHZCessazioneRientroProcessTime() throws NumberFormatException, ProcessTimeException {
      if (props == null) {
          init();
      }
      String ret = Trim(props.getProperty("HOME_ZONE_CESSAZIONE_RIENTRO_PROCESS_TIME"));
      // Same rule as the other two HZ process times.
      if(ret != null) return ret;
      else throw new ProcessTimeException();
  }

  public static String getPathBackupPitagoraIn(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("PATH_BACKUP_IN_PITAGORA"));
      return (ret);
  }

  public static String getPitagoraRgnPrefix(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("PITAGORA_RGN_PREFIX"));
      return (ret);
  }

  public static String getDefaultMaster(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("DEFAULT_MASTER"));
      return (ret);
  }

  public static String getOraMVNO(){
      if (props == null){
          init();
      }
      // Reads ORA_ATTIVAZIONE_MVNO_VALIDAZIONE; the time is returned as text with no format check,
      // as is the GISP wait check time below.
      String ret = Trim(props.getProperty("ORA_ATTIVAZIONE_MVNO_VALIDAZIONE"));
      return (ret);
  }

  public static String getOraGisp(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("ORA_CHECK_WAIT_GISP"));
      return (ret);
  }

  public static String getSMS_SEC_ATT_TIM(){
      if (props == null){
          init();
      }
      // The SMS text keys below are each read on their own; an absent key returns null.
      String ret = Trim(props.getProperty("SMS_SEC_ATT_TIM"));
      return (ret);
  }

  public static String getSMS_SEC_VAL_OK_TIM(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_SEC_VAL_OK_TIM"));
      return (ret);
  }

  public static String getSMS_SEC_VAL_KO_TIM(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_SEC_VAL_KO_TIM"));
      return (ret);
  }

  public static String getSMS_SEC_ATT_COOP(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_SEC_ATT_COOP"));
      return (ret);
  }

  public static String getSMS_SEC_VAL_OK_COOP(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_SEC_VAL_OK_COOP"));
      return (ret);
  }

  public static String getSMS_SEC_VAL_NOK_COOP(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_SEC_VAL_NOK_COOP"));
      return (ret);
  }

  public static String getSMS_SEC_ATT_TIM_MTV(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_SEC_ATT_TIM_MTV"));
      return (ret);
  }

  public static String getSMS_VAL_OK_TIM_MTV(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_VAL_OK_TIM_MTV"));
      return (ret);
  }

  public static String getSMS_VAL_NOK_TIM_MTV(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SMS_VAL_NOK_TIM_MTV"));
      return (ret);
  }

  public static String getPATH_SMS_SEC(){
      if (props == null){
          init();
      }
      // SMS path, backup path and suffix are plain trimmed lookups.
      String ret = Trim(props.getProperty("PATH_SMS_SEC"));
      return (ret);
  }

  public static String getPATH_BACKUP_SMS_SEC(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("PATH_BACKUP_SMS_SEC"));
      return (ret);
  }

  public static String getSUFFIX_SMS_SEC(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SUFFIX_SMS_SEC"));
      return (ret);
  }

  public static String getPATH_HZ_SIMBA_CESS_OLO_OUT(){
      if (props == null){
          init();
      }
      // HZ output path, prefix and XML path are plain trimmed lookups.
      String ret = Trim(props.getProperty("PATH_HZ_SIMBA_CESS_OLO_OUT"));
      return (ret);
  }
  public static String getSIMBA_HZ_VALID_PREFIX_OUT(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SIMBA_HZ_VALID_PREFIX_OUT"));
      return (ret);
  }
  public static String getSimbaXmlFilePath(){
      if (props == null){
          init();
      }
      String ret = Trim(props.getProperty("SIMBA_XML_FILE_PATH"));
      return (ret);
  }

  public static int getPitagoraRedeliveryLimit(){
      if (props == null){
          init();
      }
      // The raw value is parsed without Trim, so trailing blanks in the value make parseInt throw
      // NumberFormatException, and a missing key throws it too.
      return Integer.parseInt(props.getProperty("PITAGORA_REDELIVERY_LIMIT"));
  }

    public static long getPitagoraMessageDelay() {
        if (props == null) {
            init();
        }
        // Same untrimmed parse, but as a long; a missing key or trailing blanks throw
        // NumberFormatException.
        return Long.parseLong(props.getProperty("PITAGORA_MESSAGE_DELAY"));
    }
    
      /**
     * restituisce stringa che con all interno tutte i sistemi di cessazione separati da ';'
     *
     * @return Lista_Sistemi
     */
    public static String getSistemiCessazioneMNP() {
        if (props == null){
            init();
        }
        // The whole ;-separated string is returned, and splitting is left to the caller, unlike
        // getFilterSmsPic, which splits itself.
        String ret = Trim(props.getProperty("SISTEMI_CESSAZIONE_MNP"));
        return (ret);
    }

      /**
     * restituisce stringa che con all interno tutte i sistemi di cessazione separati da ';'
     *
     * @return Lista_Sistemi
     */
    public static String getSistemiCessazioneHZ() {
        if (props == null){
            init();
        }
        // HZ counterpart of getSistemiCessazioneMNP, returned unsplit.
        String ret = Trim(props.getProperty("SISTEMI_CESSAZIONE_HZ"));
        return (ret);
    }

    /**
     * restituisce la soglia del credito residuo
     *
     * @return soglia
     */
    public static float getSogliaCreditoResiduo() {
        if (props == null) {
            init();
        }
        String ret = Trim(props.getProperty("SOGLIA_CREDITO_RESIDUO"));
        // new Float parses the trimmed text, so 5.50 gives 5.5f. A missing key throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        return new Float(ret).floatValue();
    }

    public static Date getDataTC() throws Exception{
      if (props == null) {
          init();
      }
      String appo = Trim(props.getProperty("DATA_TC"));
      // The date text is passed to DateUtils.toDate, as in getDataNuovoProcesso.
      return DateUtils.toDate(appo);
  }

    public static String[] getFilterSmsPic(){
        if (props == null) {
            init();
        }
        String ret = Trim(props.getProperty("SMS_FILTER_PIC_PREFIX"));
        if(ret == null){
            return null;
        }
        // A missing key returns null rather than an empty array. split drops trailing empty
        // entries, so A;B; gives A and B, while A;;B keeps an empty middle entry.
        return ret.split(";");
    }

    public static String getNewXsdPathKitAprile09(){
        if (props == null) {
            init();
        }
        // Trimmed lookup of new_xsd_path; null when absent.
        String ret = Trim(props.getProperty("new_xsd_path"));
        return (ret);
}
}
