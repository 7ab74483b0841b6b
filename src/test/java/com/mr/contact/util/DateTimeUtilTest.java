/*
 * Checks that the constellation lookup switches on a sign's first day, including Capricorn, whose
 * range crosses the year end.
 */
package com.mr.contact.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimeUtilTest {
	@Test
	public void constellationChangesOnItsFirstDayAcrossTheYearEnd() {
		assertEquals("射手座", DateTimeUtil.getConstellation(12, 21));
		assertEquals("摩羯座", DateTimeUtil.getConstellation(12, 22));
		assertEquals("摩羯座", DateTimeUtil.getConstellation(1, 19));
	}
}
