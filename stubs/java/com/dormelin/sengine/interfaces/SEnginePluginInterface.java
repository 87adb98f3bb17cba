package com.dormelin.sengine.interfaces;

import com.dormelin.sengine.util.WhiteListResult;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the SEngine plug-in SDK's interface, which can't be had: the calls the host makes
 * on a plug-in, as HLSegPlugin and HLSegCloseHandle write them.
 */
public interface SEnginePluginInterface {

	public int Execute(Map<String, String> contentMap,
			Map<String, String> param, Set<String> blackList,
			Map<String, Set<WhiteListResult>> whiteList, StringBuffer sbOut,
			StringBuffer sbError);

	public int Reload(Map<String, String> param);

	public int UnInit();
}
