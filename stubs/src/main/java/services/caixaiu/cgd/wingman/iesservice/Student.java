/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the person's studies.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The school, course, student number, curricular year and academic degree.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Student", propOrder = { "schoolCode", "course", "studentNumber", "academicYear",
		"academicDegreeCode" })
public class Student {

	@XmlElement(name = "SchoolCode")
	protected String schoolCode;
	@XmlElement(name = "Course")
	protected String course;
	@XmlElement(name = "StudentNumber")
	protected String studentNumber;
	@XmlElement(name = "AcademicYear")
	protected Integer academicYear;
	@XmlElementRef(name = "AcademicDegreeCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> academicDegreeCode;

	public void setSchoolCode(String value) {
		this.schoolCode = value;
	}

	public void setCourse(String value) {
		this.course = value;
	}

	public void setStudentNumber(String value) {
		this.studentNumber = value;
	}

	/**
	 * @return the student number, or null
	 */
	public String getStudentNumber() {
		return studentNumber;
	}

	public void setAcademicYear(Integer value) {
		this.academicYear = value;
	}

	public void setAcademicDegreeCode(JAXBElement<String> value) {
		this.academicDegreeCode = value;
	}
}
