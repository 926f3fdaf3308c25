package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable holder for one request record. It performs no validation, so any null or
 * out-of-range value is kept as given.
 */
public class CessazioneDonor implements Serializable {
  
  /**
   * Fixed at 1, so streams written before a field was added still load, with the missing field
   * left at its default. Renaming or retyping a field breaks them.
   */
  private static final long serialVersionUID = 1L;
  
  private String abbonato_Prepagato;

  /**
   * cod_Olo is a String here, while Evasione and EvasioneRec hold COD_OLO as an int, so values
   * must be converted when moved between them.
   */
  private String cod_Olo;

  private int da_Inviare;

  private String id_Richiesta;

  /**
   * msisdn, msisdn_Add1, msisdn_Add2 and msisdn_Base are independent strings, and the class does
   * not keep them consistent.
   */
  private String msisdn;
  
  private String business_Consumer;
  
  private String routing_Number;
  
  private String codice_Analogico_Digitale;
  
  private String nome_Ot;
  
  private String sist_Comp;
  
  private String msisdn_Add1;
  
  private String msisdn_Add2;
  
  private String msisdn_Base;
  
  private int da_Bonificare;
  
  private int da_scodare;
  
  private String unique_id;
  
  private String nome_file;
  
  private String flagTC;
  
  
  /**
   * Leaves every string null and the int flags da_Inviare, da_Bonificare and da_scodare at 0.
   */
  public CessazioneDonor() {
  }

  /**
   * @return the abbonato_Prepagato
   */
  public String getAbbonato_Prepagato() {
    return abbonato_Prepagato;
  }

  /**
   * @return the business_Consumer
   */
  public String getBusiness_Consumer() {
    return business_Consumer;
  }

  /**
   * @return the cod_Olo
   */
  public String getCod_Olo() {
    return cod_Olo;
  }

  /**
   * @return the codice_Analogico_Digitale
   */
  public String getCodice_Analogico_Digitale() {
    return codice_Analogico_Digitale;
  }

  /**
   * @return the da_Bonificare
   */
  public int getDa_Bonificare() {
    return da_Bonificare;
  }

  /**
   * @return the da_Inviare
   */
  public int getDa_Inviare() {
    return da_Inviare;
  }

  /**
   * @return the id_Richiesta
   */
  public String getId_Richiesta() {
    return id_Richiesta;
  }

  /**
   * @return the msisdn
   */
  public String getMsisdn() {
    return msisdn;
  }

  /**
   * @return the msisdn_Add1
   */
  public String getMsisdn_Add1() {
    return msisdn_Add1;
  }

  /**
   * @return the msisdn_Add2
   */
  public String getMsisdn_Add2() {
    return msisdn_Add2;
  }

  /**
   * @return the msisdn_Base
   */
  public String getMsisdn_Base() {
    return msisdn_Base;
  }

  /**
   * @return the nome_Ot
   */
  public String getNome_Ot() {
    return nome_Ot;
  }

  /**
   * @return the routing_Number
   */
  public String getRouting_Number() {
    return routing_Number;
  }

  /**
   * @return the sist_Comp
   */
  public String getSist_Comp() {
    return sist_Comp;
  }

  /**
   * @param Sist_Comp the sist_Comp to set
   */
  public void setSist_Comp(String Sist_Comp) {
    this.sist_Comp = Sist_Comp;
  }

  /**
   * @param Routing_Number the routing_Number to set
   */
  public void setRouting_Number(String Routing_Number) {
    this.routing_Number = Routing_Number;
  }

  /**
   * @param Msisdn_Base the msisdn_Base to set
   */
  public void setMsisdn_Base(String Msisdn_Base) {
    this.msisdn_Base = Msisdn_Base;
  }

  /**
   * @param Nome_Ot the nome_Ot to set
   */
  public void setNome_Ot(String Nome_Ot) {
    this.nome_Ot = Nome_Ot;
  }


  /**
   * @param Msisdn_Add2 the msisdn_Add2 to set
   */
  public void setMsisdn_Add2(String Msisdn_Add2) {
    this.msisdn_Add2 = Msisdn_Add2;
  }

  /**
   * @param Msisdn_Add1 the msisdn_Add1 to set
   */
  public void setMsisdn_Add1(String Msisdn_Add1) {
    this.msisdn_Add1 = Msisdn_Add1;
  }

  /**
   * @param Msisdn the msisdn to set
   */
  public void setMsisdn(String Msisdn) {
    this.msisdn = Msisdn;
  }

  /**
   * @param Id_Richiesta the id_Richiesta to set
   */
  public void setId_Richiesta(String Id_Richiesta) {
    this.id_Richiesta = Id_Richiesta;
  }

  /**
   * @param Da_Inviare the da_Inviare to set
   */
  public void setDa_Inviare(int Da_Inviare) {
    this.da_Inviare = Da_Inviare;
  }

  /**
   * @param Da_Bonificare the da_Bonificare to set
   */
  public void setDa_Bonificare(int Da_Bonificare) {
    this.da_Bonificare = Da_Bonificare;
  }

  /**
   * @param Abbonato_Prepagato the abbonato_Prepagato to set
   */
  public void setAbbonato_Prepagato(String Abbonato_Prepagato) {
    this.abbonato_Prepagato = Abbonato_Prepagato;
  }

  /**
   * @param Business_Consumer the business_Consumer to set
   */
  public void setBusiness_Consumer(String Business_Consumer) {
    this.business_Consumer = Business_Consumer;
  }

  /**
   * @param Cod_Olo the cod_Olo to set
   */
  public void setCod_Olo(String Cod_Olo) {
    this.cod_Olo = Cod_Olo;
  }

  /**
   * @param Codice_Analogico_Digitale the codice_Analogico_Digitale to set
   */
  public void setCodice_Analogico_Digitale(String Codice_Analogico_Digitale) {
    this.codice_Analogico_Digitale = Codice_Analogico_Digitale;
  }

  /**
   * @return the da_scodare
   */
  public int getDa_scodare() {
    return da_scodare;
  }

  /**
   * @param da_scodare the da_scodare to set
   */
  public void setDa_scodare(int da_scodare) {
    this.da_scodare = da_scodare;
  }

  /**
   * @return the unique_id
   */
  public String getUnique_id() {
    return unique_id;
  }

  /**
   * @param unique_id the unique_id to set
   */
  public void setUnique_id(String unique_id) {
    this.unique_id = unique_id;
  }

  /**
   * Serialization calls this only while it stays private with this signature. It writes all
   * non-transient fields, flagTC and nome_file included.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  /**
   * Deserialization does not run the constructor, so the fields hold exactly what the stream
   * carried.
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  /**
   * @return the nome_file
   */
  public String getNome_file() {
    return nome_file;
  }

  /**
   * @param nome_file the nome_file to set
   */
  public void setNome_file(String nome_file) {
    this.nome_file = nome_file;
  }

  /**
   * @return the flagTC
   */
  public String getFlagTC() {
    return flagTC;
  }

  /**
   * @param flagTC the flagTC to set
   */
  public void setFlagTC(String flagTC) {
    this.flagTC = flagTC;
  }
  
  
}
