/*
 * Stand-in for the DIF framework's (DIF2) document link tag: only the class its messages are kept
 * under.
 */
package pt.bratevex.dif.presentation.views.jsp.taglibs.utils;

import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;

/**
 * The DIF2 document link tag.
 */
public class DocumentGenerator extends AbstractDIFTag {

	private static final long serialVersionUID = 1L;
}
