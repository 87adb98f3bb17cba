package com.dormelin.sengine.util;

/**
 * Stand-in for the SEngine host's WhiteListResult: a white-list word that the host found
 * at that offset of a field.
 */
public class WhiteListResult {
	public String word;
	public int offset;

	public WhiteListResult(String word, int offset) {
		this.word = word;
		this.offset = offset;
	}
}
