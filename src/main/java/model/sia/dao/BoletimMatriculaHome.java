package model.sia.dao;

import util.pdf.PDFHome;

/**
 * Maps BoletimMatriculaData onto the fields of the student-record form (Boletim_matricula.pdf).
 */
public abstract class BoletimMatriculaHome extends PDFHome<BoletimMatriculaData> {
}
