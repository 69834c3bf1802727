package model.sia.dao;

import util.pdf.PDFHome;

/**
 * Maps FichaCGDData onto the fields of the bank's (CGD) form of a student (a stored template).
 */
public abstract class FichaCGDHome extends PDFHome<FichaCGDData> {
}
