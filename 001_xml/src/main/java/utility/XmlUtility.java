package utility;

import java.io.StringWriter;

import org.exolab.castor.xml.Marshaller;

/**
 * Classe di utilita' per la conversione di L'istanza degli oggetti castorXML in
 * documenti XML in formato String.
 *
 */
public class XmlUtility {

    /**
     * Constuctor per la creazione di un classe di utiulità che converte un
     * oggetto castorXml in docuemnto XML
     *
     */
    private XmlUtility() {
        // No code
    }

    /**
     * Esegue il marshalling di un oggeto Castor restuendo XML in formato
     * String.
     *
     * @param castorObj
     *            Castor Java Object
     * @param validate
     *            Validazione dell istanza castor
     * @return XML in string format
     */
    public static String getXmlStringFromCastorXmlObject(Object castorObj,
            boolean validate)throws Exception  {
        String xml = null;
        // se l'oggetto passato e' null interrompo
        if (castorObj == null) {
            // Rejected before any writer or marshaller is created.
            throw new IllegalArgumentException("Object to marshaller is null");
        }
        // Creo lo stream in cui andro' a scrivere
        StringWriter writer = new StringWriter();
        // Creo il marshaller
        Marshaller marshaller = new Marshaller();
        // attivo la validazione in base al parametro passato
        marshaller.setValidation(validate);
        // faccio il marshalling scrivendo le informazioni su writer
        marshaller.setWriter(writer);
        // A validation failure surfaces as an exception from this call, and nothing is returned.
        marshaller.marshal(castorObj);
        // segnalo allo stream di scrivere i dati
        writer.flush();
        // leggo da writer il file xml e lo metto in una stringa
        xml = writer.toString();
        // chiudo il writer
        writer.close();

        // Reading before close is complete: flush and close on a StringWriter leave its buffer
        // unchanged.
        return xml;
    }

}
