/*
 * Holds a main method that prints the result of a case-sensitive string test, a static helper that
 * marshals a Castor-bound object into an XML fragment string, and a print method that delegates to
 * a private one printing a fixed line.
 */
package mnp;

import java.io.StringWriter;

import org.exolab.castor.xml.Marshaller;

public class Test {

	public Test() {
	}

	public static void main(String[] args) throws Exception {
		String val="<notifyCreditTransferDonorTIM>"+
						"<TIPO_EVENTO>04</TIPO_EVENTO>"+
						"<ID_RICHIESTA_DBC>RV000000000000000000006</ID_RICHIESTA_DBC>"+
						"<IMPORTO_CREDITO_RESIDUO>0005075</IMPORTO_CREDITO_RESIDUO>"+
						"</notifyCreditTransferDonorTIM>";

		// Prints false because startsWith compares case-sensitively.
		System.out.println("eee".startsWith("E"));

	}

	public static String getXmlStringFromCastorXmlObject(Object castorObj)throws Exception{
		String xml=null;

		if(castorObj==null)
			throw new IllegalArgumentException("Object to marshaller is null");

	    StringWriter writer = new StringWriter();
		Marshaller marshaller = new Marshaller( writer );
		// The output is a fragment with no XML declaration; namespaces are kept and xsi:type
		// attributes are left out.
		marshaller.setMarshalAsDocument( false );
		marshaller.setSuppressNamespaces( false );
		marshaller.setSuppressXSIType( true );


	    marshaller.marshal( castorObj );
		writer.flush();
		xml = writer.toString();
	    writer.close();

		return xml;
  }

  private void stampa(){
	System.out.println("PADRE");
  }
  public void print(){
	  stampa();
  }
}
