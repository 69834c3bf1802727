/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the factory of their
 * optional (JAXBElement) fields.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Makes the elements of the optional fields: create&lt;Class&gt;&lt;Field&gt; gives the element
 * &lt;Field&gt; of the class &lt;Class&gt;.
 */
@XmlRegistry
public class ObjectFactory {

	/** The namespace of the service's elements (made from the package name). */
	public static final String NAMESPACE = "http://cgd.caixaiu.services/wingman/iesservice";

	@XmlElementDecl(namespace = NAMESPACE, name = "MemberCategoryCode", scope = FindFormRequest.class)
	public JAXBElement<String> createFindFormRequestMemberCategoryCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "MemberCategoryCode"), String.class, FindFormRequest.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "MemberNumber", scope = FindFormRequest.class)
	public JAXBElement<String> createFindFormRequestMemberNumber(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "MemberNumber"), String.class, FindFormRequest.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "FiscalNumber", scope = FindFormRequest.class)
	public JAXBElement<String> createFindFormRequestFiscalNumber(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "FiscalNumber"), String.class, FindFormRequest.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "IdCardNumber", scope = FindFormRequest.class)
	public JAXBElement<String> createFindFormRequestIdCardNumber(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "IdCardNumber"), String.class, FindFormRequest.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Group", scope = Client.class)
	public JAXBElement<String> createClientGroup(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Group"), String.class, Client.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Email", scope = Person.class)
	public JAXBElement<String> createPersonEmail(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Email"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "GenderCode", scope = Person.class)
	public JAXBElement<String> createPersonGenderCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "GenderCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "FiscalNumber", scope = Person.class)
	public JAXBElement<String> createPersonFiscalNumber(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "FiscalNumber"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "MaritalStatusCode", scope = Person.class)
	public JAXBElement<String> createPersonMaritalStatusCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "MaritalStatusCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Mother", scope = Person.class)
	public JAXBElement<String> createPersonMother(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Mother"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Father", scope = Person.class)
	public JAXBElement<String> createPersonFather(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Father"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "PlaceOfBirthCountryCode", scope = Person.class)
	public JAXBElement<String> createPersonPlaceOfBirthCountryCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "PlaceOfBirthCountryCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "PlaceOfBirthDistrict", scope = Person.class)
	public JAXBElement<String> createPersonPlaceOfBirthDistrict(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "PlaceOfBirthDistrict"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "PlaceOfBirthCounty", scope = Person.class)
	public JAXBElement<String> createPersonPlaceOfBirthCounty(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "PlaceOfBirthCounty"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "PlaceOfBirthParish", scope = Person.class)
	public JAXBElement<String> createPersonPlaceOfBirthParish(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "PlaceOfBirthParish"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Address", scope = Person.class)
	public JAXBElement<String> createPersonAddress(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Address"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Place", scope = Person.class)
	public JAXBElement<String> createPersonPlace(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Place"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "PostalCode", scope = Person.class)
	public JAXBElement<String> createPersonPostalCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "PostalCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "District", scope = Person.class)
	public JAXBElement<String> createPersonDistrict(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "District"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "County", scope = Person.class)
	public JAXBElement<String> createPersonCounty(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "County"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Parish", scope = Person.class)
	public JAXBElement<String> createPersonParish(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Parish"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "CountryOfResidenceCode", scope = Person.class)
	public JAXBElement<String> createPersonCountryOfResidenceCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "CountryOfResidenceCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Phone", scope = Person.class)
	public JAXBElement<String> createPersonPhone(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Phone"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "MobilePhone", scope = Person.class)
	public JAXBElement<String> createPersonMobilePhone(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "MobilePhone"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "MobilePhoneDialogCode", scope = Person.class)
	public JAXBElement<String> createPersonMobilePhoneDialogCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "MobilePhoneDialogCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "PhoneDialogCode", scope = Person.class)
	public JAXBElement<String> createPersonPhoneDialogCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "PhoneDialogCode"), String.class, Person.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "TypeCode", scope = IdentificationCard.class)
	public JAXBElement<String> createIdentificationCardTypeCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "TypeCode"), String.class, IdentificationCard.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Issuer", scope = IdentificationCard.class)
	public JAXBElement<String> createIdentificationCardIssuer(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "Issuer"), String.class, IdentificationCard.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "WorkerTypeCode", scope = Worker.class)
	public JAXBElement<String> createWorkerWorkerTypeCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "WorkerTypeCode"), String.class, Worker.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "FiscalCountryCode", scope = Worker.class)
	public JAXBElement<String> createWorkerFiscalCountryCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "FiscalCountryCode"), String.class, Worker.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "AcademicDegreeCode", scope = Student.class)
	public JAXBElement<String> createStudentAcademicDegreeCode(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "AcademicDegreeCode"), String.class, Student.class,
				value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "ExpirationDate", scope = IdentificationCard.class)
	@XmlSchemaType(name = "dateTime")
	public JAXBElement<XMLGregorianCalendar> createIdentificationCardExpirationDate(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(new QName(NAMESPACE, "ExpirationDate"), XMLGregorianCalendar.class,
				IdentificationCard.class, value);
	}

	/**
	 * The element of a person's identification card (a new Person holds one).
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "IdentificationCard", scope = Person.class)
	public JAXBElement<IdentificationCard> createPersonIdentificationCard(IdentificationCard value) {
		return new JAXBElement<IdentificationCard>(new QName(NAMESPACE, "IdentificationCard"), IdentificationCard.class,
				Person.class, value);
	}
}
