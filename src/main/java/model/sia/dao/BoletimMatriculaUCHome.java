package model.sia.dao;

import util.pdf.PDFHome;

/**
 * Maps BoletimMatriculaUCData onto the fields of the student-record form of an enrolment in course units (a stored template).
 */
public abstract class BoletimMatriculaUCHome extends PDFHome<BoletimMatriculaUCData> {
}
