package mnp.objects;

// -----------------------------------------------------------------------------
// Oggetto che contiene uno storico di una richiesta. 
// -----------------------------------------------------------------------------

public class StoricoRichiesta implements java.io.Serializable
{
  
/**
 * Serialization uses the default form, so field names and types are the stream format. With this
 * fixed UID, a renamed field reads as null or 0 from older streams, and a changed field type makes
 * reading fail.
 */
private static final long serialVersionUID = 1L;
  
// Private globals

  private   String nome_file;
  private   String data_i_o;
  /**
   * States are held as text here, whereas StoricoRichiestaHZ holds them as int. The int codes of
   * the state classes must be turned into text before they are stored.
   */
  private   String stato_da;
  private   String stato_a;
  private   String tipo_file;
  private   int i_o;
  private   String data_lavorazione;
  private   int id_prog;
  private   String id_richiesta;
 
 

  /**
   * Performs plain default deserialization and applies no checks. Any value in the stream is
   * accepted as it is.
   */
  private void readObject(java.io.ObjectInputStream stream)
     throws java.lang.ClassNotFoundException, java.io.IOException
  {  stream.defaultReadObject();  }

 


  /**
   * Writes every non-transient field in the default form.
   */
  private void writeObject(java.io.ObjectOutputStream ostream)
     throws java.io.IOException
  {  ostream.defaultWriteObject();  }


// *****************************************************************************
//
//   G E T T E R S   A N D   S E T T E R S
//
// *****************************************************************************
  
  // Public 'setter' for Nome_file
  public void setNome_file( String newNome_file )
  {  
    nome_file = newNome_file; 
  }
  
  // Public 'getter' for Nome_file
  public String getNome_file()
  {
    return nome_file; 
  }
  
  // Public 'setter' for Data_i_o
  public void setData_i_o( String newData_i_o )
  {
    data_i_o = newData_i_o; 
  } 
  
  // Public 'getter' for Data_i_o
  public String getData_i_o()
  {  
    return data_i_o; 
  }
  
  // Public 'setter' for Stato_da
  public void setStato_da( String newStato_da )
  {
    stato_da = newStato_da; 
  
  } 
  // Public 'getter' for Stato_da
  public String getStato_da()
  {
    return stato_da; 
  }
  
  // Public 'setter' for Stato_a
  public void setStato_a( String newStato_a )
  {
    stato_a = newStato_a; 
  
  } 
  // Public 'getter' for Stato_a
  public String getStato_a()
  {
    return stato_a; 
  }
  
  // Public 'setter' for Tipo_file
  public void setTipo_file( String newTipo_file )
  {
    tipo_file = newTipo_file; 
  
  }
  
  // Public 'getter' for Tipo_file
  public String getTipo_file()
  {
    return tipo_file; 
  }
  
  // Public 'setter' for I_o
  public void setI_o( int newI_o )
  {
    i_o = newI_o; 
  
  } 
  // Public 'getter' for I_o
  public int getI_o()
  {
    return i_o; 
  }
  
  // Public 'setter' for Data_lavorazione
  public void setData_lavorazione( String newData_lavorazione )
  {
    data_lavorazione = newData_lavorazione; 
  
  }
  
  // Public 'getter' for Data_lavorazione
  public String getData_lavorazione()
  {
    return data_lavorazione; 
  }
  
  // Public 'setter' for Id_prog
  public void setId_prog( int newId_prog )
  {
    id_prog = newId_prog; 
  
  } 
  // Public 'getter' for Id_prog
  public int getId_prog()
  {
    return id_prog; 
  }
  
  // Public 'setter' for Id_richiesta
  public void setId_richiesta( String newId_richiesta )
  {
    id_richiesta = newId_richiesta; 
  
  }
  
  // Public 'getter' for Id_richiesta
  public String getId_richiesta()
  {
    return id_richiesta; 
  }
 

}// EOC
