package com.dralevia.reign;

import com.badlogic.gdx.utils.Base64Coder;

public class Encrypt {

	public String key = "Dralevia Reign";

	// each char XOR the key's chars in turn, kept as two bytes a char, then Base64 so the stored text is printable
	public String encode(String text, String key) {
		byte[] bytes = new byte[text.length() * 2];
		for (int i = 0; i < text.length(); i++) {
			char c = (char) (text.charAt(i) ^ key.charAt(i % key.length()));
			bytes[i * 2] = (byte) (c >> 8);
			bytes[i * 2 + 1] = (byte) c;
		}
		return new String(Base64Coder.encode(bytes));
	}

	public String decode(String text, String key) {
		byte[] bytes = Base64Coder.decode(text);
		char[] chars = new char[bytes.length / 2];
		for (int i = 0; i < chars.length; i++) {
			char c = (char) (((bytes[i * 2] & 0xff) << 8) | (bytes[i * 2 + 1] & 0xff));
			chars[i] = (char) (c ^ key.charAt(i % key.length()));
		}
		return new String(chars);
	}
}
