/*
 * Holds nine independent on/off switches, each false when an instance is built. The copy
 * constructor snapshots another instance, and clear() returns an instance to the freshly built
 * state so one object can be reused between runs. Each getter and setter reads or writes a single
 * flag with no checks.
 */
package com.dormelin.sengine.segplugin;

public class SBoolStruct {

	private boolean wordNo = false; //词编号
	private boolean sentenceNo = false; // 句子
	private boolean sectNo = false; // 词段
	private boolean profile = false; // 断句后是否切出非字母数字符，如果为true则
										// 要出，false则不出，默认不出
	private boolean singleWeight = false; // 是否进行歧义排除，默认不进行
	private boolean pFFlag = false; // 为true则自动去除词性，默认不去除
	private boolean placeFlag = false; // 为true，则进行地名识别，默认不进行
	private boolean nameFlag = false; // 为true，则进行人名识别，默认不进行
	private boolean fOther = false; // 对于没有查到词性的中文词，为true则进行处理，默认不处理

	/**
	 * 构造函数
	 */
	public SBoolStruct() {
		this.wordNo = false;
		this.sentenceNo = false;
		this.sectNo = false;
		this.profile = false;
		this.singleWeight = false;
		this.pFFlag = false;
		this.placeFlag = false;
		this.nameFlag = false;
		this.fOther = false;
	}

	/**
	 * 拷贝构造函数
	 * 
	 * @param bStruct 被拷贝的对象
	 */
	public SBoolStruct(SBoolStruct bStruct) {
		// Copies each flag through its getter. All fields are primitives, so later setter calls on
		// either object leave the other unchanged. A null argument throws NullPointerException on
		// this first call.
		this.wordNo = bStruct.isWordNo();
		this.sentenceNo = bStruct.isSentenceNo();
		this.sectNo = bStruct.isSectNo();
		this.profile = bStruct.isProfile();
		this.singleWeight = bStruct.isSingleWeight();
		this.pFFlag = bStruct.ispFFlag();
		this.placeFlag = bStruct.isPlaceFlag();
		this.nameFlag = bStruct.isNameFlag();
		this.fOther = bStruct.isfOther();
	}

	/**
	 * 将所有标志恢复为默认值
	 */
	public void clear() {
		// This must list the same fields as the no-arg constructor. A flag added to the class but
		// left out here would keep its old value across clear().
		this.wordNo = false;
		this.sentenceNo = false;
		this.sectNo = false;
		this.profile = false;
		this.singleWeight = false;
		this.pFFlag = false;
		this.placeFlag = false;
		this.nameFlag = false;
		this.fOther = false;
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

	/**
	 * The copy constructor reads this flag through this exact method name, so renaming the method
	 * means updating that call too.
	 */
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

	/**
	 * The copy constructor also calls this accessor by its exact spelling, so a rename must be
	 * made there as well.
	 */
	public boolean isfOther() {
		return fOther;
	}

	public void setfOther(boolean fOther) {
		this.fOther = fOther;
	}

}
