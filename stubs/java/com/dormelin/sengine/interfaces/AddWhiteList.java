package com.dormelin.sengine.interfaces;

import com.dormelin.sengine.util.WhiteListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the SEngine plug-in SDK's AddWhiteList: merges a field's white-list words
 * into its segmented words.
 */
public class AddWhiteList {

	/**
	 * @param whitelist	the white-list words found in the field
	 * @param words		the segmented words of the field
	 * @return			words as given when there is no white list; else, sorted by offset, every white-list
	 * 					word (flag true) and every word whose span overlaps none of theirs
	 */
	public static List<AbstractResult> addWhiteList(Set<WhiteListResult> whitelist,
			List<AbstractResult> words) {
		if (whitelist == null || whitelist.isEmpty()) {
			return words;
		}
		List<AbstractResult> result = new ArrayList<AbstractResult>();
		for (WhiteListResult white : whitelist) {
			AbstractResult res = new AbstractResult(white.word, white.offset);
			res.flag = true;
			result.add(res);
		}
		if (words != null) {
			for (AbstractResult word : words) {
				boolean overlap = false;
				for (WhiteListResult white : whitelist) {
					if (word.offset < white.offset + white.word.length()
							&& white.offset < word.offset + word.word.length()) {
						overlap = true;
						break;
					}
				}
				if (!overlap) {
					result.add(word);
				}
			}
		}
		Collections.sort(result, new Comparator<AbstractResult>() {
			public int compare(AbstractResult a, AbstractResult b) {
				return a.offset - b.offset;
			}
		});
		return result;
	}
}
