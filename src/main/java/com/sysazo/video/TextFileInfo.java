/*
 * Guesses a text file's encoding from its first four bytes by matching byte order marks for UTF-8,
 * UTF-16 and UTF-32. Without a mark, it picks an EUC encoding based on the device's default
 * locale. getEncoding stores the path, the locale and the result in fields and returns the result.
 * It returns null when the file cannot be opened or when neither a mark nor a known locale
 * matches.
 */
package com.sysazo.video;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class TextFileInfo {
	
	String filePath;
	String encoding;
	String locale ;

	public String getEncoding( String path ) {
		
		FileInputStream fis = null;	

		filePath = path;
		initLocale();
		
		try {
			fis = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if (fis == null)
			return null;
		
		byte[] buff = new byte[4];
		
		try {
			fis.read(buff, 0, 4);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(locale.toString());
		// The order of the tests matters. The FF FE test for UTF-16LE needs a non-zero third or
		// fourth byte, so FF FE 00 00 falls through to the UTF-32LE test.
		if ((buff[0] & 0xff) == 0xEF && (buff[1] & 0xff) == 0xBB && (buff[2] & 0xff) == 0xBF) {
			System.out.println("UTF-8"); encoding = "UTF-8";
		} else if ((buff[0] & 0xff) == 0xFE && (buff[1] & 0xff) == 0xFF) {
			System.out.println("UTF-16BE"); encoding = "UTF-16BE";
		} else if ((buff[0] & 0xff) == 0xFF && (buff[1] & 0xff) == 0xFE && (buff[2] != 0 || buff[3] != 0)) {
			System.out.println("UTF-16LE"); encoding = "UTF-16LE";
		} else if ((buff[0] & 0xff) == 0x00 && (buff[1] & 0xff) == 0x00 && (buff[2] & 0xff) == 0xFE && (buff[3] & 0xff) == 0xFF) {
			System.out.println("UTF-32BE"); encoding = "UTF-32BE";
		} else if ((buff[0] & 0xff) == 0xFF && (buff[1] & 0xff) == 0xFE && (buff[2] & 0xff) == 0x00 && (buff[3] & 0xff) == 0x00) {
			System.out.println("UTF-32LE"); encoding = "UTF-32LE";
		} else {
			System.out.println(locale.toString());
			// Without a mark, ko_KR maps to EUC-KR, ja_JP to EUC-JP and zh_CN to EUC-CN, compared
			// ignoring case. Any other locale gives null.
			if (locale.compareToIgnoreCase("ko_KR") == 0) {
				encoding = "EUC-KR";
			} else if (locale.compareToIgnoreCase("ja_JP") == 0) {
				encoding = "EUC-JP";
			} else if (locale.compareToIgnoreCase("zh_CN") == 0) {
				encoding = "EUC-CN";
			} else {
				encoding = null; // can't find out encoding
			}
            
        }

	try {
		fis.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	return encoding;
	}
	
 	/**
 	 * getDefault is static, so locale receives the default locale's string form, such as "ko_KR",
 	 * whatever loc holds.
 	 */
 	void initLocale(){
		Locale loc = new Locale("KOREAN"); 
		locale = loc.getDefault().toString();
	}		
}
