package mnp.objects;

/**
 * Log settings passed around by default serialization; the three type flags are stored as given,
 * with no range check.
 */
public class LogInfo  implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	//Abilita o meno le scritture delle varie tipologie di log
    private int typeInfo;
    private int typeDebug;
    private int typeError;
    //Classe matrice
    private String process;
    //path dove scrivere il log
    private String logPath;
    
    public int getTypeInfo() {
        return typeInfo;
    }
    
    public void setTypeInfo(int newTypeInfo) {
        typeInfo = newTypeInfo;
    }
    
    public void setTypeDebug(int newTypeDebug) {
        typeDebug = newTypeDebug;
    }
    
    public int getTypeDebug() {
        return typeDebug;
    }
    
    public void setTypeError(int newTypeError) {
        typeError = newTypeError;
    }
    
    public int getTypeError() {
        return typeError;
    }
    
    public void setProcess(String newProcess) {
        // Keeps only the text after the last dot; a null argument throws NullPointerException in
        // eliminaAlberatura.
        process = eliminaAlberatura(newProcess);
    }
    
    public String getProcess() {
        return process;
    }
    
    public void setLogPath(String newLogPath) {
        logPath = newLogPath;
    }
    
    public String getLogPath() {
        return logPath;
    }

    /*
     * Questo metodo serve per eliminare una fastidiosa alberatura dei file che è presente e matrici di tipo LogInfo;
     * es. pacchetto.sottopacchetto.LOG
     * togliendo tutto fino all'ultimo punto verrà restituito solo LOG che è il nome del file e basta;
     * 
     */
    private String eliminaAlberatura(String newProcess) {
        // Dots are counted before stripping, so the loop runs once per dot and each pass removes
        // one dot with what precedes it: "a.b.c" has 2 dots and leaves "c". Input with no dot
        // comes back unchanged; a trailing dot leaves an empty string.
        int numPunti=0;
        
        for (int i=0; i < newProcess.length(); i++)
            if (newProcess.charAt(i)=='.')
                numPunti++;
        for (int j=0; j <numPunti; j++) {
            int k=0;
            // charAt(0) never meets an empty string here, because a dot remains while passes are
            // left.
            while (newProcess.charAt(0)!='.') {
                newProcess=newProcess.substring(1);
                k++;
            }
            newProcess=newProcess.substring(1);
        }
        return newProcess;
    }
    
    /*
     * Metodi privati per la serializzazione del processo. 	
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        oos.defaultWriteObject();
    }

    private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
        ois.defaultReadObject();
    }

}
