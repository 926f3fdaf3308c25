/*
 * Serializable holder of an event id, a request reception date and a growing list of input dates.
 * The dates can be set as Date objects or as strings parsed by DateUtils.toDate.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import mnp.utility.DateUtils;

public class DateEvent implements Serializable{

    private static final long serialVersionUID = 1L;
    private int eventID;
    private Date dataRicezioneRichiesta;
    private Vector inputDate = new Vector();

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
        this.dataRicezioneRichiesta = dataRicezioneRichiesta;
    }
    /**
     * Parsing is delegated to DateUtils.toDate with the caller's format. Any exception it throws
     * propagates and leaves the field unchanged.
     */
    public void setDataRicezioneRichiesta(String dataRicezioneRichiesta,String format) throws Exception {
        this.dataRicezioneRichiesta = DateUtils.toDate(dataRicezioneRichiesta, format);
    }
    /**
     * Appends rather than replaces, so each call adds one more entry.
     */
    public void setInputDate(Date inputDate) {
        this.inputDate.add(inputDate);
    }
    public void setInputDate(String inputDate,String format) throws Exception {
        this.inputDate.add(DateUtils.toDate(inputDate, format));
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
    }

    public Date getDataRicezioneRichiesta() {
        return dataRicezioneRichiesta;
    }

    public int getEventID() {
        return eventID;
    }

    /**
     * Returns the internal Vector itself, so changes made by the caller alter this object's list.
     */
    public Vector getInputDate() {
        return inputDate;
    }
}
