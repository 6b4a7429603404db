/*
 * Orders Y9SessionTicketPair objects by creation time in milliseconds: oldest first when built
 * with true, newest first when built with false.
 */
package net.garvolor.y9session;

import java.util.Comparator;

public class CompareCreateTime implements Comparator<Y9SessionTicketPair> {

	boolean ascending;

	public CompareCreateTime(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Y9SessionTicketPair ticket1, Y9SessionTicketPair ticket2) {
		long time1;
		long time2;
		// Descending order swaps the two operands instead of negating the result.
		if (ascending) {
			time1 = ticket1.getCreateTime().getTime();
			time2 = ticket2.getCreateTime().getTime();
		} else {
			time1 = ticket2.getCreateTime().getTime();
			time2 = ticket1.getCreateTime().getTime();
		}
		if (time1 > time2) {
			return 1;
		} else if (time1 == time2) {
			return 0;
		} else {
			return -1;
		}
	}
}
