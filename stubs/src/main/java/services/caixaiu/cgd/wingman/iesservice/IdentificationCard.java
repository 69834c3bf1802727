/*
 * Stand-in for the generated client types of the bank's (CGD) web service: a person's
 * identification document.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The number, expiration date, type and issuer of an identification document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentificationCard", propOrder = { "number", "expirationDate", "typeCode", "issuer" })
public class IdentificationCard {

	@XmlElement(name = "Number")
	protected String number;
	@XmlElementRef(name = "ExpirationDate", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<XMLGregorianCalendar> expirationDate;
	@XmlElementRef(name = "TypeCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> typeCode;
	@XmlElementRef(name = "Issuer", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> issuer;

	public void setNumber(String value) {
		this.number = value;
	}

	public void setExpirationDate(JAXBElement<XMLGregorianCalendar> value) {
		this.expirationDate = value;
	}

	public void setTypeCode(JAXBElement<String> value) {
		this.typeCode = value;
	}

	public void setIssuer(JAXBElement<String> value) {
		this.issuer = value;
	}
}
