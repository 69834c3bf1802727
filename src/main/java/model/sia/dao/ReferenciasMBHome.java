package model.sia.dao;

import util.pdf.PDFHome;

/**
 * Maps ReferenciasMBData onto the fields of the ATM references form (REFMB.pdf), a row for each account item.
 */
public abstract class ReferenciasMBHome extends PDFHome<ReferenciasMBData> {
}
