/*
 * Stand-in for the generated client types of the bank's (CGD) web service: the person's work
 * data.
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Whether the person works, the kind of work and the fiscal country.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Worker", propOrder = { "isWorker", "workerTypeCode", "fiscalCountryCode" })
public class Worker {

	@XmlElement(name = "IsWorker")
	protected Boolean isWorker;
	@XmlElementRef(name = "WorkerTypeCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> workerTypeCode;
	@XmlElementRef(name = "FiscalCountryCode", namespace = ObjectFactory.NAMESPACE, type = JAXBElement.class,
			required = false)
	protected JAXBElement<String> fiscalCountryCode;

	public void setIsWorker(boolean value) {
		this.isWorker = value;
	}

	public void setWorkerTypeCode(JAXBElement<String> value) {
		this.workerTypeCode = value;
	}

	public void setFiscalCountryCode(JAXBElement<String> value) {
		this.fiscalCountryCode = value;
	}
}
