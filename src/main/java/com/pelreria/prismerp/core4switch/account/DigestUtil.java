/*
 * Hashes a password with SHA-256 over the UTF-8 bytes of the password followed by SALT and returns
 * lowercase hex.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

	public static String hashPassword(String password,String SALT) throws NoSuchAlgorithmException {
		String hashString = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			// The salt is appended, not prepended, so matching hashes need the same order. The
			// result is 64 hex characters.
			hashString = toHex(messageDigest.digest((password+SALT).getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
		}
		return hashString;
	}
	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for(byte b: bytes){
			// %02x keeps leading zeros, so 0x0a becomes "0a".
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
