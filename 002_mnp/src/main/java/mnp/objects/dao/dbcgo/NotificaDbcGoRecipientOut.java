/*
 * Holds one row of the NOTIFICA_DBCGO_RECIPIENT_OUT table as a plain bean. It inherits the columns
 * of NotificaDbcGoOut and adds String, Date and int fields of its own. Every added member is a
 * private field, except priority, with a getter that returns the field as stored and a setter that
 * overwrites it. There are no checks, defaults or links between fields, so an instance is only as
 * complete as the setters its caller has run. The @hibernate tags on the class and on some getters
 * are read by XDoclet when it generates the mapping.
 */
package mnp.objects.dao.dbcgo;

import java.util.Date;

/**
 * @hibernate.class table="NOTIFICA_DBCGO_RECIPIENT_OUT" 
 * 
 */
public class NotificaDbcGoRecipientOut extends NotificaDbcGoOut {


	  /**
	   * Fixed at 1. Java serialization compares this value with the one stored in a serialized
	   * stream, so changing it makes instances written before the change fail to deserialize with
	   * InvalidClassException.
	   */
	  private static final long  serialVersionUID = 1L;
      
      
      /**
       * The three Date fields are held by reference: their getters hand back the same object, so a
       * caller that mutates a returned Date also changes this bean's state.
       */
      private java.util.Date data_cut_over_calc;
      private String tipo_cliente;
      private java.util.Date data_validazione_max;
      private String codice_fiscale_partita_iva;
      private String codice_pre_post_pagato;
      private String nome_cliente;
      private String cognome_cliente;
      private String ragione_sociale;
      private String tipo_documento;
      private String numero_documento;
      private String imsi;
      private String iccd_serial_number;
      private String nome_ot;
			/**
			 * richiestaadhoc, richiestaadhocaom and numero_invii are primitive ints. They read 0
			 * until set and cannot hold null, unlike the String and Date fields.
			 */
			private int richiestaadhoc;
			private int richiestaadhocaom;
			/**
			 * Unlike the other fields, this one has package access. Any class in
			 * mnp.objects.dao.dbcgo can read or assign it directly, without going through
			 * getPriority or setPriority.
			 */
			int priority;
	  
	  private int numero_invii;
      private String causale_accodamento;
      
      private String codice_dealer;   
      private String sistema_mittente; 
      private String cod_profilo_tariffario;
      private String cod_offerta;
      private String cod_accordo;
      private String desc_profilo_tariffario;
      private String desc_offerta;
      private String desc_accordo;
      private String descanale_vendita;
      
      private String tipo_operazione;
      private String codice_ordine;
      
      private String flagTC;
      private java.util.Date dataPresaInCarico;
		/**
		 * The getters from here to getTipo_documento only return the field; nothing is computed or
		 * defaulted. A field that was never set reads null for Strings and Dates and 0 for ints.
		 */
		public String getCausale_accodamento() {
		
			return causale_accodamento;
		}
		public String getCodice_fiscale_partita_iva() {
		
			return codice_fiscale_partita_iva;
		}
		public String getCodice_pre_post_pagato() {
		
			return codice_pre_post_pagato;
		}
		public String getCognome_cliente() {
		
			return cognome_cliente;
		}
		public Date getData_cut_over_calc() {
		
			return data_cut_over_calc;
		}
		public Date getData_validazione_max() {
		
			return data_validazione_max;
		}
		public String getIccd_serial_number() {
		
			return iccd_serial_number;
		}
		public String getImsi() {
		
			return imsi;
		}
		public String getNome_cliente() {
		
			return nome_cliente;
		}
		public String getNome_ot() {
		
			return nome_ot;
		}
		public String getNumero_documento() {
		
			return numero_documento;
		}
		public int getNumero_invii() {
		
			return numero_invii;
		}
		public int getPriority() {
		
			return priority;
		}
		public String getRagione_sociale() {
		
			return ragione_sociale;
		}
		public int getRichiestaadhoc() {
		
			return richiestaadhoc;
		}
		public int getRichiestaadhocaom() {
		
			return richiestaadhocaom;
		}
		public String getTipo_cliente() {
		
			return tipo_cliente;
		}
	
		
		public String getTipo_documento() {
		
			return tipo_documento;
		}
	
		/**
		 * The setters store the argument as given, including null or empty strings. No trimming,
		 * length or format check happens, so any constraint on these values must be enforced by
		 * the caller.
		 */
		public void setTipo_documento(String tipo_documento) {
		
			this.tipo_documento = tipo_documento;
		}
		public void setTipo_cliente(String tipo_cliente) {
		
			this.tipo_cliente = tipo_cliente;
		}
		public void setRichiestaadhocaom(int richiestaadhocaom) {
		
			this.richiestaadhocaom = richiestaadhocaom;
		}
		public void setRichiestaadhoc(int richiestaadhoc) {
		
			this.richiestaadhoc = richiestaadhoc;
		}
		public void setRagione_sociale(String ragione_sociale) {
		
			this.ragione_sociale = ragione_sociale;
		}
		public void setPriority(int priority) {
		
			this.priority = priority;
		}
		public void setNumero_invii(int numero_invii) {
		
			this.numero_invii = numero_invii;
		}
		public void setNumero_documento(String numero_documento) {
		
			this.numero_documento = numero_documento;
		}
		public void setNome_ot(String nome_ot) {
		
			this.nome_ot = nome_ot;
		}
		public void setNome_cliente(String nome_cliente) {
		
			this.nome_cliente = nome_cliente;
		}
		public void setImsi(String imsi) {
		
			this.imsi = imsi;
		}
		public void setIccd_serial_number(String iccd_serial_number) {
		
			this.iccd_serial_number = iccd_serial_number;
		}
		public void setData_validazione_max(Date data_validazione_max) {
		
			this.data_validazione_max = data_validazione_max;
		}
		/**
		 * Stores the caller's Date object itself, not a copy. Later changes the caller makes to
		 * that Date show up through getData_cut_over_calc.
		 */
		public void setData_cut_over_calc(Date data_cut_over_calc) {
		
			this.data_cut_over_calc = data_cut_over_calc;
		}
		public void setCognome_cliente(String cognome_cliente) {
		
			this.cognome_cliente = cognome_cliente;
		}
		public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		
			this.codice_pre_post_pagato = codice_pre_post_pagato;
		}
		public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		
			this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
		}
		public void setCausale_accodamento(String causale_accodamento) {
		
			this.causale_accodamento = causale_accodamento;
		}
		/**
		 * @hibernate.property 
		 * @return the codice_dealer
		 */
		public String getCodice_dealer() {
			// The getters from here on carry @hibernate.property with no name attribute, so
			// XDoclet takes the property name from the getter name. Renaming one of these getters
			// therefore renames the mapped property.
			return codice_dealer;
		}
		/**
		 * @param codice_dealer the codice_dealer to set
		 */
		public void setCodice_dealer(String codice_dealer) {
			this.codice_dealer = codice_dealer;
		}
		/**
		 * @hibernate.property 
		 * @return the sistema_mittente
		 */
		public String getSistema_mittente() {
			return sistema_mittente;
		}
		/**
		 * @param sistema_mittente the sistema_mittente to set
		 */
		public void setSistema_mittente(String sistema_mittente) {
			this.sistema_mittente = sistema_mittente;
		}
		/**
		 * @hibernate.property 
		 * @return the cod_accordo
		 */
		public String getCod_accordo() {
			return cod_accordo;
		}
		/**
		 * @param cod_accordo the cod_accordo to set
		 */
		public void setCod_accordo(String cod_accordo) {
			this.cod_accordo = cod_accordo;
		}
		/**
		 * @hibernate.property 
		 * @return the cod_offerta
		 */
		public String getCod_offerta() {
			return cod_offerta;
		}
		/**
		 * @param cod_offerta the cod_offerta to set
		 */
		public void setCod_offerta(String cod_offerta) {
			this.cod_offerta = cod_offerta;
		}
		/**
		 * @hibernate.property 
		 * @return the cod_profilo_tariffario
		 */
		public String getCod_profilo_tariffario() {
			return cod_profilo_tariffario;
		}
		/**
		 * @param cod_profilo_tariffario the cod_profilo_tariffario to set
		 */
		public void setCod_profilo_tariffario(String cod_profilo_tariffario) {
			this.cod_profilo_tariffario = cod_profilo_tariffario;
		}
		/**
		 * @hibernate.property 
		 * @return the desc_accordo
		 */
		public String getDesc_accordo() {
			return desc_accordo;
		}
		/**
		 * @param desc_accordo the desc_accordo to set
		 */
		public void setDesc_accordo(String desc_accordo) {
			this.desc_accordo = desc_accordo;
		}
		/**
		 * @hibernate.property 
		 * @return the desc_offerta
		 */
		public String getDesc_offerta() {
			return desc_offerta;
		}
		/**
		 * @param desc_offerta the desc_offerta to set
		 */
		public void setDesc_offerta(String desc_offerta) {
			this.desc_offerta = desc_offerta;
		}
		/**
		 * @hibernate.property 
		 * @return the desc_profilo_tariffario
		 */
		public String getDesc_profilo_tariffario() {
			return desc_profilo_tariffario;
		}
		/**
		 * @param desc_profilo_tariffario the desc_profilo_tariffario to set
		 */
		public void setDesc_profilo_tariffario(String desc_profilo_tariffario) {
			this.desc_profilo_tariffario = desc_profilo_tariffario;
		}
		/**
		 * @hibernate.property
		 */
		public String getDescanale_vendita() {
			return descanale_vendita;
		}
		public void setDescanale_vendita(String descanale_vendita) {
			// Like every setter in this class, it overwrites the previous value unconditionally:
			// calling it twice keeps only the second value.
			this.descanale_vendita = descanale_vendita;
		}
		/**
		 * @hibernate.property
		 */
		public String getCodice_ordine() {
			return codice_ordine;
		}
		public void setCodice_ordine(String codice_ordine) {
			this.codice_ordine = codice_ordine;
		}
		/**
		 * @hibernate.property
		 */
		public String getTipo_operazione() {
			return tipo_operazione;
		}
		public void setTipo_operazione(String tipo_operazione) {
			this.tipo_operazione = tipo_operazione;
		}
		/**
		 * @hibernate.property
		 */
		public String getFlagTC() {
			return flagTC;
		}
		public void setFlagTC(String flagTC) {
			this.flagTC = flagTC;
		}
		/**
		 * Spelled java.util.Date in full, but it is the same type as the imported Date used
		 * elsewhere in this class, so the two spellings are interchangeable.
		 */
		public java.util.Date getDataPresaInCarico() {
			return dataPresaInCarico;
		}
		public void setDataPresaInCarico(java.util.Date dataPresaInCarico) {
			// Stores the reference as given. Passing null clears the value, and
			// getDataPresaInCarico then returns null.
			this.dataPresaInCarico = dataPresaInCarico;
		}



}
