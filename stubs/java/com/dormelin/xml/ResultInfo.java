package com.dormelin.xml;

/**
 * Stand-in for the maker's xml helper: one child element, name and text, of an output item.
 */
public class ResultInfo {
	public String name;
	public String value;

	public ResultInfo(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
