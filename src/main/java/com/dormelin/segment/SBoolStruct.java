/*
 * Holds nine independent on/off switches that name which extra fields a segmentation output should
 * carry, such as word, sentence and section numbers or name and place marks. HLSegPlugin keeps one
 * instance across calls. Whenever OutputFieldSign is given, it clears the instance and switches on
 * only the listed entries.
 */
package com.dormelin.segment;

public class SBoolStruct {	// 标记输出位，当前进程有效
	private boolean wordNo;	// true--有段顺序编号，false--无段顺序编号
	private boolean sentenceNo;	// true--有句编号，false--无句编号
	private boolean sectNo;		// true--有段编号，false--无段编号
	private boolean profile;	// true--有简介信息段，false--无简介信息段
	private boolean singleWeight;	// true--有单段权重，false--无单段权重
	private boolean pFFlag;		// true--有流程词标记，false--无流程词标记
	private boolean placeFlag;	// true--有地点词标记，false--无地点词标记
	private boolean nameFlag;		// true--有人名词标记，false--无人名词标记
	private boolean fOther;	// true--有其它词标记，false--无其它词标记
	
	/**
	 * Starts with every flag off, which is the same state that clear leaves.
	 */
	public SBoolStruct(){
		wordNo = false;
		sentenceNo = false;
		sectNo = false;
		profile = false;
		singleWeight = false;
		pFFlag = false;
		placeFlag = false;
		nameFlag = false;
		fOther = false;
	}
	
	/**
	 * Copies all nine flags through the getters; a null argument throws NullPointerException at
	 * the first getter call.
	 */
	public SBoolStruct(SBoolStruct boolstruct){
	    wordNo = boolstruct.isWordNo();
	    sentenceNo = boolstruct.isSentenceNo();
	    sectNo = boolstruct.isSectNo();
	    profile = boolstruct.isProfile();
	    singleWeight = boolstruct.isSingleWeight();
	    pFFlag = boolstruct.ispFFlag();
	    placeFlag = boolstruct.isPlaceFlag();
	    nameFlag = boolstruct.isNameFlag();
	    fOther = boolstruct.isfOther();
	}
	
	/**
	 * HLSegPlugin calls this before applying a new OutputFieldSign list, so flags from an earlier
	 * call do not carry over into the new selection.
	 */
	public void clear(){
		wordNo = false;
		sentenceNo = false;
		sectNo = false;
		profile = false;
		singleWeight = false;
		pFFlag = false;
		placeFlag = false;
		nameFlag = false;
		fOther = false;
	}

	public boolean isWordNo() {
		return wordNo;
	}

	public void setWordNo(boolean wordNo) {
		this.wordNo = wordNo;
	}

	public boolean isSentenceNo() {
		return sentenceNo;
	}

	public void setSentenceNo(boolean sentenceNo) {
		this.sentenceNo = sentenceNo;
	}

	public boolean isSectNo() {
		return sectNo;
	}

	public void setSectNo(boolean sectNo) {
		this.sectNo = sectNo;
	}

	public boolean isProfile() {
		return profile;
	}

	public void setProfile(boolean profile) {
		this.profile = profile;
	}

	public boolean isSingleWeight() {
		return singleWeight;
	}

	public void setSingleWeight(boolean singleWeight) {
		this.singleWeight = singleWeight;
	}

	public boolean ispFFlag() {
		return pFFlag;
	}

	public void setpFFlag(boolean pFFlag) {
		this.pFFlag = pFFlag;
	}

	public boolean isPlaceFlag() {
		return placeFlag;
	}

	public void setPlaceFlag(boolean placeFlag) {
		this.placeFlag = placeFlag;
	}

	public boolean isNameFlag() {
		return nameFlag;
	}

	public void setNameFlag(boolean nameFlag) {
		this.nameFlag = nameFlag;
	}

	public boolean isfOther() {
		return fOther;
	}

	public void setfOther(boolean fOther) {
		this.fOther = fOther;
	}
}
