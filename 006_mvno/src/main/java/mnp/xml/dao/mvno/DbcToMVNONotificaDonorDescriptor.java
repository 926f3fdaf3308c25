/*
 * Gives Castor the XML binding for DbcToMVNONotificaDonor. The constructor registers seventeen
 * child elements, all typed as String, each named like its Java field without the leading
 * underscore. Each is backed by an anonymous handler that calls the matching getter during
 * marshalling and the matching setter during unmarshalling. Registration runs from TIPO_EVENTO to
 * ORA_NOTIFICA_CREDITO, and that is the order Castor writes the children. The trailing methods
 * only report fixed metadata: the bound class, the element name, and the namespace and identity
 * fields, which nothing here assigns.
 */
package mnp.xml.dao.mvno;

/**
 * Class DbcToMVNONotificaDonorDescriptor.
 * 
 * Castor finds it by name (DbcToMVNONotificaDonorDescriptor beside DbcToMVNONotificaDonor) and binds
 * the class to the element <DbcToMVNONotificaDonor>.
 */
public class DbcToMVNONotificaDonorDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Never assigned in this class, so the element is bound without a namespace URI.
     */
    private java.lang.String nsURI;

    /**
     * The only metadata field the constructor sets.
     */
    private java.lang.String xmlName;

    /**
     * Stays null, so getIdentity tells Castor the class has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbcToMVNONotificaDonorDescriptor() {
        super();
        // Tag written when an instance is marshalled and returned by getXMLName; it matches the
        // simple class name exactly, including case.
        xmlName = "DbcToMVNONotificaDonor";
        // desc is replaced for each of the seventeen fields; every earlier one is already held by
        // the class descriptor through addFieldDescriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        // Likewise reused, with a fresh anonymous handler for each field.
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _TIPO_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_EVENTO", "TIPO_EVENTO", org.exolab.castor.xml.NodeType.Element);
        // Immutable: the String is produced whole from the element text and handed to setValue,
        // never created empty and filled.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // If this getter returns null, Castor writes no <TIPO_EVENTO> element, since the
                // field is neither required nor nillable here.
                return target.getTIPO_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // The value arrives already converted to a String; no parsing or checking of
                    // its content happens in this handler.
                    target.setTIPO_EVENTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Wraps cast failures as IllegalStateException using only ex.toString(), so
                    // the stack trace of the original exception is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because String fields never need a new instance; this pairs with
                // setImmutable(true).
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // First field registered, so <TIPO_EVENTO> is the first child written.
        addFieldDescriptor(desc);
        
        //-- _NUMERO_TELEFONO_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_TELEFONO_AOM", "NUMERO_TELEFONO_AOM", org.exolab.castor.xml.NodeType.Element);
        // Kept as a String, so a value such as "+390612345" keeps its plus sign and leading zero,
        // because no numeric conversion takes place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Returns exactly the string that was set, or null if none was.
                return target.getNUMERO_TELEFONO_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setNUMERO_TELEFONO_AOM( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor never asks this handler for a new object.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Second child in output order.
        addFieldDescriptor(desc);
        
        //-- _ID_RICHIESTA_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_AOM", "ID_RICHIESTA_AOM", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Read while marshalling <ID_RICHIESTA_AOM>, the third element.
                return target.getID_RICHIESTA_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // Stores the raw element text; no format or length checks are applied here.
                    target.setID_RICHIESTA_AOM( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Third registration; moving this block would move <ID_RICHIESTA_AOM> in the written XML.
        addFieldDescriptor(desc);
        
        //-- _CODICE_FISCALE_PARTITA_IVA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_FISCALE_PARTITA_IVA", "CODICE_FISCALE_PARTITA_IVA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                return target.getCODICE_FISCALE_PARTITA_IVA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // The casts to DbcToMVNONotificaDonor and to String are the only checks on the
                    // value; anything else is accepted unchanged.
                    target.setCODICE_FISCALE_PARTITA_IVA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Fourth child, placed between ID_RICHIESTA_AOM and TIPO_UTENZA.
        addFieldDescriptor(desc);
        
        //-- _TIPO_UTENZA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_UTENZA", "TIPO_UTENZA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                return target.getTIPO_UTENZA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // Any string is accepted; no list of allowed values is enforced by this
                    // descriptor.
                    target.setTIPO_UTENZA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Fifth element in the order written.
        addFieldDescriptor(desc);
        
        //-- _DATA_VALIDAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_VALIDAZIONE", "DATA_VALIDAZIONE", org.exolab.castor.xml.NodeType.Element);
        // Typed as String, so Castor applies no date conversion, and whatever text the element
        // carries is stored as written.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Returns the date text exactly as stored, with no formatting applied.
                return target.getDATA_VALIDAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setDATA_VALIDAZIONE( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Sixth child, still single-valued like every field here.
        addFieldDescriptor(desc);
        
        //-- _ICCID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ICCID", "ICCID", org.exolab.castor.xml.NodeType.Element);
        // Numeric-looking text of any length is kept as a String, so nothing can overflow a
        // numeric type.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                return target.getICCID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // A repeated <ICCID> element would set this field again rather than build a
                    // list, since the descriptor is single-valued.
                    target.setICCID( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Seventh registration.
        addFieldDescriptor(desc);
        
        //-- _CODICE_ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_ESITO", "CODICE_ESITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Written as the text of <CODICE_ESITO>.
                return target.getCODICE_ESITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // Stores the value unchanged; this descriptor does not interpret it.
                    target.setCODICE_ESITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Eighth child, just before CAUSALE_ESITO.
        addFieldDescriptor(desc);
        
        //-- _CAUSALE_ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAUSALE_ESITO", "CAUSALE_ESITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Paired with CODICE_ESITO only by position in the output; no code here links the
                // two values.
                return target.getCAUSALE_ESITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setCAUSALE_ESITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Ninth registration.
        addFieldDescriptor(desc);
        
        //-- _DATA_MODIFICA_STATO_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_MODIFICA_STATO_DBC", "DATA_MODIFICA_STATO_DBC", org.exolab.castor.xml.NodeType.Element);
        // Another date carried as plain text; Castor does no parsing, so any format passes
        // through.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                return target.getDATA_MODIFICA_STATO_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setDATA_MODIFICA_STATO_DBC( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Tenth child in output order.
        addFieldDescriptor(desc);
        
        //-- _ID_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_DBC", "ID_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Read for marshalling <ID_RICHIESTA_DBC>, the eleventh element.
                return target.getID_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // Only a value that is not a String can make this fail, through the cast.
                    target.setID_RICHIESTA_DBC( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Eleventh registration; <ID_RICHIESTA_AOM> is registered much earlier, so the two request
        // ids are not adjacent in the XML.
        addFieldDescriptor(desc);
        
        //-- _BUSINESS_ID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_BUSINESS_ID", "BUSINESS_ID", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Returns the stored string, or null, in which case no <BUSINESS_ID> element is
                // written.
                return target.getBUSINESS_ID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setBUSINESS_ID( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Twelfth child.
        addFieldDescriptor(desc);
        
        //-- _CODICE_OPERATORE_DONATING
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_OPERATORE_DONATING", "CODICE_OPERATORE_DONATING", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Written as <CODICE_OPERATORE_DONATING>, immediately before the RECIPIENT code.
                return target.getCODICE_OPERATORE_DONATING();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setCODICE_OPERATORE_DONATING( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Thirteenth registration.
        addFieldDescriptor(desc);
        
        //-- _CODICE_OPERATORE_RECIPIENT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_OPERATORE_RECIPIENT", "CODICE_OPERATORE_RECIPIENT", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                return target.getCODICE_OPERATORE_RECIPIENT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // Same String handling as the DONATING code; nothing here checks that the two
                    // codes differ.
                    target.setCODICE_OPERATORE_RECIPIENT( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Fourteenth child.
        addFieldDescriptor(desc);
        
        //-- _FLAG_TRASFERIMENTO_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_FLAG_TRASFERIMENTO_CREDITO", "FLAG_TRASFERIMENTO_CREDITO", org.exolab.castor.xml.NodeType.Element);
        // Kept as a String rather than a boolean, so Castor applies no boolean conversion and the
        // element text is stored unchanged.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Returns the flag text as stored.
                return target.getFLAG_TRASFERIMENTO_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setFLAG_TRASFERIMENTO_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Fifteenth registration.
        addFieldDescriptor(desc);
        
        //-- _DATA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_NOTIFICA_CREDITO", "DATA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        // Date part stored on its own; the time is a separate field, ORA_NOTIFICA_CREDITO, and the
        // two are never combined here.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                return target.getDATA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    target.setDATA_NOTIFICA_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Sixteenth child.
        addFieldDescriptor(desc);
        
        //-- _ORA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ORA_NOTIFICA_CREDITO", "ORA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                // Returns only the time text; a caller needing a full timestamp has to join it
                // with DATA_NOTIFICA_CREDITO itself.
                return target.getORA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaDonor target = (DbcToMVNONotificaDonor) object;
                    // A non-String value fails the cast and surfaces as IllegalStateException
                    // through the catch below.
                    target.setORA_NOTIFICA_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Last registration, so <ORA_NOTIFICA_CREDITO> is the final child written.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.mvno.DbcToMVNONotificaDonorDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * 
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so no access mode is declared for the bound class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     * 
     * 
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * 
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass()
    {
        // Names the class Castor creates for <DbcToMVNONotificaDonor>; it must match the casts in
        // all seventeen handlers.
        return mnp.xml.dao.mvno.DbcToMVNONotificaDonor.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Returns null, since nsPrefix is never set.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns null, since nsURI is never set.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * 
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // This descriptor doubles as its own TypeValidator, so validation checks instances against
        // the seventeen single-valued String descriptors built above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getXMLName()
    {
        // Always returns "DbcToMVNONotificaDonor", the value set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
