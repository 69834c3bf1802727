/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the client (the
 * school's member) of a request.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The school (IES) and the member: category, group and number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Client", propOrder = { "ies", "memberCategoryCode", "group", "memberNumber" })
public class Client {

	@XmlElement(name = "IES")
	protected String ies;
	@XmlElement(name = "MemberCategoryCode")
	protected String memberCategoryCode;
	@XmlElementRef(name = "Group", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> group;
	@XmlElement(name = "MemberNumber")
	protected String memberNumber;

	public void setIES(String value) {
		this.ies = value;
	}

	public void setMemberCategoryCode(String value) {
		this.memberCategoryCode = value;
	}

	public void setGroup(JAXBElement<String> value) {
		this.group = value;
	}

	public void setMemberNumber(String value) {
		this.memberNumber = value;
	}
}
