/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the person (the
 * student) of a request.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

/**
 * The person's name, personal data, birthplace, nationalities, address, contacts and
 * identification card.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person", propOrder = {
		"name", "email", "genderCode", "birthDate", "fiscalNumber", "maritalStatusCode", "mother",
		"father", "placeOfBirthCountryCode", "placeOfBirthDistrict", "placeOfBirthCounty",
		"placeOfBirthParish", "nationalities", "address", "place", "postalCode", "district", "county",
		"parish", "countryOfResidenceCode", "phone", "mobilePhone", "mobilePhoneDialogCode",
		"phoneDialogCode", "identificationCard" })
public class Person {

	@XmlElement(name = "Name")
	protected String name;
	@XmlElementRef(name = "Email", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> email;
	@XmlElementRef(name = "GenderCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> genderCode;
	@XmlElement(name = "BirthDate")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar birthDate;
	@XmlElementRef(name = "FiscalNumber", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> fiscalNumber;
	@XmlElementRef(name = "MaritalStatusCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> maritalStatusCode;
	@XmlElementRef(name = "Mother", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> mother;
	@XmlElementRef(name = "Father", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> father;
	@XmlElementRef(name = "PlaceOfBirthCountryCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> placeOfBirthCountryCode;
	@XmlElementRef(name = "PlaceOfBirthDistrict", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> placeOfBirthDistrict;
	@XmlElementRef(name = "PlaceOfBirthCounty", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> placeOfBirthCounty;
	@XmlElementRef(name = "PlaceOfBirthParish", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> placeOfBirthParish;
	@XmlElement(name = "Nationalities")
	protected ArrayOfstring nationalities;
	@XmlElementRef(name = "Address", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> address;
	@XmlElementRef(name = "Place", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> place;
	@XmlElementRef(name = "PostalCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> postalCode;
	@XmlElementRef(name = "District", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> district;
	@XmlElementRef(name = "County", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> county;
	@XmlElementRef(name = "Parish", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> parish;
	@XmlElementRef(name = "CountryOfResidenceCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> countryOfResidenceCode;
	@XmlElementRef(name = "Phone", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> phone;
	@XmlElementRef(name = "MobilePhone", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> mobilePhone;
	@XmlElementRef(name = "MobilePhoneDialogCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> mobilePhoneDialogCode;
	@XmlElementRef(name = "PhoneDialogCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> phoneDialogCode;
	// Starts as an element wrapping an empty IdentificationCard, so a new person writes an empty
	// IdentificationCard element even when nothing is set on it. Classes generated by xjc leave
	// such a field null until a setter is called, and a null field writes no element at all.
	@XmlElementRef(name = "IdentificationCard", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<IdentificationCard> identificationCard = new ObjectFactory()
			.createPersonIdentificationCard(new IdentificationCard());

	public void setName(String value) {
		this.name = value;
	}

	public void setEmail(JAXBElement<String> value) {
		this.email = value;
	}

	public void setGenderCode(JAXBElement<String> value) {
		this.genderCode = value;
	}

	public void setBirthDate(XMLGregorianCalendar value) {
		this.birthDate = value;
	}

	public void setFiscalNumber(JAXBElement<String> value) {
		this.fiscalNumber = value;
	}

	public void setMaritalStatusCode(JAXBElement<String> value) {
		this.maritalStatusCode = value;
	}

	public void setMother(JAXBElement<String> value) {
		this.mother = value;
	}

	public void setFather(JAXBElement<String> value) {
		this.father = value;
	}

	public void setPlaceOfBirthCountryCode(JAXBElement<String> value) {
		this.placeOfBirthCountryCode = value;
	}

	public void setPlaceOfBirthDistrict(JAXBElement<String> value) {
		this.placeOfBirthDistrict = value;
	}

	public void setPlaceOfBirthCounty(JAXBElement<String> value) {
		this.placeOfBirthCounty = value;
	}

	public void setPlaceOfBirthParish(JAXBElement<String> value) {
		this.placeOfBirthParish = value;
	}

	public void setNationalities(ArrayOfstring value) {
		this.nationalities = value;
	}

	public void setAddress(JAXBElement<String> value) {
		this.address = value;
	}

	public void setPlace(JAXBElement<String> value) {
		this.place = value;
	}

	public void setPostalCode(JAXBElement<String> value) {
		this.postalCode = value;
	}

	public void setDistrict(JAXBElement<String> value) {
		this.district = value;
	}

	public void setCounty(JAXBElement<String> value) {
		this.county = value;
	}

	public void setParish(JAXBElement<String> value) {
		this.parish = value;
	}

	public void setCountryOfResidenceCode(JAXBElement<String> value) {
		this.countryOfResidenceCode = value;
	}

	public void setPhone(JAXBElement<String> value) {
		this.phone = value;
	}

	public void setMobilePhone(JAXBElement<String> value) {
		this.mobilePhone = value;
	}

	public void setMobilePhoneDialogCode(JAXBElement<String> value) {
		this.mobilePhoneDialogCode = value;
	}

	public void setPhoneDialogCode(JAXBElement<String> value) {
		this.phoneDialogCode = value;
	}

	/**
	 * @return the identification card element, never null: a new person has an empty card, to be
	 *         filled through getValue()
	 */
	public JAXBElement<IdentificationCard> getIdentificationCard() {
		return identificationCard;
	}
}
