/*
 * Holds one fixed-width record as char arrays whose constructor sizes are the column widths.
 * getTracciato only reads those arrays and concatenates them, so its output reflects whatever
 * arrays the fields hold at call time; nothing in this class fills them.
 */
package brirorex;

public class IBTracciatoBIT_FD extends IBTracciato {

    protected char[] tipo_spedizione;
    protected char[] cod_service_order;
    protected char[] asset_uses;
    protected char[] donating_cod_op;
    protected char[] cod_pre_post;
    protected char[] prefisso_tim;
    protected char[] numero_tim;
    protected char[] prefisso_olo;
    protected char[] numero_olo;
    protected char[] icc_id_olo;
    protected char[] cod_fis_cli_olo;
    protected char[] tipo_doc_identita;
    protected char[] num_doc_identita;
    protected char[] data_richiesta;
    protected char[] cod_contratto;
    protected char[] ot_cod;
    protected char[] nome_cliente_pf;
    protected char[] cognome_cliente_pf;
    protected char[] denominazione_pg;
    protected char[] data_cutover;
    protected char[] imsi_tim;
    protected char[] data_invio_richiesta;
    protected char[] cod_richiesta;
    protected char[] progetti_ad_hoc;
    protected char[] cod_profilo_tariffario;
    protected char[] desc_profilo_tariffario;
    protected char[] cod_offerta;
    protected char[] desc_offerta;
    protected char[] desc_accordo;
    protected char[] cod_accordo;
    protected char[] descanale_vendita_bit;
    protected char[] flag_trasferimento_credito;

    /** Costruttore */
    public IBTracciatoBIT_FD()
    {
	tipo_spedizione = new char[2];
	cod_service_order  = new char[15];
	asset_uses  = new char[22];
	donating_cod_op  = new char[4];
	cod_pre_post  = new char[3];
	prefisso_tim  = new char[3];
	numero_tim  = new char[10];
	prefisso_olo  = new char[5];
	numero_olo  = new char[10];
	icc_id_olo  = new char[30];
	cod_fis_cli_olo  = new char[16];
	tipo_doc_identita  = new char[3];
	num_doc_identita  = new char[30];
	data_richiesta = new char[10];
	cod_contratto  = new char[12];
	ot_cod  = new char[2];
	nome_cliente_pf = new char[20];
	cognome_cliente_pf = new char[50];
	denominazione_pg  = new char[70];
	data_cutover  = new char[10];
	imsi_tim  = new char[15];
	data_invio_richiesta  = new char[10];
	cod_richiesta  = new char[18];
	progetti_ad_hoc  = new char[1];
	cod_profilo_tariffario  = new char[10];
	desc_profilo_tariffario = new char[50];
	cod_offerta  = new char[5];
	desc_offerta = new char[50];
	cod_accordo  = new char[10];
	desc_accordo = new char[150];
	descanale_vendita_bit  = new char[50];
	flag_trasferimento_credito = new char[1];
    }
	

    /**
     * Appending a char[] adds every element, so the result is exactly as long as the sum of the
     * array lengths: 697 while each field keeps its constructor size. The append order is the
     * record layout, and it differs from the order of the declarations.
     */
    public String getTracciato()
    {
	StringBuffer sb = new StringBuffer();

	sb.append(tipo_spedizione );
	sb.append( cod_service_order  );
	sb.append( asset_uses  );
	sb.append( donating_cod_op  );
	sb.append( cod_pre_post  );
	sb.append( prefisso_tim  );
	sb.append( numero_tim  );
	sb.append( prefisso_olo  );
	sb.append( numero_olo  );
	sb.append( icc_id_olo  );
	sb.append( cod_fis_cli_olo  );
	sb.append( tipo_doc_identita  );
	sb.append( num_doc_identita  );
	sb.append( data_richiesta );	
	sb.append( cod_contratto  );
	sb.append( ot_cod  );
	sb.append( nome_cliente_pf );
	sb.append( cognome_cliente_pf );
	sb.append( denominazione_pg  );
	sb.append( data_cutover  );
	sb.append( imsi_tim  );
	sb.append( data_invio_richiesta  );
	sb.append( cod_richiesta  );
	sb.append( progetti_ad_hoc  );
	// The offer and agreement columns come before the tariff profile columns. Zero-based offsets:
	// cod_offerta 371, desc_offerta 376, cod_accordo 426, desc_accordo 436, cod_profilo_tariffario
	// 586, desc_profilo_tariffario 596, descanale_vendita_bit 646, flag_trasferimento_credito 696.
	sb.append( cod_offerta  );
	sb.append( desc_offerta  );
	sb.append( cod_accordo  );
	sb.append( desc_accordo  );
	sb.append( cod_profilo_tariffario  );
	sb.append( desc_profilo_tariffario );
	sb.append( descanale_vendita_bit  );
	sb.append( flag_trasferimento_credito  );

	return sb.toString();
    }

} // IBTracciatoBIT_FD
