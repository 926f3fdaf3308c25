/*
 * Holds eleven separate ordered lists of record objects, one per element kind, and gives each kind
 * the same operations: capped adds, bounds-checked indexed get and set, whole-array read and
 * replace, removal, and Enumeration or Iterator views. The lists are created empty in the
 * constructor and are the object's only instance state. Each accessor touches just its own list,
 * so the kinds never affect one another. Reads and writes by index throw IndexOutOfBoundsException
 * with a message naming the valid range, and adds refuse a list that already has 30 entries. XML
 * conversion goes through Castor: marshal writes this object to a Writer or a SAX ContentHandler,
 * the static unmarshal builds one from a Reader, and validate and isValid run Castor's Validator
 * over it.
 */
package mnp.xml.dao.aom;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Implements Serializable, so Java serialization writes out all eleven lists with their contents.
 * That only succeeds if every object stored in them is itself serializable.
 */
@SuppressWarnings("all")
public class LISTA_MNP_RECORDChoice implements Serializable {

	/**
	 * Ordered ATTIVAZIONE entries in insertion or index order. The list is raw, and getters cast
	 * each element back to ATTIVAZIONE, so only objects of that type should be stored.
	 */
	private List _ATTIVAZIONEList;

	/**
	 * Like every list field here, it is assigned once in the constructor and never reassigned, so
	 * no accessor needs a null check on the list itself.
	 */
	private List _CESSAZIONEList;

	private List _ANNULLAMENTOList;

	private List _PRESAINCARICOList;

	private List _VALIDAZIONEList;

	private List _PORTINGList;

	private List _ESPLETAMENTOList;

	private List _PROGETTOADHOCList;

	private List _TRASFERIMENTOCREDITOList;

	private List _SBLOCCOCREDITOANOMALOList;

	/**
	 * Last of the eleven per-kind lists. Each list has its own independent cap of 30 on add, so a
	 * full list of one kind never blocks adds to another.
	 */
	private List _SBLOCCOIMPORTOList;

	/**
	 * Starts every list empty. A new instance has every count at 0, every array getter returns a
	 * zero-length array, and any indexed get or set throws until something is added.
	 */
	public LISTA_MNP_RECORDChoice() {
		this._ATTIVAZIONEList = new ArrayList();
		this._CESSAZIONEList = new ArrayList();
		this._ANNULLAMENTOList = new ArrayList();
		this._PRESAINCARICOList = new ArrayList();
		this._VALIDAZIONEList = new ArrayList();
		this._PORTINGList = new ArrayList();
		this._ESPLETAMENTOList = new ArrayList();
		this._PROGETTOADHOCList = new ArrayList();
		this._TRASFERIMENTOCREDITOList = new ArrayList();
		this._SBLOCCOCREDITOANOMALOList = new ArrayList();
		this._SBLOCCOIMPORTOList = new ArrayList();
	}

	/**
	 * Appends at the end. The check runs before adding and uses >= 30, so the list can reach
	 * exactly 30: with 29 entries this add succeeds and leaves 30, and the next call throws. A
	 * null argument is not rejected, because ArrayList accepts nulls.
	 */
	public void addANNULLAMENTO(ANNULLAMENTO vANNULLAMENTO)
			throws java.lang.IndexOutOfBoundsException {
		// Counts only the ANNULLAMENTO list. The limit is the literal 30 repeated in every add
		// method, so changing it means editing each of them.
		if (this._ANNULLAMENTOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addANNULLAMENTO has a maximum of 30");
		}
		_ANNULLAMENTOList.add(vANNULLAMENTO);
	}

	/**
	 * Checks the cap before the index, so a full list throws the "maximum of 30" message whatever
	 * index is passed. On a shorter list, ArrayList.add rejects an index below 0 or above size()
	 * with its own exception. An index equal to size() appends; a smaller one shifts later entries
	 * one place right.
	 */
	public void addANNULLAMENTO(int index, ANNULLAMENTO vANNULLAMENTO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._ANNULLAMENTOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addANNULLAMENTO has a maximum of 30");
		}
		_ANNULLAMENTOList.add(index, vANNULLAMENTO);
	}

	/**
	 * Same capped append as addANNULLAMENTO, but on the ATTIVAZIONE list. With 30 ATTIVAZIONE
	 * entries this throws even if every other list is empty.
	 */
	public void addATTIVAZIONE(ATTIVAZIONE vATTIVAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if (this._ATTIVAZIONEList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addATTIVAZIONE has a maximum of 30");
		}
		_ATTIVAZIONEList.add(vATTIVAZIONE);
	}

	/**
	 * Inserts at a position. For a list [a, b] of size 2, index 1 gives [a, new, b], index 2
	 * appends, and index 3 is rejected by ArrayList after the cap check has passed.
	 */
	public void addATTIVAZIONE(int index, ATTIVAZIONE vATTIVAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if (this._ATTIVAZIONEList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addATTIVAZIONE has a maximum of 30");
		}
		_ATTIVAZIONEList.add(index, vATTIVAZIONE);
	}

	/**
	 * Appends to the CESSAZIONE list under its own cap of 30; the list is unchanged when the
	 * exception is thrown.
	 */
	public void addCESSAZIONE(CESSAZIONE vCESSAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if (this._CESSAZIONEList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addCESSAZIONE has a maximum of 30");
		}
		_CESSAZIONEList.add(vCESSAZIONE);
	}

	/**
	 * Positional insert into the CESSAZIONE list; the cap is tested before the index is, exactly
	 * as in addANNULLAMENTO(int, ...).
	 */
	public void addCESSAZIONE(int index, CESSAZIONE vCESSAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if (this._CESSAZIONEList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addCESSAZIONE has a maximum of 30");
		}
		_CESSAZIONEList.add(index, vCESSAZIONE);
	}

	/**
	 * Appends to the ESPLETAMENTO list, refusing the 31st entry.
	 */
	public void addESPLETAMENTO(ESPLETAMENTO vESPLETAMENTO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._ESPLETAMENTOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addESPLETAMENTO has a maximum of 30");
		}
		_ESPLETAMENTOList.add(vESPLETAMENTO);
	}

	/**
	 * Positional insert into the ESPLETAMENTO list, with the same cap-then-index order of checks.
	 */
	public void addESPLETAMENTO(int index, ESPLETAMENTO vESPLETAMENTO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._ESPLETAMENTOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addESPLETAMENTO has a maximum of 30");
		}
		_ESPLETAMENTOList.add(index, vESPLETAMENTO);
	}

	/**
	 * Appends to the PORTING list; a count of 30 or more makes it throw before anything is added.
	 */
	public void addPORTING(PORTING vPORTING)
			throws java.lang.IndexOutOfBoundsException {
		if (this._PORTINGList.size() >= 30) {
			throw new IndexOutOfBoundsException("addPORTING has a maximum of 30");
		}
		_PORTINGList.add(vPORTING);
	}

	/**
	 * Positional insert into the PORTING list, following the same rules as the other indexed adds.
	 */
	public void addPORTING(int index, PORTING vPORTING)
			throws java.lang.IndexOutOfBoundsException {
		if (this._PORTINGList.size() >= 30) {
			throw new IndexOutOfBoundsException("addPORTING has a maximum of 30");
		}
		_PORTINGList.add(index, vPORTING);
	}

	/**
	 * Appends to the PRESAINCARICO list under the shared limit of 30 per list.
	 */
	public void addPRESAINCARICO(PRESAINCARICO vPRESAINCARICO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._PRESAINCARICOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addPRESAINCARICO has a maximum of 30");
		}
		_PRESAINCARICOList.add(vPRESAINCARICO);
	}

	/**
	 * Positional insert into the PRESAINCARICO list; an index outside 0..size() fails inside
	 * ArrayList.add.
	 */
	public void addPRESAINCARICO(int index, PRESAINCARICO vPRESAINCARICO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._PRESAINCARICOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addPRESAINCARICO has a maximum of 30");
		}
		_PRESAINCARICOList.add(index, vPRESAINCARICO);
	}

	/**
	 * Appends to the PROGETTOADHOC list, refusing the 31st entry.
	 */
	public void addPROGETTOADHOC(PROGETTOADHOC vPROGETTOADHOC)
			throws java.lang.IndexOutOfBoundsException {
		if (this._PROGETTOADHOCList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addPROGETTOADHOC has a maximum of 30");
		}
		_PROGETTOADHOCList.add(vPROGETTOADHOC);
	}

	/**
	 * Positional insert into the PROGETTOADHOC list, checking the cap first and the index second.
	 */
	public void addPROGETTOADHOC(int index, PROGETTOADHOC vPROGETTOADHOC)
			throws java.lang.IndexOutOfBoundsException {
		if (this._PROGETTOADHOCList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addPROGETTOADHOC has a maximum of 30");
		}
		_PROGETTOADHOCList.add(index, vPROGETTOADHOC);
	}

	/**
	 * Appends to the SBLOCCOCREDITOANOMALO list under its own cap of 30.
	 */
	public void addSBLOCCOCREDITOANOMALO(SBLOCCOCREDITOANOMALO vSBLOCCOCREDITOANOMALO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._SBLOCCOCREDITOANOMALOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addSBLOCCOCREDITOANOMALO has a maximum of 30");
		}
		_SBLOCCOCREDITOANOMALOList.add(vSBLOCCOCREDITOANOMALO);
	}

	/**
	 * Positional insert into the SBLOCCOCREDITOANOMALO list; later entries shift right by one.
	 */
	public void addSBLOCCOCREDITOANOMALO(int index, SBLOCCOCREDITOANOMALO vSBLOCCOCREDITOANOMALO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._SBLOCCOCREDITOANOMALOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addSBLOCCOCREDITOANOMALO has a maximum of 30");
		}
		_SBLOCCOCREDITOANOMALOList.add(index, vSBLOCCOCREDITOANOMALO);
	}

	/**
	 * Appends to the SBLOCCOIMPORTO list, refusing the 31st entry.
	 */
	public void addSBLOCCOIMPORTO(SBLOCCOIMPORTO vSBLOCCOIMPORTO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._SBLOCCOIMPORTOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addSBLOCCOIMPORTO has a maximum of 30");
		}
		_SBLOCCOIMPORTOList.add(vSBLOCCOIMPORTO);
	}

	/**
	 * Positional insert into the SBLOCCOIMPORTO list, with the same cap-then-index checks.
	 */
	public void addSBLOCCOIMPORTO(int index, SBLOCCOIMPORTO vSBLOCCOIMPORTO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._SBLOCCOIMPORTOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addSBLOCCOIMPORTO has a maximum of 30");
		}
		_SBLOCCOIMPORTOList.add(index, vSBLOCCOIMPORTO);
	}

	/**
	 * Appends to the TRASFERIMENTOCREDITO list under the 30-entry cap.
	 */
	public void addTRASFERIMENTOCREDITO(TRASFERIMENTOCREDITO vTRASFERIMENTOCREDITO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._TRASFERIMENTOCREDITOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addTRASFERIMENTOCREDITO has a maximum of 30");
		}
		_TRASFERIMENTOCREDITOList.add(vTRASFERIMENTOCREDITO);
	}

	/**
	 * Positional insert into the TRASFERIMENTOCREDITO list; a full list throws before the index is
	 * looked at.
	 */
	public void addTRASFERIMENTOCREDITO(int index, TRASFERIMENTOCREDITO vTRASFERIMENTOCREDITO)
			throws java.lang.IndexOutOfBoundsException {
		if (this._TRASFERIMENTOCREDITOList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addTRASFERIMENTOCREDITO has a maximum of 30");
		}
		_TRASFERIMENTOCREDITOList.add(index, vTRASFERIMENTOCREDITO);
	}

	/**
	 * Appends to the VALIDAZIONE list, refusing the 31st entry.
	 */
	public void addVALIDAZIONE(VALIDAZIONE vVALIDAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if (this._VALIDAZIONEList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addVALIDAZIONE has a maximum of 30");
		}
		_VALIDAZIONEList.add(vVALIDAZIONE);
	}

	/**
	 * Positional insert into the VALIDAZIONE list, last of the eleven indexed add methods.
	 */
	public void addVALIDAZIONE(int index, VALIDAZIONE vVALIDAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if (this._VALIDAZIONEList.size() >= 30) {
			throw new IndexOutOfBoundsException(
					"addVALIDAZIONE has a maximum of 30");
		}
		_VALIDAZIONEList.add(index, vVALIDAZIONE);
	}

	/**
	 * Collections.enumeration wraps an iterator over the live list, not a copy. If the list is
	 * changed during the walk, the next nextElement call can fail with
	 * ConcurrentModificationException.
	 */
	public Enumeration enumerateANNULLAMENTO() {
		return Collections.enumeration(_ANNULLAMENTOList);
	}

	/**
	 * Live view of the ATTIVAZIONE list; finish enumerating before adding to or removing from that
	 * list.
	 */
	public Enumeration enumerateATTIVAZIONE() {
		return Collections.enumeration(_ATTIVAZIONEList);
	}

	public Enumeration enumerateCESSAZIONE() {
		return Collections.enumeration(_CESSAZIONEList);
	}

	public Enumeration enumerateESPLETAMENTO() {
		return Collections.enumeration(_ESPLETAMENTOList);
	}

	/**
	 * Live view of the PORTING list, in list order, with the same rule against changes during the
	 * walk.
	 */
	public Enumeration enumeratePORTING() {
		return Collections.enumeration(_PORTINGList);
	}

	public Enumeration enumeratePRESAINCARICO() {
		return Collections.enumeration(_PRESAINCARICOList);
	}

	public Enumeration enumeratePROGETTOADHOC() {
		return Collections.enumeration(_PROGETTOADHOCList);
	}

	public Enumeration enumerateSBLOCCOCREDITOANOMALO() {
		return Collections.enumeration(_SBLOCCOCREDITOANOMALOList);
	}

	public Enumeration enumerateSBLOCCOIMPORTO() {
		return Collections.enumeration(_SBLOCCOIMPORTOList);
	}

	public Enumeration enumerateTRASFERIMENTOCREDITO() {
		return Collections.enumeration(_TRASFERIMENTOCREDITOList);
	}

	/**
	 * Live view of the VALIDAZIONE list; an empty list gives an Enumeration whose hasMoreElements
	 * is false at once.
	 */
	public Enumeration enumerateVALIDAZIONE() {
		return Collections.enumeration(_VALIDAZIONEList);
	}

	/**
	 * Checks the range itself so the message names the valid span. With 3 entries, index 5 throws
	 * "getANNULLAMENTO: Index value '5' not in range [0..2]". On an empty list the span reads
	 * [0..-1], and every index fails.
	 */
	public ANNULLAMENTO getANNULLAMENTO(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _ANNULLAMENTOList.size())) {
			throw new IndexOutOfBoundsException("getANNULLAMENTO: Index value '" + index
					+ "' not in range [0.." + (_ANNULLAMENTOList.size() - 1) + "]");
		}

		return (ANNULLAMENTO) _ANNULLAMENTOList.get(index);
	}

	/**
	 * Copies the list into a new array of the current size. Replacing slots in the returned array
	 * leaves the list unchanged, but the elements are the same objects the list holds. An empty
	 * list gives a zero-length array, never null.
	 */
	public ANNULLAMENTO[] getANNULLAMENTO() {
		int size = _ANNULLAMENTOList.size();
		ANNULLAMENTO[] mArray = new ANNULLAMENTO[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ANNULLAMENTO) _ANNULLAMENTOList.get(index);
		}
		return mArray;
	}

	/**
	 * Current number of ANNULLAMENTO entries, from 0 up to 30 through the add methods. It is the
	 * exclusive upper bound for the indexed get, set and remove.
	 */
	public int getANNULLAMENTOCount() {
		return this._ANNULLAMENTOList.size();
	}

	/**
	 * Same range check as getANNULLAMENTO(int). With 2 ATTIVAZIONE entries, index -1 fails with
	 * the range shown as [0..1].
	 */
	public ATTIVAZIONE getATTIVAZIONE(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _ATTIVAZIONEList.size())) {
			throw new IndexOutOfBoundsException("getATTIVAZIONE: Index value '" + index
					+ "' not in range [0.." + (_ATTIVAZIONEList.size() - 1) + "]");
		}

		return (ATTIVAZIONE) _ATTIVAZIONEList.get(index);
	}

	/**
	 * Fresh ATTIVAZIONE array in list order; later adds or removes on the list do not show up in
	 * it.
	 */
	public ATTIVAZIONE[] getATTIVAZIONE() {
		int size = _ATTIVAZIONEList.size();
		ATTIVAZIONE[] mArray = new ATTIVAZIONE[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ATTIVAZIONE) _ATTIVAZIONEList.get(index);
		}
		return mArray;
	}

	public int getATTIVAZIONECount() {
		return this._ATTIVAZIONEList.size();
	}

	public CESSAZIONE getCESSAZIONE(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _CESSAZIONEList.size())) {
			throw new IndexOutOfBoundsException("getCESSAZIONE: Index value '" + index
					+ "' not in range [0.." + (_CESSAZIONEList.size() - 1) + "]");
		}

		return (CESSAZIONE) _CESSAZIONEList.get(index);
	}

	public CESSAZIONE[] getCESSAZIONE() {
		int size = _CESSAZIONEList.size();
		CESSAZIONE[] mArray = new CESSAZIONE[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (CESSAZIONE) _CESSAZIONEList.get(index);
		}
		return mArray;
	}

	public int getCESSAZIONECount() {
		return this._CESSAZIONEList.size();
	}

	public ESPLETAMENTO getESPLETAMENTO(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _ESPLETAMENTOList.size())) {
			throw new IndexOutOfBoundsException("getESPLETAMENTO: Index value '" + index
					+ "' not in range [0.." + (_ESPLETAMENTOList.size() - 1) + "]");
		}

		return (ESPLETAMENTO) _ESPLETAMENTOList.get(index);
	}

	public ESPLETAMENTO[] getESPLETAMENTO() {
		int size = _ESPLETAMENTOList.size();
		ESPLETAMENTO[] mArray = new ESPLETAMENTO[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ESPLETAMENTO) _ESPLETAMENTOList.get(index);
		}
		return mArray;
	}

	public int getESPLETAMENTOCount() {
		return this._ESPLETAMENTOList.size();
	}

	/**
	 * Indexed PORTING read. Indices are 0-based, so the last valid index is getPORTINGCount() - 1.
	 */
	public PORTING getPORTING(int index) throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _PORTINGList.size())) {
			throw new IndexOutOfBoundsException("getPORTING: Index value '" + index
					+ "' not in range [0.." + (_PORTINGList.size() - 1) + "]");
		}

		return (PORTING) _PORTINGList.get(index);
	}

	/**
	 * Snapshot array of the PORTING list, sized from the count read on entry.
	 */
	public PORTING[] getPORTING() {
		int size = _PORTINGList.size();
		PORTING[] mArray = new PORTING[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (PORTING) _PORTINGList.get(index);
		}
		return mArray;
	}

	public int getPORTINGCount() {
		return this._PORTINGList.size();
	}

	public PRESAINCARICO getPRESAINCARICO(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _PRESAINCARICOList.size())) {
			throw new IndexOutOfBoundsException("getPRESAINCARICO: Index value '" + index
					+ "' not in range [0.." + (_PRESAINCARICOList.size() - 1) + "]");
		}

		return (PRESAINCARICO) _PRESAINCARICOList.get(index);
	}

	public PRESAINCARICO[] getPRESAINCARICO() {
		int size = _PRESAINCARICOList.size();
		PRESAINCARICO[] mArray = new PRESAINCARICO[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (PRESAINCARICO) _PRESAINCARICOList.get(index);
		}
		return mArray;
	}

	public int getPRESAINCARICOCount() {
		return this._PRESAINCARICOList.size();
	}

	public PROGETTOADHOC getPROGETTOADHOC(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _PROGETTOADHOCList.size())) {
			throw new IndexOutOfBoundsException("getPROGETTOADHOC: Index value '" + index
					+ "' not in range [0.." + (_PROGETTOADHOCList.size() - 1) + "]");
		}

		return (PROGETTOADHOC) _PROGETTOADHOCList.get(index);
	}

	public PROGETTOADHOC[] getPROGETTOADHOC() {
		int size = _PROGETTOADHOCList.size();
		PROGETTOADHOC[] mArray = new PROGETTOADHOC[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (PROGETTOADHOC) _PROGETTOADHOCList.get(index);
		}
		return mArray;
	}

	public int getPROGETTOADHOCCount() {
		return this._PROGETTOADHOCList.size();
	}

	public SBLOCCOCREDITOANOMALO getSBLOCCOCREDITOANOMALO(int index)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _SBLOCCOCREDITOANOMALOList.size())) {
			throw new IndexOutOfBoundsException("getSBLOCCOCREDITOANOMALO: Index value '" + index
					+ "' not in range [0.." + (_SBLOCCOCREDITOANOMALOList.size() - 1) + "]");
		}

		return (SBLOCCOCREDITOANOMALO) _SBLOCCOCREDITOANOMALOList.get(index);
	}

	public SBLOCCOCREDITOANOMALO[] getSBLOCCOCREDITOANOMALO() {
		int size = _SBLOCCOCREDITOANOMALOList.size();
		SBLOCCOCREDITOANOMALO[] mArray = new SBLOCCOCREDITOANOMALO[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (SBLOCCOCREDITOANOMALO) _SBLOCCOCREDITOANOMALOList.get(index);
		}
		return mArray;
	}

	public int getSBLOCCOCREDITOANOMALOCount() {
		return this._SBLOCCOCREDITOANOMALOList.size();
	}

	/**
	 * Indexed SBLOCCOIMPORTO read; a negative index is caught here rather than by ArrayList.
	 */
	public SBLOCCOIMPORTO getSBLOCCOIMPORTO(int index)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _SBLOCCOIMPORTOList.size())) {
			throw new IndexOutOfBoundsException("getSBLOCCOIMPORTO: Index value '" + index
					+ "' not in range [0.." + (_SBLOCCOIMPORTOList.size() - 1) + "]");
		}

		return (SBLOCCOIMPORTO) _SBLOCCOIMPORTOList.get(index);
	}

	public SBLOCCOIMPORTO[] getSBLOCCOIMPORTO() {
		int size = _SBLOCCOIMPORTOList.size();
		SBLOCCOIMPORTO[] mArray = new SBLOCCOIMPORTO[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (SBLOCCOIMPORTO) _SBLOCCOIMPORTOList.get(index);
		}
		return mArray;
	}

	public int getSBLOCCOIMPORTOCount() {
		return this._SBLOCCOIMPORTOList.size();
	}

	public TRASFERIMENTOCREDITO getTRASFERIMENTOCREDITO(int index)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _TRASFERIMENTOCREDITOList.size())) {
			throw new IndexOutOfBoundsException("getTRASFERIMENTOCREDITO: Index value '" + index
					+ "' not in range [0.." + (_TRASFERIMENTOCREDITOList.size() - 1) + "]");
		}

		return (TRASFERIMENTOCREDITO) _TRASFERIMENTOCREDITOList.get(index);
	}

	/**
	 * Snapshot of the TRASFERIMENTOCREDITO list as a typed array, sharing its element objects with
	 * the list.
	 */
	public TRASFERIMENTOCREDITO[] getTRASFERIMENTOCREDITO() {
		int size = _TRASFERIMENTOCREDITOList.size();
		TRASFERIMENTOCREDITO[] mArray = new TRASFERIMENTOCREDITO[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (TRASFERIMENTOCREDITO) _TRASFERIMENTOCREDITOList.get(index);
		}
		return mArray;
	}

	public int getTRASFERIMENTOCREDITOCount() {
		return this._TRASFERIMENTOCREDITOList.size();
	}

	public VALIDAZIONE getVALIDAZIONE(int index)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _VALIDAZIONEList.size())) {
			throw new IndexOutOfBoundsException("getVALIDAZIONE: Index value '" + index
					+ "' not in range [0.." + (_VALIDAZIONEList.size() - 1) + "]");
		}

		return (VALIDAZIONE) _VALIDAZIONEList.get(index);
	}

	public VALIDAZIONE[] getVALIDAZIONE() {
		int size = _VALIDAZIONEList.size();
		VALIDAZIONE[] mArray = new VALIDAZIONE[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (VALIDAZIONE) _VALIDAZIONEList.get(index);
		}
		return mArray;
	}

	/**
	 * Size of the VALIDAZIONE list; 0 means both the indexed getter and setter will throw for
	 * every index.
	 */
	public int getVALIDAZIONECount() {
		return this._VALIDAZIONEList.size();
	}

	/**
	 * Reports Castor validation as a boolean. Only ValidationException becomes false; any other
	 * exception from validate still propagates to the caller.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Iterator over the live list. Its remove() deletes from the ANNULLAMENTO list directly, while
	 * any other change to the list during iteration makes the next next() call fail.
	 */
	public Iterator iterateANNULLAMENTO() {
		return _ANNULLAMENTOList.iterator();
	}

	public Iterator iterateATTIVAZIONE() {
		return _ATTIVAZIONEList.iterator();
	}

	public Iterator iterateCESSAZIONE() {
		return _CESSAZIONEList.iterator();
	}

	public Iterator iterateESPLETAMENTO() {
		return _ESPLETAMENTOList.iterator();
	}

	/**
	 * Live iterator over the PORTING entries in list order.
	 */
	public Iterator iteratePORTING() {
		return _PORTINGList.iterator();
	}

	public Iterator iteratePRESAINCARICO() {
		return _PRESAINCARICOList.iterator();
	}

	public Iterator iteratePROGETTOADHOC() {
		return _PROGETTOADHOCList.iterator();
	}

	public Iterator iterateSBLOCCOCREDITOANOMALO() {
		return _SBLOCCOCREDITOANOMALOList.iterator();
	}

	public Iterator iterateSBLOCCOIMPORTO() {
		return _SBLOCCOIMPORTOList.iterator();
	}

	public Iterator iterateTRASFERIMENTOCREDITO() {
		return _TRASFERIMENTOCREDITOList.iterator();
	}

	/**
	 * Live iterator over the VALIDAZIONE entries; removing through it shrinks the list, so it
	 * never runs into the add cap.
	 */
	public Iterator iterateVALIDAZIONE() {
		return _VALIDAZIONEList.iterator();
	}

	/**
	 * Hands this object to Castor's static Marshaller, which writes it as XML to the given Writer.
	 * The declared ValidationException lets Castor reject content it finds invalid while
	 * marshalling.
	 */
	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * Same marshalling, but fed as SAX events to a ContentHandler instead of written as text, so
	 * the output can go straight into another SAX consumer.
	 */
	public void marshal(ContentHandler handler)
			throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * List.remove(Object) matches by equals and removes only the first match. It returns false,
	 * leaving the list unchanged, when nothing matches.
	 */
	public boolean removeANNULLAMENTO(ANNULLAMENTO vANNULLAMENTO) {
		boolean removed = _ANNULLAMENTOList.remove(vANNULLAMENTO);
		return removed;
	}

	/**
	 * No range check of its own: ArrayList.remove(int) throws IndexOutOfBoundsException outside
	 * 0..size()-1. Later entries shift left, so removing index 0 from [a, b, c] returns a and
	 * leaves [b, c].
	 */
	public ANNULLAMENTO removeANNULLAMENTOAt(int index) {
		Object obj = _ANNULLAMENTOList.remove(index);
		return (ANNULLAMENTO) obj;
	}

	/**
	 * Removes the first ATTIVAZIONE entry equal to the argument; any later duplicates stay in the
	 * list.
	 */
	public boolean removeATTIVAZIONE(ATTIVAZIONE vATTIVAZIONE) {
		boolean removed = _ATTIVAZIONEList.remove(vATTIVAZIONE);
		return removed;
	}

	/**
	 * Removes by position and returns the removed ATTIVAZIONE. The count drops by one, which frees
	 * one slot under the cap of 30.
	 */
	public ATTIVAZIONE removeATTIVAZIONEAt(int index) {
		Object obj = _ATTIVAZIONEList.remove(index);
		return (ATTIVAZIONE) obj;
	}

	/**
	 * Empties just the ANNULLAMENTO list; the other ten lists keep their entries.
	 */
	public void removeAllANNULLAMENTO() {
		this._ANNULLAMENTOList.clear();
	}

	/**
	 * Clears the ATTIVAZIONE list, resetting its count to 0 so 30 new entries can be added again.
	 */
	public void removeAllATTIVAZIONE() {
		this._ATTIVAZIONEList.clear();
	}

	public void removeAllCESSAZIONE() {
		this._CESSAZIONEList.clear();
	}

	public void removeAllESPLETAMENTO() {
		this._ESPLETAMENTOList.clear();
	}

	public void removeAllPORTING() {
		this._PORTINGList.clear();
	}

	public void removeAllPRESAINCARICO() {
		this._PRESAINCARICOList.clear();
	}

	public void removeAllPROGETTOADHOC() {
		this._PROGETTOADHOCList.clear();
	}

	public void removeAllSBLOCCOCREDITOANOMALO() {
		this._SBLOCCOCREDITOANOMALOList.clear();
	}

	public void removeAllSBLOCCOIMPORTO() {
		this._SBLOCCOIMPORTOList.clear();
	}

	public void removeAllTRASFERIMENTOCREDITO() {
		this._TRASFERIMENTOCREDITOList.clear();
	}

	public void removeAllVALIDAZIONE() {
		this._VALIDAZIONEList.clear();
	}

	/**
	 * First-match removal from the CESSAZIONE list, returning whether an entry was found.
	 */
	public boolean removeCESSAZIONE(CESSAZIONE vCESSAZIONE) {
		boolean removed = _CESSAZIONEList.remove(vCESSAZIONE);
		return removed;
	}

	/**
	 * Positional CESSAZIONE removal; an invalid index fails inside ArrayList, not through a
	 * message built here.
	 */
	public CESSAZIONE removeCESSAZIONEAt(int index) {
		Object obj = _CESSAZIONEList.remove(index);
		return (CESSAZIONE) obj;
	}

	public boolean removeESPLETAMENTO(ESPLETAMENTO vESPLETAMENTO) {
		boolean removed = _ESPLETAMENTOList.remove(vESPLETAMENTO);
		return removed;
	}

	public ESPLETAMENTO removeESPLETAMENTOAt(int index) {
		Object obj = _ESPLETAMENTOList.remove(index);
		return (ESPLETAMENTO) obj;
	}

	/**
	 * First-match removal from the PORTING list.
	 */
	public boolean removePORTING(PORTING vPORTING) {
		boolean removed = _PORTINGList.remove(vPORTING);
		return removed;
	}

	/**
	 * Positional PORTING removal, shifting later entries down one index.
	 */
	public PORTING removePORTINGAt(int index) {
		Object obj = _PORTINGList.remove(index);
		return (PORTING) obj;
	}

	public boolean removePRESAINCARICO(PRESAINCARICO vPRESAINCARICO) {
		boolean removed = _PRESAINCARICOList.remove(vPRESAINCARICO);
		return removed;
	}

	public PRESAINCARICO removePRESAINCARICOAt(int index) {
		Object obj = _PRESAINCARICOList.remove(index);
		return (PRESAINCARICO) obj;
	}

	public boolean removePROGETTOADHOC(PROGETTOADHOC vPROGETTOADHOC) {
		boolean removed = _PROGETTOADHOCList.remove(vPROGETTOADHOC);
		return removed;
	}

	public PROGETTOADHOC removePROGETTOADHOCAt(int index) {
		Object obj = _PROGETTOADHOCList.remove(index);
		return (PROGETTOADHOC) obj;
	}

	public boolean removeSBLOCCOCREDITOANOMALO(SBLOCCOCREDITOANOMALO vSBLOCCOCREDITOANOMALO) {
		boolean removed = _SBLOCCOCREDITOANOMALOList.remove(vSBLOCCOCREDITOANOMALO);
		return removed;
	}

	/**
	 * Positional SBLOCCOCREDITOANOMALO removal, returning the entry that was at that index.
	 */
	public SBLOCCOCREDITOANOMALO removeSBLOCCOCREDITOANOMALOAt(int index) {
		Object obj = _SBLOCCOCREDITOANOMALOList.remove(index);
		return (SBLOCCOCREDITOANOMALO) obj;
	}

	public boolean removeSBLOCCOIMPORTO(SBLOCCOIMPORTO vSBLOCCOIMPORTO) {
		boolean removed = _SBLOCCOIMPORTOList.remove(vSBLOCCOIMPORTO);
		return removed;
	}

	public SBLOCCOIMPORTO removeSBLOCCOIMPORTOAt(int index) {
		Object obj = _SBLOCCOIMPORTOList.remove(index);
		return (SBLOCCOIMPORTO) obj;
	}

	public boolean removeTRASFERIMENTOCREDITO(TRASFERIMENTOCREDITO vTRASFERIMENTOCREDITO) {
		boolean removed = _TRASFERIMENTOCREDITOList.remove(vTRASFERIMENTOCREDITO);
		return removed;
	}

	public TRASFERIMENTOCREDITO removeTRASFERIMENTOCREDITOAt(int index) {
		Object obj = _TRASFERIMENTOCREDITOList.remove(index);
		return (TRASFERIMENTOCREDITO) obj;
	}

	public boolean removeVALIDAZIONE(VALIDAZIONE vVALIDAZIONE) {
		boolean removed = _VALIDAZIONEList.remove(vVALIDAZIONE);
		return removed;
	}

	/**
	 * Positional VALIDAZIONE removal, last of the removeAt methods; behaves like
	 * removeANNULLAMENTOAt.
	 */
	public VALIDAZIONE removeVALIDAZIONEAt(int index) {
		Object obj = _VALIDAZIONEList.remove(index);
		return (VALIDAZIONE) obj;
	}

	/**
	 * Replaces an existing slot, so the count does not change and the cap does not apply. The
	 * index must already exist: on a list of size 2 only 0 and 1 are accepted, and on an empty
	 * list every index throws.
	 */
	public void setANNULLAMENTO(int index, ANNULLAMENTO vANNULLAMENTO)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _ANNULLAMENTOList.size())) {
			throw new IndexOutOfBoundsException("setANNULLAMENTO: Index value '" + index
					+ "' not in range [0.." + (_ANNULLAMENTOList.size() - 1) + "]");
		}

		_ANNULLAMENTOList.set(index, vANNULLAMENTO);
	}

	/**
	 * Clears the list first, then copies the array in order. Changing the passed array afterwards
	 * does not affect the list. A null array gets as far as clearing the list and then throws
	 * NullPointerException on the length read.
	 */
	public void setANNULLAMENTO(ANNULLAMENTO[] vANNULLAMENTOArray) {
		_ANNULLAMENTOList.clear();

		// Null slots in the array are copied as null entries.
		for (int i = 0; i < vANNULLAMENTOArray.length; i++) {
			_ANNULLAMENTOList.add(vANNULLAMENTOArray[i]);
		}
	}

	/**
	 * In-place ATTIVAZIONE replacement; the range message has the same form as the one from
	 * getATTIVAZIONE(int).
	 */
	public void setATTIVAZIONE(int index, ATTIVAZIONE vATTIVAZIONE)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _ATTIVAZIONEList.size())) {
			throw new IndexOutOfBoundsException("setATTIVAZIONE: Index value '" + index
					+ "' not in range [0.." + (_ATTIVAZIONEList.size() - 1) + "]");
		}

		_ATTIVAZIONEList.set(index, vATTIVAZIONE);
	}

	/**
	 * Replaces the whole ATTIVAZIONE list with the array's contents. A zero-length array leaves
	 * the list empty.
	 */
	public void setATTIVAZIONE(ATTIVAZIONE[] vATTIVAZIONEArray) {
		_ATTIVAZIONEList.clear();

		for (int i = 0; i < vATTIVAZIONEArray.length; i++) {
			_ATTIVAZIONEList.add(vATTIVAZIONEArray[i]);
		}
	}

	public void setCESSAZIONE(int index, CESSAZIONE vCESSAZIONE)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _CESSAZIONEList.size())) {
			throw new IndexOutOfBoundsException("setCESSAZIONE: Index value '" + index
					+ "' not in range [0.." + (_CESSAZIONEList.size() - 1) + "]");
		}

		_CESSAZIONEList.set(index, vCESSAZIONE);
	}

	public void setCESSAZIONE(CESSAZIONE[] vCESSAZIONEArray) {
		_CESSAZIONEList.clear();

		for (int i = 0; i < vCESSAZIONEArray.length; i++) {
			_CESSAZIONEList.add(vCESSAZIONEArray[i]);
		}
	}

	public void setESPLETAMENTO(int index, ESPLETAMENTO vESPLETAMENTO)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _ESPLETAMENTOList.size())) {
			throw new IndexOutOfBoundsException("setESPLETAMENTO: Index value '" + index
					+ "' not in range [0.." + (_ESPLETAMENTOList.size() - 1) + "]");
		}

		_ESPLETAMENTOList.set(index, vESPLETAMENTO);
	}

	public void setESPLETAMENTO(ESPLETAMENTO[] vESPLETAMENTOArray) {
		_ESPLETAMENTOList.clear();

		for (int i = 0; i < vESPLETAMENTOArray.length; i++) {
			_ESPLETAMENTOList.add(vESPLETAMENTOArray[i]);
		}
	}

	/**
	 * In-place PORTING replacement, valid only for indices 0..getPORTINGCount()-1.
	 */
	public void setPORTING(int index, PORTING vPORTING)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _PORTINGList.size())) {
			throw new IndexOutOfBoundsException("setPORTING: Index value '" + index
					+ "' not in range [0.." + (_PORTINGList.size() - 1) + "]");
		}

		_PORTINGList.set(index, vPORTING);
	}

	/**
	 * Rebuilds the PORTING list from the array in order; the list keeps its own copy of the
	 * references.
	 */
	public void setPORTING(PORTING[] vPORTINGArray) {
		_PORTINGList.clear();

		for (int i = 0; i < vPORTINGArray.length; i++) {
			_PORTINGList.add(vPORTINGArray[i]);
		}
	}

	public void setPRESAINCARICO(int index, PRESAINCARICO vPRESAINCARICO)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _PRESAINCARICOList.size())) {
			throw new IndexOutOfBoundsException("setPRESAINCARICO: Index value '" + index
					+ "' not in range [0.." + (_PRESAINCARICOList.size() - 1) + "]");
		}

		_PRESAINCARICOList.set(index, vPRESAINCARICO);
	}

	public void setPRESAINCARICO(PRESAINCARICO[] vPRESAINCARICOArray) {
		_PRESAINCARICOList.clear();

		for (int i = 0; i < vPRESAINCARICOArray.length; i++) {
			_PRESAINCARICOList.add(vPRESAINCARICOArray[i]);
		}
	}

	public void setPROGETTOADHOC(int index, PROGETTOADHOC vPROGETTOADHOC)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _PROGETTOADHOCList.size())) {
			throw new IndexOutOfBoundsException("setPROGETTOADHOC: Index value '" + index
					+ "' not in range [0.." + (_PROGETTOADHOCList.size() - 1) + "]");
		}

		_PROGETTOADHOCList.set(index, vPROGETTOADHOC);
	}

	public void setPROGETTOADHOC(PROGETTOADHOC[] vPROGETTOADHOCArray) {
		_PROGETTOADHOCList.clear();

		for (int i = 0; i < vPROGETTOADHOCArray.length; i++) {
			_PROGETTOADHOCList.add(vPROGETTOADHOCArray[i]);
		}
	}

	public void setSBLOCCOCREDITOANOMALO(int index, SBLOCCOCREDITOANOMALO vSBLOCCOCREDITOANOMALO)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _SBLOCCOCREDITOANOMALOList.size())) {
			throw new IndexOutOfBoundsException("setSBLOCCOCREDITOANOMALO: Index value '" + index
					+ "' not in range [0.." + (_SBLOCCOCREDITOANOMALOList.size() - 1) + "]");
		}

		_SBLOCCOCREDITOANOMALOList.set(index, vSBLOCCOCREDITOANOMALO);
	}

	public void setSBLOCCOCREDITOANOMALO(SBLOCCOCREDITOANOMALO[] vSBLOCCOCREDITOANOMALOArray) {
		_SBLOCCOCREDITOANOMALOList.clear();

		for (int i = 0; i < vSBLOCCOCREDITOANOMALOArray.length; i++) {
			_SBLOCCOCREDITOANOMALOList.add(vSBLOCCOCREDITOANOMALOArray[i]);
		}
	}

	/**
	 * In-place SBLOCCOIMPORTO replacement with the same range check as the getter.
	 */
	public void setSBLOCCOIMPORTO(int index, SBLOCCOIMPORTO vSBLOCCOIMPORTO)
			throws java.lang.IndexOutOfBoundsException {

		if ((index < 0) || (index >= _SBLOCCOIMPORTOList.size())) {
			throw new IndexOutOfBoundsException("setSBLOCCOIMPORTO: Index value '" + index
					+ "' not in range [0.." + (_SBLOCCOIMPORTOList.size() - 1) + "]");
		}

		_SBLOCCOIMPORTOList.set(index, vSBLOCCOIMPORTO);
	}

	/**
	 * Rebuilds the SBLOCCOIMPORTO list, emptying it before the copy loop runs.
	 */
	public void setSBLOCCOIMPORTO(SBLOCCOIMPORTO[] vSBLOCCOIMPORTOArray) {
		_SBLOCCOIMPORTOList.clear();

		for (int i = 0; i < vSBLOCCOIMPORTOArray.length; i++) {
			_SBLOCCOIMPORTOList.add(vSBLOCCOIMPORTOArray[i]);
		}
	}

	public void setTRASFERIMENTOCREDITO(int index, TRASFERIMENTOCREDITO vTRASFERIMENTOCREDITO)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _TRASFERIMENTOCREDITOList.size())) {
			throw new IndexOutOfBoundsException("setTRASFERIMENTOCREDITO: Index value '" + index
					+ "' not in range [0.." + (_TRASFERIMENTOCREDITOList.size() - 1) + "]");
		}

		_TRASFERIMENTOCREDITOList.set(index, vTRASFERIMENTOCREDITO);
	}

	public void setTRASFERIMENTOCREDITO(TRASFERIMENTOCREDITO[] vTRASFERIMENTOCREDITOArray) {
		_TRASFERIMENTOCREDITOList.clear();

		for (int i = 0; i < vTRASFERIMENTOCREDITOArray.length; i++) {
			_TRASFERIMENTOCREDITOList.add(vTRASFERIMENTOCREDITOArray[i]);
		}
	}

	public void setVALIDAZIONE(int index, VALIDAZIONE vVALIDAZIONE)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _VALIDAZIONEList.size())) {
			throw new IndexOutOfBoundsException("setVALIDAZIONE: Index value '" + index
					+ "' not in range [0.." + (_VALIDAZIONEList.size() - 1) + "]");
		}

		_VALIDAZIONEList.set(index, vVALIDAZIONE);
	}

	/**
	 * Rebuilds the VALIDAZIONE list from the array, last of the whole-list setters.
	 */
	public void setVALIDAZIONE(VALIDAZIONE[] vVALIDAZIONEArray) {
		_VALIDAZIONEList.clear();

		for (int i = 0; i < vVALIDAZIONEArray.length; i++) {
			_VALIDAZIONEList.add(vVALIDAZIONEArray[i]);
		}
	}

	/**
	 * Builds a new instance from XML read through the Reader, using Castor's static Unmarshaller
	 * with this class as the target type. The result is cast back to this class.
	 */
	public static LISTA_MNP_RECORDChoice unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		// The class object is looked up on the first call and kept in listaClass, so later calls
		// skip Class.forName. A missing class comes out as NoClassDefFoundError from classForName.
		return (LISTA_MNP_RECORDChoice) Unmarshaller.unmarshal(
				(((listaClass == null) ? (listaClass = classForName("mnp.xml.dao.aom.LISTA_MNP_RECORDChoice"))
						: listaClass)), reader);
	}

	/**
	 * Creates a fresh Castor Validator on each call and checks this object. It returns normally
	 * when valid and throws ValidationException otherwise, and isValid depends on that contract.
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

	// Lazily resolved class object used by unmarshal
	static java.lang.Class<?> listaClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message.
	 * Since that is an Error, unmarshal needs no extra throws clause for it.
	 */
	static java.lang.Class<?> classForName(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (ClassNotFoundException except) {
			throw new NoClassDefFoundError(except.getMessage());
		}
	}

}
