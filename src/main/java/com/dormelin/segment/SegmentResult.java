/*
 * Carries one native segmentation result: a UUID string, the full word array and a keyword array.
 * HLSegPlugin reads only the word array.
 */
package com.dormelin.segment;

public class SegmentResult {
	private String strUUID;
	private SegmentWord[] words;
	private SegmentWord[] keywords;
	/**
	 * The arrays are kept by reference and are not copied.
	 */
	public SegmentResult(String strUUID, SegmentWord[] words, SegmentWord[] keywords) {
		this.strUUID = strUUID;
		this.words = words;
		this.keywords = keywords;
	}
	public SegmentWord[] getWords() {
		return words;
	}

	public void setWords(SegmentWord[] words) {
		this.words = words;
	}

	public SegmentWord[] getKeywords() {
		return keywords;
	}

	public void setKeywords(SegmentWord[] keywords) {
		this.keywords = keywords;
	}
	
	public void setUUID(String strUUID){
		this.strUUID = strUUID;
	}
	
	public String getUUID(){
		return strUUID;
	}
}
