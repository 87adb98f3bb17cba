package com.dormelin.segment;

/**
 * Keeps default segment options per instance; load and unload go straight to the static native
 * calls with no locking.
 */
public class HLSwknl {
	public static final int MODE_MIN = 1;
	public static final int MODE_MID = 2;
	public static final int MODE_MAX = 3;
	/**
	 * MAKE_* values are distinct bits, so combining them with + or | gives the same result.
	 */
	public static final int MAKE_KEYWORD = 0x01;
	public static final int MAKE_UUID = 0x02;
	public static final int MAKE_DICT_PROP = 0x04;
	public static final int MAKE_FORSEARCH = 0x08;
	public static final int MAKE_DICT_USR_FIRST = 0x800;
	public static final int MAKE_SPLIT_ENG_NUM = 0x2000;
	
	/**
	 * Each NATURE_* value is one distinct bit, so several can be ORed into one int.
	 */
	public static final int NATURE_D_A			= 0x40000000;	// ag
	public static final int NATURE_D_B			= 0x20000000;	// b
	public static final int NATURE_D_C			= 0x10000000;	// c
	public static final int NATURE_D_D			= 0x08000000;	// d
	public static final int NATURE_D_E			= 0x04000000;	// eg
	public static final int NATURE_D_F			= 0x02000000;	// f
	public static final int NATURE_D_I			= 0x01000000;	// i
	public static final int NATURE_D_L			= 0x00800000;	// l
	public static final int NATURE_A_M			= 0x00400000;	// mg
	public static final int NATURE_D_MQ			= 0x00200000;	// mq
	public static final int NATURE_D_N			= 0x00100000;	// ng
	public static final int NATURE_D_O			= 0x00080000;	// o
	public static final int NATURE_D_P			= 0x00040000;	// p
	public static final int NATURE_A_Q			= 0x00020000;	// qg
	public static final int NATURE_D_R			= 0x00010000;	// r
	public static final int NATURE_D_S			= 0x00008000;	// s
	public static final int NATURE_D_T			= 0x00004000;	// tg
	public static final int NATURE_D_U			= 0x00002000;	// u
	public static final int NATURE_D_V			= 0x00001000;	// vg
	public static final int NATURE_D_W			= 0x00000800;	// w
	public static final int NATURE_D_X			= 0x00000400;	// x
	public static final int NATURE_D_Y			= 0x00000200;	// y
	public static final int NATURE_D_Z			= 0x00000100;	// zg
	public static final int NATURE_A_NR			= 0x00000080;	// nr
	public static final int NATURE_A_NS			= 0x00000040;	// ns
	public static final int NATURE_A_NT			= 0x00000020;	// nt
	public static final int NATURE_A_NX			= 0x00000010;	// nx
	public static final int NATURE_A_NZ			= 0x00000008;	// nz
	public static final int NATURE_D_H			= 0x00000004;	// h
	public static final int NATURE_D_K			= 0x00000002;	// k
	
	private int maxwords = 0;
	/**
	 * Default 0x01 + 0x02 + 0x04 = 7: keywords, UUID and dictionary attributes.
	 */
	private int flag = MAKE_KEYWORD + MAKE_UUID + MAKE_DICT_PROP;
	private int mode = MODE_MAX;
	/**
	 * Passed to every segment call, including the handle-based one; it is not a method parameter.
	 */
	private int getWordFlag = 1;
	
	public HLSwknl(){
		
	}
	
	public boolean load(String dictPath, String userDictPath){
		return NativeSegment.load(dictPath, userDictPath);
	}
	
	public void unload(){
		NativeSegment.unload();
	}
	
	/**
	 * get segment handle
	 * @param strText	input content
	 * @param mode		segmenter mode, min/mid/max
	 * @param bOpt		true--for search, false--for statistic
	 * @param fFlag		flag, dictionary attribute or keywords
	 * @return			segment handle
	 */
	public long getSegHandle(String strText, int mode, boolean bOpt, int fFlag){
		// The returned handle stays open until closeSegHandle is called with it; HLSegPlugin
		// treats 0 and -1 as invalid.
		return NativeSegment.getSegHandle(strText, mode, bOpt, fFlag);
	}
	
	/**
	 * close segment handle
	 * @param lHandle	segment handle
	 */
	public void closeSegHandle(long lHandle){
		NativeSegment.closeSegHandle(lHandle);
	}

	/**
	 * get segment result
	 * @param lHandle	segment handle
	 * @param mode		segmenter mode, min/mid/max
	 * @param fFlag		flag, dictionary attribute or keywords
	 * @param maxwords	max result
	 * @return			segment result
	 */
	public SegmentResult segment(long lHandle, int mode, int fFlag, int maxwords){
	    return NativeSegment.segment(lHandle,mode,fFlag,maxwords,getWordFlag);
	}
	
	public SegmentResult segment(String content){
		// Uses this instance's mode, flag and maxwords; the overloads below replace them one by
		// one.
		return NativeSegment.segment(content, this.mode, this.flag, this.maxwords,getWordFlag);
	}
	
	public SegmentResult segment(String content, int mode){
		return NativeSegment.segment(content, mode, this.flag, this.maxwords,getWordFlag);
	}
	
	public SegmentResult segment(String content, int mode, int flag){
		return NativeSegment.segment(content, mode, flag, this.maxwords,getWordFlag);
	}
	
	public SegmentResult segment(String content, int mode, int flag, int maxwords){
		return NativeSegment.segment(content, mode, flag, maxwords,getWordFlag);
	}
	
	public int getMaxwords() {
		return maxwords;
	}

	public void setMaxwords(int maxwords) {
		this.maxwords = maxwords;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		// Values outside 1..3 are ignored and the previous mode is kept.
		if(mode < HLSwknl.MODE_MIN || mode > HLSwknl.MODE_MAX)
			return;
		this.mode = mode;
	}
	
	public void setGetWordFlag(int wordFlag){
	    getWordFlag = wordFlag;
	}
}
