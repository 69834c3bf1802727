/*
 * Renders a back link when the session history holds a return callback for the current request's
 * provider, application, media, service and stage. doStartTag checks that history, registers the
 * history-link script import and queues a script that builds a HistoryLink URL from the callback,
 * then buffers the body. doEndTag rewrites the ${link:key} placeholder in that buffered body into
 * an anchor calling gotoBackLink, taking the link text from the msgs bundle. With no callback the
 * body is skipped and nothing is written.
 */
package viewhelper;

import controller.history.Callback;
import controller.history.History;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

import tasks.DIFRequest;
import tasks.DIFSessionKeys;

import util.StringUtil;

import viewhelper.integration.JavaScriptPaths;
import viewhelper.util.msg.Message;

/**
 * Tag Class that renders a link back to the previous entry of the navigation history
 */
public class BackTag extends BaseTag {

    /**
     * Group 2 is the message key between "${link:" and the closing brace, and at least one
     * character must surround the placeholder; in "Go ${link:nav.back} now" the key is nav.back.
     */
    private static final String LINK_PATTERN = ".+(\\$\\{link\\:)(.{1,})(\\}{1}).+";
    /**
     * Matches the placeholder alone, without surrounding text, so replaceAll swaps only that part
     * for the anchor.
     */
    private static final String REPLACE_PATTERN = "(\\$\\{link\\:{1})(.{1,})(\\}{1})";
    private static final long serialVersionUID = 1L;

    private DocumentTag documentTag = null;
    /**
     * Set by doStartTag and read by doEndTag; init and reset clear it so a reused tag instance
     * starts from false.
     */
    protected boolean historyValid = false;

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
            if (historyValid) {

                BodyContent bodyContent = getBodyContent();
                // Null when the tag has an empty body, in which case nothing is printed.
                if (bodyContent != null) {
                    String content = bodyContent.getString();
                    String linkTextMsg = StringUtil.subString(LINK_PATTERN, content, 2);
                    String linkText = ((Message) (pageContext.getAttribute("msgs"))).get(linkTextMsg);
                    String res = content.replaceAll(REPLACE_PATTERN, "<a href=\"javascript:gotoBackLink();\">" + linkText + "</a>");
                    out.print(res);
                }
            } else {
                // Even on this early return the finally block runs reset.
                return javax.servlet.jsp.tagext.BodyTag.EVAL_PAGE;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            reset();
        }
        return super.doEndTag();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doInitBody()
     */
    @Override
    public void doInitBody() throws JspException {
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        init();
        // Load the history from session
        History history = (History) pageContext.getSession().getAttribute(DIFSessionKeys.HISTORY_KEY.getKey());
        StringBuffer result = new StringBuffer();

        try {
            DIFRequest request = getDIFContext().getDIFRequest();
            Short provider = request.getProvider();
            Short application = request.getApplication();
            Short media = request.getMedia();
            String service = request.getService();
            Short stage = request.getStage();

            // Get the callback
            historyValid = ((history != null) && (history.getReturnCallback(provider, application, media, service, stage) != null));
            // Skipping the body here also means doEndTag sees historyValid false and prints
            // nothing.
            if (!historyValid) {
                return javax.servlet.jsp.tagext.BodyTag.SKIP_BODY;
            }

            // Get the document tag
            documentTag = (DocumentTag) findAncestorWithClass(this, DocumentTag.class);

            if (documentTag == null) {
                throw new JspException("Back tag must be declared inside Document");
            }

            // Add the history link javascript import
            documentTag.addScriptToImport(JavaScriptPaths.HISTORY_LINK_PATH);

            // If history is not null, then return button will be presented
            if (history != null) {
                Callback callback = history.getReturnCallback(provider, application, media, service, stage);

                result.append(" var back = null; function gotoBackLink(){ back.submit();}");
                // In component mode the link targets the home stage page instead of the callback's
                // service coordinates.
                if ("true".equals(request.getAttribute("component_mode"))) {
                    result.append("back = new HistoryLink('page?stage=difhomestage");
                } else {
                    // With callback application 1, service s, media 2 and stage 3 this yields
                    // DIFTasks?_AP_=1&_SR_=s&_MD_=2&_ST_=3, followed by the backSignal and the
                    // callback's own request parameters.
                    result.append("back = new HistoryLink('DIFTasks?_AP_=").append(callback.getApplication()).append("&_SR_=").append(callback.getService());
                    result.append("&_MD_=").append(callback.getMedia()).append("&_ST_=").append(callback.getStage());
                }
                // The signal is remove when the current request is the last history entry,
                // otherwise ok.
                if (history.isLast(provider, application, media, service, stage)) {
                    result.append("&backSignal=remove");
                } else {
                    result.append("&backSignal=ok");
                }

                result.append(callback.getRequestParametersAsUrl()).append("');");
            }

            // Add the result script to the end
            documentTag.addScriptToExecuteOnEnd(result);

        } catch (JspException e) {
            // A missing DocumentTag propagates; other failures are only printed and the body is
            // still buffered.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Buffered rather than included, because the body must be rewritten in doEndTag before it
        // reaches the page.
        return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
    }

    /*
     * (non-Javadoc)
     * 
     * @see viewhelper.BaseTag#init()
     */
    @Override
    protected void init() {
        historyValid = false;
        documentTag = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see viewhelper.BaseTag#reset()
     */
    @Override
    protected void reset() {
        historyValid = false;
        documentTag = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see viewhelper.BaseTag#validateTag()
     */
    @Override
    public void validateTag() throws JspException {
    }
}
