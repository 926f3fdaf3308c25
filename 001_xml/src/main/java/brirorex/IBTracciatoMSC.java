/*
 * Adds an 18-character id_contratto and a 1-character flag to the base layout. It shrinks the
 * inherited filler from 60 to 41, so the rendered line stays 424 characters (364 + 1 + 18 + 41).
 */
package brirorex;

import java.util.Properties;

public class IBTracciatoMSC extends IBTracciatoSID 
{
    protected char[] id_contratto;
    protected char[] flag_trasferimento_credito;

    /** Costruttore */
    public IBTracciatoMSC()
    {
	super();
	id_contratto = new char[18];
	flag_trasferimento_credito = new char[1];
	filler = new char[41];
    }

    /**
     * This is a separately named method from the inherited loadFromProperties, so it runs only
     * when called by this name. The fields are loaded from p first, and only then is subsys=MSC
     * written into p, so that value reaches later users of the caller's Properties, not this
     * object.
     */
    public void loadFromProperites(Properties p)
    {
	super.loadFromProperties(p);
	p.setProperty("subsys","MSC");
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
	sb.append(  desc_profilo_tariffario );
	sb.append(  flag_trasferimento_credito );
	sb.append(  id_contratto );
	sb.append(  filler	);

	log("tracciato: <"+sb.toString()+">");

	return sb.toString();
    }



} // IBTracciatoMSC
