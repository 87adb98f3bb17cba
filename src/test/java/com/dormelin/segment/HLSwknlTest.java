/*
 * Checks how HLSwknl splits Chinese text with a loaded dictionary: words with offsets, stop-word
 * marks, keywords and a UUID, and how flag arguments or instance settings switch these outputs.
 * Every test starts from load() and compares words through texts(). Handle-based segmentation and
 * a user dictionary are checked against the plain text call.
 */
package com.dormelin.segment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HLSwknlTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit 4 makes a new test instance per test method, so settings changed in one test do not
	 * reach another.
	 */
	private HLSwknl swknl = new HLSwknl();

	@Before
	public void load() {
		HLDictManager manager = HLDictManager.getInstance();
		assertTrue(new File(manager.getDictPath(), "HLSegData.dat").isFile());
		assertTrue(manager.load());
	}

	/**
	 * Each word becomes text/offset so one compare checks both; 北京大学 follows the three characters
	 * 我们在 and prints as 北京大学/3.
	 */
	private static String[] texts(SegmentWord[] words) {
		String[] texts = new String[words.length];
		for (int i = 0; i < words.length; i++) {
			texts[i] = words[i].getWord() + "/" + words[i].getOffset();
		}
		return texts;
	}

	@Test
	public void segmentsWithDefaultFlags() {
		SegmentResult result = swknl.segment("我们在北京大学研究中文分词");
		assertArrayEquals(new String[] { "我们/0", "在/2", "北京大学/3", "研究/7", "中文分词/9" },
				texts(result.getWords()));
		assertTrue(result.getWords()[1].isStopWord());
		assertFalse(result.getWords()[2].isStopWord());
		// The keywords leave out 在, the one word marked a stop word.
		assertArrayEquals(new String[] { "我们/0", "北京大学/3", "研究/7", "中文分词/9" },
				texts(result.getKeywords()));
		assertTrue(result.getUUID().matches("[0-9a-f]{16}"));

		result = swknl.segment("搜索引擎的中文分词技术", HLSwknl.MODE_MAX);
		assertArrayEquals(new String[] { "搜索引擎/0", "的/4", "中文分词/5", "技术/9" },
				texts(result.getWords()));
	}

	@Test
	public void flagsAndSettingsFeedTheCalls() {
		String text = "我们在北京大学研究中文分词";
		// Flags 0 still give the words but leave keywords and UUID null.
		SegmentResult result = swknl.segment(text, HLSwknl.MODE_MAX, 0);
		assertEquals(5, result.getWords().length);
		assertNull(result.getKeywords());
		assertNull(result.getUUID());

		// The last argument 2 yields two keywords where the default call gave four.
		assertEquals(2, swknl.segment(text, HLSwknl.MODE_MAX, HLSwknl.MAKE_KEYWORD, 2).getKeywords().length);

		// These settings feed the one-argument segment: only MAKE_UUID set drops keywords, and
		// word flag 0 drops the word list.
		swknl.setFlag(HLSwknl.MAKE_UUID);
		swknl.setGetWordFlag(0);
		result = swknl.segment(text);
		assertNull(result.getWords());
		assertNull(result.getKeywords());
		assertTrue(result.getUUID() != null);
	}

	@Test
	public void handleGivesTheSameWords() {
		String text = "搜索引擎的中文分词技术";
		long handle = swknl.getSegHandle(text, HLSwknl.MODE_MAX, false, HLSwknl.MAKE_KEYWORD);
		assertTrue(handle != 0);
		SegmentResult result = swknl.segment(handle, HLSwknl.MODE_MAX, HLSwknl.MAKE_KEYWORD, 0);
		swknl.closeSegHandle(handle);
		assertArrayEquals(texts(swknl.segment(text).getWords()), texts(result.getWords()));
	}

	@Test
	public void loadsUserDictionaryAndRefusesFolderWithoutData() throws Exception {
		File userDict = tmp.newFile("user.dic");
		FileOutputStream out = new FileOutputStream(userDict);
		out.write("海量数据\n".getBytes("UTF-8"));
		out.close();
		assertArrayEquals(new String[] { "海/0", "量/1", "数据/2" }, texts(swknl.segment("海量数据").getWords()));
		assertTrue(swknl.load(HLDictManager.getInstance().getDictPath(), userDict.getPath()));
		assertArrayEquals(new String[] { "海量数据/0" }, texts(swknl.segment("海量数据").getWords()));

		// The temporary folder holds only user.dic, without HLSegData.dat, so load fails.
		assertFalse(swknl.load(tmp.getRoot().getPath(), null));
	}
}
