/*
 * Serializable record of one state transition of a request: the request id, the from and to state
 * codes, processing and I/O dates, the file name and the direction of the exchange. Fields are set
 * and read only through plain accessors.
 */
package mnp.objects;

public class StoricoRichiestaHZ  implements java.io.Serializable 
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Use these constants with setIo. The field defaults to 0, so an object whose io was never set
     * reads as IO_OUTPUT.
     */
    public static final int IO_INTERNO = -1;
    public static final int IO_INPUT = 1;
    public static final int IO_OUTPUT = 0;
    
    /**
     * A Long, so it is null until set, while the int state fields default to 0.
     */
    private Long idRichiesta;
    private int statoDa;
    private int statoA;
    private String dataLavorazione;
    private String nomeFile;
    private String dataIO;
    private int io; //-1: Interno, 0:Out, 1:In

    
  public int getStatoA()
  {
    return statoA;
  }

  public Long getIdRichiesta()
  {
    return idRichiesta;
  }

  public String getDataIO()
  {
    return dataIO;
  }

  public String getNomeFile()
  {
    return nomeFile;
  }

  public int getIo()
  {
    return io;
  }

  public String getDataLavorazione()
  {
    return dataLavorazione;
  }

  public void setStatoDa(int statoDa)
  {
    this.statoDa = statoDa;
  }

  public void setStatoA(int statoA)
  {
    this.statoA = statoA;
  }

  public void setIdRichiesta(Long idRichiesta)
  {
    this.idRichiesta = idRichiesta;
  }

  public void setDataIO(String dataIO)
  {
    this.dataIO = dataIO;
  }

  public void setNomeFile(String nomeFile)
  {
    this.nomeFile = nomeFile;
  }

  public void setIo(int io)
  {
    this.io = io;
  }

  public void setDataLavorazione(String dataLavorazione)
  {
    this.dataLavorazione = dataLavorazione;
  }

  public int getStatoDa() 
  {
    return statoDa;
  }

  /**
   * Default serialization writes every non-transient field; readObject mirrors it.
   */
  private void writeObject( java.io.ObjectOutputStream ostream ) 
      throws java.io.IOException 
  {
    ostream.defaultWriteObject();
  }

  private void readObject( java.io.ObjectInputStream stream ) throws java.lang.ClassNotFoundException, java.io.IOException 
  {
    stream.defaultReadObject();
  }

}
