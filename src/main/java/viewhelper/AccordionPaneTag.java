/*
 * Renders one pane inside an enclosing accordion container tag. When the browser check passes,
 * doStartTag opens a div named by messageId and queues end-of-page JavaScript on the enclosing
 * DocumentTag. That script turns the div's current HTML into a ContentPane widget labelled from
 * the page's msgs bundle and attaches it to the container's widget, and doEndTag closes the div.
 * When the check fails, only an h3 heading with the same label is printed and the body follows as
 * plain HTML. validateTag must run before any script is queued, because it locates both ancestor
 * tags.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import pt.bratevex.dif.controller.http.WebBrowserInfo;

import viewhelper.util.msg.Message;

/**
 * Tag class used to create accordion panes. This tag depends on a
 * AccordionContainerTag to where it writes context.
 */
public class AccordionPaneTag extends BaseHtmlObjectTag {

    private static final long serialVersionUID = 1L;

    private AccordionContainerTag accordionContainerTag = null;
    private DocumentTag documentTag = null;
    private String messageId = "";
    private Message msgs = null;
    /**
     * Emitted verbatim into the widget options, so the default false yields "open: false".
     */
    private Boolean open = false;

    /**
     * Method the determines if this object allows to create accordion graph.
     * 
     * @return false for Microsoft browsers up to version 6 or with an unparsable version
     */
    private boolean allowAccordion() {
        WebBrowserInfo browser = getDIFContext().getBrowserInfo();
        try {
            // Only Microsoft browsers are filtered: main version "6" gives false and "7" gives
            // true, and a non-numeric version lands in the catch and also gives false; any other
            // company gives true.
            return (("Microsoft".equals(browser.getCompany())) ? ("Microsoft".equals(browser.getCompany()) && Integer.parseInt(browser.getMainVersion()) > 6) : true);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
     */
    @Override
    public int doAfterBody() throws JspException {
        return super.doAfterBody();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();

        try {
            // Closes the div only on the allowed path, pairing with the div opened in doStartTag;
            // the fallback h3 needs no closing tag here.
            if (allowAccordion()) {
                // Tag that end the pane
                out.println("</div>");
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return javax.servlet.jsp.tagext.BodyTag.EVAL_PAGE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        validateTag();
        init();

        JspWriter out = pageContext.getOut();
        try {
            if (allowAccordion()) {
                StringBuffer stringBuffer = new StringBuffer();
                // Add the js script for the dojo tag
                if (pageContext.getAttribute("dojo.widget.ContentPane", PageContext.REQUEST_SCOPE) == null) {
                    // The request-scope marker sends the ContentPane require line to the document
                    // only once per request, however many panes the page holds.
                    pageContext.setAttribute("dojo.widget.ContentPane", "TRUE", PageContext.REQUEST_SCOPE);
                    documentTag.addScriptToExecuteOnTop("dojo.require(\"dojo.widget.ContentPane\");");
                }

                // The pane's HTML is captured from the div before createWidget runs on that same
                // node, then put back with setContent; with messageId "info" the script uses the
                // variables accordionPaneinfoContent and accordionPaneinfo.
                stringBuffer.append("\nvar accordionPane" + getMessageId() + "Content = document.getElementById(\"" + getMessageId() + "\").innerHTML;\n");
                stringBuffer.append("var accordionPane" + getMessageId() + " = dojo.widget.createWidget(\"ContentPane\", {\n" + "id:\"" + getMessageId() + "\", open: " + getOpen()
                        + ", label:\"" + msgs.get(getMessageId()) + '\"' + "}" + ",dojo.byId(\"" + getMessageId() + "\"));");

                stringBuffer.append("accordionPane" + getMessageId() + ".setContent(accordionPane" + getMessageId() + "Content);\n");

                // The container tag's id must equal the id of the widget the container created,
                // because the pane is looked up by that id and added to it as a child.
                stringBuffer.append("dojo.widget.byId(\'" + accordionContainerTag.getId() + "\').addChild(" + "accordionPane" + getMessageId() + ");\n");
                documentTag.addScriptToExecuteOnEnd(stringBuffer);

                // Create the pane for the accordion
                out.println("<div id=\"" + getMessageId() + "\" >");

            } else {
                // Print Html
                out.println("<h3>" + msgs.get(getMessageId()) + "</h3>");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#getId()
     */
    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public Boolean getOpen() {
        return open;
    }

    /*
     * (non-Javadoc)
     * 
     * @see viewhelper.BaseTag#init()
     */
    @Override
    protected void init() {
        // Read from page scope; if no bundle is there, msgs stays null and the label lookup in
        // doStartTag fails.
        msgs = (Message) pageContext.getAttribute("msgs");
    }

    /*
     * (non-Javadoc)
     * 
     * @see viewhelper.BaseHtmlObjectTag#setId(java.lang.String)
     */
    @Override
    public void setId(String id) {
        // Stores into the inherited id field instead of delegating to htmlObj as the parent setter
        // does; this tag never creates htmlObj.
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    /*
     * (non-Javadoc)
     * 
     * @see viewhelper.BaseTag#validateTag()
     */
    @Override
    public void validateTag() throws JspException {
        // The container is checked before the document, so a pane outside both reports the
        // container error.
        accordionContainerTag = (AccordionContainerTag) findAncestorWithClass(this, AccordionContainerTag.class);
        if (accordionContainerTag == null) {
            throw new JspException("Tag " + getClass().getName() + " must be specified inside the " + AccordionContainerTag.class.getName() + " tag.");
        }
        documentTag = (DocumentTag) findAncestorWithClass(this, DocumentTag.class);
        if (documentTag == null) {
            throw new JspException("AccordionPane tag must be declared inside Document");
        }
    }

}
