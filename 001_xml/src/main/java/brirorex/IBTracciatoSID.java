/*
 * Describes a 424-character fixed-width record as 24 char arrays and fills them by reflection,
 * matching Properties keys to field names. loadFromProperties must run after construction, because
 * it pads or cuts each value to the length of the array already in the field. getTracciato then
 * joins the arrays in layout order. Subclasses add columns and resize filler.
 */
package brirorex;

import java.lang.reflect.Field;
import java.util.Properties;

public class IBTracciatoSID extends IBTracciato
{
    protected char[] subsys;
    protected char[] codice_operatore_donating;
    protected char[] prefisso_tim;
    protected char[] numero_di_telefono_tim;
    protected char[] prefisso_aom;
    protected char[] numero_di_telefono_aom;
    protected char[] iccid_aom;
    protected char[] codice_fiscale;
    protected char[] partita_iva;
    protected char[] codice_pre_postpagato;
    protected char[] data_cut_over;
    protected char[] cognome;
    protected char[] nome;
    protected char[] denomominazione_societa;
    protected char[] tipo_documento;
    protected char[] numero_documento;
    protected char[] data_richiesta_operazione;
    protected char[] tipo_operazione;
    protected char[] tecnologia;
    protected char[] imsi;
    protected char[] codice_dealer;
    protected char[] cod_profilo_tariffario;
    protected char[] desc_profilo_tariffario;
    protected char[] filler;
    /**
     * This field is not a char array, so a property with this name makes the cast in
     * loadFromProperties fail; the failure is caught and printed.
     */
    protected String tipo_richiesta;

    public IBTracciatoSID ()
    {
	// The widths before filler total 364; the 60-character filler brings the record to 424, and
	// subclasses trade filler width for their own columns.
	subsys =  new char[10];
	codice_operatore_donating = new char[4];
	prefisso_tim = new char[3];
	numero_di_telefono_tim = new char[10];
	prefisso_aom = new char[3];
	numero_di_telefono_aom = new char[10];
	iccid_aom = new char[27];
	codice_fiscale = new char[16];
	partita_iva = new char[11];
	codice_pre_postpagato = new char[3];
	data_cut_over = new char[8];
	cognome = new char[50];
	nome = new char[20];
	denomominazione_societa = new char[70];
	tipo_documento = new char[3];
	numero_documento = new char[10];
	data_richiesta_operazione = new char[16];
	tipo_operazione = new char[3];
	tecnologia = new char[1];
	imsi = new char[16];
	codice_dealer = new char [10];
	cod_profilo_tariffario = new char[10];
	desc_profilo_tariffario = new char[50];
	filler = new char[60];
    }


    public void loadFromProperties(Properties prop)
    {
	Field[] fields;
	int i;
	String name,value;
	int len=0;
	char[] m_value, m_field;
	Class current = this.getClass();

	// Walks from the runtime class up through each superclass and stops at Object. This way
	// subclass fields and inherited fields are matched alike, and a filler resized by a subclass
	// is padded to its new width.
	while (!"java.lang.Object".equalsIgnoreCase(current.getName()))
	    {
		fields = current.getDeclaredFields();

		for (i=0;i<fields.length;i++)
		    {
			name = fields[i].getName();
			value = prop.getProperty(name);
			if (value!= null)
			    {
				try
				    {
					m_field = (char[]) fields[i].get(this);
					// Padding and then cutting to the array's current length makes every value fit
					// exactly. For prefisso_tim (3), "39" becomes "39 " and "3912" becomes "391",
					// so longer values are truncated without notice.
					value=value+"                                                                                                                                                      ";
					value = value.substring(0,m_field.length);
					m_value = value.toCharArray();
					fields[i].set(this,m_value);
					log("prop name: "+name+" len: "+new String(m_value).length()+" set: <"+new String(m_value)+">");
					// len counts only fields that were loaded successfully, not the full record
					// width.
					len+=m_value.length;
				    } 
				catch (Exception ex) 
				    { 
					// A failure, such as a field that is not a char[] or a field left null, skips
					// only that field; the field keeps its previous array and the loop goes on.
					System.out.println("Exception loading "+fields[i].getName()+": "+ex);
				    }
			    }
		      }
		current = current.getSuperclass();
	    }
	log(this.getClass().getName()+"total length: "+len);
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
	sb.append(  filler	);
	log("tracciato: <"+sb.toString()+">");
	return sb.toString();
    }

}
