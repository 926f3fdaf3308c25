package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The ICCID normalisation that the donor and virtual recipient requests go through
 * (checkRequestIccid): TIM ICCIDs (prefix 893901) of 19 characters carrying a check letter or
 * three leading zeros are rewritten to the 19 digits the CRM knows; any other ICCID is kept.
 */
public class IccidControllerTest {

	@Test
	public void timIccidsAreNormalised() throws Exception {
		assertEquals("letter in place 16", "8939010000123456789", IccidController.checkRequestIccid("8939011234567890A12", "POS"));
		assertEquals("three zeros then a digit", "8939010000123456789", IccidController.checkRequestIccid("8939010001234567890", "POS"));
		assertEquals("another operator's", "8939021234567890123", IccidController.checkRequestIccid("8939021234567890123", "POS"));
		assertEquals("not 19 long", "893901123", IccidController.checkRequestIccid("893901123", "PRP"));
		assertNull("empty", IccidController.checkRequestIccid("", "POS"));
		assertNull("prepaid without ICCID: no check", IccidController.checkRequestIccid(null, "PRP"));
	}
}
