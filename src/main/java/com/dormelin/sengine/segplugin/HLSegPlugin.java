/*
 * Segments each configured input field of a document with the native segmenter and writes the
 * tokens as XML. Execute reads segment flags from CustomCalcSign and field names from Input. For
 * each non-empty field it opens a handle, drops blacklisted words, merges that field's whitelist
 * and hands text and offset pairs to ConstructXml. Handle values are stored in contentMap under
 * "handle" plus the field name and listed under "Key", where HLSegCloseHandle finds them to close
 * them. Reload loads dictionaries and UnInit unloads them.
 */
package com.dormelin.sengine.segplugin;

import com.dormelin.segment.HLSwknl;
import com.dormelin.segment.SBoolStruct;
import com.dormelin.segment.SegmentInfo;
import com.dormelin.segment.SegmentResult;
import com.dormelin.segment.SegmentWord;
import com.dormelin.sengine.interfaces.AbstractResult;
import com.dormelin.sengine.interfaces.AddWhiteList;
import com.dormelin.sengine.interfaces.SEnginePluginInterface;
import com.dormelin.sengine.util.WhiteListResult;
import com.dormelin.xml.ConstructXml;
import com.dormelin.xml.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HLSegPlugin implements SEnginePluginInterface {

	/**
	 * These names are matched against OutputFieldSign entries by parseStruct.
	 */
	private final String sentenceNo = "SentenceNo";// 段落顺序
	private final String sectNo = "SectNo";// 段号，唯一标志处于第几个段落
	private final String profile = "Profile";
	private final String pFFlag = "PFFlag";
	private final String singleWeight = "SingleWeight";
	private final String placeFlag = "PlaceFlag";
	private final String nameFlag = "NameFlag";
	private final String wordNo = "WordNo";// 词在文档内的顺序
	private final String fOther = "fOther";
	/**
	 * These names are matched against CustomCalcSign entries by parseCalcFlag, and each one ORs in
	 * one MAKE_ bit.
	 */
	private final String posTag = "POS_TAG";
	private final String optSearch = "OPT_SEARCH";
	private final String dictUserFirst = "DICT_USER_FIRST";
	private final String splitEngNum = "SPLIT_ENG_NUM";

	public int Execute(Map<String, String> contentMap,
			Map<String, String> param, Set<String> blackList,
			Map<String, Set<WhiteListResult>> whiteList, StringBuffer sbOut,
			StringBuffer sbError) {

		if (swknl == null) {
			sbError.append("null swknl");
			return -1;
		}
		int cnt = 0;
		long coreInterval = 0L;
		long timeStart = System.currentTimeMillis();
		// A result of 0 can only mean CustomCalcSign is absent, since any present value yields at
		// least MAKE_KEYWORD|MAKE_UUID.
		int flags = parseCalcFlag(param);
		if (flags == 0) {
			sbError.append("lack of CustomCalcSign");
			return -1;
		}
		String[] inputs = parseInputs(param);
		if (inputs == null) {
			sbError.append("null input field");
			return -1;
		}
		parseStruct(param);
		StringBuffer handleType = new StringBuffer();
		String key = null;
		String text = null;
		ConstructXml xmlIns = new ConstructXml("Token");
		// Fields that are missing or empty are skipped without an error.
		for (int iter = 0; iter < inputs.length; iter++) {
			key = inputs[iter];
			text = contentMap.get(key);
			if (text == null || text.isEmpty()) {
				continue;
			}
			// Segmentation always uses maximum mode with the statistic option; a handle of 0 or -1
			// counts as a failure, and that field is skipped.
			long segHandle = swknl.getSegHandle(text, HLSwknl.MODE_MAX, false, flags);
			if (segHandle == -1 || segHandle == 0) {
				sbError.append("invalid handle, key = " + key + "content = "
						+ text);
				continue;
			}
			// For example, fields "Title" and "Body" store handles under "handleTitle" and
			// "handleBody", and handleType becomes "handleTitle,handleBody".
			String handle = "handle" + key;
			contentMap.put(handle, String.valueOf(segHandle));
			if (handleType.length() != 0) {
				handleType.append("," + handle);
			} else {
				handleType.append(handle);
			}
			contentMap.put("SegFlags", String.valueOf(flags));
			long coreStart = System.currentTimeMillis();

			// A maxwords of 0 is passed straight to the native call. A null result ends the whole
			// call with -1, after this field's handle is already recorded.
			SegmentResult result = swknl.segment(segHandle, HLSwknl.MODE_MAX, flags, 0);
			if (result == null || result.getWords() == null) {
				sbError.append("null seg result");
				return -1;
			}
			// Only the last field's segment time survives for the slow-call log.
			coreInterval = System.currentTimeMillis() - coreStart;
			List<SegmentWord> infos = filterBlacklist(blackList, result);
			Set<WhiteListResult> white = null;
			if (whiteList != null) {
				white = whiteList.get(key);
			}
			List<SegmentInfo> seginfos = addWhiteList(white, infos);
			// When the merge is empty, nothing is emitted for this field, but its handle stays
			// recorded.
			if (seginfos.size() == 0) {
				System.out.println("null people result");
				continue;
			}
			List<List<ResultInfo>> results = constructResult(seginfos);
			if (results.size() == 0) {
				System.out.println("results all in blacklist");
				continue;
			}
			xmlIns.addXmlResult(results, key);
		}
		// The XML is written even when no field produced tokens.
		xmlIns.getXmlResult(sbOut);
		// The incoming "Key" value is replaced only when at least one handle was opened.
		if (handleType.length() != 0) {
			contentMap.put("Key", handleType.toString());
		}
		long timeInterval = System.currentTimeMillis() - timeStart;
		// A timing line is printed only when the whole call takes over one second.
		if (timeInterval > 1000) {
			System.out.println("Segment Time :" + coreInterval + "ms -- "
					+ timeInterval + "(ms),Cnt:" + cnt);
		}
		return 0;
	}

	public int UnInit() {
		if (swknl != null) {
			swknl.unload();
		}
		return 0;
	}

	/**
	 * Both dictpath and userdictpath are required. The method returns -1 for a missing parameter
	 * and -2 when the native load fails.
	 */
	public int Reload(Map<String, String> param) {
		String dictPath = param.get("dictpath");
		String userDictPath = param.get("userdictpath");
		if (dictPath == null) {
			return -1;
		} else {
			if (userDictPath == null) {
				return -1;
			} else if (swknl.load(dictPath, userDictPath)) {
				return 0;
			} else {
				return -2;
			}
		}
	}

	/**
	 * One wrapper per plugin instance; its load, segment and unload all delegate to
	 * NativeSegment's static native methods.
	 */
	private HLSwknl swknl = new HLSwknl();

	/**
	 * Keyword and UUID output are always on. Unknown names are ignored, and repeated names do no
	 * harm because the bits are ORed. For example, "POS_TAG,OPT_SEARCH" gives 0x01|0x02|0x04|0x08
	 * = 0x0F.
	 */
	private int parseCalcFlag(Map<String, String> param) {
		int extraCalcFlag = HLSwknl.MAKE_KEYWORD + HLSwknl.MAKE_UUID;
		String calcSign = param.get("CustomCalcSign");
		if (calcSign == null) {
			return 0;
		}
		String[] arraySign = calcSign.split(",");
		if (arraySign == null) {
			return extraCalcFlag;
		}
		for (int i = 0; i < arraySign.length; i++) {
			if (arraySign[i].equals(posTag)) {
				extraCalcFlag |= HLSwknl.MAKE_DICT_PROP;
			} else if (arraySign[i].equals(optSearch)) {
				extraCalcFlag |= HLSwknl.MAKE_FORSEARCH;
			} else if (arraySign[i].equals(dictUserFirst)) {
				extraCalcFlag |= HLSwknl.MAKE_DICT_USR_FIRST;
			} else if (arraySign[i].equals(splitEngNum)) {
			    extraCalcFlag |= HLSwknl.MAKE_SPLIT_ENG_NUM;
			}
		}
		return extraCalcFlag;
	}

	/**
	 * This changes the shared sboolStructConfig in place. Without OutputFieldSign the previous
	 * settings remain; otherwise every flag is cleared and only the listed names are switched on.
	 */
	private SBoolStruct parseStruct(Map<String, String> param) {
		SBoolStruct sboolStruct = sboolStructConfig;
		String outputField = param.get("OutputFieldSign");
		if (outputField == null) {
			return sboolStruct;
		}
		sboolStruct.clear();
		String[] arrayField = outputField.split(",");
		for (int i = 0; i < arrayField.length; i++) {
			if (arrayField[i].equals(wordNo)) {
				sboolStruct.setWordNo(true);
			} else if (arrayField[i].equals(sentenceNo)) {
				sboolStruct.setSentenceNo(true);
			} else if (arrayField[i].equals(sectNo)) {
				sboolStruct.setSectNo(true);
			} else if (arrayField[i].equals(profile)) {
				sboolStruct.setProfile(true);
			} else if (arrayField[i].equals(singleWeight)) {
				sboolStruct.setSingleWeight(true);
			} else if (arrayField[i].equals(pFFlag)) {
				sboolStruct.setpFFlag(true);
			} else if (arrayField[i].equals(placeFlag)) {
				sboolStruct.setPlaceFlag(true);
			} else if (arrayField[i].equals(nameFlag)) {
				sboolStruct.setNameFlag(true);
			}
		}
		return sboolStruct;
	}

	/**
	 * Keeps words in native order and matches on exact word text. A null blacklist keeps every
	 * word.
	 */
	private List<SegmentWord> filterBlacklist(Set<String> blackList,
			SegmentResult result) {
		SegmentWord[] words = result.getWords();
		if (words == null) {
			return null;
		}
		List<SegmentWord> list = new ArrayList<SegmentWord>();
		for (int i = 0; i < words.length; i++) {
			if (blackList != null && !blackList.contains(words[i].getWord())
					|| blackList == null) {
				list.add(words[i]);
			}
		}
		return list;
	}

	@SuppressWarnings("unused")
	private void fillField(SegmentWord word, SBoolStruct sboolStruct,
			StringBuffer sbOut) {
	}

	/**
	 * A value such as "Title,Body" yields two field names; String.split drops trailing empty
	 * entries.
	 */
	private String[] parseInputs(Map<String, String> param) {
		String input = param.get("Input");
		if (input == null) {
			return null;
		}
		return input.split(",");
	}

	/**
	 * Produces one Text/Offset pair per word, in merge order. The whitelist flag is not written to
	 * the output.
	 */
	private List<List<ResultInfo>> constructResult(List<SegmentInfo> words) {
		List<List<ResultInfo>> results = new ArrayList<List<ResultInfo>>();
		if (words == null) {
			return results;
		}
		for (int i = 0; i < words.size(); i++) {
			List<ResultInfo> infos = new ArrayList<ResultInfo>();
			infos.add(new ResultInfo("Text", words.get(i).wordInfo.getWord()));
			infos.add(new ResultInfo("Offset", String.valueOf(words.get(i).wordInfo.getOffset())));
			results.add(infos);
		}
		return results;
	}

	/**
	 * Converts the words to AbstractResult entries, lets AddWhiteList merge in the whitelist, and
	 * then maps each merged entry back to a SegmentWord.
	 */
	private List<SegmentInfo> addWhiteList(Set<WhiteListResult> whitelist,
			List<SegmentWord> infos) {
		List<SegmentInfo> result = new ArrayList<SegmentInfo>();
		List<AbstractResult> retlist = null;
		if (infos != null) {
			retlist = new ArrayList<AbstractResult>();
			for (int i = 0; i < infos.size(); i++) {
				retlist.add(new AbstractResult(infos.get(i).getWord(), infos
						.get(i).getOffset()));
			}
		}
		List<AbstractResult> lists = AddWhiteList.addWhiteList(whitelist,
				retlist);
		if(lists == null || lists.size() == 0){
			return result;
		}
		// The map indexes the original words by offset; when two words share an offset, the later
		// one replaces the earlier.
		Map<Integer,SegmentWord> tmpResult = null;
		if(infos != null){
			tmpResult = new HashMap<Integer,SegmentWord>();
			for(int i = 0;i<infos.size();i++){
				tmpResult.put(infos.get(i).getOffset(), infos.get(i));
			}
		}
		SegmentWord tmp = null;
		for(int i = 0;i<lists.size();i++){
			AbstractResult absRes = lists.get(i);
			tmp = null;
			if(tmpResult != null){
				tmp = tmpResult.get(absRes.offset);
				if(tmp != null){
					if(!absRes.word.equals(tmp.getWord())){
						tmp = null;
					}
				}
			}
			// An entry reuses the original word, and its flags, only when both offset and text
			// match. Any other entry becomes a new word with flags 0 and is marked as whitelisted.
			if(tmp != null){
				result.add(new SegmentInfo(tmp, absRes.flag));	
			}else{
				SegmentWord segword = new SegmentWord(absRes.word, absRes.offset, 0, false);
				result.add(new SegmentInfo(segword, true));
			}
		}
		return result;
	}

	/**
	 * A single instance is reused by every Execute call, and parseStruct rewrites it in place.
	 */
	private SBoolStruct sboolStructConfig = new SBoolStruct();
}
