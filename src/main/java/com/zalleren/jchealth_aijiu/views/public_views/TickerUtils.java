package com.zalleren.jchealth_aijiu.views.public_views;

/**
 * TickerUtils provides tick mark styles that you can attach to your TextViews.
 * You can create your own styles too. Just make sure that they keep these
 * constraints: - Use a char for EMPTY_CHAR whose width is equal or smaller to
 * all other chars. - Keep the position of EMPTY_CHAR same across all char
 * lists.
 */

public class TickerUtils {

	public static final char EMPTY_CHAR = 0;

	/**
	 * The list of tick characters for the US Currency
	 * 
	 * @return An array of the characters from '!' up to 255, with '.' and '/'
	 *         swapped and EMPTY_CHAR placed before the digits
	 */
	public static char[] getDefaultListForUSCurrency() {
		// 224 slots hold 15 punctuation chars, then EMPTY_CHAR, then chars '0' through 255.
		char[] charList = new char[224];
		for (int i = (int) '!'; i < (int) '0'; i++) {
			charList[i - 33] = (char) i;
		}
		// EMPTY_CHAR goes at index 15, and indexes 13 and 14 hold '.' and '/' swapped.
		charList[15] = EMPTY_CHAR;
		charList[13] = '/';
		charList[14] = '.';
		// Each char sits one slot later to leave room for EMPTY_CHAR; i = '1' (49) puts '0' at
		// index 16.
		for (int i = (int) '1'; i < 257; i++) {
			charList[i - 33] = (char) (i - 1);

		}
		return charList;
	}

	public static char[] getDefaultNumberList() {
		char[] charList = new char[11];
		// EMPTY_CHAR comes first, then i + 47 gives '0' to '9' at indexes 1 to 10.
		charList[0] = EMPTY_CHAR;
		for (int i = 1; i < 11; i++) {
			charList[i] = (char) (i + 47);
		}
		return charList;
	}

}
