package com.dormelin.xml;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the maker's xml helper: builds the output document, root Result, one Field element
 * a field, one itemName element an item.
 */
public class ConstructXml {
	private String itemName;
	private Document doc;
	private Element root;

	public ConstructXml(String itemName) {
		this.itemName = itemName;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		root = doc.createElement("Result");
		doc.appendChild(root);
	}

	public void addXmlResult(List<List<ResultInfo>> results, String key) {
		Element field = doc.createElement("Field");
		field.setAttribute("name", key);
		for (List<ResultInfo> infos : results) {
			Element item = doc.createElement(itemName);
			for (ResultInfo info : infos) {
				Element child = doc.createElement(info.name);
				child.setTextContent(info.value);
				item.appendChild(child);
			}
			field.appendChild(item);
		}
		root.appendChild(field);
	}

	public void getXmlResult(StringBuffer sb) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			sb.append(writer.toString());
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}
}
