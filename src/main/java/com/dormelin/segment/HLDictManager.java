/*
 * Singleton that holds the dictionary directory and user dictionary path passed to the native
 * segmenter. The constructor fills dictPath from where HLSegData.dat is found. userDictPath stays
 * null until it is set, and load passes both paths to the native loader.
 */
package com.dormelin.segment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class HLDictManager {
	private String dictPath;
	private String userDictPath;
	
	private HLDictManager(){
		setDefaultPath();
	}
	
	private final static HLDictManager instance = new HLDictManager();
	public  static HLDictManager getInstance(){
		return instance;
	}
	
	public String getDictPath() {
	    return dictPath;
	}
	
	public void setDictPath(String dictPath) {
        this.dictPath = dictPath;
    }
	
	public String getUserDictPath() {
        return userDictPath;
    }
	
	public void setUserDictPath(String userDictPath) {
        this.userDictPath = userDictPath;
    }
	
	/**
	 * load and unload both lock on the singleton, so they cannot overlap; the setters take no
	 * lock.
	 */
	public synchronized boolean load(){
		return NativeSegment.load(dictPath, userDictPath);
	}
	
	public synchronized void unload(){
	    NativeSegment.unload();
	}
	
	private void setDefaultPath(){
		URL url = this.getClass().getClassLoader().getResource("HLSegData.dat");
        if(url == null){
			// If HLSegData.dat is not on the classpath, the file is looked for beside the code
			// source location, such as the jar's directory; if neither is found, dictPath stays
			// null.
			URL jar = this.getClass().getProtectionDomain().getCodeSource().getLocation();
			if(jar == null){
				System.err.print("no jar file");
				return;
			}
			try {
				url = new URL(jar, "HLSegData.dat");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		if(url != null){
			try {
			    // This decodes escapes such as %20. The later cut of 14 characters removes
			    // "/HLSegData.dat", so "/opt/seg/HLSegData.dat" becomes "/opt/seg".
			    dictPath = URLDecoder.decode(url.getFile(),"UTF-8");
			    if(File.pathSeparatorChar==':'){
    				if(dictPath.charAt(0)!='/'){
    				    dictPath = '/' + dictPath;
    				}
			    }
			    // strip the trailing "HLSegData.dat" file name, keeping the directory
			    dictPath = dictPath.substring(0,dictPath.length()-14);
			} catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
		}
    }
}
