package com.dormelin.sengine;

import com.dormelin.sengine.segplugin.HLSegCloseHandle;
import com.dormelin.sengine.segplugin.HLSegPlugin;
import com.dormelin.sengine.util.WhiteListResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the SEngine host, which can't be had: it does the host's part for one document.
 * Arguments are name=value: dictpath, userdictpath, Input, CustomCalcSign and OutputFieldSign go into
 * param, blacklist=w1,w2 into the black list, whitelist.FIELD=word@offset,... into FIELD's white list;
 * every other name is a field of the document.
 */
public class SEngineHost {

	public static void main(String[] args) {
		List<String> paramNames = Arrays.asList("dictpath", "userdictpath", "Input",
				"CustomCalcSign", "OutputFieldSign");
		Map<String, String> param = new HashMap<String, String>();
		Map<String, String> contentMap = new HashMap<String, String>();
		Set<String> blackList = new HashSet<String>();
		Map<String, Set<WhiteListResult>> whiteList = new HashMap<String, Set<WhiteListResult>>();
		for (String arg : args) {
			String name = arg.substring(0, arg.indexOf('='));
			String value = arg.substring(arg.indexOf('=') + 1);
			if (paramNames.contains(name)) {
				param.put(name, value);
			} else if (name.equals("blacklist")) {
				blackList.addAll(Arrays.asList(value.split(",")));
			} else if (name.startsWith("whitelist.")) {
				Set<WhiteListResult> white = new HashSet<WhiteListResult>();
				for (String entry : value.split(",")) {
					int at = entry.lastIndexOf('@');
					white.add(new WhiteListResult(entry.substring(0, at),
							Integer.parseInt(entry.substring(at + 1))));
				}
				whiteList.put(name.substring("whitelist.".length()), white);
			} else {
				contentMap.put(name, value);
			}
		}

		HLSegPlugin segPlugin = new HLSegPlugin();
		int ret = segPlugin.Reload(param);
		System.out.println("HLSegPlugin.Reload: " + ret);
		if (ret != 0) {
			return;
		}
		StringBuffer sbOut = new StringBuffer();
		StringBuffer sbError = new StringBuffer();
		ret = segPlugin.Execute(contentMap, param, blackList, whiteList, sbOut, sbError);
		System.out.println("HLSegPlugin.Execute: " + ret);
		System.out.println(sbOut);
		printError(sbError);

		sbError = new StringBuffer();
		ret = new HLSegCloseHandle().Execute(contentMap, param, blackList, whiteList,
				new StringBuffer(), sbError);
		System.out.println("HLSegCloseHandle.Execute: " + ret);
		printError(sbError);
		System.out.println("HLSegPlugin.UnInit: " + segPlugin.UnInit());
	}

	private static void printError(StringBuffer sbError) {
		if (sbError.length() != 0) {
			System.out.println("error: " + sbError);
		}
	}
}
