/*
 * Adds only a 1-character flag before the filler. The filler drops to 59, so the rendered line is
 * still 424 characters (364 + 1 + 59).
 */
package brirorex;

import java.util.Properties;

public class IBTracciatoMSPCOOP extends IBTracciatoSID 
{
    protected char[] flag_trasferimento_credito;
    /** Costruttore */
    public IBTracciatoMSPCOOP()
    {
	super();
	// super() first allocates a 60-character filler. Replacing it here sets the 59 width that
	// loadFromProperties later pads or cuts values to.
	filler = new char[59];
	flag_trasferimento_credito = new char[1];
    }

    /**
     * Forwards unchanged; its name differs from loadFromProperties, so it is an extra entry point,
     * not an override.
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
	sb.append(  flag_trasferimento_credito );
	sb.append(  filler	);

	log("tracciato: <"+sb.toString()+">");

	return sb.toString();	
    }



} // IBTracciatoMSPCOOP
