package mnp.objects.dao;

public class CodiceStatoRichNot extends Codice{

    private static final long serialVersionUID = 1L;

    private Codice [] CODICE_RIFIUTO;

    /**
     * @return the CODICE_RIFIUTO
     */
    public Codice [] getCODICE_RIFIUTO() {
      return CODICE_RIFIUTO;
    }

    /**
     * @param CODICE_RIFIUTO the CODICE_RIFIUTO to set
     */
    public void setCODICE_RIFIUTO(Codice [] CODICE_RIFIUTO) {
      // Stores the caller's array itself, so later changes to its elements show through the
      // getter.
      this.CODICE_RIFIUTO = CODICE_RIFIUTO;
    }


  
}
