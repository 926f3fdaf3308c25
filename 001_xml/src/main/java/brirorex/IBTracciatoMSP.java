/*
 * Adds a 15-character codice_ordine and a 1-character flag between the tariff description and the
 * filler. The filler is cut to 44, which keeps the rendered line at 424 characters (364 + 15 + 1 +
 * 44).
 */
package brirorex;

import java.util.Properties;

public class IBTracciatoMSP extends IBTracciatoSID 
{
    protected char[] codice_ordine;
    protected char[] flag_trasferimento_credito;
    /** Costruttore */
    public IBTracciatoMSP()
    {
	super();
	codice_ordine = new char[15];
	flag_trasferimento_credito = new char[1];
	filler = new char[44];

    }

    /**
     * Only forwards to the inherited loadFromProperties; because the names differ, it does not
     * override it.
     */
    public void loadFromProperites(Properties p)
    {
	super.loadFromProperties(p);
    }

    public String getTracciato()
    {
	StringBuffer sb = new StringBuffer();

	sb.append( subsys );
	sb.append(codice_operatore_donating);
	sb.append(prefisso_tim);
	sb.append(numero_di_telefono_tim);
	sb.append( prefisso_aom);
	sb.append( numero_di_telefono_aom );
	sb.append( iccid_aom );  
	sb.append( codice_fiscale  );
	sb.append( partita_iva  );
	sb.append(  codice_pre_postpagato  );
	sb.append(  data_cut_over);  
	sb.append(  cognome	);
	sb.append(  nome );
	sb.append(  denomominazione_societa);
	sb.append(  tipo_documento );
	sb.append(  numero_documento  	);
	sb.append(  data_richiesta_operazione );
	sb.append(  tipo_operazione  );
	sb.append(  tecnologia);
	sb.append(  imsi  );
	sb.append(  codice_dealer);
	sb.append(  cod_profilo_tariffario);
	sb.append(  desc_profilo_tariffario  );
	sb.append(  codice_ordine  );
	sb.append(  flag_trasferimento_credito );
	sb.append(  filler	);
	
	log("tracciato: <"+sb.toString()+">");

	return sb.toString();
    }



} // IBTracciatoMSP
