/*
 * Pairs a segmented word with its whitelist flag from HLSegPlugin's merge.
 */
package com.dormelin.segment;

public class SegmentInfo {
	public SegmentWord wordInfo;
	public boolean whitelistFlag;
	public SegmentInfo(SegmentWord wordInfo,boolean flag){
		this.wordInfo = wordInfo;
		this.whitelistFlag = flag;
	}
}
