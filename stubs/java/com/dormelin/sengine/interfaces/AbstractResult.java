package com.dormelin.sengine.interfaces;

/**
 * Stand-in for the SEngine plug-in SDK's AbstractResult: a word at an offset of a field;
 * flag is true for a white-list word.
 */
public class AbstractResult {
	public String word;
	public int offset;
	public boolean flag = false;

	public AbstractResult(String word, int offset) {
		this.word = word;
		this.offset = offset;
	}
}
