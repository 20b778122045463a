/*
 * Formats the current local date and time as year/month/day hours:minutes:seconds.
 */
package brilaNo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IGM {
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
	}
}
