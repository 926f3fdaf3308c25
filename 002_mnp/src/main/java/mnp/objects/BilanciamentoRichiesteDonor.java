package mnp.objects;

import mnp.objects.dao.RichiestaDonor;

/**
 * Builds a send order that places a BU/CO share of spazioDisp first, followed by all remaining
 * requests.
 */
public class BilanciamentoRichiesteDonor {

	/** Richieste da bilanciare per il BU */
	private RichiestaDonor[] richiesteBU = null; 
		
	/** Richieste da bilanciare per il CO */
	private RichiestaDonor[] richiesteCO = null;
	
	/** Richieste bilanciate */
	private RichiestaDonor[] listaRichiesteBilanciata = null;
		
	/** Spazio disponibile */
	private int spazioDisp = 0;
	
	/** Percentuale di richieste business da inviare */
	private int perc_BU	= 0;
		
	/** Numero di richieste da inviare BU */
	private int picBU	= 0;
	
	/** Numero di richieste da inviare CO */
	private int picCO	= 0;
	
	/** Numero di richieste da inviare BU a ripartizione calcolata*/
	private int effPicBU	= 0;
	
	/** Numero di richieste da inviare CO a ripartizione calcolata*/
	private int effPicCO	= 0;

	/** Numero totale di richieste di BU da inviare*/
	private int numBU	= 0;
	
	/** Numero totale di richieste di CO da inviare*/
	private int numCO	= 0;

	/**
	 * Costruttore
	 * 
	 * @param richiesteBU RichiestaDonor[] con le richieste di BU da ordinare
	 * @param richiesteCO RichiestaDonor[] con le richieste di CO da ordinare
	 * @param spazioDisp int spazio disponibile per l'invio
	 * @param perc_BU int percentuale di richieste di BU da inviare
	 */
	public BilanciamentoRichiesteDonor(RichiestaDonor[] richiesteBU,
									   RichiestaDonor[] richiesteCO,
									   int spazioDisp,
									   int perc_BU)
	{		
		// A null array is treated as empty, so the later array copies never see null.
		this.richiesteBU = (richiesteBU==null)?new RichiestaDonor[0]:richiesteBU;
		this.richiesteCO = (richiesteCO==null)?new RichiestaDonor[0]:richiesteCO;
		this.spazioDisp  = spazioDisp;
		this.perc_BU	 = perc_BU;

		// Quotas use Math.round, which rounds halves up. With spazioDisp=5 and perc_BU=50, both
		// quotas come out as 3. perc_BU is expected in 0-100, because outside that range one quota
		// turns negative and the copy throws.
		this.picBU = Math.round((float)spazioDisp*perc_BU/100.0F); 
		this.picCO = Math.round((float)spazioDisp*(100 - perc_BU)/100.0F);
		this.numBU = (richiesteBU == null)?0:richiesteBU.length; 
		this.numCO = (richiesteCO == null)?0:richiesteCO.length;

		//caso di arrotondamenti sbagliati
		if(picBU + picCO > spazioDisp )
		{				
			// In the example above 3+3 > 5, so picBU drops to 2 and the total again fits
			// spazioDisp.
			picBU--;				
		}								
	}
	
	
	/**
	 * Metodo che calcola i valori realmente da inviare.
	 */
	private void calcolaEffettivePIC()
	{
				
		// Each quota is capped at the number of requests actually present.
		if(this.picBU <= this.numBU)
			this.effPicBU = this.picBU;
		else
			this.effPicBU = this.numBU;
		
		if(this.picCO <= this.numCO)
			this.effPicCO = this.picCO;
		else
			this.effPicCO = this.numCO;

		int inevasoBU = this.picBU - this.effPicBU;
		int inevasoCO = this.picCO - this.effPicCO;

		// The unused part of one quota goes to the other side, limited by what that side still
		// has. Example: picBU=3, numBU=1, picCO=2, numCO=10 gives effPicBU=1 and effPicCO=4.
		if(inevasoBU > 0 && this.numCO - this.effPicCO > 0)
		{
			this.effPicCO += Math.min(inevasoBU,this.numCO - this.effPicCO);
		}
		if(inevasoCO > 0 && this.numBU - this.effPicBU > 0)
		{
			this.effPicBU += Math.min(inevasoCO,this.numBU - this.effPicBU);
		}	
		
		System.out.println("picBU:" + picBU);
		System.out.println("picCO:" + picCO);
		System.out.println("effPicBU:" + effPicBU);
		System.out.println("effPicCO:" + effPicCO);	
		
		System.out.println("numBU:" + numBU);
		System.out.println("numCO:" + numCO);
		
		
	}
		
	/**
	 * Metodo che si occupa di creare l'array di oggetti RichiestaDonor contenente sia le
	 * richieste di BU che quelle di CO relativo alla lista di cui e' stato creato
	 * l'oggetto.
	 */	
	public RichiestaDonor[] getListaBilanciataRichieste()
	{
		calcolaEffettivePIC();
		
		// The result holds every request, not just the quota: BU quota, CO quota, then leftover
		// BU, then leftover CO.
		listaRichiesteBilanciata = new RichiestaDonor[this.numBU + this.numCO];
				
		int appoStart = 0;
								
		System.arraycopy(this.richiesteBU, 0, this.listaRichiesteBilanciata, appoStart, this.effPicBU);
			appoStart += this.effPicBU;

		System.arraycopy(this.richiesteCO, 0, this.listaRichiesteBilanciata, appoStart, this.effPicCO);
			appoStart += this.effPicCO;

		System.arraycopy(this.richiesteBU, this.effPicBU, this.listaRichiesteBilanciata, appoStart, this.numBU - this.effPicBU);		
			appoStart += this.numBU - this.effPicBU;
		
		System.arraycopy(this.richiesteCO, this.effPicCO, this.listaRichiesteBilanciata, appoStart, this.numCO  - this.effPicCO);
		
		return this.listaRichiesteBilanciata; 
		
	}

}
