/*
 * Stand-in for the generated client types of the bank's (CGD) web service. The namespace is made
 * from the package name (the service's own is not known here); it is the default namespace of the
 * XML the service stand-in writes.
 */
@XmlSchema(namespace = ObjectFactory.NAMESPACE, elementFormDefault = XmlNsForm.QUALIFIED,
		xmlns = @XmlNs(prefix = "", namespaceURI = ObjectFactory.NAMESPACE))
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
