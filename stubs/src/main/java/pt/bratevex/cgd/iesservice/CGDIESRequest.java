/*
 * Stand-in for the maker's request to the bank's (CGD) web service: the parts the program fills,
 * marshalled by the service stand-in (CGDIESWebService).
 */
package pt.bratevex.cgd.iesservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import pt.bratevex.siges.model.data.cse.Histalun;
import services.caixaiu.cgd.wingman.iesservice.Client;
import services.caixaiu.cgd.wingman.iesservice.ObjectFactory;
import services.caixaiu.cgd.wingman.iesservice.Person;
import services.caixaiu.cgd.wingman.iesservice.Student;
import services.caixaiu.cgd.wingman.iesservice.Worker;

/**
 * The client, person, worker and student data of one student, all present from the start, and the
 * student's academic year record (kept with the request, not sent).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CGDIESRequest", namespace = ObjectFactory.NAMESPACE, propOrder = { "client", "person", "worker",
		"student" })
public class CGDIESRequest {

	@XmlElement(name = "Client", namespace = ObjectFactory.NAMESPACE)
	private Client client = new Client();
	@XmlElement(name = "Person", namespace = ObjectFactory.NAMESPACE)
	private Person person = new Person();
	@XmlElement(name = "Worker", namespace = ObjectFactory.NAMESPACE)
	private Worker worker = new Worker();
	@XmlElement(name = "Student", namespace = ObjectFactory.NAMESPACE)
	private Student student = new Student();
	@XmlTransient
	private Histalun histalu;

	public Client getClient() {
		return client;
	}

	public Person getPerson() {
		return person;
	}

	public Worker getWorker() {
		return worker;
	}

	public Student getStudent() {
		return student;
	}

	/**
	 * @param histalu the student's record of the academic year sent
	 */
	public void setHistalu(Histalun histalu) {
		this.histalu = histalu;
	}
}
