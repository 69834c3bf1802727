/*
 * Renders a date input whose day, month and year parts live in a DateObject held in htmlObj. Parts
 * come from the setters, which take a number or a request parameter name, or from setDate. If any
 * part is still unset, the defaults, an attribute of the XML context node or today's date fill it.
 * doStartTag first validates nesting and applies the defaults, then reads the XML if needed, then
 * prints the HTML and adds the form scripts. Defaults return to -1 on construction and at end tag.
 */
package viewhelper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.transform.TransformerException;

import util.dateutils.DateConverter;

import viewhelper.html.DateObject;
import viewhelper.util.JavaScriptFunctions;
import viewhelper.util.TabIndexCounter;
import viewhelper.util.xml.XMLUtil;

/**
 * Date input tag; -1 in day, month or year means that part is unset.
 */
public class DateHtmlObjectTag extends TextHtmlObjectTag {

    private static final long serialVersionUID = 1L;

    /**
     * validateTag uses these defaults when any part of the date is unset; a default of -1 leaves
     * that part unset.
     */
    private int defaultDay = -1;

    private int defaultMonth = -1;

    private int defaultYear = -1;

    /**
     * validateTag sets this and doStartTag passes it to checkForIntByTag, so validateTag has to
     * run first.
     */
    private DocumentTag documentTag = null;
    /**
     * When true, an empty or missing XML value gives today's date instead of clearing all three
     * parts.
     */
    private boolean todaysDate = false;

    /**
     * reset sets the defaults to -1 before any attribute setter runs.
     */
    public DateHtmlObjectTag() {
        reset();
    }

    public int doAfterBody() throws JspException {
        return SKIP_BODY;
    }

    /**
     * Only the defaults are cleared here; what else resets depends on the base reset.
     */
    public int doEndTag() throws JspException {
        reset();
        return EVAL_PAGE;
    }

    /**
     * validateTag first fills unset parts from the defaults. Only if a part is still unset and a
     * path is set is the value read from the XML context node.
     */
    public int doStartTag() throws JspException {
        validateTag();
        // The tab index comes from TabIndexCounter for this page context.
        htmlObj.setTabindex(String.valueOf(TabIndexCounter.getNextTabIndex(pageContext)));

        JspWriter out = pageContext.getOut();
        // For example, default day 10, month -1 and year 2020 with no parts set leave the month at
        // -1, so the XML is read when a path is set. With all three parts set, the XML is skipped.
        if((((DateObject) htmlObj).getDay() == -1 
                || ((DateObject) htmlObj).getMonth() == -1
                || ((DateObject) htmlObj).getYear() == -1) 
                && path != null) { 
            String attrValue = null;
            try {
            	attrValue = XMLUtil.getElementAttrValue(getContextNode(), getPath());
            } catch (TransformerException e) {
				// An XPath failure is handled like a missing value.
				attrValue = null;
            }

            try {
                // An empty or absent value overwrites whatever validateTag put in the parts,
                // whether today's date is used or all are set to -1.
                if ((attrValue == null) || attrValue.equals("")) {
                    if (isTodaysDate()) {
                    	// Calendar months count from 0, so 1 is added to get 1 to 12.
                    	Calendar c = Calendar.getInstance();
                    	((DateObject) htmlObj).setDay(c.get(Calendar.DAY_OF_MONTH));
                    	((DateObject) htmlObj).setMonth(c.get(Calendar.MONTH) +1 );
                    	((DateObject) htmlObj).setYear(c.get(Calendar.YEAR));
                    } else {
                    	((DateObject)htmlObj).setDay(-1);
                    	((DateObject)htmlObj).setMonth(-1);
                    	((DateObject)htmlObj).setYear(-1);
                    }
                } else {
                	// The XML value must be in day-month-year order with dashes. On a
                	// ParseException the trace is printed and the parts keep their values.
                	String dateFormat = "dd-MM-yyyy";
                    // The three parts are taken from the parsed timestamp through DateConverter's
                    // getters.
                    Timestamp date = DateConverter.stringToTimestamp(attrValue, dateFormat);
                    ((DateObject) htmlObj).setDay(DateConverter.getDay(date));
                    ((DateObject) htmlObj).setMonth(DateConverter.getMonth(date));
                    ((DateObject) htmlObj).setYear(DateConverter.getYear(date));
                }
            } catch (ParseException e1) {
                // The parse failure is not rethrown, so the tag still renders with the values left
                // by validateTag.
                e1.printStackTrace();
            }
        }
        // Any exception from rendering or script registration is printed and rethrown as a
        // JspException carrying only its message.
        try {
    		out.print(htmlObj.getHtmlTag());
        	addScriptToForm();
        	JavaScriptFunctions.checkForIntByTag(pageContext, documentTag);
            return SKIP_BODY;
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(e.getMessage());
        }

    }

	
    public int getDay() {
        return ((DateObject) htmlObj).getDay();
    }

    public int getDefaultDay() {
        return defaultDay;
    }

    public int getDefaultMonth() {
        return defaultMonth;
    }

    public int getDefaultYear() {
        return defaultYear;
    }

    public int getMonth() {
        return ((DateObject) htmlObj).getMonth();
    }

    public int getYear() {
        return ((DateObject) htmlObj).getYear();
    }

    /**
     * init replaces htmlObj with a new DateObject, so parts set on an earlier object are lost. It
     * then fixes the validation to "txt/date".
     */
    protected void init() {
        super.init();

        htmlObj = new DateObject();
        defaultDay = -1;
        defaultMonth = -1;
        defaultYear = -1;
        setValidation();
    }
    
    public boolean isTodaysDate() {
    	return todaysDate;
    }

    /**
     * todaysDate is not cleared here, and the base class cannot reach this private field, so it
     * keeps its last value.
     */
    protected void reset() {
    	defaultDay = -1;
    	defaultMonth = -1;
    	defaultYear = -1;
        super.reset();
    }

    /**
     * Takes "date,format"; a date without a format is parsed as "yyyy/MM/dd". An empty value
     * clears the date parts, so the defaults apply.
     */
    public void setDate(String _date) throws JspException {
        // Only the first two comma tokens are used. For example, "2021/03/07,yyyy/MM/dd,x" ignores
        // the "x".
        StringTokenizer tokenizer = new StringTokenizer(_date, ",");
        String dateStr;
        String format;

        if (tokenizer.hasMoreTokens()) {
            dateStr = tokenizer.nextToken();
            format = "yyyy/MM/dd";

            if (tokenizer.hasMoreTokens()) {
                format = tokenizer.nextToken();
            }

            Timestamp date;
            try {
                // A parse error becomes a JspException holding the exception's text.
                date = DateConverter.stringToTimestamp(dateStr, format);
            } catch (ParseException e) {
                throw new JspException(e.toString());
            }

            ((DateObject) htmlObj).setDay(DateConverter.getDay(date));
            ((DateObject) htmlObj).setMonth(DateConverter.getMonth(date));
            ((DateObject) htmlObj).setYear(DateConverter.getYear(date));
        } else {
        	((DateObject) htmlObj).setDay(-1);
        	((DateObject) htmlObj).setMonth(-1);
        	((DateObject) htmlObj).setYear(-1);
        }
    }

    public void setDay(int day) {
        ((DateObject) htmlObj).setDay(day);
    }

    /**
     * For example, "12" gives 12, and "dayParam" reads that request parameter. A missing or
     * non-numeric parameter gives -1. Unlike the default setters, 0 is kept as 0.
     */
    public void setDay(String value) {
        int day;

        try {
            day = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                day = Integer.parseInt(pageContext.getRequest().getParameter(value));
            } catch (NumberFormatException e1) {
                day = -1;
            }
        }

        ((DateObject) htmlObj).setDay(day);
    }


    /**
     * A null value clears the defaults. A value without a comma is parsed as "yyyy/MM/dd". An
     * empty string makes nextToken throw NoSuchElementException.
     */
    public void setDefaultDate(String _date) throws JspException {
        
        if(_date==null){
        	defaultDay = -1;
            defaultMonth = -1;
            defaultYear = -1;
            return;
        }
        StringTokenizer tokenizer = new StringTokenizer(_date, ",");
        String dateStr;
        String format;
            dateStr = tokenizer.nextToken();
            format = "yyyy/MM/dd";

            if (tokenizer.hasMoreTokens()) {
                format = tokenizer.nextToken();
            }

            Date date;
            try {
            	// This parses with stringToDate rather than stringToTimestamp. The parts go
            	// through the int setters, so a part of 0 becomes -1.
            	date = DateConverter.stringToDate(dateStr, format);
            } catch (ParseException e) {
                throw new JspException(e.toString());
            }

            setDefaultDay(DateConverter.getDay(date));
            setDefaultMonth(DateConverter.getMonth(date));
            setDefaultYear(DateConverter.getYear(date));
       
    }
    
    /**
     * 0 is stored as -1, so 0 also means unset.
     */
    public void setDefaultDay(int defaultDay) {
        this.defaultDay = ((defaultDay == 0)?-1: defaultDay);
    }

    /**
     * The value is parsed as a number first; otherwise it is used as a request parameter name. A
     * missing parameter makes parseInt get null, which throws NumberFormatException and gives -1.
     */
    public void setDefaultDay(String value) {
        int day;

        try {
            day = Integer.parseInt(value);
            if (day == 0) {
                day = -1;
            }
        } catch (NumberFormatException e) {
            try {
                day = Integer.parseInt(pageContext.getRequest().getParameter(value));
            } catch (NumberFormatException e1) {
                day = -1;
            }
        }

        setDefaultDay(day);
    }

    public void setDefaultMonth(int defaultMonth) {
        this.defaultMonth = ((defaultMonth == 0)?-1: defaultMonth);
    }

    /**
     * Uses the same fallback as setDefaultDay(String): a number, then a request parameter, then
     * -1; setDefaultMonth(int) turns 0 into -1.
     */
    public void setDefaultMonth(String value) {
        int month;

        try {
            month = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                month = Integer.parseInt(pageContext.getRequest().getParameter(value));
            } catch (NumberFormatException e1) {
                month = -1;
            }
        }

        setDefaultMonth(month);
    }

    public void setDefaultYear(int defaultYear) {
        this.defaultYear = ((defaultYear == 0)?-1: defaultYear);
    }

    /**
     * For example, "0" parses to 0 and setDefaultYear(int) stores it as -1, the same as unset.
     */
    public void setDefaultYear(String value) {
        int year;

        try {
            year = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                year = Integer.parseInt(pageContext.getRequest().getParameter(value));
            } catch (NumberFormatException e1) {
                year = -1;
            }
        }

        setDefaultYear(year);
    }

    public void setMonth(int month) {
        ((DateObject) htmlObj).setMonth(month);
    }

    /**
     * The value goes straight into the DateObject, so 0 is not mapped to -1 here.
     */
    public void setMonth(String value) {
        int month;

        try {
            month = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                month = Integer.parseInt(pageContext.getRequest().getParameter(value));
            } catch (NumberFormatException e1) {
                month = -1;
            }
        }

        ((DateObject) htmlObj).setMonth(month);
    }
    
    public void setTodaysDate(boolean todayDate) {
    	this.todaysDate = todayDate;
    }

    /**
     * init calls this, so every new DateObject is validated as a date.
     */
    public void setValidation() {
        super.setValidation("txt/date");
    }

    /**
     * The argument is ignored; validation is always "txt/date".
     */
    public void setValidation(String _validacao) {
        super.setValidation("txt/date");
    }

    public void setYear(int year) {
        ((DateObject) htmlObj).setYear(year);
    }

    /**
     * Uses the same number-or-parameter lookup as setDay(String); a failed lookup gives -1.
     */
    public void setYear(String value) {
        int year;

        try {
            year = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                year = Integer.parseInt(pageContext.getRequest().getParameter(value));
            } catch (NumberFormatException e1) {
                year = -1;
            }
        }

        ((DateObject) htmlObj).setYear(year);
    }

    /**
     * doStartTag calls this before rendering; besides checking nesting, it records documentTag and
     * applies the defaults.
     */
    public void validateTag() throws JspException {
    	Tag body;
    	
        // DocumentTag is checked before Body, so a tag outside both reports the DocumentTag
        // message.
        documentTag = (DocumentTag)findAncestorWithClass(this, DocumentTag.class);
        if(documentTag == null) {
            throw new JspException("'Date' tem de ser especificado dentro do 'DocumentTag'");
        }
        
        body = findAncestorWithClass(this, BodyHtmlObjectTag.class);
        if(body == null) {
            throw new JspException("'Date' tem de ser especificado dentro do 'Body'");
        }
        
        
        // If any part is unset, all three are replaced by the defaults, e.g. day 5 with an unset
        // month becomes the default day.
        if (((DateObject) htmlObj).getDay() == -1 || 
                ((DateObject) htmlObj).getMonth() == -1 || 
                ((DateObject) htmlObj).getYear() == -1) {
        	((DateObject) htmlObj).setDay(getDefaultDay());
        
        	((DateObject) htmlObj).setMonth(getDefaultMonth());
        
        	((DateObject) htmlObj).setYear(getDefaultYear());
        }
    } 
}
