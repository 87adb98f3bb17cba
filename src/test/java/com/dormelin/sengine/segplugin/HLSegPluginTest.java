/*
 * Drives HLSegPlugin through Reload with the dictionary and user dictionary paths, Execute over
 * the fields named in Input, then HLSegCloseHandle on the same content map and UnInit. Execute
 * writes an XML Result to sbOut and stores handle entries in contentMap, the list of their keys
 * under Key and the flag bits under SegFlags. HLSegCloseHandle reads those entries back. Failures
 * return -1 or -2 with a message in sbError.
 */
package com.dormelin.sengine.segplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dormelin.segment.HLDictManager;
import com.dormelin.segment.HLSwknl;
import com.dormelin.sengine.util.WhiteListResult;

public class HLSegPluginTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HLSegPlugin plugin = new HLSegPlugin();
	private Map<String, String> param = new HashMap<String, String>();
	private Map<String, String> contentMap = new HashMap<String, String>();
	private StringBuffer sbOut = new StringBuffer();
	private StringBuffer sbError = new StringBuffer();

	/**
	 * Input and CustomCalcSign are added only after Reload, which succeeds with just the two
	 * paths.
	 */
	@Before
	public void reload() throws Exception {
		File userDict = tmp.newFile("user.dic");
		FileOutputStream out = new FileOutputStream(userDict);
		out.write("海量数据\n".getBytes("UTF-8"));
		out.close();
		param.put("dictpath", HLDictManager.getInstance().getDictPath());
		param.put("userdictpath", userDict.getPath());
		assertEquals(0, plugin.Reload(param));
		param.put("Input", "Title,Summary,Body");
		param.put("CustomCalcSign", "POS_TAG");
	}

	private int execute() {
		return plugin.Execute(contentMap, param, null, null, sbOut, sbError);
	}

	/**
	 * Uses the same contentMap so it finds the Key and handle entries Execute left; its output
	 * buffer is thrown away.
	 */
	private int closeHandles() {
		return new HLSegCloseHandle().Execute(contentMap, param, null, null, new StringBuffer(), sbError);
	}

	@Test
	public void segmentsFieldsAndClosesHandles() {
		contentMap.put("Title", "北京大学的搜索引擎");
		contentMap.put("Summary", "");
		contentMap.put("Body", "海量数据的中文分词技术研究");
		Set<WhiteListResult> white = Collections.singleton(new WhiteListResult("技术研究", 9));
		// 的 is black-listed and appears in neither field's tokens, and the Body white list puts
		// 技术研究 in as one token at offset 9.
		assertEquals(0, plugin.Execute(contentMap, param, Collections.singleton("的"),
				Collections.singletonMap("Body", white), sbOut, sbError));
		assertEquals("", sbError.toString());
		// endsWith checks only the Result element; 海量数据 stays whole through the user dictionary,
		// and Summary, being empty, gets no Field element and no handle in Key.
		assertTrue(sbOut.toString().endsWith("<Result><Field name=\"Title\">"
				+ "<Token><Text>北京大学</Text><Offset>0</Offset></Token>"
				+ "<Token><Text>搜索引擎</Text><Offset>5</Offset></Token></Field><Field name=\"Body\">"
				+ "<Token><Text>海量数据</Text><Offset>0</Offset></Token>"
				+ "<Token><Text>中文分词</Text><Offset>5</Offset></Token>"
				+ "<Token><Text>技术研究</Text><Offset>9</Offset></Token></Field></Result>"));
		assertEquals("handleTitle,handleBody", contentMap.get("Key"));
		assertNotNull(contentMap.get("handleTitle"));
		assertNotNull(contentMap.get("handleBody"));
		// POS_TAG adds MAKE_DICT_PROP to MAKE_KEYWORD and MAKE_UUID, stored as a decimal string.
		assertEquals(String.valueOf(HLSwknl.MAKE_KEYWORD | HLSwknl.MAKE_UUID | HLSwknl.MAKE_DICT_PROP),
				contentMap.get("SegFlags"));

		assertEquals(0, closeHandles());
		assertEquals(0, plugin.UnInit());
	}

	@Test
	public void reloadRefusesMissingPathsAndDictionary() {
		Map<String, String> missing = new HashMap<String, String>(param);
		missing.remove("dictpath");
		assertEquals(-1, plugin.Reload(missing));
		missing = new HashMap<String, String>(param);
		missing.remove("userdictpath");
		assertEquals(-1, plugin.Reload(missing));
		missing.put("userdictpath", param.get("userdictpath"));
		missing.put("dictpath", tmp.getRoot().getPath());
		// Both paths are present, but the temporary folder holds no HLSegData.dat, which gives -2
		// rather than -1.
		assertEquals(-2, plugin.Reload(missing));
	}

	@Test
	public void executeRefusesMissingParams() {
		contentMap.put("Title", "北京大学");
		param.remove("CustomCalcSign");
		assertEquals(-1, execute());
		assertEquals("lack of CustomCalcSign", sbError.toString());

		param.put("CustomCalcSign", "POS_TAG");
		param.remove("Input");
		// Cleared so the second message is compared alone.
		sbError.setLength(0);
		assertEquals(-1, execute());
		assertEquals("null input field", sbError.toString());
	}

	@Test
	public void closeHandleRefusesMissingHandle() {
		// Key names a handle entry that contentMap does not hold.
		contentMap.put("Key", "handleTitle");
		assertEquals(-1, closeHandles());
		assertEquals("handle no exist, type = handleTitle", sbError.toString());
	}

	@Test
	public void calcSignWordsSetTheirFlags() {
		String[] signs = { "POS_TAG", "OPT_SEARCH", "DICT_USER_FIRST", "SPLIT_ENG_NUM" };
		int[] bits = { HLSwknl.MAKE_DICT_PROP, HLSwknl.MAKE_FORSEARCH, HLSwknl.MAKE_DICT_USR_FIRST,
				HLSwknl.MAKE_SPLIT_ENG_NUM };
		contentMap.put("Title", "北京大学");
		for (int i = 0; i < signs.length; i++) {
			param.put("CustomCalcSign", signs[i]);
			assertEquals(0, execute());
			assertEquals(String.valueOf(HLSwknl.MAKE_KEYWORD | HLSwknl.MAKE_UUID | bits[i]),
					contentMap.get("SegFlags"));
			// Each round's handles are closed before the next Execute runs.
			assertEquals(0, closeHandles());
		}
	}
}
