package com.dormelin.segment;

/**
 * The static block loads "hlsegment" when this class is first initialized; if it is missing, the
 * first call through any wrapper fails there.
 */
public class NativeSegment {

	static {
		System.loadLibrary("hlsegment");
	}
	
	protected static native boolean load(String dictPath, String usrDictPath);
	protected static native void unload();
	/**
	 * Two segment overloads: this one takes text, the last one takes a handle from getSegHandle.
	 */
	protected static native SegmentResult segment(String strText, int mode, int fFlag, int maxwords,int getWordFlag);
	/**
	 * get segment handle
	 * @param strText	input content
	 * @param mode		segmenter mode, min/mid/max
	 * @param bOpt		true--for search, false--for statistic
	 * @param fFlag		flag, dictionary attribute or keywords
	 * @return			segment handle
	 */
	protected static native long getSegHandle(String strText, int mode, boolean bOpt, int fFlag);
	/**
	 * close segment handle
	 * @param lHandle	segment handle
	 */
	protected static native void closeSegHandle(long lHandle);
	/**
	 * get segment result
	 * @param lHandle	segment handle
	 * @param fFlag		flag, dictionary attribute or keywords
	 * @param maxwords	max result
	 * @return			segment result
	 */
	protected static native SegmentResult segment(long lHandle, int mode, int fFlag, int maxwords,int getWordFlag);
}
