/*
 * Picks which business and consumer records to send in one round. Each group is capped at its own
 * maximum, and business records are placed before consumer ones in the returned array. The
 * constructor stores both arrays and their sizes, treating null as zero records.
 * getRichieste(true) also lends one group's spare room to the other, so the total never exceeds
 * the two maximums combined.
 */
package mnp.objects;

public class BilanciamentoRichiesteRec {

    Olo gestore=null;
    int ricDaInviareBu=0;
    int ricDaInviareCo=0;
    int maxBusiness=0;
    int maxConsumer=0;

    ListaMNPRecord[] recsBu=null;
    ListaMNPRecord[] recsCo=null;

    protected BilanciamentoRichiesteRec() {
    }

    public BilanciamentoRichiesteRec(Olo gestore, int maxBusiness, int maxConsumer, ListaMNPRecord[] recsBu, ListaMNPRecord[] recsCo) throws Exception {
        this.gestore=gestore;
        this.maxBusiness=maxBusiness;
        this.maxConsumer=maxConsumer;
        this.recsBu=recsBu;
        this.recsCo=recsCo;
        ricDaInviareBu=(recsBu==null)?0:recsBu.length;
        ricDaInviareCo=(recsCo==null)?0:recsCo.length;
    }

    public ListaMNPRecord[] getRichieste(boolean ripartisci) throws Exception {

        ListaMNPRecord[] recsDaInviare=null;

        int numB=0;
        int numC=0;
        // Each count is the smaller of the records waiting and the group's maximum.
        if(ricDaInviareBu<=maxBusiness) numB=ricDaInviareBu;
        else numB=maxBusiness;
        if(ricDaInviareCo<=maxConsumer) numC=ricDaInviareCo;
        else numC=maxConsumer;

        if(ripartisci) {

            // lo spazio non usato da una tipologia viene ceduto all'altra
            int rimasteBu=ricDaInviareBu-numB;
            int rimasteCo=ricDaInviareCo-numC;

            // Only one direction runs per call, and spare consumer room is offered to business
            // first. For example, maximums of 5 and 5 with 8 business and 2 consumer records give
            // numB 5+3=8 and numC 2.
            if(rimasteBu>0&&(maxConsumer-numC)>0) {
                numB=numB+Math.min(rimasteBu, maxConsumer-numC);
            }
            else if (rimasteCo>0&&(this.maxBusiness-numB)>0) {
                numC=numC+Math.min(rimasteCo, this.maxBusiness-numB);
            }
        }

        recsDaInviare=new ListaMNPRecord[numB+numC];
        // Records are taken from the start of each array, so callers must pass them already in
        // send order.
        if(numB>0) System.arraycopy(this.recsBu, 0, recsDaInviare, 0, numB);
        if(numC>0) System.arraycopy(this.recsCo, 0, recsDaInviare, numB, numC);

        return recsDaInviare;

    }


    /**
     * Same result as getRichieste(false): plain caps, with no sharing of spare room.
     */
    public ListaMNPRecord[] getRichieste() throws Exception {

        ListaMNPRecord[] recsDaInviare=null;

        int numB=0;
        int numC=0;
        if(ricDaInviareBu<=maxBusiness) numB=this.ricDaInviareBu;
        else numB=maxBusiness;
        if(ricDaInviareCo<=maxConsumer) numC=this.ricDaInviareCo;
        else numC=maxConsumer;

        recsDaInviare=new ListaMNPRecord[numB+numC];
        if(numB>0) System.arraycopy(this.recsBu, 0, recsDaInviare, 0, numB);
        if(numC>0) System.arraycopy(this.recsCo, 0, recsDaInviare, numB, numC);

        return recsDaInviare;

    }
}
