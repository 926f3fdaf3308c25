package mnp.internalflow.in.mss;

import mnp.objects.MSSMapper;
import mnp.objects.dao.mss.EsitoMSS;

/**
 * Questa factory ritorna l'oggetto responsabile dell'esito di MSS, sulla base
 * del formato dell'esito MSS. L'oggetto di ritorno e' uno degli oggetti che
 * implementano l'interfaccia MSSDispatcherIF. Siccome sono dei singleton la
 * get() non fa altro che chidere il getInstance() sull'oggetto base.
 */
public class MSSDispatcherFactory {

	/**
	 * Ritorna l'oggetto che implementa la gestione delle diverse tipologie di
	 * esiti MSS, sulla base del formato del record in input. Classi
	 * supportate: <br>
	 * - MSSDDispatcher che gestisce il tipo D-D1-D2.<br>
	 * - MSSIImsiDispatcher.<br>
	 * - MSSIRgnDispatcher.<br>
	 * - MSSIDispatcher.<br>
	 * - MSSGUIDonorDispatcher, MSSGUIRecipientDispatcher e
	 * MSSGUICessazioneDispatcher per gli esiti inseriti da GUI.<br>
	 * Le chiamate di implementazione di MSSDispatcherIF sono gestori Singleton.
	 * 
	 * @param esitoMss
	 *            l'esito da gestire.
	 * 
	 * @return un oggetto di una delle classi sopra elencate, null se il
	 *         formato non e' gestito.
	 * 
	 * @throws Exception
	 *             in caso di errore.
	 */
	public static final MSSDispatcherIF getDispatcher(EsitoMSS esitoMss)
			throws Exception {

		MSSDispatcherIF ret = null;

		// Codes 1 and 4 share a dispatcher, and so do 2 and 6. Code 5 and any unlisted value give
		// null, so callers must handle a null dispatcher.
		int formatoEsito = MSSMapper.trovaFormatoRichiesta(esitoMss);

		switch (formatoEsito) {
		case MSSMapper.FORMATO_MSS_I_rgn_D1_D2:
			ret = MSSIRgnDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_I_imsi_D1_D2:
			ret = MSSIImsiDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_I_D1_D2:
			ret = MSSIDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_C_rgn_D1_D2:
			ret = MSSIRgnDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_C_imsi_D1_D2:
			ret = MSSIImsiDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_D_D1_D2:
			ret = MSSDDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_GUI_DONOR:
			ret = MSSGUIDonorDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_GUI_REC:
			ret = MSSGUIRecipientDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_GUI_CESS:
			ret = MSSGUICessazioneDispatcher.getInstance();
			break;
		default:
			ret = null;
		}

		return (ret);

	}

	/**
	 * Ritorna l'oggetto che implementa la gestione delle diverse tipologie di
	 * esiti MSS, sulla base del formato del record in input. I formati supportati dai processi serali:
	 * - MSSDDispatcher che gestisce il tipo D-D1-D2.
	 * - MSSIImsiDispatcher.
	 * Le chiamate di implementazione di MSSDispatcherIF sono gestori Singleton.
	 * 
	 * @param esitoMss l'esito da gestire.
	 * 
	 * @return un oggetto di una delle classi MSSDDispatcher,MSSIImsiDispatcher
	 * 
	 * @throws Exception
	 *             in caso di errore.
	 */
	public static final MSSDispatcherIF getDispatcherSerale(EsitoMSS esitoMss)
	throws Exception {

		MSSDispatcherIF ret = null;

		// The evening run handles only formats 2, 6 and 7. Every other format returns null,
		// including ones getDispatcher accepts.
		int formatoEsito = MSSMapper.trovaFormatoRichiesta(esitoMss);

		switch (formatoEsito) {
		case MSSMapper.FORMATO_MSS_I_imsi_D1_D2:
			ret = MSSIImsiDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_C_imsi_D1_D2:
			ret = MSSIImsiDispatcher.getInstance();
			break;
		case MSSMapper.FORMATO_MSS_D_D1_D2:
			ret = MSSDDispatcher.getInstance();
			break;
		default:
			ret = null;
		}

		return (ret);

	}
	
}
