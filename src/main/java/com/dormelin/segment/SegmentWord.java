/*
 * Describes one segmented token: its text, its offset in the input, a flag bit set, a second flag
 * set and a stop-word marker. HLSegPlugin matches these words against whitelist results by offset
 * and text together.
 */
package com.dormelin.segment;

public class SegmentWord {
	private String word;
	private int  offset;
	private int  flags;
	private int  nameFlags;
	private boolean stopWord;	// 是否是停用词
	
	/**
	 * Leaves nameFlags at 0. HLSegPlugin uses this form, with flags 0 and stop false, for words
	 * that come only from the whitelist.
	 */
	public SegmentWord(String word, int offset, int flags,boolean stop) {
		this.word = word;
		this.offset = offset;
		this.flags = flags;
		this.stopWord = stop;
	}
	/**
	 * Same as the four-argument form, but it also sets nameFlags.
	 */
	public SegmentWord(String word, int offset, int flags,int nameFlags,boolean stop) {
	    this.word = word;
	    this.offset = offset;
	    this.flags = flags;
	    this.nameFlags = nameFlags;
	    this.stopWord = stop;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public int getFlags() {
		return flags;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public int getNameFlags(){
	    return nameFlags;
	}
	public void setNameFlags(int nameFlags){
	    this.nameFlags = nameFlags;
	}
    public boolean isStopWord() {
        return stopWord;
    }
    public void setStopWord(boolean stopWord) {
        this.stopWord = stopWord;
    }
}
