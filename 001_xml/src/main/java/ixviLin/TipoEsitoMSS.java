package ixviLin;

/**
 * Numeric codes of MSS outcome types, each value distinct.
 */
public interface TipoEsitoMSS {

  final static int I_RGN=1;  //activation regione
  final static int C_RGN=2;  //deactivation regione
  final static int D=3;      //delete
  final static int I_IMSI=4; //activation IMSI
  final static int C_IMSI=5; //deactivation IMSI
}
