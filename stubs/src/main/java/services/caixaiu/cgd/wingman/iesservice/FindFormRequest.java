/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the request that finds
 * a member's form, sent with the data.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The keys of a member's form: school (IES), member category and number, fiscal number and
 * identification card number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFormRequest", propOrder = { "ies", "memberCategoryCode", "memberNumber", "fiscalNumber",
		"idCardNumber" })
public class FindFormRequest {

	@XmlElement(name = "IES")
	protected String ies;
	@XmlElementRef(name = "MemberCategoryCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> memberCategoryCode;
	@XmlElementRef(name = "MemberNumber", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> memberNumber;
	@XmlElementRef(name = "FiscalNumber", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> fiscalNumber;
	@XmlElementRef(name = "IdCardNumber", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> idCardNumber;

	public void setIES(String value) {
		this.ies = value;
	}

	public void setMemberCategoryCode(JAXBElement<String> value) {
		this.memberCategoryCode = value;
	}

	public void setMemberNumber(JAXBElement<String> value) {
		this.memberNumber = value;
	}

	public void setFiscalNumber(JAXBElement<String> value) {
		this.fiscalNumber = value;
	}

	public void setIdCardNumber(JAXBElement<String> value) {
		this.idCardNumber = value;
	}
}
