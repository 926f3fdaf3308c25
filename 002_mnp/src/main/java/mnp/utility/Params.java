/*
 * Reads integer settings from a properties file whose path comes from Resources. The static block
 * loads the file once when the class is initialised into the shared props field, and every getter
 * looks up one key, trims it and parses it as an int. Any key that is missing or not a whole
 * number gives -1, so callers must treat -1 as "not configured".
 */
package mnp.utility;

import java.io.FileInputStream;
import java.util.Properties;

public class Params {

  private Params() {
    // Costruttore vuoto
  }

  /**
   * props is assigned before the try, so a failure in the path lookup, the open or the load leaves
   * an empty but non-null Properties; the getters' null checks then never call init again, and
   * every getter returns -1.
   */
  private static void init() {
    props = new Properties();
    try {
      propertiesPath = Resources.getmnp_gui_properties_path();
      System.out.println("Path delle Properties della GUI ottenuto: " + propertiesPath);
      // try-with-resources closes the stream even when load throws, and that exception still
      // reaches the catch below.
      try (FileInputStream in = new FileInputStream(propertiesPath)) {
        props.load(in);
      }
    } catch (Exception ex) {
      // The exception is swallowed and only a message is printed, so a bad file never stops class
      // initialisation.
      System.out.println("ERRORE nella creazione del properties");
    }
  }

  /**
   * A null value passes through, so a missing key reaches parseInt as null, which throws and is
   * turned into -1 by the caller.
   */
  private static final String Trim(String valore) {
    if (valore != null) {
      return valore.trim();
    }
    return null;
  }

  public static int getGg_presaincarico_max() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_presaincarico_max"));
    // -1 stays when parsing fails; for example, " 30 " trims to "30" and gives 30, while "30gg" or
    // a missing key gives -1.
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_presaincarico_max_5() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_presaincarico_max_5"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_validazione_max() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_validazione_max"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_validazione_max_5() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_validazione_max_5"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_espletamento_max() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_espletamento_max"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_espletamento_max_5() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_espletamento_max_5"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_validazione_max_pr_hoc() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_validazione_max_pr_hoc"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_validazione_max_pr_hoc_5() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_validazione_max_pr_hoc_5"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_espletamento_max_pr_hoc() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_espletamento_max_pr_hoc"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;

  }

  public static int getGg_espletamento_max_pr_hoc_5() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("gg_espletamento_max_pr_hoc_5"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;
  }

  public static int getMaxRecord() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("max_record"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;
  }

  public static int getRow_per_page() {
    if (props == null) {
      init();
    }
    String ret = Trim(props.getProperty("row_per_page"));
    int val = -1;
    try {
      val = Integer.parseInt(ret);
    } catch (Exception ex) {
    }

    return val;
  }

  /**
   * This declaration must stay above the static block: static initialisers run in source order, so
   * placed below it, the "= null" would erase what init just loaded.
   */
  private static Properties props = null;
  private static String        propertiesPath;

  static {
    init();
  }

}
