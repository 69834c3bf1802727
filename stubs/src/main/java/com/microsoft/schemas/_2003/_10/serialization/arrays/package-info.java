/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the namespace of the
 * WCF serialization arrays its messages use.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays",
		elementFormDefault = XmlNsForm.QUALIFIED,
		xmlns = @XmlNs(prefix = "arr", namespaceURI = "http://schemas.microsoft.com/2003/10/Serialization/Arrays"))
package com.microsoft.schemas._2003._10.serialization.arrays;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
