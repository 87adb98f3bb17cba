/*
 * Closes the native segment handles that HLSegPlugin opened. It splits the comma-separated handle
 * keys stored under "Key", reads each stored handle value and passes it to closeSegHandle.
 */
package com.dormelin.sengine.segplugin;

import com.dormelin.segment.HLSwknl;
import com.dormelin.sengine.interfaces.SEnginePluginInterface;
import com.dormelin.sengine.util.WhiteListResult;

import java.util.Map;
import java.util.Set;

public class HLSegCloseHandle implements SEnginePluginInterface {

	public int Execute(Map<String, String> contentMap,
			Map<String, String> param, Set<String> blackList,
			Map<String, Set<WhiteListResult>> whiteList, StringBuffer sbOut,
			StringBuffer sbError) {
		String keyContentType = contentMap.get("Key");
		// With no "Key" entry there is nothing to close, so the call reports success.
		if(keyContentType == null){
			return 0;
		}
		String[] type = keyContentType.split(",");
		String handle = null;
		// Stops with -1 at the first missing key. Handles listed before it are already closed and
		// those after it stay open.
		for(int i=0;i<type.length;i++){
		    handle = contentMap.get(type[i]);
            if(handle != null){
                // Long.parseLong throws NumberFormatException if the stored value is not a decimal
                // long.
                hlswknl.closeSegHandle(Long.parseLong(handle));
            }else {
                sbError.append("handle no exist, type = " + type[i]);
                return -1;
            }
		}
		return 0;
	}

	public int Reload(Map<String, String> param) {
		return 0;
	}

	public int UnInit() {
		return 0;
	}

	private HLSwknl hlswknl = new HLSwknl();
}
