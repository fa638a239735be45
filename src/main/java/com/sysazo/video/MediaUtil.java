/*
 * Formats byte counts and millisecond durations as short display strings.
 */
package com.sysazo.video;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MediaUtil {
	/**
	 * Sizes from 1,048,576,000 bytes up print as GB of 1024^3 bytes. For example, 1,048,576,000
	 * gives 0 + 0.9766, shown as "0.98 GB".
	 */
	public static String byteTranslater(long size) {
		NumberFormat nf = NumberFormat.getIntegerInstance();
		DecimalFormat df = new DecimalFormat("#,##0.00");
		String out;

		if (size >= 1024 * 1024 * 1000) {
			Float fFloat = Float.valueOf(size / (1024 * 1024 * 1024));
			Float sFloat = Float.valueOf(size % (1024 * 1024 * 1024))
					/ (Float.valueOf(1024 * 1024 * 1024));

			out = String.format("%.2f GB", (fFloat + sFloat));
		} else if (size > (1024 * 1024)) {
			// Sizes above 1 MiB are truncated, not rounded, to two decimals, and a ".00" tail is
			// dropped: 1,572,864 bytes gives "1.50 MB", 2,097,152 gives "2 MB".
			String strTemp = df.format(((int) ((double) size / (1024 * 1024)
					* 100)) / 100.);
			if ((strTemp.lastIndexOf(".") != -1)
					&& ("00".equals((strTemp.substring(strTemp.length() - 2,
							strTemp.length())))))
				strTemp = strTemp.substring(0, strTemp.lastIndexOf("."));
			out = strTemp + " MB";
		} else if (size > 1024) {
			// Exactly 1,048,576 bytes falls here and shows as "1,024 KB"; the division truncates.
			Integer sizeInt = (Long.valueOf(size / 1024)).intValue();
			out = nf.format(sizeInt) + " KB";
		} else {
			// Any size up to 1024, zero included, shows as "1 KB".
			out = "1 KB";
		}

		return out;
	}

	public static String formatDuration(long time) {
		long hours, minutes, seconds;

		// For example 3,725,000 ms gives 3725 s, then 1 h, 2 min, 5 s, shown as "1:02:05"; 65,000
		// ms shows "01:05".
		seconds = time / 1000;
		hours = seconds / 3600;
		minutes = (seconds - hours * 3600) / 60;
		seconds = seconds - (hours * 3600 + minutes * 60);

		if (hours == 0) {
			return String.format("%02d:%02d", minutes, seconds);
		} else {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
	}
}
