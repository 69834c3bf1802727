/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the WCF array of
 * strings (e.g. a person's nationalities).
 */
package com.microsoft.schemas._2003._10.serialization.arrays;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of strings, each marshalled as a "string" element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfstring", propOrder = { "string" })
public class ArrayOfstring {

	@XmlElement(nillable = true)
	protected List<String> string;

	/**
	 * @return the live list of strings (never null); add to it to fill the array
	 */
	public List<String> getString() {
		if (string == null) {
			string = new ArrayList<String>();
		}
		return string;
	}
}
