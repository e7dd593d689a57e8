/*
 * Formats epoch milliseconds as day/month/year with seconds, in the default time zone.
 */
package mc.doryan.fr.api;

import java.text.SimpleDateFormat;

public class Date {

	public static String format(long time) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date(time));
	}
}
