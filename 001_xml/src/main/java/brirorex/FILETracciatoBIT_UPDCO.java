/*
 * Builds one fixed-width text record from a request identifier, a group code, an MSISDN and a
 * cutover date. The constructor pads each value with spaces and cuts it to the width of its char
 * array, and getTracciato joins the four arrays in a fixed order. Every record is therefore
 * 64+12+13+10 = 99 characters long.
 */
package brirorex;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FILETracciatoBIT_UPDCO extends IBTracciato {
  protected char identificativo_richiesta_bit[]=new char[64];
  protected char codice_gruppo[]=new char[12];
  protected char msisdn[]=new char[13];
  protected char data_cutover[]=new char[10];
  protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

  public FILETracciatoBIT_UPDCO(String _id_richiesta, String _codice_gruppo,String _msisdn, Date _data_cutover ) {

     // The width is read from the array made by the initializer before the new array replaces it.
     // A 10-character MSISDN "3351234567" therefore becomes "3351234567   " (13 chars), and longer
     // input is truncated. A null argument is concatenated as the text "null".
     identificativo_richiesta_bit = (_id_richiesta + "                                                                                                                                                      ").substring(0, identificativo_richiesta_bit.length).toCharArray();
     codice_gruppo = (_codice_gruppo + "                                                                                                                                                      ").substring(0, codice_gruppo.length).toCharArray();
     msisdn = (_msisdn + "                                                                                                                                                      ").substring(0, msisdn.length).toCharArray();
     data_cutover = (sdf.format(_data_cutover) + "                                                                                                                                                      ").substring(0, data_cutover.length).toCharArray();

  }

  public String getTracciato() {
    StringBuffer sb = new StringBuffer();

    // Field order fixes each value's position in the record: id at 0-63, group at 64-75, MSISDN at
    // 76-88 and date at 89-98.
    sb.append(identificativo_richiesta_bit);
    sb.append(codice_gruppo);
    sb.append(msisdn);
    sb.append(data_cutover);

    return (sb.toString());
  }

}
