/*
 * Splits a numeric directory number of at most 12 digits into a three-character prefix and the
 * remaining digits. The prefix form is chosen by looking up the characters at indexes 1 and 2 in
 * two fixed lists filled by the static block.
 */
package mnp.utility;

import java.util.ArrayList;

public class RTGHelper {
	private static final String DN_PATTERN = "\\d+";

	private static final int MAX_LENGTH = 12;

	/**
	 * Input must have at least four digits, or charAt(3) throws; index 0 is never read. For
	 * example, "0212345678" gives "002" and "12345678", and "0301234" gives "030" and "1234".
	 */
	public static String[] split(String directoryNumber) throws Exception {
		if (isNumeric(directoryNumber) && directoryNumber.length() <= MAX_LENGTH) {
			String prefix;
			String number;
			Character firstPositionDigit = new Character(directoryNumber.charAt(1));
			Character secondPositionDigit = new Character(directoryNumber.charAt(2));
			Character thirdPositionDigit = new Character(directoryNumber.charAt(3));
			if (firstPositionDigits.contains(firstPositionDigit)) {
				prefix = "00" + firstPositionDigit;
				number = directoryNumber.substring(2);
			} else if (secondPositionDigits.contains(secondPositionDigit)) {
        prefix = "0" + firstPositionDigit + secondPositionDigit;
				number = directoryNumber.substring(3);
			} else {
				prefix = firstPositionDigit.toString() + secondPositionDigit + thirdPositionDigit;
				number = directoryNumber.substring(4);
      }
      return new String[] { prefix, number };
		} else throw new Exception("Direcorty Number non corretto: " + directoryNumber);
	}

	private static ArrayList firstPositionDigits;

	private static ArrayList secondPositionDigits;

	private static boolean isNumeric(String directoryNumber) {
		return directoryNumber.matches(DN_PATTERN);
	}

	static {
		firstPositionDigits = new ArrayList();
		firstPositionDigits.add(new Character('2'));
		firstPositionDigits.add(new Character('6'));
		secondPositionDigits = new ArrayList();
		secondPositionDigits.add(new Character('0'));
		secondPositionDigits.add(new Character('1'));
		secondPositionDigits.add(new Character('5'));
		secondPositionDigits.add(new Character('9'));
	}
}
